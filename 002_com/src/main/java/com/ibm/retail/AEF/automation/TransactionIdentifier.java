package com.ibm.retail.AEF.automation;

/** * Represents an identifier for a AEF Transaction. It supports attributes such
 * as the transaction type, modifier, and data. */
public interface TransactionIdentifier extends Identifier {
  String CLASS_KEY = "TransactionIdentifier";

  /**
   * Keys under which the identifier's attributes are stored.
   */
  String TRANSACTION_TYPE = "transactionType";
  String DATA = "data";
  String MODIFIER = "modifier";

  void setTransactionType(String transactionType);

  void setModifier(String modifier);

  void setData(String data);

  String getTransactionType();

  String getData();

  String getModifier();
}
