package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

public class TerminalOptionsTriggerHandler extends TriggerHandler implements PropertyChangeListener
{
   private static final String copyrightNotice =
   "Licensed Materials - Property of IBM " +
   "Restricted Materials of IBM " +
   "5799-RQQ, 5639-N74 " +
   "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";
   
   protected boolean enabled = false;

   protected String lastPropertyName;
   protected Object lastPropertyValue;
   
    public TerminalOptionsTriggerHandler()
   {
      super();
      triggerLookupTable = null;
      // Starts with placeholder values that no real event matches, so the first event is never
      // treated as a duplicate.
      lastPropertyName = new String();
      lastPropertyValue = new Object();
   }

   /** 
    * isTriggerTypeAllowed - this method test to see if a Trigger handled by a
    * specific TriggerHandler can be added to that TriggerHandler's known list
    * of triggers.
    * @param trigType java.lang.String containing a trigger name to test
    * @return boolean indicating whether the trigger is acceptable
    */
   public boolean isTriggerTypeAllowed(String trigType)
   {
       return trigType.equals(TerminalOptionsTrigger.ELEMENT_TYPE);
   }

   public void setEnabled(boolean flag)
   {
      // The enabled flag guards against registering or removing this listener on the terminal
      // options twice.
      if (flag)
      {
         if (!enabled)
           SureviewApplication.getInstance().getTerminalOptions().addAllPropertyChangeListener(this);
      }
      else
      {
         if (enabled)
           SureviewApplication.getInstance().getTerminalOptions().removeAllPropertyChangeListener(this);
      }
      enabled = flag;
   }


   /** The property has changed.
    * 
    * At this point, we know we're listening to the terminal options.  Check the
    * property name against the triggers that might match, then test all the
    * triggers for that property
    * 
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // Nothing is evaluated until triggers have been registered.
      if (triggerLookupTable == null)
        return;

      String propertyName = evt.getPropertyName();
      Object newPropertyValue = evt.getNewValue();
      Object oldPropertyValue = evt.getOldValue();

      boolean duplicateTrigger = false;
      // duplicateTrigger is computed but has no effect here. A null new value throws
      // NullPointerException at this point.
      if (propertyName.equals(lastPropertyName) && newPropertyValue.equals(lastPropertyValue))
         duplicateTrigger = true;

      lastPropertyName = propertyName;
      lastPropertyValue = newPropertyValue;
      
      // based on the property name we select a set of triggers that might
      // fire, test each of these and fire every trigger that is activated.


      Vector trigVector = (Vector) triggerLookupTable.get(propertyName);

      TerminalOptionsTrigger trig = null;
      
      if (trigVector != null)
      {
         Enumeration e = trigVector.elements();

         while (e.hasMoreElements())
         {
            trig = (TerminalOptionsTrigger) e.nextElement();

           // Values are passed as Strings, so numeric comparators apply in evaluate(), but Boolean
           // equal is never reached. A null old value throws NullPointerException.
           String newPropVal = newPropertyValue.toString();
           String oldPropVal = oldPropertyValue.toString();
            if (trig.evaluate(propertyName, oldPropVal, newPropVal))
            {
               fireTrigger(trig);
            }
         }
      }
   }
   
   
}
