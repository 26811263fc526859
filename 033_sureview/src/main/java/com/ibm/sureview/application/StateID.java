package com.ibm.sureview.application;

/**************************************************************************
 * <p>
 * This class encapsulates the 'state Ids' associated with POS states which are
 * communicated to the SUREVIEW application via java PropertyChange events. In
 * short these state IDs are a convenience for model-side logic within the
 * Sureview Appliation that want to determine whether one of these documented
 * states have been notified or not.
 * </p>
 **************************************************************************/
public class StateID {

  private static final String copyrightNotice = "Licensed Materials - Property of Example Retail Systems "
      + "Restricted Materials of Example Retail Systems "
      + "5799-RQQ, 5639-N74 "
      + "(c) Copyright Example Retail Systems 1999, 2003  All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Retail Systems";

  /**
   * SIGNON state.
   * 
   * @uml.property name="sIGNON"
   */
  public static int SIGNON;

  /**
   * SIGNOFF state.
   * 
   * @uml.property name="sIGNOFF"
   */
  public static int SIGNOFF;

  /**
   * PASSWORD state.
   * 
   * @uml.property name="pASSWORD"
   */
  public static int PASSWORD;

  /**
   * TRANSSEL state.
   * 
   * @uml.property name="tRANSSEL"
   */
  public static int TRANSSEL;

  /**
   * ACCTNUM state.
   * 
   * @uml.property name="aCCTNUM"
   */
  public static int ACCTNUM;

  /**
   * ACCTOPT state.
   * 
   * @uml.property name="aCCTOPT"
   */
  public static int ACCTOPT;

  /**
   * ACCTREQ state.
   * 
   * @uml.property name="aCCTREQ"
   */
  public static int ACCTREQ;

  /**
   * ITEMENT state.
   * 
   * @uml.property name="iTEMENT"
   */
  public static int ITEMENT;

  /**
   * AMT state.
   * 
   * @uml.property name="aMT"
   */
  public static int AMT;

  /**
   * AMTEND state.
   * 
   * @uml.property name="aMTEND"
   */
  public static int AMTEND;

  /**
   * AMTEND2 state.
   * 
   * @uml.property name="aMTEND2"
   */
  public static int AMTEND2;

  /**
   * AMTEND3 state.
   * 
   * @uml.property name="aMTEND3"
   */
  public static int AMTEND3;

  /**
   * ORIGSAL state.
   * 
   * @uml.property name="oRIGSAL"
   */
  public static int ORIGSAL;

  /**
   * CLEAR state.
   * 
   * @uml.property name="cLEAR"
   */
  public static int CLEAR;

  /**
   * DISC state.
   * 
   * @uml.property name="dISC"
   */
  public static int DISC;

  /**
   * DECDISC state.
   * 
   * @uml.property name="dECDISC"
   */
  public static int DECDISC;

  /**
   * PRICEREQ state.
   * 
   * @uml.property name="pRICEREQ"
   */
  public static int PRICEREQ;

  /**
   * QTYAMT state.
   * 
   * @uml.property name="qTYAMT"
   */
  public static int QTYAMT;

  /**
   * QTYREQ state.
   * 
   * @uml.property name="qTYREQ"
   */
  public static int QTYREQ;

  /**
   * ALLOWANCE state.
   * 
   * @uml.property name="aLLOWANCE"
   */
  public static int ALLOWANCE;

  /**
   * CASHCNT state.
   * 
   * @uml.property name="cASHCNT"
   */
  public static int CASHCNT;

  /**
   * EXCHANGE state.
   * 
   * @uml.property name="eXCHANGE"
   */
  public static int EXCHANGE;

  /**
   * EXCHAMT state.
   * 
   * @uml.property name="eXCHAMT"
   */
  public static int EXCHAMT;

  /**
   * EXCHCNVT state.
   * 
   * @uml.property name="eXCHCNVT"
   */
  public static int EXCHCNVT;

  /**
   * MICR state.
   * 
   * @uml.property name="mICR"
   */
  public static int MICR;

  /**
   * PRESET_AMOUNT state.
   * 
   * @uml.property name="pRESET_AMOUNT"
   */
  public static int PRESET_AMOUNT;

  /**
   * TMSOFF state.
   * 
   * @uml.property name="tMSOFF"
   */
  public static int TMSOFF;

  /**
   * ENT_ONLY state.
   * 
   * @uml.property name="eNT_ONLY"
   */
  public static int ENT_ONLY;

  /**
   * TERMONIT state.
   * 
   * @uml.property name="tERMONIT"
   */
  public static int TERMONIT;

  /**
   * CUSTOMER_QUERY state.
   * 
   * @uml.property name="cUSTOMER_QUERY"
   */
  public static int CUSTOMER_QUERY = -501;

  /**
   * ITEM_QUERY state.
   * 
   * @uml.property name="iTEM_QUERY"
   */
  public static int ITEM_QUERY = -502;

  /**
   * ENABLE_INPUT state.
   * 
   * @uml.property name="eNABLE_INPUT"
   */
  public static int ENABLE_INPUT = -998;

  /**
   * DISABLE_INPUT state.
   * 
   * @uml.property name="dISABLE_INPUT"
   */
  public static int DISABLE_INPUT = -999;

  /**
   * This class is meant to be used as a static data class, so the constructor
   * is not public.
   */
  protected StateID() {
  }
}
