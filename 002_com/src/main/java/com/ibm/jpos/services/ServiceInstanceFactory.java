package com.ibm.jpos.services;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

/**
 * The JavaPOS loader's factory for the terminal's device services: creates the
 * DeviceServiceAbstraction class that the entry names as serviceClass.
 */
public class ServiceInstanceFactory implements JposServiceInstanceFactory
{
   public JposServiceInstance createInstance(String logicalName, JposEntry entry) throws JposException
   {
      // A null value becomes the text "null" through String.valueOf, which Class.forName cannot
      // load, so it ends as JPOS_E_NOSERVICE.
      Object serviceClass = entry.getPropertyValue("serviceClass");
      try {
         return (JposServiceInstance) Class.forName(String.valueOf(serviceClass)).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException | ClassCastException e) {
         // The class needs a no-argument constructor callable from here and must implement
         // JposServiceInstance; any failure, including one thrown by that constructor, is reported
         // with the cause attached.
         throw new JposException(JposConst.JPOS_E_NOSERVICE, "Cannot create service " + serviceClass, e);
      }
   }
}
