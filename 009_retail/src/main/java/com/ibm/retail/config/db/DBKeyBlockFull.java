/*
 * Checked exception that DBKeyBlock.AddKey throws, without a message, when every key slot is
 * already in use.
 */
package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

public class DBKeyBlockFull extends java.lang.Exception {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public DBKeyBlockFull() {
    }

    public DBKeyBlockFull(String S) {
        super(S);
    }

}
