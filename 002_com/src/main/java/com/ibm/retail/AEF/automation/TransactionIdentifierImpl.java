package com.ibm.retail.AEF.automation;

/** * Represents an identifier for a AEF Transaction. It supports attributes such
 * as the transaction type, modifier, and data. */
public class TransactionIdentifierImpl extends IdentifierImpl implements TransactionIdentifier {
  static String copyright() {

    return "\n\n(C) Copyright Acme Retail Systems 2003. All Rights Reserved.\n\n";
  }

  public TransactionIdentifierImpl() {
  }

  /**
   * Stores the transaction type and modifier; no data is set, so getData returns
   * whatever the base map yields for a missing key.
   */
  public TransactionIdentifierImpl(String transactionType, String modifier) {
    setTransactionType(transactionType);
    setModifier(modifier);
  }

  public TransactionIdentifierImpl(String transactionType, String modifier, String data) {
    setTransactionType(transactionType);
    setModifier(modifier);
    setData(data);
  }

  /**
   * Each setter stores its value in the underlying IdentifierImpl map under the matching key.
   */
  public void setTransactionType(String transactionType) {
    put(TRANSACTION_TYPE, transactionType);
  }

  public void setModifier(String modifier) {
    put(MODIFIER, modifier);
  }

  public void setData(String transactionData) {
    put(DATA, transactionData);
  }

  public String getTransactionType() {
    // The cast assumes only strings are stored under this key.
    return (String)get(TRANSACTION_TYPE);
  }

  public String getData() {
    return (String)get(DATA);
  }

  public String getModifier() {
    return (String)get(MODIFIER);
  }
}
