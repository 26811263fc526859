package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.management.Notification;
import javax.management.NotificationFilter;

/**
 * Class that allows for filtering of notifications by type. This implementation of the javax.management.NotificationFilter interface allows
 * clients to set a list of notification types that are not to be propagated via a registered listener.
 *  
 * 
 */
public class TypeExclusionNotificationFilter implements NotificationFilter, Serializable
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 1160814262440767262L;

    /**
     * The list is wrapped as synchronized, so single adds and contains checks can run from several
     * threads.
     */
    private List excludedTypes = null;

    /**
     * Default Constructor
     */
    public TypeExclusionNotificationFilter()
    {
        this(new String[] {});
    }

    /**
     * Constructor.
     * 
     * @param types Array of initial notification types to exclude
     */
    public TypeExclusionNotificationFilter(String[] types)
    {
        // initialize the list 
        setupList();
        
        // verify the types
        if(types == null) return;
        
        // and add them
        for (int i = 0; i < types.length; i++)
        {
            // Duplicate types in the array are stored once.
            addExcludedType(types[i]);
        }
    }

    /**
     * Method for internal initialization of filter attributes.
     */
    private void setupList()
    {
        excludedTypes = Collections.synchronizedList(new LinkedList());
    }

    /**
     * Adds an exclusion to the list of excluded types.
     * 
     * @param type a <code>String</code> representing a notification type
     * (as returned by Notification.getType()) that should be filtered from the
     * notification stream.
     * 
     */
    public void addExcludedType(String type)
    {
        // The check and the add are separate calls and are not atomic. Two threads adding the same
        // type can still store it twice.
        if (excludedTypes.contains(type) == false)
        {
            excludedTypes.add(type);   
        }
    }

    /**
     * Retrieves the current list of notification types that are currrently
     * being excluded.
     * 
     * @return String[] - the newly obtained array of types being filtered.
     */
    public String[] getExcludedTypes()
    {
        // This returns a snapshot copy, so later changes to the filter do not show up in it.
        return (String[])excludedTypes.toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see javax.management.NotificationFilter#isNotificationEnabled(javax.management.Notification)
     */
    public boolean isNotificationEnabled(Notification notification)
    {
        // a null event is filtered out
        if (notification == null) return false;

        // is the notification's assigned type registered as a type to be excluded
        if (excludedTypes.contains(notification.getType()))
        {
            // yes it is, return false to have it filtered.
            return false;
        }
        else
        {
            // no it isn't, so return true to allow event propagation
            return true;
        }
    }
}
