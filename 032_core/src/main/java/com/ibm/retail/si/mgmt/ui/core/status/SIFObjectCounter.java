package com.ibm.retail.si.mgmt.ui.core.status;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SIFObjectCounter {

  public int devices = 0;
  public int components = 0;
  
  private MBeanServerConnection mbeanserver = null;
 
  private static Log log = LogFactory.getLog(SIFObjectCounter.class);

/********************************************************************************
   * Creates a counter working on the given MBean server connection.
   * @param mbsc the MBean server connection, must not be null
   ********************************************************************************/

  SIFObjectCounter ( MBeanServerConnection mbsc ) throws Exception {
    // Rejecting null here lets count() call the server without its own null check.
    if( mbsc == null )
      throw new Exception( "SIFObjectCounter.nombeanserver" ); 

     mbeanserver = mbsc;
  }

/********************************************************************************
   * This method is passed a particular MA domain name,
   * the uniqueDeviceProperty that is used to distinguish
   * unique devices within the MBeanServer, and the 
   * uniqueComponentProperty used to distinguish
   * unique components within the MBeanServer.
   * The results are stored in the devices and components fields.
   * 
   * It is assumed that the deviceDomain is "unique" within
   * the MBeanServer.
   * 
   * @param maDomain                  the MA domain name
   * @param uniqueDeviceProperty      e.g. DeviceId, Id
   * @param uniqueComponentProperty   the component key property
   ********************************************************************************/

 public void count( String maDomain, String uniqueDeviceProperty,
                    String uniqueComponentProperty)
  throws Exception {

    if( maDomain == null ||
      uniqueDeviceProperty == null ||
        uniqueComponentProperty == null ) {
        if( log.isErrorEnabled() )
          log.error( getClass().getName() + 
                     "Invalid arguments for counter" );
      }
  
  // Counts are reset on every call even after the argument check fails, which only logs and does
  // not return.
  devices = 0; 
  components = 0; 
   
  TreeSet  deviceSet = new TreeSet();

  // Pattern "domain:*" matches every MBean in the MA domain.
  ObjectName queryall = new ObjectName (maDomain + ":*" );
  Set MAMbeans = null;
  try {
    MAMbeans = mbeanserver.queryNames(queryall, null);
  } catch( IOException e ) {
    throw new Exception( "Mbeanserver Not Available" );
  }

  // loop over the domain's MBeans and count unique devices and their components
  if (MAMbeans.size() > 0) {
    Iterator iterdev = MAMbeans.iterator() ;
    String browserGAhostname = InetAddress.getLocalHost().getHostName();
    while( iterdev.hasNext() ) {      
      ObjectName maelementname = (ObjectName)iterdev.next() ;
      String uniqueDevicePropertyValue = maelementname.getKeyProperty( uniqueDeviceProperty );
      String DeviceId = maelementname.getKeyProperty( "DeviceId" );
      // MBeans without the unique property are skipped, and so are those whose DeviceId equals the
      // local host name, excluding this host's own agent.
      if( uniqueDevicePropertyValue != null &&
          !browserGAhostname.equals( DeviceId ) ) {
        //
        // get and check devices
        // exclude current Generic Agent device
        //
       if( deviceSet.add( uniqueDevicePropertyValue ) ) {
         devices += 1;
         //
         // get and count components
         //
         components += countMBeans(
           maDomain + ":" +
           uniqueDeviceProperty + "=" +  uniqueDevicePropertyValue + "," +
                      uniqueComponentProperty + ",*",
           mbeanserver );
        }
      }
    }
  }
}

/********************************************************************************
   * Counts the MBeans matching the given object name query.
   * @param canonicalName   the object name query
   * @param mbsc            the MBean server connection
   * @return number of matching MBeans
   *
   ********************************************************************************/

  public static int countMBeans(String canonicalName, MBeanServerConnection mbsc)
     throws MalformedObjectNameException {  

   if (canonicalName == null || mbsc == null) {
     System.out.println(SIFObjectCounter.class.getName() + "countMBeans" + "<TBD>");
   }
    Set elementSet = null;    
    ObjectName elementobjectnamequery = new ObjectName (canonicalName);
    try {
      elementSet = mbsc.queryNames(elementobjectnamequery, null);
    } catch( IOException Ioe) {
      System.out.println(SIFObjectCounter.class.getName() + "countElements" + "<TBD>");
    }
    // A failed query yields 0 rather than an exception, so a lost connection shows as no
    // components.
    return elementSet == null ? 0 : elementSet.size();
  } // End: Count MBeans

}
