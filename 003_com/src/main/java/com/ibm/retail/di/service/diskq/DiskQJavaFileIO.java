/*
 * Implements DiskQFileIO on a RandomAccessFile opened read-write. Every read and write first moves
 * to an absolute offset through seekSet and then transfers bytes. All public methods are
 * synchronized on the instance, so another thread cannot move the file pointer between the seek
 * and the transfer. Failures are wrapped in DiskQException, and lock and unlock always throw.
 */
package com.ibm.retail.di.service.diskq;

import java.io.File;
import java.io.RandomAccessFile;

public class DiskQJavaFileIO implements DiskQFileIO {
 private RandomAccessFile file = null;

 public DiskQJavaFileIO() {

 }

 public synchronized boolean exists(String theFilename) throws DiskQException{
  try {
   File f = new File(theFilename);
   return f.exists();
  } catch (Exception e){
   throw new DiskQException(theFilename + " exists error", e);
  }
 }

 /**
  * Mode "rw" creates a missing file, and initialSize is not used. For example, a new or
  * zero-length file gives true, and a 512-byte file gives false.
  */
 public synchronized boolean open(String theFilename, long initialSize) throws DiskQException{
  try {
   boolean newFile = false;
   file = new RandomAccessFile(theFilename, "rw");
   if (file.length() == 0) {
    newFile = true;
   }
   return newFile;
  } catch (Exception e){
   throw new DiskQException(theFilename + " open error", e);
  }
 }

 public synchronized long length() throws DiskQException{
  try {
   return file.length();
  } catch (Exception e){
   throw new DiskQException("Length error", e);
  }
 }

 public synchronized void write(long offset, byte[] bytes) throws DiskQException{
  try {
   seekSet(offset);
   file.write(bytes);
  } catch (Exception e){
   throw new DiskQException("WriteBytes error", e);
  }
 }

 public synchronized void write(long offset, int theByte) throws DiskQException{
  try {
   seekSet(offset);
   file.writeByte(theByte);
  } catch (Exception e){
   throw new DiskQException("WriteByte error", e);
  }
 }

 /**
  * readFully throws if fewer than numBytes remain past offset, and that error reaches the caller
  * as DiskQException.
  */
 public synchronized byte[] read(long offset, int numBytes) throws DiskQException{
  try {
   seekSet(offset);
   byte [] bytes = new byte[numBytes];
   file.readFully(bytes);
   return bytes;
  } catch (Exception e){
   throw new DiskQException("ReadBytes error", e);
  }
 }

 public synchronized byte read(long offset) throws DiskQException{
  try {
   seekSet(offset);
   return file.readByte();
  } catch (Exception e){
   throw new DiskQException("ReadByte error", e);
  }
 }

 /**
  * Always throws, so byte-range locking is unavailable through this class.
  */
 public synchronized void lock(long offset, int numBytes) throws DiskQException{
  throw new DiskQException("lock:External synchronization not supported in Java file IO");
 }

 public synchronized void unlock(long offset, int numBytes) throws DiskQException{
  throw new DiskQException("unlock:External synchronization not supported in Java file IO");
 }

 /**
  * Forces the operating system's buffers for the file to the storage device, not just the
  * Java-side writes.
  */
 public synchronized void flush() throws DiskQException{
  try {
   file.getFD().sync();
  } catch (Exception e){
   throw new DiskQException("Flush error", e);
  }
 }

 /**
  * The null check makes a repeated close do nothing, and the handle is cleared only after close
  * succeeds.
  */
 public synchronized void close() throws DiskQException{
  if (file != null){
   try {
    file.close();
    file = null;
   } catch (Exception e){
    throw new DiskQException("Close error", e);
   }
  }
 }

 /**
  * Negative offsets are rejected before calling seek, with a fixed message.
  */
 private void seekSet(long offset) throws DiskQException{
  if (offset < 0){
   throw new DiskQException("SeekSet of -1 not allowed");
  } else {
   try {
    file.seek(offset);
   } catch (Exception e){
    throw new DiskQException("SeekSet error", e);
   }
  }
 }
}
