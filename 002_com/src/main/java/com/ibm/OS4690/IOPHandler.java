package com.ibm.OS4690;

/**
 * The service calls open before anything else. The table loaders send the input state, format and
 * modulo tables to the IOP. If no table is loaded, commands that need one fail with
 * IOP_RC_TABLE_NOT_LOADED.
 */
public interface IOPHandler {
  /**
   * Open the IOP.
   */
  public abstract void open() throws IOPHandlerException;

  /**
   * Configure IOP buffers for ATCINPUTDATA operations.
   *
   * @param bufferType       Type of buffer for read data
   * @param maxReturnedBytes Maximum number of bytes to return on any read()
   */
  public abstract void configureBuffers(short bufferType,int maxReturnedBytes);

  /**
   * Close the IOP.
   */
  public abstract void close();

  /**
   * State checks that callers use to avoid IOP_RC_INVALID_STATE, for example locking a device that
   * is already locked.
   */
  public abstract boolean isDeviceLocked();
  public abstract boolean isDeviceInPriorityMode();
  public abstract boolean isDevicePurged();
  public abstract short getLastStateRead();
  public abstract void loadInputStateTable(byte []table)throws IOPHandlerException;
  public abstract void loadFormatTable(byte []table)throws IOPHandlerException;
  public abstract void loadModuloTable(byte []table)throws IOPHandlerException;
  public abstract void lockDevice(boolean lock);
  /**
   * Fills buf and returns the number of bytes read. This is capped by the maxReturnedBytes set in
   * configureBuffers.
   */
  public abstract int  read(byte []buf) throws IOPHandlerException;
  public abstract void unlock() throws IOPHandlerException;
  /**
   * These overloads take a lock ID. The force flag decides how a lock held by another owner is
   * handled.
   */
  public abstract void unlock(short lockID) throws IOPHandlerException;
  public abstract void unlock(short lockID, boolean force) throws IOPHandlerException;
  public abstract boolean isIOPDataAvailable();
  public abstract void setKeyBoardData(String str, short statetabnum);
}
