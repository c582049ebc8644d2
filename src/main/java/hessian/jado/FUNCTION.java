package hessian.jado;

import wlxy.jado.BaseBean;

/**
 * 表 FUNCTION：模块下的功能及其模型类
 */
public class FUNCTION extends BaseBean {

	/** 所属项目 PROJECT.ID */
	private Integer projectid;

	/** 所属模块 MODULE.ID */
	private Integer moduleid;

	/** 功能代码 */
	private String code;

	/** 功能名称 */
	private String name;

	/** 模型类路径 */
	private String classpath;

	/**
	 * Set from the same project as the module's projectid in HessianDbTest, so the two are kept in
	 * agreement.
	 */
	public Integer getProjectid() {
		return projectid;
	}

	public void setProjectid(Integer projectid) {
		this.projectid = projectid;
	}

	public Integer getModuleid() {
		return moduleid;
	}

	public void setModuleid(Integer moduleid) {
		this.moduleid = moduleid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClasspath() {
		return classpath;
	}

	/**
	 * Fully qualified model class name, such as hessian.model.TestModel in HessianDbTest.
	 */
	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}
}
