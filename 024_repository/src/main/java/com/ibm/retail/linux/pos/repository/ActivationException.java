package com.ibm.retail.linux.pos.repository;

/**
 * This exception thrown if an exception occurs during activation or
 * archiving.
 *
 */
public class ActivationException extends Exception {
	
	/**
	 * Message arguments kept with the exception; the only getter-free field, set only by the
	 * two-argument constructor.
	 */
	private Object[] args;
	
	public ActivationException( String msg ) {
		super( msg );
	}

	public ActivationException( String msg, Object[] args ) {
		
		super( msg );
		this.args = args;		
	}
}
