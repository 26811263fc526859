package com.ibm.retail.AEF.util;

import java.util.GregorianCalendar;

/**
 * Simple Listener interface for clients who want to be notified of a change in the
 * date/time on the AEF Client.  The listener is passed the new date/time
 * (as a GregorianCalendar) and may take appropriate action as needed.
 *
 */
public interface AEFDateTimeListener
{

    /**
     * Called when the date and time on the system have changed.
     *
     * It is up to the receiving object to take further action.
     *
     * @param newDateTime A <code>GregorianCalendar</code> object containing the
     *        new date and time on the system.
     */
    public void dateTimeChanged(GregorianCalendar newDateTime);
}
