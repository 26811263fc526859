/*
 * Provides the hard totals service on OS4690 by passing every file operation to a shared
 * HardTotalsManager, and adds direct I/O for reading and writing a 128-byte USB VPD block. The
 * manager is obtained by registering this service on the first claim or enable. It is handed this
 * service on every call so it can tell callers apart, and it is deregistered and dropped on close.
 * Events go through the EventQueueManager and event source captured at open, so open must come
 * before any event is posted. Transaction calls always fail with JPOS_E_ILLEGAL.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.HardTotalsServiceImp;
import com.ibm.jpos.services.HardTotalsServiceState;
import com.ibm.jpos.util.JposEventContainer;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

public class OS4690HardTotalsServiceImp extends OS4690DeviceServiceImp implements HardTotalsServiceImp {
    
    /**
     * Reported as the CapErrorDetection capability; the constructor writes it into the shared
     * service state.
     */
    private final static boolean CAP_ERROR_DETECTION = true;
    
    private DeviceServiceAbstraction m_htServiceAbstraction;
    private HardTotalsServiceState m_htState;
    /**
     * Set on the first claim or enable and cleared on close; every file operation below
     * dereferences it, so those calls need a prior claim or enable.
     */
    private HardTotalsManager m_manager;
    private EventQueueManager m_eventQueueManager;
    private Object m_eventSource;

    /**
     * Size of the VPD block moved by directIO; the caller's int array must hold at least this many
     * entries, or the call fails before any command is built.
     */
    public static final int USB_VPD_LENGTH = 128;

    protected OS4690HardTotalsServiceImp(DeviceServiceAbstraction htServiceAbstraction) throws JposException {
        super(htServiceAbstraction);     

        m_htState = (HardTotalsServiceState)htServiceAbstraction.getDeviceServiceState();
        m_htState.setCapErrorDetection(CAP_ERROR_DETECTION);
        m_htServiceAbstraction = htServiceAbstraction;
    }

    protected final String getOS4690DeviceClass() {
        return "PosNvram";
    }

    public HardTotalsServiceState getServiceState() {
        return m_htState;
    }
    
  	public Object getEventSource(){
  		return m_eventSource;
  	}
  	public void postEvent(JposEvent je){
  		m_eventQueueManager.postEvent(je);
  	}
  	public void postEvent(JposEventContainer jec){
  		this.m_eventQueueManager.postEvent(jec);
  	}

    public boolean isShareable(){
    	return true;
    }
    
    /**
     * Ignores fileID and fileInfo and asks the manager whether another service holds this
     * service's files.
     */
    public boolean fileClaimedByOther(int fileID, String fileInfo){
        return m_manager.fileClaimedByOther(this);
    }
    
  	/**
  	 * Once a manager exists, the claim is arbitrated by it; only a claim made before registration
  	 * goes to the base class, and the service then registers to get its manager.
  	 */
  	public void claim(int timeout) throws JposException {
        if(m_manager != null){
            m_manager.claim(this, timeout);
        }
        else{
            super.claim(timeout);
        }
      if(m_manager == null){
          m_manager = HardTotalsManager.register(this);
      }
      
    }
  	/**
  	 * Lets the manager run the base-class claim for this service, since claim itself routes to the
  	 * manager once one is set.
  	 */
  	protected void super_Claim(int timout)throws JposException {
  	    super.claim(timout); 
  	}
  	
  	public void setDeviceEnabled(boolean enable) throws JposException
    {
  		super.setDeviceEnabled(enable);
        // Enabling also registers when no manager is set yet, so the file calls have a manager to
        // use.
        if(enable && m_manager == null){
            m_manager = HardTotalsManager.register(this);
        }
    }
  	
  	public void open(String logicalName, EventCallbacks setupInfo) throws JposException
    {
  		super.open(logicalName, setupInfo);
  		// Captured here for postEvent and getEventSource; both fields stay null until open has
  		// run.
  		m_eventQueueManager = m_htServiceAbstraction.getEventQueueManager();
  		m_eventSource = setupInfo.getEventSource();
    }      
  	public void close() throws JposException
    {
  		super.close();
        // Deregisters only after the base close returns; if super.close throws, the registration
        // stays in place.
        if(m_manager != null){
            HardTotalsManager.deregister(this);
            m_manager = null;
        }
    }
  	public void release() throws JposException {
  	    super.release();

        // The manager is told after the base release, and the registration itself is kept until
        // close.
        if(m_manager != null){
            m_manager.release(this);
        }
    }

  	public void checkHealth(int level) throws JposException
    {
        super.checkHealth(level);
    }  
  	
    /********************************************
     * Direct I/O
     ********************************************/

    public void directIO(int command, int[] data, Object object) throws JposException {
        // Command 0 reads and 1 writes the VPD block; object is not used, and any other command
        // fails with JPOS_E_ILLEGAL.
        switch(command){
            case 0:	// read USB VPD
                readUSBVPD(data, object);
                return;
            case 1:	// write USB VPD
                writeUSBVPD(data, object);
                return;
        }
        throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    private void readUSBVPD(int[] data, Object object) throws JposException {
        if(data == null || data.length < USB_VPD_LENGTH){
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "directIO.data parameter is null or not big enough");
        }
        DevCmd o = new DevCmd();
        initDC(o);
        o.cmdInProg = true;
        o.cmd = 0;	// read
        // The block is always 128 bytes, however long data is.
        o.readBuf = new byte[USB_VPD_LENGTH];
        o.readBufSiz = USB_VPD_LENGTH;
        sendCommand(o);
        // Copies each byte once sendCommand returns; bytes are signed, so 0xFF arrives in data as
        // -1 while 0x7F arrives as 127.
        for(int i = 0; i< o.readBuf.length; i++){
            data[i] = o.readBuf[i];
        }
    }

    private void writeUSBVPD(int[] data, Object object) throws JposException {
        if(data == null || data.length < USB_VPD_LENGTH){
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "directIO.data parameter is null or not big enough");
        }
        byte[] writeBuf = new byte[USB_VPD_LENGTH];
        // Keeps only the low eight bits of each of the first 128 ints: 0x1FF and -1 both become
        // 0xFF, and 0x41 stays 0x41.
        for(int i = 0; i< writeBuf.length; i++){
            writeBuf[i] = (byte)(0xFF & data[i]);
        }
        DevCmd o = new DevCmd();
        initDC(o);
        o.cmdInProg = true;
        // Replaces the one-byte writeBuf that initDC put in place, so initDC must run before this
        // assignment.
        o.writeBuf = writeBuf;
        o.writeBufSiz = USB_VPD_LENGTH;
        sendCommand(o);
    }
  	
    /**
     * Fills the fields every DevCmd from this service shares: device info, event queue, service
     * abstraction, and fixed get and set tables with small default buffers.
     */
    void initDC(DevCmd out){
		out.devInfo = super.getDeviceInfo();
		out.serviceEventQueueManager = this.m_eventQueueManager;
		out.serviceAbstraction = m_htServiceAbstraction;
		
		out.getTable = -125;
		out.getBuf = new byte[8];
		out.getBufSiz = 8;
		
		out.setTable = -125;
		out.writeBuf = new byte[1];
		out.writeBufSiz = 1;
    }
    
    // transactions are not supported
    public void beginTrans() throws JposException { throw new JposException(JposConst.JPOS_E_ILLEGAL); }
     public void claimFile(int fileID, int timeout) throws JposException {
        this.m_manager.claimFile(this, fileID, timeout);
    }
     public void commitTrans() throws JposException { throw new JposException(JposConst.JPOS_E_ILLEGAL); }
    public void create(String fileInfo, int[] fileID, int totalSize, boolean initialize) throws JposException {
        this.m_manager.create(this, fileInfo, fileID, totalSize, initialize);
    }
    public void delete(String fileInfo) throws JposException {
        this.m_manager.delete(this, fileInfo);
    }
    public void find(String fileInfo, int[] fileID, int[] totalSize) throws JposException {
        this.m_manager.find(this, fileInfo, fileID, totalSize);
    }
    public void findByIndex(int index, String[] fileInfo) throws JposException {
        this.m_manager.findByIndex(this, index, fileInfo);
    }
    public void read(int fileID, byte[] buffer, int offset, int num) throws JposException {
        this.m_manager.read(this, fileID, buffer, offset, num);
    }
    public void recalculateValidationData(int fileID) throws JposException {
        this.m_manager.recalculateValidationData(this, fileID);
    }
    public void releaseFile(int fileID) throws JposException {
        this.m_manager.releaseFile(this, fileID);
    }
    public void rename(int fileID, String newFileInfo) throws JposException {
        this.m_manager.rename(this, fileID, newFileInfo);
    }
    public void rollback() throws JposException { throw new JposException(JposConst.JPOS_E_ILLEGAL); }
    public void setAll(int fileID, byte filler) throws JposException {
        this.m_manager.setAll(this, fileID, filler);
    }
    public void validateData(int fileID) throws JposException {
        this.m_manager.validateData(this, fileID);
    }
    public void write(int fileID, byte[] buffer, int offset, int num) throws JposException {
        this.m_manager.write(this, fileID, buffer, offset, num);
    }
    public void setTotalsSize() throws JposException {}
    public void getPersistentFile() {}

    private static boolean debug = false;
	/**
	 * Prints only when debug is true; with pause also true, it then blocks until a byte can be
	 * read from standard input.
	 */
	static void debugMsg(String method, String msg){
		if(debug){
			System.out.println("OS4690HardTotalsServiceImp:"+method+ " "+msg );
			if(pause){
				try{
					System.in.read();
				}
				catch(Exception e){ }	    		
			}
		}
	}
	private static boolean pause = true;
	
}
