/*
 * Lazily creates one shared service that picks its cache backend once, at construction: xmemcached
 * when Config.MEMCACHED is true, otherwise Ehcache, reached through getCached.
 */
package wlxy.core.cache;

import wlxy.core.Config;
import wlxy.core.cache.impl.EhcacheCacheImpl;
import wlxy.core.cache.impl.XMemCachedImpl;

/**
 * wlxy 缓存服务
 *
 */
public class WlxyCacheService {
	
	protected ICached cached = null;

	protected static WlxyCacheService uniqueInstance;

	public static synchronized WlxyCacheService getInstance() {

		if (uniqueInstance == null) {
			uniqueInstance = new WlxyCacheService();
		}

		return uniqueInstance;
	}

	private WlxyCacheService() {
		if(Config.MEMCACHED){
			//Xmemcached 缓存实现
			cached = XMemCachedImpl.getInstance();
		}else{
			//ehcache 缓存实现
			cached = EhcacheCacheImpl.getInstance();
		}	
	}

	public ICached getCached() {
		return cached;
	}
}
