/*
 * Inserts PROJECT rows. The bean passed to insert is configured with table, key and column
 * settings, wrapped in a new Dbdao and written, and then it receives its generated id.
 */
package hessian.jado;

import com.jado.JadoException;
import com.jado.dao.Dbdao;

import java.sql.Connection;

public class PROJECTDAO {
	
	//表名
	private String table = "PROJECT";
	//主键
	private String primary_key = "id";

	private PROJECT bean;
	private Dbdao md;

	public PROJECT getBean() {
		return bean;
	}

	public void setBean(PROJECT bean) {
		this.bean = bean;
	}
	
	private void initBeanInfo() throws JadoException{
		if (bean == null) {
			bean = new PROJECT();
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

	public PROJECT insert(Connection con, PROJECT bean) throws JadoException {
		this.bean = bean;
		this.initBeanInfo();
		// The insert and the id lookup run on the same connection, one right after the other.
		md.insert(con);
		this.bean.setId(md.getAutoIncr(con));
		return this.bean;
	}

}
