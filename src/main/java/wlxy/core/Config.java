/*
 * A servlet whose init(), called by the container at startup, loads the application's settings
 * into public static fields that the rest of the program reads directly. It configures log4j,
 * reads a UTF-8 properties file from WEB-INF, hands the Hessian code and URL to the HessianClient
 * singleton, builds the Database registry from db.xml, sets up the remote cache and, only when a
 * valid Solr URL was read, starts the index scheduler. Recognised keys go to dedicated fields, and
 * every other non-blank key goes into a private table that GetConfig and PutProperty share. The
 * order matters because init_hessian_client, init_cache and the scheduler check all read fields
 * that init_config sets.
 */
package wlxy.core;

import hessian.HessianClient;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServlet;

import nps.index.IndexScheduler;
import nps.util.DefaultLog;
import nps.util.Utils;

import org.apache.log4j.PropertyConfigurator;
import org.quartz.Scheduler;

import wlxy.Pub;
import wlxy.core.cache.CacheArgs;
import wlxy.core.cache.impl.XMemCachedImpl;

public class Config extends HttpServlet implements Constants {

	/**
	 * Real filesystem path of the web application root, taken from the servlet context in init();
	 * null until then.
	 */
	public static String WEB_ROOT = null;

	/**
	 * Base for working files; the OUTPATH_* fields, ARTICLE_TEMP and AWSTATS_DIR are rebuilt from
	 * it at the end of init_config, so a configured root ending in "/" gives OUTPATH_INDEX as that
	 * root plus "index/".
	 */
	public static String TEMP_ROOTPATH = "d:/temp/test/";

	public static String OUTPATH_ARTICLE_CLASS = TEMP_ROOTPATH + "classes/";

	/**
	 * Starts as a context-relative path and is replaced in init_config by its real filesystem path
	 * with a trailing slash; USER_DIR is handled the same way.
	 */
	public static String RESOURCE_DIR = "/res/";

	/**
	 * Appended to the web root's real path in init_log4j.
	 */
	public static String LOG4J_CONFIG = "/WEB-INF/log4j.conf";

	public static String USER_DIR = "/userdir/";

	public static String QUARTZ_CONFIG = "/WEB-INF/quartz.properties";

	public static String OUTPATH_ATTACH = TEMP_ROOTPATH + "attach/";

	public static String ARTICLE_TEMP = TEMP_ROOTPATH + "clobs/";

	public static String OUTPATH_BUILDTASK = TEMP_ROOTPATH + "build/";

	public static String OUTPATH_FTPTASK = TEMP_ROOTPATH + "ftp/";

	public static String OUTPATH_TEMPLATE = TEMP_ROOTPATH + "template/";

	public static String OUTPATH_INDEX = TEMP_ROOTPATH + "index/";
	
	/**
	 * Stays null unless the SOLR key holds a string that java.net.URL accepts, and init() starts
	 * the index scheduler only when it is non-null.
	 */
	public static String SOLR_URL = null;

	public static String AWSTATS_DIR = TEMP_ROOTPATH + "awstats/";

	/**
	 * Defaults to true; a CACHE key turns it off unless its value is TRUE in any letter case.
	 */
	public static boolean CACHE = true;

	public static Locale LOCALE = DEFAULT_LOCALE;
	
	public static boolean WORKFLOW_NOTIFY = true;
	
	//企业名称
	public static String CORP_NAME;
	
	//系统名称 
	public static String SYS_NAME;
	
	//版权信息
	public static String COPYRIGHT;
	
	//联系电话
	public static String PHONE;
	
	//网址
	public static String SITE;
	
	/**
	 * memcached 服务器使用状态
	 */
	public static boolean MEMCACHED = false;
	
	/**
	 * memcached 服务器地址列表
	 */
	public static String[] MEMCACHED_SERVERS;
	
	/**
	 * memcached 服务器权重
	 */
	public static int[] MEMCACHED_WEIGHTS;
	
	/**
	 * Passed with HESSIAN_SERVICE_URL to HessianClient in init_hessian_client; both stay empty if
	 * the file omits them.
	 */
	public static String HESSIAN_CLIENT_CODE = "";
	
	public static String HESSIAN_SERVICE_URL = "";
	
	/**
	 * 保存读取的其他属性
	 */
	private static Hashtable other_config = new Hashtable();
	
	public static Scheduler QUARTZ_SCHED = null;

	/**
	 * Startup for use outside a servlet container: configures log4j, the web root and the two
	 * directories from fixed local paths and builds the Database registry from a file stream.
	 */
	public void init_test() throws Exception {
		PropertyConfigurator.configure("D:/home/NPS/conf/log4j.conf");
		java.io.InputStream db_in = null;
		java.io.InputStream custom_in = null;
		try {
			WEB_ROOT = "d:/home/NPS/web/";
			db_in = new FileInputStream("D:/home/NPS/conf/db.xml");
			Database.init(db_in);
			RESOURCE_DIR = "d:/home/nps/web/res/";
			USER_DIR = "d:/home/nps/web/userdir/";
			ResolveDirs();
		} finally {
			if (db_in != null) {
				try {
					db_in.close();
				} catch (Exception e2) {
				}
			}
			if (custom_in != null) {
				try {
					custom_in.close();
				} catch (Exception e2) {
				}
			}
		}
	}

	/**
	 * Fixed order: log4j first, then settings, then the parts that read them, and the cache and
	 * scheduler last.
	 */
	public void init() {
		System.out.println("Loading NPS application...");
		WEB_ROOT = getServletContext().getRealPath("/");
		init_log4j();
		init_config();
		init_hessian_client();
		init_db();
		ResolveDirs();

		init_cache();
		
		// SOLR_URL is only set by init_config, so the scheduler starts only after a URL was
		// configured and parsed.
		if (SOLR_URL != null) {
			IndexScheduler schd = IndexScheduler.GetScheduler();
			schd.start();
		}

		System.out.println();
		System.out.println();
		System.out.println();
		System.out.println(" System startup on " + Utils.FormateDate(new Date(), "EEEE MMM dd HH:mm:ss yyyy"));
		System.out.println("Please visit website to check for update");
		System.out.println();
		System.out.println();
		System.out.println();
	}

	/**
	 * Reads fields that init_config fills, so it has to run after it.
	 */
	private void init_hessian_client(){
		HessianClient client = HessianClient.getInstance();
		client.init(HESSIAN_CLIENT_CODE, HESSIAN_SERVICE_URL);
	}
	
	/**
	 * With MEMCACHED on, the client is given the server list and weights, then a write and read of
	 * a fixed key checks the round trip; the outcome is only printed and never stops startup.
	 */
	private void init_cache() {
		if (MEMCACHED) {
			System.out.println("Use Remote Cache!");
			boolean flag = XMemCachedImpl.getInstance().initialize(MEMCACHED_SERVERS, MEMCACHED_WEIGHTS);
			//测试远程缓存是否可用,并给出相应的提示
			if (flag) {
				System.out.println("Remote Cache Testing!");
				XMemCachedImpl.getInstance().set("test", CacheArgs.XMEMCACHED_EXPIRE, "hello world!");
				String val = (String) XMemCachedImpl.getInstance().get("test");
				if (val!=null && "hello world!".equals(val)) {
					System.out.println("Remote Cache Tested Success!");
				} else {
					System.out.println("Remote Cache Tested failed!");
				}
			} else {
				System.out.println("Remote Cache initialize error!");
			}
		} else {
			System.out.println("Use Local Cache!");
		}
	}	
	
	/**
	 * Properties are read through a UTF-8 reader so non-ASCII values such as CORP_NAME load
	 * intact, since Properties.load on a raw stream assumes ISO-8859-1.
	 */
	private void init_config() {
		// 加载系统配置信息
		
		InputStream in = null;

		try {
			in = getServletContext().getResourceAsStream("/WEB-INF/wlxy.conf");

			if (in == null) {
				System.out.println("configure file is null:/WEB-INF/wlxy.conf");
			}
			Properties p = new Properties();
			InputStreamReader isr = new InputStreamReader(in, "UTF-8");
			p.load(isr);

			Enumeration pns = p.propertyNames();
			while (pns.hasMoreElements()) {
				String pn = (String) pns.nextElement();
				String value = p.getProperty(pn);
				// Blank or whitespace-only values are skipped, leaving the field at its default
				// instead of clearing it.
				if (value == null) {
					continue;
				}
				value = value.trim();
				if (value.length() == 0) {
					continue;
				}
				// Key names match in any letter case; the trailing slash lets the subpaths below
				// be joined by plain concatenation.
				if (pn.equalsIgnoreCase("TEMP_ROOTPATH")) {
					TEMP_ROOTPATH = Utils.FixPath(value);
					if (!TEMP_ROOTPATH.endsWith("/")) {
						TEMP_ROOTPATH += "/";
					}
				} else if (pn.equalsIgnoreCase("CACHE")) {
					CACHE = value.equalsIgnoreCase("TRUE");
				} else if (pn.equalsIgnoreCase("LOCALE")) {
					LOCALE = Utils.GetLocale(value);
				} else if (pn.equalsIgnoreCase("SOLR")) {
					SOLR_URL = value;
					// The URL object is built only to test the syntax; a malformed value resets
					// SOLR_URL to null.
					try {
						@SuppressWarnings("unused")
						URL throwex = new URL(value);
					} catch (Exception e2) {
						System.out.println("Invalid SOLR URL:" + value + " detected,set to null\r\n");
						SOLR_URL = null;
					}
				} else if (pn.equalsIgnoreCase("WORKFLOW_NOTIFY")) {
					WORKFLOW_NOTIFY = value.equalsIgnoreCase("TRUE");
				} else if (pn.equalsIgnoreCase("CORP_NAME")) {
					CORP_NAME = value;
				} else if (pn.equalsIgnoreCase("SYS_NAME")) {
					SYS_NAME = value;
				} else if (pn.equalsIgnoreCase("COPYRIGHT")) {
					COPYRIGHT = value;
				} else if (pn.equalsIgnoreCase("PHONE")) {
					PHONE = value;
				} else if (pn.equalsIgnoreCase("SITE")) {
					SITE = value;
				} else if (pn.equalsIgnoreCase("MEMCACHED")) {
					// Any value other than true, in any letter case, turns the remote cache off.
					MEMCACHED = "true".equalsIgnoreCase(value);
					if (MEMCACHED) {
						System.out.println("Memcached服务器使用状态:开启!");
					} else {
						System.out.println("Memcached服务器使用状态:关闭!");
					}
				} else if (pn.equalsIgnoreCase("MEMCACHED_SERVERS")) {
					if (Pub.notEmpty(value)) {
						// Split on commas; the array is passed with MEMCACHED_WEIGHTS to
						// XMemCachedImpl.initialize in init_cache.
						MEMCACHED_SERVERS = Pub.tokenToStringArray(value, ',');
						for (int i=0; i<MEMCACHED_SERVERS.length; i++) {
							System.out.println("MEMCACHED_SERVERS[" + i + "]:" + MEMCACHED_SERVERS[i]);
						}
					}
				} else if (pn.equalsIgnoreCase("MEMCACHED_WEIGHTS")) {
					if (Pub.notEmpty(value)) {
						String[] tmps = Pub.tokenToStringArray(value, ',');
						if (tmps !=null && tmps.length>0) {
							MEMCACHED_WEIGHTS = new int[tmps.length];
							for (int i=0; i<tmps.length; i++) {
								// A token that is not an integer throws NumberFormatException,
								// caught by the outer handler, which ends the loop so keys not yet
								// reached keep their defaults.
								MEMCACHED_WEIGHTS[i] = Integer.parseInt(tmps[i]);
							}
						}
						for (int i=0; i<MEMCACHED_WEIGHTS.length; i++) {
							System.out.println("MEMCACHED_WEIGHTS[" + i + "]:" + MEMCACHED_WEIGHTS[i]);
						}
					}
				}  else if (pn.equalsIgnoreCase("HESSIAN_CLIENT_CODE")) {
					HESSIAN_CLIENT_CODE = value;
				} else if (pn.equalsIgnoreCase("HESSIAN_SERVICE_URL")) {
					HESSIAN_SERVICE_URL = value;
				} else {
					// Keys are stored as written, so GetConfig finds them only under the same
					// letter case.
					if(other_config.containsKey(pn)){
						other_config.remove(pn);
					}
					other_config.put(pn, value);
				}
			}
		} catch (Exception e) {
			// Failures are only printed; startup continues with defaults plus whatever keys were
			// read before the error.
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e2) {
				}
			}
		}
		// Runs even if reading the file failed, turning the context-relative directories into real
		// paths ending in "/".
		RESOURCE_DIR = getServletContext().getRealPath(RESOURCE_DIR);
		if (!RESOURCE_DIR.endsWith("/")) {
			RESOURCE_DIR += "/";
		}
		USER_DIR = getServletContext().getRealPath(USER_DIR);
		if (!USER_DIR.endsWith("/")) {
			USER_DIR += "/";
		}
		// Recomputed here because the static initialisers used the default TEMP_ROOTPATH before
		// the file could change it.
		OUTPATH_ARTICLE_CLASS = TEMP_ROOTPATH + "classes/";
		ARTICLE_TEMP = TEMP_ROOTPATH + "clobs/";
		OUTPATH_ATTACH = TEMP_ROOTPATH + "attach/";
		OUTPATH_BUILDTASK = TEMP_ROOTPATH + "build/";
		OUTPATH_FTPTASK = TEMP_ROOTPATH + "ftp/";
		OUTPATH_TEMPLATE = TEMP_ROOTPATH + "template/";
		OUTPATH_INDEX = TEMP_ROOTPATH + "index/";

		AWSTATS_DIR = TEMP_ROOTPATH + "awstats/";
	}

	private void init_log4j() {
		System.out.println("Initializing log4j...");
		PropertyConfigurator.configure(getServletContext().getRealPath("/") + LOG4J_CONFIG);
	}

	/**
	 * db.xml is opened twice because each init consumes its stream; errors are logged and
	 * swallowed, so startup goes on without databases.
	 */
	private void init_db() {
		System.out.println("Initializing db configuration...");
		InputStream in = null;
		try {
			in = getServletContext().getResourceAsStream("/WEB-INF/db.xml");
			Database.init(in);
			in.close();
			
			// 初始化tomcat数据库连接池
			in = getServletContext().getResourceAsStream("/WEB-INF/db.xml");
			TomcatJdbcPoolDatabase.init(in);
		} catch (Exception ex) {
			DefaultLog.error_noexception("Error:/WEB-INF/db.xml");
			DefaultLog.error_noexception(ex);
			ex.printStackTrace();
		}finally{
			if (in!=null){
				try{
					in.close();
				}catch(Exception ex2){
					
				}
			}
		}
	}

	private void ResolveDirs() {
	}

	/**
	 * Named keys match in any case and return the current field as text (CACHE false gives
	 * "false"); other keys are looked up case-sensitively in the shared table, with null when
	 * absent.
	 */
	public static String GetConfig(String key) {
		if (key.equalsIgnoreCase("WEB_ROOT")) {
			return WEB_ROOT;
		}
		if (key.equalsIgnoreCase("TEMP_ROOTPATH")) {
			return TEMP_ROOTPATH;
		}
		if (key.equalsIgnoreCase("CACHE")) {
			return String.valueOf(CACHE);
		}
		if (key.equalsIgnoreCase("LOCALE")) {
			return LOCALE.toString();
		}
		if (key.equalsIgnoreCase("WORKFLOW_NOTIFY")) {
			return String.valueOf(WORKFLOW_NOTIFY);
		}
		if (other_config ==null || other_config.isEmpty()){
			return null;
		}
		return (String)other_config.get(key);
	}
	
	/**
	 * Adds or replaces an entry in the table GetConfig reads; a key like CACHE is stored but never
	 * returned, because GetConfig answers the named keys first.
	 */
	public static void PutProperty(String key,String value){
		other_config.put(key, value);
	}
}
