/*
 * Exposes the RecordToSkip entries as a raw java.util.List, with no setter.
 */
package com.ibm.retail.di.transform.gen;

public interface SkipRecordsType {

    java.util.List getRecordToSkip();
}
