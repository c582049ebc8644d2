package wlxy.core.cache.pool.impl;

import wlxy.core.cache.impl.EcacheCacheImpl;
import wlxy.core.cache.pool.AbsPoolCached;
import wlxy.core.cache.pool.IPoolCached;

/**
 * Pool cache backed by the EcacheCacheImpl singleton; all pool logic comes from AbsPoolCached.
 */
public class EcachePoolCachedImpl extends AbsPoolCached implements IPoolCached {
	protected static EcachePoolCachedImpl uniqueInstance;

	public static synchronized EcachePoolCachedImpl getInstance() {
		if (uniqueInstance == null)
			uniqueInstance = new EcachePoolCachedImpl();
		return uniqueInstance;
	}

	private EcachePoolCachedImpl() {
		this.cached = EcacheCacheImpl.getInstance();
	};
}
