/*
 * Exposes the global parameters section to the rest of the program. Every call builds new
 * FunctionCode and Action wrappers from the definition arrays, and the tone settings come back as
 * ints. getActions also writes each wrapped action to the debug stream.
 */
package com.ibm.OS4690.jiop;

/**
 * Global section of the style definitions
 */
public final class Globals 
{

	Globals(JIOPBackEnd jiop, GlobalParameters gp)
	{
		this.jiop = jiop;
		this.gp = gp;
	}
	
	/**
	 * @return an array of the global function codes.
	 */
	public FunctionCode[] getGlobalFunctionCodes()
	{
		// The array length comes from the byte count, not from the definition array, so the two
		// must agree.
		FunctionCode[] returnedArray = new FunctionCode[gp.NumFunctionCodes];
		for (int index = 0; index < returnedArray.length; index++)
		{
			returnedArray[index] = new FunctionCode(jiop, gp.functionCodes[index]);
		}
		return returnedArray;
	}
	
	Action[] getActions()
	{
		Action[] returnedArray = new Action[gp.NumActions];
		jiop.debug.println("Global Action Dump:");
		for (int index = 0; index < returnedArray.length; index++)
		{
			// create a new wrapper on the underlying action definition
			returnedArray[index] = new Action(gp.actionDefinitions[index]);
			jiop.debug.println(new StringBuffer("i: ").append(index).append(", Action: ").
					append(returnedArray[index].toString()).toString()); 
		}
		
		return returnedArray;
	}
	
	/**
	 * Tone bytes are widened to int for callers.
	 */
	int getGoodKeyTone()
	{
		return gp.feedBack.GoodKeyboard;
	}
	int getBadKeyTone()
	{
		return gp.feedBack.BadKeyboard;
	}
	int getGoodScanTone()
	{
		return gp.feedBack.GoodScanner;
	}
	int getBadScanTone()
	{
		return gp.feedBack.BadScanner;
	}

	GlobalParameters getGlobalParameters()
	{
		return gp;
	}
	
	// underlying global parameters
	private GlobalParameters gp;
	private JIOPBackEnd jiop;
}
