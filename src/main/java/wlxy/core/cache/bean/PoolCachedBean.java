/*
 * Serializable holder that pairs a cached value with a Long time; both fields start null.
 */
package wlxy.core.cache.bean;

import java.io.Serializable;

//缓存池对象
public class PoolCachedBean implements Serializable{
	private Object o;
	private Long time;
	
	public Object getO() {
		return o;
	}
	public void setO(Object o) {
		this.o = o;
	}
	public Long getTime() {
		return time;
	}
	public void setTime(Long time) {
		this.time = time;
	}

	
}
