/*
 * Joins the JAXB Element marker with TransactionRecordType's accessors.
 */
package com.ibm.retail.di.transform.gen;

public interface TransactionRecord
    extends javax.xml.bind.Element, TransactionRecordType 
{
}
