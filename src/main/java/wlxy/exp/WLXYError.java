package wlxy.exp;

/**
 * wlxy 业务异常
 */
public class WLXYError extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries a message only; no cause is kept.
	 */
	public WLXYError(String message) {
		super(message);
	}
}
