package com.ibm.jpos.services;

import java.util.Hashtable;

/**
 * The ServiceInfo of each physical device with an open service, by its ServiceKey.
 */
public class ServiceRegistry
{
   private static final ServiceRegistry instance = new ServiceRegistry();

   private final Hashtable infos = new Hashtable();

   public static ServiceRegistry getInstance()
   {
      return instance;
   }

   public void setServiceInfo(ServiceKey key, ServiceInfo info)
   {
      // Hashtable throws NullPointerException for a null key or info; an equal key's earlier info
      // is replaced.
      infos.put(key, info);
   }
}
