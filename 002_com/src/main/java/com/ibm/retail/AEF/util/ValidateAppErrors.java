/*
 * Checks that each error-code entry in the "error" bundle names a public field of AEFConst. runAEF
 * first loads the bundle, then loads the class by reflection, then walks the bundle keys,
 * reporting any mismatch on standard error. It exits with status 3 if the bundle fails to load, 4
 * if the class fails to load, and 0 otherwise, whether or not any constants were reported missing.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.AEFException;

import java.util.Enumeration;

/**
 * ValidateAppErrorsString validates any constants set in apperors.properties match AEF constants
 * defined in AEFConst.java
 */
public class ValidateAppErrors
{
	//
	// Standard copyright function
	//
	static String copyright()
	{
		return "\n\n" +
		"Licensed Materials - Property of IBM\n" +
		"xxxx-xxx \n" +
		"(C) Copyright IBM Corp. 2003. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	//----------------------------------------------------------------------
	//------------------------- Public Methods -----------------------------
	//----------------------------------------------------------------------
	//
	// Main entry point when used from command line
	//
	public static void main(String[] args)
	{
	    ValidateAppErrors main = new ValidateAppErrors();
	    main.runAEF(args);
	}
	
	public void runAEF(String[] args)
	{
		System.out.println("ValidateAppErrors V1.0");
		System.out.println("----------------------");
		
		AEFBundle bundle = null;
		
		try
		{
			bundle = AEFBundleFactory.getBundle("error");
		}
		catch(AEFException aefe)
		{
			System.err.println("Error: Unable to load properties file error");
			// Exiting here matters, because bundle would still be null when getKeys() is called
			// below.
			System.exit(3);
		}
		
		// Find symbolic names of error codes
		Class aefconst = null;
		try
		{
			aefconst = Class.forName("com.ibm.retail.si.util.AEFConst");
		}
		catch(ClassNotFoundException cnfe)
		{
			System.err.println("ERROR: Unable to load class com.ibm.retail.si.util.AEFConst.");
			System.exit(4);
		}
		
		String symbol = null;
		
		Enumeration e = bundle.getKeys();
		while(e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			// This is a substring match, so a key such as "X_ERROR_CODE_7" is checked as well as
			// one that begins with the text.
			if(key.indexOf("ERROR_CODE") > -1)
			{
				symbol = bundle.getString(key);
				if(symbol == null)
				{
					System.err.println("No value for key = " + key + " in apperrors.properties.");
					continue;
				}
				else
				{
					symbol = symbol.trim();
				}
				
				try
				{
					// The returned Field is discarded; the call only tests that a public field
					// named by the trimmed value exists, including inherited ones.
					aefconst.getField(symbol);
				}
				catch(NoSuchFieldException nsfe)
				{
					System.err.println("AEFConst missing constant for symbol " + symbol + ".");
				}
				catch(SecurityException se)
				{
					// OK in this instance
				}
		   }
		}
		
		System.exit(0);
	}

}
