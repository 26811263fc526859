package com.ibm.retail.AEF.data;

import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.retail.AEF.device.CashDrawerHook;
import com.ibm.retail.AEF.device.HardTotalsHook;
import com.ibm.retail.AEF.device.HookContext;
import com.ibm.retail.AEF.device.KeyboardHook;
import com.ibm.retail.AEF.device.KeylockHook;
import com.ibm.retail.AEF.device.LineDisplayHook;
import com.ibm.retail.AEF.device.MSRHook;
import com.ibm.retail.AEF.device.PrinterHook;
import com.ibm.retail.AEF.device.ScannerHook;
import com.ibm.retail.AEF.device.SerialPortHookImpl;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.event.CashReceiptListener;
import com.ibm.retail.AEF.event.ConfiguredListener;
import com.ibm.retail.AEF.event.CouponListener;
import com.ibm.retail.AEF.event.CustomerListener;
import com.ibm.retail.AEF.event.DiscountListener;
import com.ibm.retail.AEF.event.ItemSalesListener;
import com.ibm.retail.AEF.event.OperatorListener;
import com.ibm.retail.AEF.event.OptionsListener;
import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.event.POSAppEventListener;
import com.ibm.retail.AEF.event.POSAppEventListenerSupport;
import com.ibm.retail.AEF.event.PointsListener;
import com.ibm.retail.AEF.event.ReportListener;
import com.ibm.retail.AEF.event.ScaleListener;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.event.TransactionTotalsListener;
import com.ibm.retail.AEF.event.WorkstationStatusListener;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFEventQueueRunnable;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.AEF.util.ConfigProps;
import com.ibm.retail.AEF.workstation.JIOPHandler;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains the implementation of the POSDataProvider object.
 * 
 * The POS Data Provider object has two purposes.  The first purpose is to notify
 * AEF client that POS session property changes have occurred.  The AEF client
 * can add listeners to be notified of three different groups
 * of property change events, as follows.<br>
 * 1. All properties changes for the POS are posted via a single notification mechanism.           <br>
 * 2. Property changes are categorized, and the AEF client can register to receive             <br>
 *    notifications for any categories of interest                               <br>
 * 3. The AEF client can register to receive notifications for a specific property of           <br>
 *    interest, for a specific category.                                         <br>
 *  
 *  These property change events are queued and posted on the session event thread. The POS Data
 *  Provider uses the AEFPropertyChangeListener interface and the AEFPropertyChangeEvent object for this purpose.
 *  
 *  A second purpose of the POS Data Provider is to notify the AEF client of application-specific
 *  events, such as completion of a sales transaction.  For this purpose, the POS Data Provider uses
 *  the POSAppEventListener listener interface and the POSAppEvent event object.  One or more listener
 *  objects must be registered with the POS Data Provider prior to initiating an action.  Then when an
 *  event occurs, all of the registered listener objects are notified of the event by calling the 
 *  event listener's eventOccurred method.  A listener must stay registered as long as it's notifications
 *  are needed.
 */
public class POSDataProviderImpl extends AEFRemoteObject
    implements POSDataProvider
{
    /**
     * Logger
     */
	private static Log log = LogFactory.getLog(POSDataProviderImpl.class);
	
	/**
     * Get an instance of the Performance Tracing component
     */
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();    
	
    /**
     *   The following variables are implementation specific, and are not
     *   part of the interface described to clients.
     */  
    public static int SOCKET_READ_TIMEOUT = AEFRemoteObject.getClientSocketReadTimeout(POSDataProviderImpl.class.getName());
    public static int SOCKET_CONNECT_TIMEOUT = AEFRemoteObject.getClientSocketConnectTimeout(POSDataProviderImpl.class.getName());
    protected AEFSessionImpl session;       // back reference to controlling session object
    protected String sessionID;             // terminal number of session
    protected HashMap categoryTable;        // maps category to property table
    protected HashMap genericPropertyTable; // property table for properties having no category
    protected Vector unfilteredListenerVector;  // property change listeners for all property changes
    protected HashMap categoryListenerTable;    // property change listeners for category property changes
    protected HashMap specificPropertyListenerTable; // property change listeners for specific property changes

    protected HashMap eventTable;
    protected HashMap listenerSupportTable;
    protected HashMap stateDefinitionTable;
    protected JIOProcessor iop;
    protected JIOPHandler jiopHandler;
    
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nxxxx-xxx \n(C) Copyright Example Corp. 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

    /**
     * Constructor
     */
    public POSDataProviderImpl() throws RemoteException
    {
    	// Socket timeouts come from static fields initialised when the class loads, so changes to
    	// them after loading affect only instances constructed later.
    	super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
		if (log.isDebugEnabled())
		{
			log.debug("Constructing POSDataProvider");
			log.debug(" RMI Socket timeout values: read=" + SOCKET_READ_TIMEOUT + " connect=" + SOCKET_CONNECT_TIMEOUT);					
		}        
		// The property tables are created before setDefaultValues, which writes into them.
		// Listener tables stay null until the first registration.
		categoryTable = new HashMap();
        genericPropertyTable = new HashMap();
        unfilteredListenerVector = null;
        categoryListenerTable = null;
        specificPropertyListenerTable = null;
        // Defaults are stored without events, because session is still null here and no listener
        // can yet be registered.
        setDefaultValues();
    }
    
    /**
     * Set the session for this data provider.
     * 
     * @param session - instance of AEFSessionImpl that owns this provider
     * @throws RemoteException
     */
    public void setSession(AEFSession session) throws RemoteException
    {
        // The cast requires the concrete AEFSessionImpl. Any other AEFSession implementation
        // throws ClassCastException.
        this.session = (AEFSessionImpl) session;
        try
        {
        	// sessionID must be set before the support objects are created, because each support
        	// copies it through setTerminalNumber.
        	sessionID = session.getTerminalNumber();
    		if (log.isDebugEnabled())
    		{
    			log.debug(new AEFMessage(sessionID, "Setting session for POSDataProvider."));
    		}
    		if (log.isTraceEnabled())
    		{
    			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.setSession()"));
    		}
        	
            // create all of the listener support objects. Add to the table the Key is the same as the listener class name
            createPOSAppEventListenerSupport("GenericEventListenerSupport");
            createPOSAppEventListenerSupport("CashReceiptListenerSupport");
            createPOSAppEventListenerSupport("OperatorListenerSupport");
            createPOSAppEventListenerSupport("CustomerListenerSupport");
            createPOSAppEventListenerSupport("PointsListenerSupport");
            createPOSAppEventListenerSupport("CouponListenerSupport");
            createPOSAppEventListenerSupport("DiscountListenerSupport");
            createPOSAppEventListenerSupport("TransactionTotalsListenerSupport");
            createPOSAppEventListenerSupport("TransactionStatusListenerSupport");
            createPOSAppEventListenerSupport("ReportListenerSupport");
            createPOSAppEventListenerSupport("ScaleListenerSupport");
            createPOSAppEventListenerSupport("StateChangeListenerSupport");
            createPOSAppEventListenerSupport("WorkstationStatusListenerSupport");
            createPOSAppEventListenerSupport("ItemSalesListenerSupport");
            createPOSAppEventListenerSupport("TenderListenerSupport");
            createPOSAppEventListenerSupport("OptionsListenerSupport");
            
            // attach the listeners named in the configuration properties
            createConfiguredListeners();
        }
        catch (RemoteException re)
        {
			// A RemoteException aborts the remaining setup. Supports created before the failure
			// stay registered, and the configured listeners may never be created.
			log.debug(new AEFMessage("Remote exception setting session in POSDataProvider. ", sessionID), re);
        }

		if (log.isTraceEnabled())
		{
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.setSession()"));
		}
    }
    
    /**
     * Get the session that owns this data provider. 
     * This is needed because this implementation creates one data provider
     * per session, and sometimes the method is called for the data provider
     * without having a session ID available to the caller.
     * 
     * @return the owning session
     * @throws RemoteException
     */
    public AEFSession getSession()
        throws RemoteException
    {
        return session;
    }  

    /**
     * Creates and adds to the HookContext the device hooks which are
     * associated with the POSDataProvider.
     * (All are optional.)
     */
    public void createDeviceHooks()
    {
        String hookInfo = "Device hooks installed:\n";
		if (log.isTraceEnabled())
		{
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.createDeviceHooks()"));
		}
		if (log.isDebugEnabled())
		{
			log.debug(new AEFMessage(sessionID, "Installing device hooks."));
		}
        
        //LineDisplay 1
        if (session.isDeviceRedirected(64))    
        {
             try 
             {
            	 LineDisplayHook lineDisplayHook1;
                 lineDisplayHook1 = new LineDisplayHook(this, "LineDisplay1");
                 HookContext.mapSessionHook(session, "LineDisplayHook1", lineDisplayHook1);
                 hookInfo += "          LineDisplayHook1" + "\n";
             } catch (AEFException ex) {
            	 log.debug(new AEFMessage(sessionID, "LineDisplayHook1 device hook failed to install. Exception=" + ex));
             }
        }
        
        //LineDisplay 2
        if (session.isDeviceRedirected(32))
        {
             try 
             {
                 LineDisplayHook lineDisplayHook2 = new LineDisplayHook(this, "LineDisplay2");
                 // This hook is mapped under "LineDisplay2Hook1", not "LineDisplayHook2", and
                 // lookups by name must use that key.
                 HookContext.mapSessionHook(session, "LineDisplay2Hook1", lineDisplayHook2);
                 hookInfo += "          LineDisplayHook2" + "\n";
             } catch (AEFException ex) {
            	 log.debug(new AEFMessage(sessionID, "LineDisplay2Hook1 device hook failed to install. Exception=" + ex));
             }
        }
		
        //Keyboard 1
         if (session.isDeviceRedirected(128))
         {
             try 
             {
                 KeyboardHook keybdHook1 = new KeyboardHook(this, "POSKeyboard1");
                 HookContext.mapSessionHook(session, "POSKeyboard1Hook1", keybdHook1);
                 hookInfo += "          POSKeyboard1" + "\n";
             } catch (AEFException ex) {
            	 log.debug(new AEFMessage(sessionID, "POSKeyboard1Hook1 device hook failed to install. Exception=" + ex));
             }
         }
         
        //Scanner 1
         if (session.isDeviceRedirected(128))
         {
             try 
             {
                 ScannerHook scanHook = new ScannerHook(this, "Scanner1");
                 HookContext.mapSessionHook(session, "Scanner1Hook1", scanHook);
                 hookInfo += "          Scanner1" + "\n";
             } catch (AEFException ex) {
            	 log.debug(new AEFMessage(sessionID, "Scanner1Hook1 device hook failed to install. Exception=" + ex));
             }
         }
         
        //Scanner 2
         if (session.isDeviceRedirected(128))
         {
             try 
             {
                 ScannerHook scanHook = new ScannerHook(this, "Scanner2");
                 HookContext.mapSessionHook(session, "Scanner2Hook1", scanHook);
                 hookInfo += "          Scanner2" + "\n";
             } catch (AEFException ex) {
            	 log.debug(new AEFMessage(sessionID, "Scanner device hook failed to install. Exception=" + ex));
             }
         }
         
        //Cash Drawer
        if (session.isDeviceRedirected(16384))
        {
            try 
            {
                CashDrawerHook cdHook = new CashDrawerHook(this);
                HookContext.mapSessionHook(session, "CashDrawerHook1", cdHook);
                hookInfo += "          CashDrawer1" + "\n";
            } catch (AEFException ex) {
           	 log.debug(new AEFMessage(sessionID, "CashDrawer device hook failed to install. Exception=" + ex));
            }
        }
         
        //MSR 1
        if (session.isDeviceRedirected(1))
        {
            try 
            {
           	    MSRHook msrHook = new MSRHook(this, "MSR1");
                HookContext.mapSessionHook(session, "MSR1Hook1", msrHook);
                hookInfo += "          MSR1" + "\n";
            } catch (AEFException ex) {
           	    log.debug(new AEFMessage(sessionID, "MSR1Hook1 device hook failed to install. Exception=" + ex));
           }
       }
       
        //Keylock
        if (session.isDeviceRedirected(128))
        {
            try 
            {
           	    KeylockHook keylockHook = new KeylockHook(this);
                HookContext.mapSessionHook(session, "KeylockHook1", keylockHook);
                hookInfo += "          Keylock1" + "\n";
            } catch (AEFException ex) {
           	    log.debug(new AEFMessage(sessionID, "KeylockHook1 device hook failed to install. Exception=" + ex));
           }
        }
      
         
       //Printer
         if (session.isDeviceRedirected(14))
         {
             try 
             {
            	PrinterHook printerHook = new PrinterHook(this, "POSPrinter1");
                HookContext.mapSessionHook(session, "POSPrinter1", printerHook); 
                hookInfo += "          POSPrinter1" + "\n";
             }
             catch (AEFException ex) 
             {
            	 log.debug(new AEFMessage(sessionID, "POSPrinter1 device hook failed to install. Exception=" + ex));
             }
         }
         
         // Serial Port 0
         if (session.isDeviceRedirected(1024))
         {
             try
             {
                 SerialPortHookImpl serialHook =  new SerialPortHookImpl(this, "SerialPort1");
                 HookContext.mapSessionHook(session, "SerialPort1", serialHook);
                 hookInfo += "          SerialPort1" + "\n";
             }
             catch (AEFException ex)
             {
            	 log.debug(new AEFMessage(sessionID, "SerialPort0 device hook failed to install. Exception=" + ex));
             }
         }
         
         // The hard totals hook is created through the factory and initialised with this provider
         // before mapping. A RemoteException from the virtual-session check is ignored silently.
         try
         {
             // Create for virtual session only
             if (session.isVirtualSession() == true) 
             {
                  HardTotalsHook totalsHook = (HardTotalsHook) FactoryImpl.createObject("HardTotalsHook");
                  totalsHook.initialize(this);
                  HookContext.mapSessionHook(session, "HardTotals1", totalsHook);
                  hookInfo += "          HardTotals1" + "\n";
             }
         }
         catch (AEFException ex)
         {
        	 log.debug(new AEFMessage(sessionID, "HardTotals device hook failed to install. Exception=" + ex));
         }
         catch (RemoteException re)
         {
         }
         
         // The hook summary is logged at info level. The debug and trace exit lines are written
         // only when info logging is also enabled.
         if (log.isInfoEnabled()) {
        	 log.info(new AEFMessage(sessionID, hookInfo));
			 if (log.isDebugEnabled()) {
        		log.debug(new AEFMessage(sessionID, "Completed installing device hooks."));
        	    if (log.isTraceEnabled())
        		{
        		   log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.createDeviceHooks()"));
        		}
			 }
         }
   }
    
    /**
     * A failure creating a support object is logged and swallowed, leaving that listener type
     * unsupported.
     */
    protected void createPOSAppEventListenerSupport(String className)
    {
        try 
        {
       	 	POSAppEventListenerSupport listenerSupport = (POSAppEventListenerSupport) FactoryImpl.createObject(className);
       	 	listenerSupport.setTerminalNumber(this.sessionID);
        	this.addPOSAppEventListenerSupport(listenerSupport);
        } 
        catch (RemoteException re)
        {
       	 	log.error(new AEFMessage("Remote exception creating listener support object ", sessionID), re);
        } 
        catch (AEFException ae) 
        {
       	 	log.error(new AEFMessage("AEF exception creating listener support object ", sessionID), ae);
        }
    }  
    
    /**
     * Adds the listener support object to the table keyed by its listener
     * class name.  Also maps the support object to its event class. 
     *  
     * @param listenerSupport
     * @throws RemoteException
     */
    public void addPOSAppEventListenerSupport(POSAppEventListenerSupport listenerSupport)
    	throws RemoteException
    {
        // The tables are created lazily here rather than in the constructor. Until the first
        // support object is added, add and remove of event listeners throw AEFException -138.
        if (listenerSupportTable == null)
        {
            listenerSupportTable = new HashMap();
        }
 	    if (eventTable == null) 
 	    {
 		    eventTable = new HashMap();
 	    }
        
        String listenerType = listenerSupport.getListenerClassName();
        // A support object with the same listener class name replaces the earlier one. The event
        // table is keyed separately by event class name, so two supports sharing an event class
        // overwrite each other's event mapping.
        listenerSupportTable.put(listenerType, listenerSupport);
        String eventType = listenerSupport.getEventClassName();
        
		if (log.isTraceEnabled())
		{
			log.trace(new AEFMessage(sessionID, "Adding listener support.  Type=" + listenerType));
		}
        eventTable.put(eventType, listenerSupport);
    }
    
    /** 
     * Removes the event listener support object for the specified
     * event class.
     * 
     * @param listenerSupport
     * @throws RemoteException
     */
    public  void removePOSAppEventListenerSupport(POSAppEventListenerSupport listenerSupport)
    	throws RemoteException
    {
        if (listenerSupportTable != null)
        {
            String listenerType = listenerSupport.getListenerClassName();
    		if (log.isTraceEnabled())
    		{
    			log.trace(new AEFMessage(sessionID, "Removing listener support.  Type=" + listenerType));
    		}
            listenerSupportTable.remove(listenerType);
        }
        if (eventTable != null)
        {
	        String eventType = listenerSupport.getEventClassName();
	        eventTable.remove(eventType);
        }
    }   
 
    /**
     * Adds the specified listener to the listener support
     * object identified by the specified type.
     * 
     * @param listenerType - the type of listener.  Should be an event listener interface.
     *              This type maps to a particular listener support object.  
     *              Ex: com.ibm.retail.AEF.event.PointsListener.
     * @param listener
     * @throws RemoteException
     * @throws AEFException
     */
    public synchronized void addPOSAppEventListener(String listenerType, POSAppEventListener listener)
    	throws RemoteException, AEFException
    {
		if (log.isTraceEnabled())
		{
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.addPOSAppEventListener()" +
					"  Type=" + listenerType + " Class=" + listener.getClass()));
		}
        if (listenerSupportTable == null)
        {
     		log.warn(new AEFMessage(sessionID, "No listener support defined." + 
     				"  Type=" + listenerType));
        	// Code -138 is used both when no support exists at all and when none matches the
        	// requested type.
        	throw new AEFException(-138, listenerType);
        }
        // The key must be the full listener interface name, such as
        // "com.ibm.retail.AEF.event.PointsListener", to match getListenerClassName of a support
        // object.
        POSAppEventListenerSupport ls = (POSAppEventListenerSupport)listenerSupportTable.get(listenerType);
        if (ls != null)
        {
            ls.addPOSAppEventListener(listener);
    		if (log.isTraceEnabled())
    		{
    			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.addPOSAppEventListener() " +
    					" Type=" + listenerType));
    		}
        	return;
        }
 		log.warn(new AEFMessage(sessionID, "No listener support defined." + 
 				"  Type=" + listenerType));
     	throw new AEFException(-138, listenerType);
    }
    
    /**
     * Removes the specified listener from the listener support
     * object for the specified type.
     * 
     * @param listenerType - the type of listener.  This is the interface name
     *              for the listener's listener interface.
     * @param listener
     * @throws RemoteException
     * @throws AEFException
     */
    public synchronized void removePOSAppEventListener(String listenerType, POSAppEventListener listener)
    	throws RemoteException, AEFException
    {
		if (log.isTraceEnabled())
		{
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.removePOSAppEventListener() " +
					" Type=" + listenerType + " Class=" + listener.getClass()));
		}
        if (listenerSupportTable == null)
        {
     		log.warn(new AEFMessage(sessionID, "No listener support defined." + 
     				"  Type=" + listenerType));
        	throw new AEFException(-138, listenerType);
        }
        POSAppEventListenerSupport ls = (POSAppEventListenerSupport)listenerSupportTable.get(listenerType);
        if (ls != null)
        {
            ls.removePOSAppEventListener(listener);
    		if (log.isTraceEnabled())
    		{
    			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.removePOSAppEventListener() " +
    					" Type=" + listenerType));
    		}
        	return;
        }
 		log.warn(new AEFMessage(sessionID, "No listener support defined." + 
 				"  Type=" + listenerType));
     	throw new AEFException(-138, listenerType);	
    }
    
    //------------- Begin POSAppEventListener methods
    /**
     * Adds a listener for item sales notification messages.
     *  
     * @param listener
     *              Object implementing the ItemSalesListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addItemSalesListener(ItemSalesListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.ItemSalesListener", listener);
    }
    
    /**
     * Removes a listener for item sales notification messages.
     *  
     * @param listener
     *              Object implementing the ItemSalesListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeItemSalesListener(ItemSalesListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.ItemSalesListener", listener);
    }
    
    /**
     * Adds a listener for tender notification messages.
     *  
     * @param listener
     *              Object implementing the TenderListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addTenderListener(TenderListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.TenderListener", listener);
    }
    
    /**
     * Removes a listener for tender notification messages.
     *  
     * @param listener
     *              Object implementing the TenderListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeTenderListener(TenderListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.TenderListener", listener);
    }

    /**
     * Adds a listener for coupon notification messages.
     *  
     * @param listener
     *              Object implementing the CouponListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addCouponListener(CouponListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.CouponListener", listener);
    }
    
    /**
     * Removes a listener for coupon notification messages.
     *  
     * @param listener
     *              Object implementing the CouponListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeCouponListener(CouponListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.CouponListener", listener);
    }
    
    /**
     * Adds a listener for customer notification messages.
     *  
     * @param listener
     *              Object implementing the CustomerListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addCustomerListener(CustomerListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.CustomerListener", listener);
    }
    
    /**
     * Removes a listener for customer notification messages.
     *  
     * @param listener
     *              Object implementing the CustomerListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeCustomerListener(CustomerListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.CustomerListener", listener);
    }
    
    /**
     * Adds a listener for points notification messages.
     *  
     * @param listener
     *              Object implementing the PointsListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addPointsListener(PointsListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.PointsListener", listener);
    }
    
    /**
     * Removes a listener for points notification messages.
     *  
     * @param listener
     *              Object implementing the PointsListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removePointsListener(PointsListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.PointsListener", listener);
    }

    /**
     * Adds a listener for operator notification messages.
     *  
     * @param listener
     *              Object implementing the OperatorListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addOperatorListener(OperatorListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.OperatorListener", listener);
    }
    
    /**
     * Removes a listener for operator notification messages.
     *  
     * @param listener
     *              Object implementing the OperatorListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeOperatorListener(OperatorListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.OperatorListener", listener);
    }
    
    /**
     * Adds a listener for options notification messages.
     *  
     * @param listener
     *              Object implementing the OptionsListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addOptionsListener(OptionsListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.OptionsListener", listener);
    }
    
    /**
     * Removes a listener for options notification messages.
     *  
     * @param listener
     *              Object implementing the OptionsListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeOptionsListener(OptionsListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.OptionsListener", listener);
    }

    /**
     * Adds a listener for discount notification messages.
     *  
     * @param listener
     *              Object implementing the DiscountListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addDiscountListener(DiscountListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.DiscountListener", listener);
    }
    
    /**
     * Removes a listener for discount notification messages.
     *  
     * @param listener
     *              Object implementing the DiscountListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeDiscountListener(DiscountListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.DiscountListener", listener);
    }

    /**
     * Adds a listener for transaction totals notification messages.
     *  
     * @param listener
     *              Object implementing the TransactionTotalsListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addTransactionTotalsListener(TransactionTotalsListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.TransactionTotalsListener", listener);
    }
    
    /**
     * Removes a listener for transaction totals notification messages.
     *  
     * @param listener the listener to remove
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeTransactionTotalsListener(TransactionTotalsListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.TransactionTotalsListener", listener);
    }
    
    /**
     * Adds a listener for transaction status notification messages.
     *  
     * @param listener
     *              Object implementing the TransactionStatusListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addTransactionStatusListener(TransactionStatusListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.TransactionStatusListener", listener);
    }
    
    /**
     * Removes a listener for transaction status notification messages.
     *  
     * @param listener
     *              Object implementing the TransactionStatusListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeTransactionStatusListener(TransactionStatusListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.TransactionStatusListener", listener);
    }
    
    /**
     * Adds a listener for report notification messages.
     *  
     * @param listener
     *              Object implementing the ReportListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addReportListener(ReportListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.ReportListener", listener);
    }
    
    /**
     * Removes a listener for report notification messages.
     *  
     * @param listener
     *              Object implementing the ReportListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeReportListener(ReportListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.ReportListener", listener);
    }
    
    /**
     * Adds a listener for scale notification messages.
     *  
     * @param listener
     *              Object implementing the ScaleListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addScaleListener(ScaleListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.ScaleListener", listener);
    }
    
    /**
     * Removes a listener for scale notification messages.
     *  
     * @param listener
     *              Object implementing the ScaleListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeScaleListener(ScaleListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.ScaleListener", listener);
    }   
    
    /**
     * Adds a listener for state change notification messages.
     *  
     * @param listener
     *              Object implementing the StateChangeListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addStateChangeListener(StateChangeListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.StateChangeListener", listener);
    }
    
    /**
     * Removes a listener for state change notification messages.
     *  
     * @param listener
     *              Object implementing the StateChangeListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeStateChangeListener(StateChangeListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.StateChangeListener", listener);
    } 
    
    /**
     * Adds a listener for workstation status notification messages.
     *  
     * @param listener
     *              Object implementing the WorkstationStatusListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addWorkstationStatusListener(WorkstationStatusListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.WorkstationStatusListener", listener);
    }
    
    /**
     * Removes a listener for workstation status notification messages.
     *  
     * @param listener
     *              Object implementing the WorkstationStatusListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeWorkstationStatusListener(WorkstationStatusListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.WorkstationStatusListener", listener);
    }
    
    /**
     * Adds a listener for cash receipt notification messages.
     *  
     * @param listener
     *              Object implementing the CashReceiptListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support object exists for 
     *              the listener class.
     */
    public void addCashReceiptListener(CashReceiptListener listener)
        throws RemoteException, AEFException
    {
        this.addPOSAppEventListener("com.ibm.retail.AEF.event.CashReceiptListener", listener);
    }
    
    /**
     * Removes a listener for cash receipt notification messages.
     *  
     * @param listener
     *              Object implementing the CashReceiptListener interface.
     * @throws RemoteException
     * @throws AEFException if no listener support 
     */
    public void removeCashReceiptListener(CashReceiptListener listener) 
        throws RemoteException, AEFException
    {
        this.removePOSAppEventListener("com.ibm.retail.AEF.event.CashReceiptListener", listener);
    }
    //------------- End POSAppEventListener methods

    /**
     * Adds the specified listener to the list of listeners
     * that will be notified of all property change events.
     * 
     * @param listener AEFPropertyChangeListener object
     */
    public synchronized void addAEFPropertyChangeListener(AEFPropertyChangeListener listener) throws RemoteException{
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.addAEFPropertyChangeListener()."
					+ " Class=" + listener.getClass()));
		}
    	if(unfilteredListenerVector == null)
    		unfilteredListenerVector = new Vector();
    	// Equality is checked with equals, so registering the same listener twice gives one
    	// notification. Removing it once fully unregisters it.
    	if(!unfilteredListenerVector.contains(listener))
    		unfilteredListenerVector.addElement(listener);
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.addAEFPropertyChangeListener()."));
		}
    }
    
    /**
     * Removes the specified listener from the list of listeners
     * that will be notified of all property change events.
     * 
     * @param listener AEFPropertyChangeListener object
     */
    public synchronized void removeAEFPropertyChangeListener(AEFPropertyChangeListener listener) throws RemoteException{
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.removeEFPropertyChangeListener()."
					+ " . Class=" + listener.getClass()));
		}    	
		// Removing before any add is a no-op. After the last removal the vector stays non-null and
		// empty.
		if(unfilteredListenerVector == null)
    		return;
    	if(unfilteredListenerVector.contains(listener))
    		unfilteredListenerVector.removeElement(listener);
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.removeAEFPropertyChangeListener()."));
		}
    }
    
    /**
     * Adds the specified listener to the list of listeners
     * that will be notified of property change events for a category.
     * 
     * @param listener AEFPropertyChangeListener object
     * @param category The property group to which the listener is registering
     */
    public synchronized void addAEFPropertyChangeListener(AEFPropertyChangeListener listener, 
                                                          String category) throws RemoteException

    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.addAEFPropertyChangeListener()."
					+ " Category=" + category + " . Class=" + listener.getClass()));
		}
    	if(categoryListenerTable == null)
            categoryListenerTable = new HashMap();
    	// A new vector is put into the table on every call, even if the listener was already
    	// present. Duplicate registrations are ignored by the contains check.
    	Vector categoryVector = (Vector) categoryListenerTable.get(category);
        if(categoryVector == null)
            categoryVector = new Vector();
    	if(!categoryVector.contains(listener))
            categoryVector.addElement(listener);
    	categoryListenerTable.put(category, categoryVector);
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.addAEFPropertyChangeListener()."
					+ " Category=" + category));
		}
    }
    
    
    /**
     * Removes the specified listener from the list of listeners
     * that will be notified of property change events for a category.
     * 
     * @param listener AEFPropertyChangeListener object
     * @param category The property group to which the listener is registering
     */
    public synchronized void removeAEFPropertyChangeListener(AEFPropertyChangeListener listener, 
                                                          String category) throws RemoteException
    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.removeAEFPropertyChangeListener()."
					+ " Category=" + category + " . Class=" + listener.getClass()));
		}
    	if(categoryListenerTable == null)
            return;
    	Vector categoryVector = (Vector) categoryListenerTable.get(category);
        if(categoryVector == null)
            return;
    	if(categoryVector.contains(listener))
            categoryVector.removeElement(listener);
    	// Dropping the emptied entry keeps hasPropertyListener from reporting listeners for this
    	// category.
    	if (categoryVector.isEmpty())
        {
            categoryListenerTable.remove(category);
        }
        else
        {
            categoryListenerTable.put(category, categoryVector);
        }
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.removeAEFPropertyChangeListener()."
					+ " Category=" + category));
		}
    }
    
    /**
     * Adds the specified listener to the specified property
     * belonging to the specified category.
     * 
     * @param listener AEFPropertyChangeListener object
     * @param category The property group to which the listener is registering
     * @param property - the specific property in the group
     */
    public synchronized void addAEFPropertyChangeListener(AEFPropertyChangeListener listener, 
                                                          String category,
                                                          String property) throws RemoteException {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.addAEFPropertyChangeListener()."
					+ " Category=" + category + " Property=" + property + " . Class=" + listener.getClass()));
		}
        // The key combines category and property; see makePropertyKey for the format and its
        // collision limits.
        String hashString = makePropertyKey(category, property);

    	if(specificPropertyListenerTable == null)
            specificPropertyListenerTable = new HashMap();
    	Vector specificPropertyVector = (Vector) specificPropertyListenerTable.get(hashString);
        if(specificPropertyVector == null)
        {
            specificPropertyVector = new Vector();
            specificPropertyListenerTable.put(hashString, specificPropertyVector);
        }
        if(!specificPropertyVector.contains(listener))
            specificPropertyVector.addElement(listener);
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.addAEFPropertyChangeListener()."
					+ " Category=" + category + " Property=" + property));
		}
    }
    
    /**
     * Removes the specified listener of interest in the specified property of a category.
     * 
     * @param listener AEFPropertyChangeListener object
     * @param category The property group to which the listener is registering
     * @param property - the specific property in the group
     */
    public synchronized void removeAEFPropertyChangeListener(AEFPropertyChangeListener listener, 
                                                          String category,
                                                          String property) throws RemoteException
    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.removeAEFPropertyChangeListener()."
					+ " Category=" + category + " Property=" + property + " . Class=" + listener.getClass()));
		}
    	if(specificPropertyListenerTable == null)
            return;

        String hashString = makePropertyKey(category, property);

    	Vector specificPropertyVector = (Vector) specificPropertyListenerTable.get(hashString);
        if(specificPropertyVector == null)
            return;

        // The vector is kept even when it becomes empty, unlike the category variant, so
        // containsKey-based checks still see this key.
        if(specificPropertyVector.contains(listener))
            specificPropertyVector.removeElement(listener);
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.removeAEFPropertyChangeListener()."
					+ " Category=" + category + " Property=" + property));
		}
    }
    
    /**
     * Sets the value of the specified name and property, using the specified object.
     * 
     * @param category The property group to which the property belongs.
     * @param property Name of the property
     * @param value Object containing the value
     */
    public void setPropertyValue(String category, String property, Object value) 
        throws RemoteException {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.setPropertyValue."
					+ " Category=" + category + " Property=" + property));
		}
        try
        {
	        // The value is not stored here. The write and its change event happen later on the
	        // session event thread, so an immediate getPropertyValue with waitForPending false can
	        // still return the old value.
	        QueuedPropertyChange qp = new QueuedPropertyChange(session, category, property, value);
	        session.addToEventQueue(qp);
        }
        catch (RemoteException re)
        {
        	log.error(new AEFMessage(sessionID, "Remote exception setting property=" + property), re);
        }
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.setPropertyValue."
					+ " Category=" + category + " Property=" + property));
		}
    }
    
    /**
     * Set the value of the specified name and property, using the specified object,
     * without sending event notifications to listeners.  Returns value of property, if
     * any, prior to setting new value.
     * 
     * @param category Property group to which the property belongs
     * @param property Name of the property
     * @param newValue Value to set for property
     * @return Object of old property value or null, if no prior value
     */
    protected Object setLocalPropertyValue(String category, String property, Object newValue) {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.setLocalPropertyValue()."
					+ " cat=" + category + " name=" + property + " value=" + newValue.toString()));
		}
        /**
         * Session trace the specified POSDataProvider properties...
         */
        try 
        {
        	// Session tracing is best effort. A RemoteException is ignored so that the local
        	// property store is still updated.
        	if (session != null && session.isSessionTraceEnabled(1))
	        {
        		// category.equals throws on a null category when session tracing is enabled. The
        		// null-category branch below is reached safely only when tracing is off.
        		if (category.equals("POS_DEVICE"))
	            {
	                if (property.equals("ANPROMPT_LINE1"))
	                {
	                	session.sessionTrace(1, "ANPROMPT_LINE1=[" + newValue + "]"); 
	                }
	                else if (property.equals("ANPROMPT_LINE2"))
	                {
	                	session.sessionTrace(1, "ANPROMPT_LINE2=[" + newValue + "]"); 
	                }
	                else if (property.equals("POS_STATE"))
	                {
	                	session.sessionTrace(1, "POS_STATE=" + newValue); 
	                }
	                else if (property.equals("subState"))
	                {
	                	session.sessionTrace(1, "POS_SUB_STATE=" + newValue); 
	                }
		            else if (property.equals("CUST_PROMPT_LINE1"))
		            {
		            	session.sessionTrace(1, "CUST_PROMPT_LINE1=[" + newValue + "]"); 
		            }
		            else if (property.equals("CUST_PROMPT_LINE2"))
		            {
		            	session.sessionTrace(1, "CUST_PROMPT_LINE2=[" + newValue + "]"); 
		            }
	            }
	            else if (category.equals("WORKSTATION_STATUS"))
	            {
	                if (property.equals("QUEUE_LOCKED"))
	                {
	                	session.sessionTrace(1, "QUEUE_LOCKED=[" + newValue + "]"); 
	                }
	            }
	        }
        }
        catch (RemoteException re)
        {
        }

        Object oldValue = null;
        
        if (category != null)
        {
            // A missing category table is created here and stored below, so a first write creates
            // the category. oldValue stays null for a new property, the same as for a property
            // whose stored value was null.
            HashMap targetTable = (HashMap) categoryTable.get(category);
            if (targetTable == null)
            {
                targetTable = new HashMap();
            }
            oldValue = targetTable.get(property);
            targetTable.put(property, newValue);
            // The put runs even when the table already existed. It is needed only for newly
            // created tables.
            categoryTable.put(category, targetTable);
        }
        else
        {
            genericPropertyTable.put(property, newValue);
        }
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.setLocalPropertyValue()."
					+ " cat=" + category + " name=" + property + " value=" + newValue.toString()));
		}
        return oldValue;
    }
    
    /**
     * Construct and fire an AEFPropertyChangeEvent to all groups of listeners.
     * One event object is reused for all of the listeners.
     * Only fired to non-null group lists. One group can register for
     * all events, while the other group registers interest in specific categories.
     * 
     * @param category Property group for which events are to be fired
     * @param property Specific property for which events are to be fired
     * @param oldValue Value before this update
     * @param newValue Value after this update
     */
    protected void fireAEFPropertyChangeEvent(String category, String property, Object oldValue, Object newValue)
    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.fireAEFPopertyChangeEvent."
					+ " Property=" + property + "  Value=" + newValue.toString()));
		}
        if (perfTrace.isEnabled(AEFPerfTrace.FINE))
        {
            perfTrace.startTimer(AEFPerfTrace.FINE, sessionID, 
            		"firePropChgEvent", "Start prop chg notification");
        } 
        // A single event object is shared by all three listener groups. A listener registered in
        // more than one group, for example unfiltered and by category, is called once per group.
        AEFPropertyChangeEvent evt = new AEFPropertyChangeEvent(this, category, property, oldValue, newValue);
        Vector listenerVector = null;
        if(unfilteredListenerVector != null)
            notifyListeners(unfilteredListenerVector, evt);
        if (category !=  null && categoryListenerTable != null)
        {
            listenerVector = (Vector) categoryListenerTable.get(category);
            if(listenerVector != null)
                notifyListeners(listenerVector, evt);
        }
        if (property != null && specificPropertyListenerTable != null)
        {
            String hashString = makePropertyKey(category, property);
            listenerVector =  (Vector) specificPropertyListenerTable.get(hashString);
            if(listenerVector != null)
                notifyListeners(listenerVector, evt);
        }
        if (perfTrace.isEnabled(AEFPerfTrace.FINE))
        {
            perfTrace.endTimer(AEFPerfTrace.FINE, sessionID, 
            		"firePropChgEvent", "Completed prop chg notification");
        }
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.fireAEFPopertyChangeEvent."
					+ " Property=" + property + "  Value=" + newValue.toString()));
		}
    }
    
    /**
     * Loop through the listener list that is passed in and invoke
     * their property change methods, with the specified event.
     * 
     * @param listenerVector Vector of listeners to be notified
     * @param evt Event object to pass along to the listeners
     */
    protected void notifyListeners(Vector listenerVector, AEFPropertyChangeEvent evt)
    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.notifyListeners."
					+ " Property=" + evt.getPropertyName() + "  Value=" + evt.getNewValue().toString()));
		}
    	if(listenerVector != null && listenerVector.size() > 0)
        {
            // need to protect against modifications to Vector while looping through it.
            Object listenerArray[];         
            // Listener vectors are changed only inside synchronized methods of this object, so
            // copying under the same monitor gives a stable snapshot. Callbacks then run outside
            // the lock, which lets a listener add or remove listeners without deadlocking or
            // disturbing this loop.
            synchronized(this)
            {
                listenerArray = new Object[listenerVector.size()];
                listenerVector.copyInto(listenerArray);
            }
            for(int i=0; i < listenerArray.length; i++)
            {
                AEFPropertyChangeListener listener = (AEFPropertyChangeListener) listenerArray[i];

                try 
                {
                    listener.propertyChanged(evt);
                }
                catch (RemoteException re)
                {
                    log.error(new AEFMessage(sessionID, 
                    			"Could not notify AEF property listener.  Listener removed. " 
                    			+ re.toString()));
            		if (log.isDebugEnabled()) {
            			log.debug(new AEFMessage(sessionID, "@@ Remote exception @@"), re);
            			log.debug(new AEFMessage(sessionID, "Cause of remote exception: " 
            					+ re.getCause().getClass()));
            		}
                    try
                    {
                        // A listener that fails remotely is dropped from every table, not just the
                        // one being notified. The snapshot array still holds it, but the loop
                        // never reaches the same listener twice.
                        removeAllListeners(listener);
                    }
                    catch (RemoteException re2)
                    {
                    }
                }
                catch (Exception ex)
                {
                	log.error(new AEFMessage(sessionID, "Exception listener notification"), ex);
                }
            }
        }
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.notifyListeners."
					+ " Property=" + evt.getPropertyName() + "  Value=" + evt.getNewValue().toString()));
		}
    }

    
    /**
     * Gets the value of the specified property.
     * 
     * @param property
     * @return Object
     * @throws RemoteException
     */
    public Object getPropertyValue(String property) 
        throws RemoteException {
        
        return getLocalPropertyValue(property);
    }
    /**
     * Returns whether any listener would be notified of a change
     * to the specified property of the specified category.
     * 
     * @param category Property Group to which the property belongs
     * @param property Name of the property
     * @return true if at least one listener is interested
     */
    protected synchronized boolean hasPropertyListener(String category, String property){
        boolean result = false;

        //
        // If there is at least one unfiltered listener, someone is listening
        //
        if(unfilteredListenerVector != null) {
            // Any non-null unfiltered vector counts as a listener, even an empty one, because
            // removing the last unfiltered listener leaves an empty Vector rather than null.
            result = true;
        }
        else
        {
            if (category != null && categoryListenerTable != null)
            {
                // This uses containsKey, which works only because the category remove method
                // deletes a category's entry once its vector is empty. removeAllListeners and the
                // property-level remove method leave empty vectors behind, so this check can
                // return true when no listener remains.
                result = categoryListenerTable.containsKey(category);
            }

            if (!result && property != null && specificPropertyListenerTable != null)
            {
                // The key must be built exactly as the add and remove methods build it, with
                // makePropertyKey, or lookups would miss.
                String  hashString = makePropertyKey(category, property);
                result = specificPropertyListenerTable.containsKey(hashString);
            }
        }
    
        return result;
    }
    /**
     * Get value of specified property within specified category.
     * 
     * This method waits for all pending async events to finish
     * before returning the current value of the property.
     * 
     * @param category Property Group to which the property belongs
     * @param property Name of the property
     * @return Value object of the property
     * @throws RemoteException
     */
    public Object getPropertyValue(String category, String property) 
        throws RemoteException {   
        return getLocalPropertyValue(category, property, true);
    }
    
    /**
     * Get value of specified property within specified category.
     * 
     * If waitForPending is true, waits for all pending async events to
     * finish first; otherwise the current value is returned immediately.
     * 
     * @param category Property Group to which the property belongs
     * @param property Name of the property
     * @param waitForPending Should we wait for pending events, or return current value?
     * @return Value object of the property
     * @throws RemoteException
     */
    public Object getPropertyValue(String category, String property, boolean waitForPending) 
        throws RemoteException
    {   
        return getLocalPropertyValue(category, property, waitForPending);
    }
    
    /**
     * Get value of specified property within specified category.
     * 
     * @param category Property Group to which the property belongs
     * @param property Name of the property
     * @param waitForPending Should we wait for pending events first?
     * @return Value object of the property
     */
    protected Object getLocalPropertyValue(String category, String property, boolean waitForPending)
    {
        Object theValue = null;

		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.getLocalPropertyValue."
					+ " Category=" + category + " Property=" + property));
		}
        // Waiting makes a read reflect every setPropertyValue already queued, because those writes
        // are applied later on the session event thread. A RemoteException while waiting is
        // ignored and the current value is returned.
        if (waitForPending) {
            try
            {
        		// If this is called from the session event thread itself, waiting on the queue
        		// that is running it may never finish. isSessionThread exists to detect that
        		// thread.
        		session.waitForPendingEvents();
        	}
        	catch (RemoteException re)
        	{
        	}
        }
        if (category != null)
        {
            HashMap targetTable = (HashMap) categoryTable.get(category);
            if (targetTable == null)
            {
                // The temporary table is never stored, so reading an unknown category never
                // creates it and simply gives null.
                targetTable = new HashMap();
            }
            theValue = targetTable.get(property);
        } else
        {
            theValue = genericPropertyTable.get(property);
        }
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.getLocalPropertyValue."
					+ " Category=" + category + " Property=" + property
					+ " Value=" + theValue));
		}
        return theValue;
    }
    
    /**
     * Get the value of the specified property name, searching
     * all categories.  For properties that exist in multiple categories,
     * the last category searched wins.
     * 
     * @param property Name of the property
     * @return Value object of the property
     */
    protected Object getLocalPropertyValue(String property)
    {
        Object retVal = null;
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, 
					"+Enter POSDataProviderImpl.POSDataProviderImpl.getLocalPropertyValue()."
					+ "  Property=" + property));
		}
        // Scans every category and keeps only the value from the last entry visited, so a hit in
        // an earlier category is overwritten by a later miss or fallback. HashMap iteration order
        // is unspecified, so when a name exists in several categories the winner is not
        // predictable. When the property is absent from that last category, the generic table is
        // used instead.
        Iterator iter = categoryTable.entrySet().iterator();
        while (iter.hasNext()) 
        {
            Map.Entry entry = (Map.Entry)iter.next();
            HashMap map = (HashMap)entry.getValue();
            retVal = map.get(property);
            if (retVal == null)
            {
                // The generic table is consulted only as a fallback for the current category, not
                // as its own source. With an empty categoryTable the loop never runs and the
                // generic value is never returned.
                retVal = genericPropertyTable.get(property);
            }
        }
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, 
					"-Exit POSDataProviderImpl.POSDataProviderImpl.getLocalPropertyValue()"
					+ " Property=" + property + " Value=" + retVal.toString()));
		}
        return retVal;
    }
    
    public AEFSession getAEFSession()
    {
        return session;
    }
    
    /**
     * getIOP is read twice, once for iop and once for the handler. The handler is given this
     * provider for its callbacks.
     */
    public void setJIOProcessor()
    {
    	iop = session.getIOP();
    	jiopHandler = new JIOPHandler();
    	jiopHandler.setJIOProcessor(this.session.getIOP());
   	    jiopHandler.setPOSDataProvider(this);

    }
    
    /**
     * Enqueues the specified POSAppEvent onto the session event thread,
     * where it is dispatched to the registered listeners.
     */
    public void processEvent(POSAppEvent evt)
    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.processEvent Event="
					+ evt.toString()));
		}
    	try
    	{
	        // Listeners are called later on the session event thread, not on the caller's thread,
	        // so this returns before any listener runs.
	        QueuedPOSAppEvent qe = new QueuedPOSAppEvent(session, evt);
	        session.addToEventQueue(qe);
    	}
    	catch (RemoteException re)
    	{
			log.error(new AEFMessage(sessionID, "Exception processing POSAppEvent "), re);
    	}
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.processEvent Event="
					+ evt.toString()));
		}
    }

	/**
     * Internal method for processing events
     * 
     * @param evt
     */
    protected void firePOSAppEvent(POSAppEvent evt)
    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.firePOSAppEvent Event="
					+ evt.toString()));
		}
        if (perfTrace.isEnabled(AEFPerfTrace.FINE))
        {
            perfTrace.startTimer(AEFPerfTrace.FINE, sessionID, "firePOSAppEvent", 
                                 "Start POSAppEvent listener notification: " + evt.getEventType());
        }
        // eventTable stays null until addPOSAppEventListenerSupport first runs, which happens in
        // setSession. Events fired before then are only logged.
        if (eventTable == null)
        {
     		if (log.isWarnEnabled()) {
    			log.warn(new AEFMessage(sessionID, "No listener support defined for: " 
    					+ evt.getClass().getName()));
            }
        }
        else
        {
			// Lookup is by the event's concrete class name, so an event subclass without its own
			// support entry gets no delivery and no property update.
			POSAppEventListenerSupport ls = (POSAppEventListenerSupport)eventTable.get(evt.getClass().getName());
            if (ls != null)
            {
            	try
            	{
            		ls.eventOccurred(evt);
            	}
            	catch (AEFException ae)
            	{
				    log.error(new AEFMessage(sessionID, "AEF Exception firing POSAppEvent "), ae);
            	}
            	catch (Exception e)
            	{
         	    	if (log.isWarnEnabled())
     	    		{
         	    		log.warn(new AEFMessage(sessionID, "Client exception occurred in event notification."), e);
     	    		}
            	}
                // Property values are applied after listeners are notified, and whatever the
                // listeners threw. Listeners of the POSAppEvent therefore still see the previous
                // property values during their callback.
                setPOSAppEventPropertyValues(evt.getPropertyChangeCategory(), evt);
            }
            else
            {
         	    if (log.isWarnEnabled())
	    		{
	        	   log.warn(new AEFMessage(sessionID, "No listener support defined for: " 
	        			   + evt.getClass().getName()));
	    		}
            }
        }
        if (perfTrace.isEnabled(AEFPerfTrace.FINE))
        {
            perfTrace.endTimer(AEFPerfTrace.FINE, sessionID, "firePOSAppEvent", 
                               "End POSAppEvent listener notification: " + evt.getEventType());
        }

		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.firePOSAppEvent Event=" + evt.toString()));
		}
    }

    protected  boolean isSessionThread()
    {
      boolean same = false;

      // This is a substring match on the thread name, so any thread whose name contains the queue
      // name is treated as the session thread.
      if (Thread.currentThread().getName().indexOf(session.getEventQueueName()) != -1)
      {
         same = true;
      }

      return same;
    }
    
    /**
     * Set all the property values for the specified POSAppEvent object.
     * 
     * This method calls setLocalPropertyValue() for each property in event,
     * which does not fire any events.  If any listener is interested in a
     * property, an individual AEFPropertyChangeEvent is fired for that property.
     *       
     * @param category The category for the event's properties
     * @param appEvt The event object
     */
    protected void setPOSAppEventPropertyValues(String category, POSAppEvent appEvt)
    {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "+Enter POSDataProviderImpl.setPOSAppEventPropertyValues Event="
					+ appEvt.toString()));
		}
        if (perfTrace.isEnabled(AEFPerfTrace.FINE))
        {
            perfTrace.startTimer(AEFPerfTrace.FINE, sessionID, 
                                 "setPOSAppEventPropertyValues", 
                                 "Start POSAppEvent property change propagation.");
        }
        
        // entries map property names to property value objects
        Iterator iter = appEvt.getPropertyEntries();
        
        // Go through each property in the event notification
        while (iter.hasNext()) 
        {
            Map.Entry entry = (Map.Entry)iter.next();
            String property = (String)entry.getKey();
            Object newValue = entry.getValue();
            
            // Each property is stored even when nobody listens, so later reads see it. Only the
            // event object is skipped.
            Object oldValue = setLocalPropertyValue(category, property, newValue);
            
            // Only fire when someone is listening, thus avoiding
            // the creation of an event object.		    
            if (hasPropertyListener(category, property))
            {
                fireAEFPropertyChangeEvent(category, property, oldValue, newValue);
            }
        }
        
        if (perfTrace.isEnabled(AEFPerfTrace.FINE))
        {
            perfTrace.endTimer(AEFPerfTrace.FINE, sessionID, 
                               "setPOSAppEventPropertyValues", 
                               "End POSAppEvent property change propagation.");
        }
        if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(sessionID, "-Exit POSDataProviderImpl.setPOSAppEventPropertyValues Event="
					+ appEvt.toString()));
		}
    }
    
    /**
     * Remove all property and event listeners for the specified object.
     * 
     * @param listener
     * @throws RemoteException
     */
    public synchronized void removeAllListeners(Object listener) 
        throws RemoteException 
    {
        if (log.isDebugEnabled())
        {
            log.debug(new AEFMessage(sessionID, "Removing all listeners for client"));
        }
        // An object that implements both listener kinds is removed from both the event supports
        // and the property tables.
        if (listener instanceof POSAppEventListener && listenerSupportTable != null)
        {
            Iterator iter = listenerSupportTable.entrySet().iterator();
            
            while (iter.hasNext()) 
            {
                Map.Entry entry = (Map.Entry)iter.next();
                POSAppEventListenerSupport s = (POSAppEventListenerSupport) entry.getValue();
                s.removePOSAppEventListener((POSAppEventListener) listener);
            }            
        }
        if (listener instanceof AEFPropertyChangeListener)
        {
            if (categoryListenerTable != null)
            {
                Iterator iter = categoryListenerTable.entrySet().iterator();
                while (iter.hasNext()) 
                {
                    Map.Entry entry = (Map.Entry)iter.next();
                    Vector v = (Vector) entry.getValue();
                    // Emptied category vectors stay in the table, so hasPropertyListener may keep
                    // reporting a listener for that category.
                    v.removeElement(listener);
                }
            }
            if (specificPropertyListenerTable != null)
            {
                Iterator iter = specificPropertyListenerTable.entrySet().iterator();
                while (iter.hasNext()) 
                {
                    Map.Entry entry = (Map.Entry)iter.next();
                    Vector v = (Vector) entry.getValue();
                    v.removeElement(listener);
                }
            }
            if (unfilteredListenerVector != null)
            {
                unfilteredListenerVector.removeElement(listener);
            }
        }
    }
    
    /**
     * Returns the list of POS properties as a string.
     * 
     * @return String of all POS properties
     */ 
    public String getPropertiesAsString() 
        throws RemoteException
    {
        StringBuffer buf = new StringBuffer("POSDataProvider properies for terminal #");
        buf.append(sessionID);
        
        Iterator it = categoryTable.keySet().iterator();
        String category = null;
        while (it.hasNext())
        {
            category = (String)it.next();
    		buf.append("\n");
            buf.append("-------------------------------------------------\n");
            buf.append("CATEGORY = ");
            buf.append(category);
            buf.append("\n");
            buf.append("-------------------------------------------------\n");
            HashMap targetTable = (HashMap) categoryTable.get(category);
            Iterator propIt = targetTable.keySet().iterator();
            String propName = null;
            while (propIt.hasNext())
            {
                propName =(String)propIt.next();
        		buf.append(propName);
    	    	buf.append("=");
    		    // This lookup's result is discarded; the next line performs the same lookup and
    		    // appends the value.
    		    targetTable.get(propName);
                buf.append(targetTable.get(propName));
    		    buf.append("\n");
            }
        }
        buf.append("\n");
        buf.append("-------------------------------------------------\n");
        buf.append("NO CATEGORY\n");
        buf.append("-------------------------------------------------\n");
        Iterator propIt = genericPropertyTable.keySet().iterator();
        String propName = null;
        while (propIt.hasNext())
        {
            propName =(String)propIt.next();
    		buf.append(propName);
	    	buf.append("=");
            buf.append(genericPropertyTable.get(propName));
		    buf.append("\n");
        }
        // Categories appear in HashMap order, followed by the uncategorised properties. Null
        // values print as "null".
        return new String(buf);
    }
    
    /**
     * Generates a hash key from category and property keys.
     * Prevents multi-level hash tables and lookups.
     * 
     * @param category
     * @param property
     * @return key string
     */
    protected String makePropertyKey(String category, String property)
    {
        StringBuffer keyValue = new StringBuffer();
        // A null property produces an empty key, so every null-property registration shares the
        // single key "".
        if (property != null)
        {
            if (category == null)
            {
                // With a null category the key is just the property name, so a category-less
                // registration can collide with a category whose name contains "::".
                keyValue.append(property);
            }
            else
            {   // Divisor chosen because it is unlikely to occur in category strings.
                // The "::" separator keeps a pair such as ("A", "B::C") from colliding with
                // ("A::B", "C") only as long as category names never contain "::".
                keyValue.append(category).append("::").append(property);
            }
        }
        return keyValue.toString();
    }

    /**
     * Create the listeners named in the configuration properties
     * and register them with this data provider.
     */
    public void createConfiguredListeners()
    {
        if (log.isDebugEnabled())
        {
            log.debug(new AEFMessage(sessionID, "creating configured listeners"));
        }
        String classKeyList = null;
        String classKeys[] = null;
        ConfiguredListener configListener = null;

        //ItemSalesListeners
        classKeyList = ConfigProps.get("ItemSalesListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            // Keys are split on commas without trimming, so spaces around a key become part of the
            // factory key. Empty entries, for example from ",,", are skipped.
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    ItemSalesListener listener = null;
                    try
                    {
                        // Each key is first cast to the listener interface; a wrong type is
                        // reported by the ClassCastException handler.
                        listener = (ItemSalesListener)FactoryImpl.createObject(classKeys[i]);
                        this.addItemSalesListener(listener);
                        // The listener is registered before this cast, so an object that is not a
                        // ConfiguredListener stays registered but never receives its data
                        // provider. The ClassCastException handler then reports the wrong
                        // interface in its message.
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create ItemSalesListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the ItemSalesListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }
        
        //CashReceiptListeners
        classKeyList = ConfigProps.get("CashReceiptListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    CashReceiptListener listener = null;
                    try
                    {
                        listener = (CashReceiptListener)FactoryImpl.createObject(classKeys[i]);
                        this.addCashReceiptListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create CashReceiptListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the CashReceiptListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }

        //TenderListeners
        classKeyList = ConfigProps.get("TenderListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    TenderListener listener = null;
                    try
                    {
                        listener = (TenderListener)FactoryImpl.createObject(classKeys[i]);
                        this.addTenderListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create TenderListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the TenderListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }

        //CouponListeners
        classKeyList = ConfigProps.get("CouponListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    CouponListener listener = null;
                    try
                    {
                        listener = (CouponListener)FactoryImpl.createObject(classKeys[i]);
                        this.addCouponListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create CouponListener with key = "
                        		+ classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i]
                        		+ " must implement the CouponListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }
        
        //CustomerListeners
        classKeyList = ConfigProps.get("CustomerListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    CustomerListener listener = null;
                    try
                    {
                        listener = (CustomerListener)FactoryImpl.createObject(classKeys[i]);
                        this.addCustomerListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create CustomerListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the CustomerListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }
        
        //PointsListeners
        classKeyList = ConfigProps.get("PointsListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    PointsListener listener = null;
                    try
                    {
                        listener = (PointsListener)FactoryImpl.createObject(classKeys[i]);
                        this.addPointsListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create PointsListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the PointsListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }
        
        //OperatorListeners
        classKeyList = ConfigProps.get("OperatorListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    OperatorListener listener = null;
                    try
                    {
                        listener = (OperatorListener)FactoryImpl.createObject(classKeys[i]);
                        this.addOperatorListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create OperatorListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the OperatorListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }

        //DiscountListeners
        classKeyList = ConfigProps.get("DiscountListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    DiscountListener listener = null;
                    try
                    {
                        listener = (DiscountListener)FactoryImpl.createObject(classKeys[i]);
                        this.addDiscountListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create DiscountListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the DiscountListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }

        //TransactionTotalsListeners
        classKeyList = ConfigProps.get("TransactionTotalsListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    TransactionTotalsListener listener = null;
                    try
                    {
                        listener = (TransactionTotalsListener)FactoryImpl.createObject(classKeys[i]);
                        this.addTransactionTotalsListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create TransactionTotalsListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the TransactionTotalsListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }

        //TransactionStatusListeners
        classKeyList = ConfigProps.get("TransactionStatusListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    TransactionStatusListener listener = null;
                    try
                    {
                        listener = (TransactionStatusListener)FactoryImpl.createObject(classKeys[i]);
                        this.addTransactionStatusListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create TransactionStatusListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the TransactionStatusListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }
        
        //OptionsListeners
        classKeyList = ConfigProps.get("OptionsListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    OptionsListener listener = null;
                    try
                    {
                        listener = (OptionsListener)FactoryImpl.createObject(classKeys[i]);
                        this.addOptionsListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create OptionsListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the TransactionStatusListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }
        
        //StateChangeListeners
        classKeyList = ConfigProps.get("StateChangeListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    StateChangeListener listener = null;
                    try
                    {
                        listener = (StateChangeListener)FactoryImpl.createObject(classKeys[i]);
                        this.addStateChangeListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create StateChangeListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the TransactionStatusListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }
        
        //WorkstationStatusListeners
        classKeyList = ConfigProps.get("WorkstationStatusListeners");
        if (classKeyList != null && classKeyList.length() > 0)
        {
            classKeys = classKeyList.split(",");
            for (int i = 0; i < classKeys.length; i++)
            {
                if (classKeys[i].length() > 0)
                {
                    WorkstationStatusListener listener = null;
                    try
                    {
                        listener = (WorkstationStatusListener)FactoryImpl.createObject(classKeys[i]);
                        this.addWorkstationStatusListener(listener);
                        configListener = (ConfiguredListener)listener;
                        configListener.setPOSDataProvider(this);
                    }
                    catch (AEFException aefe)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Unable to create WorkstationStatusListener with key = " + 
                        		classKeys[i] + ". " + aefe.getMessage()));
                    }
                    catch (ClassCastException cce)
                    {
                        log.error(new AEFMessage(sessionID, 
                        		"Error: Listener configured with key = " + classKeys[i] +
                        		" must implement the TransactionStatusListener interface."));
                    }
                    catch (RemoteException re)
                    {
                    }
                }
            }
        }                        
    }
    
    /**
     * Get the metadata for the given PTL State ID.
     * The returned value is formatted according to the
     * StateDefinition class definition.
     * 
     * @param stateID
     * @return StateDefinition object
     * @throws RemoteException
     */
    public StateDefinition getStateDefinition(int stateID)
        throws RemoteException
    {
    	// set up the JIOP handler on first use
        if (jiopHandler == null) this.setJIOProcessor();

        return jiopHandler.getStateDefinition(stateID);
    }
    
    /**
     * Get the global function code definitions.
     * 
     * @return array of FunctionCodeDefinition objects
     * @throws RemoteException
     */
    public FunctionCodeDefinition[] getGlobalFunctionCodes()
        throws RemoteException
    {
    	// set up the JIOP handler on first use
        if (jiopHandler == null) this.setJIOProcessor();
        
        return jiopHandler.getGlobalFunctionCodes();
    }
    
    /**
     * setDefaultValues()
     * 
     * Sets default values for POS Data properties that may not be
     * sent in event messages.
     */
    public void setDefaultValues(){
    	// Both flags start false, so reads return false instead of null before any
    	// workstation-status event arrives.
    	setLocalPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS", new Boolean(false));
		setLocalPropertyValue("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS", new Boolean(false));
    }
    
    /** Inner class used to queue a property change on the session thread 
     * 
     * Purpose: To enqueue the POSDataProvider change onto the session thread    
     *
     */
    class QueuedPropertyChange extends AEFEventQueueRunnable
    {
        String category;
        String property;
        Object oldValue;
        Object newValue;
        
        public QueuedPropertyChange(AEFSession session, String category, String property, Object newValue)
        {
            super(session);
            this.category = category;
            this.property = property;
            this.newValue = newValue;
        }
        
        /**
         * This runs on the session event thread. Storing before firing ensures listeners that read
         * the property see the new value, and the old value comes from the store at that moment,
         * not from when the change was queued.
         */
        public void runImpl()
        {
            oldValue = POSDataProviderImpl.this.setLocalPropertyValue(this.category, this.property, this.newValue);
            POSDataProviderImpl.this.fireAEFPropertyChangeEvent(category, property, oldValue, newValue);
        }
        
        public String toString()
        {
        	String msg = "QueuedPropertyChange session=";
        	try
        	{
        		// A RemoteException from getTerminalNumber ends the string after "session=",
        		// without category or property.
        		msg += session.getTerminalNumber();
        		msg += " category=" + category;
        		msg += " property=" + property;
        	}
        	catch (RemoteException re)
        	{
        	}
        	return msg;
        }
    }

    /** Inner class used to queue POS app events onto the session event queue
     *
     * Purpose: To enqueue the POSAppEvent onto the session thread. 
     * 
     */
    class QueuedPOSAppEvent extends AEFEventQueueRunnable
    {
        POSAppEvent evt;
        
        public QueuedPOSAppEvent(AEFSession session, POSAppEvent evt)
        {
            super(session);
            this.evt = evt;
        }
        
        public void runImpl()
        {
            // Dispatch happens on the session event thread, so POSAppEvents and queued property
            // changes are handled in the order they were enqueued.
            POSDataProviderImpl.this.firePOSAppEvent(this.evt);
        }
        
        public String toString()
        {
        	String msg = "QueuedPOSAppEvent session=";
        	try
        	{
        		msg += session.getTerminalNumber();
        		// A RemoteException while reading the terminal number leaves only the prefix in
        		// the string.
        		msg += " event=" + evt.getEventType();
        	}
        	catch (RemoteException re)
        	{
        	}
        	return msg;
        }
    }
}
