package com.ibm.jpos.util;

/**
 * Debug output of the JavaPOS services: println writes to System.out while the flag given at
 * construction is on.
 */
public class Debug
{
   /**
    * Set only by the constructor; nothing turns output on or off later.
    */
   private boolean on;

   public Debug(boolean on)
   {
      this.on = on;
   }

   public boolean isOn()
   {
      return on;
   }

   public void println(String message)
   {
      if (on)
         System.out.println(message);
   }
}
