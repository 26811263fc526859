/*
 * Holds a datagram buffer size alongside agent and service names, and always hands the base
 * initializer one fixed servlet class name.
 */
package com.ibm.retail.saf.wata.agent.objective;

public class UDPObjectiveInitializer extends ObjectiveInitializer {
  private int datagramBufferSize;

  public UDPObjectiveInitializer(String agentName, String serviceName, int datagramBufferSize) {
      super( agentName, serviceName, "com.ibm.retail.saf.wata.servlet.objective.UDPObjectiveServlet" );
      this.datagramBufferSize = datagramBufferSize;
    }

    public int getDatagramBufferSize() {
      return datagramBufferSize;
    }

    public String toString() {
      // With a size of 1024 this yields "[ UDPObjectiveInitializer (datagramBufferSize=1024) ::",
      // then the base text and " ]".
      return "[ UDPObjectiveInitializer (datagramBufferSize=" + datagramBufferSize + ") " +  "::" + 
        super.toString() + " ]";
    }
}
