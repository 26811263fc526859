package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.management.Notification;
import javax.management.NotificationFilter;

/**
 * Simple implementation of the NotificationFilter
 * 
 */
public class RtlNotificationFilter implements NotificationFilter,
    Serializable
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 8674397311470820722L;

    /**
     * The entries are class names that are resolved by reflection each time a notification is
     * tested.
     */
    private Vector activeFilters = new Vector();

    /**
     * Constructor
     */
    public RtlNotificationFilter(String [] filters)
    {
        // A null array leaves the filter empty, and an empty filter rejects every notification.
        if(filters == null) return;
        for (int i = 0; i < filters.length; i++)
        {
            // Duplicates are kept here, unlike in addFilters.
            activeFilters.add(filters[i]);
        }
    }

    /**
     * Resets the filters and sets them to the new list.
     * 
     * @param filters Array of filter class names
     */
    public void setFilters(String[] filters)
    {
        activeFilters.clear();
        // Passing null throws a NullPointerException after the list has already been cleared,
        // leaving the filter empty.
        for (int i = 0; i < filters.length; i++)
        {
            activeFilters.add(filters[i]);
        }
    }

    /**
     * Adds one or more filters to the filter class. Class is not cleared.
     * 
     * @param newFilters Array of filter class names
     */
    public void addFilters(String[] newFilters)
    {
        for (int i = 0; i < newFilters.length; i++)
        {
            if (!activeFilters.contains(newFilters[i]))
            {
                activeFilters.add(newFilters[i]);
            }
        }
    }

    /**
     * Retrieves the current set of filters
     * 
     * @return String[] - Array of filter class names
     */
    public String[] getFilters()
    {
        String[] filters = new String[activeFilters.size()];
        activeFilters.toArray(filters);
        return filters;
    }

    /**
     * Removes filters from the current list
     * 
     * @param oldFilters Array of filter class names
     */
    public void removeFilters(String[] oldFilters)
    {
        for (int i = 0; i < oldFilters.length; i++)
        {
            // Vector.remove drops only the first match, so a name added twice by the constructor
            // needs to be removed twice.
            activeFilters.remove(oldFilters[i]);
        }
    }

    /**
     * Method for testing the notification to see if it can be forwarded or not.
     */
    public boolean isNotificationEnabled(Notification notification)
    {
        if (notification == null)
            return false;
        Iterator iter = activeFilters.iterator();
        Class filterClass = null;

        while (iter.hasNext())
        {
            String filterClassName = (String) iter.next();
            try
            {
                // A notification matches when it is an instance of a named class or one of its
                // subclasses. A name that cannot be loaded is skipped quietly. The lookup runs
                // Class.forName on every call.
                filterClass = Class.forName(filterClassName);
                if (filterClass.isInstance(notification))
                {
                    return true;
                }
            }
            catch (ClassNotFoundException e)
            {
            }
            continue;
        }
        return false;
    }
    
    public String toString()
    {
        StringBuffer buf = new StringBuffer("RtlNotificationFilter - ");
        for (Enumeration e = activeFilters.elements(); e.hasMoreElements();)
        {
            String element = (String) e.nextElement();
            buf.append(element);
            if(e.hasMoreElements())
            {
                buf.append(", ");
            }
        }
        return buf.toString();
    }
}
