package hessian.jado;

import wlxy.jado.BaseBean;

/**
 * 表 MODULE：项目下的模块
 */
public class MODULE extends BaseBean {

	/** 所属项目 PROJECT.ID */
	private Integer projectid;

	/** 模块代码 */
	private String code;

	/**
	 * Links to PROJECT by id, not by code.
	 */
	public Integer getProjectid() {
		return projectid;
	}

	public void setProjectid(Integer projectid) {
		this.projectid = projectid;
	}

	/**
	 * The value callers send as module, such as "m".
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
