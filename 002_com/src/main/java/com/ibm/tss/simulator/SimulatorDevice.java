package com.ibm.tss.simulator;

import com.ibm.OS4690.JavaInvocationHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Base class for Simulator Connector Devices
 * 
 */
public class SimulatorDevice
{


  /**
   * The log category is resolved the same way as in the other simulator classes.
   */
  private static Log log = LogFactory.getLog(classForName("com.ibm.tss.simulator.SimulatorDevice"));

  
  //devices will each reference the method of the data connector
  //  
  protected static String connectorClass = "com.ibm.retail.AEF.data.ApplicationDataConnectorImpl"; 
  protected static String connectorMethod = "processEvent";
  protected String terminalNumber;

  // java invocation handler so device can call back into the connector
  protected JavaInvocationHandler invoker;

  /**
   * Constructor
   * @param app
   */
  public SimulatorDevice(POSApplication app)
  {
    terminalNumber = app.getTerminalNumber();
    invoker = app.getJavaInvocationHandler();
  }

  /**
   * Passes the event as a one-element string array to the connector's processEvent method through
   * the handler for the terminal.
   */
  protected void sendStringToConnector(String evt)
  {
    String[] connectorParms = new String[1];
    connectorParms[0] = evt;
    invoker.invokeMethod(connectorClass, connectorMethod, connectorParms);
  }
  static Class classForName(String className)
  {
    try
    {
    return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
