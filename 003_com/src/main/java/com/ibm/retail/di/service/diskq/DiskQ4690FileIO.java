package com.ibm.retail.di.service.diskq;

import com.ibm.OS4690.POSFile;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiskQ4690FileIO implements DiskQFileIO
{
	static Log logger = LogFactory.getLog(DiskQ4690FileIO.class);
	/**
	 * One handle per instance; every method but exists uses it, so open must come first.
	 */
	private com.ibm.OS4690.POSFile file = null;

	public DiskQ4690FileIO() {
	}

	// Methods are synchronized so that each seek and the read or write
	// that follows it happen together on the shared POSFile.

	// *************
	// exists
	// *************

	public synchronized boolean exists(String filename)
		throws DiskQException {
		try {
			File file = new File(filename);
			return file.exists();
		} catch (Exception exception) {
			throw new DiskQException(filename + " exists error", exception);
		}
	}

	// *************
	// open
	// *************

	// Returns true if file was created

	public synchronized boolean open(String filename, long initialSize)
		throws DiskQException {
		try {
			// A new file is created with the requested initial size.
			boolean newFile = false;
			if (exists(filename)) {
				logger.debug("diskq: opening " + filename);
		    	// Opening an existing file keeps its size; initialSize applies only on creation.
		    	file = new POSFile(new File(filename), "rw", 16);
			} else {
				logger.debug("diskq: creating " + filename);
		    	// The size is cast to int, so sizes over Integer.MAX_VALUE bytes wrap.
		    	file = new POSFile(new File(filename), "rw", 16, (int)initialSize, (short)16, (byte)2);
		    	newFile = true;
			}
			return newFile;
		} catch (Exception exception) {
			throw new DiskQException(filename + " open error", exception);
		}
	}

	// *************
	// length
	// *************

	public synchronized long length()
		throws DiskQException {
		try {
			return file.length();
		} catch (Exception exception) {
			throw new DiskQException("Length error", exception);
		}
	}

    // *************
    // write
	// *************

    // write byte[] or byte at an absolute offset using POSFile write method

    public synchronized void write(long offset, byte[] bytes)
    	throws DiskQException {
    	try {
    		seekSet(offset);
    		// Seek and write stay within one synchronized call so another thread cannot move the
    		// position in between.
    		file.write(bytes,0,256,(short)1,bytes.length);
    	} catch (Exception exception) {
    		throw new DiskQException("WriteBytes error", exception);
    	}
    }

    public synchronized void write(long offset, int theByte)
    	throws DiskQException {
    	byte[] byteArray = new byte[1];
    	byteArray[0] = (byte)theByte;
    	write(offset, byteArray);
    }

    // *************
    // read
	// *************

    // read byte[] or byte at an absolute offset using POSFile.read() method;
    // fewer bytes than requested is an error

    public synchronized byte[] read(long offset, int numBytes)
    	throws DiskQException {
    	try {
    		seekSet(offset);
    		byte[] bytes = new byte[numBytes];
    		int numBytesRead = file.read(bytes,0,256,0,numBytes);
			// A short read would otherwise return trailing zero bytes as if they were data.
			if (numBytesRead != numBytes) {
				throw new DiskQException("ReadBytes error: bytes requested = " + numBytes + ", bytes read = " + numBytesRead);
			}
    		return bytes;
    	} catch (Exception exception) {
    		// Also wraps the short-read DiskQException, so its text appears nested in this
    		// message.
    		throw new DiskQException("ReadBytes error", exception);
    	}
    }

    public synchronized byte read(long offset)
    	throws DiskQException {
    	byte[] byteArray = read(offset,1);
    	return byteArray[0];
    }

    // *************
    // lock
    // *************

    // Lock using POSFile.lock() method

    public synchronized void lock(long offset, int numBytes)
    	throws DiskQException {
    	try {
    		file.lock(1,
    				0,
    				(int)offset,
    				0,
    				numBytes);
    	} catch (Exception exception) {
    		throw new DiskQException("Lock error", exception);
    	}
    }

    // *************
    // unlock
    // *************

    // Unlock using POSFile.unlock() method

    public synchronized void unlock(long offset, int numBytes)
    	throws DiskQException {
    	try {
    		// Offsets are cast to int, as in seekSet, so positions past Integer.MAX_VALUE wrap.
    		file.unlock((int)offset,
    				0,
    				numBytes);
    	} catch (Exception exception) {
    		throw new DiskQException("Unlock error", exception);
    	}
    }

    // *************
    // flush
    // *************

    public synchronized void flush()
     	throws DiskQException {
        // Not implemented
    }

    // *************
    // close
    // *************

    public synchronized void close()
 	    throws DiskQException {
 		if (file != null) {
 		    try {
 		    	file.closeFull();
 		    	// Cleared only after a successful close, so a failed close can be retried.
 		    	file = null;
 		    } catch (Exception exception) {
 		    	throw new DiskQException("Close error", exception);
 		    }
 		}
    }

    // *************
    // private methods
    // *************

    /*
    	Seek to an absolute offset. Negative offsets are rejected.
     */
    private void seekSet(long offset) throws DiskQException {
		if (offset < 0) {
			// Any negative offset is rejected here, before the int cast in the seek.
			throw new DiskQException("SeekSet of -1 not allowed");
		}
		try {
			file.seek((int)offset);
		} catch (Exception exception) {
			throw new DiskQException("SeekSet error", exception);
		}
    }

}
