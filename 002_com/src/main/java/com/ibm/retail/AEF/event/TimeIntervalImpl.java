package com.ibm.retail.AEF.event;

/**
 * TimeInterval is a generalized representation of a time period.
 *
 * For example:
 * 1) January 1st - February 29th, Monday 1000 hours to Saturday 1700 hours
 * 2) Monday through Saturday, 01:00 AM to 03:00 AM
 */

public class TimeIntervalImpl extends POSAppEventElementImpl
implements TimeInterval {

    /**
     * Gives the notice text as a fixed string.
     */
    static String copyright() {
         return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * @return A String containing the start month of this TimeInterval.
	 */
    public String getStartMonth(){
        return (String)properties.get("startMonth");
    }

    /**
     * @return A String containing the end month of this TimeInterval.
	 */
    public String getEndMonth(){
        return (String)properties.get("endMonth");
    }



    /**
     * @return A String containing the start date of this TimeInterval's
     *                   start month.
	 */
    public String getStartDateOfMonth(){
        // The keys are shorter than the getter names: "startDate", "endDate", "startDay" and
        // "endDay".
        return (String)properties.get("startDate");
    }


    /**
     * @return A String containing the end date of this TimeInterval's
     *                   end date of the month specified in getEndMonth()
     */
    public String getEndDateOfMonth(){
        return (String)properties.get("endDate");
    }




    /**
     * @return A String containing the start day of week of this TimeInterval.
	 */
    public String getStartDayOfWeek(){
        return (String)properties.get("startDay");
    }


    /**
     * @return A String containing the end day of week of this TimeInterval.
     */
    public String getEndDayOfWeek(){
        return (String)properties.get("endDay");
    }

    /**
     * @return A String containing the start time of this TimeInterval
     */
    public String getStartTime(){
        return (String)properties.get("startTime");
    }


    /**
     * @return A String containing the end time of this TimeInterval
     */
    public String getEndTime(){
        return (String)properties.get("endTime");
    }


    /**
     * @return UNRESTRICTED if the reversed flag is "true", RESTRICTED otherwise.
     */
    public int  getType(){
    	// RESTRICTED is the default, so a missing or unrecognised "reversed" value counts as not
    	// reversed.
    	int type = TimeInterval.RESTRICTED;
        String reversedFlag = (String)properties.get("reversed");
        // Only "true" in any case gives UNRESTRICTED; for example, "TRUE" does, but "yes" or "1"
        // does not.
        if ((reversedFlag != null) && reversedFlag.equalsIgnoreCase("true")){
        	type = TimeInterval.UNRESTRICTED;
        }
        return type;
    }




    /**
     * Return a String representation of this Time Interval.
     * @return the String representation.
     */
	public String toString() {
        // The raw "reversed" string is shown here, which may be "null"; it is not shown as the
        // result of getType.
        return " Reversed: "+(String)properties.get("reversed")+
                        " Start Month: "+this.getStartMonth()+
                        " End Month: "+this.getEndMonth()+
                        " Start Date: "+this.getStartDateOfMonth()+
                        " End Date: "+this.getEndDateOfMonth()+
                        " Start Day: "+this.getStartDayOfWeek()+
                        " End Day: "+this.getEndDayOfWeek()+
                        " Start Time: "+this.getStartTime()+
                        " End Time: "+this.getEndTime();
    }


}
