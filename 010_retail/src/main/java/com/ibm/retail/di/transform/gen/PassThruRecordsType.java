/*
 * Exposes the RecordToPassThru entries as a raw java.util.List, with no setter.
 */
package com.ibm.retail.di.transform.gen;

public interface PassThruRecordsType {

    java.util.List getRecordToPassThru();
}
