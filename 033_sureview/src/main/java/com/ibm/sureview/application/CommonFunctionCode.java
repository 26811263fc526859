/*
 * Groups named function codes as public static int fields that every caller shares. They are not
 * final and start at zero, so they all compare equal until some code assigns distinct values.
 */
package com.ibm.sureview.application;

public class CommonFunctionCode {

    private static final String copyrightNotice =
            "Licensed Materials - Property of IBM Restricted Materials of IBM " +
            "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003  " +
            "All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";


	/**
	 * Protected, so only subclasses or same-package code can create instances, though every field
	 * is static anyway.
	 */
	protected CommonFunctionCode() {
	}

	public static int ENTER;
	public static int CLEAR;
	public static int CASHTENDER;
	public static int CHECK;
	public static int DATAENTRY;
	public static int DISCOUNT;
	public static int NONTAX;
	public static int QUANTITY;
	public static int RETURN;
	public static int SIGNONOFF;
	public static int SLASH;
	public static int SUBTOTAL;
	public static int SUSPEND;
	public static int TOTAL;
	public static int VOID;
}
