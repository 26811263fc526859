/*
 * Declares storage for a ProgressMark: load it, save it, and report the staging directory as an
 * RMAFile.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

/**
 * A progress mark storage interface for ProgressMark objects.
 */
public
interface ProgressMarkStorage
{
    /**
     * Our copyright.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;


    public abstract
    ProgressMark loadProgressMark();

    /**
     * Only saving declares a checked failure, MgmtException; loading declares none.
     */
    public abstract
    void saveProgressMark(ProgressMark progressMarker)
        throws MgmtException;

    public abstract
    RMAFile getStagingDirectory();
}
