package com.ibm.OS4690.jiop;

/**
ComboInput represents alphanumeric input and function codes together
*/
final class ComboInput extends UserInput {
	private int command;
	private String data;

	/**
	 Construct ComboInput from command (function code) and keystrokes
	 */
	ComboInput(int command, String data) {
		// Combo input carries both a function code and keystrokes.
		super(COMBINED, 0);
		this.command=command; 
	  this.data=data;
	}

	/**
	 Construct ComboInput from command (function code) and keystrokes
	 @param source via UserInput interface
	 */
	ComboInput(int command, String data, int source) {
		super(COMBINED, source);
		this.command=command; 
	  this.data=data;
	}


	int getCommand() {
		return command;
	}
	
	String getData() {
		return data;
	}

	/**
	 * Splits the keystrokes into one AlphaNumericInput per character, each carrying this input's
	 * source. An empty string gives an empty array, and a null string throws NullPointerException.
	 */
	AlphaNumericInput[] getDataAsAlpha() {
		AlphaNumericInput[] inputs=new AlphaNumericInput[data.length()];
		for(int i=0;i<data.length();i++) {
			inputs[i]=new AlphaNumericInput(data.charAt(i));
			inputs[i].setSource(getSource());
		}
		return inputs;
	}

	/**
	 * The function code keeps the same source as this combo input.
	 */
	FunctionInput getFunctionInput() {
		 return new FunctionInput(command,getSource());
	}

}
