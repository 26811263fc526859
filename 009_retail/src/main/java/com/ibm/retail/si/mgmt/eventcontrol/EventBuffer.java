package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.management.Notification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An event buffer to hold Notifications before sending them to a
 * destination. <p>
 * 
 *  The threshold variables allow an EventBuffer to be flushed when the number
 *  of events it is holding reaches a size or the oldest event it is holding has been
 *  waiting for a particular amount of time.
 *  <p>
 *  Explicitly flushing an EventBuffer should be done carefully to ensure that
 *  the timed thresholds are reset correctly and do not cause unwanted behavior
 *  in the EventBuffer. Similarly, changes to the buffer should be synchronized
 *  correctly to ensure stability.
 *  <p>
 */
public class EventBuffer implements EventSource {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  /** the system of the agent this buffer is for */
  private String systemId = null;
  
  /** Maximum size of the buffer */
  private int sizeThreshold = 1000;
  
  /** Maximum time in ms the oldest event may exist in the buffer before it is flushed. */
  private long timeThreshold = 300000;
  
  /** The buffer used for storing events */
  private List eventBuffer = null;
  
  /**
   * The scheduler used to flush this EventBuffer timeThreshold ms after
   * the first event is added to the empty buffer.
   */
  private RMATaskScheduler timeThresholdTimer = null;
  private EventBufferTimerTask bufferTimerTask = null;
  
  /** the EventManager used to persist the connection sequence number */
  private EventManager eventMgr = null;
  
  /**
   * The sequence number used to track successfully flushed buffers.
   * This is used when the buffer is flushed to a persistent connection
   * destination. <br>
   * The buffer containing all events in the range of
   * {@link #oldestConnectionSeqNo} to {@link #oldestConnectionSeqNo} + size()  - 1
   * will be the next buffer flushed. If this buffer is successfully flushed, then the
   * {@link #oldestConnectionSeqNo} field is incremented by the number of events in the
   * buffer that was flushed.
   */
  private long oldestConnectionSeqNo = 0l;
  
  private static Log log = LogFactory.getLog(EventBuffer.class);
  
  /**
   * Constructor for an EventBuffer.
   * This constructor should <b>NOT</b> be called except from the EventManager.
   * 
   * @param eventMgr the EventManager used for persisting data.
   * @param systemId the system which to associate this buffer with.
   * @param maxBufferSize the maximum amount of events in the buffer.
   * @param flushInterval the interval in ms before this buffer is flushed.
   */
  EventBuffer(EventManager eventMgr, String systemId,
              int maxBufferSize, long flushInterval) {
    // Delegates with a starting sequence number of 0, so the first event this buffer holds is
    // numbered 0 until a later flush advances it.
    this(eventMgr, systemId, maxBufferSize, flushInterval, 0l);
  } //end EventBuffer Constructor.
  
  /**
   * Constructor for an EventBuffer.
   * This constructor should <b>NOT</b> be called except from the EventManager.
   * 
   * @param eventMgr the EventManager used for persisting data.
   * @param systemId the system which to associate this buffer with.
   * @param maxBufferSize the maximum amount of events in the buffer.
   * @param flushInterval the interval in ms before this buffer is flushed.
   * @param nextConnectionSeqNo the sequence number of the first
   * event this buffer will contain.
   */
  EventBuffer(EventManager eventMgr, String systemId,
              int maxBufferSize, long flushInterval,
              long nextConnectionSeqNo) {
    /* Save the input parameters. */
    this.eventMgr = eventMgr;
    this.systemId = systemId;
    this.sizeThreshold = maxBufferSize;
    this.timeThreshold = flushInterval;
    // This is the number the destination receives with the next flush; a caller restoring from
    // persisted data passes the last saved value so numbering continues across restarts.
    this.oldestConnectionSeqNo = nextConnectionSeqNo;
    
    /* Create the events buffer for storing events until they are flushed to disk. */
    eventBuffer = Collections.synchronizedList(new LinkedList());    
  } //end EventBuffer Constructor
  
  /**
   * Destructor method, called by garbage collection to clean up
   * resources used by this object prior to destroying it.
   *
   * @see java.lang.Object#finalize()
   */
  protected void finalize() throws Throwable {
    // null the references.
    timeThresholdTimer = null;
  } //end finalize()


  /* *************************************************
   * Public Methods
   * *************************************************/
  
  /**
   * Adds a Notification to the list of the buffered events.
   * This list will be flushed when the timer task fires or when
   * the maxBufferSize threshold is met.
   * If the Notification is null, this method will do nothing.
   * @param newEvent an event to add to the event buffer.
   */
  public synchronized void addEvent(Notification newEvent) {
    /* bail now if we got an empty event */
    if (newEvent == null) {
      return;
    } //end if (newEvent == null)
        
    /* If there are no events in the event buffer, then schedule the
     * timer task to flush the buffer at time + timeThreshold. */
    if (eventBuffer.size() == 0) {
      // Scheduling only when the buffer goes from empty to one event makes the timer measure the
      // age of the oldest event; later additions do not push the deadline back.
      resetTimer();
    } //end if (eventBuffer.size() == 0)

    /* Add the event to the event buffer. */
    eventBuffer.add(newEvent);
    
    /* If the size reaches the threshold, flush the buffer now */
    if (eventBuffer.size() >= sizeThreshold) {
      // The flush is requested with this object's lock still held, so the EventManager runs while
      // addEvent is still in progress, and other threads calling addEvent wait until it returns.
      if (log.isInfoEnabled()) { 
        log.info("EventBuffer size threshold met, buffer size: " +
            eventBuffer.size() + " agent: " + systemId);
      } //end if (log.isInfoEnabled())
      //have the EventManager flush this buffer to disk
      thresholdMet();
    }
  } //end addEvent()
  
  /**
   * Flushes this buffer to the specified destination.
   * The specified EventTarget (destinationType) will be written the events in
   * this buffer. Flushing the buffer has the side effect of clearing all
   * events from the buffer.
   * This method **should always be used** when *explicitly* flushing an
   * EventBuffer, which *should* be done rarely. Use caution when doing this.
   * Failing to deal with ThreadPools, Timers, and TimerTasks can result in
   * resource leaks.
   * 
   * @see com.ibm.retail.si.mgmt.eventcontrol.EventSource#flush(com.ibm.retail.si.mgmt.eventcontrol.EventTarget)
   */
  public synchronized void flush(EventTarget destination) throws MgmtException {
    // A null destination fails here with a NullPointerException when debug logging is enabled,
    // before any state has changed.
    if (log.isDebugEnabled()) {
      log.debug("Flushing EventBuffer for agent: " + systemId +
                 "  destinationType: " + destination.getClass().getName());
    } //end if DEBUG
    
    /* cancel the timed event for the timer task */
    if (timeThresholdTimer != null && bufferTimerTask != null) {
      // The pending timer is cancelled even when the buffer is empty, so after any flush no timed
      // flush is outstanding until the next addEvent on an empty buffer schedules one.
      bufferTimerTask.cancel();
    } //end if !null
    
    /* don't do anything if no events in the buffer */
    if (eventBuffer.size() > 0) {
      /* Convert the buffer to an array and send the events to the destination */
      Notification[] array = (Notification[]) eventBuffer.toArray(new Notification[0]);
      // The events are handed over before the buffer is cleared; if addEvents throws, the buffer
      // and sequence number stay as they were and the same range is offered again on the next
      // flush.
      destination.addEvents(array, oldestConnectionSeqNo);
      
      /* clear the event buffer as everything has been flushed */
      eventBuffer.clear();
      
      /* Update the oldest sequence number in this buffer */
      oldestConnectionSeqNo += (long) array.length;
      
      /* Persist the current sequence number. */
      eventMgr.persistBufferSequenceNumber(systemId, oldestConnectionSeqNo);
    } else if (log.isTraceEnabled()) {
      // An empty flush does not advance or persist the sequence number.
      log.trace("No events to flush");
    } //end if size > 0
  } //end flush()
  
  /**
   * Gets the system id associated with this buffer. The events in
   * this buffer are for this system.
   * @return the system id of the associated managed agent.
   */
  public String getSystemId() {
    // Not synchronized; setSystemId is also unsynchronized, so a change made by one thread may not
    // be seen here by another.
    return systemId;
  } //end getSystemId()
  
  /** Returns the size() of the eventBuffer. */
  public synchronized int size() {
    // Synchronized on the buffer, so a caller holding the lock during a flush sees the size from
    // before or after that flush, never a partly flushed one.
    return eventBuffer.size();
  } //end size()
  
   
  /* *************************************************
   * Package-scoped Methods
   * *************************************************/
  
  /**
   * Sets the systemId this buffer is associated with.
   * A buffer should not be associated with multiple systems.
   * @param systemId the new system id to associate this buffer with
   */
  void setSystemId(String systemId) {
    //system id cannot be null
    if (systemId == null) {
      // A null id would later build the key prefix followed by "null" in EventBufferDataImpl, so
      // it is refused here.
      throw new IllegalArgumentException("System Id cannot be null");
    } //end if systemId == null
    
    this.systemId = systemId;
  } //end setSystemId()
  
  /**
   * Clears this buffer of all events.
   * This buffer cannot be recovered unless it has been persisted first.
   */
  synchronized void clear() {
    /* cancel the timed event for the timer task */
    if (timeThresholdTimer != null && bufferTimerTask != null) {
      bufferTimerTask.cancel();
    } //end if !null
    
    eventBuffer.size();
    eventBuffer.clear();
    // Numbering restarts at 0 after a clear; anything persisted earlier through the EventManager
    // is left unchanged here.
    oldestConnectionSeqNo = 0l;
  } //end clear()

  
  /* *************************************************
   * Protected Methods
   * *************************************************/
  
  /** returns the connection sequence number */
  protected long getConnectionSequenceNumber() {
    // Not synchronized, so a reader on another thread may see a value from before a flush that has
    // just completed.
    return oldestConnectionSeqNo;
  } //end getConnectionSequenceNumber()
  
  
  /* *************************************************
   * Private Methods
   * *************************************************/
  
  /**
   * Callback executed by the timer task or when the buffer size reaches
   * the size threshold.
   * This method does *not* call flush() on the buffer; it asks the
   * EventManager to flush this buffer to disk.
   */
  private synchronized void thresholdMet() {
    // Both the size path and the timer path come through here, so the EventManager decides how the
    // buffer is flushed; this method never empties the buffer itself.
    eventMgr.flushToDisk(this);
  } //end thresholdMet()
  
  /**
   * Resets the timer used for flushing the EventBuffer. If the scheduler has
   * yet to be obtained, the shared instance is fetched; otherwise the
   * pending TimerTask is cancelled. A new TimerTask is then scheduled.
   *
   */
  private void resetTimer() {
    /* Get the scheduler the first time through. */
    if (timeThresholdTimer == null) {
      // The shared scheduler is fetched lazily, so a buffer that never receives an event never
      // touches the scheduler.
      timeThresholdTimer = RMATaskScheduler.getInstance();
    } else {
      // When the scheduler is already set, a task has been created before, so bufferTimerTask is
      // not null here; cancelling it keeps two timed flushes from being pending for one buffer.
      bufferTimerTask.cancel();
    } //end if/else timeThresholdTimer == null
    
    /*
     * Create a new timer task and set it to run
     * in timeThreshold milliseconds.
     */
    bufferTimerTask = new EventBufferTimerTask(this);
    // With the default timeThreshold of 300000, an event added at time t triggers a flush request
    // at t + 300000 ms, about five minutes later.
    timeThresholdTimer.schedule(bufferTimerTask,
      new Date(System.currentTimeMillis() + timeThreshold));
  } //end resetTimer()
  
  /** returns a reference to the EventBufferTimerTask */
  protected EventBufferTimerTask getTimerTask() {
    // Returns whichever task was scheduled last; after a flush or clear that task may already be
    // cancelled.
    return bufferTimerTask;
  } //end getTimerTask()
  
  
  /* *************************************************
   * Internal classes
   * *************************************************/
  
  /**
   * Timer Task that will fire when the designated timer expires.
   * This task will notify the calling EventBuffer when the timer goes off.
   */
  protected static class EventBufferTimerTask extends RMATimerTask {
    /** the buffer that created this task */
    private EventBuffer eBuffer = null;
    
    /*
     * Accepts a reference to the EventBuffer that created
     * this task.
     */
    private EventBufferTimerTask(EventBuffer buffer) {
      // A strong reference from the scheduled task to the buffer, so the scheduler keeps the
      // buffer reachable while the task is pending.
      eBuffer = buffer;
    } //end EventBufferTimerTask(EventBuffer)
    
    /**
     * Fires when the EventBufferTimerTask's timer fires.
     * When this method is called, the oldest event in the buffer has
     * been waiting for timeThreshold ms.
     */
    public void run() {
      if (log.isInfoEnabled()) {
        // This runs on the scheduler's thread; size() takes the buffer's lock, so this log call
        // waits while an addEvent or flush is in progress.
        log.info("EventBuffer time threshold met, buffer size: " +
            eBuffer.size() + " agent: " + eBuffer.getSystemId());
      } //end if (log.isInfoEnabled())

      //have the EventManager flush this buffer to disk
      eBuffer.thresholdMet();
    } //end run()
  } //end EventBufferTimerTask
  
} //end class EventBuffer
