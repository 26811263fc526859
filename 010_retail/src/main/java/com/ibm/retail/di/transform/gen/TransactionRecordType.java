/*
 * Gives three settable strings, Description, SubTypeDelimiter and Name, plus KeyField and
 * TLogField entries as setterless raw lists.
 */
package com.ibm.retail.di.transform.gen;

public interface TransactionRecordType {

    String getDescription();

    void setDescription( String value );

    java.util.List getKeyField();

    String getSubTypeDelimiter();

    void setSubTypeDelimiter( String value );

    String getName();

    void setName( String value );

    java.util.List getTLogField();
}
