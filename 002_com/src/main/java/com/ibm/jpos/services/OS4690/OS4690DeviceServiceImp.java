package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceImp;
import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.ServiceInstanceImp;
import com.ibm.jpos.util.Debug;
import com.ibm.poss.Device;
import com.ibm.poss.Errno;
import com.ibm.poss.PosArg;
import com.ibm.poss.PosScaleData;

import java.util.Hashtable;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.services.EventCallbacks;

/**
 * Base for 4690 services; one DeviceInfo per driverName is kept in a static table and shared by
 * all instances using that driver.
 */
public abstract class OS4690DeviceServiceImp
  implements DeviceServiceImp, ServiceInstanceImp, Device, Errno, JposConst
{
  // Data
  
  private static Debug debug = new Debug(false);

  /**
   * Static and never cleared, so a DeviceInfo outlives the instances that use it.
   */
  private static Hashtable ht4690 = new Hashtable();
  
  private DeviceServiceAbstraction dsAbstraction = null;
  private DeviceServiceState serviceState = null;
  private String logicalName = null;
  private JposEntry jposEntry = null;
  private int openflag = 29;
  private String driverName = null;
  private DeviceInfo deviceInfo = null;
  
  // Constructors
  
  protected OS4690DeviceServiceImp (DeviceServiceAbstraction dsAbst) throws JposException {
    if(dsAbst == null) {
      // Fails early because every later field is derived from the abstraction.
      throw new JposException (JPOS_E_FAILURE, "OS4690DeviceServiceImp::OS4690DeviceServiceImp: dsAbstraction == null");
    }
    dsAbstraction = dsAbst;
    serviceState = dsAbst.getDeviceServiceState();
    jposEntry = serviceState.getJposEntryInfo().getJposEntry();
    logicalName = serviceState.getJposEntryInfo().getLogicalName();
    // A missing driverName property gives a null key, and Hashtable then throws
    // NullPointerException in the lookup below.
    driverName = (String)jposEntry.getPropertyValue("driverName");
    // get and/or create the hashtable entry for this device &adapter
    create4690DeviceInfoHashtableEntry();
  }

  //Methods

  // Creates an entry in the shared DeviceInfo hashtable for this device's driver.
  // If the entry exists, this method retrieves and stores it in the
  // the device service implementation for this instance.

  private void create4690DeviceInfoHashtableEntry(){
    // check to see if this instance has an entry in the hashtable
    if (ht4690.containsKey(driverName) == false) {
      // there is no entry for this device&adapter in the hashtable so
      // create it and put it into the hashtable
      deviceInfo = new DeviceInfo(driverName);
      // The check and the insert are not atomic, so two instances constructed at the same moment
      // could each create their own DeviceInfo.
      ht4690.put(driverName, deviceInfo);
    }
    else {
      // grab the one that exists and copy it to this imp class
      deviceInfo = (DeviceInfo)ht4690.get(driverName);
    }
  }

  /**
   * Called immediately before the service implementation is deleted.
   */
  public synchronized void deleteImp() throws JposException {
    return;
  }

  /**
   * Creates the implementation for a device as defined by the supplied device
   * service abstraction. Classes extending this class should not override this
   * method.
   * 
   * @param dsAbst Pointer to the device service abstraction defining the device.
   */
  public static ServiceInstanceImp createImp(DeviceServiceAbstraction dsAbst) throws JposException {
    
    return OS4690ImpFactory.createImp(dsAbst);
  }

  /**
   * Sets the value of the DeviceEnabled property. Classes extending this class
   * should override this method and call super.setDeviceEnabled().
   */
  public void setDeviceEnabled(boolean enable) throws JposException {
    debug.println("OS4690DeviceServiceImp.setDeviceEnabled(): Entry");
    
    // Enabled is stored on the shared DeviceInfo, so it is seen by every instance on the same
    // driver.
    DeviceInfo DI = getDeviceInfo();
    if(enable) { //turning it on
      DI.setEnabled(true);
      // Only services that report shareable are registered with DI.share.
      if(isShareable() == true) {
        // if the device is shared, keep track of this
        DI.share(this);
      }
    } 
    else { //turning off Device Enabled
      DI.setEnabled(false);
    }


    debug.println("OS4690DeviceServiceImp.setDeviceEnabled(): Exit");

  }
  /**
   * Sets the value of the FreezeEvents property. Classes extending this class
   * should override this method and call super.setFreezeEvents().
   */
  public void setFreezeEvents(boolean flag) throws JposException {
    debug.println("OS4690DeviceServiceImp.freezeEvents(): Entry");
    //Device services that can buffer events within the device/driver
    // *do not* need to override this method.
    debug.println("OS4690DeviceServiceImp.freezeEvents(): Exit");
  }
  /**
   * Sets the value of the PowerNotify property. Classes extending this class
   * should override this method and call super.setPowerNotify().
   */
  public void setPowerNotify(int pn)  throws JposException {
    // the PowerNotify property is not supported, so do nothing
    return;
  }

  /**
   * Determines whether a device may be shareable. Classes extending this class
   * should implement this method and return true to indicate that the service
   * implementation supports concurrent access to the physical device.
   */
  public boolean isShareable() {
    return false;
  }

  /**
   * Claims the device to prevent other processes from accessing the device.
   * 
   * @param timeout number of milliseconds to wait for the claim to be completed.
   */
  public void claim(int timeout) throws JposException {
    DeviceInfo DI = getDeviceInfo();
    // Claiming goes through the shared DeviceInfo so that it applies across instances of the same
    // driver.
    DI.claim(this, timeout);
    return;
  }

  /**
   * Releases a previously claimed device.
   */
  public void release() throws JposException {
    debug.println("OS4690DeviceServiceImp.release: Entry");

    DeviceInfo DI = getDeviceInfo();
    DI.release(this);

    debug.println("OS4690DeviceServiceImp.release: Exit");

    return;
  }

  /**
   * Called by the device control when the logical device is opened. Classes
   * extending this class may override this method, but should call
   * super.open().
   */
  public void open(String logicalName, EventCallbacks cb) throws JposException {
    debug.println("OS4690DeviceServiceImp.open: Entry");

    DeviceInfo DI = getDeviceInfo();
    DI.setOpen(this);

    debug.println("OS4690DeviceServiceImp.open: Exit");

    return;
  }

  /**
   * Called by the device control when the logical device is closed to disassociate
   * the service implementation instance. Classes extending this class may override
   * this method, but should call super.close().
   */
  public void close() throws JposException {
    debug.println("OS4690DeviceServiceImp.close: Entry");

    DeviceInfo DI = getDeviceInfo();
    DI.setClosed(this);

    debug.println("OS4690DeviceServiceImp.close: Exit");

    return;
  }


  public void sendCommand_async(DevCmd cmd) throws JposException {
    getDeviceInfo().sendCommand_async(this, cmd);
  }

  // Sends the command and blocks until it is no longer in progress.
  public int sendCommand(DevCmd cmd) throws JposException {
    // Blocks until the worker clears cmdInProg; an interrupt is printed and the wait continues, so
    // the caller cannot interrupt it.
    sendCommand_async(cmd);
    synchronized(cmd) {
      while(cmd.cmdInProg){
        try {
          // The thread that clears cmdInProg must notify on cmd itself, or this wait never
          // returns.
          cmd.wait();
        } 
        catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    // Read after the loop, so it holds the result the worker set for this command.
    return cmd.threadRet;
  }

  /**
   * Called by the device control to check the health of the physical device.
   * Level is one of the following:
   * <UL>
   * <LI>HC_INTERNAL: reports whether the device is online.
   * <LI>HC_EXTERNAL: reports whether the device is online.
   * </UL>
   * Any other level sets an empty health text and throws a JposException with
   * an error code of JPOS_E_ILLEGAL. Classes extending this class may override
   * this method.
   * 
   * @param level the level to be checked.
   */
  public void checkHealth(int level) throws JposException {
    debug.println("OS4690DeviceServiceImp.checkHealth: Entry");
    DeviceServiceState DS = getDeviceServiceState();
    switch(level) {
      case HC_INTERNAL: // Internal HealthCheck
        // Internal and external checks are identical: each reports only the shared online flag.
        if(isPosOnline())
          DS.setCheckHealthText("Internal HCheck: Successful");
        else
          DS.setCheckHealthText("Internal HCheck: Not Responding");
        break;
      case HC_EXTERNAL:
        if(isPosOnline())
          DS.setCheckHealthText("External HCheck: Successful");
        else
          DS.setCheckHealthText("External HCheck: Not Responding");
        break;
      // Interactive checks are not supported and fail the same way as an unknown level.
      case HC_INTERACTIVE: //fall through to default
      default:
        DS.setCheckHealthText("");
        throw new JposException(JPOS_E_ILLEGAL);
    }
    debug.println("OS4690DeviceServiceImp.checkHealth: Exit");
    return;
  }

  /**
   * Enables a service to implement functionality that is not defined by the
   * JavaPOS specification and therefore not provided by the current service. no
   * return data from the service. Classes extending this class may override
   * this method.
   * 
   * @param command the command to be sent to the device.
   * @param data the integer data to be optionally sent to the device and/or
   * received from the device.
   * @param object the Object data to be optionally sent to the device and/or
   * received from the device.
   */
  public void directIO(int command, int[] data, Object object) throws JposException {
    debug.println("OS4690DeviceServiceImp.directIO: Entry");
    debug.println("OS4690DeviceServiceImp.directIO: Exit");
    return;
  }

  /**
   * Returns the device service abstraction bound to this service implementation
   * instance. Classes extending this class should not override this method.
   */
  public DeviceServiceAbstraction getDeviceServiceAbstraction() {
    return dsAbstraction;
  }

  /**
   * Returns this service implementation instances device service state. Classes
   * extending this class should not override this method.
   */
  protected DeviceServiceState getDeviceServiceState() {
    return dsAbstraction.getDeviceServiceState();
  }

  /**
   * Returns an instance of the event queue manager associated with this service
   * implementation instance. Classes extending this class should not override
   * this method.
   */
  protected EventQueueManager getEventQueueManager() throws JposException{
    return dsAbstraction.getEventQueueManager();
  }

  /**
   * Notifies the Service Implementation that device has been closed, it provided
   * an opportunity for the service implementation to perform device/service
   * specific actions associated with this device. Classes extending this class
   * may override this method, but should call super.deregisterInstance().
   */
  protected void deregisterInstance() {
    debug.println("OS4690DeviceServiceImp.deregisterInstance(): Entry");
    debug.println("OS4690DeviceServiceImp.deregisterInstance(): Exit");
    return;
  }

  /**
   * Notifies the Service Implementation that device has been opened, it provided
   * an opportunity for the service implementation to perform device/service
   * specific actions associated with this device. Classes extending this class
   * may override this method, but should call super.registerInstance().
   */
  protected static void registerInstance(OS4690DeviceServiceImp dsi) {
    debug.println("OS4690DevceiceServiceImp.registerInstance(): Entry");
    debug.println("OS4690DevceiceServiceImp.registerInstance(): Exit");
    return;
  }

  /**
   * Returns the 4690 device class name of the implementation,
   * for instance "PosDrawer".
   */
  protected abstract String getOS4690DeviceClass();

  protected DeviceInfo getDeviceInfo() {
    // Falls back to the shared table when the field is unset; returns null if no entry exists for
    // driverName.
    if(deviceInfo == null){
      deviceInfo = (DeviceInfo)ht4690.get(driverName);
    }
    return deviceInfo;
  }

  /**
   * Returns on-line status of the present device instance
   * @return boolean
   */
  public final boolean isOnline() {
    return getDeviceInfo().isOnline();
  }

  protected final boolean isAcquired() {
    return getDeviceInfo().getDriverOpenState();
  }

  protected final boolean isPosOpen() {
    // Open state is tracked per instance in the shared DeviceInfo.
    return getDeviceInfo().getOpen(this);
  }

  protected final boolean isPosOnline() {
    return isOnline();
  }

  /**
   * Default handlers do nothing; subclasses override the notifications they handle.
   */
  protected void posmKbdStatusChange(short which, int info) { }

  protected void posmKbdWmChar(short device, short wChar, byte msLength) { }

  protected void posmMsrDataAvail(short device) { }

  protected void posmPrnChaseComplete(short p1, int p2) { }

  protected void posmPrnDataAvail(short p1, short p2) { }

  protected void posmPrnFiscalError(short p1, int p2) { }

  protected void posmPrnFiscalStatus(int p1) { }

  protected void posmPrnPrinterError(short p1, int p2) { }

  protected void processPrnStatusChange() { }

  protected void posmRs232BreakDetected() { }

  protected void posmRs232DataAvail(short device) { }

  protected void posmRs232XmitAbort() { }

  protected void posmRs232XmitComplete() { }

  protected void posmScanDataAvail(short device) {
    debug.println("OS4690DeviceServiceImp.posmScanDataAvail(): Entry");
    debug.println("OS4690DeviceServiceImp.posmScanDataAvail(): Exit");
    return;
  }

  protected void posmSysDeviceOffline(byte p1, byte p2) {
    debug.println("OS4690DeviceServiceImp.posmSysDeviceOffline(): Entry");
    debug.println("OS4690DeviceServiceImp.posmSysDeviceOffline(): Exit");
    return;
  }

  protected void posmSysDeviceOnline(byte p1, byte p2) {
    debug.println("OS4690DeviceServiceImp.posmSysDeviceOnline(): Entry");
    debug.println("OS4690DeviceServiceImp.posmSysDeviceOnline(): Exit");
    return;
  }

  protected void posmSysDeviceReleased() { }

  protected void posmTillClosed() { }

  protected void posmTillOpened() { }

  protected void posmTouchData(short p1, short p2, short p3) { }

  protected final int posClose() {
    return 0;
  }

  protected final int posErrno() {
    // This fixed code is returned whatever happened, since none of these native stubs sets an
    // error.
    return -2137994550;
  }

  protected final int posIOCtl(int p1, PosArg[] p2, int p3) {
    return 0;
  }

  protected final int posIOCtl(int p1, PosArg[] p2) {
    // p2 must not be null here; the one-argument form passes null with a count of 0 directly.
    return posIOCtl(p1, p2, p2.length);
  }

  protected final int posIOCtl(int p1) {
    return posIOCtl(p1, null, 0);
  }

  protected final int posOpen (String p1, String p2, PosArg[] p3, int p4) {
    // this method always succeeds
    return 0;
  }

  protected final int posOpen(String p1, String p2, PosArg[] p3) {
    // As with posIOCtl, p3 must not be null; use the two-argument form when there are no
    // arguments.
    return posOpen(p1, p2, p3, p3.length);
  }

  protected final int posOpen(String p1, String p2) {
    return posOpen(p1, p2, null, 0);
  }

  protected final int posRead(byte[] p1) {
    return 0;
  }

  protected final int posRead(PosScaleData p) {
    return 0;
  }

  protected final int posWrite(byte[] p1, int p2) {
    return 0;
  }

  protected final int posWrite(byte[] p1) {
    return 0;
  }

  protected final int posWrite(String p1) {
    return 0;
  }

} // class OS4690DeviceServiceImp
