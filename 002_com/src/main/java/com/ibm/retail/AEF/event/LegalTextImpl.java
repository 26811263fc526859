/*
 * Holds a legal text element, returning the "legaltext" property as stored, or null if absent.
 */
package com.ibm.retail.AEF.event;

public class LegalTextImpl extends POSAppEventElementImpl implements LegalText
{
   static String copyright() {
      return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
   }

   public LegalTextImpl() {}

   public String getLegalText()
   {
       return (String)properties.get("legaltext");
   }

   public String toString()
   {
       // An absent text prints as " Text: null".
       String retVal = " Text: " + (String)properties.get("legaltext");

       return retVal;
   }
}
