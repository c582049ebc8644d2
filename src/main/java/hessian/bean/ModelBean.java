package hessian.bean;

/**
 * hessian 结果：状态与数据
 */
public class ModelBean {

	/**
	 * Starts with an empty StatusBean, so getStatus is non-null unless setStatus(null) is called.
	 */
	private StatusBean status = new StatusBean();

	private Object data;

	public StatusBean getStatus() {
		return status;
	}

	public void setStatus(StatusBean status) {
		this.status = status;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
