package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/*
 * Class: DBKeyAccess
 * 
 * Description: This is just a general container definition for various static
 * values.
 * 
 */
public class DBKeyAccess {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    // define values for a DBBlockIO open or create request
    //
    public static final int ACCESS_RO = 0;
    /**
     * These two values select read-only or read-write for an open or create request.
     */
    public static final int ACCESS_RW = 1;

    // define values for a DBBlockRecord read or write
    //
    public static final int ACCESS_ALL = 0x0000FFFF;
    public static final int ACCESS_USER = 0x00000000;
    public static final int ACCESS_SYNC_UP = 0x00010000;
    public static final int ACCESS_SYNC_DN = 0x00020000;
    /**
     * The owner mask is the low 16 bits plus the sync up bit, for example 0x0000FFFF | 0x00010000.
     */
    public static final int ACCESS_OWNER = 0x0001FFFF;

}
