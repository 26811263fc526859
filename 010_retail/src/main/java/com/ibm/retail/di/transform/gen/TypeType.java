/*
 * Carries one string value through a getter and setter pair.
 */
package com.ibm.retail.di.transform.gen;

public interface TypeType {

    String getValue();

    void setValue( String value );
}
