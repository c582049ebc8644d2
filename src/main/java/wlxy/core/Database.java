/*
 * Keeps a process-wide registry from names to Database entries, built once from a db.xml document.
 * Each DataSource element describes either a JNDI data source, when it has no driver child, or a
 * driver, URL, user and password, optionally with a pool element, and is registered under its name
 * attribute and each alias. The static accessors look up fixed or derived names, and getConnection
 * then opens a connection in the way the entry was built. init must run before any lookup, or
 * lookups return null.
 */
package wlxy.core;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import wlxy.exp.WLXYError;

public class Database implements Constants {

	/**
	 * Null until the first init call; later init calls leave it unchanged.
	 */
	private static Hashtable<String, Database> htDb = null;

	private DataSource ds = null;

	private String jdbcDriver = null;

	private String dbURL = null;

	private String dbuser = null;

	private String dbpasswd = null;

	private boolean usePool = false;

	private int minConns = 1;

	private int maxConns = 3;

	/**
	 * Returns null for a null or empty name, before init, or for an unknown name; matching is
	 * case-sensitive.
	 */
	public static final Database GetDatabase(String dsName) {
		if (dsName == null || dsName.length() == 0) {
			return null;
		}
		if (htDb == null) {
			return null;
		}
		return htDb.get(dsName);
	}

	public static final Database GetDatabase() {
		return GetDatabase("wlxy");
	}

	public static final Database GetSyncDatebase() {
		return GetDatabase("sync");
	}

	public static final Database GetHessianDatebase() {
		return GetDatabase("hessian");
	}

	public static final Database GetDnsDatebase() {
		return GetDatabase("dns");
	}

	/**
	 * The department code itself is the data source name; GetBbsDeptDatabase appends "_bbs", so
	 * code "d01" looks up "d01_bbs".
	 */
	public static final Database GetDeptDatebase(String deptCode) {
		return GetDatabase(deptCode);
	}

	public static final Database GetBbsDeptDatabase(String deptCode) {
		return GetDatabase(deptCode + "_bbs");
	}

	private Database(DataSource dataSource) {
		ds = dataSource;
	}

	private Database(String driver, String _url, String _user, String _pwd, int min, int max) {
		jdbcDriver = driver;
		dbURL = _url;
		dbuser = _user;
		dbpasswd = _pwd;
		usePool = true;
		minConns = min;
		maxConns = max;
	}

	private Database(String driver, String _url, String _user, String _pwd) {
		jdbcDriver = driver;
		dbURL = _url;
		dbuser = _user;
		dbpasswd = _pwd;
	}

	/**
	 * JNDI entries hand out their DataSource's connections, entries built with a pool element go
	 * to getPooledConnection, which throws SQLException, and the rest open a new DriverManager
	 * connection per call that the caller must close.
	 */
	public Connection getConnection() throws Exception {
		if (ds != null) {
			return ds.getConnection();
		}
		if (usePool) {
			return getPooledConnection();
		}
		Class.forName(jdbcDriver);
		return DriverManager.getConnection(dbURL, dbuser, dbpasswd);
	}

	private Connection getPooledConnection() throws java.sql.SQLException {
		throw new SQLException("暂时不支持Mysql数据链接池!");
	}

	public static void init_test() throws Exception {
		java.io.FileInputStream fis = new java.io.FileInputStream("D:\\Workspaces\\NewWLXY\\webroot\\WEB-INF\\db.xml");

		try {
			init(fis);
		} finally {
			fis.close();
		}
	}

	/**
	 * Synchronized on the class and guarded by the null check, so only the first call parses;
	 * later calls return 1 without reading. Returns 0 if any DataSource failed or any name
	 * clashed, while still registering the others.
	 */
	public static int init(java.io.InputStream in) throws Exception {
		int rc = 1;
		synchronized (Database.class) {
			if (htDb == null) {
				SAXBuilder builder = new SAXBuilder();
				// 禁止解析外部实体
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = builder.build(in);
				htDb = new Hashtable<String, Database>();
				List lsConfig = doc.getRootElement().getChildren("DataSource");
				for (int i = 0; i < lsConfig.size(); i++) {
					try {
						if (init((Element) lsConfig.get(i)) == 0) {
							rc = 0;
						}
					} catch (Exception e) {
						e.printStackTrace();
						rc = 0;
					}
				}
			}
		}
		return rc;
	}

	/**
	 * Throws WLXYError for an element not named DataSource; a failed JNDI lookup propagates to the
	 * caller, which prints it and sets 0.
	 */
	private static int init(Element eleConfig) throws Exception {
		int rc = 1;
		if (!eleConfig.getName().equals("DataSource"))
			throw new WLXYError("配置文 件没有DataSource节点");
		List lsAlias = eleConfig.getChildren("alias");

		String driver = eleConfig.getChildText("driver");
		String url = eleConfig.getChildText("url");
		String user = eleConfig.getChildText("user");
		String password = eleConfig.getChildText("password");
		String dsName = eleConfig.getAttributeValue("name");

		Database db = null;

		if (driver == null) {
			javax.naming.Context ctx = new InitialContext();
			DataSource ds = (DataSource) ctx.lookup("java:comp/env/jdbc/" + dsName);
			db = new Database(ds);
		} else {
			Element elePool = eleConfig.getChild("pool");
			if (elePool != null) {
				// Defaults used when an attribute is missing or not a number, since parseInt on
				// either throws and the catch keeps the default.
				int min = 2;
				int max = 10;
				try {
					min = Integer.parseInt(elePool.getAttributeValue("min"));
				} catch (Throwable t) {
				}
				try {
					max = Integer.parseInt(elePool.getAttributeValue("max"));
				} catch (Throwable t) {
				}
				db = new Database(driver, url, user, password, min, max);
			} else {
				db = new Database(driver, url, user, password);
			}
		}
		// 依次注册主名称及所有别名
		for (int i = 0; i <= lsAlias.size(); i++) {
			if (htDb.get(dsName) != null) {
				rc = 0;
			} else {
				htDb.put(dsName, db);
			}
			if (i < lsAlias.size()) {
				dsName = ((Element) lsAlias.get(i)).getText();
			}
		}
		return rc;
	}

	public static void Close() {
		if (htDb == null || htDb.isEmpty()) {
			return;
		}
		Enumeration<Database> enum_dbs = htDb.elements();
		while (enum_dbs.hasMoreElements()) {
			Database database = enum_dbs.nextElement();
		}

	}
	/**
	 * Manual check: loads a local db.xml, queries the "wlxy" source and prints region rows. Result
	 * set, statement and connection are closed in that order, each in its own try, so one failing
	 * close does not skip the others.
	 */
	public static void main(String[] args) throws Exception{
		FileInputStream fis = new FileInputStream("E:\\wlxy\\BackEnd\\webroot\\WEB-INF\\db.xml");
		init(fis);
		Database db = GetDatabase("wlxy");
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
		    con = db.getConnection();
		    pstmt = con.prepareStatement("select RGN_ID,RGN_ALLNAME from PUB_REGION where rgn_id<20");
		    rs = pstmt.executeQuery();
		    
		    while(rs.next()) {
		    	System.out.println(rs.getString("rgn_id")+"="+rs.getString("rgn_allname"));
		    }
		} finally{	
		    
			if (rs!=null){
				try{
					rs.close();
				}catch(Exception ex2){
					
				}
			}
			if (pstmt!=null){
				try{
					pstmt.close();
				}catch(Exception ex2){
					
				}
			}
			if (con!=null){
				try{
					con.close();
				}catch(Exception ex2){
					
				}
			}
		}
	}
}
