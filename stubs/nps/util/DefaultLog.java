/*
 * Stand-in for the nps.util log of the larger program that this project runs in; no registry
 * serves it. Written from the project's callers only.
 */
package nps.util;

import org.apache.log4j.Logger;

public class DefaultLog {

	private static final Logger log = Logger.getLogger(DefaultLog.class);

	public static void error_noexception(String message) {
		log.error(message);
	}

	public static void error_noexception(Exception e) {
		log.error(e.getMessage(), e);
	}
}
