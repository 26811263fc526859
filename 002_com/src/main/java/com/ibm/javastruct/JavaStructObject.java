package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;
import com.ibm.javastruct.populator.PopulatorConst;

public interface JavaStructObject extends PopulatorConst {

	/**
	 * Struct code sets this to the Java field name and arrays use "[i]".
	 */
	public void setName(String name);	// sets the fields name in a struct
	public String getName();			// returns the fields name

	/* these methods get and put values from the populator
	 *	into the JavaStructObject
	 */

	public int sizeof();
	public void readValueFromPopulator(Populator p) throws Exception;
	public void writeValueToPopulator(Populator p) throws Exception ;
}
