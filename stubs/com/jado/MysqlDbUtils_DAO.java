/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain SQL on a caller's connection; every value is bound as a parameter.
 */
public class MysqlDbUtils_DAO {

	public MysqlDbUtils_DAO() {
	}

	/**
	 * Every row as a map keyed by column label.
	 */
	public List<Map<String, Object>> MapListHandler_Search(Connection con, String sql) throws JadoException {
		try (PreparedStatement ps = prepare(con, sql, new Object[0]); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new JadoException(sql, e);
		}
	}

	/**
	 * The first row's values, or an empty array when there is no row.
	 */
	public Object[] ArrayHandler_Search(Connection con, String sql, Object[] params) throws JadoException {
		try (PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery()) {
			if (!rs.next()) {
				return new Object[0];
			}
			Object[] row = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = rs.getObject(i + 1);
			}
			return row;
		} catch (SQLException e) {
			throw new JadoException(sql, e);
		}
	}

	/**
	 * Runs an insert, update, delete or other statement; returns the update count.
	 */
	public int Execute_Sql(Connection con, String sql, Object[] params) throws JadoException {
		try (PreparedStatement ps = prepare(con, sql, params)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new JadoException(sql, e);
		}
	}

	protected PreparedStatement prepare(Connection con, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}
}
