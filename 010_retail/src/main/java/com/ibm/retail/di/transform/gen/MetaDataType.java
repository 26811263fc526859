/*
 * Pairs a getter with a setter for each of nine properties: five plain strings (EndTransaction,
 * StartTransaction, TLogType, RecordDelim, FieldDelim) and four element-typed children
 * (UserParsedRecords, PassThruRecords, KeyField, SkipRecords), each replaced whole by its setter.
 */
package com.ibm.retail.di.transform.gen;

public interface MetaDataType {

    UserParsedRecords getUserParsedRecords();

    void setUserParsedRecords( UserParsedRecords value );

    PassThruRecords getPassThruRecords();

    void setPassThruRecords( PassThruRecords value );

    String getEndTransaction();

    void setEndTransaction( String value );

    KeyField getKeyField();

    void setKeyField( KeyField value );

    String getStartTransaction();

    void setStartTransaction( String value );

    String getTLogType();

    void setTLogType( String value );

    SkipRecords getSkipRecords();

    void setSkipRecords( SkipRecords value );

    String getRecordDelim();

    void setRecordDelim( String value );

    String getFieldDelim();

    void setFieldDelim( String value );
}
