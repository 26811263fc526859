package com.ibm.retail.di.service.policy;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements a pacing policy used to control the rate at which application
 * messages are delivered. Pacing rules control the rate of message delivery
 * according to the hour of the day.
 * <p>
 * A pacing rule implements the following rate control:
 * 
 *              (Number of Bytes Delivered) / (Number of Elapsed Seconds)
 *              --------------------------------------------------------
 *              (Delivery Rate Threshold in Bytes per Second)
 * <p>
 * The number of elapsed seconds is simply a count that is incremented every second
 * while the policy is enabled.
 * <p>
 * Each rule has a start hour when a rate becomes active and an ending hour after which
 * the rate is no longer active. The first rule that is active for the current hour supplies
 * the rate limit; if no rule is active, a default rate is used.
 * <p>
 * A pacing rule also uses the number of messages waiting in the queue to affect the limiting
 * rate. If the number of messages on the queue exceeds the rule's threshold, the limiting rate
 * is increased by the rule's queue depth adjustment (a percentage).
 * <p>
 * There are also a few statistics measured that can be used to estimate proper
 * values for the configured rates.
 */
public class DiPacingPolicyImpl implements DiPacingPolicyInterface, Runnable {

  static Log logger = LogFactory.getLog(DiPacingPolicyImpl.class);
  
  // model
  // contains all of the pacing rules for this policy instance
  protected DiPacingPolicyDefinitions[] thePacingPolicyDefinitionsArray = null;
  protected Thread theTimerThread = null;
  private boolean policyEnabled = false;
  private boolean isLoggingStatistics = false;
  private DiPacingPolicyLogger pacingStatsLogger = null;
  
  // used when no pacing rule is active for the current hour (bytes per second)
  private static final int theDefaultBytesPerSecond = 7168;
  // seconds counted by the timer thread while the policy is enabled
  private long ticks = 1;
  
  // These counters track various statistics.
  // If a counter exceeds its max value a wrap count variable
  // is incremented to assist in determining the total count.
  //
  private long theByteCounter = 0;
  private long numMsgsProcessed = 0;
  private int minMsgSize = 0;
  private int maxMsgSize = 0;
  
  private int minAdjustedMsgSize = 0;
  private int maxAdjustedMsgSize = 0;
  
  private long theStartTime = 0;  
  private long theTotalTime = 0;
  private long minArrivalTime = 0;
  private long maxArrivalTime = 0;
  private int maxDepthOfQueue = 0;
  private long depthOfQueueTotalCounter = 0;
  private long queueDepthThreshholdExceededCounter = 0;
  private int theOriginalMsgSize = 0;
  // wrapping counters
  private long queueDepthThreshholdExceededWrapCount = 0;
  private long depthOfQueueWrapCount = 0;
  private long timerTicksWrapCount = 0;
  private long byteCounterWrapCount = 0;
  private long numMsgsCounterWrapCount = 0;
  
  // end counters

  // behavior
  //
  // The constructor starts a timer thread to track seconds.
  //
  public DiPacingPolicyImpl() {
  	
    // The timer thread starts as soon as the object is built and loops until it is interrupted. It
    // only counts seconds while pacing is enabled.
    theTimerThread = new Thread(this, "PacingPolicyImpl");
    theTimerThread.setDaemon(true);
    theTimerThread.start();
  }

  // Set the pacing policy definitions.
  //
  public void configurePacingPolicy(DiPacingPolicyDefinitions[] defs) {
  	
    if (logger.isDebugEnabled()) {
      logger.debug("dq-pacing: begin configurePacingPolicy()");
      // These debug lines read defs[0]. When debug logging is on, an empty array throws here.
      logger.debug("dq-pacing: number of definitions: " + defs.length);
      logger.debug("dq-pacing: hour range [start: " + defs[0].getStartHour() + ", end: " + defs[0].getEndHour() + "]");
    }
    
    // save the state of all pacing policy definitions
    thePacingPolicyDefinitionsArray = new DiPacingPolicyDefinitions[defs.length];
    // The array is copied, so replacing entries in the caller's array later does not change the
    // active rules. The definition objects themselves are shared.
    System.arraycopy(defs, 0, thePacingPolicyDefinitionsArray, 0, defs.length);
    
    if (logger.isDebugEnabled()) {
    	StringBuffer arrayData = new StringBuffer("dq-pacing: definitions [");
    	
      for (int i = 0; i < defs.length; i++) {
      	arrayData.append(thePacingPolicyDefinitionsArray[i].toString());
      	
      	if (i + 1 < defs.length) {
      		arrayData.append(", ");
      	}
      }
      
      arrayData.append(']');
      logger.debug(arrayData);
    }
    
    if (logger.isDebugEnabled()) {
      logger.debug("dq-pacing: number of thePacingPolicyDefinitionsArray definitions: " + thePacingPolicyDefinitionsArray.length);
      logger.debug("dq-pacing: hour range [start: " + thePacingPolicyDefinitionsArray[0].getStartHour() + ", end: " + thePacingPolicyDefinitionsArray[0].getEndHour() + "]");
      logger.debug("dq-pacing: end configurePacingPolicy()");
    }
  }
  
  public void enablePacing() {
    logger.debug("dq-pacing: enablePacing()");
    
    // on enable, reset all of the counters
    resetCounters();
    policyEnabled = true;
  }
  
  public void disablePacing() {
    logger.debug("dq-pacing: disablePacing()");
    policyEnabled = false;
    // The statistics are logged when pacing is disabled, but the counters are kept until the next
    // enablePacing().
    logger.debug("dq-pacing: statistics:\n" + getPacingPolicyStats());
  }
  
  // reset all of the internal counters
  //
  protected void resetCounters() {
    // Ticks start at 1 so the first rate check never divides by zero. The first second therefore
    // allows up to one full rate limit of bytes.
    ticks = 1;
    theByteCounter = 0;
    numMsgsProcessed = 0;
    minMsgSize = 0;
    maxMsgSize = 0;
    
    minAdjustedMsgSize = 0;
    maxAdjustedMsgSize = 0;
    
    theStartTime = 0;
    theTotalTime = 0;
    minArrivalTime = 0;
    maxArrivalTime = 0;
    maxDepthOfQueue = 0;
    theOriginalMsgSize = 0;
    depthOfQueueTotalCounter = 0;
    queueDepthThreshholdExceededCounter = 0;
    // wrap counters
    queueDepthThreshholdExceededWrapCount = 0;
    depthOfQueueWrapCount = 0;
    timerTicksWrapCount = 0;
    byteCounterWrapCount = 0;
    numMsgsCounterWrapCount = 0;
  }
  
  // behavior:
  // Counts the bytes that pass through and updates the statistics. The rate limit
  // can be raised based on the number of queued messages.
  // If sending this message would exceed the rate for the period of time, evaluateRules()
  // returns false and the caller can hold back the message.
  //
  // return true if the pacing policy has not been violated
  public boolean evaluateRules(int msgSize, int numberOfQueuedMessages) {
    // measure different time periods...
    if (theStartTime == 0) {
      theStartTime = System.currentTimeMillis();
      maxDepthOfQueue = numberOfQueuedMessages;
    } else {
      long timeNow = System.currentTimeMillis();
      long elapsedTime = timeNow - theStartTime;
      theTotalTime += elapsedTime;
      theStartTime = timeNow;
      // Zero is used as the "no sample yet" marker. An interval of 0 ms therefore reseeds both the
      // minimum and the maximum on the next call.
      if (minArrivalTime == 0) {
        minArrivalTime = elapsedTime;
        maxArrivalTime = elapsedTime;
      } else {
        if (elapsedTime < minArrivalTime)
          minArrivalTime = elapsedTime;
        
        if (elapsedTime > maxArrivalTime)
          maxArrivalTime = elapsedTime;

        if (numberOfQueuedMessages > maxDepthOfQueue)
          maxDepthOfQueue = numberOfQueuedMessages;
          
        depthOfQueueTotalCounter += numberOfQueuedMessages;
        // A negative total means the running sum has overflowed. The sum is not reset, and only
        // the wrap count records the overflow.
        if (depthOfQueueTotalCounter < 0) {
        	logger.debug("dq-pacing: depthOfQueueCount counter wrapped");
        	depthOfQueueWrapCount++;
        }
      }
    }

    // The hour-of-day rate is chosen first, and the queue-depth adjustment is applied on top of
    // it. Both use the current hour at the time of the call.
    long rateLimit = getConfiguredRateLimit();
    // adjust the limit by the number of messages on the queue for this time period
    rateLimit = depthOfQueueRule(numberOfQueuedMessages, rateLimit);
    
    // test if this message will exceed the rate threshold
    boolean result = false;

    // guard against dividing by zero ticks
    if (ticks > 0) {
    	// The ticks > 0 guard ensures a message is refused rather than divided by zero if ticks
    	// were ever zero.
    	logger.debug("dq-pacing: evaluateRules() [msgSize: " + msgSize + ", ByteCounter: " + theByteCounter + ", Ticks: " + ticks + ", Depth: " + numberOfQueuedMessages + "]");
   
      // Integer division gives the average rate if this message were sent. With 10000 bytes
      // counted, a 4000 byte message and 2 ticks, the result is 14000/2 = 7000. That is within the
      // 7168 default, so the message is accepted. With 1 tick it would be 14000 and the message
      // would be refused.
      if ((msgSize + theByteCounter)/ ticks <=  rateLimit) {
        // maintain one simple counter and divide.
        theByteCounter += msgSize;
        
        if (theByteCounter < 0) {
        	logger.debug("dq-pacing: theByteCounter wrapped");
          // reset the timer and theByteCounter so
          // the rate begins again
        	logger.debug("dq-pacing: timer ticks reset");
          // After the byte counter overflows, the rate restarts from this message alone over one
          // tick. Earlier history is dropped, and only the wrap counts record that it happened.
          theByteCounter = Math.abs(msgSize);
          ticks = 1;
          timerTicksWrapCount++;
          byteCounterWrapCount++;
        } 
        theOriginalMsgSize = msgSize;
        result = true;
        
        numMsgsProcessed = incrementLong(numMsgsProcessed);
        
        // Zero only occurs here after incrementLong() has rolled the counter over.
        if (numMsgsProcessed == 0) {
        	logger.debug("dq-pacing: numMsgsCounter wrapped");
          numMsgsCounterWrapCount++;
        }
        
        // compute the minimum and maximum msg sizes
        if (minMsgSize == 0) {
        	minMsgSize = msgSize;
        	maxMsgSize = msgSize;
        } else {
        	if (msgSize < minMsgSize)
        		minMsgSize = msgSize;
        	if (msgSize > maxMsgSize)
        		maxMsgSize = msgSize;
        }
      } else {
      	if (logger.isDebugEnabled()) {
	        long calculatedLimit = (msgSize + theByteCounter) / ticks;
	        logger.debug("dq-pacing: rejecting send request [MsgSize: " + msgSize + ", theByteCounter: " + theByteCounter + ", ticks: " + ticks + ", msgsProcessed: " + numMsgsProcessed + ", rateLimit: " + rateLimit + ", calculatedLimit: " + calculatedLimit + "]");
	        logger.debug("dq-pacing: statistics:\n" + getPacingPolicyStats());
      	}
      }
    }
    
    return result;
  }

  // returns the configured rate of the first pacing policy definition active
  // for the current hour, or the default rate when there is none
  //
  protected int getConfiguredRateLimit() {
    int hour = getTheCurrentHour();
    
    // now see if this pacing rate is in play
    for (int i = 0; i < thePacingPolicyDefinitionsArray.length; i++) {
      // The first matching definition wins, so the order of overlapping ranges decides the rate.
      if (isWithinRange(hour, thePacingPolicyDefinitionsArray[i].getStartHour(), thePacingPolicyDefinitionsArray[i].getEndHour())) {
        return thePacingPolicyDefinitionsArray[i].getConfiguredRate();
      }
    }
    
    // This default applies only when no definition covers the current hour.
    return theDefaultBytesPerSecond;
  }

  // implement a rule control that raises the delivery rate when the number of
  // messages on the queue exceeds the threshold of the active definition.
  //
  protected long depthOfQueueRule(int msgsInTheQueue, long rate) {
    
    int hour = getTheCurrentHour();
    // now see if this pacing rate is in play
    for (int i = 0; i < thePacingPolicyDefinitionsArray.length; i++) {
      if (isWithinRange(hour, thePacingPolicyDefinitionsArray[i].getStartHour(), thePacingPolicyDefinitionsArray[i].getEndHour())) {
        // Only a depth strictly above the threshold raises the rate.
        if (msgsInTheQueue > thePacingPolicyDefinitionsArray[i].getQueueDepthThreshold()) {
          long integralNewRate = rate;
          double adjustment = thePacingPolicyDefinitionsArray[i].getQueueDepthAdjustment();
	        // The adjustment is a percentage. It becomes a multiplier of 1 + adjustment/100.
	        adjustment = adjustment * 0.01;
	        adjustment = adjustment + 1;
	        // The percentage is applied as a multiplier. An adjustment of 25 turns 7168 into 7168
	        // * 1.25 = 8960.
	        double newRate = rate * adjustment;
          // The cast drops any fraction. An adjustment of 15 gives 7168 * 1.15 = 8243.2, which
          // becomes 8243.
          integralNewRate = (long)newRate;
          
          // this rule returns the adjusted rate
          logger.debug("dq-pacing: adjustments for hour " +  hour + ": [" + thePacingPolicyDefinitionsArray[i].getStartHour() + "..." + thePacingPolicyDefinitionsArray[i].getEndHour() + "] " + rate + " " + adjustment + " " + integralNewRate + " (rounded to the nearest integer)]");
          // This counts every evaluation in which the raised rate was applied, whether or not the
          // message was then accepted.
          queueDepthThreshholdExceededCounter = incrementLong(queueDepthThreshholdExceededCounter);
          if (queueDepthThreshholdExceededCounter == 0) {
          	logger.debug("dq-pacing: queueDepthThreshholdExceededCounter wrapped");
            queueDepthThreshholdExceededWrapCount++;
          }
          
          return integralNewRate;
        }
      }
    }
    return rate;
  }

  // Return true if the hour is within range of the
  // time of day pacing policy that contains the start time and end time.
  //
  protected boolean isWithinRange(int hour, int theStartHour, int theEndHour) {
  	
    boolean withinRange = false;
    // inclusive 
    if (theStartHour < theEndHour)
      withinRange = (hour >= theStartHour && hour <= theEndHour);
    else if (theStartHour > theEndHour)
      withinRange = (hour >= theStartHour || hour <= theEndHour);
    else if (theStartHour == theEndHour)
      withinRange = (hour == theStartHour);
    
    return withinRange;
  }

  // get the current hour using system time
  //
  protected int getTheCurrentHour() {
  	
    long currentTimeLong = System.currentTimeMillis();
    // get the hour of the day from the system
    Date date = new Date(currentTimeLong);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    // HOUR_OF_DAY runs from 0 to 23 in the default time zone and locale. Rule hours are compared
    // against that range.
    return calendar.get(Calendar.HOUR_OF_DAY);
  }

  // Longs wrap at max value, therefore this code explicitly
  // handles the case of the counter getting to the max value and resetting it to zero.
  //
  protected long incrementLong(long aLong) {
  	
    if (aLong == Long.MAX_VALUE) {
      logger.debug("dq-pacing: counter wrapped; resetting to zero");
      // Returning zero is what lets callers detect a wrap by comparing the result with 0.
      return 0x00;
    }
    else {
    	return ++aLong;
    }
  }

  // This timer thread counts the elapsed seconds while the policy is enabled.
  // It also logs stats hourly.
  // 
  public void run() {
  	
    for (;;) {
	  	try {
    		// An interruption ends the timer thread.
    		Thread.sleep(1000); // sleep 1 Second
      } catch(InterruptedException e) {
        return;
      }
      
      if (policyEnabled) {
        ticks = incrementLong(ticks);
        
        // Ticks go back to 1, not 0, so the divisor in evaluateRules() stays positive. The byte
        // counter is cleared at the same moment so the average restarts consistently.
        if (ticks == 0) {
          logger.debug("dq-pacing: timer ticks counter wrapped");
          // reset the timer and theByteCounter so
          // the rate begins again
          ticks = 1;
          theByteCounter = 0;
          timerTicksWrapCount++;
          byteCounterWrapCount++;
        }
        
        {
        	// The ticks only advance while pacing is enabled, so this fires after every 3600
        	// enabled seconds. That is not tied to the wall-clock hour. It does not fire again
        	// after a reset until another 3600 ticks have passed.
        	if ((ticks % 3600) == 0) {
        		logger.debug("dq-pacing: hourly statistics:\n" + getPacingPolicyStats());
        		
        		// logStatistics() if necessary
        		if (isLoggingStatistics)
        			logStatistics();
        	}
        }
      }
    }
  }
  
  public boolean getIsLoggingStatistics() {
  	return isLoggingStatistics;
  }
  
  public void setIsLoggingStatistics(boolean aBool) {
  	isLoggingStatistics = aBool;
  	
  	if (isLoggingStatistics) {
  		if (pacingStatsLogger == null) {
  			pacingStatsLogger = new DiPacingPolicyLogger();
  			// The statistics log is set up only the first time logging is turned on. Turning
  			// logging off keeps the existing logger.
  			DiPacingPolicyLogger.init();
  		}
  	}
  }
  
  // 
  // append the statistics string to the statistics log
  //
  protected void logStatistics() {
  	// This needs pacingStatsLogger, which is created only through setIsLoggingStatistics(true).
  	pacingStatsLogger.logEntry(getPacingPolicyStats().toString());
  }

  // 
  // Allow the client to pass in the actual number of bytes sent for the
  // last accepted message. The byte counter is corrected by replacing the
  // original msg size with the adjusted one. Non-positive values are ignored.
  //
  public void adjustByteCount(int adjustedByteCount) {
  	
    if (adjustedByteCount > 0) {
      // This replaces the size recorded for the last accepted message with the size actually sent.
      // The correction only makes sense right after an accepted evaluateRules() call.
      theByteCounter -= theOriginalMsgSize;
      theByteCounter += adjustedByteCount;

      if (minAdjustedMsgSize == 0) {
      	minAdjustedMsgSize = adjustedByteCount;
      	maxAdjustedMsgSize = adjustedByteCount;
      } else {
      	if (adjustedByteCount < minAdjustedMsgSize)
      		minAdjustedMsgSize = adjustedByteCount;
      	if (adjustedByteCount > maxAdjustedMsgSize)
      		maxAdjustedMsgSize = adjustedByteCount;
      }
    }
  }

  // 
  // Return the current statistics for the pacing policy. These stats can
  // be compared to the rates.
  //
  public DiPacingPolicyStats getPacingPolicyStats() {
  	
    // Each call builds a new snapshot. Later changes to the counters do not affect a snapshot
    // already returned.
    return this.new DiPacingPolicyStats();
  }

  public String getPacingPolicyName() {
    return "IBM DIPacingPolicyImpl";
  }
	
	// a member class so it can access the private members of the outer class
	class DiPacingPolicyStats {
    // the number of timer ticks (seconds) counted by the policy
    private long theElapsedTime = 0;
    private long theBytesProcessed = 0;
    private long theNumMsgsProcessed = 0;
    private int theMinMsgSize = 0;
    private int theMaxMsgSize = 0;
    
    private int theMinAdjustedMsgSize = 0;
    private int theMaxAdjustedMsgSize = 0;
    
    private long theShortestArrivalTime = 0;
    private long theLongestArrivalTime = 0;
    private long theDepthOfQueueTotalCounter = 0;
    private int theMaxDepthOfQueue = 0;
    private long theQueueDepthThreshholdExceededCounter = 0;
    private long theQueueDepthThreshholdWrapCount = 0;
    private long theDepthOfQueueWrapCount = 0;
    private long theTimerTicksWrapCount = 0;
    private long theByteCounterWrapCount = 0;
    private long theNumMsgsCounterWrapCount = 0;
    
    /**
     * The fields are copied one by one. Because the timer thread updates ticks concurrently, a
     * snapshot can mix values taken at slightly different moments.
     */
    public DiPacingPolicyStats() {
      // Read the current values from the Pacing policy at the time when this
      // object is instantiated. This way the user has a current "snapshot"
      // of the data.
      this.theElapsedTime = ticks;
      this.theBytesProcessed = theByteCounter;
      this.theNumMsgsProcessed = numMsgsProcessed;
      this.theMinMsgSize = minMsgSize;
      this.theMaxMsgSize = maxMsgSize;
      
      this.theShortestArrivalTime = minArrivalTime;
      this.theLongestArrivalTime = maxArrivalTime;
      this.theMaxDepthOfQueue = maxDepthOfQueue;      
      this.theDepthOfQueueTotalCounter = depthOfQueueTotalCounter;
      
      this.theMinAdjustedMsgSize = minAdjustedMsgSize;
      this.theMaxAdjustedMsgSize = maxAdjustedMsgSize;
      
      // wrapping stat counters
      this.theDepthOfQueueWrapCount = depthOfQueueWrapCount;
      this.theTimerTicksWrapCount = timerTicksWrapCount;
      this.theByteCounterWrapCount = byteCounterWrapCount;
      this.theNumMsgsCounterWrapCount = numMsgsCounterWrapCount;
      
      this.theQueueDepthThreshholdExceededCounter = queueDepthThreshholdExceededCounter;
      this.theQueueDepthThreshholdWrapCount = queueDepthThreshholdExceededWrapCount;
    }
    
    /**
     * The value is in timer ticks, which are seconds counted while pacing was enabled. It is not
     * wall-clock time.
     */
    public long getElapsedTimeCount() {
      return theElapsedTime;
    }
    
    public long getBytesProcessed() {
      return theBytesProcessed;
    }
    
    public long getNumMsgsProcessed() {
      return theNumMsgsProcessed;
    }

    public long getMinMsgSize() {
    	return theMinMsgSize;
    }
    
    public long getMaxMsgSize() {
    	return theMaxMsgSize;
    }
    
    public long getMinAdjustedMsgSize() {
    	return theMinAdjustedMsgSize;
    }
    
    public long getMaxAdjustedMsgSize() {
    	return theMaxAdjustedMsgSize;
    }
    
    /**
     * Despite the name, this returns the shortest interval in milliseconds between calls to
     * evaluateRules(), not a rate.
     */
    public long getMinArrivalRate() {
    	return theShortestArrivalTime;
    }
    
    /**
     * Likewise, this returns the longest interval in milliseconds between calls, not a rate.
     */
    public long getMaxArrivalRate() {
    	return theLongestArrivalTime;
    }
    
    /**
     * This is the sum of the queue depths seen on every call after the first. Dividing it by the
     * number of calls gives an average depth.
     */
    public long getDepthOfQueueTotalCounter() {
      return theDepthOfQueueTotalCounter;
    }
    
    public long getMaxDepthOfQueueCounter() {
      return theMaxDepthOfQueue;
    }
    
    public long getDepthOfQueueWrapCount() {
    	return theDepthOfQueueWrapCount;
    }
    
    public long getTimerTicksWrapCount() {
    	return theTimerTicksWrapCount;
    }
    
    public long getByteCounterWrapCount() {
    	return theByteCounterWrapCount;
    }
    
    public long getNumMsgsCounterWrapCount() {
    	return theNumMsgsCounterWrapCount;
    }

    public long getQueueDepthThreshholdExceededCounter() {
    	return theQueueDepthThreshholdExceededCounter;
    }
    
    /**
     * @return QueueDepthThreshholdExceededWrapCount
     */
    public long getQueueDepthThreshholdExceededWrapCount() {
    	return theQueueDepthThreshholdWrapCount;
    }
    
    public String toString() {
      return ("Timer Ticks: " + theElapsedTime + " Bytes       " + theBytesProcessed + " NumMsgs     " + theNumMsgsProcessed + " MinMsgSize  " + theMinMsgSize + " MaxMsgSize  " + theMaxMsgSize + " MinAdjustedMsgSize  " + theMinAdjustedMsgSize + " MaxAdjustedMsgSize  " + theMaxAdjustedMsgSize + " MinArrivalTime " + theShortestArrivalTime + " MaxArrivalTime " + theLongestArrivalTime
      + " DepthOfQueueTotalCounter " + theDepthOfQueueTotalCounter + " MaxDepthOfQueue " + theMaxDepthOfQueue + " QueueDepthThreshholdExceededCounter " + theQueueDepthThreshholdExceededCounter + " QueueDepthThreshholdWrapCount " + theQueueDepthThreshholdWrapCount
      + " DepthOfQueueWrapCount " + theDepthOfQueueWrapCount + " TimerTicksWrapCount " + theTimerTicksWrapCount + " ByteCounterWrapCount " + theByteCounterWrapCount + " NumMsgsCounterWrapCount " + theNumMsgsCounterWrapCount);
    }
  }
}
