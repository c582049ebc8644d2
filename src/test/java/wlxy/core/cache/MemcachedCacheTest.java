/*
 * Starts the web app from a copy whose WEB-INF/wlxy.conf turns MEMCACHED on. It then checks that
 * both cache services hand out memcached implementations, and exercises them against a server at
 * localhost:11211.
 */
package wlxy.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import wlxy.WebApp;
import wlxy.core.cache.impl.XMemCachedImpl;
import wlxy.core.cache.pool.IPoolCached;
import wlxy.core.cache.pool.WlxyPoolCacheService;
import wlxy.core.cache.pool.impl.XMemPoolCachedImpl;

/**
 * The web app started with MEMCACHED=true hands out the memcached cache (localhost:11211).
 */
public class MemcachedCacheTest {

	@Test
	public void memcachedFromStartUp() throws Exception {
		WebApp.start(WebApp.context("wlxy.conf", "MEMCACHED=false", "MEMCACHED=true"));
		ICached cached = WlxyCacheService.getInstance().getCached();
		assertTrue(cached instanceof XMemCachedImpl);
		// A fresh key per run keeps entries that earlier runs left on the server out of the way.
		String key = "k" + System.nanoTime();
		assertTrue(cached.set(key, 0, "v"));
		assertEquals("v", cached.get(key));
		assertFalse(cached.add(key, 0, "w"));
		assertFalse(cached.replace(key + "x", 0, "w"));
		assertTrue(cached.delete(key));
		assertNull(cached.get(key));
		// On an absent key, incr stores and returns the initial 10 without adding 5; after that,
		// 10+5=15 and 15-3=12.
		assertEquals(10, cached.incr(key, 5, 10));
		assertEquals(15, cached.incr(key, 5, 10));
		assertEquals(12, cached.decr(key, 3, 10));

		IPoolCached pool = WlxyPoolCacheService.getInstance().getPoolcached();
		assertTrue(pool instanceof XMemPoolCachedImpl);
		assertTrue(pool.setPoolItemCached(key, "a", "A"));
		assertEquals("A", pool.getPoolItemCached(key, "a"));
	}
}
