package hessian.bean;

/**
 * hessian 结果状态
 */
public class StatusBean {

	/** 状态码，见 ExceptionEnum */
	private String code;

	/** 状态信息 */
	private String message;

	/** 应答时间 */
	private String time;

	/** 版本 */
	private String version;

	/**
	 * Codes the tests see: 0000 success, 0001 to 0004 missing project, module, function or
	 * formsize, 1001 unknown function, 9001 failing model.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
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
}
