/*
 * Inserts call records into table TCALL. insert takes the caller's bean, initBeanInfo sets the
 * table, key and column options on it and builds a Dbdao over it, then long strings are cut, the
 * row is written and the generated id is copied back.
 */
package hessian.jado;

import com.jado.JadoException;
import com.jado.dao.Dbdao;

import java.sql.Connection;

public class CALLDAO {

	// 表名
	private String table = "TCALL";
	// 主键
	private String primary_key = "id";

	private TCALL bean;
	private Dbdao md;

	public TCALL getBean() {
		return bean;
	}

	public void setBean(TCALL bean) {
		this.bean = bean;
	}

	private void initBeanInfo() throws JadoException {
		if (bean == null)
			bean = new TCALL();
		bean.setTable(table);
		bean.setPrimary_key(primary_key);
		bean.setColumPrefix("");
		bean.setPropertyfield(true);
		// 实例化DAO
		this.md = new Dbdao(bean);
	}

	/**
	 * 新增一条数据
	 */

	public TCALL insert(Connection con, TCALL bean) throws JadoException {
		this.bean = bean;
		this.initBeanInfo();
		/*
		 * 判断reverse与param长度，防止超出表字段
		 */
		if (bean.getReverse() != null && bean.getReverse().length() > 1990)
			bean.setReverse(bean.getReverse().substring(0, 1990));
		// Param is cut the same way as reverse: a 2500-character value is stored as its first 1990
		// characters.
		if (bean.getParam() != null && bean.getParam().length() > 1990)
			bean.setParam(bean.getParam().substring(0, 1990));

		md.insert(con);
		this.bean.setId(md.getAutoIncr(con));
		return this.bean;
	}

}
