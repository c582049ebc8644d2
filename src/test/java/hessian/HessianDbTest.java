package hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import hessian.bean.Header;
import hessian.jado.CALLDAO;
import hessian.jado.FUNCTION;
import hessian.jado.FUNCTIONDAO;
import hessian.jado.MODULE;
import hessian.jado.MODULEDAO;
import hessian.jado.PROJECT;
import hessian.jado.PROJECTDAO;
import hessian.jado.TCALL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import wlxy.WebApp;
import wlxy.core.Database;

/**
 * Services registered in the hessian database, routed by HServlet with config-type db, and the
 * TCALL log.
 */
public class HessianDbTest {

	@BeforeClass
	public static void dataSources() throws Exception {
		WebApp.dataSources();
	}

	/** CODE, PARAM and REVERSE of the TCALL rows with this code. */
	private static List<String[]> calls(Connection con, String code) throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		try (PreparedStatement ps = con.prepareStatement("SELECT CODE, PARAM, REVERSE FROM TCALL WHERE CODE=? ORDER BY ID")) {
			ps.setString(1, code);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					rows.add(new String[] { rs.getString(1), rs.getString(2), rs.getString(3) });
				}
			}
		}
		return rows;
	}

	@Test
	public void registeredFunctionIsRoutedAndEveryCallLogged() throws Exception {
		// A timestamped project code keeps this run's rows apart from earlier ones in the shared
		// database.
		String project = "p" + System.currentTimeMillis();
		try (Connection con = Database.GetHessianDatebase().getConnection()) {
			PROJECT p = new PROJECT();
			p.setCode(project);
			p = new PROJECTDAO().insert(con, p);
			MODULE m = new MODULE();
			m.setProjectid(p.getId());
			m.setCode("m");
			m = new MODULEDAO().insert(con, m);
			FUNCTION f = new FUNCTION();
			f.setProjectid(p.getId());
			f.setModuleid(m.getId());
			f.setCode("f");
			f.setName("test");
			f.setClasspath("hessian.model.TestModel");
			f = new FUNCTIONDAO().insert(con, f);
			assertNotNull(p.getId());
			// Insert must hand back the generated id.
			assertTrue(f.getId() > 0);
		}

		// Replacing the xml param value with db makes HServlet route by the FUNCTION rows inserted
		// above.
		String url = WebApp.start(WebApp.context("web.xml", "<param-value>xml</param-value>", "<param-value>db</param-value>")) + "/hessian";
		Header form = new Header();
		form.setFormsize(3);
		HessianClient client = HessianClient.getInstance();
		assertEquals("0000", client.invork(url, project, "m", "f", form).getStatus().getCode());
		assertEquals("0000", client.invork(url, project, "m", "f", form).getStatus().getCode());
		// Function g is not registered: the answer is 1001, and the call is still logged under its
		// code.
		assertEquals("1001", client.invork(url, project, "m", "g", form).getStatus().getCode());

		try (Connection con = Database.GetHessianDatebase().getConnection()) {
			List<String[]> logged = calls(con, project + "_m_f");
			// Two calls to f, two rows: every call gets a row of its own.
			assertEquals(2, logged.size());
			// Param holds the request JSON, so the form's formsize appears in it.
			assertTrue(logged.get(0)[1].contains("\"formsize\":3"));
			// the answer is logged as HessianService writes it, with unquoted names
			assertTrue(logged.get(0)[2].contains("code:\"0000\""));
			assertTrue(calls(con, project + "_m_g").get(0)[2].contains("code:\"1001\""));
		}
	}

	@Test
	public void callLogCutsParamAndReverseAt1990() throws Exception {
		StringBuilder longText = new StringBuilder();
		// 2500 characters, more than the 1990 that CALLDAO keeps.
		while (longText.length() < 2500) {
			longText.append("长");
		}
		String code = "cut" + System.currentTimeMillis();
		TCALL call = new TCALL();
		call.setCode(code);
		call.setParam(longText.toString());
		call.setReverse("short");
		try (Connection con = Database.GetHessianDatebase().getConnection()) {
			assertTrue(new CALLDAO().insert(con, call).getId() > 0);
			String[] row = calls(con, code).get(0);
			// Counted in characters, not bytes; each 长 is one char.
			assertEquals(1990, row[1].length());
			// Text under the limit is stored whole.
			assertEquals("short", row[2]);
		}
	}
}
