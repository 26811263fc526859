package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.MSRParsedData;
import com.ibm.jpos.services.MSRServiceState;
import com.ibm.jpos.services.poss.POSSMSRDataParser;
import com.ibm.jpos.util.JposEventContainer;

import java.io.ByteArrayInputStream;

import jpos.JposConst;
import jpos.JposException;
import jpos.MSRConst;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;

/*
 * This class contains an Thread that monitors the specified device for incoming data,
 * parses it, and fires the appropriate event.
 */
public class MSRMonitorThread extends Thread implements Def4690IBMMSR, MSRConst, JposConst
{
	/**
	 * Each wait cycle arms a 2000 ms timer, so waitForData checks stopFlag at least this often.
	 */
	private static final int TIMER_DELAY = 2000;    // Timer delay, in milliseconds, used while waiting for data.
	private DevCmd devCmd;
	private OS4690MSRServiceImp service;
	private POSSMSRDataParser msrDataParser;

	private byte[] readBuffer;
	private int trackConfiguration;
	private boolean[] requestedTracks;

	private boolean stopFlag;
	private boolean isDead;
	private Object  isDead_sync;

	// An event for the MSR.
	private class MSREvent implements JposEventContainer
	{
		JposEvent event;
		CardData data;
		MSRServiceState state;

		public MSREvent(MSRServiceState state, JposEvent event, CardData data)
		{
			this.state = state;
			this.event = event;
			this.data = data;
		}

		public JposEvent getJposEvent()
		{
			return this.event;
		}

		public void prepareToFire()
		{
			data.updateServiceState(state);
		}

		public void doneFiring()
		{
		}
	}

	// Holds the track data and parsed fields of one card.
	private class CardData implements MSRParsedData
	{
		private byte[][] trackData;
		private boolean[] errors;
		private String accountNumber="";
		private String expirationDate="";
		private String firstName="";
		private String middleInitial="";
		private String serviceCode="";
		private String suffix="";
		private String surname="";
		private String title="";
		private byte[][] discretionaryData = new byte[2][0];

		public CardData(byte[][] trackData, boolean[] errors) {
			this.trackData = trackData;
			this.errors = errors;
		}

		public void updateServiceState(MSRServiceState state) {

		    state.setTrack1Data(trackData[0]);
		    state.setTrack2Data(trackData[1]);
		    state.setTrack3Data(trackData[2]);

		    state.setAccountNumber(accountNumber);
		    state.setExpirationDate(expirationDate);
		    state.setFirstName(firstName);
		    state.setMiddleInitial(middleInitial);
		    state.setServiceCode(serviceCode);
		    state.setSuffix(suffix);
		    state.setSurname(surname);
		    state.setTitle(title);
		    state.setTrack1DiscretionaryData(discretionaryData[0]);
		    state.setTrack2DiscretionaryData(discretionaryData[1]);
		}

		public String toString()
		{
			return
			  "track 1 length = " + trackData[0].length + '\n' +
			  "track 2 length = " + trackData[1].length + '\n' +
			  "track 3 length = " + trackData[2].length + '\n' +
			  "accountNumber  = " + accountNumber       + '\n' +
			  "expirationDate = " + expirationDate      + '\n' +
			  "firstName      = " + firstName           + '\n' +
			  "middleInitial  = " + middleInitial       + '\n' +
			  "serviceCode    = " + serviceCode         + '\n' +
			  "suffix         = " + suffix              + '\n' +
			  "surname        = " + surname             + '\n' +
			  "title          = " + title               ;

		}

		public String getAccountNumber() {
			return accountNumber;
		}

		public String getExpirationDate() {
			return expirationDate;
		}

		public String getFirstName() {
			return firstName;
		}

		public String getMiddleInitial() {
			return middleInitial;
		}

		public String getServiceCode() {
			return serviceCode;
		}

		public String getSuffix() {
			return suffix;
		}

		public String getSurname() {
			return surname;
		}

		public String getTitle() {
			return title;
		}

		public byte[] getTrack1DiscretionaryData() {
			return discretionaryData[0];
		}

		public byte[] getTrack2DiscretionaryData() {
			return discretionaryData[1];
		}

		public void setAccountNumber(String accountNumber) {
			this.accountNumber = accountNumber;
		}

		public void setExpirationDate(String expirationDate) {
			this.expirationDate = expirationDate;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public void setMiddleInitial(String middleInitial) {
			this.middleInitial = middleInitial;
		}

		public void setServiceCode(String serviceCode) {
			this.serviceCode = serviceCode;
		}

		public void setSuffix(String suffix) {
			this.suffix = suffix;
		}

		public void setSurname(String surname) {
			this.surname = surname;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTrack1DiscretionaryData(byte[] data) {
			this.discretionaryData[0] = data;
		}

		public void setTrack2DiscretionaryData(byte[] data) {
			this.discretionaryData[1] = data;
		}

	}

	/**
	 * Starts the monitor thread at once, so the track configuration and devCmd must be set up
	 * before start().
	 */
	protected MSRMonitorThread(OS4690MSRServiceImp service, int TrackConfiguration) throws JposException
	{
		this.service = service;

		// Set tracks configuration.
		setTrackConfiguration(TrackConfiguration);

		// Setup the DevCmd object.
		devCmd = new DevCmd();
		devCmd.devInfo = ((OS4690DeviceServiceImp)service).getDeviceInfo();

		stopFlag = false;
		isDead = false;
		isDead_sync = new Object();
		this.start();
	}

	/**
	 * Blocks until run() has left its loop and set isDead. It can take up to one timer delay while
	 * waitForData waits on the device.
	 */
	protected void setStopFlag()
	{
		stopFlag = true;
		synchronized(isDead_sync) 
		{
			while(!isDead)
			{
				try
				{
					isDead_sync.wait();
				}
				catch(InterruptedException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	// Thread loop 

	public void run()
	{
		// Each pass unlocks the MSR, waits for data, then reads and posts a card only when the
		// device is enabled. A failure in one step is printed and the loop goes on.
		while(!stopFlag)
		{
			try
			{
				unlockMSR();
				waitForData();
			}
			catch(Throwable ex)
			{
				ex.printStackTrace();
			}

			// Data that arrives while the device is disabled is not read or reported.
			if(((DeviceServiceState)service.getServiceState()).getDeviceEnabled() && !stopFlag)
			{
				try
				{
					((DeviceServiceState)service.getServiceState()).setState(JPOS_S_BUSY);
				}
				catch(JposException ex)
				{
					ex.printStackTrace();
				}

				try
				{
					readTracks();
				}
				catch(Throwable ex)
				{
					ex.printStackTrace();
				}

				try
				{
					((DeviceServiceState)service.getServiceState()).setState(JPOS_S_IDLE);
				}
				catch(JposException ex)
				{
					ex.printStackTrace();
				}
			}
		}

		synchronized(isDead_sync)
		{
			isDead = true;
			isDead_sync.notifyAll();

		}
	}

	/*
	 * Maps the TracksToRead value onto the tracks that are reported.
	 * If this has not been called yet, readTracks() takes the value
	 * from the MSRServiceState.
	 */
	protected void setTracksToRead(int tracksToRead) throws JposException
	{
		requestedTracks = requestedTracks(tracksToRead);
	}

	// Track 1 is index 0, track 2 index 1 and track 3 index 2. Any value not listed throws.
	static boolean[] requestedTracks(int tracksToRead) throws JposException
	{
		boolean[] requestedTracks = new boolean[3];
		switch(tracksToRead)
		{
			case MSR_TR_1:
				requestedTracks[0] = true;
				requestedTracks[1] = false;
				requestedTracks[2] = false;
				break;
			case MSR_TR_2:
				requestedTracks[0] = false;
				requestedTracks[1] = true;
				requestedTracks[2] = false;
				break;
			case MSR_TR_1_2:
				requestedTracks[0] = true;
				requestedTracks[1] = true;
				requestedTracks[2] = false;
				break;
			case MSR_TR_3:
				requestedTracks[0] = false;
				requestedTracks[1] = false;
				requestedTracks[2] = true;
				break;
			case MSR_TR_1_3:
				requestedTracks[0] = true;
				requestedTracks[1] = false;
				requestedTracks[2] = true;
				break;
			case MSR_TR_2_3:
				requestedTracks[0] = false;
				requestedTracks[1] = true;
				requestedTracks[2] = true;
				break;
			case MSR_TR_1_2_3:
				requestedTracks[0] = true;
				requestedTracks[1] = true;
				requestedTracks[2] = true;
				break;
			default:
				throw new JposException(JPOS_E_ILLEGAL,"Invalid value for property TracksToRead: " + tracksToRead);
		}
		return requestedTracks;
	}

	// Sets the track configuration and allocates the read buffer.
	private void setTrackConfiguration(int trackConfiguration) throws JposException
	{
		this.trackConfiguration = trackConfiguration;
		// 286 bytes fits the largest layout, configuration 7, whose track 3 starts at offset 147.
		readBuffer = new byte[286];
	}

	// This method is for adding prefixes to the raw data.
	private void decodeData(CardData data)
	{
		// Shifts the raw bytes into printable codes: track 1 by 32, tracks 2 and 3 by 48, so a raw
		// 5 on track 2 becomes '5'.
		byte[] track1 = data.trackData[0];
		int   bytes = track1.length;
		for(int i = 0; i < bytes; i++)
			track1[i] += 32;

		byte[] track2 = data.trackData[1];
		bytes = track2.length;
		for(int i = 0; i < bytes; i++)
			track2[i] += 48;

		boolean isAlphaNumeric = false;
		byte[] track3 = data.trackData[2];
		bytes = track3.length;
		// If any track 3 byte has a high nibble set, track 3 is taken as alphanumeric and left as
		// it is.
		for(int i = 0; i < bytes; i++)
			if((track3[i] & 0xf0) != 0)
			{
				isAlphaNumeric = true;
				break;
			}

		if(!isAlphaNumeric)
			for(int i = 0; i < bytes; i++)
				track3[i] += 48;
	}

	// Uses a POSSParser to parse the raw data.
	private void parseDecodeData(CardData data)
	{
		// Only tracks 1 and 2 are parsed. One parser is kept and re-initialised for each track.
		if(data.trackData[0].length > 0)
		{
			if(msrDataParser == null)
				msrDataParser = new POSSMSRDataParser(new ByteArrayInputStream(data.trackData[0]));
			else msrDataParser.ReInit(new ByteArrayInputStream(data.trackData[0]));
			msrDataParser.start(1, data);
		}
		if(data.trackData[1].length > 0)
		{
			if(msrDataParser == null)
				msrDataParser = new POSSMSRDataParser(new ByteArrayInputStream(data.trackData[1]));
			else msrDataParser.ReInit(new ByteArrayInputStream(data.trackData[1]));
			msrDataParser.start(2, data);
		}
	}

	// This method sends a command.
	// It throws JposExceptions.
	private int sendCommand(DevCmd devCmd) throws JposException
	{
		devCmd.cmdInProg = true;
		((OS4690DeviceServiceImp)this.service).sendCommand(devCmd);

		final int ret = devCmd.threadRet;
		// A return with the top bit clear is success and is passed back as the result.
		if((ret & 0x80000000) != 0x80000000)
			return ret;

		// This section handles error return codes.
		boolean eventFired = false;
		switch(ret)
		{
			// These two codes are reported as a data error on all three tracks with empty data;
			// any other error fires a general failure. Both paths then throw.
			case 0x80a5000b:
			case 0x80a50017:
				{
					byte[] t = {};
					byte[][] trackData = {t, t, t};
					boolean[] errors = {true, true, true};
					postEvent(new CardData(trackData, errors));
					eventFired = true;
					break;
				}

			default:
				break;
		}

		if(!eventFired)
			postGeneralFailure();

		throw new JposException(JPOS_E_FAILURE, "Return code: 0x" + Integer.toHexString(ret));
	}

	
	// Native read method.
	private int nativeRead(byte[] readBuf) throws JposException
	{
		synchronized(this)
		{
			// Command 0 reads into readBuf; the result is the byte count.
			devCmd.cmd = 0;
			devCmd.readBuf = readBuf;
			devCmd.readBufSiz = readBuf.length;
			return sendCommand(devCmd);
		}
	}

	// Polls for the existence of an event that would indicate that data is waiting.
	private void waitForData() throws JposException
	{
		int        eventMask = 0;
		int timerMask = 0;
		int        ret = 0;
		synchronized(this)
		{
			// Set up the event mask.
			devCmd.cmd = 9;
			devCmd.specialOption = 0x3f;    // Wait on all events.
			{
				// The returned mask from the event setup is used to tell device events apart from
				// the timer.
				eventMask = sendCommand(devCmd);
				while(!stopFlag)
				{
					// Wait on a timer so we won't block indefinitely.
					devCmd.cmd = 12;
					devCmd.timerFlag = 0;
					devCmd.timerDelay = TIMER_DELAY;
					timerMask = sendCommand(devCmd);

					// Wait for an event (any event).
					devCmd.cmd = 10;
					devCmd.waitEventMask = eventMask | timerMask;
					ret = sendCommand(devCmd);
					// Stops only on a device event. A timer-only wake releases the timer and
					// re-arms it.
					if((ret & eventMask) != 0)
						break;
					releaseEvents(timerMask);   // Cancel the timer if it's the only thing left.
				}
			}

			// This should get rid of both of them.
			releaseEvents(eventMask | timerMask);
		}
	}

	// Destroys events.
	private void releaseEvents(int cancelEventMask)
	{
		// Cancel the event.
		if(cancelEventMask != 0)
		{
			// If cancelling fails, the whole mask is still released with command 11.
			int ret = cancelEventMask;
			devCmd.cmd = 13;
			devCmd.cancelEventMask = cancelEventMask;
			try
			{
				ret = sendCommand(devCmd);
			}
			catch(JposException ex)
			{
				ex.printStackTrace();
			}

			// Release the event.
			if(ret != 0)
			{
				try
				{
					devCmd.cmd = 11;
					devCmd.returnEventMask = ret;
					sendCommand(devCmd);
				}
				catch(JposException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	// Sends the unlock table to the MSR.
	private void unlockMSR() throws JposException
	{
		synchronized(this)
		{
			devCmd.setOption = 0;
			devCmd.cmd = 6;

			// First unlock table.
			devCmd.setTable = 0xa5;
			devCmd.setBuf = IBMMSR_UNLOCK;
			devCmd.setBufSiz = IBMMSR_UNLOCK.length;
			sendCommand(devCmd);
		}
	}
	

	/* Method to read all available tracks and fire appropriate event.
	 * It throws JposExceptions.
	 */
	private void readTracks() throws JposException
	{
		int 	readCount;
		int[]   trackLength = new int[3];
		int[]   trackOffset = new int[3];
		boolean[] errors = new boolean[3];

		readCount = nativeRead(readBuffer);
		// Determine length and start offset of each track based on trackConfiguration.
		switch(trackConfiguration)
		{
		// Each configuration has a fixed layout with the length bytes inside the buffer. In 7,
		// track 1's length is at 0 with data from 1, track 2's at 99 with data from 100, and track
		// 3's at 146 with data from 147. In 2, track 2 is the whole read.
		case 1: 
			trackLength[0] = readBuffer[0];
			trackOffset[0] = 1;
			break;
		case 2: 
			trackLength[1] = readCount;
			trackOffset[1] = 0;
			break;
		case 3: 
			trackLength[0] = readBuffer[38];
			trackLength[1] = readBuffer[37];
			trackOffset[0] = 39;
			trackOffset[1] = 0;
			break;
		case 4: 
			trackLength[2] = readBuffer[0];
			trackOffset[2] = 1;
			break;
		case 5: 
			trackLength[0] = readBuffer[0];
			trackLength[2] = readBuffer[99];
			trackOffset[0] = 1;
			trackOffset[2] = 100;
			break;
		case 6: 
			trackLength[1] = readBuffer[37];
			trackLength[2] = readBuffer[38];
			trackOffset[1] = 0;
			trackOffset[2] = 39;
			break;
		case 7: 
			trackLength[0] = readBuffer[0];
			trackLength[1] = readBuffer[99];
			trackLength[2] = readBuffer[146];
			trackOffset[0] = 1;
			trackOffset[1] = 100;
			trackOffset[2] = 147;
			break;
		}

	    // When TracksToRead has not been set, the value is taken from the service state on the
	    // first read.
	    byte[][] trackData = new byte[3][];
	    // If requestedTracks is null, the TracksToRead property hasn't been set.
	    // Get the value directly from the MSRServiceState.
	    if(requestedTracks == null)
	    	setTracksToRead(service.getServiceState().getTracksToRead());

	    // Determine offsets into the readBuffer set up tracks array accordingly.
	    for (int track = 0; track < 3; track++)
        {
        	// A track that was not requested, or has no data, becomes an empty array so later code
        	// never sees null.
        	if(trackLength[track]>0 && requestedTracks[track]){
        		// Create a byte array equal to the size of data to add and populate it.
        		trackData[track] = new byte[trackLength[track]];
	            System.arraycopy(readBuffer, trackOffset[track], trackData[track], 0, trackLength[track]);
	        }
        	else{
	        	// A length byte of -1 is a read error and is flagged only for requested tracks.
	        	if (trackLength[track] == -1 && requestedTracks[track])	// -1 means read error
	        	{
	        		errors[track] = true;      
	        	}
        		 trackData[track] = new byte[0];	        	
        	}
        }	

		CardData data = new CardData(trackData, errors);

		// Process the data.
		final boolean doDecode = service.getServiceState().getDecodeData();
		final boolean doParse  = service.getServiceState().getParseDecodeData();

		// Parsing needs the decoded text, so parsing turns decoding on as well.
		if(doDecode || doParse)
			decodeData(data);

		if(doParse)
			parseDecodeData(data);

		// Disabling comes before posting the event, so when AutoDisable is set the device is
		// already disabled when the event fires.
		if(service.getServiceState().getAutoDisable()) 
		{
			service.getServiceState().setDeviceEnabled( false );  
		}
		// Post the event.
		postEvent(data);
	}
	
	// Creates the appropriate event type and posts it.
	private void postEvent(CardData data)
	{
		int status = 0;
		JposEvent event = null;
		boolean hasErrors = false;

		for (int track = 0; track < 3; track++)
        {
        	if(data.errors[track])
        	{
            	// Add the appropriate tracks to the errors.
            	status |= (0xCC << (8 * track));
            	hasErrors = true;
            }
        	else
        	{
            	// Add the appropriate tracks to the errors, but the error code is 0.
            	status |= (JPOS_SUCCESS << (8 * track));
            }
        }
		
        if (!hasErrors)
        {
        	// Add the length of each valid track's data to the status
            for (int track = 0; track < 3; track++)
            {	
            	// Lengths are ORed into the same bytes. A length of 256 or more would spill into
            	// the next track's byte.
            	status |= (data.trackData[track].length << (8 * track));
            }
            event = new DataEvent(service.getEventSource(), status);
        }
        else
        {
        	// Create a Data Error Event.
            // Card level reporting uses a single 0xCC, track level reporting
            // keeps the per-track error codes.
            if (service.getServiceState().getErrorReportingType() == MSR_ERT_CARD)
            	status = 0xCC;
            // Card-level error reporting replaces the per-track codes with a single 0xCC.
            event = new ErrorEvent(service.getEventSource(), JPOS_E_EXTENDED, status, JPOS_EL_INPUT, JPOS_ER_CLEAR);

        }

		// Create the MSREvent and send it.
		MSREvent wrapper = new MSREvent(service.getServiceState(), event, data);
		// The service state is updated with the card data just before the event fires.
		service.postEvent(wrapper);
	}

	// Fires a general failure event.
	private void postGeneralFailure()
	{
		ErrorEvent error = new ErrorEvent(service.getEventSource(), JPOS_E_FAILURE, JPOS_SUCCESS, JPOS_EL_INPUT, JPOS_ER_RETRY);
		
		service.postEvent(error);
	}
}
