/*
 * Carries one string value through a getter and setter pair.
 */
package com.ibm.retail.di.transform.gen;

public interface NameType {

    String getValue();

    void setValue( String value );
}
