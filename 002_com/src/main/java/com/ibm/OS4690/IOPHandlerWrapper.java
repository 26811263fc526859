package com.ibm.OS4690;

/**
 * Wrapper that delegates every call to another IOPHandler.
 */
class IOPHandlerWrapper implements IOPHandler {
  
  /**
   * Every method forwards to this handler; a null handler fails on the first call and is not
   * checked.
   */
  private IOPHandler handler;
  
/**
 * Adds no behaviour of its own; subclasses can override single methods and keep the rest
 * delegated.
 */
public IOPHandlerWrapper(IOPHandler handler) {
  this.handler = handler;
}
/**
 * Exceptions from the wrapped handler pass through untouched, so callers see the same return
 * codes.
 */
public void open() throws IOPHandlerException {
	handler.open();
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#configureBuffers(short, int)
 */
public void configureBuffers(short aStateTns, int iReturnSize) {
	handler.configureBuffers(aStateTns, iReturnSize);	
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#isDevicePurged()
 */
public boolean isDevicePurged() {
	return handler.isDevicePurged();
}
public void close() {
	handler.close();
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#loadInputStateTable(byte[])
 */
public void loadInputStateTable(byte[] tablebuffer)
	throws IOPHandlerException {
		handler.loadInputStateTable(tablebuffer);
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#isDeviceLocked()
 */
public boolean isDeviceLocked() {
	return handler.isDeviceLocked();
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#isDeviceInPriorityMode()
 */
public boolean isDeviceInPriorityMode() {
	return handler.isDeviceInPriorityMode();
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#loadModuloTable(byte[])
 */
public void loadModuloTable(byte[] msgdata) throws IOPHandlerException {
		handler.loadModuloTable(msgdata);
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#getLastStateRead()
 */
public short getLastStateRead() {
	return handler.getLastStateRead();
}
public int read(byte[] buffer) throws IOPHandlerException {
	return handler.read(buffer);
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#loadFormatTable(byte[])
 */
public void loadFormatTable(byte[] tablebuffer)
	throws IOPHandlerException {
	handler.loadFormatTable(tablebuffer);
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#unlock(short)
 */
public void unlock(short state) throws IOPHandlerException {
	handler.unlock(state);
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#lockDevice(boolean)
 */
public void lockDevice(boolean priority) {
	handler.lockDevice(priority);
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#unlock()
 */
public void unlock() throws IOPHandlerException {
	handler.unlock();
}
/* (non-Javadoc)
 * @see com.ibm.OS4690.IOPHandler#unlock(short, boolean)
 */
public void unlock(short state, boolean unlockAndPriority) throws IOPHandlerException {
	// Forwards to the two-argument overload so the wrapped handler decides how priority is
	// applied.
	handler.unlock(state, unlockAndPriority);
}
/**
 * @return
 * TRUE if IO information is waiting to be passed up to the 
 * application. 
 */
public boolean isIOPDataAvailable() {
	// The parser calls this after dispatch to decide whether to send a data-available notice.
	return handler.isIOPDataAvailable();
}
public void setKeyBoardData(String keyBoardName, short modulo) {
	handler.setKeyBoardData( keyBoardName,  modulo);
}

}
