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
import java.rmi.RemoteException;
import java.util.HashMap;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;
import jpos.services.POSPrinterService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This class implements the <code>InputHook</code> interface for the
 * POS printer.&nbsp; Printer status updates are passed on to the POSDataProvider.
 * <P>
 *
 *
 */

public class PrinterHook extends InputHookImpl
{
  /**
   * The log is created from the cached class object. printerHookClass has no initializer, so this
   * assignment is kept.
   */
  private static Log log = LogFactory.getLog(PrinterHook.printerHookClass == null ? (printerHookClass = classForName("com.ibm.retail.AEF.device.PrinterHook")) : PrinterHook.printerHookClass);
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
 	 * Returns the copyright string for this class.
	 */
	static String copyright()
	{
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}


	/**
	 * A reference to the POSDataProvider
	 */
	protected POSDataProviderImpl dataProvider;

	protected String terminalNumber;
	protected boolean recEmpty;
	protected boolean coverOpen;
	protected boolean docInsert;

	/**
	 * A reference to the device registry
	 */
	protected DeviceRegistry deviceRegistry;


	/**
	 * A hashmap of Methods that can be called on the hook service
	 */
  protected HashMap hookedMethodHandlers;

	/**
	 * A reference to the <code>DeviceAccessor</code> instance associated with the
	 * input hook, as returned by the <code>DeviceRegistry</code>.
	 */
	protected DeviceAccessor deviceAccessor;

	/**
	 * A reference to the <code>POSPrinterService14</code> instance
	 * used to communicate directly with the underlying
	 * POS device.
	 */
	protected POSPrinterService14 deviceService;

	protected EventCallbacks eventCallbacks;



// ---------------------------- PUBLIC METHODS -----------------------------
//

	/**
	 * Constructor for the <code>PrinterHook</code> class.&nbsp;
	 * A pointer to the <code>POSDataProvider</code>
	 * and the logical name of the <code>POSPrinterService14</code> device
	 * must be specified.
	 *
	 */
	public PrinterHook(POSDataProviderImpl dataProvider,String logicalName) throws AEFException
	{

		super();
		try
		{

			this.dataProvider = dataProvider;
			this.logicalName = logicalName;
			session = dataProvider.getAEFSession();
			this.deviceRegistry = ((AEFSessionImpl)session).getDeviceRegistry();
			buildMethodTable();
			this.deviceAccessor = deviceRegistry.newDeviceAccessor(logicalName);
			this.deviceService = (POSPrinterService14)deviceAccessor.getDeviceService();

			baseService = this.deviceService;
			// Any exception keeps the rest of the flags at false. If getCoverOpen throws,
			// docInsert also stays false. docInsert is the inverse of SlpEmpty.
			try {
				// default values
				recEmpty = this.deviceService.getRecEmpty();
				coverOpen = this.deviceService.getCoverOpen();
				docInsert = !this.deviceService.getSlpEmpty();
			} catch (Exception e) {}

			try {
				// The values are published as the strings "true" and "false", the same form
				// notifyPOSDataProvider uses. A failure here leaves the properties unset without
				// stopping installation.
				dataProvider.setPropertyValue("POS_DEVICE","PRINTER_COVER_OPEN",Boolean.toString(coverOpen));
				dataProvider.setPropertyValue("POS_DEVICE","PRINTER_OUT_OF_RECEIPT_PAPER",Boolean.toString(recEmpty));
				dataProvider.setPropertyValue("POS_DEVICE","PRINTER_DOC_INSERT",Boolean.toString(docInsert));
				if (log.isDebugEnabled()) log.debug(new AEFMessage(terminalNumber,"Default values set "));
			} catch (Exception e) {}

			this.eventCallbacks = deviceAccessor.getEventCallbacks();
			// The hook is registered last, so the initial values are written before this hook
			// handles any status update.
			deviceAccessor.addDeviceHook(this);

		}
		catch (JposException jpex)
		{
			// Only the warning belongs to the else. The -254 throw still runs for every other
			// error code, because the NOEXIST branch has already thrown.
			if (jpex.getErrorCode() == JposConst.JPOS_E_NOEXIST)
				throw new AEFException(-311,"No device defined for " + logicalName);
			else
				log.warn("Error installing PrinterHook for "+logicalName+":  Exception="+jpex.getMessage());
				throw new AEFException(-254,"Error installing PrinterHook");
		}
		catch (Exception ex)
		{
			log.warn("Error installing PrinterHook for "+logicalName+" :  Exception="+ex.getMessage());
			throw new AEFException(-254,"Error installing PrinterHook");
		}
	}


	/**
	 * Notifies the POSDataProvider of a change in the POS device
	 * associated with the <code>PrinterHook</code> implementation.&nbsp;
	 *
	 * @param evt the <code>StatusUpdateEvent</code> that caused the notification.
	 *
	 */
	protected void notifyPOSDataProvider(StatusUpdateEvent evt)
	{
		try
		{
			String property = null;
			String value = null;
			int status = evt.getStatus();
			// Slip PAPEROK is treated as a document inserted and slip EMPTY as none. Status codes
			// not listed here leave the property null and are ignored.
			if (status == POSPrinterConst.PTR_SUE_COVER_OPEN) {
				property = "PRINTER_COVER_OPEN";
				value = "true";
			} else if (status == POSPrinterConst.PTR_SUE_COVER_OK) {
				property = "PRINTER_COVER_OPEN";
				value = "false";
			} else if (status == POSPrinterConst.PTR_SUE_REC_EMPTY) {
				property = "PRINTER_OUT_OF_RECEIPT_PAPER";
				value = "true";
			} else if (status == POSPrinterConst.PTR_SUE_REC_PAPEROK) {
				property = "PRINTER_OUT_OF_RECEIPT_PAPER";
				value = "false";
			} else if (status == POSPrinterConst.PTR_SUE_SLP_PAPEROK) {
				property = "PRINTER_DOC_INSERT";
				value = "true";
			} else if (status == POSPrinterConst.PTR_SUE_SLP_EMPTY) {
				property = "PRINTER_DOC_INSERT";
				value = "false";
			}
			if (property != null) {
				if (log.isDebugEnabled()) log.debug(new AEFMessage(terminalNumber,"* Printer update; property="+property+" value="+value));
				dataProvider.setPropertyValue("POS_DEVICE",property,value);
			}
		}
		catch (RemoteException re)
		{
			log.error(new AEFMessage(terminalNumber,"Unexpected remote exception."));
		}
	}


	/**
	 * This method builds a table of method names that are hooked by <code>PrinterHook</code> objects.&nbsp;
	 * With this method, those names are mapped to the corresponding
	 * <code>Method</code> objects.&nbsp;
	 */
	protected void buildMethodTable() throws ClassNotFoundException
	{
		this.hookedMethodHandlers = new HashMap();
		// Only methods with a public counterpart of the same signature in the runtime class are
		// mapped. Among the methods in this class, only fireStatusUpdateEvent matches.
		Method[][] hookableMethods = new Method[][]{
			Class.forName("jpos.services.EventCallbacks").getMethods(),
			Class.forName("jpos.services.POSPrinterService14").getMethods()
		};
		Class myClass = this.getClass();
		for (int i = 0; i < hookableMethods.length; i++)
		{
			for (int j = 0; j < hookableMethods[i].length; j++)
			{
				try
				{
					Method hookedMethodHandler = myClass.getMethod(hookableMethods[i][j].getName(),
																   hookableMethods[i][j].getParameterTypes());
					this.hookedMethodHandlers.put(hookableMethods[i][j], hookedMethodHandler);
				}
				catch (NoSuchMethodException nsmx)
				{
					// ignore - method handler not defined
				}
			}
		}
	}




	/**
	 * Invokes the specified method and returns the method's return value.&nbsp;
	 *
	 * @param	consumed         A flag indicating whether the <code>PrinterHook</code> has
	 *                              consumed this method call and the calling <code>DeviceAccessor</code> should
	 *                              thus not pass the call to the OPOS
	 *                              device.
	 * @param	m                The <code>Method</code> object representing
	 *                              the method that was called on the hooked device.
	 * @param	args             The array of arguments that were passed to the
	 *                              original method call.
	 *
	 */
	public synchronized Object invoke(boolean[] consumed,Method m,Object[] args) throws Throwable
	{
		if (log.isDebugEnabled()) log.debug(new AEFMessage(terminalNumber,"* Printer invoke. method="+m.getName()));
		// The consumed array is stored even when no handler is found. fireStatusUpdateEvent never
		// sets it.
		this.consumed = consumed;
		Method hookedMethodHandler = (Method)this.hookedMethodHandlers.get(m);
		if (hookedMethodHandler != null)
		{
			try {
				return hookedMethodHandler.invoke(this,args);
			}
			catch (InvocationTargetException itx)
			{
				throw itx.getTargetException();
			}
		} else {
			// For methods without a handler, null is returned.
			return null;
		}
	}


	/**
	 * Implements the fireStatusUpdateEvent() method of
	 * <code>jpos.services.EventCallbacks</code>.&nbsp;
	 *
	 * @param	evt StatusUpdateEvent that has occured
	 */
	public void fireStatusUpdateEvent(StatusUpdateEvent evt)
	{
		if (log.isDebugEnabled()) log.debug(new AEFMessage(terminalNumber,"**** Printer StatusEvent. status="+evt.getStatus()));
		notifyPOSDataProvider(evt);
	}

// --------------- static code
	static Class printerHookClass;
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
