/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado.dao;

import com.jado.JadoException;
import com.jado.MysqlDbUtils_DAO;
import com.jado.bean.AbsTermBean;
import com.jado.bean.JadoBean;
import com.jado.bean.SortBean;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Statements for one bean's table. The columns are the properties that the bean's classes below
 * JadoBean declare. get and update find the row by the bean's key; search and getCount by the
 * terms and the OR groups, all ANDed; delete by the key, when set, and the terms.
 */
public class Dbdao extends MysqlDbUtils_DAO {

	private final JadoBean bean;

	private final List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();

	public Dbdao(JadoBean bean) throws JadoException {
		this.bean = bean;
		try {
			for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass(), JadoBean.class).getPropertyDescriptors()) {
				if (p.getReadMethod() != null && p.getWriteMethod() != null) {
					properties.add(p);
				}
			}
		} catch (IntrospectionException e) {
			throw new JadoException(bean.getClass().getName(), e);
		}
	}

	public void insert(Connection con) throws JadoException {
		List<String> columns = new ArrayList<String>();
		List<String> marks = new ArrayList<String>();
		List<Object> params = new ArrayList<Object>();
		for (PropertyDescriptor p : properties) {
			Object value = read(p);
			if (value != null || !bean.isPropertyfield()) {
				columns.add(column(p.getName()));
				marks.add("?");
				params.add(value);
			}
		}
		Execute_Sql(con, "INSERT INTO " + bean.getTable() + " (" + String.join(",", columns) + ") VALUES ("
				+ String.join(",", marks) + ")", params.toArray());
	}

	/** Sets the columns (only those with a value, when propertyfield) of the row with the bean's key. */
	public void update(Connection con) throws JadoException {
		List<String> sets = new ArrayList<String>();
		List<Object> params = new ArrayList<Object>();
		for (PropertyDescriptor p : properties) {
			Object value = read(p);
			if (!p.getName().equals(bean.primaryKey()) && (value != null || !bean.isPropertyfield())) {
				sets.add(column(p.getName()) + "=?");
				params.add(value);
			}
		}
		params.add(keyValue());
		Execute_Sql(con, "UPDATE " + bean.getTable() + " SET " + String.join(",", sets) + " WHERE "
				+ column(bean.primaryKey()) + "=?", params.toArray());
	}

	public void delete(Connection con) throws JadoException {
		List<Object> params = new ArrayList<Object>();
		String sql = "DELETE FROM " + bean.getTable() + where(params, keyValue() != null);
		Execute_Sql(con, sql, params.toArray());
	}

	/** The row with the bean's key, as a new bean, or null. */
	public Object get(Connection con) throws JadoException {
		List rows = select(con, true, 0, 0);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public int getCount(Connection con) throws JadoException {
		List<Object> params = new ArrayList<Object>();
		String sql = "SELECT COUNT(*) FROM " + bean.getTable() + where(params, false);
		return ((Number) ArrayHandler_Search(con, sql, params.toArray())[0]).intValue();
	}

	public List search(Connection con) throws JadoException {
		return search(con, 0, 0);
	}

	/**
	 * The matching rows as new beans, sorted; page is 1-based, and with no page or size every row
	 * comes back.
	 */
	public List search(Connection con, int page, int size) throws JadoException {
		return select(con, false, page, size);
	}

	private List select(Connection con, boolean byKey, int page, int size) throws JadoException {
		List<String> columns = new ArrayList<String>();
		for (PropertyDescriptor p : properties) {
			columns.add(column(p.getName()));
		}
		List<Object> params = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT ").append(String.join(",", columns)).append(" FROM ")
				.append(bean.getTable()).append(where(params, byKey));
		List<String> sorts = new ArrayList<String>();
		for (SortBean sort : bean.getSortField()) {
			sorts.add(sort.toSql(bean.getColumPrefix()));
		}
		if (!sorts.isEmpty()) {
			sql.append(" ORDER BY ").append(String.join(",", sorts));
		}
		if (page > 0 && size > 0) {
			sql.append(" LIMIT ? OFFSET ?");
			params.add(size);
			params.add((page - 1) * size);
		}
		try (PreparedStatement ps = prepare(con, sql.toString(), params.toArray()); ResultSet rs = ps.executeQuery()) {
			List<Object> rows = new ArrayList<Object>();
			while (rs.next()) {
				Object row = bean.getClass().newInstance();
				for (int i = 0; i < properties.size(); i++) {
					PropertyDescriptor p = properties.get(i);
					p.getWriteMethod().invoke(row, rs.getObject(i + 1, p.getPropertyType()));
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException | ReflectiveOperationException e) {
			throw new JadoException(sql.toString(), e);
		}
	}

	/** The key that the last insert on this connection generated. */
	public int getAutoIncr(Connection con) throws JadoException {
		return ((Number) ArrayHandler_Search(con, "SELECT LAST_INSERT_ID()", new Object[0])[0]).intValue();
	}

	private String where(List<Object> params, boolean byKey) throws JadoException {
		List<String> conditions = new ArrayList<String>();
		if (byKey) {
			conditions.add(column(bean.primaryKey()) + "=?");
			params.add(keyValue());
		}
		for (AbsTermBean term : bean.getTermField()) {
			conditions.add(term.toSql(bean.getColumPrefix(), params));
		}
		for (List<AbsTermBean> group : bean.getOrtermField()) {
			List<String> any = new ArrayList<String>();
			for (AbsTermBean term : group) {
				any.add(term.toSql(bean.getColumPrefix(), params));
			}
			conditions.add("(" + String.join(" OR ", any) + ")");
		}
		return conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions);
	}

	private String column(String property) {
		return bean.getColumPrefix() + property;
	}

	private Object keyValue() throws JadoException {
		try {
			return read(new PropertyDescriptor(bean.primaryKey(), bean.getClass()));
		} catch (IntrospectionException e) {
			throw new JadoException(bean.primaryKey(), e);
		}
	}

	private Object read(PropertyDescriptor p) throws JadoException {
		try {
			return p.getReadMethod().invoke(bean);
		} catch (ReflectiveOperationException e) {
			throw new JadoException(p.getName(), e);
		}
	}
}
