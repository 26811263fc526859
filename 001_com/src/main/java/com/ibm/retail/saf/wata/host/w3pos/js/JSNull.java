/*
 * Renders the JavaScript null literal for every instance.
 */
package com.ibm.retail.saf.wata.host.w3pos.js;

public class JSNull extends JSReference {

	private static final String parameter = "null";
	public String toString() {
		return parameter;
	}

}
