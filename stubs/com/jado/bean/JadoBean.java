/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the mapped beans: the table, its key and column prefix, and the terms, OR groups and
 * sorts of the next statement. Every property that a subclass declares is a column, named
 * columPrefix plus the property name.
 */
public class JadoBean {

	private String table;

	private String primary_key;

	private String columPrefix = "";

	/** When true, insert and update write only the properties that hold a value. */
	private boolean propertyfield;

	private final List<AbsTermBean> termField = new ArrayList<AbsTermBean>();

	private final List<List<AbsTermBean>> ortermField = new ArrayList<List<AbsTermBean>>();

	private final List<SortBean> sortField = new ArrayList<SortBean>();

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	/** The key's property name; not a getter, so that it stays out of the bean's JSON. */
	public String primaryKey() {
		return primary_key;
	}

	public void setPrimary_key(String primary_key) {
		this.primary_key = primary_key;
	}

	public String getColumPrefix() {
		return columPrefix;
	}

	public void setColumPrefix(String columPrefix) {
		this.columPrefix = columPrefix == null ? "" : columPrefix;
	}

	public boolean isPropertyfield() {
		return propertyfield;
	}

	public void setPropertyfield(boolean propertyfield) {
		this.propertyfield = propertyfield;
	}

	public List<AbsTermBean> getTermField() {
		return termField;
	}

	public List<List<AbsTermBean>> getOrtermField() {
		return ortermField;
	}

	public List<SortBean> getSortField() {
		return sortField;
	}

	public void addTerm(AbsTermBean term) {
		termField.add(term);
	}

	/** The terms of one group are joined by OR; the group is ANDed with the rest. */
	public void addORTerm(List<AbsTermBean> terms) {
		ortermField.add(terms);
	}

	public void addSort(SortBean sort) {
		sortField.add(sort);
	}
}
