package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

/**
 * Holder for a surname; toString returns the raw string, which may be null.
 */
public class Surname {
	
	private String surname = null;

	public Surname(String surname) {
		super();
		this.surname = surname;
	}
	
	public String getSurname(){
		return this.surname;
	}
	
	/**
	 * Passes null through unchanged, so callers must check before using the result as text.
	 */
	public String toString(){
		return this.surname;
	}

}
