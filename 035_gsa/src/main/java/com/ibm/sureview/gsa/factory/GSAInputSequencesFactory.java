package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.factory.InputSequencesFactory;
import com.ibm.sureview.gsa.inputSequences.GSAInputSequences;
import com.ibm.sureview.inputSequences.InputSequences;

/**
 * Implements the InputSequencesFactory interface for the GSA solution project. 
 */
public class GSAInputSequencesFactory implements InputSequencesFactory
{
	/**
	 * Returns an InputSequences instance. 
	 * @return InputSequences instance: a GSAInputSequences instance.
	 */
	public InputSequences makeInputSequences()
	{

        if (inputSequences == null) {
			// Cached per factory instance, unlike the static caches in the I18N factory.
			inputSequences = new GSAInputSequences();
		}

		return inputSequences;
	}


	protected InputSequences inputSequences = null;
}
