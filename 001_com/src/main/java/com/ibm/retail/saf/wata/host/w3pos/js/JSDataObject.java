/*
 * Builds the JavaScript constructor call new Data('<label>:<payload>') for text or bytes, where
 * the label names the encoding and the payload comes from DeviceHostApplet. Each constructor
 * either calls makeEncoding, which sets the function name Data and a one-argument list, or leaves
 * the function name null so the object renders as null instead of as a call.
 */
package com.ibm.retail.saf.wata.host.w3pos.js;

import com.ibm.retail.saf.wata.host.w3pos.DeviceHostApplet;

public class JSDataObject extends JSFunction {

	public static final int ENC_STRING_UTF_8 = 0;

	public static final int ENC_STRING_UTF_16LE = 1;

	public static final int ENC_STRING_UTF_16BE = 2;

	/**
	 * The two arrays are parallel: an index from 0 to 2, matching the ENC_STRING constants, picks
	 * both the Java charset and its label.
	 */
	private static final String[] ENC_STRING_JAVA =
		{ "UTF-8", "UTF-16LE", "UTF-16BE" };

	private static final String[] ENC_STRING_AP =
		{ "hex-utf-8", "hex-utf-16le", "hex-utf-16be" };

	private JSString jss;

	private void makeEncoding(String enc, String dat) {
		this.setFuncName("Data");
		jss = new JSString(enc + ":" + dat);
		JSParameter[] params = new JSParameter[1];
		params[0] = jss;
		this.setParams(new JSParameterList(params[0]));
	}

	public JSDataObject() {
		super(null);
	}

	public JSDataObject(String in) {
		this(in, 1);
	}

	/**
	 * A null string or an encoding outside 0 to 2 gives the null rendering instead of throwing;
	 * encoding 1 gives the label hex-utf-16le and the charset UTF-16LE.
	 */
	public JSDataObject(String in, int encoding) {
		super();
		if (in == null
			|| encoding > ENC_STRING_AP.length - 1
			|| encoding < 0) {
			this.setFuncName(null);
			this.setParams(null);
		} else {
			this.makeEncoding(
				ENC_STRING_AP[encoding],
				DeviceHostApplet.encodeString(in, ENC_STRING_JAVA[encoding]));
		}
	}

	/**
	 * Only the label depends on encoding here, because the bytes go to encodeArray as they are.
	 */
	public JSDataObject(byte[] out, int encoding) {
		super();
		if (out == null
			|| encoding > ENC_STRING_AP.length - 1
			|| encoding < 0) {
			this.setFuncName(null);
			this.setParams(null);
		} else {
			this.makeEncoding(
				ENC_STRING_AP[encoding],
				DeviceHostApplet.encodeArray(out));
		}
	}

	public JSDataObject(byte[] out) {
		super();
		if (out == null) {
			this.setFuncName(null);
			this.setParams(null);
		} else {
			this.makeEncoding("hex-binary", DeviceHostApplet.encodeArray(out));
		}
	}

	public String toString() {
		if (this.getFuncName() == null) {
			return super.toString();
		} else {
			return "new " + super.toString();
		}
	}
}
