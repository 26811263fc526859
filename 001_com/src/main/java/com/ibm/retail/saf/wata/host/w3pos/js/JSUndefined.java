package com.ibm.retail.saf.wata.host.w3pos.js;

/**
 * Always renders as the script literal undefined.
 */
public class JSUndefined extends JSReference {

	private static final String parameter = "undefined";
	/**
	 * Returned bare, not quoted, so generated script reads it as the literal rather than as a
	 * string.
	 */
	public String toString() {
		return parameter;
	}

}
