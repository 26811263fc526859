/*
 * Describes a trigger that watches the text on the two-line display. Its conditions come from
 * child elements in startElement, and each one is padded and then added to a vector. evaluate
 * passes only when every condition holds and the row matches fireAfterLine. After each add or
 * remove, resetHashString rebuilds the lookup key and the exactMatch/lineMatch flags from the
 * condition list, so getKey, isExactMatch and isLineMatch follow the current conditions. The
 * secondaryGUI attribute selects the customer display instead of the operator display.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LineDisplayTrigger extends AbstractTrigger {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2002, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Type name returned by getTriggerType; LineDisplayTriggerHandler.isTriggerTypeAllowed and
    * bindTrigger compare against it.
    */
   public static String ELEMENT_TYPE = "line-display-trigger";

   protected Vector conditions;
   /**
    * Row the lines must arrive on for the trigger to fire; 0 means any row.
    */
   protected int fireAfterLine;
   protected boolean exactMatch;
   protected boolean lineMatch;
   /**
    * Display line (1 or 2) targeted by a single line-match condition, or -1 otherwise. In
    * evaluate, the parameter of the same name hides this field.
    */
   protected int lineNumber;
   /**
    * Pattern text used as the lookup key, or null when the condition set cannot be keyed.
    */
   protected String hashString;
   protected boolean secondaryGUI;

   public LineDisplayTrigger(String id, Hashtable attrs)
   {

      super(id, attrs);

      fireAfterLine = 0;

      String fireAfterLineStr = (String)attrs.get("fire-after-line-number");

      if (fireAfterLineStr != null)
      {
         // A non-numeric attribute makes Integer.valueOf throw NumberFormatException out of the
         // constructor.
         setFireAfterLine(Integer.valueOf(fireAfterLineStr).intValue());
      }

      String tempStr = (String) attrs.get("secondaryGUI");

      if (tempStr != null)
      {
         // When the attribute is absent the field stays false, so the trigger watches the operator
         // display.
         secondaryGUI = Boolean.valueOf(tempStr).booleanValue();
      }

      conditions = new Vector();
      exactMatch = false;
      lineMatch = false;
      lineNumber = -1;
      hashString = null;

   }//end LineDisplayTrigger(String id, Hashtable attrs)

   public LineDisplayTrigger()
   {
      conditions = new Vector();
      fireAfterLine = 0;
      exactMatch = false;
      lineMatch = false;
      lineNumber = -1;
      hashString = null;
   }//end LineDisplayTrigger()

   public void addCondition(LineDisplayCondition c)
   {
      conditions.addElement(c);
      // The key and match flags are rebuilt from scratch after each change, so they never keep a
      // value from an earlier condition set.
      resetHashString();
   }//end addCondition(LineDisplayCondition c)

   public boolean removeCondition(LineDisplayCondition c)
   {
      boolean removed = conditions.removeElement(c);
      resetHashString();

      return removed;
   }//end removeCondition(LineDisplayCondition c)

   protected void resetHashString()
   {
      exactMatch = false;
      lineMatch = false;
      lineNumber = -1;
      hashString = null;

      int numberOfConditions = conditions.size();

      if (numberOfConditions == 1)
      {
         LineDisplayCondition c = (LineDisplayCondition)conditions.elementAt(0);

         if (c.isExactMatch())
         {
            exactMatch = true;
            lineMatch = false;
            lineNumber = -1;
            hashString = c.getPattern();
         }
         else
         {
            // A region-match condition reports false here and in isExactMatch, so on its own it
            // leaves the key null.
            if (c.isLineMatch(1))
            {
               lineMatch = true;
               lineNumber = 1;
               hashString = c.getPattern();
            }
            else if (c.isLineMatch(2))
            {
                 lineMatch = true;
                 lineNumber = 2;
                 hashString = c.getPattern();
            }

         }

      }
      else if (numberOfConditions == 2)
      {
         LineDisplayCondition c1 = (LineDisplayCondition)conditions.elementAt(0);
         LineDisplayCondition c2 = (LineDisplayCondition)conditions.elementAt(1);

         if (c1.isLineMatch(1) && c2.isLineMatch(2))
         {
             hashString = c1.getPattern() + c2.getPattern();
             // Two line conditions together cover the whole display, so the pair counts as an
             // exact match while lineMatch stays false.
             exactMatch = true;
         }

       }

   }

   public TriggerHandler getTriggerHandler()
   {
      return FactoryTable.getApplicationFactory().makeLineDisplayTriggerHandler();
   }//end getTriggerHandler()

   /**
    * Here lineNumber is the parameter (the row just written), not the field.
    */
   public boolean evaluate(StringBuffer[] lineBuffer, int lineNumber)
   {
      boolean result = true;

      Enumeration e = conditions.elements();

      // The conditions are ANDed and the loop stops at the first failure; with no conditions the
      // result stays true.
      while (e.hasMoreElements() && result)
      {
         LineDisplayCondition c = (LineDisplayCondition)e.nextElement();
         result = c.evaluate(lineBuffer);
      }//end while

      if (!result)
      {
         // Only a failed condition resets the trigger; a row mismatch below returns false without
         // a reset.
         reset();
      }
      else
      {
         //check line value with fireAfterLine
         if (fireAfterLine != 0)
         {  //not default so check
            // Example: with fireAfterLine 2, row 1 returns false and row 2 returns true.
            if (lineNumber != fireAfterLine)
            {
               result = false;
            }//end check result
         }//end if check fireAfterLine
      }//end check result

      return result;
   }//end evaluate(StringBuffer[] lineBuffer, int lineNumber)

   public int getFireAfterLine()
   {
      return fireAfterLine;
   }//end getFireAfterLine()

   public void setFireAfterLine(int f)
   {
      fireAfterLine = f;
   }//end setFireAfterLine(int f)

   public boolean isExactMatch()
   {
      return exactMatch;
   }//end isExactMatch()

   public boolean isLineMatch(int lineNum)
   {
      // True only for a single line-match condition on the given line; the two-line case sets
      // exactMatch instead.
      return lineMatch && (lineNumber == lineNum);
   }//end isLineMatch(int lineNum)

   public String getKey()
   {
      return hashString;
   }//end getKey()

   public String getTriggerType()
   {
      return ELEMENT_TYPE;
   }//end getTriggerType()

   public void startElement(ElementEvent e)
   {
      LineDisplayCondition c = null;

      // Both "region-match" and "starts-with" build a region-match condition; any other element
      // type adds nothing.
      if (e.getElementType().equals("match"))
      {
         c = FactoryTable.getApplicationFactory().makeLineDisplayExactMatchCondition();
      }
      else if (e.getElementType().equals("region-match"))
           {
                 c = FactoryTable.getApplicationFactory().makeLineDisplayRegionMatchCondition();
           }
           else if (e.getElementType().equals("contains-decimal-amount"))
                {
                   c = FactoryTable.getApplicationFactory().makeLineDisplayContainsDecimalCondition();
                }
                else if (e.getElementType().equals("starts-with"))
                     {
                        c = FactoryTable.getApplicationFactory().makeLineDisplayRegionMatchCondition();
                     }

      if (c != null)
      {
         // Padding happens before addCondition because the key copies the pattern at that point;
         // padding afterwards would leave an unpadded key.
         c.initializeAttributes(e.getAttributes());
         c.padPatternForLineDisplay();
         addCondition(c);
      }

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

   public boolean isSecondaryDisplay()
   {
      return secondaryGUI;
   }//end isSecondaryDisplay

   public String elemType = null;
}//end LineDisplayTrigger
