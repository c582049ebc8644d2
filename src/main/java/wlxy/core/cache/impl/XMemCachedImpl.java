package wlxy.core.cache.impl;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import wlxy.WLXYLog;
import wlxy.core.cache.ICached;

/**
 * memcached 缓存实现（xmemcached 客户端），由 Config 按 MEMCACHED_SERVERS、MEMCACHED_WEIGHTS 初始化
 */
public class XMemCachedImpl implements ICached {

	private MemcachedClient client;

	protected static XMemCachedImpl uniqueInstance;

	/**
	 * Builds an instance without a client; until initialize succeeds every call logs a
	 * NullPointerException and returns its failure value.
	 */
	public static synchronized XMemCachedImpl getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new XMemCachedImpl();
		}
		return uniqueInstance;
	}

	@Override
	public boolean initialize(String[] servers, int[] weights) {
		try {
			// AddrUtil reads space-separated host:port addresses; weights pair with servers by
			// position.
			client = new XMemcachedClientBuilder(AddrUtil.getAddresses(String.join(" ", servers)), weights).build();
			return true;
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return false;
		}
	}

	@Override
	public boolean shutdown() {
		return call(c -> {
			c.shutdown();
			return true;
		}, false);
	}

	@Override
	public boolean set(String key, int expire, Object value) {
		return call(c -> c.set(key, expire, value), false);
	}

	@Override
	public boolean add(String key, int expire, Object value) {
		return call(c -> c.add(key, expire, value), false);
	}

	@Override
	public boolean replace(String key, int expire, Object value) {
		return call(c -> c.replace(key, expire, value), false);
	}

	@Override
	public boolean delete(String key) {
		return call(c -> c.delete(key), false);
	}

	@Override
	public Object get(String key) {
		// A miss and a failure both give null.
		return call(c -> c.get(key), null);
	}

	@Override
	public long incr(String key, long length, long val) {
		// -1 marks a failed call.
		return call(c -> c.incr(key, length, val), -1L);
	}

	@Override
	public long decr(String key, long length, long val) {
		return call(c -> c.decr(key, length, val), -1L);
	}

	/**
	 * Lets the lambdas throw MemcachedClient's checked exceptions.
	 */
	private interface Call<T> {
		T on(MemcachedClient client) throws Exception;
	}

	/**
	 * 调用 memcached，出错时记录日志并返回 failed
	 */
	private <T> T call(Call<T> call, T failed) {
		// Catches Exception so timeouts, interruptions and memcached errors are all logged and
		// turned into failed.
		try {
			return call.on(client);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return failed;
		}
	}
}
