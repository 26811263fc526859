/*
 * Routes point-of-sale device traffic between a device-manager instance and the handler objects an
 * application registers for numbered devices 1 to 24. Two modes exclude each other: singleton()
 * builds one multi-JVM instance that backs the static API, while createDeviceManager builds one
 * instance per terminal ID, and once either mode is used the other throws. Construction first
 * builds the inner interface object (logger, trace level, management bean), then init wires the
 * proxy, shared registry, handler registry and message sender. Handlers are accepted until
 * registration is marked complete; handleRequest passes requests to the device's handler, and
 * notices go out through sendAsyncMessage.
 */
package com.ibm.OS4690;

import com.ibm.retail.DevMgr.DMDevice;
import com.ibm.retail.DevMgr.DMResponseFactory;
import com.ibm.retail.DevMgr.logging.DMLogManager;
import com.ibm.retail.DevMgr.logging.DMLogger;
import com.ibm.retail.oscommon.POSPlatform;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public class DeviceManager
	implements DMConstants
{
	/**
	 * Loaded by reflection in createMBean, so a missing class or constructor is caught there
	 * rather than failing construction.
	 */
	private static final String MBEAN_CLASSNAME = "com.ibm.retail.DevMgr.mgmt.DevMgr";
	/**
	 * The one multi-JVM interface, created lazily by singleton(); while it is non-null,
	 * createDeviceManager refuses to run.
	 */
	private static DeviceManagerInterfaceMultiJVM singleton;
	/**
	 * Set to true by the first createDeviceManager call, even if that call then throws
	 * DuplicateDeviceManagerException; from then on singleton() throws whenever no singleton
	 * exists yet.
	 */
	private static boolean tss;
	private static final String TOF_INCLUDE = "com.ibm.retail.DevMgr.mgmt.DevMgr";
	/**
	 * The inner interface object handed back to callers; its constructor sets the logger and
	 * management bean before init runs.
	 */
	private DeviceManagerInterfaceImpl dmii;

	/**
	 * Each call builds a new instance for termID; a second call with the same termID throws
	 * DuplicateDeviceManagerException from the TSS interface constructor.
	 */
	synchronized public static DeviceManagerInterfaceTSS createDeviceManager(int termID)
		throws DuplicateDeviceManagerException
	{
		if (singleton != null)
			throw new IllegalStateException("Mixing new and old DeviceManager API");

		tss = true;

		return (DeviceManagerInterfaceTSS) (new DeviceManager(true, termID)).dmii;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; the
	 * DuplicateDeviceManagerException is caught because only the TSS constructor can throw it.
	 */
	synchronized public static DeviceManagerInterfaceMultiJVM singleton()
	{
		if (singleton == null)
		{
			if (tss)
				throw new RuntimeException("Mixing new and old DeviceManager API");
			try {
				singleton = (DeviceManagerInterfaceMultiJVM) (new DeviceManager(false,
					getJVMID())).dmii;
			} catch (DuplicateDeviceManagerException e) {
				throw new RuntimeException("Shouldn't have happened.");
			}
		}
		return singleton;
	}
	
	public static boolean isMultiTermSessMode()
	{
		return tss;
	}
	
	static boolean isPrimary()
	{
		return POSPlatform.isPrimaryJvm();
	}

	static int getJVMID()
	{
		return POSPlatform.getJvmID();
	}

	// ==============================================================
	// static interface begin 
	public static void setIOPHandler(IOPHandler handler)
	{
		// Each static delegate goes through singleton(), so calling any of them after
		// createDeviceManager has been used throws.
		singleton().setIOPHandler(handler);
	}

	public static void setExtendedIOPHandler(ExtendedIOPHandler handler)
	{
		singleton().setExtendedIOPHandler(handler);
	}

	public static void setANDisplay1Handler(ANDisplayHandler handler)
	{
		singleton().setANDisplay1Handler(handler);
	}

	public static void setANDisplay2Handler(ANDisplayHandler handler)
	{
		singleton().setANDisplay2Handler(handler);
	}

	public static void setCashReceiptMonitor(CashReceiptMonitor monitor)
	{
		singleton().setCashReceiptMonitor(monitor);
	}

	public static void setMSRHandler(MSRHandler handler)
	{
		singleton().setMSRHandler(handler);
	}

	public static void setPOSPrinterHandler(POSPrinterHandler handler)
	{
		singleton().setPOSPrinterHandler(handler);
	}

	public static void setDeviceRegistrationComplete()
	{
		singleton().setDeviceRegistrationComplete();
	}

	public static void IOPDataAvailable()
	{
		singleton().IOPDataAvailable();
	}

	public static void MSRDataAvailable()
	{
		singleton().MSRDataAvailable();
	}

	public static void POSPrinterDataAvailable(int device)
	{
		singleton().POSPrinterDataAvailable(device);
	}	
	// static interface end
	
	// ##############################################################
	// ### IMPLEMENTATION IMPLEMENTATION IMPLEMENTATION 
	// ##############################################################

	static short bytesToShort(byte[] b, int pos)
	{
		// Reads two bytes little-endian: bytes {0x34, 0x12} at pos give 0x1234 (4660); masking
		// with 0xFF stops negative bytes from sign-extending.
		return (short)( ((b[pos+1] & 0xFF) << 8) + (b[pos] & 0xFF));
	}
	
	static int bytesToInt(byte[] b, int pos)
	{
		// Reads four bytes little-endian, lowest byte first: {0x01, 0x00, 0x00, 0x00} gives 1, and
		// {0xFF, 0xFF, 0xFF, 0xFF} gives -1.
		return ((b[pos+3] & 0xFF) << 24) + ((b[pos+2] & 0xFF) << 16) +
				((b[pos+1] & 0xFF) << 8) + (b[pos] & 0xFF);
	}	
	
	private static void handleRemoteException(RemoteException ex) {
		DMObjectRegistry.handleRemoteException(ex);
	}

	// ==============================================================
	// Initialization and dispose
	// ==============================================================
	private DeviceManager(boolean tss, int jvmId)
		throws DuplicateDeviceManagerException
	{
		// The interface object is created before init, because its constructor sets the logger and
		// bean that later steps rely on.
		if (tss)
			dmii = new DeviceManagerInterfaceTSSImpl(jvmId);
		else
			dmii = new DeviceManagerInterfaceMultiJVMImpl();
		init(tss, jvmId);
	}

	/**
	 * Maps a terminal ID to its TSS interface and is shared by all instances; it blocks duplicate
	 * terminal IDs and lets dispose run only once per terminal.
	 */
	private static Hashtable id2interface = new Hashtable(); 
	private DMRegistry dmReg;
	private DMProxy proxy;
	private JAttachMsgSender msgSender;
	private InnerHandlerRegistry handlerReg;
	private DMResponseFactory dmResponseFactory;
	private boolean disposed;
	private DMLogger logger;
	private Object mbean;
	

	private void init(boolean tss, int jvmID) {
		try {
			// Only the multi-JVM instance is registered with DMObjectRegistry, before its proxy
			// exists.
			if (!tss)
				DMObjectRegistry.init(this);
			proxy = new DMProxyLocal(this, jvmID, tss, isPrimary());
			// In a non-primary JVM of multi-JVM mode, the local proxy is replaced by its remote
			// interface, so registry calls below go through that interface.
			if (!tss && !proxy.isPrimary()) {
				proxy = (DMProxy)((DMProxyLocal)proxy).getRemoteInterface();
			}
			dmReg = DMRegistryLocator.getRegistry(proxy);
			dmReg.register(proxy);
			// The handler registry is built only after dmReg is set, because the non-TSS version
			// asks dmReg for the shared proxy registry in its constructor.
			if (tss)
				handlerReg = new InnerHandlerRegistry();
			else
				handlerReg = new InnerHandlerRegistryNonTSS();
			try {
				msgSender = JAttachMsgSenderImpl.singleton(proxy);
			} catch (Exception e) {
				// Any failure opening the message sender becomes an unchecked exception, so
				// construction cannot finish without one.
				throw new RuntimeException("Failed opening JATTACH");
			}
			dmResponseFactory = DMResponseFactory.getInstanceOf();
		} catch (RemoteException ex) {
			// A RemoteException at any step goes to DMObjectRegistry's handler, and the fields
			// after that step keep their defaults.
			handleRemoteException(ex);
		}
	}
	
	private void createMBean(int jvmID)
	{
		try {
			// Looks up a constructor taking (DeviceManager, int) and passes this instance and the
			// ID.
			mbean = Class.forName(MBEAN_CLASSNAME)
				.getConstructor(new Class[] {this.getClass(), Integer.TYPE})
				.newInstance(new Object[] {this, new Integer(jvmID)});
		}catch (Throwable  e)
		{
			try {
				// Logs the failure at level 6 only when the management agent class can be loaded;
				// otherwise the failure is dropped silently.
				Class.forName("com.ibm.retail.si.mgmt.MgmtAgent");
				logger.log(6, "Failed registering bean", e);
			}catch  (Exception ex)
			{
				// No management agent available; nothing to report.
			}
		}			
	}

	private synchronized void dispose() {
		// Runs at most once because of the disposed flag; a multi-JVM instance throws instead of
		// deregistering.
		if (!disposed) {
			try {
				if (!proxy.isTSS())
					throw new RuntimeException(
						"Cannot dispose a non-TSS DeviceManager!!!");
				dmReg.deregister(proxy);
			} catch (RemoteException e) {
				handleRemoteException(e);
			}
			// Set before the death registry and logger are told, so sendAsyncMessage stops sending
			// from this point.
			disposed = true;
			DMDeathRegistry.singleton().dmDied(proxy);
			logger.dispose();
		}
	}

	public boolean traceEnabled() {
		// Trace counts as on for logger levels 2 or lower; enableTrace sets 2 and disableTrace
		// sets 5.
		if (logger.getLevel() > 2)
			return false;
		return true;
	}

	public void enableTrace() {
		logger.setLevel(2);
	}

	public void disableTrace() {
		//Just set the logging level to something higher.
		logger.setLevel(5);
	}

	void handleRequest(DMRequest dmRequest) {
		int deviceID = dmRequest.getDevice();
		// Each request gets a response from the factory, initialised from the request; the
		// response is released once the device has handled it.
		DMResponse myResponse = dmResponseFactory.getDMResponse();
		myResponse.init(dmRequest);
		// Device IDs are 1-based, so the handler passed along comes from slot deviceID - 1.
		DMDevice device = DMDevice.getDevice(deviceID);
		device.handleRequest(
			dmii,
			msgSender,
			dmRequest,
			myResponse,
			handlerReg.getHandler(deviceID),
			logger);
		myResponse.releaseFromUse();
	}

	DMParser getParser(int deviceID) {
		// PARSERS is indexed from zero, so device 1 uses PARSERS[0].
		return DMParser.PARSERS[deviceID - 1];
	}

	synchronized private void sendAsyncMessage(JAttachHeaderOnlyMsg msg) {
		// Messages are dropped after dispose or when the sender never opened.
		if (!disposed && msgSender != null) {
			try {
				// In TSS mode, the message is stamped with the terminal ID held by the proxy
				// before the device sends it.
				if (proxy.isTSS())
					msg.setTerminalID(proxy.getID());
				DMDevice.getDevice(msg.getDevice()).sendAsyncMessage(
					msgSender,
					msg,
					logger);
			} catch (RemoteException ex) {
				// A RemoteException while sending is logged at level 6 and not passed on.
				logger.log(6, "", ex);
			}
		}
	}

	// ==============================================================
	// The code that links the handlerRegistry
	// with the DeviceManagerInterfaceImpl. 
	// ==============================================================
	
	private class InnerHandlerRegistry {
		/**
		 * One slot per device ID from 1 to 24; device n lives at index n - 1.
		 */
		private Object[] handlers =
			new Object[24];
		boolean regComplete;
		
		
		public InnerHandlerRegistry() {
			// Slot (deviceID - 1) holds the default handler for each device.
			handlers[0] =
				new DefaultExtendedIOPHandlerScannerDirectIO();
			// Slots 7, 14, 21 and 22 get no default, so getHandler returns null for devices 8, 15,
			// 22 and 23 until a handler is registered.
			handlers[1] = new DefaultANDisplay1Handler();
			handlers[2] =
				new DefaultCashReceiptMonitor();
			handlers[3] = new DefaultANDisplay2Handler();
			handlers[4] = new DefaultJavaInvocationHandler();
			handlers[5] = new DefaultMSRHandler();
			handlers[6] = new DefaultANDisplay1Handler();
			handlers[8] = new DefaultCashDrawerHandler();
			handlers[9] =
				new DefaultPOSPrinterHandler();
			// Printer stations 10, 11 and 12 share one default handler object, matching
			// _setPOSPrinterHandler, which registers a single handler for all three.
			handlers[10] =
				handlers[11] =
				handlers[9];
			handlers[12] = new DefaultToneHandler();
			handlers[13] = new DefaultNVRAMHandler();
			handlers[15] = new DefaultSerialPortHandler();
			handlers[16] = new DefaultSerialPortHandler();
			handlers[17] = new DefaultSerialPortHandler();
			handlers[18] = new DefaultSerialPortHandler();
			handlers[19] = new DefaultScaleHandler();
			handlers[20] = new DefaultVideoCharDisplayHandler();
			handlers[23] = new DefaultAdxServeHandler();

		}

		public void register(Object handler, int deviceID) {
			// After registration is complete, calls are ignored silently; before that, a device
			// the policy forbids raises DeviceAccessDeniedException and the slot is left as it
			// was.
			if (!regComplete) {
				try {
					if (!DMDevicePolicy
						.getDevicePolicy(proxy)
						.isAllowed(deviceID))
						throw new DeviceAccessDeniedException();
				} catch (RemoteException e) {
					handleRemoteException(e);
				}
				// A deviceID outside 1 to 24 raises ArrayIndexOutOfBoundsException here.
				handlers[deviceID - 1] = handler;
			}
		}

		public Object getHandler(int deviceID) {
			return handlers[deviceID - 1];
		}

		public void setDeviceRegistrationComplete() {
			// Only the first call informs the shared registry; later calls return at once.
			if (regComplete)
				return;
			regComplete = true;
			try {
				dmReg.deviceRegistrationComplete(proxy);
			} catch (RemoteException e) {
				handleRemoteException(e);
			}
		}

		public boolean isDeviceRegistrationComplete() {
			return regComplete;
		}

	}

	private class InnerHandlerRegistryNonTSS extends InnerHandlerRegistry {
		private DMHandlerRegistry reg;

		public InnerHandlerRegistryNonTSS()
		{
			super();
			try {
				reg = (DMHandlerRegistry)dmReg.getProxyRegistry();
			} catch (RemoteException e) {
				DMObjectRegistry.handleRemoteException(e);
			}
		}
		public void register(Object handler, int deviceID) {
			if (!regComplete) {
				// The local slot is set first; then every device except 5 is claimed in the shared
				// registry, which throws HandlerAlreadyRegisteredException when that registry
				// returns false.
				super.register(handler, deviceID);
				// The Java invocation handler is not registered with the shared registry.
				if (deviceID != 5) {
					try {
						if (!reg.register(proxy, deviceID))
							throw new HandlerAlreadyRegisteredException();
					} catch (RemoteException e) {
						handleRemoteException(e);
					}
				}
			}
		}
	}

	// ==============================================================
	// Implementation of the DeviceManagerInterface
	// ==============================================================
	private class DeviceManagerInterfaceImpl
		implements DeviceManagerInterface {

		private java.util.Vector regListeners;
		private boolean regCallback = false;

		public void setIOPHandler(IOPHandler handler) {
			// An extended handler passed through this method is wrapped in IOPHandlerWrapper
			// before it is stored in the device 1 slot; setExtendedIOPHandler stores it unwrapped.
			if (handler instanceof ExtendedIOPHandler)
				handler = new IOPHandlerWrapper(handler);
			handlerReg.register(handler, DM_HANDLER_IO_PROCESSOR);
		}

		public void setExtendedIOPHandler(ExtendedIOPHandler handler) {
			DeviceManager.this._setExtendedIOPHandler(handler);
		}

		public void setANDisplay1Handler(ANDisplayHandler handler) {
			DeviceManager.this._setANDisplay1Handler(handler);
		}

		public void setANDisplay2Handler(ANDisplayHandler handler) {
			DeviceManager.this._setANDisplay2Handler(handler);
		}

		public void setANDisplay3Handler(ANDisplayHandler handler)
		{
			DeviceManager.this._setANDisplay3Handler(handler);
		}
		
		public void setCashReceiptMonitor(CashReceiptMonitor monitor) {
			DeviceManager.this._setCashReceiptMonitor(monitor);
		}

		public void setMSRHandler(MSRHandler handler) {
			DeviceManager.this._setMSRHandler(handler);
		}

		public void setPOSPrinterHandler(POSPrinterHandler handler) {
			DeviceManager.this._setPOSPrinterHandler(handler);
		}

		public void setJavaInvocationHandler(JavaInvocationHandler handler) {
			DeviceManager.this._setJavaInvocationHandler(handler);
		}

		public void IOPDataAvailable() {
			DeviceManager.this._IOPDataAvailable();
		}

		public void MSRDataAvailable() {
			DeviceManager.this._MSRDataAvailable();
		}

		public void POSPrinterDataAvailable(int device) {
			DeviceManager.this._POSPrinterDataAvailable(device);
		}
		
		public void dataAvailable( int device )
		{
			DeviceManager.this._dataAvailable( device );
		}	
		
		private void sendDMAsyncResult(
			int deviceID,
			AsyncOperationTag tag,
			int returnCode
			) {
			int requestID = tag.getTagID();
			// Builds the async result from the tag's ID, the device and the return code, then
			// sends it through the outer sendAsyncMessage, which drops it once disposed.
			DeviceManager.this.sendAsyncMessage(new DMAsyncResult(requestID, -1, deviceID, returnCode));
		}

		public void asyncOperationComplete(
			int deviceID,
			AsyncOperationTag tag
			) {
				// Success is reported with return code 0.
				sendDMAsyncResult(deviceID, tag, 0);
		}

		public void asyncOperationError(
			int deviceID,
			AsyncOperationTag tag,
			HandlerException ex) {
			// Errors report the handler exception's own return code.
			sendDMAsyncResult(deviceID, tag, ex.getReturnCode());
		}

		public void asyncOperationCancelled(
			int deviceID,
			AsyncOperationTag tag) {
			// A cancelled operation is reported exactly like a completed one, with return code 0.
			asyncOperationComplete(deviceID, tag);
		}

		public void setNVRAMHandler(NVRAMHandler handler) {
			DeviceManager.this._setNVRAMHandler(handler);
		}

		public void setCashDrawerHandler(CashDrawerHandler handler) {
			DeviceManager.this._setCashDrawerHandler(handler);
		}

		public void setToneHandler(ToneHandler handler) {
			DeviceManager.this._setToneHandler(handler);
		}

		public void setSerialPort1Handler(SerialPortHandler handler) {
			DeviceManager.this._setSerialPort1Handler(handler);
		}

		public void setSerialPort2Handler(SerialPortHandler handler) {
			DeviceManager.this._setSerialPort2Handler(handler);
		}

		public void setSerialPort3Handler(SerialPortHandler handler) {
			DeviceManager.this._setSerialPort3Handler(handler);
		}

		public void setSerialPort4Handler(SerialPortHandler handler) {
			DeviceManager.this._setSerialPort4Handler(handler);
		}

		public void setScaleHandler(ScaleHandler handler) {
			DeviceManager.this._setScaleHandler(handler);
		}

		public void setVideoCharDisplayHandler(VideoCharDisplayHandler handler) {
			DeviceManager.this._setVideoCharDisplayHandler(handler);
		}

		public void setAdxServeHandler(AdxServeHandler handler) {
			DeviceManager.this._setAdxServeHandler(handler);
		}
		
		public IOPHandler getIOPHandler()
		{
			// Returns whatever is in slot 0, cast to IOPHandler.
			return (IOPHandler)handlerReg.getHandler(1);
		}		

		public synchronized void addDMDeviceRegistrationCompleteListener(
			DMDeviceRegistrationCompleteListener listener) {
			// The listener list is created on first use; duplicates are kept and each copy is
			// called.
			if (regListeners == null)
				regListeners = new java.util.Vector();
			regListeners.addElement(listener);
		}
		public void setDeviceRegistrationComplete() {
			DeviceManager.this._setDeviceRegistrationComplete();
		}

		/**
		 * Synchronized with addDMDeviceRegistrationCompleteListener, so listeners are called in
		 * the order they were added and none is added during the loop.
		 */
		public synchronized void fireRegistrationComplete(int returnCode) {
			if (regListeners != null) {
				for (int i = 0; i < regListeners.size(); i++) {
					((DMDeviceRegistrationCompleteListener) regListeners
						.elementAt(
							i))
						.handleDeviceRegistrationComplete(returnCode);
				}
			}
		}
	}

	//========================================================
	// DeviceManagerInterfaceMultiJVM and DeviceManagerInterfaceTSS.
	//========================================================
	private class DeviceManagerInterfaceMultiJVMImpl extends DeviceManagerInterfaceImpl
		implements DeviceManagerInterfaceMultiJVM
	{
		public DeviceManagerInterfaceMultiJVMImpl()
		{
			// In multi-JVM mode, the logger, trace setting and bean are keyed by the terminal
			// number from POSPlatform, not by the JVM ID that init receives.
			logger = DMLogManager.createLogger(POSPlatform.getTerminalNumber());
			if (DMLogManager.getConfig().logSession(POSPlatform.getTerminalNumber()))
				DeviceManager.this.enableTrace();
			createMBean(POSPlatform.getTerminalNumber());
		}
		public void enableMultiJVM() throws RemoteException
		{
			// Only the primary JVM enables multi-JVM access; in other JVMs the call does nothing.
			if (DeviceManager.isPrimary())
			{
				DMObjectRegistry.enableMultiJVM(DeviceManager.this);
			}
		}
	}

	private class DeviceManagerInterfaceTSSImpl extends DeviceManagerInterfaceImpl
		implements DeviceManagerInterfaceTSS {
		
		public DeviceManagerInterfaceTSSImpl(int termID)
			throws DuplicateDeviceManagerException
		{
			Integer key = new Integer(termID);
			// The terminal ID is claimed here, before the logger exists, so a duplicate is
			// rejected before any other setup.
			if (id2interface.containsKey(key))
					throw new DuplicateDeviceManagerException();
			else
				id2interface.put(key, this);
			logger = DMLogManager.createLogger(termID);
			if (DMLogManager.getConfig().logSession(termID))
				DeviceManager.this.enableTrace();
			createMBean(termID);
		}		

		/**
		* Removes this terminal's device manager and deregisters it
		* together with its handlers.
		*/
		public void dispose() {
			try {
				Integer key = new Integer(proxy.getID());
				// A remove returning null means the terminal was already disposed, so a second
				// dispose returns without touching the outer instance.
				if (id2interface.remove(key) == null)
					return;
				DeviceManager.this.dispose();
			} catch (RemoteException ex) {
				handleRemoteException(ex);
			}
		}
	}

	// =================================================================
	// Interface implementation delegates begin.
	// =================================================================
	
	private void _setExtendedIOPHandler(ExtendedIOPHandler handler)
	{
		handlerReg.register(handler, DM_HANDLER_IO_PROCESSOR);
	}
	
	private void _setANDisplay1Handler(ANDisplayHandler handler)
	{
		handlerReg.register(handler, DM_HANDLER_ANDISPLAY1);
	}
	
	private void _setANDisplay2Handler(ANDisplayHandler handler)
	{
		handlerReg.register(handler, DM_HANDLER_ANDISPLAY2);
	}
	
	private void _setANDisplay3Handler(ANDisplayHandler handler)
	{
		handlerReg.register(handler, DM_HANDLER_ANDISPLAY3);
	}
	
	private void _setCashReceiptMonitor(CashReceiptMonitor monitor)
	{
		handlerReg.register(monitor, DM_MONITOR_CASH_RECEIPT);
	}

	private void _setMSRHandler(MSRHandler handler)
	{
		handlerReg.register(handler, DM_HANDLER_MSR);
	}

	private void _setPOSPrinterHandler(POSPrinterHandler handler)
	{
		// One printer handler serves all three stations, so it is registered under devices 10, 11
		// and 12 in turn, each call passing the policy check on its own.
		handlerReg.register(handler, DM_HANDLER_CASH_RECEIPT);
		handlerReg.register(handler, DM_HANDLER_DOCUMENT_INSERT);
		handlerReg.register(handler, DM_HANDLER_SUMMARY_JOURNAL);
	}

	private void _setJavaInvocationHandler(JavaInvocationHandler handler)
	{
		handlerReg.register(handler, DM_HANDLER_BASIC);
	}

	private void _setDeviceRegistrationComplete()
	{
		handlerReg.setDeviceRegistrationComplete();
	}

	private void _IOPDataAvailable()
	{
		_dataAvailable( DM_HANDLER_IO_PROCESSOR );
	}

	private void _MSRDataAvailable()
	{
		_dataAvailable( DM_HANDLER_MSR );
	}

	private void _POSPrinterDataAvailable(int device)
	{
		_dataAvailable( device );
	}
	
	public void _dataAvailable( int device )
	{
		// Data-available notices go out asynchronously through sendAsyncMessage, so they are
		// dropped once the instance is disposed.
		sendAsyncMessage( new DMDataAvailable(-1, device) );
	}

	private void _setNVRAMHandler(NVRAMHandler handler) {
        handlerReg.register(handler, DM_HANDLER_NVRAM);
    }
    
	private void _setCashDrawerHandler(CashDrawerHandler handler) {
		handlerReg.register(handler, DM_HANDLER_CASH_DRAWER);
	}

	private void _setToneHandler(ToneHandler handler) {
		handlerReg.register(handler, DM_HANDLER_TONE);
	}

	private void _setSerialPort1Handler(SerialPortHandler handler) {
		handlerReg.register(handler, DM_HANDLER_SERIAL_PORT1);
	}

	private void _setSerialPort2Handler(SerialPortHandler handler) {
		handlerReg.register(handler, DM_HANDLER_SERIAL_PORT2);
	}

	private void _setSerialPort3Handler(SerialPortHandler handler) {
		handlerReg.register(handler, DM_HANDLER_SERIAL_PORT3);
	}
	
	private void _setSerialPort4Handler(SerialPortHandler handler) {
		handlerReg.register(handler, DM_HANDLER_SERIAL_PORT4);
	}

	private void _setScaleHandler(ScaleHandler handler) {
		handlerReg.register(handler, DM_HANDLER_SCALE);
	}

	private void _setVideoCharDisplayHandler(VideoCharDisplayHandler handler) {
		handlerReg.register(handler, DM_HANDLER_VIDEO);
	}

	private void _setAdxServeHandler(AdxServeHandler handler) {
		handlerReg.register(handler, DM_HANDLER_ADXSERVE);
	}

	// =================================================================
	// Interface implementation delegates end.
	// =================================================================

	void handleRegistrationComplete(int returnCode ) {
		// Forwards the registration return code to every listener added on the interface object.
		dmii.fireRegistrationComplete(returnCode);
	}

}
