/*
 * Holds an optional Boolean and renders it as a JavaScript literal: strings go through
 * Boolean.valueOf, ints are true unless zero, and a null string renders as null.
 */
package com.ibm.retail.saf.wata.host.w3pos.js;

public class JSBoolean extends JSPrimitive {

	private Boolean parameter = null;
	
	public JSBoolean(String in) {
		if (in == null){
			this.parameter = null;
		}else {
		this.parameter = Boolean.valueOf(in);
		}
	}
	public JSBoolean(int in) {
		if (in == 0) {
			this.parameter = new Boolean(false);
		} else {
			this.parameter = new Boolean(true);
		}
	}
	public JSBoolean(boolean in) {
		this.parameter = new Boolean(in);
	}
	public String toString() {
		return (this.parameter == null? "null" : this.parameter.toString());
	}

}
