/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado.bean;

import java.util.List;

/**
 * One condition of a where clause.
 */
public abstract class AbsTermBean {

	/**
	 * The condition's SQL, with a ? for each value, which is added to params in order.
	 */
	public abstract String toSql(String columPrefix, List<Object> params);
}
