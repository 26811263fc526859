package com.ibm.OS4690.jiop;

/**
AlphaNumericInput represents alphanumeric input 
*/
final class AlphaNumericInput extends UserInput {
	private String data;

	/**
	 Construct AlphaNumericInput from char
	 */
	AlphaNumericInput(char keyPressed) {
		// The first argument 2 marks this as alphanumeric user input. ComboInput uses 3 instead.
		super(2, 0);//user input
	  // A single key becomes a one-character string, so getData is never null on this path.
	  data=new Character(keyPressed).toString();
	}

	/**
	 Construct AlphaNumericInput from char
	 @param source via UserInput interface 
	 */
	AlphaNumericInput(char keyPressed, int source) {
		super(2, source);//user input
	  data=new Character(keyPressed).toString();
	}

	/**
	 Construct AlphaNumericInput from String
	 */
	AlphaNumericInput(String input) {
		super(2, 0);//user input
	  // The string is stored as given, so it may be null or empty. toString would then print
	  // "null" or nothing after the prefix.
	  data=input;
	}

	/**
	 Construct AlphaNumericInput from String
	 @param source via UserInput interface 
	 */
	AlphaNumericInput(String input, int source) {
		super(2, source);//user input
	  data=input;
	}

	String getData() {
		return data;
	}

	public String toString() {
	  return new StringBuffer("Alpha input: ").append(data).toString();
	}

}
