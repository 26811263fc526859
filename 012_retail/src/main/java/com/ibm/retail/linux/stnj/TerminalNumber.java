package com.ibm.retail.linux.stnj;

import java.text.MessageFormat;

/**
 * Terminal Number bean class used to display the list of
 * available terminal numbers in the UI
 */
public class TerminalNumber {
	// the number of the terminal
	private String number; 
	// display format string 
	private String format; 
	// the message to display in the UI 
	private String msg; 
	

	/**
	 * Constructor.
	 * @param number the number of the terminal
	 */
	public TerminalNumber(String number){
		this.number = number;
		// The resource string must use {0} for the number. For example, a format "Terminal {0}"
		// with "12" displays "Terminal 12".
		format = ResourceBundleManager.getMessage("terminal.number");
		msg = MessageFormat.format(format, new Object[]{number});
	}

	/**
	 * returns the message for this terminal number object.
	 * @return the message.
	 */
	public String toString(){
		return msg;
	}

	/**
	 * Returns the terminal number.
	 * @return the terminal number.
	 */
	public String getNumber(){
		return number;
	}
            
	/**
	 * Two terminal numbers are equal when their numbers are equal.
	 */
	public boolean equals(Object obj) {
		// Equality uses only the number, not the message. A null number throws
		// NullPointerException here. hashCode is not overridden.
		if(!(obj instanceof TerminalNumber)) return false;
		else return  ((TerminalNumber)obj).getNumber().equals(this.getNumber());
	}
}
