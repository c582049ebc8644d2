package hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import hessian.bean.Header;
import hessian.bean.ModelBean;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import wlxy.Pub;
import wlxy.WebApp;
import wlxy.core.Config;
import wlxy.core.Database;
import wlxy.core.TomcatJdbcPoolDatabase;

/**
 * The shipped web app: Config's start-up and the XML routes of HServlet, called with HessianClient.
 */
public class HessianWebAppTest {

	private static String hessianUrl;

	@BeforeClass
	public static void startWebApp() throws Exception {
		// The shipped context with XML routes; HServlet answers under /hessian.
		hessianUrl = WebApp.start(WebApp.context()) + "/hessian";
	}

	private static Header header(String project, String module, String function, Integer formsize) {
		Header header = new Header();
		header.setProject(project);
		header.setModule(module);
		header.setFunction(function);
		header.setFormsize(formsize);
		return header;
	}

	@Test
	public void clientCallsTestModelInEachForm() throws Exception {
		HessianClient client = HessianClient.getInstance();
		ModelBean none = client.invork(hessianUrl, "test", "test", "test");
		// TestModel answers a call with no form with a status of its own
		assertEquals("code", none.getStatus().getCode());
		assertEquals("execute", none.getData());

		Header form = header("p", "m", "f", 7);
		ModelBean one = client.invork(hessianUrl, "test", "test", "test", form);
		assertEquals("0000", one.getStatus().getCode());
		// A single form comes back as a JSON object; TestModel echoes the header.
		assertEquals(7, ((JSONObject) one.getData()).getIntValue("formsize"));

		// A list of forms comes back as a JSONArray, in the order sent.
		ModelBean two = client.invork(hessianUrl, "test", "test", "test", Arrays.asList(form, header("q", "m", "f", 8)));
		assertEquals("0000", two.getStatus().getCode());
		JSONArray data = (JSONArray) two.getData();
		assertEquals(2, data.size());
		assertEquals("q", data.getJSONObject(1).getString("project"));
	}

	@Test
	public void statusOfMissingFieldsUnknownRoutesAndFailingModels() throws Exception {
		HessianClient client = HessianClient.getInstance();
		assertEquals("1001", client.invork(hessianUrl, "test", "test", "nothing").getStatus().getCode());
		// Empty project, module and function give 0001, 0002 and 0003 respectively.
		assertEquals("0001", client.invork(hessianUrl, "", "test", "test").getStatus().getCode());
		assertEquals("0002", client.invork(hessianUrl, "test", "", "test").getStatus().getCode());
		assertEquals("0003", client.invork(hessianUrl, "test", "test", "").getStatus().getCode());
		// a form that is no Header's JSON makes TestModel throw
		ModelBean failed = client.invork(hessianUrl, "test", "test", "test", (Object) "not json");
		assertEquals("9001", failed.getStatus().getCode());

		// Built by hand because the header lacks formsize; HessianService is called directly,
		// without HTTP.
		String noFormsize = "{" + Pub.getJsonStringAndName(HessianArgs.headername, header("test", "test", "test", null)) + "}";
		ModelBean mb = JSON.parseObject(new HessianService().Service(noFormsize), ModelBean.class);
		assertEquals("0004", mb.getStatus().getCode());
		// Version 1.0 is set even on an error answer.
		assertEquals("1.0", mb.getStatus().getVersion());
	}

	@Test
	public void startUpReadsWlxyConfAndDbXml() throws Exception {
		// Start-up values read from wlxy.conf and the database XML by Config.
		assertEquals("wlxy", HessianClient.getInstance().code);
		assertEquals("http://localhost:8080/hessian", HessianClient.getInstance().url);
		assertEquals("/tmp/wlxy/", Config.GetConfig("TEMP_ROOTPATH"));
		assertEquals("/tmp/wlxy/index/", Config.OUTPATH_INDEX);
		assertEquals("zh_CN", Config.GetConfig("locale"));
		assertEquals("wlxy", Config.SYS_NAME);
		// Unknown keys give null until PutProperty adds them at run time.
		assertNull(Config.GetConfig("NO_SUCH_KEY"));
		Config.PutProperty("NO_SUCH_KEY", "v");
		assertEquals("v", Config.GetConfig("NO_SUCH_KEY"));

		// The sync database and the default database are the same object.
		assertSame(Database.GetDatabase(), Database.GetSyncDatebase());
		try (Connection wlxy = Database.GetDatabase("wlxy").getConnection();
				Connection hessian = Database.GetHessianDatebase().getConnection();
				Connection pooled = TomcatJdbcPoolDatabase.GetDatabase("hessian").getConnection()) {
			assertEquals("wlxy", wlxy.getCatalog());
			assertEquals("hessian", hessian.getCatalog());
			// isValid waits at most one second.
			assertTrue(pooled.isValid(1));
		}
	}
}
