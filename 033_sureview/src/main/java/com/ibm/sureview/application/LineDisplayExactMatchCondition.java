package com.ibm.sureview.application;

import java.util.Hashtable;

public class LineDisplayExactMatchCondition extends LineDisplayCondition {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2002, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   public void initializeAttributes(Hashtable attrs)
   {
      super.initializeAttributes(attrs);
   }

   public void setPattern(String newPattern)
   {
      super.setPattern(newPattern);
   }//end setPattern(String newPattern)

   /**
    * Pads the pattern with trailing spaces so it compares equal to a full display line. A
    * single-line condition pads to LINE_DISPLAY_LENGTH, and a whole-display condition pads to
    * twice that, since both lines are compared together. Longer patterns are left as they are.
    */
   public void padPatternForLineDisplay()
   {
      if (lineNumber != -1)
      {  // if we're checking a line, then only verify LINE_DISPLAY_LENGTH
         int length = pattern.length();

         if (length < LINE_DISPLAY_LENGTH)
         {
            for (int i=length;i<LINE_DISPLAY_LENGTH;i++)
            {
               pattern = pattern.concat(" ");
            }
         }

      }  else {
         //not a separate line for line display
         //both line displays are checked
         int length = pattern.length();

         if (length < (LINE_DISPLAY_LENGTH*2))
         {
            for (int i=length;i<(LINE_DISPLAY_LENGTH*2);i++)
            {
               pattern = pattern.concat(" ");
            }
         }
      }
      // patternSize is set after padding, so it always reflects the padded length.
      patternSize = pattern.length();
   }//end padPatternForLineDisplay()

   /**
    * True only for a positive condition with no line number, meaning it matches against both lines
    * at once.
    */
   public boolean isExactMatch()
   {
      return (lineNumber == -1) && condition;
   }//end isExactMatch()

   public boolean isLineMatch(int num)
   {
      return (lineNumber == num) && condition;
   }//end isLineMatch(int num)

   public boolean evaluate(String testString)
   {
      boolean result = false;

      // A null testString fails any positive condition and
      // passes any negative condition.

      if (testString != null)
      {
         // This is a full equality test on the padded pattern, so trailing spaces in the tested
         // text count.
         result = testString.equals(pattern);
      }

      // Comparing against condition lets a negative condition pass exactly when the match fails.
      return (result == condition);
   }//end evaluate(String testString)

}//end LineDisplayExactMatchCondition
