/*
 * Inserts MODULE rows. insert adopts the caller's bean, initBeanInfo sets the table, key and
 * column options and creates a Dbdao over it, and the auto-increment id is then written into the
 * returned bean.
 */
package hessian.jado;

import com.jado.JadoException;
import com.jado.dao.Dbdao;

import java.sql.Connection;

public class MODULEDAO {
	
	//表名
	private String table = "MODULE";
	//主键
	private String primary_key = "id";

	private MODULE bean;
	private Dbdao md;

	public MODULE getBean() {
		return bean;
	}

	public void setBean(MODULE bean) {
		this.bean = bean;
	}
	
	private void initBeanInfo() throws JadoException{
		if (bean == null) {
			bean = new MODULE();
		}
		bean.setTable(table);
		bean.setPrimary_key(primary_key);
		//列的前缀，默认为空
		bean.setColumPrefix("");
		bean.setPropertyfield(true);
		//实例化DAO
		md = new Dbdao(bean);
	}
	
	
	/**
	 * 新增一条数据
	 */

	public MODULE insert(Connection con, MODULE bean) throws JadoException {
		this.bean = bean;
		this.initBeanInfo();
		md.insert(con);
		this.bean.setId(md.getAutoIncr(con));
		return this.bean;
	}

}
