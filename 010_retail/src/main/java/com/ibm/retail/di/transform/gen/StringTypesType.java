/*
 * Exposes TransactionRecord entries only through a raw java.util.List getter.
 */
package com.ibm.retail.di.transform.gen;

public interface StringTypesType {

    java.util.List getTransactionRecord();
}
