/*
 * Holds one BigInteger value as a JAXB Element, read by getter and replaced by setter.
 */
package com.ibm.retail.di.transform.gen;

public interface Length
    extends javax.xml.bind.Element
{

    java.math.BigInteger getValue();

    void setValue( java.math.BigInteger value );
}
