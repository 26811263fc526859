package com.ibm.retail.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>This class provides a collection of static test "tools". These are
 * aimed at testing large, complex processes.</p>
 * <p>It allows timed marks to be recorded during execution of a process
 * and controlled failures to be triggered at marked locations through
 * system properties.</p>
 *
 */

public class TestTools
{
  /** Maintains a list of marks in order as they are inserted. */
  private static Vector markVector;
  private static String UNNAMED_MARK = "<unnamed>";

  /**
   * This method throws a controlled failure if the system property
   * <code>testing.</code><i>aCategory</i> is set to the given marker.
   * @param aCategory The category of a set of fail cases.
   * @param aMarker The marker of this instance of category.
   */
  public static void failOnMark(String aCategory, int aMarker) {
    String key = "testing."+aCategory;
    String failMarker = System.getProperty(key);
    // Matches the property text against the decimal marker, so "07" never equals 7.
    if ( null != failMarker
    &&   failMarker.equals(""+aMarker) ) {
      throw new RuntimeException(
        "Controlled failure: "+key+"="+failMarker);
    }
  }

  /**
   * This method determines whether this framework is currently tracking marks.
   * @return <code>true</code> if marks are being tracked; <code>false</code> if
   * not.
   */
  public static boolean marksEnabled() {
    String prop = System.getProperty("testing.marksEnabled");
    // Only a value of "true", in any case, turns this on; a missing property gives false.
    return Boolean.valueOf(prop).booleanValue();
  }

  /**
   * This method determines whether this framework is tracking marks that have
   * been configured as controlled failure events.
   */
  public static boolean failOnMarksEnabled() {
     String prop = System.getProperty("testing.failOnMarks");
     return Boolean.valueOf(prop).booleanValue();
  }

  /**
   * This method creates a new mark with no description.
   */
  public static void mark() {
    mark(UNNAMED_MARK);
  }

  /**
   * This method creates a new mark with the provided description.
   * @param aMarkDesc The description of this mark.
   */
  public static void mark(String aMarkDesc) {
    // Marks are capped at 100 until resetMarks is called, so long runs need to reset or they will
    // throw.
    if (markVector.size() >= 100) {
      throw new IllegalStateException("Maximum number of marks reached: "
                  +markVector.size());
    }
    // Mark is an inner class, so a throwaway TestTools instance is needed to create it.
    markVector.addElement(new TestTools().
      new Mark(aMarkDesc, System.currentTimeMillis()));
  }

  /**
   * This method creates a new marker with the specified category and
   * instance. This is typically used to mark fail points with user specified
   * category and instance. This method is a convenience method that is the same
   * as if this method were called with a <code>null</code>
   * <code>aMarkDesc</code>.
   * @param aCategory The category of the mark.
   * @param aMarker The marker for this instance of the category.
   */
  public static void mark(String aCategory, int aMarker)
  {
    mark(aCategory, aMarker, null);
  }

  /**
   * This method creates a new mark with the specified category, instance, and
   * description. This is typically used to mark fail points with user specified
   * category and instance.
   * @param aCategory The category of the mark.
   * @param aMarker The marker for this instance of the category.
   * @param aMarkDesc The description of this instance of the category.
   */
  public static void mark(String aCategory, int aMarker, String aMarkDesc)
  {
    String mark = aCategory+"."+aMarker;
    if (null!=aMarkDesc) {
      mark += ": "+aMarkDesc;
    }
    mark(mark);
    // The mark is recorded before the failure check, so the failing point still shows up in the
    // summary.
    if (failOnMarksEnabled()) {
      failOnMark(aCategory, aMarker);
    }
  }

  /**
   * This method clears all mark data stored regarding the current process.
   */
  public static void resetMarks()
  {
    markVector.removeAllElements();
  }

  /**
   * This method generates an enumeration of strings that represent the
   * data for each mark in order.
   * @return An Enumeration of strings.
   */
  public static Enumeration getMarkSummaryEnum() {
    Vector summaries = new Vector();
    long baseline = -1;
    long total = -1;
    for (Enumeration e=markVector.elements(); e.hasMoreElements();) {
      Mark mark = (Mark)e.nextElement();
      StringBuffer sbuf = new StringBuffer();
      // Each summary line is padded to column 15 before the message; longer timing text just
      // pushes the message along.
      long padLen = sbuf.length() + 15;
      // The first mark is the zero point and shows "0/0"; every later line shows the time since
      // the previous mark / the time since the first, in milliseconds.
      if ( -1 == baseline ) {
        baseline = mark.timestamp;
        total = 0;
        sbuf.append("0/0");
      }
      else {
        long duration = mark.timestamp - baseline;
        total += duration;
        baseline = mark.timestamp;
        sbuf.append(duration);
        sbuf.append('/');
        sbuf.append(total);
      }
      while ( sbuf.length() < padLen ) {
        sbuf.append(' ');
      }
      sbuf.append(mark.message);
      summaries.addElement(sbuf.toString());
    }
    return summaries.elements();
  }

  /** This subordinate class stores information about an individual mark. */
  class Mark
  {
    /** Constructor.
     * @param aMessage The message of this mark.
     * @param aTimestamp The timestamp of this mark; should be in
     * milliseconds.
     */
    Mark(String aMessage, long aTimestamp) {
      this.message = aMessage;
      this.timestamp = aTimestamp;
    }

    /** The timestamp of this mark, in milliseconds. */
    public long timestamp;
    /** The message of this mark. */
    public String message;
  }

  static {
    // Shared by all threads with no reset between processes except resetMarks; Vector synchronizes
    // individual calls only.
    markVector = new Vector();
  }
}
