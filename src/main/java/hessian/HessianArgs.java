package hessian;

/**
 * hessian 接口参数定义，用来规定参数名称
 *
 */
public class HessianArgs {
	/** 表头参数名称 */
	public static final String headername="header";
	
	/** 表格参数名称 */
	public static final String formname="form";
	
	/** 结果中状态信息属性 */
	public static final String statusname="status";
	
	/** 结果中执行结果的属性 */
	public static final String rjson="info";
	
	/** 配置文件来源类型 xml */
	public static final String configtypexml="xml";

	/** 配置文件来源类型 db */
	public static final String configtypedb="db";
}
