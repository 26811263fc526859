/*
 * Mutable wrapper around one track-2 string; toString returns the stored string itself, including
 * null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class Track2Data {
	private String track2Data = null;
	
	public Track2Data(String track2Data){
		super();
		this.track2Data = track2Data;
	}
	public void setTrack2Data(String track2Data){
		this.track2Data = track2Data;
	}
	public String getTrack2Data(){
		return this.track2Data;
	}
	public String toString(){
		return this.track2Data;
	}
}
