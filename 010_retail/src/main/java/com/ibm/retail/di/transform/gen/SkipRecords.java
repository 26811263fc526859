/*
 * Joins the JAXB Element marker with SkipRecordsType's record list.
 */
package com.ibm.retail.di.transform.gen;

public interface SkipRecords
    extends javax.xml.bind.Element, SkipRecordsType 
{
}
