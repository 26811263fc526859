/*
 * Abstract base for an input item carrying an integer id and a source value; the id is fixed at
 * construction, while the source starts at 0 unless given and can be replaced later through
 * setSource.
 */
package com.ibm.OS4690.jiop;

abstract class UserInput {

	final public static int FUNCTION     = 1;
	final public static int ALPHANUMERIC = 2;
	final public static int COMBINED     = 3;

	//********************************************************************************
	// Constructor
	//********************************************************************************
	public UserInput(int id) {
		this.id = id;
		src = 0;
	}

	//********************************************************************************
	// Constructor
	//********************************************************************************
	public UserInput(int id, int src) {
		this.id = id;
		this.src = src;
	}

	//********************************************************************************
	// GetId
	//********************************************************************************
	public int getId() {
		return(id);
	}

	//********************************************************************************
	// GetSource
	//********************************************************************************
	public int getSource() {
		return(src);
	}

	//********************************************************************************
	// setSource
	//********************************************************************************
	public void setSource(int s) {
		this.src = s;
	}


	// data fields
	private int id;
	/**
	 * The initializer and the one-argument constructor both leave the source at 0.
	 */
	private int src = 0;

}
