package com.ibm.retail.di.util;

import com.ibm.retail.RetailException;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory that creates PersistentStore instances from a store URI.
 *
 * @see com.ibm.retail.di.util.PersistentStore
 */
public class PersistentStoreFactory
{
	static String COPYRIGHT = 	
    "\n\n(C) Copyright Sample Vendor 2002.\n\n";

	static Log logger =
		LogFactory.getLog(PersistentStoreFactory.class);



	/**
	 * The key whose associated URI tells where the persistent state
	 * is kept.
	 *
	 * <p>The URI associated with this CONTEXT_PERSISTENT_STORE_URI_KEY must
	 * indicate a persistence "file" that can be opened for both read and write access.
	 *
	 * @see #CONTEXT_PERSISTENT_STORE_URI_DEFAULT
	 */
	public static final String CONTEXT_PERSISTENT_STORE_URI_KEY 
    = "state.uri";
 
	/**
	 * The key whose associated URI tells where a backup copy of the
	 * persistent state is written.
	 *
     * @see #CONTEXT_PERSISTENT_STORE_BACKUP_URI_DEFAULT
	 */
	public static final String CONTEXT_PERSISTENT_STORE_BACKUP_URI_KEY 
    = "state.backup.uri";
 

	/**
	 * The default value for CONTEXT_PERSISTENT_STORE_URI_KEY (which
	 * points to a filespec on the local filesystem.
	 *
	 * @see #CONTEXT_PERSISTENT_STORE_URI_KEY
	 * @see #CONTEXT_PERSISTENT_STORE_BACKUP_URI_DEFAULT
	 */
	public static final String CONTEXT_PERSISTENT_STORE_URI_DEFAULT = 
    "file://state.dat";


	/**
	 * The default value for CONTEXT_PERSISTENT_STORE_BACKUP_URI_KEY (which
	 * points to a filespec on the local filesystem.
	 *
	 * @see #CONTEXT_PERSISTENT_STORE_BACKUP_URI_KEY
     * @see #CONTEXT_PERSISTENT_STORE_URI_DEFAULT
	 */
	public static final String CONTEXT_PERSISTENT_STORE_BACKUP_URI_DEFAULT = 
    "file://state.bak";

	public static String getPersistentStoreURIKey()
	{	
		return CONTEXT_PERSISTENT_STORE_URI_KEY;
	}


	public static String getPersistentStoreURIDefault()
	{
		return CONTEXT_PERSISTENT_STORE_URI_DEFAULT;
	}


	public static String getPersistentStoreBackupURIDefault()
	{
		return CONTEXT_PERSISTENT_STORE_BACKUP_URI_DEFAULT;
	}


	/**
	 * Parses the specified URI and instantiates an appropriate
	 * PersistentStore: file:// yields a RandomAccessFilePersistentStore,
	 * posfile:// a MirroredFilePersistentStore.
	 *
	 * @throws RetailException if the URI scheme is not recognized or the
	 * store cannot be opened.
	 */
	public PersistentStore createPersistentStore(String aURI)
		throws RetailException
	{
		File file = null;
		PersistentStore pStore = null;

		// A null URI fails here with NullPointerException rather than RetailException.
		aURI = aURI.trim();

		// The scheme is matched case-insensitively, but the path keeps its original case.
		if (aURI.toLowerCase().startsWith("file://"))
		{
			String filepath = aURI.substring(7);

			file = new File(filepath);	

			try
			{
				pStore = new RandomAccessFilePersistentStore(file);
			}
			catch (Exception e)
			{
				throw new PersistentStoreException(
					"Failed to open persistent store", e);
			}
		}
		else if (aURI.toLowerCase().startsWith("posfile://"))
		{
			String filepath = aURI.substring(10);

			file = new File(filepath);

			try
			{
				pStore = new MirroredFilePersistentStore(file);
			}
			catch (Exception e)
			{
				throw new PersistentStoreException(
					"Failed to open persistent store", e);
			}
		}
		else
		{
			// Unknown schemes are thrown as plain RetailException, not PersistentStoreException.
			throw new RetailException(
				"Unrecognized persistent store URI: "+aURI);
		}

		// file is never null here, because each branch that reaches this point assigns it.
		if (logger.isDebugEnabled())
		{
			logger.debug("creating persistent store "+
				"["+file.getAbsolutePath()+"]");
		}	

		return pStore;
	}

	/**
	 * Returns an instance of the PersistentStoreFactory class.
	 */
	public static PersistentStoreFactory newInstance()
	{
		return new PersistentStoreFactory();
	}

}




// END OF FILE
