package hessian;

import hessian.bean.ModelBean;

import java.util.List;

/**
 * hessian 客户端的接口类 统一客户端操作
 *
 */
public interface IClient {
	
	/**
	 * 调用远程服务器
	 * @param url 调用的服务路径 如  http://192.168.1.1:8080/a
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @param list 对象列表
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String url,String project,String module,String function,List list) throws Exception;

	/**
	 * 调用远程服务器
	 * @param url 调用的服务路径 如  http://192.168.1.1:8080/a
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @param o 对象
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String url,String project,String module,String function,Object o) throws Exception;
	
	/**
	 * 调用远程服务器
	 * @param url 调用的服务路径 如  http://192.168.1.1:8080/a
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String url,String project,String module,String function) throws Exception;
	
	/**
	 * 调用远程服务器 url是用户之前init传进来的
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @param list 对象列表
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String project,String module,String function,List list) throws Exception;
	
	/**
	 * 调用远程服务器 url是用户之前init传进来的
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @param o 对象
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String project,String module,String function,Object o) throws Exception;
	
	/**
	 * 调用远程服务器 url是用户之前init传进来的
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String project,String module,String function) throws Exception;
}
