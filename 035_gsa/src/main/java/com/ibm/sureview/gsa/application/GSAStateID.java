package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.StateID;

/**
 * A meta class definition that defines mappings from logical state names to state identifying values used by the GSA AEF to identify states and controls.
 * The GSA AEF specific AEF State IDs are defined as static fields.
 */
public class GSAStateID extends StateID {

	private static final String copyrightNotice = "Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM 5799-RQQ "
			+ "(c) Copyright IBM Corp. 1999, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Only subclasses can create an instance; the values are reached through the static fields.
	 */
	protected GSAStateID() {
	}

	/**
	 * Initialize the various state IDs that the GSA AEF uses to identify different states and controls.
	 */
	public static void init() {
		// The fields stay 0 until init() is called, so it must run before any ID is read. Calling
		// it again only assigns the same values.
		ACCTNUM = 4;
		ACCTOPT = 96;
		ACCTREQ = 51;
		ALLOWANCE = 13;
		AMT = 11;
		AMTEND = 17;
		AMTEND2 = 18;
		AMTEND3 = 19;
		CLEAR = 40;
		DECDISC = 52;
		// DISC is hidden by this class's own field, so the base one is qualified
		StateID.DISC = 15;
		ITEMENT = 7;
		ORIGSAL = 20;
		PASSWORD = 2;
		PRICEREQ = 50;
		QTYAMT = 10;
		SIGNOFF = 41;
		SIGNON = 1;
		TRANSSEL = 3;
		CASHCNT = 27;
		EXCHANGE = 130;
		EXCHAMT = 131;
		EXCHCNVT = 132;
		QTYREQ = 49;
		MICR = 138;
		PRESET_AMOUNT = 16;
		TERMONIT = 77;
		ENT_ONLY = 78;
		TMSOFF = 79;
		ACCTA = 56;
		ACCTB = 57;
		ACCTC = 58;
		ACCTD = 59;
		ADDRESS1 = 107;
		ADDRESS2 = 125;
		CLASTOCK = 8;
		CREDAUTH = 6;
		CPVERSIG = 97;
		CVTBALDU = 137;
		DEBITAMT = 83;
		DEPOSITS = 24;
		// This sets the GSA field to the same value as StateID.DISC, so either reference gives 15.
		DISC = 15;
		EFTACCT = 81;
		EFTEXPIR = 82;
		EFTHOST = 93;
		EFTRETRY = 80;
		ENT_CLR = 94;
		LAYACCT = 37;
		LAYPAY = 53;
		LOAN = 25;
		MSRENTRY = 92;
		MTQTYAMT = 60;
		MTAMT = 61;
		MTWNDSCN = 62;
		PAYMENT = 12;
		REENTDAT = 34;
		REENTERM = 33;
		REENTRAN = 35;
		REENTVD = 63;
		RETRIEVE = 48;
		ROUTRSET = 28;
		ROUT2 = 42;
		SENDFEE = 21;
		SETRANUM = 32;
		STOCK = 9;
		STOCKREQ = 22;
		TAXCODE = 14;
		TDRLIST1 = 44;
		TDRLIST2 = 133;
		TDRLIST3 = 134;
		TDRLIST4 = 43;
		TDRPRINT = 45;
		TDRREMOV = 46;
		TERMSALE = 5;
		VPAMNT = 39;
		WITHDRAW = 26;
	}

	public static int ACCTA;
	public static int ACCTB;
	public static int ACCTC;
	public static int ACCTD;
	public static int ADDRESS1;
	public static int ADDRESS2;
	public static int CLASTOCK;
	public static int CREDAUTH;
	public static int CPVERSIG;
	public static int CVTBALDU;
	public static int DEBITAMT;
	public static int DEPOSITS;
	public static int DISC;
	public static int EFTACCT;
	public static int EFTEXPIR;
	public static int EFTHOST;
	public static int EFTRETRY;
	public static int ENT_CLR;
	public static int MSRENTRY;
	public static int MTQTYAMT;
	public static int MTAMT;
	public static int MTWNDSCN;
	public static int PAYMENT;
	public static int LAYACCT;
	public static int LAYPAY;
	public static int LOAN;
	public static int ROUTRSET;
	public static int ROUT2;
	public static int REENTDAT;
	public static int REENTERM;
	public static int REENTRAN;
	public static int REENTVD;
	public static int RETRIEVE;
	public static int SETRANUM;
	public static int SENDFEE;
	public static int STOCK;
	public static int STOCKREQ;
	public static int TAXCODE;
	public static int TDRLIST1;
	public static int TDRLIST2;
	public static int TDRLIST3;
	public static int TDRLIST4;
	public static int TDRPRINT;
	public static int TDRREMOV;
	public static int TERMSALE;
	public static int VPAMNT;
	public static int WITHDRAW;
}
