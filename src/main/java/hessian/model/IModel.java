/*
 * Declares three execute entry points, taking nothing, a list or one object, and each returns a
 * ModelBean.
 */
package hessian.model;

import hessian.bean.ModelBean;

import java.util.List;

public interface IModel {
	
	public ModelBean execute() throws Exception;
	public ModelBean execute(List ls) throws Exception;
	public ModelBean execute(Object o) throws Exception;
}
