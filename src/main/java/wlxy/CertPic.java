package wlxy;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 验证码图片，只含数字
 */
public class CertPic {

	private static CertPic uniqueInstance;

	private final String chars;

	private final Random random = new SecureRandom();

	/**
	 * Protected so a subclass supplies its own character set; every code character is drawn from
	 * chars.
	 */
	protected CertPic(String chars) {
		this.chars = chars;
	}

	public static synchronized CertPic getInstance() {
		if (uniqueInstance == null) {
			// Digits only; NumberOfCertPic passes another set.
			uniqueInstance = new CertPic("0123456789");
		}
		return uniqueInstance;
	}

	/**
	 * 画出4位验证码写到应答中，返回验证码
	 */
	public String crimg(HttpServletRequest request, HttpServletResponse response) throws IOException {
		int width = 70;
		int height = 20;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(240, 240, 240));
		g.fillRect(0, 0, width, height);
		// 干扰线
		for (int i = 0; i < 20; i++) {
			// Noise lines are light (160 to 219 per channel) and text dark (20 to 129), so the
			// code stands out.
			g.setColor(randomColor(160, 220));
			int x = random.nextInt(width);
			int y = random.nextInt(height);
			g.drawLine(x, y, x + random.nextInt(12), y + random.nextInt(12));
		}
		g.setFont(new Font(Font.SERIF, Font.BOLD, 18));
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			String c = String.valueOf(chars.charAt(random.nextInt(chars.length())));
			code.append(c);
			g.setColor(randomColor(20, 130));
			// Characters start 15 pixels apart at x = 6, 21, 36 and 51, inside the 70-pixel width;
			// baseline 16 fits the 20-pixel height.
			g.drawString(c, 15 * i + 6, 16);
		}
		g.dispose();
		// No-cache headers make the browser fetch a fresh image on every request.
		response.setContentType("image/jpeg");
		response.setHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache");
		response.setDateHeader("Expires", 0);
		ImageIO.write(image, "JPEG", response.getOutputStream());
		return code.toString();
	}

	/**
	 * Each channel falls in from to to-1; to must exceed from or nextInt throws.
	 */
	private Color randomColor(int from, int to) {
		return new Color(from + random.nextInt(to - from), from + random.nextInt(to - from), from + random.nextInt(to - from));
	}
}
