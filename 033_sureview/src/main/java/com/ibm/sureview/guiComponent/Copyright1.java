package com.ibm.sureview.guiComponent;

/**
 * The copyright notice shared by the key pad classes.
 */
public class Copyright1
{
	public static String notice =
		"Licensed Materials - Property of Examplesoft " +
		"Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
		"(c) Copyright Examplesoft 1998, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Examplesoft.";
}
