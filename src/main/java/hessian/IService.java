package hessian;

/**
 * hessian service 服务提供者的接口类
 *
 */
public interface IService {

	/**
	 * hessian 服务
	 * 参数是按json格式传入方法名称和方法所需要的参数
	 * @param json 请求json
	 * @return 结果json
	 */
	public String Service(String json);
}
