/*
 * Renders a JavaScript constructor call: the name Foo with the arguments 1 and 'a' gives new
 * Foo(1, 'a'), and a null name gives null.
 */
package com.ibm.retail.saf.wata.host.w3pos.js;

public class JSGenericObject extends JSFunction {

	public JSGenericObject() {
		super();
	}

	public JSGenericObject(String fn) {
		super(fn);
	}

	public JSGenericObject(String fn, JSParameterList ps) {
		super(fn, ps);
	}

	public String toString() {
		if (this.getFuncName() == null)
			return super.toString();
		else
			return "new " + super.toString();
	}

}
