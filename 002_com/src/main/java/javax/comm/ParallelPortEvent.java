package javax.comm;

import java.util.EventObject;

/**
  * Events delivered to {@link ParallelPortEventListener}s.
  *
  *
  */

public class ParallelPortEvent extends EventObject
{
 private int eventtype;
 private boolean oldvalue;
 private boolean newvalue;

 /**
  * A public copy of eventtype, set once in the constructor. getEventType reads the private field,
  * so writes to this one do not change it.
  */
 public int eventType;   

 /**
  * Type codes are stored as given; the constructor never checks them against these values.
  */
 public final static int PAR_EV_ERROR = 1;
 public final static int PAR_EV_BUFFER = 2;

 public ParallelPortEvent(ParallelPort source, int eventtype, 
		 boolean oldvalue, boolean newvalue) {
    super(source);
    this.eventtype = eventtype;
    this.oldvalue = oldvalue;
    this.newvalue = newvalue;
    eventType = eventtype;
 }
 /**
   * Get the event's type.
   * Event types are defined in  {@link ParallelPortEvent}.
   *
   * @return The type of this event.                             
   */
  public int getEventType() {
    return eventtype;
  }
  /**
   * The new value of the bit that changed, in an
   * event that indicates that a single bit changed.
   *
   * @return The new value of the bit that changed. 
   *         Possible values are true and false.                                       
   */

  public boolean getNewValue() {
    return newvalue;
  }
  /**
   * The old value of the bit that changed, in an
   * event that indicates that a single bit changed.
   *
   * @return The old value of the bit that changed. 
   *         Possible values are true and false.                                       
   */

  public boolean getOldValue() {
    return oldvalue;
  }
}
