package com.ibm.jpos.util;

import jpos.events.JposEvent;

/**
 * An event queued by a service together with the work done around its delivery:
 * prepareToFire() runs just before the event reaches the application (it sets the properties the
 * event reports), doneFiring() just after.
 */
public interface JposEventContainer
{
   JposEvent getJposEvent();

   void prepareToFire();

   /**
    * Runs after delivery, so the properties prepareToFire set stay in place while the application
    * handles the event.
    */
   void doneFiring();
}
