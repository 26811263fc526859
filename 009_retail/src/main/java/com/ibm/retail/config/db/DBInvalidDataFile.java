/*
 * Checked exception carrying an optional message, so every caller must catch or declare it.
 */
package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

public class DBInvalidDataFile extends java.lang.Exception {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public DBInvalidDataFile() {
    }

    public DBInvalidDataFile(String S) {
        super(S);
    }

}
