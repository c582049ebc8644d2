/*
 * Stand-in for the com.jado SQL mapper library that this project uses; no registry serves it.
 * Written from the project's callers only.
 */
package com.jado;

public class JadoException extends Exception {

	private static final long serialVersionUID = 1L;

	public JadoException(String message, Throwable cause) {
		super(message, cause);
	}
}
