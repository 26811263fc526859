/*
 * Mutable holder for one service-code string; toString returns it unchanged, so a null code prints
 * as null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class ServiceCode {

	private String serviceCode = null;

	public ServiceCode(String serviceCode) {
		super();
		this.serviceCode = serviceCode;
	}
	
	public void setServiceCode(String serviceCode){
		this.serviceCode = serviceCode;
	}
	
	public String getServiceCode(){
		return this.serviceCode;
	}
	
	public String toString(){
		return this.serviceCode;
	}
	
}
