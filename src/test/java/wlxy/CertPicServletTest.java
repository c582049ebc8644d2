package wlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * GET /certpic of the web app, with one session; /check answers the code kept in the session and
 * what CertPicServlet.check says of a typed token; /user keeps a session attribute of its own.
 */
public class CertPicServletTest {

	private static String base;

	@BeforeClass
	public static void startWebApp() throws Exception {
		WebAppContext context = WebApp.context();
		// Prints the code the session keeps under certpic.<code>, or certpic.certCode2 without a
		// code, then the result of the check.
		context.addServlet(new ServletHolder(new HttpServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
				String code = request.getParameter("code");
				String token = request.getParameter("token");
				boolean checked = code == null ? CertPicServlet.check(request, token) : CertPicServlet.check(request, code, token);
				response.getWriter().print(request.getSession().getAttribute("certpic." + (code == null ? "certCode2" : code)) + "|" + checked);
			}
		}), "/check");
		context.addServlet(new ServletHolder(new HttpServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
				if (request.getSession().getAttribute("user") == null) {
					request.getSession().setAttribute("user", "ann");
				}
				response.getWriter().print(request.getSession().getAttribute("user"));
			}
		}), "/user");
		base = WebApp.start(context);
		// One shared cookie store keeps every later request in the same session.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
	}

	/** Draws a code image; returns the code that the session keeps under key (null: the default). */
	private static String drawn(String query, String key) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(base + "/certpic?" + query).openConnection();
		assertEquals("image/jpeg", con.getContentType());
		assertEquals("no-cache", con.getHeaderField("Cache-Control"));
		try (InputStream in = con.getInputStream()) {
			assertNotNull(ImageIO.read(in));
		}
		// Reads back the code just stored, checking an empty token.
		return check(key, "").split("\\|")[0];
	}

	private static String check(String key, String token) throws IOException {
		return get("/check?" + (key == null ? "" : "code=" + key + "&") + "token=" + token);
	}

	private static String get(String path) throws IOException {
		try (Scanner in = new Scanner(new URL(base + path).openStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	@Test
	public void codeIsKeptInTheSessionAndChecked() throws Exception {
		String first = drawn("", null);
		String second = drawn("", null);
		assertTrue(second.matches("[A-Z0-9]{4}"));
		// Each image draws a new code.
		assertNotEquals(first, second);
		// The check ignores case, so the lowercase code passes.
		assertEquals(second + "|true", check(null, second.toLowerCase()));
		assertEquals(second + "|false", check(null, first));
		// An empty token never matches.
		assertEquals(second + "|false", check(null, ""));

		for (int i = 0; i < 5; i++) {
			// number=true gives digits only; five draws make a stray letter likely to show.
			assertTrue(drawn("number=true&code=login", "login").matches("[0-9]{4}"));
		}
		String login = drawn("code=login", "login");
		assertEquals(login + "|true", check("login", login));
		// the default key keeps its own code
		assertEquals(second + "|true", check(null, second));

		// a code that names another session attribute leaves that attribute as it was
		assertEquals("ann", get("/user"));
		String user = drawn("code=user", "user");
		// Codes are stored under certpic.<code>, so the user attribute itself stays ann.
		assertEquals("ann", get("/user"));
		assertEquals(user + "|true", check("user", user));
	}
}
