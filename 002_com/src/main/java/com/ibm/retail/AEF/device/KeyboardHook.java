/*
 * Hooks a POS keyboard device so that intercepted calls can be answered by methods of this class.
 * The constructor gets the device registry from the session and builds the handler table. It then
 * opens a device accessor for the logical name, stores the device service and its event callbacks,
 * and registers itself as a hook. Each intercepted call then comes through invoke, which looks the
 * interface method up in the table and runs the matching handler by reflection. Calls with no
 * handler return null.
 */
package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import jpos.JposException;
import jpos.services.EventCallbacks;
import jpos.services.POSKeyboardService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeyboardHook extends InputHookImpl {

	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	private static Log log = LogFactory.getLog(KeyboardHook.class);

  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

  protected POSDataProviderImpl dataProvider;
  protected String terminalNumber;
  protected DeviceRegistry deviceRegistry;
  /**
   * Maps each interface Method from EventCallbacks or POSKeyboardService14 to the method of this
   * runtime class with the same name and parameter types; buildMethodTable fills it and invoke
   * reads it.
   */
  protected HashMap hookedMethodHandlers;
  protected DeviceAccessor deviceAccessor;

  protected POSKeyboardService14 deviceService;
  protected EventCallbacks eventCallbacks;

  /** Creates a new instance of KeyboardHook and installs it on the named device. */
  public KeyboardHook(POSDataProviderImpl dataProvider, String logicalName) throws AEFException {
  try {
	      this.dataProvider = dataProvider;
	      this.logicalName  = logicalName;
	
			session = dataProvider.getAEFSession();
	
	    this.deviceRegistry = ((AEFSessionImpl) session).getDeviceRegistry ();
	
	    // The table is built before the accessor exists and before addDeviceHook, so it is already
	    // filled when hooked calls start reaching invoke.
	    buildMethodTable();
      
	    deviceAccessor = deviceRegistry.newDeviceAccessor(logicalName);

      deviceService  = (POSKeyboardService14) deviceAccessor.getDeviceService();
	    // The same service object is also kept in the inherited baseService field.
	    baseService = deviceService;
      eventCallbacks = deviceAccessor.getEventCallbacks ();

      deviceAccessor.addDeviceHook(this);
    } catch (JposException jpex) {
      // JPOS_E_NOEXIST becomes -311 naming the logical name; any other JposException, and any
      // other exception below, is logged and becomes -254.
      if (jpex.getErrorCode() == jpos.JposConst.JPOS_E_NOEXIST)
        throw new AEFException(-311, "No device defined for " + logicalName);
      log.warn ("Error installing KeyboardHook for "+logicalName+":  Exception="+jpex.getMessage());
      throw new AEFException(-254,"Error installing KeyboardHook");
    } catch (Exception t) {
      log.warn ("Error installing KeyboardHook for " + logicalName + " :  Exception=" 
			+ t.getMessage());
      throw new AEFException(-254,"Error installing KeyboardHook");
    }
  }     

  //-----------------------------------------------------------------------
  protected void buildMethodTable() throws ClassNotFoundException
  {
    if (log.isDebugEnabled()) 
        log.debug(new AEFMessage(terminalNumber, "KeyboardHook build method table started."));

    hookedMethodHandlers = new HashMap();

    Method[][] hookableMethods = {
        Class.forName ("jpos.services.EventCallbacks").getMethods ()
      , Class.forName ("jpos.services.POSKeyboardService14").getMethods ()
    };

    // getMethod on the runtime class finds only public methods, inherited ones included, so a
    // subclass adds a handler by declaring a public method whose name and parameter types match an
    // interface method; the return type is not compared.
    Class myClass = KeyboardHook.this.getClass();
    for (int i=0; i < hookableMethods.length; i++) {
      for (int j=0; j < hookableMethods[i].length; j++) {
          try {
              Method hookedMethodHandler = myClass.getMethod(
                  hookableMethods[i][j].getName(),
                  hookableMethods[i][j].getParameterTypes ()
              );
              // An interface method with no match throws NoSuchMethodException and is left out,
              // which invoke then treats as unhandled.
              hookedMethodHandlers.put (hookableMethods[i][j], hookedMethodHandler);
          } catch(NoSuchMethodException nsmx) {}
      }
    }
    if (log.isDebugEnabled()) 
        log.debug(new AEFMessage(terminalNumber, "KeyboardHook build method table completed."));
  } // End of buildMethodTable()

  /**
   * Dispatches a hooked call to this class's method of the same signature, if one exists.
   * Returns null when the method is not handled here.
   */
  public synchronized Object invoke(boolean[] consumed, Method m, Object[] args) throws Throwable {
    if (log.isDebugEnabled()) 
        log.debug(new AEFMessage(terminalNumber,"KeyboardHook.invoke() on method " + m));

    // Stored before the lookup, so it is replaced on every call, handled or not.
    this.consumed = consumed;

    Method hookedMethodHandler = (Method) hookedMethodHandlers.get(m);
    if (hookedMethodHandler != null) {
      try {
        return hookedMethodHandler.invoke(this, args);
      } catch (InvocationTargetException itx) {
        // Unwrapping lets the caller see the handler's own exception, such as a JposException,
        // instead of the reflection wrapper.
        throw itx.getTargetException();
      }
    }
    // Null tells the caller this hook did not handle the method.
    return null;
  }

}
