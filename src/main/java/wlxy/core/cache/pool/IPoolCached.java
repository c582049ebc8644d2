/*
 * Contract for pooled caching: entries are addressed by pool and item name, and a pool can be
 * cleared as a whole or one entry at a time.
 */
package wlxy.core.cache.pool;

import java.util.List;

public interface IPoolCached {
	/**
	 * 几率pool标签，同时清楚pool下的所有条目，仅更新pool的操作时间
	 */
	public abstract boolean clearPoolCached(String poolname);
	/**
	 * 清楚pool下的条目【主动清楚不记录pool标签】
	 */
	public abstract boolean clearPoolItemCached(String poolname, String itemname);

	public abstract Object getPoolItemCached(String poolname, String itemname);

	public abstract boolean setPoolItemCached(String poolname, String itemname, Object o);
	/**
	 * 一组设置
	 */
	boolean setPoolItemCached(String poolname, List<String> itemname, List o);

}
