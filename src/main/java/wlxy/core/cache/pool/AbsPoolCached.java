/*
 * Keeps named pools of cache entries on top of an ICached store. Each entry is stored under
 * poolname+itemname, wrapped with the time it was written. Clearing a pool only writes the current
 * time under the pool's stamp key. A read returns an entry only if it was written no earlier than
 * that stamp, so one clear invalidates every older entry without deleting any. Subclasses must
 * assign cached; while it is null, every method returns false or null.
 */
package wlxy.core.cache.pool;

import java.util.List;

import wlxy.Pub;
import wlxy.core.cache.CacheArgs;
import wlxy.core.cache.ICached;
import wlxy.core.cache.bean.PoolCachedBean;

public abstract class AbsPoolCached implements IPoolCached {
	protected ICached cached = null;
	/**
	 * The pool stamp key is the pool name plus this suffix, e.g. "users" becomes
	 * "usersUPDATETIMESTAMP".
	 */
	protected final String POOL_NAME_SUFFIX = "UPDATETIMESTAMP";

	public boolean clearPoolCached(String poolname) {
		if(Pub.notEmpty(poolname) && this.cached!=null){
			poolname = poolname + POOL_NAME_SUFFIX;
			Long now = CacheArgs.getNow();
			
			System.out.println("clearPoolCached("+poolname + new StringBuilder(",0,")
					.append(now).append(")").toString());
			// Entries are not deleted here; they go stale through the time comparison in
			// getPoolItemCached.
			return this.cached.set(poolname, CacheArgs.XMEMCACHED_EXPIRE, now);
		}
		return false;
	}

	public boolean clearPoolItemCached(String poolname, String itemname) {
		if(Pub.notEmpty(poolname) && Pub.notEmpty(itemname) && this.cached!=null){
			System.out.println("clearPoolItemCached("+poolname + ","+ new StringBuilder(
					String.valueOf(itemname)).append(")").toString());
			itemname = poolname+itemname; 
			// Removes only this entry's key and leaves the pool stamp as it is.
			return this.cached.delete(itemname);
		}
		return false;
	}

	public Object getPoolItemCached(String poolname, String itemname) {
		if(Pub.notEmpty(poolname) && Pub.notEmpty(itemname) && this.cached!=null){
			String itemkey = poolname+itemname;
			PoolCachedBean pb = (PoolCachedBean)this.cached.get(itemkey);
			if(pb==null || pb.getO()==null || pb.getTime()==null)
				return null;
			// A missing stamp (pool never cleared, or stamp expired) leaves every entry valid.
			Long time = (Long)this.cached.get(poolname + this.POOL_NAME_SUFFIX);
			System.out.println("getPoolItemCached("+poolname + ","+ new StringBuilder(
					String.valueOf(itemname)).append(")").toString()+"(time:"+time+",itemtime:"+pb.getTime()+")");
			//条目时间不早于pool标签时间时，条目才有效
			if(time==null || pb.getTime()>=time){
				// Example: with a stamp of 150, an entry written at 100 gives null, while one
				// written at 150 or later is returned.
				return pb.getO();
			}
			
		}
		return null;
	}

	@Override
	public boolean setPoolItemCached(String poolname, String itemname, Object o) {
		if(Pub.notEmpty(poolname) && Pub.notEmpty(itemname) && this.cached!=null){
			Long time = CacheArgs.getNow();
			System.out.println("setPoolItemCached("+poolname + ","+ new StringBuilder(
					String.valueOf(itemname)).append(",").append(time).append(")").toString());
			itemname = poolname+itemname; 
			PoolCachedBean pb = new PoolCachedBean();
			pb.setO(o);
			pb.setTime(time);
			return this.cached.set(itemname, CacheArgs.XMEMCACHED_EXPIRE, pb);
		}
		return false;
	}
	/**
	 * 对pool下的一批条目进行设置
	 */
	public boolean setPoolItemCached(String poolname, List<String> itemname, List o)
	{
		if(Pub.notEmpty(poolname) && itemname!= null && o!=null && this.cached!=null){
			// Lists of different lengths are rejected before anything is written.
			if(o.size()!=itemname.size()) return false;
			// One timestamp is shared by the whole batch, so a later clear invalidates all of
			// these entries together.
			Long time = CacheArgs.getNow();
			int i=0;
			for(String item : itemname){
				// A null value is skipped, but i still advances so names and values stay paired by
				// position.
				if(o.get(i)==null){
					i++;
					continue;
				}
				System.out.println("setPoolItemCached("+poolname + ","+ new StringBuilder(
						String.valueOf(item)).append(",").append(time).append(")").toString());
				String itemkey = poolname+item; 
				PoolCachedBean pb = new PoolCachedBean();
				pb.setO(o.get(i));
				pb.setTime(time);
				// The result of each set is ignored; the method returns true once the loop ends.
				this.cached.set(itemkey, CacheArgs.XMEMCACHED_EXPIRE, pb);
				i++;
			}
			return true;
		}
		return false;
	}
}
