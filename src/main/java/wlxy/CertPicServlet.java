package wlxy;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Draws a captcha image and keeps its answer in the session under "certpic." and a key chosen by
 * the caller.
 */
public class CertPicServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String code = request.getParameter("code");
		String number = request.getParameter("number");
		boolean onlynumber = false;
		// Only "true", ignoring case, sets onlynumber; any other value keeps the default
		// generator.
		if(Pub.notEmpty(number)&&number.equalsIgnoreCase("true")) onlynumber = true;
		// An empty code falls back to "certCode2", the same key check uses, so both sides agree; the
		// key is kept under "certpic." so that no other session attribute can be named.
		code = "certpic." + (Pub.isEmpty(code) ? "certCode2" : code);
		
		// Creates a session if none exists, so the token can always be stored.
		HttpSession session = request.getSession(false);
		if (session == null) {
			session = request.getSession();
		}
		String token = "";
		if(onlynumber){
			token = CertPic.getInstance().crimg(request, response);
		}else{
			token = NumberOfCertPic.getInstance().crimg(request, response);
		}
		System.out.println ( "CertPic:key[" + code + "]" );
		session.setAttribute(code, token);
	}
	
	public static boolean check(HttpServletRequest request,String code,String token) {
		code = "certpic." + (Pub.isEmpty(code) ? "certCode2" : code);
		
		HttpSession session = request.getSession(false);
		if (session == null) {
			session = request.getSession();
		}
		String stoken = (String) session.getAttribute(code);
		// The comparison ignores case. An empty stored token always fails, and the token is never
		// removed, so it can be reused.
		if(Pub.notEmpty(stoken)&&stoken.equalsIgnoreCase(token)){
			return true;
		}else
			return false;
	}
	
	/**
	 * Uses the default key "certCode2".
	 */
	public static boolean check(HttpServletRequest request,String token){
		return check(request,"",token);
	}
}
