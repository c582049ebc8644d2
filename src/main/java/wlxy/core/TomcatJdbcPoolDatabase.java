/*
 * Builds named Tomcat JDBC connection pools from an XML document and hands out connections from
 * them. init reads an optional Pool element into settings that every pool shares. It then creates
 * one instance per DataSource element and stores it in a static table keyed by the name attribute.
 * GetDatabase looks pools up in that table, so init must run first, and Close shuts the pools
 * down.
 */
package wlxy.core;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.apache.tomcat.jdbc.pool.PoolProperties;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import wlxy.Pub;

public class TomcatJdbcPoolDatabase implements Constants {
	//连接池定义
	private static Hashtable<String, TomcatJdbcPoolDatabase> htDb=null;
	
	private DataSource ds = new DataSource();	


	
    /**
     * Returns null for a null or empty name, before init has run, or when no pool is registered
     * under the name.
     */
    public static final TomcatJdbcPoolDatabase GetDatabase(String dsName) {
        if ((dsName == null) || (dsName.length() == 0)) {
            return null;
        }
        if (htDb == null){
        	return null;
        }
        return htDb.get(dsName);
    } 
	
    public static final TomcatJdbcPoolDatabase GetDatabase() {
    	return GetDatabase("wlxy");
    } 

	/**
	 * Copies the connection and pool settings into a PoolProperties and attaches it to this
	 * instance's DataSource.
	 */
	private TomcatJdbcPoolDatabase(String driver,String url,String user,String pwd,Integer initialSize,Integer maxActive,Integer maxIdle,Integer minIdle,Integer maxWait,boolean removeAbandoned,Integer removeAbandonedTimeout,Integer validationInterval,String validationQuery,boolean testWhileIdle){// 构造函数
		PoolProperties poolProperties = new PoolProperties();
		poolProperties.setUrl(url);
		poolProperties.setDriverClassName(driver);
		poolProperties.setUsername(user);
		poolProperties.setPassword(pwd);
		//自定义池配置
		poolProperties.setInitialSize(initialSize);
		poolProperties.setMaxActive(maxActive);
		poolProperties.setMaxIdle(maxIdle);
		poolProperties.setMinIdle(minIdle);
		poolProperties.setMaxWait(maxWait);
		poolProperties.setRemoveAbandoned(removeAbandoned);
		poolProperties.setRemoveAbandonedTimeout(removeAbandonedTimeout);
		poolProperties.setValidationInterval(validationInterval);
		poolProperties.setValidationQuery(validationQuery);
		poolProperties.setTestWhileIdle(testWhileIdle);
		
		ds.setPoolProperties(poolProperties);


	}
	
    /**
     * Borrows a connection from this pool; the caller must close it to return it to the pool, as
     * main does in its finally blocks.
     */
    public Connection getConnection() throws Exception {
    	if(ds!=null){
    		return ds.getConnection();
    	}
    	return null;
    }


	/**
	 * Same as init, but reads a fixed local file and closes the stream afterward even when init
	 * fails.
	 */
	public static void init_test() throws Exception {
		FileInputStream fis = new FileInputStream("D:\\Workspaces\\NewWLXY\\webroot\\WEB-INF\\db.xml");
		try {
			init(fis);
		} finally {
			fis.close();
		}
	}
	/**
	 * Runs once: the class lock plus the null check make any later call do nothing, even with a
	 * different document. The caller keeps ownership of the stream.
	 */
	public static void init(InputStream in)throws Exception{
		synchronized (TomcatJdbcPoolDatabase.class) {
			if (htDb==null) {
				SAXBuilder builder = new SAXBuilder();
				Document doc = builder.build(in);
				//默认连接池配置
				int initialSize=10;
				int maxActive=50;
				int maxIdle=10;
				int minIdle = 5;
				int maxWait = 1000;
				boolean removeAbandoned = true;
				int removeAbandonedTimeout=180;
				int validationInterval=60000;
				boolean testWhileIdle = true;
				
				String validationQuery="select 1";
				
				//解析连接池配置
				Element poolConfig = doc.getRootElement().getChild("Pool");
				//自定义连接池配置
				if(poolConfig!=null){
					// One try covers every setting, so a malformed number such as maxIdle set to
					// ten stops parsing there. Settings before it keep their parsed values, later
					// ones keep the defaults, and the error is only printed. Any boolean text
					// other than true, in any case, parses as false.
					try {
						if(Pub.notEmpty(poolConfig.getChildText("initialSize"))){
							initialSize = Integer.parseInt(poolConfig.getChildText("initialSize"));
						}

						if(Pub.notEmpty(poolConfig.getChildText("maxActive"))){
							maxActive = Integer.parseInt(poolConfig.getChildText("maxActive"));
						}

						if(Pub.notEmpty(poolConfig.getChildText("maxIdle"))){
							maxIdle = Integer.parseInt(poolConfig.getChildText("maxIdle"));
						}	
						
						if(Pub.notEmpty(poolConfig.getChildText("minIdle"))){
							minIdle = Integer.parseInt(poolConfig.getChildText("minIdle"));
						}	
						
						if(Pub.notEmpty(poolConfig.getChildText("maxWait"))){
							maxWait = Integer.parseInt(poolConfig.getChildText("maxWait"));
						}	
						
						if(Pub.notEmpty(poolConfig.getChildText("removeAbandoned"))){
							removeAbandoned = Boolean.parseBoolean(poolConfig.getChildText("removeAbandoned"));
						}	
						
						if(Pub.notEmpty(poolConfig.getChildText("removeAbandonedTimeout"))){
							removeAbandonedTimeout = Integer.parseInt(poolConfig.getChildText("removeAbandonedTimeout"));
						}	
						
						if(Pub.notEmpty(poolConfig.getChildText("validationInterval"))){
							validationInterval = Integer.parseInt(poolConfig.getChildText("validationInterval"));
						}
						
						if(Pub.notEmpty(poolConfig.getChildText("testWhileIdle"))){
							testWhileIdle = Boolean.parseBoolean(poolConfig.getChildText("testWhileIdle"));
						}
						
						if(Pub.notEmpty(poolConfig.getChildText("validationQuery"))){
							validationQuery = poolConfig.getChildText("validationQuery");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}

				// All pools get the same pool settings; only driver, url, user and password differ
				// per DataSource.
				htDb = new Hashtable<String, TomcatJdbcPoolDatabase>();
				List lsConfig = doc.getRootElement().getChildren("DataSource");
				// Each entry is built in its own try, so a failing entry is printed and skipped
				// while the rest still register.
				for (int i = 0; i < lsConfig.size(); i++) {
					try {
						Element eleConfig = (Element)lsConfig.get(i);
						String driver = eleConfig.getChildText("driver");
						String url = eleConfig.getChildText("url");
						String user = eleConfig.getChildText("user");
						String password = eleConfig.getChildText("password");
						String dsName = eleConfig.getAttributeValue("name");
						
						TomcatJdbcPoolDatabase db = new TomcatJdbcPoolDatabase(driver,url,user,password,initialSize,maxActive,maxIdle,minIdle,maxWait,removeAbandoned,removeAbandonedTimeout,
								validationInterval,validationQuery,testWhileIdle);
						// A repeated name replaces the earlier pool; a missing name attribute
						// makes Hashtable.put throw, which skips that entry.
						htDb.put(dsName, db);
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
			}

		}
	}
	/**
	 * Closes every pool but keeps the table, so GetDatabase still returns the closed instances and
	 * init will not rebuild them.
	 */
	public static void Close(){
		if(htDb!=null && !htDb.isEmpty()){
			Enumeration<TomcatJdbcPoolDatabase> enum_dbs= htDb.elements();
			while (enum_dbs.hasMoreElements()) {
				TomcatJdbcPoolDatabase db = enum_dbs.nextElement();
				db.ds.close();
			}
		}
	}

	/**
	 * Runs one query against the wlxy pool and one against the hessian pool, printing each row as
	 * two columns joined by an equals sign.
	 */
	public static void main(String[] args) throws Exception {
		FileInputStream fis = new FileInputStream("D:\\Workspaces\\WlxyCommon\\webroot\\WEB-INF\\db.xml");
		init(fis);
		TomcatJdbcPoolDatabase db = GetDatabase("wlxy");
		Connection con=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try {
			con = db.getConnection();
			
			pstmt=con.prepareStatement("select RGN_ID,RGN_ALLNAME from PUB_REGION where rgn_id<20");
			rs=pstmt.executeQuery();
			while(rs.next()){
				
				System.out.println(rs.getString("rgn_id") + "=" + rs.getString("rgn_allname"));
			}
		} finally {
			// Closes result set, statement, then connection, ignoring close errors so each later
			// close still runs.
			if(rs!=null){
				try {
					rs.close();
				} catch (Exception e2) {

				}				
			}
			
			if(pstmt!=null){
				try {
					pstmt.close();
				} catch (Exception e2) {

				}				
			}
			
			
			if(con!=null){
				try {
					con.close();
				} catch (Exception e2) {

				}				
			}
		}
		db = GetDatabase("hessian");
		con=null;
		pstmt=null;
		rs=null;
		try {
			con = db.getConnection();
			
			pstmt=con.prepareStatement("select * from FUNCTION ");
			rs=pstmt.executeQuery();
			while(rs.next()){
				
				System.out.println(rs.getString("NAME") + "=" + rs.getString("CODE"));
			}
		} finally {
			if(rs!=null){
				try {
					rs.close();
				} catch (Exception e2) {

				}				
			}
			
			if(pstmt!=null){
				try {
					pstmt.close();
				} catch (Exception e2) {

				}				
			}
			
			
			if(con!=null){
				try {
					con.close();
				} catch (Exception e2) {

				}				
			}
		}
		
		
	}

}
