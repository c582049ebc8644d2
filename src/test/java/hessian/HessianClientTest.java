package hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * A client that start-up has not set up refuses to call.
 */
public class HessianClientTest {

	private static void assertRefused(String message) {
		try {
			// Nothing must answer on this port: the refusal has to come before any connection.
			HessianClient.getInstance().invork("http://localhost:1/hessian", "test", "test", "test");
			fail("called without " + message);
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void refusesWithoutCodeOrUrl() {
		assertRefused("你没有设置客户端code");
		// Setting the code moves the refusal on to the empty url.
		HessianClient.getInstance().init("test", "");
		assertRefused("你没有指定url");
	}
}
