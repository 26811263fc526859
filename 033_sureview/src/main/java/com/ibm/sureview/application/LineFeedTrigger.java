/*
 * Trigger that fires once the line-feed count passed to evaluate reaches a configured number, and
 * resets when it has not. The number comes from the line-count attribute. The trigger has no key
 * and does nothing with child elements, and the application factory serves it with the print-line
 * trigger handler.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;

import java.util.Hashtable;

public class LineFeedTrigger extends AbstractTrigger {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2002, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   public static String ELEMENT_TYPE = "line-feed-trigger";

   protected int lineCount;

   public LineFeedTrigger(String id, Hashtable attrs)
   {

      super(id, attrs);

      // The default count of 1 means any single line feed satisfies the trigger; a non-numeric
      // attribute makes parseInt throw from the constructor.
      lineCount = 1;
      String theCount = (String)attrs.get("line-count");
      if (theCount != null)
      {
         setLineCount(Integer.parseInt(theCount));
      }

   }//end LineFeedTrigger(String id, Hashtable attrs)

   public LineFeedTrigger()
   {
      lineCount = 1;
   }//end LineFeedTrigger()

   public int getLineCount()
   {
      return lineCount;
   }//end getLineCount()

   public void setLineCount(int c)
   {
      lineCount = c;
   }//end setLineCount(int c)

   public TriggerHandler getTriggerHandler()
   {
      // This trigger is handled by the print-line handler, not by a handler of its own.
      return FactoryTable.getApplicationFactory().makePrintLineTriggerHandler();
   }//end getTriggerHandler()

   public boolean evaluate(int lineFeeds, boolean cut, String lineBuffer)
   {
      // Only the line-feed count is tested; cut and lineBuffer are ignored. Example: with a count
      // of 3, two feeds fail and reset, while three or more pass.
      boolean result = (lineFeeds >= lineCount);

      if (!result)
      {
         reset();
      }

      return result;

   }  // end evaluate(int lineFeeds, boolean cut, String lineBuffer)

   public String getKey()
   {
      return null;
   }//end getKey()

   public String getTriggerType()
   {
      return ELEMENT_TYPE;
   }//end getTriggerType()

   public void startElement(ElementEvent e)
   {

   }//startElement

   public void endElement(ElementEvent e)
   {
      if (e.getElementType().equals(this.getElementType()))
      {

      }
   }//endElement

   public String getElementType()
   {
      return this.elemType;
   }//end getElementType()

   public void setElementType(String type)
   {
      this.elemType = type;
   }//end setElementType()

   public String elemType = null;
}//end LineFeedTrigger
