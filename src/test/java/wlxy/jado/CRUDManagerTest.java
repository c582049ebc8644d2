/*
 * Checks a CRUDManager for T_PERSON, whose key property is id and whose columns are P_ plus the
 * property name, against the data source of the web app's db.xml without starting the app. Before
 * each test the table is created if absent and emptied. Then ann, bob and dan are inserted with
 * ages 1, 2 and 3 and births in rising years, so every test starts from the same three rows with
 * ids in that order. The tests cover filters from a parameter map, sorting and paging, term lists,
 * deletes, column data, stored procedures, the DaoUtil helpers and JSON output.
 */
package wlxy.jado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jado.Enum.FieldTypeEnum;
import com.jado.Enum.SortEnum;
import com.jado.Enum.TermEnum;
import com.jado.bean.AbsTermBean;
import com.jado.bean.TermBean;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wlxy.DaoUtil;
import wlxy.WebApp;
import wlxy.core.Database;
import wlxy.json.AliJsonUtil;

/**
 * A CRUDManager over a table whose columns carry the prefix P_.
 */
public class CRUDManagerTest {

	/**
	 * Its three properties map to P_NAME, P_AGE and P_BIRTH; id and its accessors are inherited.
	 */
	public static class Person extends BaseBean {
		private String name;
		private Integer age;
		private Timestamp birth;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}

		public Timestamp getBirth() {
			return birth;
		}

		public void setBirth(Timestamp birth) {
			this.birth = birth;
		}
	}

	public static class PersonManager extends CRUDManager<Person> {
		public PersonManager() {
			// Table, key property and column prefix, which make the key column P_ID.
			super("T_PERSON", "id", "P_");
		}
	}

	private final PersonManager manager = new PersonManager();

	private Connection con;

	private Person ann;
	private Person bob;
	private Person dan;

	/**
	 * The bean that insert returns carries the generated id, which later asserts and deletes use.
	 */
	private Person insert(String name, int age, String birth) throws Exception {
		Person p = new Person();
		p.setName(name);
		p.setAge(age);
		p.setBirth(Timestamp.valueOf(birth));
		return manager.insert(con, p);
	}

	private static List<String> names(List people) {
		List<String> names = new ArrayList<String>();
		for (Object p : people) {
			names.add(((Person) p).getName());
		}
		return names;
	}

	/**
	 * Checks that getsCount agrees with the number of rows that gets returns for the same map. It
	 * then reads the names again, sorted by id ascending, so the expected lists have a fixed
	 * order.
	 */
	private List<String> gets(String key, Object value) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put(key, value);
		assertEquals(manager.gets(con, param).size(), (int) manager.getsCount(con, param));
		return names(manager.gets(con, param, "id", SortEnum.ASC, null, null));
	}

	@Before
	public void table() throws Exception {
		WebApp.dataSources();
		con = Database.GetDatabase().getConnection();
		DaoUtil.getInstance().Execute_Sql(con, "CREATE TABLE IF NOT EXISTS T_PERSON (P_ID INT AUTO_INCREMENT PRIMARY KEY,"
				+ " P_NAME VARCHAR(50), P_AGE INT, P_BIRTH DATETIME)", new Object[0]);
		// Emptying the table keeps rows from earlier tests from changing counts and results.
		DaoUtil.getInstance().Execute_Sql(con, "TRUNCATE TABLE T_PERSON", new Object[0]);
		ann = insert("ann", 1, "2000-01-01 08:00:00");
		bob = insert("bob", 2, "2001-06-01 00:00:00");
		dan = insert("dan", 3, "2002-12-31 23:00:00");
	}

	@After
	public void close() throws Exception {
		con.close();
	}

	@Test
	public void insertGetModfiyDelete() throws Exception {
		assertTrue(ann.getId() < bob.getId());
		Person got = manager.get(con, bob.getId());
		assertEquals("bob", got.getName());
		assertEquals(Timestamp.valueOf("2001-06-01 00:00:00"), got.getBirth());

		// The change bean sets only id and age; name and birth stay null.
		Person change = new Person();
		change.setId(bob.getId());
		change.setAge(20);
		manager.modfiy(con, change);
		got = manager.get(con, bob.getId());
		// only the properties that hold a value are written
		assertEquals(20, (int) got.getAge());
		assertEquals("bob", got.getName());

		manager.del(con, bob.getId());
		assertNull(manager.get(con, bob.getId()));
		assertEquals(2, manager.getCount(con));
		assertEquals(Arrays.asList("ann", "dan"), names(manager.gets(con)));
	}

	@Test
	public void paramRulesByColumnType() throws Exception {
		// age is an integer column: a single value is matched exactly, and a comma list matches
		// any of its values.
		assertEquals(Arrays.asList("bob"), gets("age", "2"));
		assertEquals(Arrays.asList("ann", "dan"), gets("age", "1,3"));
		assertEquals(Arrays.asList("dan"), gets("name", "dan"));
		// A name with % is matched as a pattern; without it only an exact match counts, so the
		// value an finds nothing.
		assertEquals(Arrays.asList("ann", "dan"), gets("name", "%an%"));
		assertEquals(Arrays.asList(), gets("name", "an"));
		assertEquals(Arrays.asList("bob"), gets("birth", "2001-06-01 00:00:00"));
		// A JSON object compares birth by operator: after 2001-01-01 gives bob and dan, and before
		// 2001-06-01 leaves out bob, whose birth is exactly that midnight.
		assertEquals(Arrays.asList("bob", "dan"), gets("birth", "{\">\":\"2001-01-01\"}"));
		assertEquals(Arrays.asList("ann"), gets("birth", "{\"<\":\"2001-06-01\"}"));
		// >= and <= also take the whole day that they name
		assertEquals(Arrays.asList("dan"), gets("birth", "{\">=\":\"2002-12-31\"}"));
		assertEquals(Arrays.asList("ann", "bob"), gets("birth", "{\"<=\":\"2001-06-01\"}"));
		// Two operators in one object both apply: ann falls before the lower bound and dan after
		// the upper one.
		assertEquals(Arrays.asList("bob"), gets("birth", "{\">\":\"2000-01-02\",\"<\":\"2002-01-01\"}"));
		// a key that is no column is left out
		assertEquals(3, gets("nothing", "1").size());
		assertEquals(3, manager.gets(con, new HashMap<String, Object>()).size());
	}

	@Test
	public void sortingAndPaging() throws Exception {
		// eve shares bob's age of 2, so the second sort column decides their order.
		insert("eve", 2, "2003-01-01 00:00:00");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("age", "1,2,3");
		// DESC applies to both columns: age 3 first, then the two of age 2 by name descending,
		// then age 1.
		assertEquals(Arrays.asList("dan", "eve", "bob", "ann"), names(manager.gets(con, param, "age,name", SortEnum.DESC, null, null)));
		// Page 2 of size 2 skips the first two rows of that order.
		assertEquals(Arrays.asList("bob", "ann"), names(manager.gets(con, param, "age,name", SortEnum.DESC, 2, 2)));
		assertEquals(Arrays.asList("dan"), names(manager.getsByPage(con, "age", SortEnum.DESC, 1, 1)));
		// Page 2 of size 3 by id skips ann, bob and dan and leaves eve.
		assertEquals(Arrays.asList("eve"), names(manager.getsByPage(con, "id", SortEnum.ASC, 2, 3)));
		assertEquals(4, manager.getsByPage(con, null, null).size());
	}

	@Test
	public void termBeanAndOrTermLists() throws Exception {
		ArrayList<TermBean> terms = new ArrayList<TermBean>();
		terms.add(new TermBean("age", 1, FieldTypeEnum.INTEGER, TermEnum.GREATER));
		ArrayList<AbsTermBean> any = new ArrayList<AbsTermBean>();
		any.add(new TermBean("name", "ann", FieldTypeEnum.STRING, TermEnum.EQUAL));
		any.add(new TermBean("birth", "2002-01-01", FieldTypeEnum.TIMESTAMP, TermEnum.GREATER));
		// The AND term age > 1 gives bob and dan, and the OR group (name = ann or birth after
		// 2002-01-01) gives ann and dan, so only dan is in both.
		assertEquals(Arrays.asList("dan"), names(manager.getListByTermBeansAndORTermBeans(con, terms, any, null, null, null, null)));
		assertEquals(1, manager.getCountByTermBeansAndORTermBeans(con, terms, any));
		// With no OR group, only age > 1 applies.
		assertEquals(Arrays.asList("dan", "bob"), names(manager.getListByTermBeansAndORTermBeans(con, terms, null, "age", SortEnum.DESC, null, null)));
		assertEquals(3, manager.getCountByTermBeansAndORTermBeans(con, null, null));
	}

	@Test
	public void deleteForms() throws Exception {
		Person eve = insert("eve", 5, "2003-01-01 00:00:00");
		// A comma-separated id string deletes every id it lists.
		manager.del(con, ann.getId() + "," + bob.getId());
		assertEquals(Arrays.asList("dan", "eve"), names(manager.gets(con)));
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("age", "3");
		// A parameter map deletes the rows it matches, here dan, who is age 3.
		manager.del(con, param);
		assertEquals(Arrays.asList("eve"), names(manager.gets(con)));
		manager.del(con, eve);
		assertEquals(0, manager.getCount(con));
	}

	@Test
	public void columnsAndProcedure() throws Exception {
		// Entries follow the table's column order; name holds the property name without the
		// prefix, and type holds the column's type code.
		List<Map<String, String>> columns = manager.getColumn(con);
		assertEquals("id", columns.get(0).get("name"));
		assertEquals("12", columns.get(1).get("type"));
		assertEquals("4", columns.get(2).get("type"));
		assertEquals("93", columns.get(3).get("type"));

		DaoUtil.getInstance().Execute_Sql(con, "CREATE OR REPLACE PROCEDURE T_PERSON_ADD(IN n VARCHAR(50), OUT c INT)"
				+ " BEGIN INSERT INTO T_PERSON (P_NAME) VALUES (n); SELECT COUNT(*) INTO c FROM T_PERSON; END", new Object[0]);
		// Both maps are keyed by the parameter's position in the call, counted from 1.
		Map<Integer, Object> in = new HashMap<Integer, Object>();
		in.put(1, "joe");
		Map<Integer, Object> out = new HashMap<Integer, Object>();
		out.put(2, 0);
		// the statement of the call is closed after it
		List<Statement> statements = new ArrayList<Statement>();
		// Forwards every call to con and records each statement it hands out, so that statement's
		// state can be checked after executeProcedure returns.
		Connection watched = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					Object result = method.invoke(con, args);
					if (result instanceof Statement) {
						statements.add((Statement) result);
					}
					return result;
				});
		manager.executeProcedure(watched, "T_PERSON_ADD", in, out);
		assertEquals(Arrays.asList("joe"), gets("name", "joe"));
		assertTrue(statements.get(0).isClosed());

		// a call that fails reaches the caller
		try {
			manager.executeProcedure(con, "T_PERSON_NONE", new HashMap<Integer, Object>(), new HashMap<Integer, Object>());
			fail("a procedure that does not exist");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("T_PERSON_NONE"));
		}

		// a text OUT parameter is printed as the text it holds
		DaoUtil.getInstance().Execute_Sql(con, "CREATE OR REPLACE PROCEDURE T_PERSON_NAME(IN i INT, OUT n VARCHAR(50))"
				+ " BEGIN SELECT P_NAME INTO n FROM T_PERSON WHERE P_ID = i; END", new Object[0]);
		in.clear();
		in.put(1, bob.getId());
		out.clear();
		out.put(2, "");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured as UTF-8 and restored in the finally block, even when the
		// call throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			manager.executeProcedure(con, "T_PERSON_NAME", in, out);
		} finally {
			System.setOut(stdout);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").endsWith("返回的值：bob"));

		// a procedure without parameters
		DaoUtil.getInstance().Execute_Sql(con, "CREATE OR REPLACE PROCEDURE T_PERSON_CLEAR() BEGIN DELETE FROM T_PERSON; END", new Object[0]);
		// Empty maps call a procedure with no parameters; this one deletes every row.
		manager.executeProcedure(con, "T_PERSON_CLEAR", new HashMap<Integer, Object>(), new HashMap<Integer, Object>());
		assertEquals(0, manager.getCount(con));
	}

	@Test
	public void sqlHelper() throws Exception {
		DaoUtil util = DaoUtil.getInstance();
		// The update count is 1, because only one row is named dan.
		assertEquals(1, util.Execute_Sql(con, "UPDATE T_PERSON SET P_AGE=? WHERE P_NAME=?", new Object[] { 9, "dan" }));
		Object[] row = util.ArrayHandler_Search(con, "SELECT P_NAME, P_AGE FROM T_PERSON WHERE P_AGE=?", new Object[] { 9 });
		assertEquals("dan", row[0]);
		// A query that finds no row gives an empty array, not null.
		assertEquals(0, util.ArrayHandler_Search(con, "SELECT P_NAME FROM T_PERSON WHERE P_AGE=?", new Object[] { 99 }).length);
		// Rows are keyed by column label, so the alias NAME is the key; ordering by P_ID puts bob
		// at index 1.
		List<Map<String, Object>> rows = util.MapListHandler_Search(con, "SELECT P_NAME NAME FROM T_PERSON ORDER BY P_ID");
		assertEquals("bob", rows.get(1).get("NAME"));
	}

	@Test
	public void jsonLeavesOutTheMapperProperties() throws Exception {
		String json = AliJsonUtil.jadoBeanToJSONString(manager.get(con, ann.getId()));
		// birth is written as date-and-time text, and id is written unquoted as a number.
		assertTrue(json, json.contains("\"birth\":\"2000-01-01 08:00:00\""));
		assertTrue(json, json.contains("\"name\":\"ann\""));
		assertTrue(json, json.contains("\"id\":" + ann.getId()));
		// The JSON must hold none of these mapping property names.
		for (String helper : new String[] { "termField", "sortField", "ortermField", "columPrefix", "propertyfield", "table", "primary" }) {
			assertFalse(json, json.contains(helper));
		}
	}
}
