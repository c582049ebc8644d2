/*
 * Singleton pool cache that connects the shared pool logic to the memcached client singleton.
 */
package wlxy.core.cache.pool.impl;

import wlxy.core.cache.impl.XMemCachedImpl;
import wlxy.core.cache.pool.AbsPoolCached;
import wlxy.core.cache.pool.IPoolCached;

public class XMemPoolCachedImpl extends AbsPoolCached implements IPoolCached {
	protected static XMemPoolCachedImpl uniqueInstance;

	public static synchronized XMemPoolCachedImpl getInstance() {
		if (uniqueInstance == null)
			uniqueInstance = new XMemPoolCachedImpl();
		return uniqueInstance;
	}

	private XMemPoolCachedImpl() {
		// The base class methods do nothing until cached is set, so this assignment is what makes
		// them work.
		this.cached = XMemCachedImpl.getInstance();
	}
}
