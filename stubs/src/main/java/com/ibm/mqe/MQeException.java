/*
 * Stand-in for the com.ibm.mqe kit: an exception with an MQe reason code
 * (2 not supported, 6 not found, 121 no message available).
 */
package com.ibm.mqe;

public class MQeException extends Exception {

    private int code;

    public MQeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }

    public String toString() {
        return "MQeException: code=" + code + ", " + getMessage();
    }
}
