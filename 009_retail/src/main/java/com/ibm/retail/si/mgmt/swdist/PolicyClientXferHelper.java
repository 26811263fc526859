package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

/**
 *
 * Interface that defines methods for interacting with a PolicyClientXferHelper
 * object.
 * <p/>
 * PolicyClientXferHelper instances are used to transfer files to clients.
 * 
 */
public interface PolicyClientXferHelper {
  /**
   * Moves the policy XML and resource files to a client. cancelCurrentTransfer is intended to stop
   * a transfer started by one of the ftp methods, which report the outcome as a boolean.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
    /**
     * Method to ftp the SWPolicyXML file to the client.
     * @param progMark The progress mark.
     * @return success.
     */
    public boolean ftpSWPolicyXMLFileToClient(ProgressMark progMark);

    /**
     * Method to ftp all resource files to the client.
     * @param progMark The progress mark.
     * @param jarFiles The files to transfer.
     * @param policyNotificationEmitter The notification emitter.
     * @return success.
     */
    public boolean ftpResourceFilesToClient(ProgressMark progMark,
            FileDesc[] jarFiles,
            SWPolicyNotificationEmitter policyNotificationEmitter);

    /**
     * Stop the current transfer.
     */
    public void cancelCurrentTransfer();
}
