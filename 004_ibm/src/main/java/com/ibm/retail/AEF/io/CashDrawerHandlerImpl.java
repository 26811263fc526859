/*
 * Adapts up to two JavaPOS cash drawer services, looked up in a device registry as "CashDrawer1"
 * and "CashDrawer2", to the CashDrawerHandler interface. open() sets each drawer up independently
 * and leaves a failed drawer's fields null, so the other drawer can still work. write() pops the
 * drawer chosen by the first byte, and get() packs both drawers' open or failed state into one
 * int. close() releases both drawers and clears the registry so that open() can run again. Before
 * open() or after close() the service fields are null, so get() reports both drawers failed and
 * write() reports the chosen drawer offline.
 */
package com.ibm.retail.AEF.io;

import com.ibm.OS4690.CashDrawerHandler;
import com.ibm.OS4690.CashDrawerHandlerException;

import jpos.JposException;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceConnection;
import jpos.services.BaseService;
import jpos.services.CashDrawerService14;

import org.apache.commons.logging.Log;

/**
* See method descriptions in CashDrawerHandler interface.
**/
public class CashDrawerHandlerImpl implements CashDrawerHandler
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of IBM" +
    "\n5639-P49 " +
    "\n(C) Copyright IBM Corp. 2004. All Rights Reserved." +
    "\nUS Government Users Restricted Rights - " +
    "Use, duplication or\ndisclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.\n\n";


  private static final boolean UNITTEST_DRAWER_STATUS = false;
  

  private TerminalInterface terminalInterface = null;

  private DeviceRegistry deviceRegistry = null;
  
  private int status = 0; // None at open.
  
  private CashDrawerService14 service1 = null;
  private CashDrawerService14 service2 = null;
  private CashDrawerCallbacks callbacks1 = null;
  private CashDrawerCallbacks callbacks2 = null;
  private JposServiceConnection serviceConnection1 = null;
  private JposServiceConnection serviceConnection2 = null;
  	
  /**
   * Prefixes every log message; set once in the constructor and never cleared.
   */
  private String terminalID;



  /**
  * @param terminalInterface The terminal whose device registry supplies the cash drawers.
  **/
  public CashDrawerHandlerImpl (TerminalInterface terminalInterface)
  {
    // Read here rather than in open(), so log lines still carry the ID after close() clears
    // terminalInterface.
    terminalID = terminalInterface.getDeviceRegistry().getTerminalID();
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");

    this.terminalInterface = terminalInterface;

    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
  }



  public void open()
    throws CashDrawerHandlerException
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");

    // A non-null deviceRegistry is what marks the handler as open; a second open() without a
    // close() is rejected with the default return code.
    if (deviceRegistry != null)
    {
      // Already open.
		  
      if (log.isDebugEnabled())
        log.debug(terminalID + ": already open");

      CashDrawerHandlerException cdhx = new CashDrawerHandlerException();
      cdhx.setDefaultRC();
      		  
      throw cdhx;
    }

    try
    {
      deviceRegistry = terminalInterface.getDeviceRegistry();
    }
    catch (NullPointerException npx)
    {
      // The fallback registry is created only when the terminal itself is null; any failure to
      // create it is reported as the default return code.
      if (terminalInterface == null)
      {
        // We can't ignore the possible exception.
        try {
        deviceRegistry = new DeviceRegistryImpl();
        }
        catch (Exception x)
        {
          if (log.isDebugEnabled())
            log.debug(terminalID + ": can't create a DeviceRegistry");
          
          CashDrawerHandlerException cdhx = new CashDrawerHandlerException();
          cdhx.setDefaultRC();
          		  
          throw cdhx;
        }
      }
    }
    
    try {
      // Each drawer has its own try block, so a failure in drawer 1 does not stop drawer 2 from
      // being set up. The steps follow JavaPOS order: open with callbacks, then claim (waiting up
      // to 1000 ms), then enable.
      serviceConnection1 = deviceRegistry.findService("CashDrawer1");
      serviceConnection1.connect();
      service1          = (CashDrawerService14) serviceConnection1.getService();
      callbacks1        = new CashDrawerCallbacks(service1);

      service1.open("CashDrawer1", callbacks1);
      service1.claim(1000);
      service1.setDeviceEnabled(true);
	  
      if (log.isTraceEnabled())
        log.trace(terminalID + ": CashDrawer1 successful");
    }
    catch (Exception x)
    {
      if (log.isDebugEnabled())
        log.debug(terminalID + ": CashDrawer1 failed", x);
      
      try {
        // Close and disconnect are tried separately, with errors ignored, because setup may have
        // stopped partway with some fields still null. Nulling the fields afterwards marks drawer
        // 1 as unavailable, which get() and write() rely on.
        service1.close();
      }
      catch (Exception x2) { }
      
      try {
        serviceConnection1.disconnect();
      }
      catch (Exception x2) { }
      
      service1          = null;
      serviceConnection1 = null;
      callbacks1        = null;
    }

    try {
      serviceConnection2 = deviceRegistry.findService("CashDrawer2");
      serviceConnection2.connect();
      service2          = (CashDrawerService14) serviceConnection2.getService();
      callbacks2        = new CashDrawerCallbacks(service2);

      service2.open("CashDrawer2", callbacks2);
      service2.claim(1000);
      service2.setDeviceEnabled(true);
	  
      if (log.isTraceEnabled())
        log.trace(terminalID + ": CashDrawer2 successful");
    }
    catch (Exception x)
    {
      if (log.isDebugEnabled())
        log.debug(terminalID + ": CashDrawer2 failed", x);
      
      try {
        service2.close();
      }
      catch (Exception x2) { }
      
      try {
        serviceConnection2.disconnect();
      }
      catch (Exception x2) { }
      
      service2          = null;
      serviceConnection2 = null;
      callbacks2        = null;
    }
	
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
  }
  


  public void close()
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    try {
      // Drawers that never opened leave null fields; the resulting exceptions are swallowed, so
      // close() never fails.
      service1.close();
    }
    catch (Exception x2) { }
    
    try {
      serviceConnection1.disconnect();
    }
    catch (Exception x) { }
    
    service1          = null;
    serviceConnection1 = null;
    callbacks1        = null;
    
    try {
      service2.close();
    }
    catch (Exception x) { }
    
    try {
      serviceConnection2.disconnect();
    }
    catch (Exception x) { }
    
    service2          = null;
    serviceConnection2 = null;
    callbacks2        = null;


    // Clearing deviceRegistry lets a later open() pass its already-open check.
    terminalInterface = null;
    deviceRegistry  = null;

    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
  }
  

  public void set(int setValue)
      throws CashDrawerHandlerException
  {
    if (log.isDebugEnabled()) {
      log.debug(terminalID + ": method not valid for this device");
    }
    
    CashDrawerHandlerException x = new CashDrawerHandlerException();
    x.setUnimplementedFunctionRC();
	      
    throw x;
  }



  /**
  * Returns the current status of both drawers.
  *
  * @return The current status.
  **/
  public int get()
    throws CashDrawerHandlerException
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");


    // 0x10000 means drawer 1 open, 0x20000 drawer 1 failed, 0x1000000 drawer 2 open, 0x2000000
    // drawer 2 failed. For example, drawer 1 open with drawer 2 throwing gives 0x10000 | 0x2000000
    // = 0x2010000. When both fail, the result is 0x3030000 rather than 0x2020000.
    int status = 0;
	
    try {
      if ( service1.getDrawerOpened() )
        status = 0x10000;
    } catch ( Exception x ) { status = 0x20000; }
	
    try {
      if ( service2.getDrawerOpened() )
        status |= 0x1000000;
    } catch ( Exception x ) { 
      if ( status == 0x20000 ) status = 0x3030000;
      else                     status |= 0x2000000; 
    }


    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning 0x" + Integer.toHexString( status ));

	  
    return status;
  }



  public int read(byte[] text)
      throws CashDrawerHandlerException
  {
    if (log.isDebugEnabled()) {
      log.debug(terminalID + ": method not valid for this device");
    }
    
    CashDrawerHandlerException x = new CashDrawerHandlerException();
    x.setUnimplementedFunctionRC();
    		  
    throw x;
  }




public int write(byte[] text)
    throws CashDrawerHandlerException
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked, arg == " + text[0]);


    try
    {
        // 0x01 pops drawer 1 and 0x02 pops drawer 2; any other first byte does nothing and still
        // returns 1.
        if ( text[0] == 0x01 ) service1.openDrawer();
        else if ( text[0] == 0x02 ) service2.openDrawer();
    }
    catch (JposException jx)
    {
      if (log.isDebugEnabled())
        log.debug(terminalID + ": can't pop drawer", jx);

      CashDrawerHandlerException cdhx = new CashDrawerHandlerException();
      // 108 is the JavaPOS offline error code and maps to the device-offline return code; every
      // other JavaPOS error maps to the default.
      if ( jx.getErrorCode() == 108 )
        cdhx.setDeviceOfflineRC();
      else
        cdhx.setDefaultRC();

      throw cdhx;
    }
    catch (Exception x)
    {
      if (log.isDebugEnabled())
        log.debug(terminalID + ": can't pop drawer", x);

      CashDrawerHandlerException cdhx = new CashDrawerHandlerException();
      // A null service means that drawer failed in open(), so the call (which threw a
      // NullPointerException) is reported as offline, not as a general error.
      if ( (text[0] == 0x01 && service1 == null ) ||
           (text[0] == 0x02 && service2 == null ) )
        cdhx.setDeviceOfflineRC();
      else
        cdhx.setDefaultRC();

      throw cdhx;
    }

    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return 1;
  }




  //////////////////////////////////////////////////////////////////////////////////////////////



  private class CashDrawerCallbacks extends EventCallbacksImpl
  {
    CashDrawerCallbacks(BaseService service)
    {
      super(service);
    }  

    /**
     * The override only logs drawer 1's current state, read from service1 whichever service fired
     * the event. It does not call the superclass method, so the event goes no further.
     */
    public void fireStatusUpdateEvent(StatusUpdateEvent e)
    {
      if (log.isDebugEnabled())
      {
        try {
          log.debug(terminalID + ": drawer is " + (service1.getDrawerOpened() ? "open" : "closed"));
        }
        catch (Exception x) { }
      }
    }
  }




  //////////////////////////////////////////////////////////////////////////////////////////////



  private static final Log log = LogManager.getLog();
}
