package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;

/** Interface for persisting the last event sequence number of each system. */
public interface EventBufferData {
  /**
   * Implementations are keyed by system id, and each system holds at most one stored number.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  
  /**
   * Returns the persisted event sequence number for the specified system.
   *
   * @param systemId the system to get the seq no for.
   * @return the sequence number that was persisted.
   */
  public long getLastEventSequenceNumber(String systemId);

  
  /**
   * Saves the specified sequence number for the specified system.
   *
   * @param systemId the system to store the sequence number for.
   * @param connectionSeqNo the sequence number to store
   */
  public void persistLastEventSequenceNumber(String systemId,
                               long connectionSeqNo);

  
  /**
   * Removes the specified system id from the list of persisted
   * notification sequence numbers.
   * @param systemId the system to remove
   */
  public void removeLastEventSequenceNumber(String systemId);
  
  
  /** Returns an array of the systems with persisted data */
  public String[] getSystemIds();

} //end interface EventBufferData
