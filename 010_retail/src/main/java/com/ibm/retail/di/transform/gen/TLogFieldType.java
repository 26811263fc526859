/*
 * Pairs a getter and setter for ten properties: element-typed Type, Length, Delimiter and Name; a
 * BigInteger BitFieldSize; strings BitFieldNamingConvention and CloneDelimiter; and three boolean
 * flags, Repeats, Optional and VariableLength, read through is-prefixed getters.
 */
package com.ibm.retail.di.transform.gen;

public interface TLogFieldType {

    Type getType();

    void setType( Type value );

    java.math.BigInteger getBitFieldSize();

    void setBitFieldSize( java.math.BigInteger value );

    Delimiter getDelimiter();

    void setDelimiter( Delimiter value );

    String getBitFieldNamingConvention();

    void setBitFieldNamingConvention( String value );

    String getCloneDelimiter();

    void setCloneDelimiter( String value );

    Length getLength();

    void setLength( Length value );

    boolean isRepeats();

    void setRepeats( boolean value );

    boolean isOptional();

    void setOptional( boolean value );

    boolean isVariableLength();

    void setVariableLength( boolean value );

    Name getName();

    void setName( Name value );
}
