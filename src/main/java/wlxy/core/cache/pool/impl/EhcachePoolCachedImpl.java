package wlxy.core.cache.pool.impl;

import wlxy.core.cache.impl.EhcacheCacheImpl;
import wlxy.core.cache.pool.AbsPoolCached;
import wlxy.core.cache.pool.IPoolCached;

/**
 * Pool cache backed by the EhcacheCacheImpl singleton; all pool logic comes from AbsPoolCached.
 */
public class EhcachePoolCachedImpl extends AbsPoolCached implements IPoolCached {
	protected static EhcachePoolCachedImpl uniqueInstance;

	public static synchronized EhcachePoolCachedImpl getInstance() {
		if (uniqueInstance == null)
			uniqueInstance = new EhcachePoolCachedImpl();
		return uniqueInstance;
	}

	/**
	 * Private so instances come only from getInstance.
	 */
	private EhcachePoolCachedImpl() {
		// Builds and initializes the EhcacheCacheImpl singleton if needed, so the pool's cache is
		// ready before first use.
		this.cached = EhcacheCacheImpl.getInstance();
	};
}
