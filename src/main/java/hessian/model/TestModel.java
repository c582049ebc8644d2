/*
 * Sample model held as one lazily created instance. getInstance is synchronized, so concurrent
 * first calls build it once. The list and object variants parse their input as JSON headers, print
 * the form size and echo the input back as data.
 */
package hessian.model;

import com.alibaba.fastjson.JSON;

import hessian.bean.Header;
import hessian.bean.ModelBean;

import java.util.List;

/**
 * 单例模式
 */
public class TestModel extends Model{
	
	private static TestModel uniqueInstance = null;
	
	private TestModel(){
	}

	public synchronized static TestModel getInstance(){
		if (uniqueInstance == null) {
			uniqueInstance = new TestModel();
		}
		return uniqueInstance;
	}
	
	public ModelBean execute(List ls) throws Exception{
		ModelBean mb = new ModelBean();
		// Each element's toString must be JSON from which a Header can be read.
		for(Object o : ls){
			Header h = JSON.parseObject(o.toString(), Header.class);
			System.out.println(h.getFormsize());
		}
		mb.setData(ls);
		return mb;
	}
	
	@Override
	public ModelBean execute(Object o) throws Exception {
		ModelBean mb = new ModelBean();
		Header h = JSON.parseObject(o.toString(), Header.class);
		System.out.println(h.getFormsize());
		mb.setData(o);
		return mb;
	}
	
	public ModelBean execute() throws Exception {
		ModelBean mb = new ModelBean();
		mb.getStatus().setCode("code");
		mb.setData("execute");
		return mb;
	}

}
