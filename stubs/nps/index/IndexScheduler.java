/*
 * Stand-in for the index scheduler of the larger program that this project runs in: the real one
 * feeds a Solr server and is not rebuilt here. This one only says that it started.
 */
package nps.index;

public class IndexScheduler {

	private static IndexScheduler uniqueInstance;

	public static synchronized IndexScheduler GetScheduler() {
		if (uniqueInstance == null) {
			uniqueInstance = new IndexScheduler();
		}
		return uniqueInstance;
	}

	public void start() {
		System.out.println("Index scheduler started (stand-in: nothing is indexed)");
	}
}
