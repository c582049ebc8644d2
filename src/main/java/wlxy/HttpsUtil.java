package wlxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTPS 表单提交
 */
public class HttpsUtil {

	/**
	 * 以 UTF-8 表单 POST 参数，返回应答内容；连接出错时记录日志并返回 null
	 */
	public static String post(String url, Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		// Pairs follow the map's iteration order.
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// Encoding happens outside the try, so UnsupportedEncodingException reaches the caller
			// instead of becoming null.
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body must be written and closed before the response is read.
			OutputStream out = con.getOutputStream();
			try {
				out.write(form.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// For a 4xx or 5xx status this throws IOException, so such answers also give null.
			InputStream in = con.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n = in.read(buf); n != -1; n = in.read(buf)) {
					body.write(buf, 0, n);
				}
				// Always decoded as UTF-8, whatever charset the response names.
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			WLXYLog.error_noexception(e);
			return null;
		}
	}
}
