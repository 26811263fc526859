package com.ibm.retail.di.util;

import com.ibm.retail.RetailException;

/**
 * Thrown when an operation on a PersistentStore fails.
 */
public class PersistentStoreException extends RetailException
{
  
  /**
   * Creates a new instance of PersistentStoreException.
   *
   * Simple wrapper for RetailException(String)
   * @param anExplanation non-null explanitory text.
   */
  public PersistentStoreException(String anExplanation)
  {
    // The explanation text is passed unchanged to RetailException.
    super(anExplanation);
  }
  
  /**
   * Creates a new instance of PersistentStoreException.
   *
   * Simple wrapper for RetailException(String, Throwable)
   * @param anExplanation non-null explanitory text.
   */
  public PersistentStoreException(String anExplanation, Throwable theCause)
  {
    // Keeps the underlying cause so the original failure is not lost.
    super(anExplanation, theCause);
  }
  
}




// END OF FILE
