/*
 * Exposes a POS transaction definition as typed reads over the property store inherited from
 * POSAppEventElementImpl. The transaction type comes back as a raw string. Each permission or
 * prompt flag is fetched through the inherited getBooleanPropertyValue, which can raise
 * AEFException. No state is held beyond those inherited properties, and the getters can be called
 * in any order.
 */
package com.ibm.retail.AEF.event;

public class TransactionDefinitionImpl extends POSAppEventElementImpl implements TransactionDefinition {
  
  static String copyright() {
    return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
  }
  
  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#getType()
   */
  public String getType() {
    // Reads the key transactionType directly and casts the value, so a non-String value stored
    // there would fail with ClassCastException; the key differs from the method name.
    return (String)properties.get("transactionType");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#promptForAccountNumber()
   */
  public boolean promptForAccountNumber() throws com.ibm.retail.si.util.AEFException {
    // Each flag getter passes a literal key spelled like its method name, and the key alone
    // decides which stored property is read, so a typo in it reads a different property with no
    // compile-time check.
    return getBooleanPropertyValue("promptForAccountNumber");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#documentInsertUsed()
   */
  public boolean documentInsertUsed() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("documentInsertUsed");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#paymentsAllowed()
   */
  public boolean paymentsAllowed() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("paymentsAllowed");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#allowancesAllowed()
   */
  public boolean allowancesAllowed() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("allowancesAllowed");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#discountsAllowed()
   */
  public boolean discountsAllowed() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("discountsAllowed");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#returnsAllowed()
   */
  public boolean returnsAllowed() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("returnsAllowed");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#promptForOriginalSalesperson()
   */
  public boolean promptForOriginalSalesperson() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("promptForOriginalSalesperson");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#promptForTermsOfSale()
   */
  public boolean promptForTermsOfSale() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("promptForTermsOfSale");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#voidTransactionAllowed()
   */
  public boolean voidTransactionAllowed() throws com.ibm.retail.si.util.AEFException {
    // Void and suspend permissions come from separate keys, so one may be true while the other is
    // false.
    return getBooleanPropertyValue("voidTransactionAllowed");
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.AEF.event.TransactionDefinition#suspendTransactionAllowed()
   */
  public boolean suspendTransactionAllowed() throws com.ibm.retail.si.util.AEFException {
    return getBooleanPropertyValue("suspendTransactionAllowed");
  }
}
