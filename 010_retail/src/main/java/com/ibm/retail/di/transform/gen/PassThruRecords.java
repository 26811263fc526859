/*
 * Joins the JAXB Element marker with PassThruRecordsType's record list.
 */
package com.ibm.retail.di.transform.gen;

public interface PassThruRecords
    extends javax.xml.bind.Element, PassThruRecordsType 
{
}
