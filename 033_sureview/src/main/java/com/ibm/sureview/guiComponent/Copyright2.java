package com.ibm.sureview.guiComponent;

/**
 * The copyright notice shared by the list dialog and text document classes.
 */
public class Copyright2
{
	public static String notice =
		"Licensed Materials - Property of Examplesoft " +
		"Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
		"(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Examplesoft.";
}
