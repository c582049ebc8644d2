package wlxy.jado;

import com.jado.bean.JadoBean;

/**
 * CRUDManager 管理的表对象，带整数主键 id
 */
public class BaseBean extends JadoBean {

	/**
	 * Null on a new bean; the DAO insert returns it set, as HessianDbTest checks.
	 */
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
