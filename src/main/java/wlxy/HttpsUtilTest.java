/*
 * Posts three form fields, including format=json, to an HTTPS API endpoint and prints the
 * response. There is no assertion, so the test fails only if post throws.
 */
package wlxy;

import com.jado.JadoException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HttpsUtilTest {
	
	@Test
	public void InfoVersion() throws JadoException, UnsupportedEncodingException {
		String hsUrl = "https://dnsapi.cn/Info.Version";
		Map<String,String> params = new HashMap<String, String>();
		params.put("login_email", "user@mail.example");
		params.put("login_password", "PASSWORD");
		params.put("format", "json");
		System.out.println(HttpsUtil.post(hsUrl, params));
		
	}
}
