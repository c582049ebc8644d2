/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado;

public final class Enum {

	/** How a term's value is bound. */
	public enum FieldTypeEnum {
		STRING, INTEGER, TIMESTAMP
	}

	/** A term's comparison; IN takes a comma separated list. */
	public enum TermEnum {
		EQUAL("="), LIKE(" LIKE "), IN(" IN "), GREATER(">"), LESS("<");

		private final String operator;

		TermEnum(String operator) {
			this.operator = operator;
		}

		public String getOperator() {
			return operator;
		}
	}

	/** Sort order: the SQL keyword is the name. */
	public enum SortEnum {
		ASC, DESC
	}

	private Enum() {
	}
}
