/*
 * Thrown by key block searches; the buffer methods put the missing key in the message, while
 * DBKeyBlock.UpdateKey gives none.
 */
package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

public class DBKeyNotFound extends java.lang.Exception {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public DBKeyNotFound() {
    }

    public DBKeyNotFound(String S) {
        super(S);
    }

}
