/*
 * Stand-in for the com.ibm.mqe kit: the attribute (encryption/compression) applied to data an
 * adapter stores. The base attribute leaves the bytes as they are.
 */
package com.ibm.mqe;

public class MQeAttribute {

    public byte[] encodeData(byte[] data) throws Exception {
        return data;
    }

    public byte[] decodeData(byte[] data) throws Exception {
        return data;
    }
}
