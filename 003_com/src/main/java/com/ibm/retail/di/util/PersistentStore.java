package com.ibm.retail.di.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for stores that persist a phase value and
 * a byte-array content.
 */
public abstract class PersistentStore
{
  
  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";
  static Log logger = LogFactory.getLog(PersistentStore.class);
  
  /**
   * Implementations decide what counts as content; the random-access file store also requires a
   * phase that is zero or more.
   */
  public abstract boolean hasContent()
    throws PersistentStoreException;
  
  /**
   * Releases any handles to the peristence mechanism.  After close()
   * is called, the object is no longer valid, and operating on it will
   * result in undocuemnted behavior.
   */
  public abstract void close();
  
  /**
   * Apparently deletes all the content associated with the store.  If the
   * store is file-based, then this method usually deletes the backing files;
   * however, this method is storage mechanism specific.
   */
  public abstract void delete()
    throws PersistentStoreException;
  
  
  public abstract void setContent(byte[] b)
    throws PersistentStoreException;
  
  public abstract void setPhase(int i)
    throws PersistentStoreException;
  
  
  /**
   * Sets phase and content together, so a caller needs one call to write both.
   */
  public abstract void set(int i, byte[] b)
    throws PersistentStoreException;
  
  
  public abstract byte[] getContent()
    throws PersistentStoreException;
  
  
  public abstract int getPhase()
    throws PersistentStoreException;
  
  /************************************************************************
   Convenience methods.
   ************************************************************************
   */


  /**
   * Copies everything from this store into the specified target store
   * (includes phase and content).
   *
   * @param aTargetStore the object to which to copy this store's contents
   * @throws Exception if the phase or content cannot be read or written.
   */
  public void copyTo(PersistentStore aTargetStore)
    throws Exception
  {
    // Phase is written before content, so a failure between the two leaves the target with the new
    // phase and the old content.
    aTargetStore.setPhase(getPhase());
    aTargetStore.setContent(getContent());
  }
  
  /**
   * Inverse of copyTo(): copies all information (phase and content) from
   * the specified source store into this store.
   *
   * @param aSourceStore the object from which to copy all information into
   * this store.
   * @throws Exception if the phase or content cannot be read or written.
   * @see #copyTo(PersistentStore)
   */
  public void copyFrom(PersistentStore aSourceStore)
    throws Exception
  {
    // Same order as copyTo: phase first, then content, with the same partial-update risk if the
    // content step fails.
    setPhase(aSourceStore.getPhase());
    setContent(aSourceStore.getContent());
  }
  
  
}




// END OF FILE
