package com.ibm.retail.di.util;

import com.ibm.retail.RetailException;

/** Utility methods for parsing time values and accessing
 * a shared timer.
 */
public class TimeTools
{

  
  /**
   * The timer instance (a static, shared instance).
   */
  private static java.util.Timer TIMER = null;
  
  
  public static final String TIME_UNIT_MINUTES = "m";
  
  public static final String TIME_UNIT_HOURS = "h";
  
  public static final String TIME_UNIT_DAYS = "d";
  
  public static final String TIME_UNIT_SECONDS = "s";
  
  /**
   * Unit sizes in milliseconds: a minute is 60000, an hour 3600000 and a day 86400000.
   */
  public static final long ONE_SECOND   = 1000l;
  public static final long ONE_MINUTE   = (ONE_SECOND * 60);
  public static final long ONE_HOUR     = (ONE_MINUTE * 60);
  public static final long ONE_DAY      = (ONE_HOUR * 24);
  
  
  
  /**
   * Converts the specified String time indicator into corresponding
   * long time-in-millis form.
   *
   * @param aTimeStr the time-in-millis, expressed
   * in human-friendly form (i.e., 300m, 6h, 1d, etc.).
   * @return long value of converted time-in-millis from the given String. The corresponding long value<br>
   * ..is .<br>
   * .. =18000000ms for a given "300m";<br>
   * .. =21600000ms for a given "6h"; and<br>
   * .. =86400000ms for a given "1d".
   * @throws Exception when aTimeStr is invalid.
   */
  public static long parseTimeMillis(String aTimeStr)
                                      throws Exception {
    
    // First, peel off the suffix time unit.  If there isn't one,
    // then the entire input is assumed to be in milliseconds.
    //
    String  lowerStr  = aTimeStr.toLowerCase().trim();
    // The last character is cut off whatever it is; an empty input throws
    // StringIndexOutOfBoundsException here.
    String  timeStr   = lowerStr.substring(0, (lowerStr.length() - 1));
    
    
    long time = -1l;
    if (lowerStr.endsWith("s")) {
      time = parseTimeMillisHelper(timeStr);
      // For "300m" the result is 300 times 60000, which is 18000000; no overflow check is made.
      time *= ONE_SECOND;
    } else if (lowerStr.endsWith("m")) {
      time = parseTimeMillisHelper(timeStr);
      time *= ONE_MINUTE;
    } else if (lowerStr.endsWith("h")) {
      time = parseTimeMillisHelper(timeStr);
      time *= ONE_HOUR;
    } else if (lowerStr.endsWith("d")) {
      time = parseTimeMillisHelper(timeStr);
      time *= ONE_DAY;
    } else {
      // With no unit suffix the whole string is read as milliseconds, so "500" gives 500.
      time = parseTimeMillisHelper(lowerStr);
    }
    
    return time;
  }
  
  
  /**
   * Parses the given string into a numeric time-in-millis representation.
   * If the value is invalid (i.e., not parseable as a long, no neg),
   * an Exception is thrown.
   */
  private static long parseTimeMillisHelper(String aTimeStr)
                                            throws Exception {
    long time = -1l;
    
    try {
      time = Long.parseLong(aTimeStr);
      
      // Zero is accepted; only negative values are turned into the format error.
      if (time < 0) throw new NumberFormatException();
    } catch (NumberFormatException nfE) {
      throw new RetailException(
                                "Invalid time value ["+aTimeStr+"]; "+
                                "value must be a positive integer optionally followed by "+
                                "'s', 'm', 'h', or 'd', indicating seconds, minutes, hours, "+
                                "or days, respectively.");
    }
    
    
    return time;
  }
  
  
  /**
   * Returns the shared daemon java.util.Timer instance, creating it
   * on first use.
   */
  public static java.util.Timer getGlobalTimer() {
    // This lazy creation is not synchronized, so two threads racing here may each create a timer.
    if (TIMER == null) {
      // Passing true makes it a daemon timer, so it does not keep the JVM running on its own.
      TIMER = new java.util.Timer(true);
    }
    
    return TIMER;
  }
  
}




// END OF FILE
