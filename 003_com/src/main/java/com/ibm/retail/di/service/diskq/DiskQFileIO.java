/*
 * Contract for byte-level access to a queue file by absolute offset, covering existence checks,
 * open, reads, writes, byte-range locks, flush and close.
 */
package com.ibm.retail.di.service.diskq;

public interface DiskQFileIO {
 abstract boolean exists(String filename) throws DiskQException;
 /**
  * In DiskQJavaFileIO the return value is true when the opened file is empty.
  */
 abstract boolean open(String filename, long initialSize) throws DiskQException;
 abstract long length() throws DiskQException;
 abstract void write(long offset, byte[] bytes) throws DiskQException;
 abstract void write(long offset, int theByte) throws DiskQException;
 abstract byte[] read(long offset, int numBytes) throws DiskQException;
 abstract byte read(long offset) throws DiskQException;
 abstract void lock(long offset, int numBytes) throws DiskQException;
 abstract void unlock(long offset, int numBytes) throws DiskQException;
 abstract void flush() throws DiskQException;
 abstract void close() throws DiskQException;
}
