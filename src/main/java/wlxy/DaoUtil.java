/*
 * Hands out one shared DaoUtil, created on first use. The second null check inside the lock stops
 * two racing threads from each building one.
 */
package wlxy;

import com.jado.MysqlDbUtils_DAO;

public class DaoUtil extends MysqlDbUtils_DAO {
	
	private static volatile DaoUtil util;//避免命令重排序，这样多线程就不会异常
	
    private DaoUtil() {}
    
    public static DaoUtil getInstance() {
        if (util == null) {
            synchronized (DaoUtil.class) {
                if (util == null) {
                    util = new DaoUtil();
                }
            }
        }
        return util;
    }
}
