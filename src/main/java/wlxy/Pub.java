package wlxy;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import wlxy.exp.WLXYError;

/**
 * 公共方法
 */
public class Pub {

	private static final String CHINA_DIGITS = "零一二三四五六七八九";

	private static final String[] CHINA_UNITS = { "", "十", "百", "千" };

	/**
	 * null、空白字符串、空集合、空Map 都是空
	 */
	public static boolean isEmpty(Object o) {
		// Whitespace-only strings count as empty; arrays and all other objects never do.
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return o.toString().trim().length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map) o).isEmpty();
		}
		return false;
	}

	public static boolean notEmpty(Object o) {
		return !isEmpty(o);
	}

	/**
	 * 字符串转整数，不是整数时抛出 WLXYError
	 */
	public static int getInteger(String s) throws WLXYError {
		try {
			// A null string or one with a decimal point, such as "1.0", also ends in WLXYError.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			throw new WLXYError("不是整数:" + s);
		}
	}

	public static int getInteger(Object o) throws WLXYError {
		// A null object becomes the text "null" and so fails as not an integer.
		return getInteger(String.valueOf(o));
	}

	/**
	 * 生成 "name":json 片段
	 */
	public static String getJsonStringAndName(String name, Object o) {
		// Name and value are both JSON-encoded; ("a", 1) gives "a":1, and the caller adds the
		// braces.
		return new StringBuilder(JSON.toJSONString(name)).append(":").append(JSON.toJSONString(o)).toString();
	}

	/**
	 * 按分隔符拆分字符串，去掉空白项
	 */
	public static String[] tokenToStringArray(String value, char delimiter) {
		List<String> tokens = new ArrayList<String>();
		// Runs of delimiters yield no empty tokens, so "a, ,b," split on ',' gives [a, b].
		StringTokenizer st = new StringTokenizer(value, String.valueOf(delimiter));
		while (st.hasMoreTokens()) {
			String token = st.nextToken().trim();
			if (token.length() > 0) {
				tokens.add(token);
			}
		}
		return tokens.toArray(new String[tokens.size()]);
	}

	/**
	 * 整数转中文数字，如 231 为 二百三十一
	 */
	public static String getChinaNumber(int number) {
		// Widened to long first so Integer.MIN_VALUE has an absolute value.
		String s = String.valueOf(Math.abs((long) number));
		if (number == 0) {
			return "零";
		}
		StringBuilder sb = new StringBuilder();
		boolean zero = false;
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			int pos = s.length() - 1 - i;
			if (d == 0) {
				// A run of zeros writes a single 零 before the next digit: 1005 is 一千零五.
				zero = true;
			} else {
				if (zero) {
					sb.append(CHINA_DIGITS.charAt(0));
				}
				zero = false;
				sb.append(CHINA_DIGITS.charAt(d)).append(CHINA_UNITS[pos % 4]);
			}
			// 万、亿 跟在不全为零的一节之后
			if (pos > 0 && pos % 4 == 0 && Long.parseLong(s.substring(Math.max(0, i - 3), i + 1)) > 0) {
				sb.append(pos == 4 ? "万" : "亿");
				// Drops the 零 between 万 and a section whose first digit is not zero: 10001000 is
				// 一千万一千.
				zero = false;
			}
		}
		String rs = sb.toString();
		// Only a leading 一十 loses its 一: 10 is 十, 100000 is 十万, but 110 stays 一百一十.
		if (rs.startsWith("一十")) {
			rs = rs.substring(1);
		}
		return number < 0 ? "负" + rs : rs;
	}
}
