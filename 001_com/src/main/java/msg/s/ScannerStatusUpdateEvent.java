package msg.s;

import msg.d.StatusUpdateEvent;

/**
 * 
 * This message is fired when the status of the scanner
 * changes.
 * 
 * When this event is fired, a client application
 * should call <code>getStatus</code> on this
 * class to find out what state the device is in.
 * 
 */

public class ScannerStatusUpdateEvent extends StatusUpdateEvent
{

  public ScannerStatusUpdateEvent() {
  }

  public ScannerStatusUpdateEvent(int status) {
    super(status);
  }

  /**
   * getStatus will return the state of the device.
   */
  public int getStatus() {
    // Reads the status field held by the superclass, which the int constructor passes in.
    return ( this.status );
  }
  
  public String toString() {
    StringBuffer sb =
      new StringBuffer( "[ScannerStatusUpdateEvent " );

    // The status text comes from the superclass toString.
    sb.append( super.toString() );

    sb.append( " ]" );

    return ( sb.toString() );
  }

}
