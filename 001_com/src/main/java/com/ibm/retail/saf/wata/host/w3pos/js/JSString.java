package com.ibm.retail.saf.wata.host.w3pos.js;

public class JSString extends JSReference {

	private String parameter = "";

	/**
	 * Null renders as the script null, not as a quoted string.
	 */
	public JSString(String in) {
		this.parameter = in;
	}

	public String toString() {
		if (this.parameter == null)
			return "null";
		else {
			StringBuffer sb = new StringBuffer("\'");
			// escape so the value stays inside the quoted literal
			sb.append(this.parameter.replace("\\", "\\\\").replace("\'", "\\\'"));
			sb.append("\'");
			return sb.toString();
		}
	}

}
