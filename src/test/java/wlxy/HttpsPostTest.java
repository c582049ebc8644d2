/*
 * Makes a self-signed localhost key pair with the JDK's keytool, serves it from a local HTTPS
 * server, and installs the same keystore as this JVM's default trust, so HttpsUtil.post can
 * connect. The /echo handler replies with the method, the Content-Type and the raw body, so one
 * comparison checks all three.
 */
package wlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;

/**
 * HttpsUtil.post to an HTTPS server on localhost whose certificate this JVM trusts.
 */
public class HttpsPostTest {

	@Test
	public void postsAFormAndReturnsTheBody() throws Exception {
		File store = File.createTempFile("localhost", ".p12");
		// Only the unique name is wanted; the empty file is removed so that keytool creates the
		// keystore itself.
		store.delete();
		// The SAN entry lets hostname checks for localhost pass.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "localhost",
				"-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "1", "-storetype", "PKCS12",
				"-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves as the trust store, so the server's own certificate is trusted.
		tmf.init(keys);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		// This default is process-wide and stays set for later HTTPS connections in the JVM.
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

		// Port 0 takes any free port; the real one is read back from the server below.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/echo", exchange -> {
			String body;
			try (Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8")) {
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// body as one token.
				body = in.useDelimiter("\\A").next();
			}
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body)
					.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		try {
			String url = "https://localhost:" + server.getAddress().getPort() + "/echo";
			// Insertion order keeps the parameter order of the expected body fixed.
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("format", "json");
			// A space, non-ASCII text and an ampersand check the UTF-8 form encoding: the space
			// becomes + and & becomes %26.
			params.put("name", "张 三&");
			assertEquals("POST application/x-www-form-urlencoded; charset=UTF-8 format=json&name=%E5%BC%A0+%E4%B8%89%26",
					HttpsUtil.post(url, params));
			// No context serves /missing, so the server answers 404 and post yields null.
			assertNull(HttpsUtil.post(url.replace("/echo", "/missing"), params));
		} finally {
			server.stop(0);
		}
	}
}
