/*
 * Exposes a list of allowable values and a settable checking-class string.
 */
package com.ibm.retail.di.transform.gen;

public interface DelimiterType {

    java.util.List getAllowableValue();

    String getCheckingClass();

    void setCheckingClass( String value );
}
