/*
 * Defines the critical notification, with fixed text, that reports the Data Integration facility
 * stopping or terminating.
 */
package com.ibm.retail.di.mgmt;

import com.ibm.retail.si.mgmt.notifications.RtlCriticalNotification;

public class DifShutdownNotification extends RtlCriticalNotification
{
    public DifShutdownNotification(Object theSource)
    {
        super(theSource, "The Data Integration facility has stopped operating or has terminated.");
    }
}
