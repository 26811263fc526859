package com.ibm.retail.saf.wata.agent.objective;

import java.util.EventObject;

/**
 * ObjectiveAgentEvent represents a given ObjectiveAgent event to
 * listeners.  An event carries one of:
 * 
 * object     a received java object
 * exception  a java.lang.Exception raised by the agent
 * event      an integer reference to a predefined event (EVENT_*)
 * 
 * The class also provides the ability to obtain the original
 * agent as a source to the event.
 */
public class ObjectiveAgentEvent extends EventObject
{
   /**
    * An empty event
    */
   public static final int EVENT_NONE = 0;

   /**
    * An exception has occurred during run
    */
   public static final int EVENT_EXCEPTION = 3;

   /**
    * An object event has occurred
    */
   public static final int EVENT_OBJECT = 4;

   /**
    * An event Connection established
    */
   public static final int EVENT_CONNECTION_ESTABLISHED = 50;

   /**
    * An event connection lost event
    */
   public static final int EVENT_CONNECTION_LOST = 51;

   /**
    * The exception
    */
   Exception e = null;

   /**
    * Any event data
    */
   byte[] data = null;

   /**
    * The object
    */
   Object object;

   /**
    * The event type
    */
   int event = EVENT_NONE;

   /**
    * Constructs a new ObjectiveAgentEvent with the specified
    * source agent.
    */
   public ObjectiveAgentEvent(ObjectiveAgent source)
   {
      // EventObject rejects a null source with IllegalArgumentException, so every event needs its
      // agent.
      super(source);
   }

   /**
    * Set the event to an exception
    * 
    * @param e
    *           The exception
    */
   public void setException(Exception e)
   {
      // The type is set here, so callers need not also call setEvent. A later setEvent replaces
      // the type but keeps the exception.
      setEvent(EVENT_EXCEPTION);
      this.e = e;
   }

   /**
    * Return the exception
    * 
    * @return The Exception
    */
   public Exception getException()
   {
      return (this.e);
   }

   /**
    * Set the event type
    * 
    * @param ev
    *           The event type
    */
   public void setEvent(int ev)
   {
      // Neither the object nor the exception is cleared here, so an earlier payload stays readable
      // under the new type.
      this.event = ev;
   }

   /**
    * Get the event (@see EVENT_*)
    * 
    * @return The event type
    */
   public int getEvent()
   {
      return (event);
   }

   /**
    * Set an object
    * 
    * @param o
    *           The object
    */
   public void setObject(Object o)
   {
      this.object = o;
      // A null object still marks an object event; toString then prints null.
      setEvent(EVENT_OBJECT);
   }

   /**
    * Return the object
    * 
    * @return The object
    */
   public Object getObject()
   {
      return (object);
   }

   /**
    * Return a representative string
    * 
    * @return The description
    */
   public String toString()
   {
      String sd = super.toString();

      // Only the five EVENT_* values are named; any other integer prints as an undefined event.
      switch (event)
      {
         case EVENT_NONE:
         {
            return (new String(sd + ": No event"));
         }

         case EVENT_EXCEPTION:
         {
            return (new String(sd + ": Exception: " + e));
         }

         case EVENT_OBJECT:
         {
            return (new String(sd + ": Object event: " + ((getObject() == null) ? "null" : getObject())));
         }

         case EVENT_CONNECTION_ESTABLISHED:
         {
            return (new String(sd + ": Connection established"));
         }

         case EVENT_CONNECTION_LOST:
         {
            return (new String(sd + ": Connection lost"));
         }

         default:
         {
            return (new String(sd + ": Undefined event"));
         }
      }
   }
}
