package com.ibm.retail.AEF.event;

/**
 * TimeInterval is a generalized representation of a time period.
 *
 * For example:
 * 1) January 1st - February 29th, Monday 1000 hours to Saturday 1700 hours
 * 2) Monday through Saturday, 01:00 AM to 03:00 AM
 */
public interface TimeInterval extends POSAppEventElement {
	/**
	 * The value returned by getType; RESTRICTED is 0 and UNRESTRICTED is 1.
	 */
	public final static int RESTRICTED = 0;
	public final static int UNRESTRICTED = 1;

    /**
     * @return A String containing the start month of this TimeInterval.
	 */
    public String getStartMonth();

    /**
     * @return A String containing the end month of this TimeInterval.
	 */
    public String getEndMonth();


    /**
     * @return A String containing the start date of this TimeInterval's
     *                   start month.
	 */
    public String getStartDateOfMonth();


    /**
     * @return A String containing the end date of this TimeInterval's
     *                   end date of the month specified in getEndMonth()
     */
    public String getEndDateOfMonth();
  
    /**
     * @return A String containing the start day of week of this TimeInterval.
	 */
    public String getStartDayOfWeek();

    /**
     * @return A String containing the end day of week of this TimeInterval.
     */
    public String getEndDayOfWeek();

    /**
     * @return A String containing the start time of this TimeInterval
     */
    public String getStartTime();


    /**
     * @return A String containing the end time of this TimeInterval
     */
    public String getEndTime();


    /**
     * @return RESTRICTED, or UNRESTRICTED if the interval is reversed.
     */
    public int  getType();



}
