/*
 * Joins the JAXB Element marker with UserParsedRecordType's value and class name.
 */
package com.ibm.retail.di.transform.gen;

public interface UserParsedRecord
    extends javax.xml.bind.Element, UserParsedRecordType 
{
}
