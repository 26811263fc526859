package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p><b>Title:</b> POSDataTriggerHandler</p>
 *<p><b>Description:</b>
 * Class that provides an interface to trigger work/actions in a SureView process flow.
 *</p>
 */

public class POSDataTriggerHandler extends TriggerHandler implements PropertyChangeListener
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public POSDataTriggerHandler()
  {
    triggerLookupTable = null;
    // These start values never equal a real event, so the first event is never marked as a repeat.
    lastPropertyName= new String();  // last property seen, used to detect repeated events
    lastPropertyValue = new Object();  // last value seen, used to detect repeated events
  }

  public boolean isTriggerTypeAllowed(String trigType)
  {
   return trigType.equals(POSDataTrigger.ELEMENT_TYPE);
  }

  public void setEnabled(boolean flag)
  {
        if (flag)
        {
            
            // Registering only on a change from disabled avoids adding this listener twice.
            if (enabled != flag)
            {                
				SureviewApplication.getInstance().getPOSData().addAllPropertyChangeListener(this);
            }
        }
        else
        if (enabled)
        {            				
			SureviewApplication.getInstance().getPOSData().removeAllPropertyChangeListener(this);
        }
        enabled = flag;
  }

  protected boolean enabled = false;

  protected String lastPropertyName;
  protected Object lastPropertyValue;

  /**
  * Fires the triggers registered for the changed property.
  */

	public void propertyChange (PropertyChangeEvent evt)
	{
        POSDataTrigger pdt = null;
        String propertyName = evt.getPropertyName();
		Object newPropertyValue = evt.getNewValue();
		Object oldPropertyValue = evt.getOldValue();
        boolean duplicateTrigger = false;

        //  An event is considered a repeat when it has the same property name and value as the previous one.
        if(propertyName.equals(lastPropertyName))
        {
            // A null new value matches only a null last value.
            if (newPropertyValue == null ? lastPropertyValue == null : newPropertyValue.equals(lastPropertyValue))
            {
				 // duplicateTrigger is computed but never changes what fires below.
				 duplicateTrigger = true;                	
            }
        }
        lastPropertyName = propertyName;
        lastPropertyValue = newPropertyValue;

        // The lookup table must be set before events arrive; it is null after construction, so
        // this throws until it is.
        Vector pdtVector = (Vector) triggerLookupTable.get(propertyName);
        if (pdtVector != null)
        {
            Enumeration e = pdtVector.elements();
            while(e.hasMoreElements())
            {
                pdt = (POSDataTrigger)e.nextElement();

                // Each trigger registered for this property is evaluated on its own, so several
                // can fire for one event.
                if(pdt.evaluate(propertyName, oldPropertyValue, newPropertyValue))
                {
                    // fired whether or not the event is a repeat
                    fireTrigger(pdt);
                }
            }
        }
	}

}
