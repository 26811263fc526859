package com.ibm.jpos.services;

/**
 * What the ServiceRegistry holds about one physical device; platforms extend it.
 */
public class ServiceInfo
{
   private ServiceKey key;

   public ServiceInfo(ServiceKey key)
   {
      // Stored without a null check.
      this.key = key;
   }
}
