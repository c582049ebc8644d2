package hessian.jado;

import wlxy.jado.BaseBean;

/**
 * 表 PROJECT：hessian 项目
 */
public class PROJECT extends BaseBean {

	/** 项目代码 */
	private String code;

	/**
	 * The value callers send as project; tests make it unique per run.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
