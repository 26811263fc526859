/*
 * Extends the common function-code set with store-application keys held in public static int
 * fields, which stay 0 until init() runs. init() then writes both the shared codes inherited from
 * CommonFunctionCode and the new ones, so it must be called before any code compares a key press
 * against these fields.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.CommonFunctionCode;

public class SAFunctionCode extends CommonFunctionCode {

	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM "+
		"Restricted Materials of IBM "+
		"5799-RQQ, 5639-N74 "+
		"(c) Copyright IBM Corp. 1999, 2003  All Rights "+
		"Reserved. US Government Users Restricted Rights - "+
		"Use, duplication or disclosure restricted by GSA "+
		"ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Protected, so only subclasses and classes in this package can create one.
	 */
	protected SAFunctionCode(){	
	}
	

	public static int DEPTMTRKEY1;
	public static int DEPTMTRKEY2;
	public static int DEPTMTRKEY3;
	public static int DEPTMTRKEY4;
	public static int DEPTMTRKEY5;
	public static int DEPTMTRKEY6;
	public static int DEPTMTRKEY7;
	public static int NONSALES;
	public static int OVERRIDE;
	public static int TARE;
	public static int TAX;
	public static int PRICE;
	public static int DATA_ENTRY;
	public static int CHECK_VERIFY;
	
	// Assigns the store application's function key codes
	public static void init(){
		CommonFunctionCode.ENTER =80;
		CommonFunctionCode.CLEAR =73;
		CommonFunctionCode.CASHTENDER =91;
		CommonFunctionCode.CHECK =92;
		CommonFunctionCode.DISCOUNT =62;
		CommonFunctionCode.NONTAX =77;
		CommonFunctionCode.QUANTITY =75;
		CommonFunctionCode.SIGNONOFF =61;
		CommonFunctionCode.SLASH =78;
		CommonFunctionCode.SUSPEND =82;
		CommonFunctionCode.TOTAL =81;
		CommonFunctionCode.VOID =70;


		// The seven department keys take consecutive codes 200 to 206.
		DEPTMTRKEY1=200;
		DEPTMTRKEY2=201;
		DEPTMTRKEY3=202;
		DEPTMTRKEY4=203;
		DEPTMTRKEY5=204;
		DEPTMTRKEY6=205;
		DEPTMTRKEY7=206;
		NONSALES=100;
		OVERRIDE=79;
		TARE=71;
		// TAX gets 77, the same code assigned to CommonFunctionCode.NONTAX above.
		TAX=77;
		PRICE=74;
		DATA_ENTRY=63;
		CHECK_VERIFY=90;
	}

	
}
