package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
 * Event that is fired with label input occurs.
 */
public final class LabelInputEvent extends EventObject
{
	// === DATA ===

	private int functionCode;
	private String data;
	private boolean fromScanner;

	// === CONSTRUCTOR ===

	/**
	 * Constructor.
	 */
	LabelInputEvent (Object source, int inFunctionCode, String inData,
			boolean inFromScanner)
	{
		super (source);
		functionCode = inFunctionCode;
		data = inData;
		fromScanner = inFromScanner;
	}

	// === IMPLEMENTATION ===

	/**
	 * Gets the label input function code.
	 * @return The function code.
	 */
	public int getFunctionCode ()
	{
		return functionCode;
	}

	/**
	 * Identifies the label data.
	 * @return The label data.
	 */
	public String getData ()
	{
		return data;
	}

	/**
	 * Returns true if obtained from scanner, false if typed.
	 * @return true if obtained from scanner, false if typed.
	 */
	public boolean isScannerInput ()
	{
		// False means the label was keyed in. The keyed function code may then have replaced the
		// table's code.
		return fromScanner;
	}
}
