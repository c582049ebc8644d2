/*
 * Serves each remote call: it parses the request JSON, validates its header, and looks up the
 * handler class for the header's project, module and function in HessianConfig. It then runs that
 * handler with the forms carried in the request. Every outcome (success, validation failure or
 * handler exception) is written into one ModelBean whose status holds a code and message. That
 * bean is serialised back to JSON and recorded through CallManager before being returned.
 */
package hessian;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import hessian.bean.ExceptionEnum;
import hessian.bean.Header;
import hessian.bean.ModelBean;
import hessian.manager.CallManager;
import hessian.model.IModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wlxy.DateUtil;
import wlxy.Pub;

/**
 * hessian service 服务提供者
 *
 */
public class HessianService implements IService{
	
	HessianConfig config=HessianConfig.getInstance();

	public HessianService() {
		System.out.println("HessianService init");
	}

	/**
	 * hessian 服务 
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public String Service(String json) {

		ModelBean mb = new ModelBean();
		mb.getStatus().setTime(DateUtil.date2StringOperate(DateUtil.getCurrentDate()));
		mb.getStatus().setVersion("1.0");
        // The request carries the header under "header" and the forms under form1, form2 and so
        // on, as the client builds it.
        Map jsonobject = (Map)JSON.parse(json, Feature.DisableSpecialKeyDetect);
        Header header = JSON.parseObject(jsonobject.get(HessianArgs.headername).toString(), Header.class, Feature.DisableSpecialKeyDetect);
		// Checks run in order and each one overwrites the status, so when several fields are
		// missing, the last failing check's code is reported.
		if (Pub.isEmpty(header.getProject())) {
			mb.getStatus().setCode(ExceptionEnum.NO_PROJECT.getCode());
			mb.getStatus().setMessage(ExceptionEnum.NO_PROJECT.getInfo());
		}
		if (Pub.isEmpty(header.getModule())) {
			mb.getStatus().setCode(ExceptionEnum.NO_MODULE.getCode());
			mb.getStatus().setMessage(ExceptionEnum.NO_MODULE.getInfo());
		}
		if (Pub.isEmpty(header.getFunction())) {
			mb.getStatus().setCode(ExceptionEnum.NO_FUNCTION.getCode());
			mb.getStatus().setMessage(ExceptionEnum.NO_FUNCTION.getInfo());
		}
		if (header.getFormsize()==null) {
			mb.getStatus().setCode(ExceptionEnum.NO_FORMSIZE.getCode());
			mb.getStatus().setMessage(ExceptionEnum.NO_FORMSIZE.getInfo());
		}
		String classpath=HessianConfig.getInstance().getClassPath(header);
		// NO_MODEL is only set here when all header checks passed.
		if(Pub.isEmpty(mb.getStatus().getCode())&&Pub.isEmpty(classpath)){
			mb.getStatus().setCode(ExceptionEnum.NO_MODEL.getCode());
			mb.getStatus().setMessage(ExceptionEnum.NO_MODEL.getInfo());
		}
		
		if(Pub.isEmpty(mb.getStatus().getCode())){
			int formsize=header.getFormsize();
			List forms=new ArrayList();
			// Forms are taken as form1 to formN; a missing key adds null to the list.
			if(formsize!=0&&formsize>0){
				for(int i=1;i<=formsize;i++){
					forms.add(jsonobject.get(HessianArgs.formname+i));
				}
			}
			try {
				IModel handle=createModel(classpath);
				ModelBean rmb=null;
				if(handle!=null){
					
					// Dispatch by count: no forms calls execute(), one passes the single form
					// object, and more pass the whole list.
					if(formsize==0){
						rmb=handle.execute();
					}else if(formsize==1){
						rmb=handle.execute(forms.get(0));
					}else{
						rmb=handle.execute(forms);
					}
					if(rmb!=null){
						
						// A handler result without its own status code is reported as SUCCESS;
						// otherwise its status replaces the one built here.
						if(rmb.getStatus()==null||Pub.isEmpty(rmb.getStatus().getCode())){
							mb.getStatus().setCode(ExceptionEnum.SUCCESS.getCode());
							mb.getStatus().setMessage(ExceptionEnum.SUCCESS.getInfo());
						}else{
							mb.setStatus(rmb.getStatus());
						}
						
						if(rmb.getData()!=null){
							mb.setData(rmb.getData());
						}
					}else{//处理返回执行结果  判断是否有统一执行结果 若无 则添加执行成功
						mb.getStatus().setCode(ExceptionEnum.SUCCESS.getCode());
						mb.getStatus().setMessage(ExceptionEnum.SUCCESS.getInfo());
					}
				}else{
					mb.getStatus().setCode(ExceptionEnum.NO_MODEL.getCode());
					mb.getStatus().setMessage(ExceptionEnum.NO_MODEL.getInfo());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from the handler becomes ERROR_EXCEPTION carrying the exception's
				// message.
				mb.getStatus().setCode(ExceptionEnum.ERROR_EXCEPTION.getCode());
				mb.getStatus().setMessage(e.getMessage());
			}
		}
		String rs=modelBeanToJson(mb);
		// The call is recorded with the request and response JSON even when validation failed.
		CallManager.saveCall(header, json, rs);
		return rs;
	}
	
	
	/**
	 * 反射生成类
	 * @param className 类名
	 * @return 类的单例，失败时为null
	 */
	protected IModel createModel(String className) {
		Class<?> c;
		try {
			c = Class.forName(className);
			// The class needs a public static no-argument getInstance returning an IModel; since
			// that method is static, the receiver passed to invoke is ignored.
			Method instance=c.getMethod("getInstance");
			return (IModel) instance.invoke(c, null);
		} catch (ClassNotFoundException e) {
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// A class that cannot be found returns null silently; other reflection failures are
		// printed first.
		return null;
	}
	
	/**
	 * 把ModelBean转成json字符串
	 * @param mb 结果对象
	 * @return json字符串
	 */
	protected String modelBeanToJson(ModelBean mb){
		// Each response uses a fresh SerializeConfig and no serializer features.
		SerializeConfig sc=new SerializeConfig();
		return JSON.toJSONStringZ(mb, sc, new SerializerFeature[0]);
	}
}
