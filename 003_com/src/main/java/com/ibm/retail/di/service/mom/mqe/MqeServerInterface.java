/*
 * Loads an MQe configuration file and binds this interface to one process-wide MQe queue manager,
 * creating it on first use and reusing it afterwards. Under MomInterface.GLOBAL_LOCK, init either
 * adopts the running default queue manager, failing if its name differs from the configured one,
 * or creates it, and counts each holder in qmgrUsers. doClose decrements that count and closes the
 * manager only when it reaches zero. init must run before doClose for the count to balance.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeQueueManager;
import com.ibm.retail.di.service.mom.MomInterface;
import com.ibm.retail.di.service.util.ContextEnvelope;

import examples.queuemanager.MQeQueueManagerUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MqeServerInterface extends MqeInterface {

   static String COPYRIGHT = "\n\n(C) Copyright Sample Company 2002.\n\n";

   static Log logger = LogFactory.getLog(MqeServerInterface.class);

   protected MQeQueueManager qmgr;
   /**
    * Whole parsed configuration file; init reads the queue manager name from its QueueManager
    * section, and creation processes every other section from it.
    */
   protected MQeFields registry;

   // Number of interfaces holding the shared queue manager; guarded by MomInterface.GLOBAL_LOCK.
   private static int qmgrUsers = 0;

   public MqeServerInterface(ContextEnvelope aContextEnvelope) throws Exception {
      super(aContextEnvelope);
   }

   /**
    * Returns the running default queue manager, or null when none exists. A running manager with a
    * different name throws instead of being reused.
    */
   protected MQeQueueManager getExistingQueueManager(String theExpectedName) throws Exception {
      MQeQueueManager qmgr = MQeQueueManager.getDefaultQueueManager();

      if (qmgr != null) {
         String existingQmgrName = qmgr.getName();
         if (!existingQmgrName.equals(theExpectedName))
            throw new Exception ("Cannot start MQe: Queue manager " + theExpectedName +
               " cannot be started while queue manager " + existingQmgrName +
               " is already running");
      }

      return qmgr;
   }

   protected void init() throws Exception {

      String iniFilename = getMqeIniFilepath();

      registry = MQeQueueManagerUtils.loadConfigFile(iniFilename);

      MQeFields qmgrSection = registry.getFields("QueueManager");
      String qmgrName = qmgrSection.getAscii("Name");

      // Lookup, creation and the count increment happen under one lock, so concurrent inits cannot
      // both create a manager. If the name check or creation throws, the count is not incremented.
      synchronized (MomInterface.GLOBAL_LOCK) {
         // Check if queue manager is already configured.
         qmgr = getExistingQueueManager(qmgrName);
   
         if (null == qmgr) {
      
            // Create the queue manager and its configuration.
            qmgr = createQueueManager(qmgrName, registry);
      
            logger.info("Created new MQe queue manager instance [" + qmgrName + "]");
         }
         else
            logger.info("Using existing MQe queue manager instance [" + qmgrName + "]");
         qmgrUsers++;
      }

      // Set configured QMgr.
      setQueueManager(qmgr);
   }

   /**
    * Runs the configuration steps in order: aliases, class preloading, queue manager activation,
    * then listeners. If any step throws, a manager that was already activated is closed before the
    * exception is rethrown; a null one is skipped.
    */
   private MQeQueueManager createQueueManager(String qmgrName, MQeFields registry) throws Exception {
      MQeQueueManager _qmgr = null;

      try {

         logger.debug("mqei: creating new queue manager instance [" + qmgrName + "]");

         logger.debug("mqei: processing aliases");

         MQeQueueManagerUtils.processAlias(registry);

         logger.debug("mqei: preloading classes");

         MQeQueueManagerUtils.processPreLoad(registry);

         logger.debug("mqei: activating queue manager");

         _qmgr = MQeQueueManagerUtils.processQueueManager(registry);

         logger.debug("mqei: activating listeners if configured");

         MQeQueueManagerUtils.processListenerSections(registry, _qmgr);

         return _qmgr;
      }
      catch (Exception e) {
         closeQueueManager(_qmgr);
         throw e;
      }
   }

   /**
    * Best-effort close: null is ignored and close failures are only logged, so cleanup paths do
    * not throw from here.
    */
   private void closeQueueManager(MQeQueueManager aQMgr) {

      if (aQMgr != null) {
         try {
            logger.debug("mqei: closing queue manager instance [" + aQMgr.getName() + "]");
            aQMgr.close();
         }
         catch (Exception e) {
            logger.warn(e);
         }
      }
   }

   protected void doClose() {

      // Close the queue manager when its last user releases it, and release the reference.

      try {
         synchronized (MomInterface.GLOBAL_LOCK) {
            // Example: two interfaces init and the count reaches 2. The first doClose drops it to
            // 1 and leaves the manager open; the second drops it to 0 and closes it.
            if (qmgr != null && --qmgrUsers == 0)
               closeQueueManager(qmgr);
         }
      }
      finally {
         // Clearing the reference in finally means a repeated doClose on the same instance skips
         // the decrement, because the null check then fails.
         qmgr = null;
      }
   }
}
