/*
 * Abstract base for a disk-backed message queue: it holds the settings and status shared by every
 * implementation and declares the queue operations that subclasses must supply. Callers set the
 * record length, file size and synchronization mode through the setters, then open a file, and
 * then put, read and remove messages. Open state is inferred from whether a DiskQFileIO handle is
 * held.
 */
package com.ibm.retail.di.service.diskq;

import java.util.Vector;

public abstract class DiskQFile {
 /**
  * Defaults to true, so synchronization is assumed unless turned off with the setter.
  */
 protected boolean externalSynchronization = true;
 protected int queueRecordLength = 0;
 protected long queueFileSize = 0;
 /**
  * Low-level file handle, null while no file is held.
  */
 protected DiskQFileIO fileIO = null;
 protected boolean os4690 = false;
 /**
  * Created once per instance.
  */
 protected DiskQStatus status = new DiskQStatus();

 public DiskQFile(){
 }

 public void setExternalSynchronization(boolean externalSynchronization){
    this.externalSynchronization = externalSynchronization;
 }

 public boolean isExternalSynchronization(){
   return externalSynchronization;
 }

 public void setQueueRecordLength(int queueRecordLength){
    this.queueRecordLength = queueRecordLength;
 }

 public void setQueueFileSize(long queueFileSize){
    this.queueFileSize = queueFileSize;
 }

 /**
  * Reports open whenever fileIO is non-null.
  */
 public boolean isOpen(){
   if (fileIO == null){
    return false;
   } else {
    return true;
   }
 }

 public abstract DiskQStatus open(String filename) throws DiskQException;
 public abstract DiskQStatus getStatus() throws DiskQException;
 public abstract DiskQStatus put(byte[] message) throws DiskQException;
 public abstract boolean isMessageAvailable() throws DiskQException;
 public abstract byte[] getOldestMessage() throws DiskQException;
 public abstract DiskQStatus removeOldestMessage(byte[] message) throws DiskQException;
 public abstract byte[] getNewestMessage() throws DiskQException;
 public abstract void close() throws DiskQException;
 public abstract Vector getMultipleOldestMessages(int maxMessages) throws DiskQException;
 public abstract DiskQStatus removeMultipleOldestMessages(Vector messageVector) throws DiskQException;
}
