package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

/**
 * Holder for a title; toString returns the raw string, which may be null.
 */
public class Title {
	
	private String title = null;

	public Title(String title) {
		super();
		this.title = title;
	}
	
	public String getTitle(){
		return this.title;
	}
	
	/**
	 * Null passes straight through; no empty-string default replaces it here.
	 */
	public String toString(){
		return this.title;
	}

}
