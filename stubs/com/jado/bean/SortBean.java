/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado.bean;

import com.jado.Enum.SortEnum;

/**
 * One ORDER BY item: a property name and its order.
 */
public class SortBean {

	private final String field;

	private final SortEnum order;

	public SortBean(String field, SortEnum order) {
		this.field = field;
		this.order = order;
	}

	public String toSql(String columPrefix) {
		return columPrefix + field + " " + order.name();
	}
}
