package msg.m;

import msg.d.DataEvent;

/**
 * The command sent by the JavaPOS MSRListener to the received by the l8r.
 * The contents of this message consist of fields containing a representation
 * of JavaPOS DataEvent and MSRDataEvent Property Values. This data is populated
 * directly from the MSRService when it receives a <code>DataEvent()</code> fron the
 * JavaPOS Device. This data is then transmitted to the l8r returning through an 
 * <code>EventMessage</code>. The MSRDataEvent fields have public get and set
 * accessors. The <code>EventMessage</code>
 * used to deliver this payload is self contained. It uses a unique UUID for 
 * transport to identify it at each step of the messaging transport. The
 * <code>EventMessage</code>'s operation and contents are independent of, and
 * decoupled from the <code>ControlMsgQueue</code> interactions.
 * <pre style="font-size:1.1em;">
 * 
 *   // Called from the MSRListener dataOccurred( DataEvent e );
 *   // e is the JavaPOS DataEvent that is present when this
 *   // event is delivered.
 *   
 *     try {
 *       // Create the EventMessage Envelope to transport the EventMessage contents.
 *       // Its UUID is carried through from the ControlMsgQueue Message.
 *       EventMessage msg = new EventMessage( message.getUUID() );
 *       // Create a representation of the EventMessage to be transmitted
 *       MSRDataEvent dataEvent = new MSRDataEvent();  
 *       // Set the typical values for DataEvent
 *       dataEvent.setStatus( e.getStatus() );         
 *       // Set the typical values for MSRDataEvent
 *       dataEvent.setTrack1Data( e.getTrack1Data() ); 
 *       // Set the typical values for MSRDataEvent
 *       dataEvent.setTrack1DiscretionaryData( e.getTrack1DiscretionaryData() );
 *       // Set the typical values for MSRDataEvent
 *       dataEvent.setTrack2Data( e.getTrack2Data() ); 
 *       // Set the typical values for MSRDataEvent
 *       dataEvent.setTrack2DiscretionaryData( e.getTrack2DiscretionaryData() );
 *       // Set the transimision representation into the envelope
 *       msg.setPayload( dataEvent );                  
 *       // Post the envelope into the egressing transmission queue
 *       tf.put(                                       
 *           MSRService.SVCTYPE,                         
 *           msg.getUUID(),                          
 *           msg                                         
 *       );
 *     } catch( Exception ex ) {
 *       /// oops ...
 *     }
 *     
 *     
 * </pre><br>
 * 
 * 
 * @see msg.MessageListener
 * @see msg.MSRService
 */
public class MSRDataEvent extends DataEvent {

    /**
     * Every track starts as an empty array rather than null, so a fresh event reports length 0 and
     * prints as empty. The setters store whatever reference they are given, including null, so
     * callers may still see null after a set. Only tracks 1 and 2 have discretionary data fields.
     */
    private byte[]                      track1Data = new byte[0],
                                                  track1DiscretionaryData = new byte[0],
                                                  track2Data = new byte[0],
                                                  track2DiscretionaryData = new byte[0],
                                                  track3Data = new byte[0],
                                                  track4Data = new byte[0];
    
    /**
     * A status of 0 is the default for every track until a setter runs. The class attaches no
     * meaning to any status value; it only holds and prints the number it is given.
     */
    private int                         track1Status = 0,
                                                  track2Status = 0,
                                                  track3Status = 0,
                                                  track4Status = 0;

    /**
     * Instantiate a MSRDataEvent.
     */
    public void MSRDataEvent() { }
    
// getters
    /**
     * Get track 1 data
     * @return a <code>byte[]</code> containing the track 1 data
     */
    public byte[] getTrack1Data() { return track1Data; }
    
    /**
     * Get Track 1 discretionary data
     * @return a <code>byte[]</code> containing the Track 1 discretionary data
     */
    public byte[] getTrack1DiscretionaryData() { return track1DiscretionaryData; }
    
    /**
     * Determine length of Track 1 data
     * @return an <code>int</code> containing the length of Track 1 data
     */
    public int getTrack1Length() { return ( track1Data != null ? track1Data.length : 0 ) ; }
    
    /**
     * Get track 2 data
     * @return a <code>byte[]</code> containing the track 2 data
     */
    public byte[] getTrack2Data() { return track2Data; }
    
    /**
     * Get Track 2 discretionary data
     * @return a <code>byte[]</code> containing the Track 2 discretionary data
     */
    public byte[] getTrack2DiscretionaryData() { return track2DiscretionaryData; }
    
    /**
     * Determine length of Track 2 data
     * @return an <code>int</code> containing the length of Track 2 data
     */
    public int getTrack2Length() { return ( track2Data != null ? track2Data.length : 0 ) ; }
    
    /**
     * Get track 3 data
     * @return a <code>byte[]</code> containing the track 3 data
     */
    public byte[] getTrack3Data() { return track3Data; }
    
    /**
     * Determine length of Track 3 data
     * @return an <code>int</code> containing the length of Track 3 data
     */
    public int getTrack3Length() { return ( track3Data != null ? track3Data.length : 0 ) ; }
    
    /**
     * Get track 4 data
     * @return a <code>byte[]</code> containing the track 4 data
     */
    public byte[] getTrack4Data() { return track4Data; }
    
    /**
     * Determine length of Track 4 data
     * @return an <code>int</code> containing the length of Track 4 data
     */
    public int getTrack4Length() { return ( track4Data != null ? track4Data.length : 0 ) ; }
    
// setters
    /**
     * 
     * Set track 1 data
     * @param data a <code>byte[]</code> containing the track 1 data
     */
    public void setTrack1Data( byte[] data ) { this.track1Data = data; }
    
    /**
     * 
     * Set track 1 discretionary data
     * @param data a <code>byte[]</code> containing the track 1 discretionary data
     */
    public void setTrack1DiscretionaryData( byte[] data ) { this.track1DiscretionaryData = data; }
    
    /**
     * 
     * Set track 2 data
     * @param data a <code>byte[]</code> containing the track 2 data
     */
    public void setTrack2Data( byte[] data ) { this.track2Data = data; }
    
    /**
     * 
     * Set track 2 discretionary data
     * @param data a <code>byte[]</code> containing the track 2 discretionary data
     */
    public void setTrack2DiscretionaryData( byte[] data ) { this.track2DiscretionaryData = data; }
    
    /**
     * 
     * Set track 3 data
     * @param data a <code>byte[]</code> containing the track 3 data
     */
    public void setTrack3Data( byte[] data ) { this.track3Data = data; }
    
    /**
     * 
     * Set track 4 data
     * @param data a <code>byte[]</code> containing the track 4 data
     */
    public void setTrack4Data( byte[] data ) { this.track4Data = data; }

    /**
     * 
     * Get status of track 1
     * @return an <code>int</code> containing the status of track 1
     */
    public int getTrack1Status() { return track1Status; }
    
    /**
     * 
     * Get status of track 2
     * @return an <code>int</code> containing the status of track 2
     */
    public int getTrack2Status() { return track2Status; }
    
    /**
     * 
     * Get status of track 3
     * @return an <code>int</code> containing the status of track 3
     */
    public int getTrack3Status() { return track3Status; }
    
    /**
     * 
     * Get status of track 4
     * @return an <code>int</code> containing the status of track 4
     */
    public int getTrack4Status() { return track4Status; }

    /**
     * 
     * Set status of track 1 
     * @param data an <code>int</code> containing the status of track 1
     */
    public void setTrack1Status( int data ) { this.track1Status = data; }
    
    /**
     * 
     * Set status of track 2 
     * @param data an <code>int</code> containing the status of track 2
     */
    public void setTrack2Status( int data ) { this.track2Status = data; }
    
    /**
     * 
     * Set status of track 3 
     * @param data an <code>int</code> containing the status of track 3
     */
    public void setTrack3Status( int data ) { this.track3Status = data; }
    
    /**
     * 
     * Set status of track 4 
     * @param data an <code>int</code> containing the status of track 4
     */
    public void setTrack4Status( int data ) { this.track4Status = data; }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The header and each field are appended in declaration order, with the parent's text
        // placed right after the class name. Anyone parsing this output depends on that order, so
        // new fields should be added at the end.
        StringBuffer l_toString = new StringBuffer( "[ MSRDataEvent " );
        l_toString.append( super.toString() );
        l_toString.append( " (track1Data=" );
        // Each byte array is rendered through the inherited encodeArray rather than appended
        // directly. Appending an array directly would print only its type and identity hash, not
        // its contents.
        l_toString.append( encodeArray( track1Data ) );
        l_toString.append( ") (track1DiscretionaryData=" );
        l_toString.append( encodeArray( track1DiscretionaryData ) );
        l_toString.append( ") (track2Data=" );
        l_toString.append( encodeArray( track2Data ) );
        l_toString.append( ") (track2DiscretionaryData=" );
        l_toString.append( encodeArray( track2DiscretionaryData ) );
        l_toString.append( ") (track3Data=" );
        l_toString.append( encodeArray( track3Data ) );
        l_toString.append( ") (track4Data=" );
        l_toString.append( encodeArray( track4Data ) );
        l_toString.append( ") (track1Status=" );
        // Status values are plain ints, so they append as decimal numbers; for example, a
        // track1Status of 0 prints as "(track1Status=0)".
        l_toString.append( track1Status );
        l_toString.append( ") (track2Status=" );
        l_toString.append( track2Status );
        l_toString.append( ") (track3Status=" );
        l_toString.append( track3Status );
        l_toString.append( ") (track4Status=" );
        l_toString.append( track4Status );
        l_toString.append( ")" );
        // The closing bracket must stay last so that an outer wrapper's " ]" nests correctly
        // around this text.
        l_toString.append( " ]" );
        return l_toString.toString();
    }
}
