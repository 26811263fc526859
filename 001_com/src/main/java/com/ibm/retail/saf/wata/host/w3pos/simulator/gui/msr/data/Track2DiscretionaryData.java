/*
 * Same shape as the track-2 wrapper but a separate type, so MSRData keeps the discretionary string
 * apart from the track-2 string.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class Track2DiscretionaryData {
	private String track2Data = null;
	
	public Track2DiscretionaryData(String track2Data){
		super();
		this.track2Data = track2Data;
	}
	public void setTrack2DiscretionaryData(String track2Data){
		this.track2Data = track2Data;
	}
	public String getTrack2DiscretionaryData(){
		return this.track2Data;
	}
	public String toString(){
		return this.track2Data;
	}
}
