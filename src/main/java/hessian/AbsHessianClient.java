/*
 * Base for clients that send a request JSON string to a remote Hessian IService and parse the
 * reply into a ModelBean. init must run first so that code and url are set, and subclasses build
 * the request JSON before calling invork.
 */
package hessian;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caucho.hessian.client.HessianProxyFactory;

import hessian.bean.ModelBean;

import wlxy.Pub;

public abstract class AbsHessianClient implements IClient{

	protected String code;
	private boolean init=false;

	protected String url;
	
	
	/**
	 * Requires init to have stored a code and a url, but the proxy is created for the url
	 * argument.
	 */
	protected ModelBean invork(String url,String json) throws Exception{
		if(Pub.isEmpty(code)){
			throw new Exception("你没有设置客户端code");
		}
		if(Pub.isEmpty(this.url)){
			throw new Exception("你没有指定url");
		}
		HessianProxyFactory factory = new HessianProxyFactory();
		IService service = (IService) factory.create(IService.class, url);
		String rjson=service.Service(json);
		return JSON.parseObject(rjson, ModelBean.class, Feature.DisableSpecialKeyDetect);
	}
	
	/**
	 * Only the first call takes effect; later calls with other values are ignored.
	 */
	public synchronized void init(String code,String url){
		if(!init){
			this.init=true;
			this.code=code;
			this.url=url;
			System.out.println(new StringBuilder("hessian client init, code is [").append(this.code).append("] url is [").append(this.url).append("]"));
		}
 	}

}
