/*
 * Lazily creates one shared service that picks a pool cache implementation on first use: the
 * memcached-backed one when Config.MEMCACHED is true, otherwise the Ehcache one.
 */
package wlxy.core.cache.pool;

import wlxy.core.Config;
import wlxy.core.cache.pool.impl.EhcachePoolCachedImpl;
import wlxy.core.cache.pool.impl.XMemPoolCachedImpl;

/**
 * pool 缓存处理
 * 根据配置选择memcached或ehcache的pool缓存实现。
 */
public class WlxyPoolCacheService {
	protected IPoolCached poolcached = null;
	protected static WlxyPoolCacheService uniqueInstance;

	public static synchronized WlxyPoolCacheService getInstance() {
		if (uniqueInstance == null)
			uniqueInstance = new WlxyPoolCacheService();
		return uniqueInstance;
	}

	private WlxyPoolCacheService() {
		// The choice is made once in the constructor and then held for the life of the singleton.
		if (Config.MEMCACHED)
			this.poolcached = XMemPoolCachedImpl.getInstance();
		else
			this.poolcached = EhcachePoolCachedImpl.getInstance();
	}

	public IPoolCached getPoolcached() {
		return this.poolcached;
	}
}
