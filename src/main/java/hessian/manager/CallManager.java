/*
 * When the configured type equals the database type, each call is saved as a TCALL row holding the
 * client, the client call id, the config key for the header, a timestamp, and the param and
 * reverse strings. Errors are printed, not thrown, so a failed save never reaches the caller.
 */
package hessian.manager;

import hessian.HessianArgs;
import hessian.HessianConfig;
import hessian.bean.Header;
import hessian.jado.CALLDAO;
import hessian.jado.TCALL;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import wlxy.Pub;
import wlxy.core.Database;

public class CallManager {
	
	public static void saveCall(Header header,String param,String reverse){
		if(HessianConfig.getInstance().getType().equals(HessianArgs.configtypedb)){
			//保存到数据库
			TCALL call = new TCALL();
			// Client and call id stay unset when they are empty.
			if(Pub.notEmpty(header.getClient()))
				call.setClient(header.getClient());
			if(Pub.notEmpty(header.getCallid()))
				call.setClientcallid(header.getCallid());
			call.setCode(HessianConfig.getInstance().getKey(header));
			call.setCreatetime(new Timestamp(System.currentTimeMillis()));
			call.setParam(param);
			call.setReverse(reverse);
			
			CALLDAO dao = new CALLDAO();
			Connection con = null;
			try {
				con = Database.GetHessianDatebase().getConnection();
				dao.insert(con, call);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (con != null) {
					try {
						con.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
}
