package com.ibm.retail.saf.wata.host.w3pos.js;

/**
 * Renders as name(args); a null name makes the whole element render as null, whatever the
 * parameters are.
 */
public class JSFunction extends JSReference {

	private String funcName = null;
	private JSParameterList params;

	public JSFunction() {
		this(null, null);
	}

	public JSFunction(String fn) {
		this(fn, null);
	}

	public JSFunction(String fn, JSParameterList ps) {
		this.funcName = fn;
		this.params = ps;
	}
	public String toString() {
		if (this.funcName == null) {
			return "null";
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(this.funcName);
			// With no parameter list the call still gets empty parentheses, so the script stays
			// callable.
			if (params == null) {
				sb.append("()");
			} else {
				sb.append("(");
				sb.append(this.params.toString());
				sb.append(")");
			}
			return sb.toString();
		}
	}
	/**
	 * Returns the funcName.
	 * @return String
	 */
	public String getFuncName() {
		return funcName;
	}

	/**
	 * Sets the funcName.
	 * @param funcName The funcName to set
	 */
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	/**
	 * Returns the params.
	 * @return JSParameterList
	 */
	public JSParameterList getParams() {
		return params;
	}

	/**
	 * Sets the params.
	 * @param params The params to set
	 */
	public void setParams(JSParameterList params) {
		this.params = params;
	}

}
