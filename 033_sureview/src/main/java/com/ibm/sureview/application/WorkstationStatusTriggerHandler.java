package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The purpose of WorkstationStatusTriggerHandler is to do workstation status trigger checks.
 */
public class WorkstationStatusTriggerHandler extends TriggerHandler 
    implements PropertyChangeListener
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright IBM Corp. 2002, 2003 " +
        " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <code>enabled</code> indicates whether the WorkstationStatusTriggerHandler
     * is listening for WorkstationStatus property changes.
     */
    protected boolean enabled = false;

    protected String lastPropertyName;
    protected Object lastPropertyValue;

    /**
     * Constructor.  Create a WorkstationStatusTriggerHandler.
     **/
    public WorkstationStatusTriggerHandler()
    {
        super();
        triggerLookupTable  = null;
        lastPropertyName    = new String ();
        // A fresh Object equals no event value, so the first change is never counted as a
        // duplicate.
        lastPropertyValue   = new Object ();

    }// end of WorkstationStatusTriggerHandler constructor


    public boolean isTriggerTypeAllowed(String trigType)
    {
        return (trigType.equals(WorkstationStatusTrigger.ELEMENT_TYPE));
    }

    /**
     * Activate / deactive listening for WorkstationStatus property changes.
     *
     * @param flag boolean.  true signifies activate, false signifies deactivate.
     **/
    public void setEnabled(boolean flag)
    {

        if ( flag )
        {
            // The enabled flag keeps the handler from being registered twice or removed when it
            // was never added.
            if ( ! enabled )
            {
                SureviewApplication.getInstance().getWorkstationStatus().addAllPropertyChangeListener(this);
            }   // end if ( ! enabled ) 
        }
        else
        {
            if ( enabled )
            {
                SureviewApplication.getInstance().getWorkstationStatus().removeAllPropertyChangeListener(this);
            }
        }
        enabled = flag;
    }
    
    public void propertyChange( PropertyChangeEvent evt )
    {
        // Until a lookup table is set, every change event is ignored.
        if ( triggerLookupTable == null ) return;
        String propertyName = evt.getPropertyName();
        Object newPropertyValue = evt.getNewValue();
        Object oldPropertyValue = evt.getOldValue();
        boolean duplicateTrigger = false;
        // A change is marked duplicate when it has the same name and new value as the previous
        // event; the flag is computed but does not stop triggers from firing.
        if( propertyName.equals( lastPropertyName ) )
        {
            // A null new value matches only a null last value.
            if ( newPropertyValue == null ? lastPropertyValue == null
                                          : newPropertyValue.equals(lastPropertyValue) )
            {
                duplicateTrigger = true;
            }
        }
        // The last name and value are updated for every event, even when no triggers are
        // registered for that property.
        lastPropertyName = propertyName;
        lastPropertyValue = newPropertyValue;
        Vector trigVector = null;
            // Triggers are grouped by property name; a property with no entry fires nothing.
            trigVector = (Vector) triggerLookupTable.get( propertyName );
        WorkstationStatusTrigger trig = null;
        if ( trigVector != null )
        {
            Enumeration e = trigVector.elements();
            while( e.hasMoreElements() )
            {
                trig =  (WorkstationStatusTrigger) e.nextElement();
                // Each trigger judges the change on its own, so several triggers may fire for one
                // event.
                if ( trig.evaluate(propertyName, oldPropertyValue, newPropertyValue) )
                {
                        fireTrigger( trig );
                    }

            } // end while ( e.hasMoreElements() )

        } // end if ( trigVector != null )

    } // end of propertyChange()

}// end of WorkstationStatusTriggerHandler class
