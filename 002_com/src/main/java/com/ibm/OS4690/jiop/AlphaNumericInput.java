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
		super(ALPHANUMERIC, 0);
	  // A single key becomes a one-character string, so getData is never null on this path.
	  data=new Character(keyPressed).toString();
	}

	/**
	 Construct AlphaNumericInput from char
	 @param source via UserInput interface 
	 */
	AlphaNumericInput(char keyPressed, int source) {
		super(ALPHANUMERIC, source);
	  data=new Character(keyPressed).toString();
	}

	/**
	 Construct AlphaNumericInput from String
	 */
	AlphaNumericInput(String input) {
		super(ALPHANUMERIC, 0);
	  // The string is stored as given, so it may be null or empty. toString would then print
	  // "null" or nothing after the prefix.
	  data=input;
	}

	/**
	 Construct AlphaNumericInput from String
	 @param source via UserInput interface 
	 */
	AlphaNumericInput(String input, int source) {
		super(ALPHANUMERIC, source);
	  data=input;
	}

	String getData() {
		return data;
	}

	public String toString() {
	  return new StringBuffer("Alpha input: ").append(data).toString();
	}

}
