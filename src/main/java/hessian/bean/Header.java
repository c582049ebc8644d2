package hessian.bean;

/**
 * hessian 请求表头
 */
public class Header {

	/** 客户端代码 */
	private String client;

	/** 项目名称 */
	private String project;

	/** 模块名称 */
	private String module;

	/** 功能名称 */
	private String function;

	/** 请求时间 */
	private String time;

	/** 版本 */
	private String version;

	/** 表单个数 */
	private Integer formsize;

	/** 客户端调用编号 */
	private String callid;

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Integer, so an absent formsize stays null; HessianService answers such a header with status
	 * 0004, as HessianWebAppTest shows.
	 */
	public Integer getFormsize() {
		return formsize;
	}

	public void setFormsize(Integer formsize) {
		this.formsize = formsize;
	}

	public String getCallid() {
		return callid;
	}

	public void setCallid(String callid) {
		this.callid = callid;
	}
}
