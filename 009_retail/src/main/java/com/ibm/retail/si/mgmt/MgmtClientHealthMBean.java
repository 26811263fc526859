package com.ibm.retail.si.mgmt;

import javax.management.InvalidAttributeValueException;

/**
 * The <code>MgmtClientHealthMBean</code> interface defines the management
 * attributes for the Discovery component.
 */
public interface MgmtClientHealthMBean
   extends MgmtHealthMBean
{
   /** Copyright Statement */
   public static final String COPYRIGHT =  Version.IBM_COPYRIGHT_SHORT;

   /** The object name suffix for the Discovery Component MBean. */
   public static final String OBJECT_NAME_ID = "Discovery";

   /** The object name for the Discovery Component MBean */
   public static final String OBJECT_NAME =
      "generalagent:SIFMBean=true,SIFComponent=MGMT,Id=Discovery"; 

   /** WebSphere Query String */
   public static final String mbQueryWAS = ":*";
   
   /** Default Query String */
   public static final String mbQueryDefault = ":*";
   
   /**
    * Sets the interval at which discovery frames will be sent from an agent.
    */
   public void setDiscoveryFrameInterval( int discoveryFrameInterval )
   throws javax.management.InvalidAttributeValueException;

   /**
    * Returns the current <code>discoveryFrameInterval</code> value.
    */
   public int getDiscoveryFrameInterval();   
   
   /**
    * Sets the interval at which an agent will attempt to contact the main store
    * during startup initialization in case of failure.
    */
   public void setNetworkRetryInterval( int networkRetryInterval )
      throws javax.management.InvalidAttributeValueException;
   
   /**
    * Returns the current <code>networkRetryInterval</code> value.
    */
   public int getNetworkRetryInterval();
   
   /**
    * Sets the interval at which to monitor the network interface status for
    * changes.
    */
   public void setNetworkInterfaceMonitoringInterval( int networkInterfaceMonitoringInterval )
      throws javax.management.InvalidAttributeValueException;
   
   /**
    * Returns the current <code>networkInterfaceMonitoringInterval</code> value.
    */
   public int getNetworkInterfaceMonitoringInterval();
   
   /**
    * Returns the current <code>networkInterface</code> configuration.
    */
   public String getNetworkInterface();
   
   /**
    * Returns the current network interface name which agent messages are
    * being sent from.
    */
   public String getNetworkInterfaceDisplayName();
}
