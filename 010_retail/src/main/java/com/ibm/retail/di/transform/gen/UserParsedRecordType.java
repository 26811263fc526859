/*
 * Holds two settable strings, a value and a user class name.
 */
package com.ibm.retail.di.transform.gen;

public interface UserParsedRecordType {

    String getValue();

    void setValue( String value );

    String getUserClassName();

    void setUserClassName( String value );
}
