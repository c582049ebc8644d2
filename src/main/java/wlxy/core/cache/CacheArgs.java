package wlxy.core.cache;

import com.jado.MysqlDbUtils_DAO;

import java.sql.Connection;
import java.sql.SQLException;

import wlxy.core.Database;

public class CacheArgs {

	/**
	 * xmemcached 缓存保存时间
	 * 
	 * 默认值0是永久保存
	 */
	public static final int XMEMCACHED_EXPIRE = 0;
	/**
	 * Returns the database clock as epoch seconds from UNIX_TIMESTAMP(); an empty result or any
	 * exception falls back to this machine's clock, in seconds too.
	 */
	public static Long getNow(){
		MysqlDbUtils_DAO dao = new MysqlDbUtils_DAO();
		Connection con=null;
		try {
			con = Database.GetDatabase().getConnection();
			Object[] os = dao.ArrayHandler_Search(con,"SELECT UNIX_TIMESTAMP()", new Object[0]);
			if(os!=null && os.length>0){
				return Long.valueOf(os[0].toString());
			}
			return System.currentTimeMillis() / 1000;
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(con!=null){
				try {
					con.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return System.currentTimeMillis() / 1000;
	}
}
