package wlxy;

import org.apache.log4j.Logger;

/**
 * wlxy 日志
 */
public class WLXYLog {

	private static final Logger log = Logger.getLogger(WLXYLog.class);

	/**
	 * 记录异常，不再抛出
	 */
	public static void error_noexception(Exception e) {
		// Logs at error level with the stack trace; the caller carries on.
		log.error(e.getMessage(), e);
	}
}
