/*
 * Implements the cache interface on a single Ehcache cache named wlxyCache, taken from the shared
 * CacheManager in initialize. getInstance calls initialize once, when it creates the singleton,
 * and the server and weight arguments are ignored.
 */
package wlxy.core.cache.impl;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import wlxy.core.cache.ICached;

public class EhcacheCacheImpl implements ICached{

	
	private Cache defaultEhCache;
	private CacheManager ehCacheManager;

	protected static EhcacheCacheImpl uniqueInstance;

	boolean isinit = false;

	public static synchronized EhcacheCacheImpl getInstance() {

		if (uniqueInstance == null) {
			uniqueInstance = new EhcacheCacheImpl();
			uniqueInstance.initialize(null, null);
		}

		return uniqueInstance;
	}
	
	@Override
	public boolean add(String key, int expire, Object value) {
		// Puts without any check, overwriting an existing entry and ignoring expire; set and
		// replace delegate here, so all three behave alike.
		Element element = new Element(key, value);
		defaultEhCache.put(element);		
		return true;
	}

	@Override
	public long decr(String key, long length, long val) {
		// Counters are not supported: incr and decr return 0 and leave the cache untouched.
		return 0;
	}

	@Override
	public boolean delete(String key) {
		// Returns true only when an entry for the key existed and was removed.
		return defaultEhCache.remove(key);
	}

	@Override
	public Object get(String key) {
		Element element = defaultEhCache.get(key);
		if(element != null){
			return element.getObjectValue();
		}
		return null;
	}

	@Override
	public long incr(String key, long length, long val) {
		return 0;
	}

	@Override
	public boolean initialize(String[] servers, int[] weights) {
		ehCacheManager = CacheManager.getInstance();
		defaultEhCache = ehCacheManager.getCache("wlxyCache");
		return true;
	}

	@Override
	public boolean replace(String key, int expire, Object value) {
		return add(key, expire, value);
	}

	@Override
	public boolean set(String key, int expire, Object value) {
		return add(key, expire, value);
	}

	@Override
	public boolean shutdown() {
		return true;
	}

}
