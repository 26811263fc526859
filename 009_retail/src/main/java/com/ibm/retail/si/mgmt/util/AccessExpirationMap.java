package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A map wherein key/value pairs are expired from the table after a certain
 * length of time elapses between last access. So basically every time an
 * object is retrieved from the table by means of the get method the time of
 * access on the entry is reset.
 */
public class AccessExpirationMap {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private Map    map              = null;
  
  private int    cleanupFrequency = 0;
  private int    maxEntryLife     = 0;
  private RMATaskScheduler cleanupTimer     = null;
  private AccessExpirationMapCleanupTimerTask timerTask = null;
  
  private static Log log = LogFactory.getLog(AccessExpirationMap.class);
  
  /**
   * Default constructor. Entries are guaranteed to remain in the map for at
   * least 24 hours after last access.  Cleanup is performed every 60 minutes.
   */
  public AccessExpirationMap() {
    // Cleanup every 60 minutes; entries live 24*60 = 1440 minutes after last access.
    this(60, (24*60));
  }
  
  /**
   *
   * @param cleanupFrequency the frequency of cleanup in minutes
   * @param maxEntryLife the life of an entry in the map in minutes
   */
  public AccessExpirationMap(int cleanupFrequency, int maxEntryLife) {
    map              = new HashMap();
    // This order matters: setCleanupFrequency starts the timer, and its task can run before
    // maxEntryLife is set, while it is still 0.
    setCleanupFrequency(cleanupFrequency);
    setMaxEntryLife(maxEntryLife);
  }
  
  
  /**
   * The timer task keeps a reference to this map, so the scheduler may keep it reachable and this
   * finalizer may never run; the task is cancelled only if it does.
   */
  protected void finalize() throws Throwable {
    if(timerTask != null) {
      timerTask.cancel();
      if(log.isTraceEnabled()) log.trace("Cancelled cleanup timer task");
    } 
    cleanupTimer = null;
  }
  
  
  /**
   * This is used to add an entry to the table. If an entry already exists
   * then update its value and timestamp and return the old value to the
   * client, to determine whether an element was overwritten in the map.
   * 
   * @param key the key of the new value
   * @param value the value to put into the table
   * @return the previous value for the key, or null if there was none
   */
  public synchronized Object put(Object key, Object value) {
    // Null keys are rejected here, although get and containsKey accept null.
    if(key==null) throw new NullPointerException();
    Object oldVal = null;
    Entry entry = null;
    if(map.containsKey(key)) {
      entry = (Entry)map.get(key);
      oldVal = entry.value;
      if(log.isTraceEnabled()) log.trace("Map contains entry for key: " + key + " entry: " + entry);
    } else {
      entry = new Entry();
      map.put(key, entry);
      if(log.isTraceEnabled()) log.trace("Created new entry for key: " + key);
    }
    // Both new and overwritten entries get a fresh timestamp, so a put restarts the entry's life.
    entry.accessTimeStamp = System.currentTimeMillis();
    entry.value = value;
    return oldVal;
  }

  /**
   * Get an entry in the table and update its access timestamp.
   * @param key the key of the value to retrieve
   * @return null if the object does not exist in the table else returns the object 
   */
  public synchronized Object get(Object key) {
    if(key != null && map.containsKey(key)) {
      Entry entry = (Entry)map.get(key);
      entry.accessTimeStamp = System.currentTimeMillis();
      return entry.value;
    }
    return null;  
  }

  /**
   * Determines whether or not the specified key is in the map.
   * @param key
   * @return true if the key is in the map else false
   */
  public synchronized boolean containsKey(Object key) {
    // Does not refresh the access time, so checking for a key never keeps it alive.
    return(map.containsKey(key));
  }

  /**
   * This method is public to allow clients the ability to cleanup anytime,
   * the AccessExpirationMap timer task will call this method to perform cleanup
   * also.
   */
  public synchronized void cleanupExpiredEntries() {
    // The life is in minutes: e.g. 1440 minutes is 86,400,000 ms, so anything not accessed within
    // the last 24 hours is removed.
    long entryThreshold = System.currentTimeMillis()-(1000L*60*maxEntryLife);
    Iterator iter = map.entrySet().iterator();
    while(iter.hasNext()) {
      Map.Entry mapEntry = (Map.Entry)iter.next();
      Entry entry = (Entry)mapEntry.getValue();
      if(entry.accessTimeStamp < entryThreshold) {
        // Removal goes through the iterator so the HashMap is not changed underneath the loop.
        iter.remove();
        if(log.isDebugEnabled()) log.debug("Removed expired entry: ");
      }
    }
  }

  /**
   * Set (or change) the maximum entry life observed by this map.
   * 
   * @param entryLife the new life of an entry in the map specified in minutes
   */
  public synchronized void setMaxEntryLife(int entryLife) {
    if(entryLife < 1) throw new IllegalArgumentException("Invalid value: " + entryLife);
    maxEntryLife = entryLife;
  }
  
  /**
   * @return the maximum entry life observed by this map in minutes
   */
  public synchronized int getMaxEntryLife() {
    return maxEntryLife;
  }
  
  /**
   * @param newFrequency the frequency of cleanup in minutes, must be greater
   * than zero.
   */
  public synchronized void setCleanupFrequency(int newFrequency) {
    if(newFrequency<1) {
      throw new IllegalArgumentException("Invalid frequency value: " + newFrequency);
    }
    cleanupFrequency = newFrequency;
    resetTimer();    
  }
  
  /**
   * @return the frequency in which the expiration map table is cleaned up
   * specified in minutes
   */
  public synchronized int getCleanupFrequency() {
    return cleanupFrequency;  
  }
  
  /**
   * Callers must hold the map lock; on the first call there is no task yet, so only later calls
   * cancel the old one.
   */
  private void resetTimer() {
    // Check if we had been set previously
    if(cleanupTimer == null) {
      cleanupTimer = RMATaskScheduler.getInstance();
    } else {
      timerTask.cancel();
    }
    timerTask = new AccessExpirationMapCleanupTimerTask(this);
    
    // Convert the frequency minutes to milliseconds.
    long frequency = cleanupFrequency*60l*1000l; 
    cleanupTimer.schedule(timerTask, frequency, frequency);      
  }
  
  /**
   * Peeks (without altering last access TS) at the Map entry with the specified key
   * @return the entry if present in the map else null
   */
  protected Entry peekEntry(Object key) {
    // Not synchronized and leaves the timestamp unchanged, unlike get.
    return (Entry)map.get(key);
  }
  
  protected AccessExpirationMapCleanupTimerTask getTimerTask() {
    return timerTask;
  }
  
  /**
   * Timer task implementation class which will perform the cleanup of the 
   * map.
   */
  static class AccessExpirationMapCleanupTimerTask extends RMATimerTask {
  
    private AccessExpirationMap map = null;
    
    AccessExpirationMapCleanupTimerTask(AccessExpirationMap mruMap) {
      this.map = mruMap;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
      if(log.isDebugEnabled()) log.debug("Performing cleanup on AccessExpirationMap"); 
      map.cleanupExpiredEntries();
    }
    
    public boolean cancel() {
      if(log.isDebugEnabled()) log.debug("Cancelling AccessExpirationMapCleanupTimerTask");
      return super.cancel();
    }
  }
  

  static class Entry {
    long   accessTimeStamp = 0;
    Object value           = null;
    
    public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append("TS: ").append(accessTimeStamp);
      buf.append(" Value: ").append(value);
      return buf.toString();
    }
    
    /**
     * Equality includes the timestamp, so the same value accessed at different times is not equal.
     */
    public boolean equals(Object o) {
      if(o==null || !(o instanceof Entry)) return false;
      Entry other = (Entry)o;
      return (other.accessTimeStamp == accessTimeStamp &&
              (value==null? other.value==null : value.equals(other.value)));
    }

    public int hashCode() {
      String temp = "";
      temp = temp+accessTimeStamp+"-";
      temp = temp+(value==null ?"null":value)+"-";
      return temp.hashCode();
    }
  }
  
}
