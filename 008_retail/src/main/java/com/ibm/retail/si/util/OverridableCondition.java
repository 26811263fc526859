/*
 * Holds one condition as three plain strings, an error key, its text and its type, filled either
 * all at once by the constructor or one by one through setters and read back as stored; nothing is
 * validated, so any field may be null.
 */
package com.ibm.retail.si.util;

import java.io.Serializable;

public class OverridableCondition implements Serializable {

	protected String theErrorKey;
	protected String theErrorText;
	protected String theErrorType;
	
	/**
	 * All three fields start null until callers fill them through the setters.
	 */
	public OverridableCondition() {
		theErrorKey	= null;
		theErrorText	= null;
		theErrorType    = null;
	}
	
	/**
	 * @param anErrorKey
	 */
	public OverridableCondition(String anErrorKey,String errorText, String errorType) {
		theErrorKey     = anErrorKey;
		theErrorText    = errorText;
		theErrorType    = errorType;
	}	
	
	/**
	 * @param anErrorKey
	 */
	public void setErrorKey(String anErrorKey) {
		theErrorKey = anErrorKey;
	}
	
	/**
	 * @param errorText
	 */
	public void setErrorText(String errorText) {
		theErrorText = errorText;
	}
	
	/**
	 * @param errorType
	 */
	public void setErrorType(String errorType) {
		theErrorType = errorType;
	}
	
	/**
	 * @return String theErrorKey
	 */
	public String getErrorKey() {
		return theErrorKey;
	}
	

	/**
	 * @return String theErrorText
	 */
	public String getErrorText() {
		return theErrorText;
	}
    
	
	/**
	 * @return String theErrorType
	 */
	public String getErrorType() {
		return theErrorType;
	}
}
