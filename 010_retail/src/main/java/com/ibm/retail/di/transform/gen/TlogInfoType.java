/*
 * Holds two children, MetaData and StringTypes, each with a getter and setter.
 */
package com.ibm.retail.di.transform.gen;

public interface TlogInfoType {

    MetaData getMetaData();

    void setMetaData( MetaData value );

    StringTypes getStringTypes();

    void setStringTypes( StringTypes value );
}
