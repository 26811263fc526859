/*
 * Mutable holder for one account-number string; toString returns the stored value as is, so a null
 * value gives null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class AccountNumber {
	
	private String accountNumber = null;

	public AccountNumber(String accountNumber) {
		super();
		this.accountNumber = accountNumber;
	}
	
	public void setAccountNumber(String accountNumber){
		// Each change is echoed to standard output before the field is replaced.
		System.out.println("AccountNumber::setAccountNumber() "+accountNumber);
		this.accountNumber = accountNumber;
		
	}
	
	public String getAccountNumber(){
		return this.accountNumber;
	}
	
	public String toString(){
		return this.accountNumber;
	}
}
