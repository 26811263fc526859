package com.ibm.sureview.application;

import java.util.Hashtable;

/**
 * Matches the pattern at a fixed offset inside the tested text instead of requiring the whole text
 * to equal it.
 */
public class LineDisplayRegionMatchCondition extends LineDisplayCondition {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2002, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   protected int position;

   public LineDisplayRegionMatchCondition()
   {
      super();
      position = 0;
   }//end LineDisplayRegionMatchCondition()

   public void initializeAttributes(Hashtable attrs)
   {
      super.initializeAttributes(attrs);

      String aPos = (String)attrs.get("position");

      if (aPos != null)
      {
         try
         {
            // A position that is not a number is ignored, so the position stays 0 and matching
            // starts at the first character.
            setPosition(Integer.parseInt(aPos));
         }
         catch (NumberFormatException e)
         {
            // Ignore
         }

      }
   }//end initializeAttributes(Hashtable attrs)

   /** setPosition - Indicates the starting location to match the comparison string.
    * @param pos int Starting position number of the comparison string.
    */
   public void setPosition(int pos)
   {
      // Positive positions are one-based and are stored zero-based. For example, position 3 is
      // stored as 2. Zero and negative values are stored unchanged.
      if (pos > 0)
      {
         position = pos - 1;
      }
      else
      {
         position = pos;
      }

   }//end setPosition(int pos)

   /** getPosition - Returns the starting position number of the comparison string.
    * @return int The position number of the comparison string.
    */
   public int getPosition()
   {
      return position;
   }//end getPosition()

   /**
    * Region matches never report an exact or line match, so a trigger that holds one never gets a
    * lookup key.
    */
   public boolean isExactMatch()
   {
      return false;
   }//end isExactMatch()

   public boolean isLineMatch(int num)
   {
      return false;
   }//end isLineMatch(int num)

   public boolean evaluate(String testString)
   {
      boolean result = false;

      // A null testString fails any positive condition and
      // passes any negative condition.

      if (testString != null)
      {
         // regionMatches returns false when the region runs past the end of testString, and also
         // when position is negative.
         result = testString.regionMatches(position, pattern, 0, pattern.length());
      }

      return (result == condition);
   }//end evaluate(String testString)

}//end LineDisplayRegionMatchCondition
