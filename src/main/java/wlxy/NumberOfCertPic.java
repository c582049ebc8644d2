package wlxy;

/**
 * 验证码图片，含字母和数字（默认）
 */
public class NumberOfCertPic extends CertPic {

	private static NumberOfCertPic uniqueInstance;

	private NumberOfCertPic() {
		super("ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
	}

	public static synchronized NumberOfCertPic getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new NumberOfCertPic();
		}
		return uniqueInstance;
	}
}
