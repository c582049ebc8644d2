package hessian.model;

import hessian.bean.ModelBean;

import java.util.List;

/**
 * Every overload returns null by default, so subclasses override only the shapes they support.
 */
public abstract class Model implements IModel {
	/**
	 * 0参数调用执行函数
	 * @return
	 */
	public ModelBean execute() throws Exception {
		return null;
	}
	/**
	 * 集合型调用执行函数
	 * @param ls
	 * @return
	 */
	public ModelBean execute(List ls) throws Exception{
		return null;
	}
	/**
	 * 单对象调用执行函数
	 * @param o
	 * @return
	 */
	public ModelBean execute(Object o) throws Exception{
		return null;
	}
}
