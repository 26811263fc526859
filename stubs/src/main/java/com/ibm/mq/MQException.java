/*
 * Stand-in for the MQ classes for Java (com.ibm.mq, a client of a queue-manager server that
 * cannot be had here): only the static log writer the code switches off.
 */
package com.ibm.mq;

import java.io.OutputStreamWriter;

public class MQException extends Exception {

    /** Where MQ writes its exception log; null switches it off. */
    public static OutputStreamWriter log = new OutputStreamWriter(System.err);

    public MQException(String message) {
        super(message);
    }
}
