/*
 * Runs a background loop that drives a magnetic stripe reader through one shared DevCmd command
 * block. Each cycle unlocks the reader and waits for a device event or a periodic timer. It then
 * reads the raw tracks, splits them by track configuration, optionally decodes and parses them,
 * and posts a data or error event to the service. Return codes with the high bit set are turned
 * into posted error events plus a JposException. Card values travel in a CardData wrapped by
 * MSREvent, which copies them into the service state when the event is prepared for firing, and
 * setStopFlag ends the loop and blocks until run has finished.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.JUCCMSRConst;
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

public class JUCCMSRMonitorThread extends Thread
		implements Def4690IBMMSR, MSRConst, JUCCMSRConst, JposConst {
	/**
	 * Timer delay handed to command 12 on each wait cycle; it bounds how long waitForData blocks
	 * before it rechecks stopFlag.
	 */
	private static final int TIMER_DELAY = 2000;

	/**
	 * Holds one read's track bytes by index (0 to 2 for tracks 1 to 3, 3 for JIS-II), a per-track
	 * error flag, and the fields the parser fills through the setters.
	 */
	private class CardData implements MSRParsedData {
		private byte[][] trackData;
		private boolean[] errors;
		private String accountNumber = "";
		private String expirationDate ="";
		private String firstName="";
		private String middleInitial="";
		private String serviceCode="";
		private String suffix="";
		private String surname="";
		private String title="";
		/**
		 * Discretionary data is kept here, but updateServiceState does not copy it into the
		 * service state.
		 */
		private byte[][] discretionaryData = new byte[2][0];

		public CardData(byte[][] trackData, boolean[] errors) {
			this.trackData = trackData;
			this.errors = errors;
		}
		/**
		 * JIS-II bytes go to the service itself, not to the state object; the other three tracks
		 * and the parsed fields go to the state.
		 */
		public void updateServiceState(MSRServiceState state) {
			state.setTrack1Data(trackData[0]);
			state.setTrack2Data(trackData[1]);
			state.setTrack3Data(trackData[2]);
			service.setTrackJISTwoData(trackData[3]);
			state.setAccountNumber(accountNumber);
			state.setExpirationDate(expirationDate);
			state.setFirstName(firstName);
			state.setMiddleInitial(middleInitial);
			state.setServiceCode(serviceCode);
			state.setSuffix(suffix);
			state.setSurname(surname);
			state.setTitle(title);
		}
		
		public String toString() {
			return new StringBuffer("track 2 length = ")
			.append(trackData[1].length).append('\n')
			.append("JIS-II track length = ")
			.append(trackData[3].length).append('\n')
			.append("accountNumber  = ").append(accountNumber).append('\n')
			.append("expirationDate = ").append(expirationDate).append('\n')
			.append("firstName      = ").append(firstName).append('\n')
			.append("middleInitial  = ").append(middleInitial).append('\n')
			.append("serviceCode    = ").append(serviceCode).append('\n')
			.append("suffix         = ").append(suffix).append('\n')
			.append("surname        = ").append(surname).append('\n')
			.append("title          = ").append(title).toString();
		}
		
		//-----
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
		
		//-----
		public void setAccountNumber(String s) {
			accountNumber = s;
		}
		public void setExpirationDate(String s) {
			expirationDate = s;
		}
		public void setFirstName(String s) {
			firstName = s;
		}
		public void setMiddleInitial(String s) {
			middleInitial = s;
		}
		public void setServiceCode(String s) {
			serviceCode = s;
		}
		public void setSuffix(String s) {
			suffix = s;
		}
		public void setSurname(String s) {
			surname = s;
		}
		public void setTitle(String t) {
			title = t;
		}
		public void setTrack1DiscretionaryData(byte[] data) {
			discretionaryData[0] = data;
		}
		public void setTrack2DiscretionaryData(byte[] data) {
			discretionaryData[1] = data;
		}
	}

	private class MSREvent implements JposEventContainer {
		JposEvent event;
		CardData data;
		MSRServiceState state;
		
		public MSREvent(MSRServiceState state, JposEvent event, CardData data) {
			this.state = state;
			this.event = event;
			this.data = data;
		}
		public JposEvent getJposEvent() {
			return event;
		}
		/**
		 * Card data reaches the service state only at this step, not when readTracks builds it, so
		 * the properties match the event being fired.
		 */
		public void prepareToFire() {
			data.updateServiceState(state);
		}
		public void doneFiring() {
		}
		
	}

	private DevCmd devCmd;
	private OS4690JUCCMSRServiceImp service;
	private POSSMSRDataParser msrDataParser;
	private byte[] readBuffer;
	private int trackConfiguration;
	private boolean[] requestedTracks;
	private boolean stopFlag;
	private boolean isDead;
	private Object isDeadLock;
	
	/**
	 * start() is called last so every field that run uses is set before the thread begins.
	 */
	protected JUCCMSRMonitorThread(OS4690JUCCMSRServiceImp service, int configuration) throws JposException {
		this.service = service;
		setTrackConfiguration(configuration);
		devCmd = new DevCmd();
		devCmd.devInfo = ((OS4690DeviceServiceImp) service).getDeviceInfo();
		stopFlag = false;
		isDead = false;
		isDeadLock = new Object();
		//--- begin thread...
		start();
		return;
	}

	/**
	 * Must be called from another thread: isDead becomes true only after run leaves its loop, so a
	 * call from the monitor thread itself would wait forever. Because the loop checks stopFlag
	 * only between commands, the wait can last through a timer cycle in waitForData.
	 */
	protected void setStopFlag() {
		//--- stop and wait until dead...
		stopFlag = true;
		synchronized (isDeadLock) {
			while (!isDead) {
				try {
					isDeadLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} 
		}

		return;
	}

	/**
	 * Exceptions are only printed, so the loop keeps going; the read step below still runs after a
	 * failed unlock or wait if the device is enabled.
	 */
	public void run() {
		//--- wait for unlockMSR and waitForData to return or "stopFlag" to be true
		while(!stopFlag) {
			//--- unlockMSR
			try {
				unlockMSR();
				waitForData();
			} catch (Throwable t) {
				t.printStackTrace();
			}

			//--- only if deviceEnabled is true and not told to quit
			if (((DeviceServiceState)service.getServiceState()).getDeviceEnabled()
					&& !stopFlag) {
				try {
					((DeviceServiceState)service.getServiceState())
					.setState(JPOS_S_BUSY);
				} catch (JposException e1) {
					e1.printStackTrace();
				}
			
				//--- read tracks
				try {
					readTracks();
				} catch (Throwable t) {
					t.printStackTrace();
				}
	
				// put state back to non-busy
				try {
					((DeviceServiceState)service.getServiceState())
					.setState(JPOS_S_IDLE);
				} catch (JposException e) {
					e.printStackTrace();
				}
			}
		}
		// Wakes any caller blocked in setStopFlag.
		synchronized(isDeadLock) {
			isDead= true;
			isDeadLock.notifyAll();
		}
	}

	protected void setTracksToRead(int tracksToRead) throws JposException {
		requestedTracks = requestedTracks(tracksToRead);
	}

	// Index 3 is the JIS-II track. Only the values 2, 8 and 10 are accepted; any other throws.
	static boolean[] requestedTracks(int tracksToRead) throws JposException {
		boolean[] requestedTracks = new boolean[4];
		// 10 asks for both tracks that 2 and 8 ask for separately (2 plus 8).
		switch(tracksToRead) {
			case 2:
				requestedTracks[0] = false;
				requestedTracks[1] = true;
				requestedTracks[2] = false;
				requestedTracks[3] = false;
				break;
			case 8:
				requestedTracks[0] = false;
				requestedTracks[1] = false;
				requestedTracks[2] = false;
				requestedTracks[3] = true;
				break;
			case 10:
				requestedTracks[0] = false;
				requestedTracks[1] = true;
				requestedTracks[2] = false;
				requestedTracks[3] = true;
				break;
			default:
				throw new JposException(JPOS_E_ILLEGAL,
						"Invalid value for property TracksToRead: "+tracksToRead);
		}
		return requestedTracks;
	}
	
	private void setTrackConfiguration(int trackConfiguration) throws JposException {
		// The configuration is used only by readTracks, to locate each track inside readBuffer.
		this.trackConfiguration = trackConfiguration;
		// we always request as many as the biggest possible track.
		readBuffer = new byte[286];
	}

	/**
	 * The JIS-II track at index 3 is never changed here.
	 */
	private void decodeData(CardData data) {
		//--- prefix tracks with correct ascii
		// track 1 and 2 are offset, track 3 isn't, but needs to know
		// if a straight offset raises it from BCD to ascii
		for(int i = 0; i < data.trackData[0].length; i++) {
			// Each track 1 byte gains 0x20, so 0x21 becomes 0x41 ('A').
			data.trackData[0][i] += 0x20;
		}
		for(int i = 0; i < data.trackData[1].length; i++) {
			// Each track 2 byte gains 0x30, so a digit value of 5 becomes '5' (0x35).
			data.trackData[1][i] += 0x30;
		}
		boolean track3InAscii = false;
		for(int i = 0; i < data.trackData[2].length; i++) {
			// Any byte with a bit in its high nibble (0x10 or more) means track 3 is already
			// ASCII, and it is then left unchanged.
			if((data.trackData[2][i] & 0xF0) != 0) {
				track3InAscii = true;
				break;
			}
		}
		if(!track3InAscii) {
			for(int i = 0; i < data.trackData[2].length; i++) {
				data.trackData[2][i] += 0x30;
			}
		}
	}

	/**
	 * One parser instance is created on first use and re-initialised with each track's bytes after
	 * that; start is given the track number and fills the CardData fields through its setters.
	 * Only tracks holding data are parsed.
	 */
	private void parseDecodeData(CardData data) {
		//--- parse track 1
		if(data.trackData[0].length > 0) {
			if(msrDataParser == null) {
				msrDataParser = new POSSMSRDataParser(new ByteArrayInputStream(data.trackData[0]));
			} else {
				msrDataParser.ReInit(new ByteArrayInputStream(data.trackData[0]));
			}
			msrDataParser.start(1,data);
		}
		
		//--- parse track 2
		if(data.trackData[1].length > 0) {
			if(msrDataParser == null) {
				msrDataParser = new POSSMSRDataParser(new ByteArrayInputStream(data.trackData[1]));
			} else {
				msrDataParser.ReInit(new ByteArrayInputStream(data.trackData[1]));
			}
			msrDataParser.start(2,data);
		}
	}

	private int sendCommand(DevCmd devCmd) throws JposException {
		devCmd.cmdInProg = true;
		((OS4690DeviceServiceImp)service).sendCommand(devCmd);
		int threadRet = devCmd.threadRet;
		//--- a set high bit marks an error return code
		if ((threadRet & 0x80000000) == Integer.MIN_VALUE) {
			// The two codes below post a CardData with every track flagged in error, which
			// postEvent turns into an ErrorEvent; any other error code posts a general failure. In
			// both cases the exception still follows, so the caller's current step stops.
			switch (threadRet) {
			case 0x80A5000B:
			case 0x80A50017:
				//--- report a track error on every track
				byte[][] data = new byte[][]{{},{},{},{}};
				boolean[] errors = new boolean[]{true,true,true,true};
				CardData cardData = new CardData(data,errors);
				postEvent(cardData);
				break;
			default:
				postGeneralFailure();
				break;
			}
			
			throw new JposException(JPOS_E_FAILURE,
					"Return code: 0x"+Integer.toHexString(threadRet));
		}
		return threadRet;
	}

	/**
	 * Command 0 reads into readBuf; the return value is the byte count that readTracks uses for
	 * track configuration 2.
	 */
	private int nativeRead(byte[] readBuf) throws JposException {
		int ret;
		// Every device command locks this object because all of them share the single devCmd.
		synchronized (this) {
			devCmd.cmd = 0;
			devCmd.readBuf = readBuf;
			devCmd.readBufSiz = readBuf.length;
			
			ret = sendCommand(devCmd);
		}
		return ret;
	}

	/**
	 * Command 9 returns the mask of device events to wait on. Each pass arms a timer (command 12),
	 * waits on both masks (command 10) and leaves only when a device event is in the result. A
	 * timer-only wake releases the timer events and lets the loop recheck stopFlag.
	 */
	private void waitForData() throws JposException {
		int eventMask = 0;
		int timerEventMask = 0;
		int waitEventMask = 0;
		synchronized (this) {
			devCmd.cmd = 9;
			devCmd.specialOption = 63;
			eventMask = sendCommand(devCmd);
			
			while (!stopFlag) {	
				devCmd.cmd = 12;
				devCmd.timerFlag = 0;
				devCmd.timerDelay = TIMER_DELAY;
				
				timerEventMask = sendCommand(devCmd);
				
				waitEventMask = eventMask | timerEventMask;
				
				devCmd.cmd = 10;
				devCmd.waitEventMask = waitEventMask;
				
				waitEventMask = sendCommand(devCmd);
				
				if((waitEventMask & eventMask) != 0) {
					break;
				} else {
					//--- release timer events
					releaseEvents(timerEventMask);
				}
			}
			//--- release mso events
			releaseEvents(eventMask|timerEventMask);
		}
	}

	/**
	 * Command 13 cancels the given events and its result is then handed back with command 11; a
	 * zero mask sends nothing. If command 13 fails, returnEventMask still holds the full cancel
	 * mask, so command 11 is sent with it.
	 */
	private void releaseEvents(int cancelEventMask) {
		if(cancelEventMask != 0) {
			int returnEventMask = cancelEventMask;
			devCmd.cmd = 13;
			devCmd.cancelEventMask = cancelEventMask;
			try {
				returnEventMask = sendCommand(devCmd);
			} catch (JposException e) {
				e.printStackTrace();
			}
			
			if(returnEventMask != 0) {
				try {
					devCmd.cmd = 11;
					devCmd.returnEventMask = returnEventMask;
					sendCommand(devCmd);
				} catch (JposException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void unlockMSR() throws JposException {
		synchronized (this) {
			//--- unlock the mag stripe reader
			devCmd.setOption = 0;
			devCmd.cmd = 6;
			devCmd.setTable = 0xa5;
			devCmd.setBuf = IBMMSR_UNLOCK;
			devCmd.setBufSiz = IBMMSR_UNLOCK.length;
			sendCommand(devCmd);
		}
	}
	
	private void readTracks() throws JposException {
		int[] trackLens = new int[4];
		int[] trackOffsets = new int[4];
		boolean[] trackErrors = new boolean[4];

		int numberBytesRead = 0;
		// this makes native calls...
		numberBytesRead = nativeRead(readBuffer);

		//--- figure out buffers for each track
		switch (trackConfiguration) {
		case 2:
			// With configuration 2 the whole read is track 2, so the byte count is its length.
			trackLens[1] = numberBytesRead;
			trackOffsets[1] = 0;
			break;
		case 8:
			// With configuration 8 the first byte is the JIS-II length and the data follows from
			// offset 1.
			trackLens[3] = readBuffer[0];
			trackOffsets[3] = 1;
			break;
		case 10:
			// With configuration 10 track 2 starts at offset 0 with its length in byte 37; the
			// JIS-II length is byte 38 and its data starts at 39.
			trackLens[3] = readBuffer[38];
			trackLens[1] = readBuffer[37];
			trackOffsets[3] = 39;
			trackOffsets[1] = 0;
			break;
		default:
			break;
		}
		//--- copy data from read buffer
		byte[][] trackData = new byte[4][];
		// get TracksToRead
		if(requestedTracks == null) {
			// TracksToRead is fetched from the service state only when no value has been set yet,
			// on the first read.
			setTracksToRead(service.getServiceState().getTracksToRead());;
		}
		// Lengths are signed bytes: 0xFF reads as -1 and marks an error, while any other value
		// above 127 is also negative and gives an empty track with no error. Indexes 0 and 2 never
		// get a length, so tracks 1 and 3 always come out empty.
		for(int i = 0; i < 4; i++ ) {
			if((trackLens[i] > 0) && requestedTracks[i]) {
				trackData[i] = new byte[trackLens[i]];
				System.arraycopy(
						readBuffer,trackOffsets[i],
						trackData[i],0,trackLens[i]);
			} else {
				//--- a length of -1 marks a track error
				if((trackLens[i] == -1) && requestedTracks[i]) {
					trackErrors[i] = true;
				}
				trackData[i] = new byte[0];
			}
		}
		
		CardData data = new CardData(trackData, trackErrors);
		
		// Parsing always runs on decoded bytes, since ParseDecodeData also turns on decoding.
		if(service.getServiceState().getDecodeData()
				|| service.getServiceState().getParseDecodeData()) {
			decodeData(data);
		}

		if(service.getServiceState().getParseDecodeData()) {
			parseDecodeData(data);
		}
		
		// AutoDisable turns the device off before the event is posted, so the run loop skips the
		// read step until the device is enabled again.
		if(service.getServiceState().getAutoDisable()) {
			service.getServiceState().setDeviceEnabled(false);
		}
			
		postEvent(data);
	}
	
	private void postEvent(CardData data) {
		
		int eventStatus = 0;
		boolean eventError = false;
		for (int i = 0;i < 4; i++) {
			if (data.errors[i]) {
				//--- enable error event
				eventError = true;
				// 204 is 0xCC, set in byte i of the status; an error on track 2 alone gives
				// 0xCC00.
				eventStatus |= 204 << (i * 8);
			} else {
				eventStatus |= 0;
			}
		}
		
		JposEvent event;
		if(!eventError) {
			for(int i = 0; i < 4; ++i) {
				// Without errors each track's length fills its own byte: a 37-byte track 2 with no
				// JIS-II data gives 37 << 8 = 0x2500.
				eventStatus |= data.trackData[i].length << (i*8);
			}
			event = new DataEvent(service.getEventSource(), eventStatus);
		} else {
			if(service.getServiceState().getErrorReportingType() == 0) {
				//--- card-level error reporting
				eventStatus = 204; 
			}
			event = new ErrorEvent(service.getEventSource(), JPOS_E_EXTENDED,
					eventStatus, JPOS_EL_INPUT, JPOS_ER_CLEAR);
		}
		service.postEvent(new MSREvent(service.getServiceState(), event, data));
	}

	/**
	 * Posted directly, not wrapped in an MSREvent, so no card data is copied to the state; the
	 * response is retry rather than clear.
	 */
	private void postGeneralFailure() {
		ErrorEvent event = new ErrorEvent(service.getEventSource(), JPOS_E_FAILURE,
				0, JPOS_EL_INPUT, JPOS_ER_RETRY);
		service.postEvent(event);		
	}
}
