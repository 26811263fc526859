/*
 * Mutable holder for one middle-initial string; toString returns the stored value unchanged, null
 * included, and its length is not checked.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class MiddleInitial {
	
	private String middleInitial = null;

	public MiddleInitial(String middleInitial) {
		super();
		this.middleInitial = middleInitial;
	}
	
	public void setMiddleInitial(String middleInitial){
		this.middleInitial = middleInitial;
	}
	
	public String getMiddleInitial(){
		return this.middleInitial;
	}
	
	public String toString(){
		return this.middleInitial;
	}

}
