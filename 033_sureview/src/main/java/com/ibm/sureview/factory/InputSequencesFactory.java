package com.ibm.sureview.factory;

import com.ibm.sureview.inputSequences.InputSequences;

/**
 * Makes the input sequences of an application.
 */
public interface InputSequencesFactory
{
	/**
	 * Makes the input sequences object for the application using this factory.
	 */
	public InputSequences makeInputSequences();
}
