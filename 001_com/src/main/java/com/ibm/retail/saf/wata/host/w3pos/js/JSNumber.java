/*
 * Holds a number as its JavaScript source text, taken from String.valueOf for the numeric types.
 */
package com.ibm.retail.saf.wata.host.w3pos.js;

public class JSNumber extends JSPrimitive {

	private String parameter = "";
	
	public JSNumber(int parm) {
		this.parameter = String.valueOf(parm);
	}
	public JSNumber(float parm) {
		this.parameter = String.valueOf(parm);
	}
	public JSNumber(double parm) {
		this.parameter = String.valueOf(parm);
	}

	/**
	 * Text that Integer.valueOf rejects, such as 1.5, abc or a value past the int range, becomes
	 * 0, while null keeps the null rendering.
	 */
	public JSNumber(String number) {
		if (number == null) {
			this.parameter = null;
		} else {
			try {
				// only accepted if it parses as an integer
				Integer.valueOf(number);
				this.parameter = number;
			} catch (Exception e) {
				this.parameter = "0";
			}
		}
	}
	public String toString() {
		return (this.parameter == null ? "null" : this.parameter);
	}


}
