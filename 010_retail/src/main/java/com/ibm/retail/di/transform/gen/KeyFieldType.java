/*
 * Pairs getters and setters for the Type, Length and Name children.
 */
package com.ibm.retail.di.transform.gen;

public interface KeyFieldType {

    Type getType();

    void setType( Type value );

    Length getLength();

    void setLength( Length value );

    Name getName();

    void setName( Name value );
}
