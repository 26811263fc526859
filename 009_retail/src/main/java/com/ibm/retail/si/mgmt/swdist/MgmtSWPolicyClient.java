package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.MgmtSWPDeviceStateNotification;
import com.ibm.retail.si.mgmt.notifications.SystemStateChangeErrorNotification;
import com.ibm.retail.si.mgmt.notifications.SystemStateChangeNotification;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// This class holds the client-side software distribution engine and exposes it as an MBean.
//
// Operation
//
// During MBean preRegister() the SystemStateManager MBean is registered and the
// SWPolicyClientEngine is created. On the following MBean postRegister() call
// the SWPolicyClientEngine thread is started and can begin processing distribution
// requests given it by the Mgmt server MBeans. On preDeregister() the engine
// thread is shut down.
//
// System state change notifications from the SystemStateManager are used to start
// a policy that is deferred until a given system state, or to report a failure
// when the transition to that state fails.
public final class MgmtSWPolicyClient extends NotificationBroadcasterSupport
                                   implements MgmtSWPolicyClientMBean, MBeanRegistration, NotificationListener,
                                                                              SWPolicyNotificationEmitter
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

   private static Log log = LogFactory.getLog(MgmtSWPolicyClient.class);

   private ObjectName stateMgrName = null;
   private MBeanServer mbeanServer = null;
   private ObjectName thisObjName = null;

   private String deviceID = "";
   private MgmtDeviceInfo devInfo = null;

   private MgmtAgentConfiguration devConfigInfo = null;
   private SWPolicyClientEngine clientEngine = null;

   // Constructor
   public MgmtSWPolicyClient(MgmtDeviceInfo deviceInfo,
                             MgmtAgentConfiguration config)throws MgmtException
   {
      devInfo = deviceInfo;
      devConfigInfo = config;
   }


   ///////////////
   // JMX MBean interface:


   /*
    *  Return ID of the swPolicy handled by the client engine.
    */
   public String getSWPolicyID()
   {
       // Throws NullPointerException if called before preRegister() has created the engine, and
       // also when preRegister() failed on null device info.
       return Integer.toString(clientEngine.getSWPolicyID());
   }


   /*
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
    * @return status String from the client engine.
    */
   public String applySWPolicyToClient(int swPolicyID, String swpFileName, String targetPath, 
                                       FTPAccessInfo swpServerInfo, int maxAllowedFtpFailures, 
                                       boolean instOrUninst, int systemState)
   {
      // Only stages the policy; execution starts through actionSWPolicyOnClient() or, for a
      // deferred policy, when the SystemStateManager reports the matching system state.
      return clientEngine.stageSWPolicyAction(swPolicyID, swpFileName, targetPath, swpServerInfo,
                                                  maxAllowedFtpFailures, instOrUninst, systemState);
   }


   // Accepts an action request given by the software policy server
   public String actionSWPolicyOnClient(int swPolicyID)
   {
      return clientEngine.takeSWPolicyAction(swPolicyID);
   }
   
   /**
   * Cancels a policy that is being executed.
   * @param swPolicyId identifier of a sw policy to cancel
   * @return result reported by the client engine
   */
	public boolean cancelPolicyExecution(int swPolicyId) {
		if (log.isInfoEnabled()) {
			log.info("cancelPolicyExecution called, policyId: "+swPolicyId);
		}
		return clientEngine.cancelPolicyExecution(swPolicyId);
	}

   // Forwards the final progress data for this SWP
   // to the notifications framework.
   public String forwardFinalizedSWPInfo()
   {
      return clientEngine.resendFinalProgressMarkString();
   }

   
   /**
    * Returns null when the engine has no resync mark, so callers must check before sending the
    * notification.
    */
   public MgmtSWPDeviceStateNotification createResyncNotification() {
      if (log.isTraceEnabled())
      {
         log.trace("createResyncNotification(): Called");
      }
      
      ProgressMark resyncMark = clientEngine.getResyncMark();
      if (resyncMark != null)
      {
         if (log.isTraceEnabled())
         {
            log.trace("createResyncNotification(): Resync Mark: "+resyncMark.toString());
         }
         return createStateNotification(resyncMark);
      }
      else {
         return null;
      }     
   }

   
   /**
    * Returns a String representation of the latest device
    * state.
    */
   public String getLatestDeviceStateMessage() {
      return clientEngine.getLatestDeviceStateMessage();
   }
   
   
   ProgressMark getResyncMark() {
      return clientEngine.getResyncMark();
   }
   ///////////////
   // End JMX MBean interface..


   // MBeanRegistration interface methods...

   public void postDeregister()
   {
      // stateMgrName is set only once preRegister() has reached initializeStateManagerMBean(), so
      // a failed registration leaves nothing to unregister here.
      if (stateMgrName != null)
      {
         try 
         {
            mbeanServer.unregisterMBean(stateMgrName);
         } catch (Exception e) 
         {
            // ignored, the client is shutting down
         }
      }
   }


   // Signal client engine to start
   public void postRegister(Boolean registrationDone)
   {
      // Starts the engine without checking registrationDone, so a registration reported as failed
      // still starts the thread.
      clientEngine.start();
   }


   // Signal client engine to stop
   public void preDeregister() throws Exception
   {
      // Null when preRegister() failed before the engine was created.
      if (clientEngine != null)
      {
            clientEngine.shutdownEngineThread();
      }
   }


   // Create SystemStateManager MBean and SWPClientEngine
   public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
   {
      mbeanServer = server;
      thisObjName = name;

      // The state manager is registered under this MBean's own domain, so both share the server's
      // namespace; registering it twice throws, which aborts this registration.
      initializeStateManagerMBean(name.getDomain());

      // Must run after mbeanServer and thisObjName are set, since the engine is handed this object
      // and its notifications carry thisObjName.
      initializeSWPolicyClient();

      return name;
   }

   // Used when system state changes
   public void handleNotification(Notification notification, Object handback)
   {
     // The instanceof test alone already rejects null; the extra check changes nothing.
     if(notification != null && notification instanceof SystemStateChangeNotification) {
        SystemStateChangeNotification stateNot = (SystemStateChangeNotification) notification;
        int newState = stateNot.getNewState();
        if (log.isInfoEnabled()) {
           log.info("MgmtSWPolicyClient received a SystemStateChangeNotification, new state: " +
              SystemStateManager.mapStateToString(newState));
        }

        // See if this state matches deferred SW policy state
        if (newState == clientEngine.getWaitingDeferralState()) {

           if (log.isInfoEnabled()) {
              log.info("New system state and client engine deferral state match: " + 
                 SystemStateManager.mapStateToString(newState)+", beginning policy execution");
           }

           int policyId = clientEngine.getSWPolicyID();
           clientEngine.takeSWPolicyAction(policyId);
        }
     }
     else if(notification != null && notification instanceof SystemStateChangeErrorNotification) {
        SystemStateChangeErrorNotification errorNot = (SystemStateChangeErrorNotification) notification;
        int triedState = errorNot.getRequestedState();
        if (log.isWarnEnabled()) {
           log.warn("MgmtSWPolicyClient received a SystemStateChangeErrorNotification, requested state: " + 
                 SystemStateManager.mapStateToString(triedState));                 
        }

        // Send failure notification if policy is deferred and state matched exec state
        if (triedState == clientEngine.getWaitingDeferralState()) {

           if (log.isInfoEnabled()) {
              log.info("Error system state and client engine deferral state match: " + 
                  SystemStateManager.mapStateToString(triedState)+", sending failure status notification");
           }

           int policyId = clientEngine.getSWPolicyID();

           // Create and send error notification
           String msg = "System state transition failure to state: " + 
                         SystemStateManager.mapStateToString(triedState);
           // State 104 is the same error state that createStateNotification() tags with an error
           // code; here no error code is set, only the text message.
           DeviceStateMessage message =
              DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID,
                                               policyId, msg);

           MgmtSWPDeviceStateNotification statusNot =
              new MgmtSWPDeviceStateNotification(thisObjName, message.toString(), devInfo); 

           // Notify
           sendNotification(statusNot);

           // The progress mark is released only after cancelling, so the engine does not treat the
           // policy as still running.
           clientEngine.cancelPolicyExecution(clientEngine.getSWPolicyID());

           // Clean up progress marks
           clientEngine.unsetProgMarkBusy();
        }
     }
   }


   /**
    * Reports busy when no engine exists, so callers do not start work on a client that failed to
    * initialize.
    */
   boolean isBusy()
   {
      if (clientEngine != null)
      {
          return clientEngine.isBusy();
      }
      else
      {
          return true;
      }
   }


   private void initializeStateManagerMBean(String domain) throws Exception
   {
      //Create proper MBeans for event notification use
      SystemStateManager stateMgr = SystemStateManager.getInstance();
      // The first name is only a template; the factory's result replaces it and is the name
      // actually registered and later unregistered.
      stateMgrName = new ObjectName(domain+":SIFMBean=true,SIFComponent=MGMT,Id=SystemStateManager");
      stateMgrName =
          ObjectNameFactory.getInstance().createObjectName(stateMgrName, "SystemStateManager", "MGMT", null, null);

      mbeanServer.registerMBean(stateMgr, stateMgrName);
      
      // Register for Notifications
      mbeanServer.addNotificationListener(stateMgrName,this,null,null);
   }


   // Create client engine
   private void initializeSWPolicyClient() throws MgmtException
   {
       // Null device info is fatal: the exception from preRegister() aborts the MBean
       // registration.
       if (devInfo != null)
       {
           // deviceID stays an empty string if initialization never reaches this line.
           deviceID = devInfo.getDeviceId();

           //Create SWP client engine, but don't start since registration still needs to
           // be accomplished
           clientEngine = new SWPolicyClientEngine(this, devConfigInfo, devInfo);
       }
       else
       {
          String msg = "MgmtSWPolicyClient: Initialization failed, device information is null";

          if (log.isErrorEnabled()) 
          {
              log.error(msg);
          }
          throw(new MgmtException(msg));
       }
   }

   
   public void sendDeviceStateNotification(ProgressMark progMark,
                                           boolean clearLogs)
   {
      // The notification is built before the logs are cleared, and createStateNotification() logs
      // the messages while they are still there.
      MgmtSWPDeviceStateNotification notification = createStateNotification(progMark);

      // Notify
      sendNotification(notification);
      
      // Clean messages after state change message gets sent
      if(clearLogs)
      {
         // Clearing the mark's messages after sending keeps them from being repeated in the next
         // state notification.
         progMark.clearStdErrMessages();
         progMark.clearStdOutMessages();
         progMark.clearClientExecMessages();
         
         if (log.isDebugEnabled())
         {
            log.debug("Cleared stdout, err, exec logs");
         }
      }
      else
      {
         if (log.isTraceEnabled())
         {
            log.trace("Did not clear stdout, err, exec logs");
         }         
      }
   }

   // Helper method to create notification message for client SWP state
   private MgmtSWPDeviceStateNotification createStateNotification(ProgressMark progMark) {

      // Create notification
      DeviceStateMessage message =
         DeviceStateMessage.createMessage(progMark.getSwpDevActionState(), deviceID,
                                             progMark.getSwPolicyID(), progMark.getRC());

      // If error, add the error code
      if(progMark.getSwpDevActionState() == SWDClientConst.DEVSWPOLICYSTATE_FAILED ||
         progMark.getSwpDevActionState() == SWDClientConst.DEVSWPOLICYSTATE_SYNCFAILED)
      {
         message.setErrorCode(progMark.getErrorCode());
      }

      // Get client message array
      SWLogMsg[] clientMsgs = progMark.getClientExecMessages();
      SWLogMsg[] stdOutMsgs = progMark.getStdOutMessages();
      SWLogMsg[] stdErrMsgs = progMark.getStdErrMessages();

      if (log.isDebugEnabled())
      {
         // Assumes the mark never returns null message arrays; an empty set must come back as a
         // zero-length array.
         log.debug("# client msgs: "+clientMsgs.length+" # stdout msgs: "+
                   stdOutMsgs.length+" # stderr msgs: "+stdErrMsgs.length+"\n"
                   +"State message: "+message.toString());
      }

      // Add progress mark info to the notification
      MgmtSWPDeviceStateNotification notification =
         new MgmtSWPDeviceStateNotification(thisObjName, message.toString(), devInfo, clientMsgs, stdOutMsgs, stdErrMsgs);

      notification.setNumExecStepsCompleted(progMark.getNumExecStepsCompleted());
      notification.setNumTransferredResFiles(progMark.getNumTransferredResFiles());
      notification.setTransferredResFileBytes(progMark.getTransferredResFileBytes());
      notification.setPolicyXMLFileDownloadState(progMark.getSwpXMLfileDnldState());
      notification.setPolicyResFileDownloadState(progMark.getSwpResfileDnldState());
      notification.setTotalNumExecSteps(progMark.getTotalNumExecSteps());
      notification.setTotalNumResFiles(progMark.getTotalNumResFiles());
      notification.setTotalResFileBytes(progMark.getTotalResFileBytes());

      // Messages may be cleared after sending, log them here while present
      if (log.isInfoEnabled())
      {
          StringBuffer buf = new StringBuffer();
          buf.append("SWD Client Exec msgs:\n");
          for (int i = 0; i < clientMsgs.length; i++)
          {
              buf.append(clientMsgs[i]).append("\n");
          }
          log.info(buf);

          buf = new StringBuffer();
          buf.append("SWD StdOut msgs:\n");
          for (int i = 0; i < stdOutMsgs.length; i++)
          {
              buf.append(stdOutMsgs[i]).append("\n");
          }
          log.info(buf);

          buf = new StringBuffer();
          buf.append("SWD StdErr msgs:\n");
          for (int i = 0; i < stdErrMsgs.length; i++)
          {
              buf.append(stdErrMsgs[i]).append("\n");
          }
          log.info(buf);
          buf = null;
      }
      
      if (log.isDebugEnabled())
      {
          log.debug("NumExecStepsCompleted: " + progMark.getNumExecStepsCompleted());
          log.debug("NumTransferredResFiles: " + progMark.getNumTransferredResFiles());
          log.debug("TransferredResFileBytes: " + progMark.getTransferredResFileBytes());
          log.debug("SwpXMLfileDnldState: " + progMark.getSwpXMLfileDnldState());
          log.debug("SwpResfileDnldState: " + progMark.getSwpResfileDnldState());
          log.debug("TotalNumExecSteps: " + progMark.getTotalNumExecSteps());
          log.debug("TotalNumResFiles: " + progMark.getTotalNumResFiles());
          log.debug("TotalResFileBytes: " + progMark.getTotalResFileBytes());            
      }
      
      return notification;
   }
}
