/*
 * Packages a function command number as a FUNCTION-type user input, tagged with a connection id
 * that defaults to 0.
 */
package com.ibm.OS4690.jiop;

final class FunctionInput extends UserInput
{
	FunctionInput(int cmd)
	{
		// The single-argument form uses connection id 0.
		super(FUNCTION, 0);
		command = cmd;
	}
	
	FunctionInput(int cmd, int conId)
	{
		super(FUNCTION, conId);
		command = cmd;
	}
	
	int getCommand()
	{
		return command;
	}
	
	public String toString()
	{
		return new StringBuffer("Function input: ").append(command).toString();
	}

	private int command;
}
