package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

/**
 * Holder for an expiration date; toString returns the raw string, which may be null.
 */
public class ExpirationDate {
	
	private String expirationDate = null;

	public ExpirationDate(String expirationDate) {
		super();
		this.expirationDate = expirationDate;
	}
	
	public String getExpirationDate(){
		return this.expirationDate;
	}
	
	/**
	 * Returns the stored value as is, null included; there is no default text to fall back on.
	 */
	public String toString(){
		return this.expirationDate;
	}

}
