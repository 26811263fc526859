/*
 * Holds an ordered list of JavaScript elements and renders them as the comma-separated argument
 * list that JSFunction puts between parentheses. The fixed-arity constructors add their arguments
 * in order, nulls included. The array form copies the references into the list's own Vector, while
 * the Vector constructor and setParams adopt the caller's Vector itself.
 */
package com.ibm.retail.saf.wata.host.w3pos.js;

import java.util.Iterator;
import java.util.Vector;

public class JSParameterList implements JSElement {

	/**
	 * Never null: each path that receives null clears the current Vector instead of replacing it.
	 */
	private Vector params = new Vector();

	public JSParameterList() {
	}

	public JSParameterList(JSElement p) {
		this.params.add(p);
	}

	public JSParameterList(JSElement p1, JSElement p2) {
		this.params.add(p1);
		this.params.add(p2);
	}

	public JSParameterList(JSElement p1, JSElement p2, JSElement p3) {
		this.params.add(p1);
		this.params.add(p2);
		this.params.add(p3);
	}

	public JSParameterList(
		JSElement p1,
		JSElement p2,
		JSElement p3,
		JSElement p4) {
		this.params.add(p1);
		this.params.add(p2);
		this.params.add(p3);
		this.params.add(p4);
	}

	public JSParameterList(
		JSElement p1,
		JSElement p2,
		JSElement p3,
		JSElement p4,
		JSElement p5) {
		this.params.add(p1);
		this.params.add(p2);
		this.params.add(p3);
		this.params.add(p4);
		this.params.add(p5);
	}

	public JSParameterList(
		JSElement p1,
		JSElement p2,
		JSElement p3,
		JSElement p4,
		JSElement p5,
		JSElement p6) {
		this.params.add(p1);
		this.params.add(p2);
		this.params.add(p3);
		this.params.add(p4);
		this.params.add(p5);
		this.params.add(p6);
	}

	public JSParameterList(JSElement[] ps) {
		if (ps == null) {
			params.clear();
		} else {
			params.clear();
			for (int i = 0; i < ps.length; i++) {
				this.params.add(ps[i]);
			}
		}
	}

	/**
	 * After this, changes made through either reference are seen by both, and a later
	 * setParams(null) clears the caller's Vector too.
	 */
	public JSParameterList(Vector ps) {
		if (ps != null) {
			this.params = ps;
		} else {
			this.params.clear();
		}
	}

	public Iterator params() {
		return params.iterator();
	}

	public int getNumParams() {
		return params.size();
	}

	/**
	 * Null entries print as undefined, so [JSNumber 3, null, JSString a] gives 3, undefined, 'a';
	 * an empty list gives an empty string, which JSFunction wraps as ().
	 */
	public String toString() {
		int max = this.getNumParams();
		if (max < 1) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		Object o = this.params.get(0);
		if (o != null) {
			sb.append(o.toString());
		} else {
			sb.append("undefined");
		}
		for (int i = 1; i < max; i++) {
			sb.append(", ");
			o = this.params.get(i);
			if (o != null) {
				sb.append(o.toString());
			} else {
				sb.append("undefined");
			}
		}
		return sb.toString();
	}
	/**
	 * Returns the params.
	 * @return Vector
	 */
	public Vector getParams() {
		return params;
	}

	/**
	 * Sets the params.
	 * @param params The params to set
	 */
	public void setParams(Vector params) {
		if (params != null) {
			this.params = params;
		} else {
			this.params.clear();
		}
	}

}
