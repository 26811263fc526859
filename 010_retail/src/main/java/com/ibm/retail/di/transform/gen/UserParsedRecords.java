/*
 * Joins the JAXB Element marker with UserParsedRecordsType's record list.
 */
package com.ibm.retail.di.transform.gen;

public interface UserParsedRecords
    extends javax.xml.bind.Element, UserParsedRecordsType 
{
}
