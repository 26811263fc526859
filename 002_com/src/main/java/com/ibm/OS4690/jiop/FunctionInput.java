package com.ibm.OS4690.jiop;

final class FunctionInput extends UserInput
{
	FunctionInput(int cmd)
	{
		// The first super argument marks this input as a function input; the single-argument form
		// uses connection id 0.
		super(1, 0);
		command = cmd;
	}
	
	FunctionInput(int cmd, int conId)
	{
		super(1, conId);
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
