package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * A DBException subtype, so handlers for DBException also catch it.
 */
public class DBNonBaseRecord extends DBException {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

}
