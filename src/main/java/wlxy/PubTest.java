/*
 * Holds JUnit tests that print the output of helper calls so a developer can read it by eye:
 * decoding fixed strings, day differences and duration formatting from DateUtil, the Pub number
 * helper, and a remote call through HessianClient with a list of Header beans. No test asserts
 * anything, so each one passes unless a call throws. The tests share no state and may run in any
 * order.
 */
package wlxy;

import com.alibaba.fastjson.JSON;
import com.jado.JadoException;

import hessian.HessianClient;
import hessian.bean.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Plain JUnit 4 test class with no fields or setup. DateUtil and Pub are used without imports, so
 * they resolve within package wlxy.
 */
public class PubTest {

	@Test
	public void urlDecode() throws JadoException, UnsupportedEncodingException{  
		System.out.println(URLDecoder.decode("\u9ed8\u8ba4","UTF-8"));
		System.out.println(URLDecoder.decode("\u56fd\u5916","UTF-8"));
		System.out.println(URLDecoder.decode("\u56fd\u5185","UTF-8"));
		System.out.println(URLDecoder.decode("\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6559\u80b2\u7f51","UTF-8"));
		System.out.println(URLDecoder.decode("\u79fb\u52a8","UTF-8"));
		System.out.println(URLDecoder.decode("\u94c1\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u957f\u57ce\u5bbd\u5e26","UTF-8"));
		System.out.println(URLDecoder.decode("\u7535\u4fe1\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u767e\u5ea6","UTF-8"));
		System.out.println(URLDecoder.decode("\u8c37\u6b4c","UTF-8"));
		System.out.println(URLDecoder.decode("\u641c\u641c","UTF-8"));
		System.out.println(URLDecoder.decode("\u6709\u9053","UTF-8"));
		System.out.println(URLDecoder.decode("\u5fc5\u5e94","UTF-8"));
		System.out.println(URLDecoder.decode("\u5b89\u5fbd\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5b89\u5fbd\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5317\u4eac\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5317\u4eac\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u91cd\u5e86\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u91cd\u5e86\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u798f\u5efa\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u798f\u5efa\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u7518\u8083\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u7518\u8083\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5e7f\u4e1c\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5e7f\u4e1c\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5e7f\u897f\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5e7f\u897f\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u8d35\u5dde\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u8d35\u5dde\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6d77\u5357\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6d77\u5357\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6cb3\u5317\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6cb3\u5317\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6cb3\u5357\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6cb3\u5357\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u9ed1\u9f99\u6c5f\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u9ed1\u9f99\u6c5f\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6e56\u5317\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6e56\u5317\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6e56\u5357\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6e56\u5357\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5409\u6797\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5409\u6797\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6c5f\u82cf\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6c5f\u82cf\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6c5f\u897f\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6c5f\u897f\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u8fbd\u5b81\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u8fbd\u5b81\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5185\u8499\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5185\u8499\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5b81\u590f\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5b81\u590f\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u9752\u6d77\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u9752\u6d77\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5c71\u4e1c\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5c71\u4e1c\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5c71\u897f\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5c71\u897f\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u9655\u897f\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u9655\u897f\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u4e0a\u6d77\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u4e0a\u6d77\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u56db\u5ddd\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u56db\u5ddd\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u5929\u6d25\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u5929\u6d25\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u897f\u85cf\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u897f\u85cf\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u65b0\u7586\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u65b0\u7586\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u4e91\u5357\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u4e91\u5357\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u6d59\u6c5f\u7535\u4fe1","UTF-8"));
		System.out.println(URLDecoder.decode("\u6d59\u6c5f\u8054\u901a","UTF-8"));
		System.out.println(URLDecoder.decode("\u9999\u6e2f","UTF-8"));
		System.out.println(URLDecoder.decode("\u6fb3\u95e8","UTF-8"));
		System.out.println(URLDecoder.decode("\u53f0\u6e7e","UTF-8"));
		System.out.println(URLDecoder.decode("\u975e\u6d32","UTF-8"));
		System.out.println(URLDecoder.decode("\u5357\u6781\u6d32","UTF-8"));
		System.out.println(URLDecoder.decode("\u4e9a\u6d32","UTF-8"));
		System.out.println(URLDecoder.decode("\u6b27\u6d32","UTF-8"));
		System.out.println(URLDecoder.decode("\u5317\u7f8e\u6d32","UTF-8"));
		System.out.println(URLDecoder.decode("\u5927\u6d0b\u6d32","UTF-8"));
		System.out.println(URLDecoder.decode("\u5357\u7f8e\u6d32","UTF-8"));
		System.out.println(URLDecoder.decode("\u9ed8\u8ba4","UTF-8"));
	}
	/**
	 * Passes today's date, rendered as a string by DateUtil.format, and a fixed date string with a
	 * one-digit day to getDiffDay. The printed result depends on the day the test runs, so it has
	 * no fixed expected value.
	 */
	@Test
	public void getDiffDay(){
		// getCurrentDate is formatted first because getDiffDay is called here with two strings
		// rather than date objects.
		System.out.println(DateUtil.getDiffDay(DateUtil.format(DateUtil.getCurrentDate()), "2014-03-1"));
	}
	
	
	/**
	 * Builds a Header bean and prints it with fastjson, then sends a list of Headers through
	 * HessianClient. Any network or serialization failure surfaces as a test error through the
	 * throws clause.
	 */
	@Test 
	public void hessianClientList() throws Exception{
		Header header=new Header();
		header.setFormsize(1);
		header.setFunction("function");
		// JSON.toJSON turns the bean into a fastjson JSONObject from its getters, so the printed
		// form shows formsize 1 and function "function".
		System.out.println(JSON.toJSON(header));
		List<Header> ls=new ArrayList<Header>();
		// The same Header instance is added twice, so both list entries point at one object, and
		// changing either one changes both.
		ls.add(header);
		ls.add(header);
		// The four string arguments are fixed placeholders, and the list is the payload. What
		// invork does with them is decided inside HessianClient.
		HessianClient.getInstance().invork("t", "project", "module", "function", ls);
	}
	
	/**
	 * Prints DateUtil.formatDate for second counts from below one minute up to several days, so
	 * the output can be checked across its ranges. For example, 3700 is 1 hour 1 minute 40
	 * seconds, 25*60*60L is 90000 (one day and one hour), and 100*60*60L is 360000 (four days and
	 * four hours).
	 */
	@Test
	public void getTime(){
			System.out.println(DateUtil.formatDate(10L));
			System.out.println(DateUtil.formatDate(100L));
			System.out.println(DateUtil.formatDate(500L));
			System.out.println(DateUtil.formatDate(1000L));
			System.out.println(DateUtil.formatDate(3700L));
			// Only the last factor carries the L suffix, so 25*60 is computed as an int first.
			// That is fine here because every product stays far below Integer.MAX_VALUE.
			System.out.println(DateUtil.formatDate(25*60*60L));
			System.out.println(DateUtil.formatDate(100*60*60L));
			// Calls the two-argument overload with the same 360000 value, so its output can be
			// compared with the line above to see the effect of the String argument.
			System.out.println(DateUtil.formatDate(100*60*60L,"33"));
	}
	/**
	 * Prints what Pub.getChinaNumber returns for 231, a three-digit value with a non-zero digit in
	 * each place.
	 */
	@Test
	public void getChinaNumber() throws Exception{
		System.out.println(Pub.getChinaNumber(231));
	}
	
}
