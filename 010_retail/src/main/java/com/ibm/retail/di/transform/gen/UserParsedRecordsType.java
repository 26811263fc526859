/*
 * Exposes UserParsedRecord entries only through a raw java.util.List getter.
 */
package com.ibm.retail.di.transform.gen;

public interface UserParsedRecordsType {

    java.util.List getUserParsedRecord();
}
