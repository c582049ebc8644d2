package wlxy.core.cache;

/**
 * 缓存服务
 *
 */
public interface ICached {
	
	/**
	 * 解除连接释放资源
	 * @return 状态
	 */
	public boolean shutdown();
	
	/**
	 * 初始化连接
	 * @param server 服务地址
	 * @param weight 权重
	 * @return 返回状态
	 */
	public boolean initialize(String[] server,int[] weight);
	
	/**
	 * 保存对象
	 * @param key 键
	 * @param expire 时间
	 * @param value 值
	 * @return 状态
	 */
	public boolean set(String key,int expire,Object value);

	/**
	 * 添加对象（与原来存在的对象不同）
	 * @param key 键
	 * @param expire 时间
	 * @param value 值
	 * @return 状态
	 */
	public boolean add(String key, int expire, Object value);
	
	/**
	 *  替换对象（首先对象需要存在）
	 * @param key 键
	 * @param expire 时间
	 * @param value 值
	 * @return 状态
	 */
	public boolean replace(String key,int expire,Object value);

	/**
	 * 删除对象
	 * @param key 键
	 * @return 状态
	 */
	public boolean delete(String key);
	
	/**
	 * 获取对象（最好转换使用）
	 * @param key
	 * @return Object
	 */
	public Object get(String key);
	
	/**
	 * 对某一对象自动增加length步长（初始值为val）
	 * @param key 该对象在缓存中的键
	 * @param length 自加的步长
	 * @param val 初始值
	 * @return val 此时的值
	 */
	public long incr(String key, long length, long val);

	/**
	 * 对某一对象自动减少length步长（初始值为val）
	 * @param key 该对象在缓存中的键
	 * @param length 自减的步长
	 * @param val 初始值
	 * @return val 此时的值
	 */
	public long decr(String key, long length, long val);
}
