package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

/**
 * Holder for a first name; toString returns the raw string, which may be null.
 */
public class FirstName {
	
	private String firstName = null;

	public FirstName(String firstName) {
		super();
		this.firstName = firstName;
	}
	
	public String getFirstName(){
		return this.firstName;
	}
	
	/**
	 * Passes null through unchanged, so callers must check before using the result as text.
	 */
	public String toString(){
		return this.firstName;
	}

}
