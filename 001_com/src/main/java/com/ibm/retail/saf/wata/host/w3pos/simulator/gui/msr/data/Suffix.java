package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

/**
 * Holder for a name suffix; toString returns the raw string, which may be null.
 */
public class Suffix {
	
	private String suffix = null;

	public Suffix(String suffix) {
		super();
		this.suffix = suffix;
	}
	
	public String getSuffix(){
		return this.suffix;
	}
	
	/**
	 * Passes null through unchanged, so callers must check before using the result as text.
	 */
	public String toString(){
		return this.suffix;
	}

}
