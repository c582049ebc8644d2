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

	public static synchronized XMemCachedImpl getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new XMemCachedImpl();
		}
		return uniqueInstance;
	}

	@Override
	public boolean initialize(String[] servers, int[] weights) {
		try {
			StringBuilder addresses = new StringBuilder();
			for (String server : servers) {
				addresses.append(server).append(" ");
			}
			client = new XMemcachedClientBuilder(AddrUtil.getAddresses(addresses.toString().trim()), weights).build();
			return true;
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return false;
		}
	}

	@Override
	public boolean shutdown() {
		try {
			client.shutdown();
			return true;
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return false;
		}
	}

	@Override
	public boolean set(String key, int expire, Object value) {
		try {
			return client.set(key, expire, value);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return false;
		}
	}

	@Override
	public boolean add(String key, int expire, Object value) {
		try {
			return client.add(key, expire, value);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return false;
		}
	}

	@Override
	public boolean replace(String key, int expire, Object value) {
		try {
			return client.replace(key, expire, value);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return false;
		}
	}

	@Override
	public boolean delete(String key) {
		try {
			return client.delete(key);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return false;
		}
	}

	@Override
	public Object get(String key) {
		try {
			return client.get(key);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return null;
		}
	}

	@Override
	public long incr(String key, long length, long val) {
		try {
			return client.incr(key, length, val);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return -1;
		}
	}

	@Override
	public long decr(String key, long length, long val) {
		try {
			return client.decr(key, length, val);
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			return -1;
		}
	}
}
