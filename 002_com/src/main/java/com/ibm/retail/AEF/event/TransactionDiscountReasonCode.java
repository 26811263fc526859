package com.ibm.retail.AEF.event;

/**
 * This interface describes transaction discount reason code information from POS 
 * that is made available to opos apps.
 */
public interface TransactionDiscountReasonCode extends DiscountReasonCode {
  
  /**
   * String name for taxExemption
   */
  public static final String TAX_EXEMPTION = "taxExemption";

  /**
   * String name for taxPlan1Exempt
   */
  public static final String TAX_PLAN1_EXEMPT = "taxPlan1Exempt";

  /**
   * String name for taxPlan2Exempt
   */
  public static final String TAX_PLAN2_EXEMPT = "taxPlan2Exempt";

  /**
   * String name for taxPlan3Exempt
   */
  public static final String TAX_PLAN3_EXEMPT = "taxPlan3Exempt";

  /**
   * String name for taxPlan4Exempt
   */
  public static final String TAX_PLAN4_EXEMPT = "taxPlan4Exempt";

  /**
   * String name for taxPlan5Exempt
   */
  public static final String TAX_PLAN5_EXEMPT = "taxPlan5Exempt";

  /**
   * String name for taxPlan6Exempt
   */
  public static final String TAX_PLAN6_EXEMPT = "taxPlan6Exempt";

  /**
   * String name for taxPlan7Exempt
   */
  public static final String TAX_PLAN7_EXEMPT = "taxPlan7Exempt";

  /**
   * String name for taxPlan8Exempt
   */
  public static final String TAX_PLAN8_EXEMPT = "taxPlan8Exempt";
  

  /**
   * Returns boolean indicating whether this discount reason code 
   * is a tax exemption reason code.
   * @return true if the discount reason code is a tax exemption reason code.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxExemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan1 was 
   * exempted.
   * @return a flag for whether tax plan1 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan1Exemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan2 was 
   * exempted.
   * @return a flag for whether tax plan2 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan2Exemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan3 was 
   * exempted.
   * @return a flag for whether tax plan3 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan3Exemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan4 was 
   * exempted.
   * @return a flag for whether tax plan4 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan4Exemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan5 was 
   * exempted.
   * @return a flag for whether tax plan5 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan5Exemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan6 was 
   * exempted.
   * @return a flag for whether tax plan6 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan6Exemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan7 was 
   * exempted.
   * @return a flag for whether tax plan7 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan7Exemption() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether tax plan8 was 
   * exempted.
   * @return a flag for whether tax plan8 was exempted.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxPlan8Exemption() throws com.ibm.retail.si.util.AEFException;

}
