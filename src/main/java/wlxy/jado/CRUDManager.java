/*
 * Generic table access layer: each public method either clears the shared bean field or takes the
 * caller's bean, then calls initBeanInfo to stamp it with the table, primary key and column prefix
 * and wrap it in a fresh Dbdao. It then attaches filter and sort terms to the bean and hands it to
 * a Dbdao operation. The bean type is found by reflection on the subclass's generic superclass, so
 * only subclasses that fix T can have beans created for them. Map-based searches read the table's
 * columns and their java.sql.Types codes through getColumn, and turn each matching map entry into
 * a term chosen by the column type and the shape of the value. Because bean and md are instance
 * fields replaced on every call, one manager holds only the state of its most recent operation.
 */
package wlxy.jado;

import com.jado.Enum.FieldTypeEnum;
import com.jado.Enum.SortEnum;
import com.jado.Enum.TermEnum;
import com.jado.JadoException;
import com.jado.MysqlDbUtils_DAO;
import com.jado.bean.AbsTermBean;
import com.jado.bean.SortBean;
import com.jado.bean.TermBean;
import com.jado.dao.Dbdao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import wlxy.Pub;
import wlxy.WLXYLog;
import wlxy.core.Database;

/**
 * 对数据库的一些增删改查操作
 */
public class CRUDManager<T extends BaseBean> {

	/**
	 * Table name stamped onto every bean by initBeanInfo and also used directly by the query in
	 * getColumn.
	 */
	private String table;
	private String primary_key;
	/**
	 * Column prefix handed to each bean through setColumPrefix.
	 */
	private String prefix;
	/**
	 * Bean of the latest operation. Most methods reset it to null so initBeanInfo builds a fresh
	 * instance, while insert, modfiy and del(Connection, T) install the caller's object instead.
	 */
	protected T bean;
	/**
	 * Dbdao wrapping bean. initBeanInfo rebuilds it on each call, so within a method it must not
	 * be used before that call.
	 */
	protected Dbdao md;
	public T getBean() {
		return bean;
	}
	public void setBean(T bean) {
		this.bean = bean;
	}

	/**
	 * Leaves table, primary key and prefix null, so initBeanInfo stamps nulls onto every bean.
	 */
	public CRUDManager() {
	}

	public CRUDManager(String table, String primary_key, String prefix) {
		this.table = table;
		this.primary_key = primary_key;
		this.prefix = prefix;
	}

	/**
	 * Stores the caller's bean and clears its id before the insert. It then reads the generated
	 * key back with getAutoIncr on the same connection and writes it into the bean; the returned
	 * object is the argument itself.
	 */
	public T insert(Connection con, T bean) throws JadoException {
		this.bean = bean;
		initBeanInfo();
		this.bean.setPropertyfield(true);
		this.bean.setId(null);
		md.insert(con);
		bean.setId(md.getAutoIncr(con));
		return this.bean;
	}

	/**
	 * Updates with the caller's object. setPropertyfield(true) is applied before initBeanInfo, so
	 * the Dbdao built there wraps the bean in that state.
	 */
	public T modfiy(Connection con, T obj) throws JadoException {
		bean = obj;
		bean.setPropertyfield(true);
		initBeanInfo();
		md.update(con);
		return bean;
	}

	/**
	 * Deletes by primary key: a fresh bean created through reflection gets only its id set before
	 * md.delete.
	 */
	public void del(Connection con, Integer id) throws JadoException {
		bean = null;
		this.initBeanInfo();
		bean.setId(id);
		md.delete(con);
	}

	public void del(Connection con, T obj) throws JadoException {
		bean = obj;
		this.initBeanInfo();
		md.delete(con);
	}

	/**
	 * Ignores the manager's table and runs a fixed DELETE, binding deptid and pageid to the two
	 * placeholders in that order.
	 */
	public void del(Connection con, Integer deptid, Integer pageid)
			throws JadoException {
		String sql = "DELETE FROM PORTAL_DEPTSTYLE WHERE PDS_DEPTID=? AND PDS_PAGEID=?";
		MysqlDbUtils_DAO dao = new MysqlDbUtils_DAO();
		dao.Execute_Sql(con, sql, new Object[] { deptid, pageid });
	}

	/**
	 * ids goes as one string into an IN term on "id", for example "3,7,9". An empty string returns
	 * before any bean is built or any row is deleted.
	 */
	public void del(Connection con, String ids) throws JadoException {
		if (Pub.isEmpty(ids))
			return;
		bean = null;
		this.initBeanInfo();
		bean.addTerm(new TermBean("id", ids, FieldTypeEnum.STRING, TermEnum.IN));
		md.delete(con);
	}

	/**
	 * Builds delete conditions from param by the same rules as gets. An empty map returns after
	 * initBeanInfo but before md.delete, so nothing is removed.
	 */
	public void del(Connection con, Map<String, Object> param)
			throws JadoException, SQLException {
		String searchColumn;// 字段名称
		String searchType;// 字段类型
		String searchValue;// 搜索的值
		String searchValue_last;
		String searchValue_first;
		int commaNum;
		bean = null;
		this.initBeanInfo();
		if (Pub.isEmpty(param)) {
			return;
		}
		// Each column entry's name is the column name after its first underscore, in lower case;
		// that is the key looked up in param.
		List<Map<String, String>> column = this.getColumn(con);
		for (Map<String, String> map : column) {
			searchColumn = map.get("name");
			searchType = map.get("type");
			// String.valueOf turns a missing entry into the text "null", so the containsKey test
			// on the next line is what skips columns the caller did not name. A key mapped to null
			// still yields the text "null".
			searchValue = String.valueOf(param.get(map.get("name")));
			if (!param.containsKey(searchColumn) || Pub.isEmpty(searchValue))
				continue;
			// The first and last characters decide between LIKE and equality: "%abc%" becomes
			// LIKE, while "abc%" becomes EQUAL because both ends must be %.
			searchValue_last = searchValue.charAt(searchValue.length() - 1)
					+ "";
			searchValue_first = searchValue.charAt(0) + "";
			commaNum = searchValue.indexOf(",");
			// Type codes are java.sql.Types values: 4 INTEGER, 12 VARCHAR, 93 TIMESTAMP. Columns
			// of any other type add no term.
			if (searchType.equals("4")) {
				// Any comma turns an integer value into an IN list, so "2,5" becomes IN and "5"
				// becomes EQUAL.
				if (commaNum > -1) {
					bean.addTerm(new TermBean(searchColumn, searchValue,
							FieldTypeEnum.INTEGER, TermEnum.IN));
				} else {
					bean.addTerm(new TermBean(searchColumn, searchValue,
							FieldTypeEnum.INTEGER, TermEnum.EQUAL));
				}
			} else if (searchType.equals("12")) {
				if (searchValue_first.equals("%")
						&& searchValue_last.equals("%")) {
					bean.addTerm(new TermBean(searchColumn, searchValue,
							FieldTypeEnum.STRING, TermEnum.LIKE));
				} else {
					bean.addTerm(new TermBean(searchColumn, searchValue,
							FieldTypeEnum.STRING, TermEnum.EQUAL));
				}
			} else if (searchType.equals("93")) {
				// A value containing > or < is parsed as a JSON object whose keys are operators.
				// For example, {">":a,"<":b} adds GREATER a and LESS b as separate terms.
				if (searchValue.indexOf(">") > -1
						|| searchValue.indexOf("<") > -1) {
					Map<String, Object> map_time = JSONObject
							.fromObject(searchValue);
					if (map_time.get(">") != null) {
						bean.addTerm(new TermBean(searchColumn, map_time
								.get(">"), FieldTypeEnum.TIMESTAMP,
								TermEnum.GREATER));
					}
					if (map_time.get("<") != null) {
						bean.addTerm(new TermBean(searchColumn, map_time
								.get("<"), FieldTypeEnum.TIMESTAMP,
								TermEnum.LESS));
					}
					// A ">=" key adds one OR group of two terms: the TIMESTAMP is GREATER than the
					// value, or the column is LIKE %value%, so the bound can also match as a
					// substring.
					if (map_time.get(">=") != null) {
						List<AbsTermBean> beans = new ArrayList<AbsTermBean>();
						beans.add(new TermBean(searchColumn, map_time.get(">="),
								FieldTypeEnum.TIMESTAMP, TermEnum.GREATER));
						beans.add(new TermBean(searchColumn, "%"
								+ map_time.get(">=") + "%",
								FieldTypeEnum.STRING, TermEnum.LIKE));
						bean.addORTerm(beans);
					}
					// The "<=" key mirrors ">=": a TIMESTAMP LESS term OR'd with a LIKE %value%
					// term.
					if (map_time.get("<=") != null) {
						List<AbsTermBean> beans = new ArrayList<AbsTermBean>();
						beans.add(new TermBean(searchColumn, map_time.get("<="),
								FieldTypeEnum.TIMESTAMP, TermEnum.LESS));
						beans.add(new TermBean(searchColumn, "%"
								+ map_time.get("<=") + "%",
								FieldTypeEnum.STRING, TermEnum.LIKE));
						bean.addORTerm(beans);
					}
				} else {
					// Without operator characters, a timestamp value is matched as text LIKE when
					// wrapped in %, otherwise as a TIMESTAMP EQUAL.
					if (searchValue_first.equals("%")
							&& searchValue_last.equals("%")) {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.STRING, TermEnum.LIKE));
					} else {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.TIMESTAMP, TermEnum.EQUAL));
					}
				}
			}
		}
		md.delete(con);
	}

	/**
	 * A null id returns null without touching the database. Otherwise a fresh bean carrying only
	 * the id is read through md.get and cast to T.
	 */
	public T get(Connection con, Integer id) throws JadoException {
		if (id == null)
			return null;
		bean = null;
		this.initBeanInfo();
		bean.setId(id);
		return (T) md.get(con);
	}

	/**
	 * Counts every row of the table, since the fresh bean carries no terms.
	 */
	public int getCount(Connection con) throws JadoException {
		bean = null;
		this.initBeanInfo();
		return md.getCount(con);
	}

	/**
	 * Unfiltered, unsorted list: passes null page and size to getsByPage, which then calls
	 * md.search without paging.
	 */
	public List gets(Connection con) throws JadoException, SQLException {
		return this.getsByPage(con, null, null);
	}

	/**
	 * Runs select * on the table only to read its ResultSetMetaData. Each map holds "name" and
	 * "type", the type being the java.sql.Types code as a decimal string.
	 */
	public List<Map<String, String>> getColumn(Connection con)
			throws SQLException {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		StringBuffer sb = new StringBuffer();
		sb.append("select * from ");
		sb.append(table);
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData data = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(sb.toString());
			data = rs.getMetaData();
			int count = data.getColumnCount();
			for (int i = 1; i <= count; i++) {
				Map<String, String> map = new HashMap<String, String>();
				String colN = data.getColumnName(i);
				Integer columnType = data.getColumnType(i);
				// Drops everything up to and including the first underscore, so "PDS_DEPTID" gives
				// "deptid". A name without an underscore gives indexOf -1, so substring(0) keeps
				// the whole name, lowercased.
				String s_name = colN.substring(colN.indexOf("_") + 1)
						.toLowerCase();
				map.put("name", s_name);
				map.put("type", String.valueOf(columnType));
				list.add(map);
			}
		} catch (SQLException e) {
			// Logs the original error, then throws a new SQLException carrying the class name and
			// a fixed message.
			WLXYLog.error_noexception(e);
			throw new SQLException(this.getClass().getName()
					+ ":查询表的所有列名称出现错误");
		} finally {
			// The result set is closed before the statement; the connection stays open for the
			// caller.
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
		return list;
	}

	public List gets(Connection con, Map<String, Object> param)
			throws JadoException, SQLException {
		// Passes page 0 and size 0. Being non-null, they route to paged searching with those
		// values, in both the filtered and the empty-param paths.
		return this.gets(con, param, null, null, 0, 0);
	}

	public List gets(Connection con, Map<String, Object> param,
			Integer page, Integer size) throws JadoException, SQLException {
		return this.gets(con, param, null, null, page, size);
	}

	/**
	 * An empty param falls back to getsByPage with the same sort and paging. Otherwise terms are
	 * built per column as in the Map-based del, then sort terms are added, then the search runs.
	 */
	public List gets(Connection con, Map<String, Object> param,
			String sortfield, SortEnum sortorder, Integer page,
			Integer size) throws JadoException, SQLException {
		String searchColumn;// 字段名称
		String searchType;// 字段类型
		String searchValue;// 搜索的值
		String searchValue_last;
		String searchValue_first;
		int commaNum;
		bean = null;
		this.initBeanInfo();
		if (Pub.isEmpty(param)) {
			return this.getsByPage(con, sortfield, sortorder, page, size);
		}
		List<Map<String, String>> column = this.getColumn(con);
		for (Map<String, String> map : column) {
			searchColumn = map.get("name");
			searchType = map.get("type");
			searchValue = String.valueOf(param.get(map.get("name")));
			// Same column filter as the Map-based del, written as a positive test.
			if (param.containsKey(searchColumn) && !Pub.isEmpty(searchValue)) {
				searchValue_last = searchValue.charAt(searchValue.length() - 1)
						+ "";
				searchValue_first = searchValue.charAt(0) + "";
				commaNum = searchValue.indexOf(",");
				if (searchType.equals("4")) {
					if (commaNum > -1) {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.INTEGER, TermEnum.IN));
					} else {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.INTEGER, TermEnum.EQUAL));
					}
				} else if (searchType.equals("12")) {
					if (searchValue_first.equals("%")
							&& searchValue_last.equals("%")) {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.STRING, TermEnum.LIKE));
					} else {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.STRING, TermEnum.EQUAL));
					}
				} else if (searchType.equals("93")) {
					if (searchValue.indexOf(">") > -1
							|| searchValue.indexOf("<") > -1) {
						Map<String, Object> map_time = JSONObject
								.fromObject(searchValue);
						if (map_time.get(">") != null) {
							bean.addTerm(new TermBean(searchColumn, map_time
									.get(">"), FieldTypeEnum.TIMESTAMP,
									TermEnum.GREATER));
						}
						if (map_time.get("<") != null) {
							bean.addTerm(new TermBean(searchColumn, map_time
									.get("<"), FieldTypeEnum.TIMESTAMP,
									TermEnum.LESS));
						}
						if (map_time.get(">=") != null) {
							List<AbsTermBean> beans = new ArrayList<AbsTermBean>();
							beans.add(new TermBean(searchColumn, map_time
									.get(">="), FieldTypeEnum.TIMESTAMP,
									TermEnum.GREATER));
							beans.add(new TermBean(searchColumn, "%"
									+ map_time.get(">=") + "%",
									FieldTypeEnum.STRING, TermEnum.LIKE));
							bean.addORTerm(beans);
						}
						if (map_time.get("<=") != null) {
							List<AbsTermBean> beans = new ArrayList<AbsTermBean>();
							beans.add(new TermBean(searchColumn, map_time
									.get("<="), FieldTypeEnum.TIMESTAMP,
									TermEnum.LESS));
							beans.add(new TermBean(searchColumn, "%"
									+ map_time.get("<=") + "%",
									FieldTypeEnum.STRING, TermEnum.LIKE));
							bean.addORTerm(beans);
						}
					} else {
						if (searchValue_first.equals("%")
								&& searchValue_last.equals("%")) {
							bean.addTerm(new TermBean(searchColumn, searchValue,
									FieldTypeEnum.STRING, TermEnum.LIKE));
						} else {
							bean.addTerm(new TermBean(searchColumn, searchValue,
									FieldTypeEnum.TIMESTAMP, TermEnum.EQUAL));
						}
					}
				}
			}
		}
		// Sorting needs both field and order, and "a,b" becomes two SortBeans with the same order.
		// Since the test is indexOf > 0, a string starting with a comma is added as one field.
		if (Pub.notEmpty(sortfield) && sortorder != null) {
			if (sortfield.indexOf(",") > 0) {
				String[] sortfields = sortfield.split(",");
				for (int i = 0; i < sortfields.length; i++) {
					bean.addSort(new SortBean(sortfields[i], sortorder));
				}
			} else {
				bean.addSort(new SortBean(sortfield, sortorder));
			}
		}
		// Paging needs both page and size; if either is null, the unpaged search runs.
		if (page != null && size != null) {
			return md.search(con, page, size);
		} else {
			return md.search(con);
		}

	}
	
	/**
	 * Counts rows matching the same param rules as gets. An empty map delegates to getCount, which
	 * resets the bean again and counts all rows.
	 */
	public Integer getsCount(Connection con,
			Map<String, Object> param) throws JadoException, SQLException {
		String searchColumn;// 字段名称
		String searchType;// 字段类型
		String searchValue;// 搜索的值
		String searchValue_last;
		String searchValue_first;
		int commaNum;
		bean = null;
		this.initBeanInfo();
		if (Pub.isEmpty(param)) {
			return this.getCount(con);
		}
		List<Map<String, String>> column = this.getColumn(con);
		for (Map<String, String> map : column) {
			searchColumn = map.get("name");
			searchType = map.get("type");
			searchValue = String.valueOf(param.get(map.get("name")));
			if (param.containsKey(searchColumn) && !Pub.isEmpty(searchValue)) {
				searchValue_last = searchValue.charAt(searchValue.length() - 1)
						+ "";
				searchValue_first = searchValue.charAt(0) + "";
				commaNum = searchValue.indexOf(",");
				if (searchType.equals("4")) {
					if (commaNum > -1) {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.INTEGER, TermEnum.IN));
					} else {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.INTEGER, TermEnum.EQUAL));
					}
				} else if (searchType.equals("12")) {
					if (searchValue_first.equals("%")
							&& searchValue_last.equals("%")) {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.STRING, TermEnum.LIKE));
					} else {
						bean.addTerm(new TermBean(searchColumn, searchValue,
								FieldTypeEnum.STRING, TermEnum.EQUAL));
					}
				} else if (searchType.equals("93")) {
					if (searchValue.indexOf(">") > -1
							|| searchValue.indexOf("<") > -1) {
						Map<String, Object> map_time = JSONObject
								.fromObject(searchValue);
						if (map_time.get(">") != null) {
							bean.addTerm(new TermBean(searchColumn, map_time
									.get(">"), FieldTypeEnum.TIMESTAMP,
									TermEnum.GREATER));
						}
						if (map_time.get("<") != null) {
							bean.addTerm(new TermBean(searchColumn, map_time
									.get("<"), FieldTypeEnum.TIMESTAMP,
									TermEnum.LESS));
						}
						if (map_time.get(">=") != null) {
							List<AbsTermBean> beans = new ArrayList<AbsTermBean>();
							beans.add(new TermBean(searchColumn, map_time
									.get(">="), FieldTypeEnum.TIMESTAMP,
									TermEnum.GREATER));
							beans.add(new TermBean(searchColumn, "%"
									+ map_time.get(">=") + "%",
									FieldTypeEnum.STRING, TermEnum.LIKE));
							bean.addORTerm(beans);
						}
						if (map_time.get("<=") != null) {
							List<AbsTermBean> beans = new ArrayList<AbsTermBean>();
							beans.add(new TermBean(searchColumn, map_time
									.get("<="), FieldTypeEnum.TIMESTAMP,
									TermEnum.LESS));
							beans.add(new TermBean(searchColumn, "%"
									+ map_time.get("<=") + "%",
									FieldTypeEnum.STRING, TermEnum.LIKE));
							bean.addORTerm(beans);
						}
					} else {
						if (searchValue_first.equals("%")
								&& searchValue_last.equals("%")) {
							bean.addTerm(new TermBean(searchColumn, searchValue,
									FieldTypeEnum.STRING, TermEnum.LIKE));
						} else {
							bean.addTerm(new TermBean(searchColumn, searchValue,
									FieldTypeEnum.TIMESTAMP, TermEnum.EQUAL));
						}
					}
				}
			}
		}
		return md.getCount(con);
	}

	/**
	 * Unsorted page; a null page or size gives the unpaged search.
	 */
	public List getsByPage(Connection con, Integer currentPage,
			Integer size) throws JadoException, SQLException {
		return this.getsByPage(con, null, null, currentPage, size);
	}

	public List getsByPage(Connection con, String sortfield,
			SortEnum sortorder, Integer currentPage, Integer size)
			throws JadoException, SQLException {
		// Resets the bean and attaches only sort terms before searching.
		bean = null;
		this.initBeanInfo();
		if (Pub.notEmpty(sortfield) && sortorder != null) {
			if (sortfield.indexOf(",") > 0) {
				String[] sortfields = sortfield.split(",");
				for (int i = 0; i < sortfields.length; i++) {
					bean.addSort(new SortBean(sortfields[i], sortorder));
				}
			} else {
				bean.addSort(new SortBean(sortfield, sortorder));
			}
		}
		if (currentPage != null && size != null) {
			return md.search(con, currentPage, size);
		} else {
			return md.search(con);
		}
	}

	/**
	 * Must run after bean is set or nulled and before md is used. A null bean is replaced by a
	 * reflective instance of T; table, key and prefix are then stamped on, and a new Dbdao
	 * replaces the previous md.
	 */
	protected void initBeanInfo() throws JadoException {
		if (bean == null) {
			bean = this.getEntity();
		}
		bean.setTable(table);
		bean.setPrimary_key(primary_key);
		bean.setColumPrefix(prefix);
		md = new Dbdao(bean);
	}
	
	public static void main(String[] args) throws Exception {
		Database.init_test();
		Connection con = Database.GetDatabase().getConnection();

		Map<Integer, Object> input = new HashMap<Integer, Object>();
		input.put(1, "1613");
	}

	// 调用存储过程：inputParameter 为 in 参数（位置 -> 值），outParameter 为 out 参数，只登记第一个，其返回值写回 outParameter
	public void executeProcedure(Connection con, String procName,
			Map<Integer, Object> inputParameter, Map<Integer, Object> outParameter)
			throws Exception {
		CallableStatement cs = null;
		try {
			StringBuffer parameter = new StringBuffer();
			// One placeholder per entry of both maps: two inputs and one output give "{call
			// name(?,?,?)}". Map keys are therefore taken as JDBC positions from 1 up to that
			// total.
			int size = inputParameter.size() + outParameter.size();
			for (int i = 0; i < size; i++) {
				parameter.append("?,");
			}
			String param = "";
			if (size > 0) {
				// Trims the trailing comma. With no parameters, param stays empty, giving "{call
				// name()}".
				param = parameter.substring(0, parameter.length() - 1);
			}
			String executeProcedure_sql = "{call " + procName + "(" + param
					+ ")}";
			cs = con.prepareCall(executeProcedure_sql);
			// Only Integer and String values are bound; a value of any other type leaves its
			// position unset.
			for (Map.Entry<Integer, Object> entry : inputParameter.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof Integer) {
					cs.setInt(entry.getKey(), Pub.getInteger(obj));
				}
				if (obj instanceof String) {
					cs.setString(entry.getKey(), obj.toString());
				}
			}
			int i = 0;
			// The value stored in outParameter serves only as a type marker: Integer registers
			// INTEGER and String registers VARCHAR.
			for (Map.Entry<Integer, Object> entry : outParameter.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof Integer) {
					i = entry.getKey();
					cs.registerOutParameter(i, Types.INTEGER);
					break;
				}
				if (obj instanceof String) {
					i = entry.getKey();
					cs.registerOutParameter(i, Types.VARCHAR);
					break;
				}
			}
			cs.executeUpdate();
			// i stays 0 when no out parameter was registered, since JDBC positions start at 1;
			// then nothing is read back.
			if (i != 0) {
				Object result = cs.getObject(i);
				System.out.print(" 参数：" + outParameter.get(i) + " 返回的值："
						+ result);
				// Replaces the type-marker value with the procedure's result under the same key.
				outParameter.put(i, result);
			}
		} catch (Exception e) {
			System.out.println("存储过程出现异常，异常信息如下：");
			System.out.println(e.getMessage());
			throw e;
		} finally {
			if (cs != null) {
				cs.close();
			}
		}
	}

	/**
	 * Cached result of getSuperClassGenricType, filled on first use.
	 */
	private Class<T> entityClass;

	@SuppressWarnings("unchecked")
	private Class<T> getEntityClass() {
		if (entityClass == null) {
			entityClass = getSuperClassGenricType(getClass(), 0);
		}
		return entityClass;
	}

	@SuppressWarnings("deprecation")
	private T getEntity() throws JadoException {
		T t = null;
		try {
			t = this.getEntityClass().newInstance();
		} catch (Exception e) {
			WLXYLog.error_noexception(e);
			throw new JadoException("CRUDManager获取泛型出问题！", e);
		}
		return t;
	}

	@SuppressWarnings("rawtypes")
	private static Class getSuperClassGenricType(Class clazz, int index) {
		Type genType = clazz.getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) {
			return Object.class;
		}
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		if (index >= params.length || index < 0) {
			return Object.class;
		}
		if (!(params[index] instanceof Class)) {
			return Object.class;
		}
		return (Class) params[index];
	}

	/**
	 * 根据多个条件查询数目
	 */
	public int getCountByTermBeansAndORTermBeans(Connection con,ArrayList<TermBean> condition,ArrayList<AbsTermBean> orCondition) throws JadoException {
		// Adds each TermBean as its own condition and the whole orCondition list as one OR group.
		// Null or empty lists add nothing, so with both empty all rows are counted.
		bean = null;
		this.initBeanInfo();
		if(condition!=null && condition.size()>0){
			for(TermBean tb : condition){
				bean.addTerm(tb);
			}
		}
		if(orCondition!=null && orCondition.size()>0){
			bean.addORTerm(orCondition);
		}
		return md.getCount(con);
	}
	
	/**
	 * 根据多个条件查询列表
	 */
	@SuppressWarnings("rawtypes")
	public List getListByTermBeansAndORTermBeans(Connection con,ArrayList<TermBean> condition,ArrayList<AbsTermBean> orCondition,
			String sortfield, SortEnum sortorder, Integer page,
			Integer size) throws JadoException {
		// Handles conditions as the count method does, plus sort rules as in gets. The OR group is
		// attached after sorting, and paging needs both page and size.
		bean = null;
		this.initBeanInfo();
		if(condition!=null && condition.size()>0){
			for(TermBean tb : condition){
				bean.addTerm(tb);
			}
		}
		
		if (Pub.notEmpty(sortfield) && sortorder != null) {
			if (sortfield.indexOf(",") > 0) {
				String[] sortfields = sortfield.split(",");
				for (int i = 0; i < sortfields.length; i++) {
					bean.addSort(new SortBean(sortfields[i], sortorder));
				}
			} else {
				bean.addSort(new SortBean(sortfield, sortorder));
			}
		}
		if(orCondition!=null && orCondition.size()>0){
			bean.addORTerm(orCondition);
		}
		if (page != null && size != null) {
			return md.search(con, page, size);
		} else {
			return md.search(con);
		}
	}
}
