/*
 * Writes FUNCTION rows and lists each function with its module and project codes. insert
 * configures the bean, builds a Dbdao, inserts the row and copies the auto-increment id back.
 * getHessianClasspath runs raw SQL through a new MysqlDbUtils_DAO.
 */
package hessian.jado;

import com.jado.JadoException;
import com.jado.MysqlDbUtils_DAO;
import com.jado.dao.Dbdao;

import java.sql.Connection;
import java.util.List;

public class FUNCTIONDAO {
	
	//表名
	private String table = "FUNCTION";
	//主键
	private String primary_key = "id";

	private FUNCTION bean;
	private Dbdao md;

	public FUNCTION getBean() {
		return bean;
	}

	public void setBean(FUNCTION bean) {
		this.bean = bean;
	}
	
	private void initBeanInfo() throws JadoException{
		if (bean == null) {
			bean = new FUNCTION();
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

	public FUNCTION insert(Connection con, FUNCTION bean) throws JadoException {
		this.bean = bean;
		this.initBeanInfo();
		md.insert(con);
		this.bean.setId(md.getAutoIncr(con));
		return this.bean;
	}
	
	/**
	 * 取已存在的hessian服务名和类的路径
	 */

	public List getHessianClasspath(Connection con)throws JadoException {
		// The inner joins drop any function whose module has no match, and any module whose
		// project has no match. Each remaining row carries CLASSPATH and the codes aliased PCODE,
		// MCODE and FCODE.
		String sql="SELECT f.CLASSPATH,p.CODE PCODE,m.CODE MCODE,f.CODE FCODE  FROM PROJECT p INNER JOIN MODULE m ON(p.ID=m.PROJECTID) INNER JOIN FUNCTION f ON(f.MODULEID=m.ID)" ;
		sql = new StringBuilder("select t.* from (").append(sql).append(") t").toString();
		MysqlDbUtils_DAO dao = new MysqlDbUtils_DAO();
		return dao.MapListHandler_Search(con, sql);
	}

}
