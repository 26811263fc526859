/*
 * Mirrors the cash drawer's open state into the POS data provider by hooking calls on the
 * "CashDrawer1" device accessor. The constructor takes the session's device registry and builds a
 * table that maps callback interface methods to methods of the same signature declared here, then
 * registers the hook. After that, invoke routes each matching call to its local handler. On a
 * status update event the hook reads the drawer state from the device service and writes it as the
 * POS_DEVICE / CASH_DRAWER_OPEN property.
 */
package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceHook;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;

import jpos.JposException;
import jpos.events.StatusUpdateEvent;
import jpos.services.CashDrawerService14;
import jpos.services.EventCallbacks;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CashDrawerHook implements DeviceHook {
    private static Log     log      = LogFactory.getLog (CashDrawerHook.class);
    private static AEFPerfTrace perfTrace    = AEFPerfTrace.getInstance ();
    protected POSDataProviderImpl dataProvider;
    protected String              terminalNumber;
    protected AEFSessionImpl      session;
    protected DeviceRegistry      deviceRegistry;
    /**
     * Keys are interface Method objects from EventCallbacks or ScannerService14; values are the
     * methods with the same name and parameters declared on this hook's runtime class.
     */
    protected HashMap             hookedMethodHandlers;
    protected DeviceAccessor      deviceAccessor;
    /**
     * Last drawer state read from the device service in fireStatusUpdateEvent.
     */
    protected boolean             drawerOpened;
    protected CashDrawerService14 deviceService;
    protected EventCallbacks      eventCallbacks;

    static String copyright() {
        return "\n\n(C) Copyright Acme Retail Systems 2003. All Rights Reserved.\n\n";
    }

    public CashDrawerHook(POSDataProviderImpl sess) throws AEFException
    {
        try {
        	this.dataProvider = sess;
            this.session = (AEFSessionImpl)sess.getAEFSession();
            this.deviceRegistry = session.getDeviceRegistry();
            // The table is built and the device service fetched before addDeviceHook, so invoke
            // and fireStatusUpdateEvent have what they need once the accessor starts routing calls
            // here.
            buildMethodTable();
            this.deviceAccessor = deviceRegistry.newDeviceAccessor ("CashDrawer1");
            this.deviceService = (CashDrawerService14)deviceAccessor.getDeviceService ();
            this.eventCallbacks = deviceAccessor.getEventCallbacks ();
            deviceAccessor.addDeviceHook (this);
        } catch(JposException jpex) {
        	// Error code 109 becomes AEFException -311 with the no-device message; every other
        	// JposException, and any other exception during setup, becomes -254.
        	if(jpex.getErrorCode() == 109)
                throw new AEFException(-311,"No device defined for CashDrawerHook");
            else {
                log.warn("Error installing CashDrawerHook:  Exception=" + jpex.getMessage());
                throw new AEFException(-254, "Error installing CashDrawerHook");
            }
        } catch (Exception t) {
            log.warn("Error installing CashDrawerHook:  Exception=" + t.getMessage());
            throw new AEFException(-254, "Error installing CashDrawerHook");
        }
    }
    
    // sets POSDataProvider's CASH_DRAWER_OPEN field.
    // makes no changes in JavaPOS hardware.
    protected void notifyPOSDataProvider(boolean cashDrawerOpen)
    {
        try {
        	// A RemoteException is logged and swallowed, so the caller never learns that the
        	// property was not updated.
        	dataProvider.setPropertyValue("POS_DEVICE", "CASH_DRAWER_OPEN", new Boolean(cashDrawerOpen));
        } catch (RemoteException re) {
            log.error(new AEFMessage(terminalNumber, "Unexpected remote exception." ));
        }
    }
    
    /**
     * Build the method handler table for faster runtime processing.
     *
     */
    protected void buildMethodTable ()  throws ClassNotFoundException
    {
        hookedMethodHandlers = new HashMap ();
        Method[][]  hookableMethods = {Class.forName("jpos.services.EventCallbacks").getMethods(),
                                       Class.forName("jpos.services.ScannerService14").getMethods()
               				};
        Class myClass = this.getClass();
        for (int i=0; i<hookableMethods.length; i++) {
            for (int j=0; j < hookableMethods[i].length; j++) {
                try {
                    // getDeclaredMethod looks only at methods declared on the runtime class
                    // itself, so a subclass finds only the handlers it declares; when no method
                    // matches, the call stays unhooked.
                    Method hookedMethodHandler = myClass.getDeclaredMethod (hookableMethods[i][j].getName(), hookableMethods[i][j].getParameterTypes());
                    hookedMethodHandlers.put (hookableMethods[i][j], hookedMethodHandler);
                } catch (NoSuchMethodException nsmx) {
                    // No local handler; the method is not hooked.
                }
            }
        }
    }

    /**
     * Method invoke.
     * Hooked methods are handled locally; for all other methods
     * null is returned.
     *
     * @return return value information
     * @throws Throwable
     */
    public synchronized Object invoke (boolean[] consumed, Method m, Object[] args)  throws Throwable {
        // Method.equals compares declaring class, name and signature, so m is found only if it
        // comes from one of the two interfaces scanned in buildMethodTable.
        Method hookedMethodHandler = (Method)hookedMethodHandlers.get (m);
        if (hookedMethodHandler != null) {
            try {
                return hookedMethodHandler.invoke (this, args);
            } catch (InvocationTargetException itx) {
                // Unwraps the reflection wrapper so callers see the exception thrown by the
                // handler itself.
                throw itx.getTargetException ();
            }
        }
        // Unhooked methods get null, and the consumed flags are left as they are.
        return null;
    }
    
// Now the actual methods which have been hooked go here.
    public void fireStatusUpdateEvent (StatusUpdateEvent event)
    {
    	try {
        	// The event's own status value is not used; the drawer state is read again from the
        	// service on every status update.
        	drawerOpened = deviceService.getDrawerOpened();
        	notifyPOSDataProvider (drawerOpened);
        }
        catch (JposException j) {
            log.error (new AEFMessage (terminalNumber, "JavaPOS exception in CashDrawerHook." + j));
        }
    }
}
