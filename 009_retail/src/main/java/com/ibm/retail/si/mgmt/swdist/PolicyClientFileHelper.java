package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

/**
 *
 * Interface that defines methods for interacting with a
 * PolicyClientFileHelper.
 * <p/>
 * PolicyClientFileHelper instances are used to obtain files from 
 * the client, and read data from said files.
 */
public interface PolicyClientFileHelper {
  /**
   * Reads results on the client after a command has run: the rc file, the failure log and the
   * stored policy. Callers use the results to decide how the step ended.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
    /**
     * Read and populate values from the rc file.
     * @param progMark The progress mark.
     * @return true on success.
     */
    public boolean populateRcFromRcFile(ProgressMark progMark);
    
    /**
     * Read and populate values from the failure log file.
     * @param progMark The progress mark.
     */
    public void readFailureLog(ProgressMark progMark);

    /**
     * Retrieve the SWPolicyXML object from persistence.
     * 
     * @param progMark the ProgressMark where info about the policy is kept
     * @return the SWPolicyXML object
     */
    public SWPolicyXML getSWPolicyFromPersistence(ProgressMark progMark);
}
