package com.ibm.retail.saf.wata.agent.objective;

import java.io.Serializable;

/**
 * Sent both ways in the port exchange: the agent's local port goes out, and the servlet's port
 * comes back.
 */
public class UDPObjectiveConnect implements Serializable
{
   /**
    * The UDP port of the sender
    */
   private int port;

   /**
    * @param port The UDP port of the sender
    */
   public UDPObjectiveConnect(int port)
   {
      this.port = port;
   }

   /**
    * @return Returns the port.
    */
   public int getHostPort()
   {
      return port;
   }
}
