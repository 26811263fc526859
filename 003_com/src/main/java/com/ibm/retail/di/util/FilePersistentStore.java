package com.ibm.retail.di.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a file-based implementation of PersistentStore.
 *
 */
public abstract class FilePersistentStore extends PersistentStore
{
	static String COPYRIGHT =
		"\n\n(C) Copyright IBM Corp. 2002.\n\n";

	// Commons logging
	static Log logger = LogFactory.getLog(FilePersistentStore.class);

	private File file;
	private byte[] content;
	/**
	 * NO_CONTENT (-1) in the phase field means that no phase has been cached yet.
	 */
	private int phase;
	
	/** Max size that the storage can handle */
	public static final int MAXIMUM_CONTENT_SIZE = 100*1024*1000;
	
	protected static final int NO_CONTENT = -1;
	
	/**
	 * Instantiates a new FilePersistentStore.
	 */
	public FilePersistentStore(File aFile) {
		this.file = aFile;
		// The cache is empty at first, so the first getPhase reads the phase from the file.
		this.phase = NO_CONTENT;
	}

	/**
	 * Returns the underlying file for the store.
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Returns the content of the store.
	 *
	 * @return an array of bytes
	 * @throws PersistentStoreException
	 */
	public byte[] getContent() throws PersistentStoreException {
		// Existence depends only on whether the file exists, so a store that was deleted from
		// outside fails here even when content is cached.
		if (!hasContent()) {
			throw new PersistentStoreException("Cannot retrieve content: persistent store does not exist");
		} else {
			//Try retrieving the bytes; if this operation fails, this may indicate
			//that our file's contents are not readable for some reason:
			if (content == null) {
				try {
					content = retrieveContent();
				} catch (Exception e) {
					throw new PersistentStoreException("Failed to retrieve content", e);
				}
			}
			return content;
		}
	}

	/**
	 * Indicates whether this persistent store exists (that is,
	 * stores its content).
	 *
	 * @return boolean
	 * @throws PersistentStoreException
	 */
	public boolean hasContent() throws PersistentStoreException {
		return (file.exists());
	}

	/**
	 * Returns the phase of this persistent store.
	 *
	 * @return integer
	 * @throws PersistentStoreException
	 */
	public int getPhase() throws PersistentStoreException {
		if (!hasContent()) {
			throw new PersistentStoreException("Cannot retrieve content: persistent store does not exist");
		} else {
			//If we already have the phase, we don't need the file:
			if (phase == NO_CONTENT) {
				//Try retrieving the phase; if this operation fails, this may indicate
				//that our file's contents are corrupted for some reason:
				try {
					phase = retrievePhase();
				} catch (Exception e) {
					throw new PersistentStoreException("Failed to retrieve phase", e);
				}
			}
			return phase;
		}
	}

	/**
	 * Sets the phase of this persistent store.
	 *
	 * @param newPhase
	 * @throws PersistentStoreException
	 */
	public void setPhase(int newPhase) throws PersistentStoreException {
		try {
			storePhase(newPhase);
		} catch (Exception e) {
			throw new PersistentStoreException("Failed to store phase", e);
		}
		// The cache is updated only after the store and sync have succeeded, so a failure leaves
		// the earlier cached value in place.
		sync();
		this.phase = newPhase;
	}

	/**
	 * Stores newContent in this persistent store.
	 *
	 * @param newContent
	 * @throws PersistentStoreException
	 */
	public void setContent(byte[] newContent) throws PersistentStoreException {
		// Make sure the content does not exceed the maximum content size
		checkContentSize(newContent, getMaximumContentSize());
		try {
			storeContent(newContent);
		} catch (Exception e) {
			throw new PersistentStoreException("Failed to store content", e);
		}
		sync();
		this.content = newContent;
	}
	
	
	/**
	 * Stores a new phase and content in this persistent store.
	 *
	 * @param aPhase
	 * @param theContent
	 * @throws Exception
	 */
	protected abstract void store(int aPhase, byte[] theContent) throws Exception;	

	
	/**
	 * Sets the phase and content of this persistent store.
	 *
	 * @param aPhase
	 * @param theContent
	 * @throws PersistentStoreException
	 */
	public void set(int aPhase, byte[] theContent) throws PersistentStoreException {
		try {
			// Phase and content are written in a single call, unlike setPhase followed by
			// setContent, and the content size is not checked on this path.
			store(aPhase, theContent);
		} catch (Exception e) {
			throw new PersistentStoreException("Failed to store phase and content", e);
		}
		sync();
		this.phase = aPhase;
		this.content = theContent;
	}

	/**
	 * Flushes all pending writes to disk.
	 *
	 * @throws PersistentStoreException
	 */
	protected abstract void sync() throws PersistentStoreException;

	/**
	 * Stores newContent as this persistent store's content.
	 *
	 * @param newContent
	 * @throws Exception
	 */
	protected abstract void storeContent(byte[] newContent) throws Exception;

	/**
	 * Stores this phase as this persistent store's phase.
	 *
	 * @param newPhase
	 * @throws Exception
	 */
	protected abstract void storePhase(int newPhase) throws Exception;

	/**
	 * Retrieves this persistent store's phase.
	 *
	 * @return int
	 * @throws Exception
	 */
	protected abstract int retrievePhase() throws Exception;

	/**
	 * Retrieves this persistent store's content.
	 *
	 * @return byte[]
	 * @throws Exception
	 */
	protected abstract byte[] retrieveContent() throws Exception;


	/**
	 * Returns the maximum number of bytes allowed in the content
	 * of the store.
	 * 
	 * @return The maximum content size for a message
	 */
	public int getMaximumContentSize() {
		// Subclasses may override this to change the limit that setContent enforces.
		return FilePersistentStore.MAXIMUM_CONTENT_SIZE;
	}

	/**
	 * Throws a PersistentStoreException if theProposedSize exceeds the
	 * allowable content size, as specified by getMaximumContentSize().
	 *
	 * @param theProposedSize
	 * @throws PersistentStoreException if theProposedSize exceeds the max size
	 */
	protected void checkContentSize(int theProposedSize) throws PersistentStoreException {
		checkContentSize(theProposedSize, getMaximumContentSize());
	}

	/**
	 * Throws a PersistentStoreException if theProposedSize exceeds theMaximumSize.
	 *
	 * @param theProposedSize
	 * @param theMaximumSize
	 * @throws PersistentStoreException if theProposedSize exceeds the max size
	 */
	protected void checkContentSize(int theProposedSize, int theMaximumSize) throws PersistentStoreException {
		// A size exactly equal to the maximum is allowed.
		if (theProposedSize > theMaximumSize) {
			throw new PersistentStoreException(
				"Cannot set or retrieve persistent content: maximum size exceeded ["
					+ theProposedSize
					+ " requested; "
					+ theMaximumSize
					+ " allowed]");
		}
	}

	/**
	 * Throws a PersistentStoreException if theContent exceeds theMaximumSize.
	 *
	 * @param theContent
	 * @param theMaximumSize
	 */
	protected void checkContentSize(byte[] theContent, int theMaximumSize) throws PersistentStoreException {
		if (theContent != null) {
			checkContentSize(theContent.length, theMaximumSize);
		}
	}

	/**
	 * Sets the phase to NO_CONTENT.
	 */
	protected void setInitialPhase() throws Exception {
		logger.debug("store: setting initial phase to null");
		// This goes through setPhase, so the value is stored and synced, and the cache is set to
		// NO_CONTENT.
		setPhase(NO_CONTENT);
	}

	/**
	 * Deletes the persistent store file.
	 */
	public void delete() throws PersistentStoreException {
		// The store is closed before the file is deleted.
		close();
		try {
			IOTools.deleteFile(this.file);
		} catch (IOException e) {
			// The IOException is not attached as the cause, so only this message is reported.
			throw new PersistentStoreException("Failed to delete file [" + this + "]");
		}
	}

	/**
	 * Returns a string representation.
	 */
	public String toString() {
		// Backslashes are turned into forward slashes, so the path reads the same on every
		// platform.
		return (
			super.toString()
				+ ", "
				+ getFile().getAbsolutePath().replace('\\', '/'));
	}
}
