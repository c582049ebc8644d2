package wlxy.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import wlxy.WebApp;
import wlxy.core.cache.impl.EhcacheCacheImpl;
import wlxy.core.cache.pool.IPoolCached;
import wlxy.core.cache.pool.WlxyPoolCacheService;

/**
 * The local cache (Ehcache) and the pool cache on it, as WlxyCacheService and WlxyPoolCacheService
 * hand them out when MEMCACHED is off.
 */
public class CacheTest {

	@BeforeClass
	public static void dataSource() throws Exception {
		// Data sources must exist before any cache is used; the pool stamps come from the
		// database's clock.
		WebApp.dataSources();
	}

	@Test
	public void ehcacheSetGetDelete() {
		// The shipped wlxy.conf has MEMCACHED=false, which MemcachedCacheTest replaces, so the
		// local cache is expected.
		ICached cached = WlxyCacheService.getInstance().getCached();
		assertTrue(cached instanceof EhcacheCacheImpl);
		assertTrue(cached.set("k", 0, "v"));
		assertEquals("v", cached.get("k"));
		assertTrue(cached.replace("k", 0, "w"));
		assertEquals("w", cached.get("k"));
		assertTrue(cached.delete("k"));
		// A second delete of the same key reports false.
		assertFalse(cached.delete("k"));
		assertNull(cached.get("k"));
	}

	@Test
	public void poolItemsOneByOneAndAsBatch() {
		IPoolCached pool = WlxyPoolCacheService.getInstance().getPoolcached();
		assertTrue(pool.setPoolItemCached("items", "a", "A"));
		// The cache is a shared singleton, so each test uses its own pool name.
		assertTrue(pool.setPoolItemCached("items", Arrays.asList("b", "c", "d"), Arrays.asList("B", null, "D")));
		assertEquals("A", pool.getPoolItemCached("items", "a"));
		assertEquals("D", pool.getPoolItemCached("items", "d"));
		// a null value is skipped
		assertNull(pool.getPoolItemCached("items", "c"));
		// names and values of unequal length are refused, and nothing is written
		assertFalse(pool.setPoolItemCached("items", Arrays.asList("e", "f"), Arrays.asList("E")));
		assertNull(pool.getPoolItemCached("items", "e"));

		assertTrue(pool.clearPoolItemCached("items", "a"));
		assertNull(pool.getPoolItemCached("items", "a"));
		assertEquals("B", pool.getPoolItemCached("items", "b"));
	}

	@Test
	public void clearingAPoolHidesOlderItemsOnly() throws Exception {
		IPoolCached pool = WlxyPoolCacheService.getInstance().getPoolcached();
		pool.setPoolItemCached("stamped", "old", "O");
		// the stamp is in whole seconds of the database's clock
		Thread.sleep(1100);
		assertTrue(pool.clearPoolCached("stamped"));
		assertNull(pool.getPoolItemCached("stamped", "old"));
		// Items written after the clear are visible again.
		pool.setPoolItemCached("stamped", "new", "N");
		assertEquals("N", pool.getPoolItemCached("stamped", "new"));
	}
}
