package com.ibm.retail.si.mgmt;

/**
 * Lifecycle contract for an agent. startup and shutdown may fail with MgmtException, and isStarted
 * reports the current state.
 */
public interface MgmtAgentSetup
{
   public static final String COPYRIGHT =  Version.IBM_COPYRIGHT_SHORT;
   /**
    * Returns true if the agent is started, otherwise returns false.
    */
   public boolean isStarted();
   
   /**
    * This method is called to start the agent.
    */
   public void startup()
      throws MgmtException;
   
   /**
    * This method is called to shut down the agent.
    */
   public void shutdown()
      throws MgmtException;
}
