/*
 * Same shape as the track-1 wrapper but a separate type, so MSRData keeps the discretionary string
 * apart from the track-1 string.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class Track1DiscretionaryData {
	private String track1Data = null;
	
	public Track1DiscretionaryData(String track1Data){
		super();
		this.track1Data = track1Data;
	}
	public void setTrack1DiscretionaryData(String track1Data){
		this.track1Data = track1Data;
	}
	public String getTrack1DiscretionaryData(){
		return this.track1Data;
	}
	public String toString(){
		return this.track1Data;
	}
}
