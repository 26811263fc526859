/*
 * Hands out the SA input sequences, creating them at the first request.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.factory.InputSequencesFactory;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.sa.inputSequences.SAInputSequences;

public class SAInputSequencesFactory implements InputSequencesFactory 
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";
	
	/**
	 * This cache is per factory instance, not static: each SAInputSequencesFactory builds its own
	 * SAInputSequences, and repeated calls on one factory return the same object.
	 */
	private InputSequences inputSequences = null;
public SAInputSequencesFactory() {
	super();
}
public InputSequences makeInputSequences() 
{
	if(inputSequences == null)
		inputSequences = new SAInputSequences();
	return inputSequences;
}
}
