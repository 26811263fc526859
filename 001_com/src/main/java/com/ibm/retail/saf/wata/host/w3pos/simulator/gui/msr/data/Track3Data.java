/*
 * Mutable wrapper around one track-3 string; toString returns the stored string itself, including
 * null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class Track3Data {
	private String track3Data = null;
	
	public Track3Data(String track3Data){
		super();
		this.track3Data = track3Data;
	}
	public void setTrack3Data(String track3Data){
		this.track3Data = track3Data;
	}
	public String getTrack3Data(){
		return this.track3Data;
	}    
	public String toString(){
		return this.track3Data;
	}
}
