/*
 * Exported over RMI on the JavaPOS application side. It turns remote event calls into jpos events
 * and fires them on the local EventCallbacks, with the event source read once at construction.
 * Direct-IO and error events are two-way: values changed by the local listeners are written back
 * through the remote event object. Files opened for remote reading are kept in a list whose index
 * is the file ID, and closed slots are reused.
 */
package com.ibm.retail.AEF.io;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;

import jpos.BaseControl;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

/**
 * Package-private, so instances come only from code in this package.
 */
class RemoteEventCallbacksImpl extends UnicastRemoteObject implements RemoteEventCallbacks {

  RemoteEventCallbacksImpl(EventCallbacks eventCallbacks) throws RemoteException {
    super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
    this.eventCallbacks = eventCallbacks;
    // The event source is captured once here; later fire methods reuse it for every event they
    // build.
    eventSource = eventCallbacks.getEventSource();
  }

  /**
   * After destroy the fire methods hit null fields, and their catch blocks silently drop those
   * events.
   */
  public void destroy() {
    try {
      eventCallbacks = null;
      eventSource = null;
    }
    // may occur due to race conditions on destruction
    catch (Exception x) { }
  }

  public void fireDataEvent(DataEventProperties dataEventProperties) throws RemoteException {
    try {
      eventCallbacks.fireDataEvent(new DataEvent(eventSource, dataEventProperties.getStatus()));
    }
    // may occur due to race conditions on destruction
    catch (Exception x) { }
  }

  public void fireDirectIOEvent(RemoteDirectIOEvent remoteDirectIOEvent) throws RemoteException {
    try {
      DirectIOEvent directIOEvent = new DirectIOEvent(eventSource,
        remoteDirectIOEvent.getEventNumber(),
        remoteDirectIOEvent.getData(),
        remoteDirectIOEvent.getObject());
      eventCallbacks.fireDirectIOEvent(directIOEvent);
      // Copies back the values the local listeners may have changed, so the caller sees them
      // through the remote event.
      remoteDirectIOEvent.setData(directIOEvent.getData());
      // A non-Serializable object fails this cast after setData has already been applied; the
      // catch below swallows that failure.
      remoteDirectIOEvent.setObject((Serializable)directIOEvent.getObject());
    }
    // may occur due to race conditions on destruction
    catch (Exception x) { }
  }

  public void fireErrorEvent(RemoteErrorEvent remoteErrorEvent) throws RemoteException {
    try {
      ErrorEvent errorEvent = new ErrorEvent(eventSource,
          remoteErrorEvent.getErrorCode(),
          remoteErrorEvent.getErrorCodeExtended(),
          remoteErrorEvent.getErrorLocus(),
          remoteErrorEvent.getErrorResponse());
      eventCallbacks.fireErrorEvent(errorEvent);
      // Only the error response is copied back; code, extended code and locus are read-only on the
      // remote event.
      remoteErrorEvent.setErrorResponse(errorEvent.getErrorResponse());
    }
    // may occur due to race conditions on destruction
    catch (Exception x) { }
  }

  public void fireOutputCompleteEvent(OutputCompleteEventProperties outputCompleteEventProperties) throws RemoteException {
    try {
      eventCallbacks.fireOutputCompleteEvent(new OutputCompleteEvent(eventSource,
          outputCompleteEventProperties.getOutputID()));
    }
    // may occur due to race conditions on destruction
    catch (Exception x) { }
  }

  public void fireStatusUpdateEvent(StatusUpdateEventProperties statusUpdateEventProperties) throws RemoteException {
    try {
      eventCallbacks.fireStatusUpdateEvent(new StatusUpdateEvent(eventSource,
          statusUpdateEventProperties.getStatus()));
    }
    // may occur due to race conditions on destruction
    catch (Exception x) { }
  }

  /**
   * Empty on purpose: a call that returns without RemoteException shows the callback is reachable.
   */
  public void ping() throws RemoteException {
  }

  public synchronized int openFileForReading(String filespec) throws RemoteException, IOException {
    return newFileInputStream(filespec);
  }

  public int available(int fileID) throws RemoteException, IOException {
    return getFileInputStream(fileID).available();
  }

  public void close(int fileID) throws RemoteException, IOException {
    closeFileInputStream(fileID);
  }

  public int read(int fileID) throws RemoteException, IOException {
    return getFileInputStream(fileID).read();
  }

  /**
   * Example: len 10 with 4 bytes left returns a 4-byte copy; at end of file read returns -1 and
   * null is returned.
   */
  public byte[] read(int fileID, int len) throws RemoteException, IOException {
    FileInputStream fileInputStream = getFileInputStream(fileID);
    byte[] b = new byte[len];
    int count = fileInputStream.read(b);
    if (count < 0)
      return null;
    if (count == b.length)
      return b;
    byte[] b2 = new byte[count];
    System.arraycopy(b, 0, b2, 0, count);
    return b2;
  }

  public void reset(int fileID) throws RemoteException, IOException {
    getFileInputStream(fileID).reset();
  }

  public long skip(int fileID, long n) throws RemoteException, IOException {
    return getFileInputStream(fileID).skip(n);
  }

  //
  // supporting methods

  private int newFileInputStream(String filespec) throws IOException {
    // create a new FileInputStream
    int fileID = 0;
    // The file is opened before the lock is taken, so a missing file throws without touching the
    // list.
    FileInputStream fileInputStream = new FileInputStream(filespec);
    // save the new FileInputStream
    synchronized (fileInputStreamList) {
      try {
        // try to store in an existing slot
        for (fileID = 0; fileInputStreamList.get(fileID) != null; ++fileID) ;
        fileInputStreamList.set(fileID, fileInputStream);
      }
      catch (IndexOutOfBoundsException ioobx) {
        // add to the end of the list
        fileInputStreamList.add(fileInputStream);
      }
    }
    // After an append, fileID equals the index the stream was added at, because the scan stopped
    // at the old size.
    return fileID;
  }

  private FileInputStream getFileInputStream(int fileID) throws IOException {
    synchronized (fileInputStreamList) {
      // An ID never issued throws IndexOutOfBoundsException; a closed ID returns null, so the
      // caller's method call throws NullPointerException.
      return (FileInputStream)fileInputStreamList.get(fileID);
    }
  }

  private void closeFileInputStream(int fileID) throws IOException {
    synchronized (fileInputStreamList) {
      ((FileInputStream)fileInputStreamList.get(fileID)).close();
      // The slot is cleared instead of removed, so other open IDs keep their positions and this
      // one can be reused.
      fileInputStreamList.set(fileID, null);
    }
  }

  //
  // constants
  //

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Corp.\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  //
  // member variables
  //

  private EventCallbacks eventCallbacks = null;
  private BaseControl eventSource = null;

  /**
   * Each index is a file ID; a null entry marks a closed slot that newFileInputStream may fill
   * again.
   */
  private ArrayList fileInputStreamList = new ArrayList();

}
