package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.MgmtSWPDeviceStateNotification;

// MBean for access to the software policy client.
public interface MgmtSWPolicyClientMBean {
   /**
    * Constant fields of an MBean interface are not attributes; only the getters and operations are
    * exposed over JMX.
    */
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   // Object name identification
   public static final String OBJECT_NAME_ID = "MgmtSWPolicyClient";

   /**
    * OBJECT_NAME_BASE is OBJECT_NAME without its domain, for use with a domain chosen at run time;
    * the two keys must stay the same.
    */
   public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=MgmtSWPolicyClient";

   public static final String OBJECT_NAME = "generalagent:SIFMBean=true,SIFComponent=MGMT,Id=MgmtSWPolicyClient";


   /**
    * Returns a String representation of the latest device
    * state.
    */
   public String getLatestDeviceStateMessage();

   
   /**
    * May return null when the engine holds no resync mark.
    */
   public MgmtSWPDeviceStateNotification
      createResyncNotification();
   
   
   /**
    *  Return ID of the swPolicy handled by the client.
    */
   public String getSWPolicyID();


   /**
    * This method begins a software distribution on the client.
    *
    * @param swPolicyID ID of the swPolicy.
    * @param swpFileName Path to the SWPolicy (XML) file from the server.
    * @param targetPath Path to the stored ProgressMarks and temporary files
    *                   received from the host.
    * @param swpServerInfo Access information for the software policy server.
    * @param maxAllowedFtpFailures Maximum allowed number of Ftp failures.
    * @param instOrUninst true == this swPolicy is to be installed.
    *                     false == this swPolicy is to be uninstalled.
    * @param systemState The system state configured for applying this SW policy.
    * @return status String of the client.
    */
   public String applySWPolicyToClient(int swPolicyID, String swpFileName, String targetPath,
                                       FTPAccessInfo swpServerInfo, int maxAllowedFtpFailures,
                                       boolean instOrUninst, int systemState);


   // Accepts an action request given by the software policy server
   public String actionSWPolicyOnClient(int swPolicyID);

   /**
    * Cancels a policy that is being executed.
    * @param swPolicyId identifier of a sw policy to cancel
    * @return whether the cancellation was reported as done
    */
	public boolean cancelPolicyExecution(int swPolicyId);
	
   // Forwards the final progress data for this SWP
   // to the notifications framework.
   public String forwardFinalizedSWPInfo();


}
