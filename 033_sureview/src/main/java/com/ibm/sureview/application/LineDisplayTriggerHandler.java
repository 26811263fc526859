package com.ibm.sureview.application;

import com.ibm.sureview.guiComponent.CustomerPromptData;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.PromptDataAvailableEvent;
import com.ibm.sureview.guiComponent.PromptDataAvailableListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Listens to the operator and customer prompt displays and fires every line-display trigger bound
 * to the display that sent the lines whose conditions pass.
 */
public class LineDisplayTriggerHandler extends TriggerHandler implements PromptDataAvailableListener {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2002, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   protected boolean enabled;
   protected boolean monitorCustomer;
   protected boolean monitorOperator;
   protected Vector triggerVector;
   protected String lastLine1;
   protected String lastLine2;

   public LineDisplayTriggerHandler()
   {
      enabled = false;
      triggerVector = null;
      lastLine1 = new String();
      lastLine2 = new String();
   }//end LineDisplayTriggerHandler()

   public boolean isTriggerTypeAllowed(String trigType)
   {
      return trigType.equals(LineDisplayTrigger.ELEMENT_TYPE);
   }//end isTriggerTypeAllowed(String trigType)

   public boolean bindTrigger(Trigger trig)
   {
      boolean flag = true;

      if (trig.getTriggerType().equals("line-display-trigger"))
      {
         LineDisplayTrigger ldt = (LineDisplayTrigger)trig;

         if (triggerVector == null)
         {
            triggerVector = new Vector();
         }

         triggerVector.addElement(ldt);

         // If the handler is already enabled, it registers with the right display now. Otherwise
         // setEnabled registers later using the monitor flags.
         if (ldt.isSecondaryDisplay())
         {
            monitorCustomer = true;
            if (enabled)
            {
               CustomerPromptData.getInstance().addUnfilteredListener(this);
            }//end if enabled state
         }
         else
         {
            monitorOperator = true;
            if (enabled)
            {
               OperatorPromptData.getInstance().addUnfilteredListener(this);
            }//end if enabled state
         }

      }//end if correct trigger type
      else
      {
           flag = false;
      }

      return flag;

   }//end bindTrigger(Trigger trig)

   public boolean releaseTrigger(Trigger trig)
   {
      boolean flag = true;

      if (trig.getTriggerType().equals("line-display-trigger"))
      {
         LineDisplayTrigger ldt = (LineDisplayTrigger)trig;

         if (triggerVector != null)
         {
            // Releasing a trigger does not clear the monitor flags or remove the listener
            // registration.
            flag = triggerVector.removeElement(ldt);
         }

      }
      else
      {
           flag = false;
      }

      return flag;

   }//end releaseTrigger(Trigger trig)

   public void setEnabled(boolean flag)
   {
      if (flag)
      {
         if (!enabled)
         {
            if (monitorCustomer == true)
            {
               CustomerPromptData.getInstance().addUnfilteredListener(this);
            }

            if (monitorOperator)
            {
               OperatorPromptData.getInstance().addUnfilteredListener(this);
            }

         }  //end if !enabled
      }
      else
      {
           if (enabled)
           {
              if (monitorCustomer == true)
              {
                  CustomerPromptData.getInstance().removeUnfilteredListener(this);
              }

              if (monitorOperator)
              {
                  OperatorPromptData.getInstance().removeUnfilteredListener(this);
              }

           }  //end if enabled
      }

      enabled = flag;

   }//end setEnabled(boolean)

  /**
   * Called when prompt data is broadcast to the application.  Fires every trigger
   * bound to the sending display whose conditions evaluate to true for the new lines.
   */
   public void promptDataAvailable(PromptDataAvailableEvent event)
   {

      boolean duplicateTrigger = false;
      // Remembers the last two lines shown. duplicateTrigger is computed here but does not stop
      // triggers from being evaluated below.
      if ((event.getLine(0).equals(lastLine1)) && (event.getLine(1).equals(lastLine2)))
      {
         duplicateTrigger = true;
      }
      lastLine1 = event.getLine(0);
      lastLine2 = event.getLine(1);

      LineDisplayTrigger ldt = null;

      String promptKey = null;

      if (triggerVector != null)
      {
         boolean found = false;
         Enumeration e = triggerVector.elements();

            // Every matching trigger of that display fires, not just the first one.
            while (e.hasMoreElements())
            {
               LineDisplayTrigger t = (LineDisplayTrigger)e.nextElement();

               // look for a trigger of the display that sent the lines whose condition evaluates to true
               found = t.isSecondaryDisplay() == (event.getSource() instanceof CustomerPromptData)
                  && t.evaluate(event.getLineBuffer(), event.getRow());

               if (found)
               {
                 // fire the found trigger
                 fireTrigger(t);
               }
            }//end while
      }
   }//end promptDataAvailable(PromptDataAvailableEvent event)

}//end LineDisplayTriggerHandler
