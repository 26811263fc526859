/*
 * While enabled, listens for property changes on the application's OperatorAuthorization object.
 * Each change looks up the triggers stored in the inherited triggerLookupTable under the changed
 * property name. It then fires every one whose evaluate accepts the property name and the old and
 * new values as strings.
 */
package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

public class OperatorAuthorizationTriggerHandler extends TriggerHandler implements PropertyChangeListener {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2002, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   protected boolean enabled;
   protected String lastPropertyName;
   protected Object lastPropertyValue;

   public OperatorAuthorizationTriggerHandler()
   {
      super();
      enabled = false;
      triggerLookupTable = null;
      lastPropertyName = new String();
      lastPropertyValue = new Object();
   }//end OperatorAuthorizationTriggerHandler()

   public boolean isTriggerTypeAllowed(String trigType)
   {
      return trigType.equals(OperatorAuthorizationTrigger.ELEMENT_TYPE);
   }//end isTriggerTypeAllowed(String trigType)

   public void setEnabled(boolean flag)
   {
      if (flag)
      {
         // The listener is added or removed only when the state actually changes, so repeated
         // setEnabled(true) calls never register it twice.
         if (!enabled)
         {  // Currently disabled. Turn on now.
            SureviewApplication.getInstance().getOperatorAuthorization().addAllPropertyChangeListener(this);
         }
      }
      else
      {
         if (enabled)
         {  // Currently enabled.  Disable.
            SureviewApplication.getInstance().getOperatorAuthorization().removeAllPropertyChangeListener(this);
         }
      }

      enabled = flag;

   }  // end setEnabled(boolean)

   public void propertyChange(PropertyChangeEvent evt)
   {
      // With no lookup table there are no triggers to check, so the change is ignored.
      if (triggerLookupTable == null )
      {
          return;
      }

      String propertyName = evt.getPropertyName();
      Object newPropertyValue = evt.getNewValue();
      Object oldPropertyValue = evt.getOldValue();

      boolean duplicateTrigger = false;
      if ((propertyName.equals(lastPropertyName)) &&
            (newPropertyValue.equals(lastPropertyValue)))
      {
         duplicateTrigger = true;
      }
      lastPropertyName = propertyName;
      lastPropertyValue = newPropertyValue;

      Vector trigVector = (Vector)triggerLookupTable.get(propertyName);

      OperatorAuthorizationTrigger trig = null;

      if (trigVector != null)
      {
         Enumeration e = trigVector.elements();

            while (e.hasMoreElements())
            {
               trig = (OperatorAuthorizationTrigger)e.nextElement();

               // Values are passed as their toString text, so a Boolean flag arrives as "true" or
               // "false".
               String newPropVal = newPropertyValue.toString();
               String oldPropVal = oldPropertyValue.toString();

               // Every trigger whose evaluation passes fires, not just the first.
               if (trig.evaluate(propertyName, oldPropVal, newPropVal) == true)
               {

                 fireTrigger(trig);
               }

            }//end while

      } //end if trigVector
   }//end propertyChange(PropertyChangeEvent evt)

}//end OperatorAuthorizationTriggerHandler
