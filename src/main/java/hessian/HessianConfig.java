/*
 * Holds the process-wide table that maps a "project_module_function" key to the class name of the
 * handler serving it. init fills the table once, from either an XML file or a database query.
 * getClassPath then reads it for each request, and getKey builds the same key string without a
 * lookup. Entries missing any of the four parts are skipped, and a later entry with the same key
 * replaces the earlier one.
 */
package hessian;

import hessian.bean.Header;
import hessian.jado.FUNCTIONDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import wlxy.Pub;
import wlxy.core.Database;

/**
 * hessian 配置文件读取
 *
 */
public class HessianConfig {
	/**
	 * Set by the first init call whatever the type, so every later call loads nothing.
	 */
	private boolean init=false;
	
	/** 配置文件来源 */
	private String type=HessianArgs.configtypexml;
	public String getType() {
		return type;
	}
	
	/**
	 * Key is project_module_function, value is a fully qualified class name.
	 */
	private Map<String, String> models;
	
	private static HessianConfig uniqueInstance;

	private HessianConfig() {
		models=new HashMap<String, String>();
	}

	public static synchronized HessianConfig getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new HessianConfig();
		}
		return uniqueInstance;
	}

	/**
	 * A type other than xml or db loads nothing yet still marks the table as initialised, and the
	 * method always returns true.
	 */
	public synchronized boolean init(String type,String filename) {
		if(!this.init){
			if(type.equals(HessianArgs.configtypexml)){
				this.type=HessianArgs.configtypexml;
				initXml(filename);
			}else if(type.equals(HessianArgs.configtypedb)){
				this.type=HessianArgs.configtypedb;
				initDb();
			}
		}
		this.init=true;
		return this.init;
	}
	
	private synchronized void initDb(){
		System.out.println("read Hessian db Config");
		Connection con=null;
		try {
			con=Database.GetHessianDatebase().getConnection();
			FUNCTIONDAO dao=new FUNCTIONDAO();
			// Each row is read as a map with CLASSPATH, PCODE, MCODE and FCODE columns.
			List ls=dao.getHessianClasspath(con);
			Iterator iterator = ls.iterator();
			while (iterator.hasNext()) {
				Map m=(Map)iterator.next();
				String classfile=(String)m.get("CLASSPATH");
			    String project=(String)m.get("PCODE");
			    String module=(String)m.get("MCODE");
			    String function=(String)m.get("FCODE");
			    if (Pub.notEmpty(project)&&Pub.notEmpty(module)&&Pub.notEmpty(function)&&Pub.notEmpty(classfile)){
			    	String key=new StringBuilder(project).append("_").append(module).append("_").append(function).toString();
			    	System.out.println(new StringBuilder("put Hessian Service key :").append(key).append(" classpath : ").append(classfile));
			    	models.put(key, classfile);
			    }
			}
		} catch (Exception e) {
			// Any failure stops the scan, and entries already put stay in the table.
			System.out.println("read Hessian db Config error!");
			e.printStackTrace();
		}finally{
			// The connection is closed whether or not the read succeeded.
			if(con!=null){
				try {
					con.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private synchronized void initXml(String filename){
		System.out.println(new StringBuilder("read Hessian Config file ").append(filename));
		SAXReader reader = new SAXReader();
		try {
			Document document = reader.read(filename);
			// Each content/class element gives project, module and function as attributes and the
			// class name as its text; for example project="p" module="m" function="f" yields key
			// p_m_f.
			List projects = document.selectNodes("content/class");
			Iterator it = projects.iterator();
			while (it.hasNext()) {
					Element elm = (Element) it.next();
					String project = elm.attributeValue("project");
					String module = elm.attributeValue("module");
					String function = elm.attributeValue("function");
					String classfile=elm.getText();
				    if (Pub.notEmpty(project)&&Pub.notEmpty(module)&&Pub.notEmpty(function)&&Pub.notEmpty(classfile)){
				    	String key=new StringBuilder(project).append("_").append(module).append("_").append(function).toString();
				    	System.out.println(new StringBuilder("put Hessian Service key :").append(key).append(" classpath : ").append(classfile));
				    	models.put(key, classfile);
				    }
			}
		} catch (DocumentException e) {
			// A parse failure is only logged, leaving the table without the file's entries.
			System.out.println(new StringBuilder("read Hessian Config file ").append(filename).append(" error!"));
			e.printStackTrace();
		}	
	}
	
	/**
	 * 根据表头取得类路径
	 * @param header 表头
	 * @return 类路径
	 */
	public  String getClassPath(Header header){
		// A null project, module or function is appended as the text null, giving a key such as
		// null_m_f.
		String classkey=new StringBuilder(String.valueOf(header.getProject())).append("_").append(header.getModule()).append("_").append(header.getFunction()).toString();
		return models.get(classkey);
	}
	
	public  String getKey(Header header){
		return new StringBuilder(String.valueOf(header.getProject())).append("_").append(header.getModule()).append("_").append(header.getFunction()).toString();
	}
}
