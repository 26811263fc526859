package com.ibm.jpos.services;

/**
 * Identifies the physical device of a service in the ServiceRegistry; platforms extend it.
 */
public abstract class ServiceKey
{
   public int hashCode()
   {
      // Hash follows toString(); it must not change while the key is stored.
      return toString().hashCode();
   }
}
