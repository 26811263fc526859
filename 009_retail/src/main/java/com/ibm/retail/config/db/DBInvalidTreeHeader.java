/*
 * Checked exception holding an optional message; since it extends Exception directly, callers must
 * catch or declare it.
 */
package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

public class DBInvalidTreeHeader extends java.lang.Exception {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public DBInvalidTreeHeader() {
    }

    public DBInvalidTreeHeader(String S) {
        super(S);
    }

}
