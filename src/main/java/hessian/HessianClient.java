package hessian;

import hessian.bean.Header;
import hessian.bean.ModelBean;

import java.util.ArrayList;
import java.util.List;

import wlxy.DateUtil;
import wlxy.Pub;

/**
 * hessian 客户端 此为单例模式
 *
 */
public class HessianClient extends AbsHessianClient implements IClient{
	/**
	 * Shared instance. code and url are set once through init and then used by every caller.
	 */
	private static HessianClient uniqueInstance;

	private HessianClient() {
	}

	public static synchronized HessianClient getInstance(){
		if (uniqueInstance == null) {
			uniqueInstance = new HessianClient();
		}
		return uniqueInstance;
	}
	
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
	public ModelBean invork(String url,String project,String module,String function,List list) throws Exception{
		
		Header header=new Header();
		header.setClient(this.code);
		header.setProject(project);
		header.setModule(module);
		header.setFunction(function);
		// Stamps the request time into the header.
		header.setTime(DateUtil.date2StringOperate(DateUtil.getCurrentDate()));
		header.setVersion("1.0");
		// Builds {"header":...,"form1":...,"formN":...}. The service reads form1 up to formsize,
		// so formsize must equal the list size.
		StringBuffer sb=new StringBuffer();
		sb.append("{");
		if(list!=null){
			int formsize=list.size();
			header.setFormsize(list.size());
			sb.append(Pub.getJsonStringAndName(HessianArgs.headername, header));
			// Form names start at 1. pos is at most formsize inside the loop, so a comma always
			// comes before each form and follows the header. Two objects give header, form1,
			// form2.
			int pos=1;
			for(Object o:list){
				if(pos!=formsize+1){
					sb.append(",");
				}
				sb.append(Pub.getJsonStringAndName(HessianArgs.formname + pos, o));
				pos++;
			}
		}else{
			// A null list sends only the header, with formsize 0. On the service side that selects
			// the no-argument execute.
			header.setFormsize(0);
			sb.append(Pub.getJsonStringAndName(HessianArgs.headername, header));
		}
		sb.append("}");
		
		return super.invork(url, sb.toString());
	}
	
	/**
	 * 调用远程服务器
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @param list 对象列表
	 * @throws Exception
	 */
	@Override
	public ModelBean invork(String project, String module, String function, List list) throws Exception {
		// Uses the url given to init.
		return this.invork(this.url, project, module, function, list);
	}
	
	/**
	 * 调用远程服务器
	 * @param url 调用的服务路径 如  http://192.168.1.1:8080/a
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @param o 对像
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String url,String project,String module,String function,Object o) throws Exception{
		// A single object becomes a one-element list, so formsize is 1. The service then passes it
		// as a single argument, not as a list.
		List ls=new ArrayList();
		ls.add(o);
		return this.invork(url, project,module,function, ls);
	}
	
	@Override
	public ModelBean invork(String project, String module, String function, Object o) throws Exception {
		List ls=new ArrayList();
		ls.add(o);
		return this.invork(this.url, project,module,function, ls);
	}
	
	/**
	 * 调用远程服务器
	 * @param url 调用的服务路径 如  http://192.168.1.1:8080/a
	 * @param project 项目名称
	 * @param module 模块名称
	 * @param function 功能名称
	 * @return 返回结果
	 * @throws Exception 
	 */
	public ModelBean invork(String url,String project,String module,String function) throws Exception{
		return this.invork(url, project,module,function, null);
	}
	
	@Override
	public ModelBean invork(String project, String module, String function) throws Exception {
		return this.invork(this.url, project,module,function, null);
	}
}
