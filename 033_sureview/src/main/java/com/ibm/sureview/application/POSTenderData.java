/*
 * Holds the settings of one point-of-sale tender: long and short descriptions, an exchange rank, a
 * function code, an ID built from type and variety, and flags for loaning, pickup, counting,
 * foreign currency, refunds, verification and whether the tender is allowed. Each of the three
 * constructors first sets the same defaults: empty strings, rank 0, five flags false, and
 * verifiable and allowed true. The String constructor then calls parseConstructorData(String),
 * which does nothing at this level so that a subclass can override it. The TenderDefinition
 * constructor copies values from the definition. After construction, plain getters and setters
 * read and change the fields without checks.
 */
package com.ibm.sureview.application;

import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.retail.si.util.AEFException;

public class POSTenderData {

  static private final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
  		                                        "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - " +
  		                                        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * String data constructor
   */
  public POSTenderData(String posTenderData) {
    description = "";
    shortDescription = "";
    rank = 0;
    canBeLoaned = false;
    canBePickedUp = false;
    isCountKept = false;
    isForeignCurrency = false;
    isRefundable = false;
    isVerifiable = true;
    isAllowed = true;
    tenderFunctionCode = "";
    // The parse call comes last so an override sees the defaults. Because it runs inside this
    // constructor, a subclass override executes before that subclass's own field initializers,
    // which can then overwrite what it assigned.
    parseConstructorData(posTenderData);
  }

  /**
   * Function code and description constructor
   */
  public POSTenderData(String functionCode, String tenderDesc, boolean tenderAllowed) {
    // Only description and isAllowed come from the arguments. tenderType_Variety keeps its ""
    // initializer, so getID returns "" until setID is called.
    super();
    description = tenderDesc;
    shortDescription = "";
    rank = 0;
    canBeLoaned = false;
    canBePickedUp = false;
    isCountKept = false;
    isForeignCurrency = false;
    isRefundable = false;
    isVerifiable = true;
    isAllowed = tenderAllowed;
    tenderFunctionCode = functionCode;
  } // public POSTenderData (String functionCode, String tenderDesc, boolean tenderAllowed)

  /**
   * TenderDefinition Constructor
   */
  public POSTenderData(TenderDefinition td) {
    super();
    description = "";
    shortDescription = "";
    rank = 0;
    canBeLoaned = false;
    canBePickedUp = false;
    isCountKept = false;
    isForeignCurrency = false;
    isRefundable = false;
    isVerifiable = true;
    isAllowed = true;
    tenderFunctionCode = "";
    // td must not be null, since parseConstructorData dereferences it at once.
    parseConstructorData(td);
  }

  protected void parseConstructorData(String posTenderData) {
    // Nothing to parse at this level
  }

  protected void parseConstructorData(TenderDefinition td) {
    // The ID is type followed directly by variety with no separator; for example, type 1 and
    // variety 2 give "12".
    tenderType_Variety = new StringBuffer().append(td.getType()).append(td.getVariety()).toString();
    description = td.getDescription();
    shortDescription = td.getShortDescription();
    tenderFunctionCode = td.getKey();
    try {
      // This local rank shadows the field and is stored through setRank. For example, "3" gives
      // rank 3, while "A", " 3" or null raise NumberFormatException and fall back to 6.
      int rank = Integer.parseInt(td.getTenderExchangeRank());
      setRank(rank);
    }
    catch (NumberFormatException e) {
      setRank(6); // Default rank when the exchange rank is not a number
    }
    // Each flag is read in its own try. If one AEFException occurs, that flag keeps its
    // constructor default and the others are still read; for example, if canVerify throws,
    // isVerifiable stays true.
    try {
      canBeLoaned = td.canLoan();
    }
    catch (AEFException aefe) {}
    try {
      canBePickedUp = td.canPickUp();
    }
    catch (AEFException aefe) {}
    try {
      isCountKept = td.canCount();
    }
    catch (AEFException aefe) {}
    try {
      isForeignCurrency = td.isForeignTender();
    }
    catch (AEFException aefe) {}
    try {
      isRefundable = td.canRefund();
    }
    catch (AEFException aefe) {}
    try {
      isVerifiable = td.canVerify();
    }
    catch (AEFException aefe) {}
    try {
      isAllowed = td.isAllowed();
    }
    catch (AEFException aefe) {}
  }


  public String getLookupID() {
    return tenderType_Variety;
  }

  public String getID() {
    return tenderType_Variety;
  }

  public void setID(String id) {
    tenderType_Variety = id;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String desc) {
    description = desc;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public void setShortDescription(String shDesc) {
    shortDescription = shDesc;
  }

  public boolean canBeLoaned() {
    return canBeLoaned;
  }

  public void setCanBeLoaned(boolean bool) {
    canBeLoaned = bool;
  }

  public boolean canBePickedUp() {
    return canBePickedUp;
  }

  public void setCanBePickedUp(boolean bool) {
    canBePickedUp = bool;
  }

  public boolean isCountKept() {
    return isCountKept;
  }

  public void setIsCountKept(boolean bool) {
    isCountKept = bool;
  }

  public boolean isForeignCurrency() {
    return isForeignCurrency;
  }

  public void setIsForeignCurrency(boolean bool) {
    isForeignCurrency = bool;
  }

  /**
   * Returns null for any tender not flagged foreign, so callers must handle null. For foreign
   * tenders the short description serves as the currency ID.
   */
  public String getForeignCurrencyID() {
    String retVal = null;
    if (isForeignCurrency()) {
      retVal = getShortDescription();
    }
    return retVal;
  }

  public boolean isRefundable() {
    return isRefundable;
  }

  public void setIsRefundable(boolean bool) {
    isRefundable = bool;
  }

  public int getRank() {
    return rank;
  }

  /**
   * No range check is made, so zero and negative values are stored as given.
   */
  public void setRank(int rnk) {
    rank = rnk;
  }

  public boolean isVerifiable() {
    return isVerifiable;
  }

  public void setIsVerifiable(boolean bool) {
    isVerifiable = bool;
  }

  public boolean isAllowed() {
    return isAllowed;
  }

  public void setIsAllowed(boolean bool) {
    isAllowed = bool;
  }

  public String tenderFunctionCode() {
    return tenderFunctionCode;
  }

  public void setTenderFunctionCode(String functionCode) {
    tenderFunctionCode = functionCode;
  }

  protected String tenderType_Variety = "";
  protected String description;
  protected String shortDescription;
  protected int rank;
  protected boolean canBeLoaned;
  protected boolean canBePickedUp;
  protected boolean isCountKept;
  protected boolean isForeignCurrency;
  protected boolean isRefundable;
  protected boolean isVerifiable;
  protected boolean isAllowed;
  protected String  tenderFunctionCode;
  protected String lookupKey;

} // public class POSTenderData
