package wlxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * Paired by index with SECOND_UNITS; largest unit first.
	 */
	private static final long[] SECONDS = { 24 * 60 * 60, 60 * 60, 60, 1 };

	private static final String[] SECOND_UNITS = { "天", "小时", "分", "秒" };

	public static Date getCurrentDate() {
		return new Date();
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String date2StringOperate(Date date) {
		// A new SimpleDateFormat per call, since one instance must not be shared between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * yyyy-MM-dd
	 */
	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 两个 yyyy-MM-dd 日期相差的天数（前者减后者）
	 */
	public static long getDiffDay(String date1, String date2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Rounding absorbs days of 23 or 25 hours around daylight saving changes; two days
			// apart gives 2, and an earlier date1 gives a negative count.
			return Math.round((sdf.parse(date1).getTime() - sdf.parse(date2).getTime()) / (double) DAY);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式应为yyyy-MM-dd:" + date1 + "," + date2, e);
		}
	}

	/**
	 * 秒数转为 天、小时、分、秒，如 3700 为 1小时1分40秒
	 */
	public static String formatDate(Long second) {
		return formatDate(second, "");
	}

	/**
	 * 秒数转为 天、小时、分、秒，各部分之间用 separator 隔开
	 */
	public static String formatDate(Long second, String separator) {
		StringBuilder sb = new StringBuilder();
		long rest = second;
		for (int i = 0; i < SECONDS.length; i++) {
			long value = rest / SECONDS[i];
			rest = rest % SECONDS[i];
			// Zero parts are skipped; only an all-zero value prints the seconds, so 0 gives 0秒 and
			// 86400 gives 1天.
			if (value > 0 || (sb.length() == 0 && i == SECONDS.length - 1)) {
				if (sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(value).append(SECOND_UNITS[i]);
			}
		}
		return sb.toString();
	}
}
