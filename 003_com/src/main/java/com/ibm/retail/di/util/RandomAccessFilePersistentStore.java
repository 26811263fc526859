package com.ibm.retail.di.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the PersistentStore abstract class which
 * uses a single local file accessed via java.io.RandomAccessFile
 * calls.
 */
public class RandomAccessFilePersistentStore extends FilePersistentStore
{

	static String COPYRIGHT = 	
    "\n\n(C) Copyright Sample Vendor 2002.\n\n";


	static Log logger =
		LogFactory.getLog(RandomAccessFilePersistentStore.class);

    /**
	 * RandomAccessFile  used to support reads and writes.
	 */
	private RandomAccessFile raf;


	/**
	 * Creates a store backed by the specified file and opens it.
	 *
	 * @param aFile the backing file
	 * @throws Exception if the file cannot be opened
	 */
	public RandomAccessFilePersistentStore(File aFile)
		throws Exception
	{
		super(aFile);

		// Opening here creates the file and writes an initial phase when the file is shorter than
		// four bytes.
		ensureOpen();
	}


	protected RandomAccessFile getRandomAccessFile()
	{
		return raf;
	}


	/**
	 * Returns true, if there is valid content for this store.
	 *
	 * Specifically, if the underlying file's length >= 4 (indicating
	 * that at least the persistent store's phase field has been set, and if
	 * the phase value itself is >= 0, indicating that it has been set to
	 * a valid value, then this method returns true; false otherwise.
     *
     * @return true when all state is present.
	 */
	public boolean hasContent()
		throws PersistentStoreException
	{
		boolean			hasContent = super.hasContent();

		if (hasContent)
		{
			try
			{
				// The phase occupies bytes 0 to 3, so a file shorter than four bytes holds no
				// phase.
				hasContent = (raf.length() >= 4);
				if (hasContent)
				{
					int phase =
						retrievePhase();

					if (phase < 0)
					{
						logger.debug("raf.store: phase is negative; not yet set");
						hasContent = false;
					}
				}
			}
			catch (Exception e)
			{
				// Failures from reading the phase are reported with this same length message.
				throw new PersistentStoreException(
					"Cannot determine length of file", e);
			}
		}

		return hasContent;
	}


	/**
	 * Retrieves the persistent store's phase field from the
	 * persistent store's associated File.  The offset
	 * for this value is at offset zero, so this method will
	 * always return the value at offset zero.
	 *
	 * @throws Exception When file cannot be successfully operated upon.
	 */
	protected int retrievePhase()
		throws Exception
	{
		ensureOpen();

    // Layout: phase int at offset 0, content length int at offset 4, content bytes from offset 8.
    raf.seek(0);

    return raf.readInt();
	}	
	


	/**
	 * Ensures that the instance-level RandomAccessFile field raf
	 * has been instantiated to support file I/O in read/write mode.
	 */
	private void ensureOpen()
		throws Exception
	{
		if (raf == null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("raf.store: opening "+
					"file ["+this+"]");
			}
			raf = new RandomAccessFile(getFile(), "rw");

			// A new or truncated file gets an initial phase so that offset 0 always holds an int.
			if (raf.length() < 4)
			{
				setInitialPhase();
			}
		}
	}
	

	/**
	 * Reads b.length bytes from the current file position into b.
	 *
	 * @param b the buffer to fill
	 * @throws PersistentStoreException if the file holds too few bytes
	 */
	private void readRafFileFully(byte[] b)
		throws Exception
	{
		long startingOffset = raf.getFilePointer();
    long availBytes     = (raf.length() - startingOffset);


	  // Checked first so that a short file fails with a clear message before any bytes are read.
	  if (availBytes < b.length)
    {
      throw new PersistentStoreException(
        "Source file is short: "+b.length+" bytes required, "+
          "but only "+availBytes+" available");
    }

    int   read = 0;
    int   len  = b.length;


    // read may return fewer bytes than requested, so the loop repeats until the buffer is full.
    while (read < len)
    {
      int thisRead = raf.read(b, read, (len - read));

      if (thisRead > 0)
      {
        read += thisRead;
      }
      else if (thisRead < 0)
      {     // shouldn't happen..
        throw new PersistentStoreException(
          "EOF reached unexpectedly "+
            "while reading "+len+" bytes "+
              "starting at offset "+startingOffset);
      } 
    }

	  if (logger.isDebugEnabled())
	  {
	  	logger.debug("raf.store: read "+b.length+" bytes");
	  }
	}
	

	/**
	 * Returns a byte array containing the data in the persistent store's
	 * associated File.
	 *
	 * @return null if the file length is less than 8.
	 * @throws Exception When file cannot be successfully operated upon.
	 */
	protected byte[] retrieveContent()
		throws Exception
	{
		ensureOpen();

		// With fewer than eight bytes the length field at offset 4 is incomplete, so this returns
		// null.
		if (raf.length() < 8)
		{	// file length is totally wrong..
			return null;
		}
    
    // check content size..
    raf.seek(4);
    int datalen =   raf.readInt();
    // Rejects a length read from the file before it is used to size the array.
    checkContentSize(datalen);

    byte[] b = new byte[datalen];

		// This relies on the file pointer being at offset 8, just after readInt.
		readRafFileFully(b);

		return b;
	}
	

	/**
	 * Writes the specified byte array to the persistent store's
	 * associated File.  The content length is stored at offset 4,
	 * and the content itself at offset 8.
	 *
	 * @param b The content to be persisted.
   * @throws Exception if storing the content fails.
	 */
	protected void storeContent(byte[] b)
		throws Exception
	{
		ensureOpen();

	  if (logger.isDebugEnabled())
	  {
	  	logger.debug("raf.store: writing "+b.length+" bytes content");
	  }

		// The length is written at offset 4 and the bytes at offset 8; a shorter write leaves old
		// trailing bytes in the file.
		raf.seek(4);

		raf.writeInt(b.length);
		raf.write(b);
	}

	/**
	 * Writes the specified integer to the persistent store's
	 * associated File.  The offset
	 * for this value is at offset zero, so this method will
	 * always store the value at offset zero.
	 *
	 * @throws Exception if the store cannot be sucessfully
	 * operated upon.
	 */
	protected void storePhase(int i)
		throws Exception
	{
		ensureOpen();

	  if (logger.isDebugEnabled())
	  {
	  	logger.debug("raf.store: writing phase: "+i);
	  }

 		raf.seek(0);
		raf.writeInt(i);

	}
	


	/**
	 * Updates phase and content at the persistent store's
	 * associated File.
	 *
	 * <p>The default implementation sets the phase in a seperate 
	 * call to storePhase().
	 *
	 * @param aPhase The phase
	 * @param theContent the content
     * @throws Exception when the phase or content cannot be stored.
	 */
	protected void store(
		int aPhase,
		byte[] theContent)
		throws Exception
	{
		ensureOpen();

		// Content is written before the phase, so an interrupted write leaves the old phase beside
		// the new content.
		storeContent(theContent);
		storePhase(aPhase);
	}
	


	/**
	 * Forces changes made to this PersistentStore to be flushed
	 * to the OS, and hence to the hardware.
	 *
	 * @throws PersistentStoreException
	 */
	protected void sync()
		throws PersistentStoreException
	{
		try
		{
			ensureOpen();

		    // Without this sync, written data may still sit in operating system buffers when the
		    // process stops.
		    raf.getFD().sync();
		}
		catch (Exception e)
		{
			throw new PersistentStoreException(
				"Cannot synchronize file with OS", e);
		}
	}
	


	
	/**
	 * Closes the associated RandomAccessFile object.
	 */
	public void close()
	{
		if (raf != null)
		{
			try
			{
				raf.close();
			}
			catch (IOException ioE)
			{
				logger.warn("Failed to close persistent store ["+this+"]");
			}
		}
	
		// Cleared even when close fails; a later call then reopens the file through ensureOpen.
		raf = null;
	}


	
}




// END OF FILE
