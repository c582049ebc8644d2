/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado.bean;

import com.jado.Enum.FieldTypeEnum;
import com.jado.Enum.TermEnum;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * field (a property name, the column being the bean's prefix plus it), value, value type and
 * comparison.
 */
public class TermBean extends AbsTermBean {

	private final String field;

	private final Object value;

	private final FieldTypeEnum type;

	private final TermEnum term;

	public TermBean(String field, Object value, FieldTypeEnum type, TermEnum term) {
		this.field = field;
		this.value = value;
		this.type = type;
		this.term = term;
	}

	@Override
	public String toSql(String columPrefix, List<Object> params) {
		StringBuilder sql = new StringBuilder(columPrefix).append(field).append(term.getOperator());
		if (term != TermEnum.IN) {
			params.add(bind(value));
			return sql.append("?").toString();
		}
		String[] items = String.valueOf(value).split(",");
		sql.append("(");
		for (int i = 0; i < items.length; i++) {
			sql.append(i == 0 ? "?" : ",?");
			params.add(bind(items[i].trim()));
		}
		return sql.append(")").toString();
	}

	private Object bind(Object v) {
		if (v == null) {
			return null;
		}
		if (type == FieldTypeEnum.INTEGER) {
			return Integer.valueOf(v.toString().trim());
		}
		if (type == FieldTypeEnum.TIMESTAMP && v instanceof Date) {
			return new Timestamp(((Date) v).getTime());
		}
		// the database reads a timestamp written as text itself
		return v.toString();
	}
}
