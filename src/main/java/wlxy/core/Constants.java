package wlxy.core;

import java.util.Locale;

/**
 * 系统常量
 */
public interface Constants {

	/**
	 * Interface fields are implicitly public static final.
	 */
	Locale DEFAULT_LOCALE = Locale.SIMPLIFIED_CHINESE;
}
