package msg.m;

/**
 * The command sent by the JavaPOS MSRListener to the received by the l8r.
 * The contents of this message consist of fields containing a representation
 * of JavaPOS DataEvent and MSRDataEvent Property Valuse. This data is populated
 * directly from the MSRService when it receives a <code>DataEvent()</code> fron the
 * JavaPOS Device. This data is then transmitted to the l8r returning through an 
 * <code>EventMessage</code>. The MSRParsedDataEvent fields have public get and set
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
 * @see msg.l8r.MSRService
 */
public class MSRParsedDataEvent extends MSRDataEvent {

    /**
     * Every parsed field starts as null, not as an empty string, so a field that was never set
     * prints as "null" in toString. Callers must check for null before using these values. The
     * track byte arrays and track statuses are inherited from MSRDataEvent.
     */
    private String          accountNumber = null,
                                      expirationDate = null,
                                      firstName = null,
                                      middleInitial = null,
                                      serviceCode = null,
                                      suffix = null,
                                      surname = null,
                                      title = null;
    
    /**
     * Instantiate a MSRParsedDataEvent.
     */
    public void MSRParsedDataEvent() { }
    
// getters
    /**
     * Get the account number from the track 1 or track 2 data
     * @return a <code>String</code> containing account number
     */
    public String getAccountNumber() { return accountNumber; }
    
    /**
     * Get the expiration date from the track 1 or track 2 data
     * @return a <code>String</code> containing expiration date
     */
    public String getExpirationDate() { return expirationDate; }
    
    /**
     * Get the first name from the track 1 data
     * @return a <code>String</code> containing first name
     */
    public String getFirstName() { return firstName; }
    
    /**
     * Get the middle initial from the track 1 data
     * @return a <code>String</code> containing middle initial
     */
    public String getMiddleInitial() { return middleInitial; }
    
    /**
     * Get the service code from the track 1 or track 2 data
     * @return a <code>String</code> containing service code
     */
    public String getServiceCode() { return serviceCode; }
    
    /**
     * Get the suffix from the track 1 data
     * @return a <code>String</code> containing suffix
     */
    public String getSuffix() { return suffix; }
    
    /**
     * Get the surname from the track 1 data
     * @return a <code>String</code> containing surname
     */
    public String getSurname() { return surname; }
    
    /**
     * Get the title from the track 1 data
     * @return a <code>String</code> containing title
     */
    public String getTitle() { return title; }
    
// setters
    
    /**
     * Set the account number from the track 1 or track 2 data
     * @param data a <code>String</code> containing account number
     */
    public void setAccountNumber( String data ) { accountNumber = data; }
    
    /**
     * Set the expiration date from the track 1 or track 2 data
     * @param data a <code>String</code> containing expiration date
     */
    public void setExpirationDate( String data ) { expirationDate = data; }
    
    /**
     * Set the first name from the track 1 data
     * @param data a <code>String</code> containing first name
     */
    public void setFirstName( String data ) { firstName = data; }
    
    /**
     * Set the middle initial from the track 1 data
     * @param data a <code>String</code> containing middle initial
     */
    public void setMiddleInitial( String data ) { middleInitial = data; }
    
    /**
     * Set the service code from the track 1 or track 2 data
     * @param data a <code>String</code> containing service code
     */
    public void setServiceCode( String data ) { serviceCode = data; }
    
    /**
     * Set the suffix from the track 1 data
     * @param data a <code>String</code> containing suffix
     */
    public void setSuffix( String data ) { suffix = data; }
    
    /**
     * Set the surname from the track 1 data
     * @param data a <code>String</code> containing surname
     */
    public void setSurname( String data ) { surname = data; }
    
    /**
     * Set the title from the track 1 data
     * @param data a <code>String</code> containing title
     */
    public void setTitle( String data ) { title = data; }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The parent's toString runs first, so the output places all the MSRDataEvent track data
        // and statuses before the parsed name and account fields.
        StringBuffer l_toString = new StringBuffer( "[ MSRParsedDataEvent " );
        l_toString.append( super.toString() );
        l_toString.append( " ( accountNumber=" );
        // StringBuffer.append of a null String writes the four characters "null", so an unset
        // field prints as "accountNumber=null" and does not throw.
        l_toString.append( accountNumber );
        l_toString.append( ") ( expirationDate=" );
        l_toString.append( expirationDate );
        l_toString.append( ") ( firstName=" );
        l_toString.append( firstName );
        l_toString.append( ") ( middleInitial=" );
        l_toString.append( middleInitial );
        l_toString.append( ") ( serviceCode=" );
        l_toString.append( serviceCode );
        l_toString.append( ") ( suffix=" );
        l_toString.append( suffix );
        l_toString.append( ") ( surname=" );
        l_toString.append( surname );
        l_toString.append( ") ( title=" );
        l_toString.append( title );
        l_toString.append( ")" );
       // This closing bracket balances the "[ " opened in the header and must remain the final
       // append so that wrapping levels nest correctly.
       l_toString.append( " ]" );
        return l_toString.toString();
    }
}
