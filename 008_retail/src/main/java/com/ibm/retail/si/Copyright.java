package com.ibm.retail.si;

/**
 * Holds the copyright notice strings.
 */
public class Copyright {

	/** Full copyright notice */
	public static final String IBM_COPYRIGHT = "\n\nLicensed Materials - Property of Acme"
		+ "\n5639-P49,5724-I03"
		+ "\n(C) Copyright Acme Ltd. 2004,2008. All Rights Reserved."
		+ "\nUS Government Users Restricted Rights - Use, duplication or"
		+ "\ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd."
		+ "\n\n";

	/** Short copyright notice */
	public static final String IBM_COPYRIGHT_SHORT = "\n\n"
		+ "(C) Copyright Acme Ltd. 2004,2008. All Rights Reserved."
		+ "\n\n";
}
