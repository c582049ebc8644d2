/*
 * Stand-in for the nps.util helpers of the larger program that this project runs in; no registry
 * serves them. Written from the project's callers only.
 */
package nps.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

	public static String FormateDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** Writes every path separator as '/'. */
	public static String FixPath(String path) {
		return path.replace('\\', '/');
	}

	/** A locale written as language_COUNTRY, such as zh_CN. */
	public static Locale GetLocale(String locale) {
		String[] parts = locale.split("_");
		return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
	}
}
