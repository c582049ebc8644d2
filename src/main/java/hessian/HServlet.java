/*
 * Loads the service routing table into HessianConfig from the servlet's init parameters before the
 * Hessian servlet starts: config-type "xml" reads the file named by config-file, "db" reads the
 * database, and anything else only logs.
 */
package hessian;

import com.caucho.hessian.server.HessianServlet;

import javax.servlet.ServletException;

import wlxy.Pub;

public class HServlet extends HessianServlet {

	@Override
	public void init() throws ServletException {
		String config_type=this.getInitParameter("config-type");
		if(Pub.notEmpty(config_type)&&config_type.equals(HessianArgs.configtypexml)){
			String config_file=this.getInitParameter("config-file");
			if(Pub.isEmpty(config_file)){
				System.out.println("=============hessian service config file is not empty =============");
			}else{
				HessianConfig.getInstance().init(HessianArgs.configtypexml, config_file);
			}
		}else if(Pub.notEmpty(config_type)&&config_type.equals(HessianArgs.configtypedb)){
			HessianConfig.getInstance().init(HessianArgs.configtypedb, "");
		}else{
			System.out.println("=============hessian service config is not support =============");
		}
		// Runs last, once the routing table has been loaded.
		super.init();
	}
	
}
