/*
 * Mutable wrapper around one track-1 string; toString returns the stored string itself, including
 * null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class Track1Data {
	private String track1Data = null;
	
	public Track1Data(String track1Data){
		super();
		this.track1Data = track1Data;
	}
	public void setTrack1Data(String track1Data){
		this.track1Data = track1Data;
	}
	public String getTrack1Data(){
		return this.track1Data;
	}
	public String toString(){
		return this.track1Data;
	}
}
