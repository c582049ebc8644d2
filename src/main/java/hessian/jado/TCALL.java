package hessian.jado;

import java.sql.Timestamp;

import wlxy.jado.BaseBean;

/**
 * 表 TCALL：hessian 调用记录
 */
public class TCALL extends BaseBean {

	/** 客户端代码 */
	private String client;

	/** 客户端调用编号 */
	private String clientcallid;

	/** 项目_模块_功能 */
	private String code;

	private Timestamp createtime;

	/** 请求 json */
	private String param;

	/** 结果 json */
	private String reverse;

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getClientcallid() {
		return clientcallid;
	}

	public void setClientcallid(String clientcallid) {
		this.clientcallid = clientcallid;
	}

	/**
	 * Project, module and function codes joined by underscores, so project p, module m and
	 * function f give p_m_f.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	/**
	 * CALLDAO keeps at most 1990 characters of this and of reverse.
	 */
	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * The answer JSON as HessianService writes it, with unquoted names.
	 */
	public String getReverse() {
		return reverse;
	}

	public void setReverse(String reverse) {
		this.reverse = reverse;
	}
}
