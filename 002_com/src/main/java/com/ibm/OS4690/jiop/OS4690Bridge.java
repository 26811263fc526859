/*
 * Carries IOP handler calls into a JIOPBackEnd: table loading, reading and writing the input
 * sequence, locking and unlocking with priority, keyboard data, and scanner direct I/O. After open
 * it also receives the formatter's data-available events and signals the OS accessor. The unlock
 * variants and write refuse to run until an input state table is loaded, shown by a non-null table
 * processor; otherwise they throw IOPHandlerException with the not-loaded code. Changes to the
 * queue lock and to the table processor state are made while holding the back end's
 * dispatch-thread lock.
 */
package com.ibm.OS4690.jiop;

import com.ibm.OS4690.ExtendedIOPHandlerScannerDirectIO;
import com.ibm.OS4690.IOPHandlerException;
import com.ibm.jpos.services.OS4690.ReturnBuffer;

import java.util.Enumeration;

/** Communication from the TUL to the JIOP back end */
final class OS4690Bridge implements ExtendedIOPHandlerScannerDirectIO, IOPDataAvailableListener {
	/**
	 * These are bits of the flags byte in the three-argument unlock. For example, 0x26 requests
	 * priority, purge and no input field initialization.
	 */
	public static final byte PRIORITY = 0x02;
	public static final byte PURGE_INPUT = 0x04;
	public static final byte KEEP_INPSEQ_BUFFER = 0x10;
	public static final byte NO_INPUT_FIELD_INIT = 0x20;
	/**
	 * Direct I/O command codes accepted by scannerDirectIO.
	 */
	public static final int PIS_SCANACCESS_c = 0x81;
	public static final int PIS_DEVADDR_c = 0x54;
	/**
	 * Return codes given when the scanner for a direct I/O unit is not attached.
	 */
	public static final int UNIT0_OPEN_FAILED = -5;
	public static final int UNIT1_OPEN_FAILED = -6;
	private JIOPBackEnd jiop;
	
	public OS4690Bridge(JIOPBackEnd jiop) {
		this.jiop = jiop;
	}

	/**
	 * The listener is registered only after jiop.open returns normally; if open throws, no
	 * data-available calls reach this bridge.
	 */
	public void open() throws IOPHandlerException{
		jiop.debug.println("Bridge - open");
		jiop.open();
		jiop.getInputSequenceFormatter().addIOPDataAvailableListener(this);
	}

	public void close() {
		jiop.debug.println("Bridge - close");
		jiop.shutDown();
	}

	/**
	 * Only logs; the buffer count and size are ignored.
	 */
	public void configureBuffers(short numRawBuffers, int rawBufferSize){
		jiop.debug.println("Bridge - configureBuffers");
	}
	
	public void loadInputStateTable(byte[] filename)throws IOPHandlerException{
		jiop.assert_.assert__4(filename);
		jiop.debug.println("Bridge - load IST");
		// new String(byte[]) decodes the name with the platform default charset.
		jiop.loadInputStateTable(new String(filename));
	}
	
	public void loadFormatTable(byte[] filename)throws IOPHandlerException{
		jiop.assert_.assert__4(filename);
		jiop.debug.println("Bridge - load FT");
		jiop.loadLabelFormatTable(new String(filename));
	}
	
	public void loadModuloTable(byte[] filename)throws IOPHandlerException{
		jiop.assert_.assert__4(filename);
		jiop.debug.println("Bridge - load MCT");
		jiop.loadModuloCheckTable(new String(filename));
	}
	
	public void lockDevice(boolean lock){
		jiop.debug.println("Bridge - lockDevice");
		// The change is serialized with other code that synchronizes on the same lock object.
		synchronized (jiop.getDispatchThreadLock()) {
			jiop.getInputQueue().lockDevice(lock);
		}
	}
	
	public int read(byte[] returnBuffer)throws IOPHandlerException{
		jiop.assert_.assert__4(returnBuffer);
		jiop.debug.println("Bridge - read");
		return jiop.getInputSequenceFormatter().read(returnBuffer);			
	}

	public boolean isIOPDataAvailable() {
		return jiop.getInputSequenceFormatter().isDataAvailable();
	}
	
	/**
	 * Forwards only a signal; the data itself is obtained through read.
	 */
	public void iopDataAvailable(IOPDataAvailableEvent event) {
		jiop.debug.println("Informing device manager data is available");
		jiop.getOS4690Accessor().signalIOPDataAvailable();
	}
	
	public void unlock()throws IOPHandlerException{
		jiop.debug.println("Bridge: unlock()");
		if(jiop.getTableProcessor() == null){
			jiop.debug.println("Throwing IOP exception: IST not loaded");
			IOPHandlerException ioe=new IOPHandlerException();
			ioe.setInputStateTableNotLoadedRC();
			throw ioe;
		}
		synchronized (jiop.getDispatchThreadLock()) {
			jiop.getInputQueue().setLocked(false);
		}
	}
		
	/**
	 * Delegates with priority false while already holding the lock; the nested synchronized block
	 * reenters the same monitor, and the not-loaded check runs again.
	 */
	public void unlock(short state)throws IOPHandlerException{
		jiop.debug.println("Bridge: unlock, state:)" + state);
		if(jiop.getTableProcessor() == null){
			jiop.debug.println("Throwing IOP exception: IST not loaded");
			IOPHandlerException ioe=new IOPHandlerException();
			ioe.setInputStateTableNotLoadedRC();
			throw ioe;
		}
		synchronized (jiop.getDispatchThreadLock()) {
			unlock(state, false);
		}
	}
	
	public void unlock(short state, boolean priority)throws IOPHandlerException {
		jiop.debug.println("Bridge Unlockdev, priority:" + priority);
		if(jiop.getTableProcessor() == null){
			jiop.debug.println("Throwing IOP exception: IST not loaded");
			IOPHandlerException ioe=new IOPHandlerException();
			ioe.setInputStateTableNotLoadedRC();
			throw ioe;
		}
		// Priority mode and the state change are made in one lock hold, so other code synchronized
		// on this lock sees them together.
		synchronized (jiop.getDispatchThreadLock()) {
			jiop.setPriorityMode(priority);
			jiop.getTableProcessor().unlockdev(state);
		}
	}

	public boolean isDeviceLocked(){
		return jiop.getInputQueue().isLocked();
	}
	
	public boolean isDeviceInPriorityMode(){
		return jiop.isPriorityMode();
	}
	
	public boolean isDevicePurged() {
		return jiop.getInputQueue().isPurged();
	}
	
	public short getLastStateRead(){
		return (short)jiop.getTableProcessor().getCurrentStateId();
	}
	
	public void setKeyBoardData(String filename,short offset){
		jiop.debug.println("keyboard data: filename: " + filename + ", index: " + offset);
		jiop.getKeyboardControl().setKeyBoardData(filename, offset);
	}
    
	/**{@inheritDoc}*/
	public int write(byte[] data) throws IOPHandlerException {
		int rc=0;
		jiop.debug.println("Bridge - write");
		if(jiop.getTableProcessor() == null){
			jiop.debug.println("Throwing IOP exception: IST not loaded");
			jiop.trace.dump(this, "ERROR: Write Attempted before state table loaded ");
			IOPHandlerException ioe=new IOPHandlerException();
			ioe.setInputStateTableNotLoadedRC();
			throw ioe;
		}
	    // The queue is unlocked first. Then the whole input sequence is replaced by data, and
	    // updateInputSequence supplies the return value.
	    lockDevice(false);
		jiop.getInputSequenceFormatter().clearInputSequence();
		rc=jiop.getInputSequenceFormatter().updateInputSequence(data);
		jiop.debug.println("Leaving Bridge - write");
		return rc;
	}
    
	/**{@inheritDoc}*/
	public void unlock(short stateId, byte tabsToNextInputField, byte setDependentFlags) throws IOPHandlerException {
		jiop.debug.println("Bridge - unlock state:" + stateId + "tabOrder: " + tabsToNextInputField + "byteFF " + setDependentFlags );
		if(jiop.getTableProcessor() == null){
			jiop.debug.println("Throwing IOP exception: IST not loaded");
			IOPHandlerException ioe=new IOPHandlerException();
			ioe.setInputStateTableNotLoadedRC();
			throw ioe;
		}
		// Valid states run from 1 to the number of states.
		if(stateId<1 || stateId >jiop.getTableProcessor().getNumberOfStates()){
			jiop.debug.println("Throwing IOP exception in PUTLONG: invalid state " + stateId);
			jiop.trace.dump(this, "ERROR: Invalid State In PUTLONG request " + stateId );
			IOPHandlerException ioe=new IOPHandlerException();
			ioe.setStateNotValidRC();
			throw ioe;
		}
		// Priority is taken from bit 0x02 and passed to the formatter before any purge or field
		// update.
		boolean priority = false;
		if((setDependentFlags & PRIORITY)==PRIORITY){
			priority = true;
		}
		jiop.getInputSequenceFormatter().setPriorityModeForPUTLONG(priority);
		// Purging drops both the pending input sequence and the queued input before the field
		// events are rewritten.
		if((setDependentFlags & PURGE_INPUT)==PURGE_INPUT) {
			jiop.getInputSequenceFormatter().clearInputSequence(true);
		    jiop.getInputQueue().purge();
		}
		// Field updates run before unlockdev. If an event lacks a function code, the exception
		// ends the request before the state changes.
		updateFieldDataUpdatedEventsForPUTLONG(stateId, tabsToNextInputField, setDependentFlags); 
        synchronized (jiop.getDispatchThreadLock()) {
        	jiop.getTableProcessor().unlockdev(stateId, tabsToNextInputField, setDependentFlags);
        }
        jiop.debug.println("Leaving Bridge - setStatus");
    }
    
    /**{@inheritDoc}*/
	public int getStatus() {
		// Status is not tracked; every call returns -1.
		return -1;
    }

	/**
	 * Stamps each pending field-data event with the requested state and with the no-init flag from
	 * bit 0x20, then writes the event's updated data into its input field. If a later event has no
	 * function code, the earlier events keep their changes when the exception is thrown.
	 */
	void updateFieldDataUpdatedEventsForPUTLONG(short stateId, byte offset, byte byteFF) throws IOPHandlerException {
		Enumeration events = jiop.getInputSequenceFormatter().getFieldDataUpdatedEvents().elements();
		jiop.debug.println("updateFieldDataUpdatedEventsForPUTLONG :" + stateId);
		for (FieldDataUpdatedEvent event;events.hasMoreElements();){
			event = (FieldDataUpdatedEvent)events.nextElement();
			event.setStateId(stateId);
			event.setDoNotInitializeScreenData((byteFF & NO_INPUT_FIELD_INIT) == NO_INPUT_FIELD_INIT);
			FunctionCode functionCode=event.getFunctionCode();
			if(functionCode==null){
				jiop.debug.println("Throwing IOP exception in PUTLONG: invalid state:" + stateId);
				jiop.trace.dump(this, "ERROR: Invalid State In PUTLONG request " + stateId );
				IOPHandlerException ioe=new IOPHandlerException();
				ioe.setStateNotValidRC();
				throw ioe;
			}
			functionCode.getInputField().setData(event.getUpdatedData(), false, 4);
		}
	}
	
	/**{@inheritDoc}*/
	public void scannerDirectIO(int command, int[] data, ReturnBuffer rb, short unit) throws IOPHandlerException {
		IOPHandlerException ioe;
		
		// A four-byte reply; for the address command, only the last two bytes carry the answer for
		// the unit.
		byte returnBuff[] = new byte[4];
		returnBuff[0] = (byte) 2; 
		returnBuff[1] = (byte) 0; 
		
		switch(command) {
		// Each unit branch returns or throws, so no break is needed. Unit 0 uses the first scanner
		// control and unit 1 the second. An unattached scanner is answered with 0xff in both bytes
		// and return code 0, and any other unit number throws.
		case PIS_DEVADDR_c:
			if (unit == 0) {
				if (jiop.getScannerControl1().isScannerAttached()) {
					returnBuff[2] = (byte) 0;
					returnBuff[3] = (byte)(0x4b);
				}else {
					returnBuff[2] = (byte) 0xff;
					returnBuff[3] = (byte) 0xff;
				}
				rb.setReturnBuff(returnBuff);
				rb.setReturnCode(0);
				return;
			}else if (unit == 1) {
				if (jiop.getScannerControl2().isScannerAttached()) {
					returnBuff[2] = (byte) 1;
					returnBuff[3] = (byte)(0x4a);
				}else {
					returnBuff[2] = (byte) 0xff;
					returnBuff[3] = (byte) 0xff;
				}
				rb.setReturnBuff(returnBuff);
				rb.setReturnCode(0);
				return;
			}else {
				IOPHandlerException rc= new IOPHandlerException();
				rc.setDirectIOUnitNumNotValidRC();
				throw rc;
			}
		case PIS_SCANACCESS_c:
			// Both the command data and the return buffer must be present before any scanner is
			// used.
			if( (data == null)) { 
				/* error return -- a null int array */
				ioe = new IOPHandlerException();
				ioe.setWriteBufferNotValidRC();
				throw ioe;
			}
			if (rb == null) {
				/* error return -- a null readretbuffer */
				ioe = new IOPHandlerException();
				ioe.setWriteBufferNotValidRC();
				throw ioe;
			}
			try {
				// Unlike the address command, this command sends every unit other than 0 to the
				// second scanner. An unattached scanner is reported through the return buffer,
				// with its first two bytes zeroed and a negative code, not by an exception.
				if (unit == 0) {
					if (jiop.getScannerControl1().isScannerAttached()) {
						jiop.getScannerControl1().sendDirectIO(command, data, rb);
					}else {
						/* error return -- scanner not attached */
						returnBuff[0] = (byte)(0);
						returnBuff[1] = (byte)(0);
						rb.setReturnBuff(returnBuff);
						rb.setReturnCode(UNIT0_OPEN_FAILED);
					}
				}else {
					if (jiop.getScannerControl2().isScannerAttached()) {
						jiop.getScannerControl2().sendDirectIO(command, data, rb);
					}else {
						/* error return -- scanner not attached */
						returnBuff[0] = (byte)(0);
						returnBuff[1] = (byte)(0);
						rb.setReturnBuff(returnBuff);
						rb.setReturnCode(UNIT1_OPEN_FAILED);
					}
				}
			}catch (Exception Ex) {
				ioe = new IOPHandlerException();
				ioe.setWriteBufferNotValidRC();
				throw ioe;
			}
			if (rb == null) {
				/* error return -- a null readretbuffer */
				ioe = new IOPHandlerException();
				ioe.setWriteBufferNotValidRC();
				throw ioe;
			}
			return;
		// Commands other than the two codes above are rejected.
		default:
			/* error return -- invalid directIO command */
			ioe = new IOPHandlerException();
			ioe.setDirectIOCommandNotValidRC();
			throw ioe;
		}
	}
}
