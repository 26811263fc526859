/*
 * Mutable wrapper around one track-4 string; toString returns the stored string itself, including
 * null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class Track4Data {
	private String track4Data = null;
	
	public Track4Data(String track4Data){
		super();
		this.track4Data = track4Data;
	}
	public void setTrack4Data(String track4Data){
		this.track4Data = track4Data;
	}
	public String getTrack4Data(){
		return this.track4Data;
	}    
	public String toString(){
		return this.track4Data;
	}
}
