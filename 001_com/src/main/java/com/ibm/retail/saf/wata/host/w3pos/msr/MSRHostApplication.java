/*
 * Connects a JavaPOS magnetic stripe reader to the agent messaging layer. The reader is held in
 * the shared msr field, so the lifecycle methods must run in order: obtainDevice opens and claims
 * it, setDeviceDefaults attaches the event listener and enables data events, and releaseDevice
 * undoes the claim and the open. Card swipes and track-level errors reach MSREventListener, which
 * copies track data into an MSRDataEvent and sends it outward. It also copies the parsed card
 * fields when parseDecodeData is set. Requests from the agent go to MSRAgentListener, which reads
 * or sets MSR properties and replies with a success or failure response. The parseDecodeData flag
 * is written by the agent listener and read by the event listener.
 */
package com.ibm.retail.saf.wata.host.w3pos.msr;

import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.javapos.JavaPOSInputDeviceHostApplication;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.EventObject;

import jpos.JposException;
import jpos.MSR;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.StatusUpdateEvent;

import msg.d.CommandFailure;
import msg.d.CommandResponse;
import msg.d.CommandSuccess;
import msg.d.StatusEvent;
import msg.m.GetErrorReportingType;
import msg.m.GetParseDecodeData;
import msg.m.GetTracksToRead;
import msg.m.GetTransmitSentinels;
import msg.m.MSRDataEvent;
import msg.m.MSRNotObtainable;
import msg.m.MSRObtainable;
import msg.m.MSRParsedDataEvent;
import msg.m.MSRRequest;
import msg.m.MSRStatusUpdateEvent;
import msg.m.SetErrorReportingType;
import msg.m.SetParseDecodeData;
import msg.m.SetTracksToRead;
import msg.m.SetTransmitSentinels;

/**
 * MSRHostApplication.java
 * <br>
 * 
 * MSRHostApplication is the Host Application Object participant representing JavaPOS MSR device.
 * <br>
 **/
public class MSRHostApplication extends JavaPOSInputDeviceHostApplication {
	
	/**
	 * Created in obtainDevice and dereferenced by every other method, so none of them may run
	 * before obtainDevice succeeds; calling them earlier ends in a NullPointerException, which the
	 * JposException handlers do not catch.
	 */
	private MSR msr = null;
	/**
	 * Chooses whether outgoing data events are the parsed subtype carrying account, name and
	 * expiry fields. It starts true to match the setParseDecodeData(true) call in
	 * setDeviceDefaults.
	 */
	private boolean parseDecodeData = true;

	public MSRHostApplication ( String logicalName ) {
		super ( logicalName );
		setLoggingInterface ( LoggingManager.getLoggingInterface ( "MSRHostApplication", this ) );
		deviceType = 2000;
	}
	
	// Reports the obtain status with MSR specific status events
	public StatusEvent getObtainStatus() {
		if (obtainable) {
			return new MSRObtainable (agentName);
		}
		return new MSRNotObtainable (agentName);
	}
	
	public void setAgentDefaults() {
		agent.addListener ( new MSRAgentListener() );
	}

	public void obtainDevice () throws W3POSException {
		try {
			// Claim timeout in milliseconds, as JavaPOS defines it. Open must precede claim, and
			// obtainable becomes true only after both succeed, so a failure leaves the flag
			// unchanged.
			int timeout = 5000;
			
			msr = new MSR();		
			log.debug ( ":: obtainDevice() : deviceLogicalName = " + deviceLogicalName );
			msr.open ( deviceLogicalName );
			log.debug ( ":: obtainDevice() : open successful" );
			msr.claim ( timeout );
			log.debug ( ":: obtainDevice() : claim successful" );

			obtainable = true;
		} catch (JposException e) {
			log.error ( " :: obtainDevice() : Error occured while processing obtainDevice Request : Error Message = " + e.getMessage(), e );
			throw createW3POSException ( e );
		}
	}

	public void setDeviceDefaults() throws W3POSException {
		try {
			// One listener object receives data, error and status events, so all three share its
			// msrDataEvent field.
			MSREventListener eventListener = new MSREventListener();
			
			msr.addDataListener ( eventListener );
			msr.addErrorListener ( eventListener );
			msr.addStatusUpdateListener ( eventListener );
			
			// Listeners are attached before data events are enabled, so an event delivered once
			// enabling takes effect has a handler. AutoDisable false keeps the device enabled
			// after each swipe.
			msr.setDeviceEnabled ( true );
			msr.setAutoDisable ( false );
			msr.setDataEventEnabled ( true );
			// Decoding is switched on before parsing, since the parsed fields are taken from
			// decoded track data.
			msr.setDecodeData ( true );
			msr.setParseDecodeData ( true );
		} catch (JposException e) {
			log.error ( " :: setDeviceDefaults() : Error occured while processing setDeviceDefaults Request : Error Message = " + e.getMessage(), e );
			throw createW3POSException ( e );
		}
	}

	public void releaseDevice() throws W3POSException {
		try {
			// Release undoes the claim before close undoes the open, reversing obtainDevice. If
			// either call throws, obtainable stays true.
			msr.release();
			msr.close();

			obtainable = false;
		} catch (JposException e) {
			log.error ( " :: releaseDevice() : Error occured while processing releaseDevice Request : Error Message = " + e.getMessage(), e );
			throw createW3POSException ( e );
		}
	}	

	public static void main ( String[] args ) {
		// Expects the device logical name as the first argument and ignores any further arguments.
		// The application runs on its own named thread while main returns at once.
		if ( args.length == 0 ) {
			System.out.println ( " :: main() : Missing Arguments. Unable to start MSR Host Application." );
		} else {
			Thread t = new Thread ( new MSRHostApplication ( args[0] ), "MSRHostApplication Thread" );
			t.start();
		}
	}
	
	public class MSREventListener extends JavaPOSInputDeviceEventListener {
		
		/**
		 * Holds the most recently built event. Each data event and each track-level error
		 * overwrites it, and it is never cleared.
		 */
		MSRDataEvent msrDataEvent = null;
		
		public MSREventListener() {
			super();
		}
		
		protected void handleDataEvent ( DataEvent dataEvent ) throws JposException {
			
			log.debug ( " ::: MSREventListener :: handleDataEvent() : Received DataEvent = " + dataEvent );
			
			if ( parseDecodeData ) {
				MSRParsedDataEvent parsedMsrDataEvent = new MSRParsedDataEvent();
				
				parsedMsrDataEvent.setAccountNumber ( msr.getAccountNumber() );
				parsedMsrDataEvent.setExpirationDate ( msr.getExpirationDate() );
				parsedMsrDataEvent.setFirstName ( msr.getFirstName() );
				parsedMsrDataEvent.setMiddleInitial ( msr.getMiddleInitial() );
				parsedMsrDataEvent.setServiceCode ( msr.getServiceCode() );
				parsedMsrDataEvent.setSuffix ( msr.getSuffix() );
				parsedMsrDataEvent.setSurname ( msr.getSurname() );
				parsedMsrDataEvent.setTitle ( msr.getTitle() );
		
				msrDataEvent = parsedMsrDataEvent;
			} else {
				msrDataEvent = new MSRDataEvent();
			}
			
			// Raw track fields are copied for both event variants, so a consumer always gets
			// tracks 1 to 4 whether or not parsing is on.
			msrDataEvent.setTrack1Data ( msr.getTrack1Data() );
			msrDataEvent.setTrack1DiscretionaryData ( msr.getTrack1DiscretionaryData() );
			msrDataEvent.setTrack2Data ( msr.getTrack2Data() );
			msrDataEvent.setTrack2DiscretionaryData ( msr.getTrack2DiscretionaryData() );
			msrDataEvent.setTrack3Data ( msr.getTrack3Data() );
			msrDataEvent.setTrack4Data ( msr.getTrack4Data() );

			sendMessage ( msrDataEvent );

			log.debug ( " ::: MSREventListener :: handleDataEvent() : Sent DataEvent = " + msrDataEvent );

			try {
				// JavaPOS clears DataEventEnabled when it delivers a data event, so without this
				// line only the first swipe would be reported. A failure here is logged and passed
				// to handleException rather than thrown, so the event already sent stands.
				msr.setDataEventEnabled ( true );
			} catch ( JposException e ) {
				log.error ( " ::: EventListener :: dataOccured() : Error occured while re-setting DataEventEnabled to true : Error Message = " + e.getMessage(), e );
				handleException ( e );						
			}			
		}	
		
		protected void handleErrorEvent ( ErrorEvent errorEvent ) throws JposException {
			log.debug ( " ::: handleErrorEvent :: " );
			
			// A null error event or an unopened device means nothing is sent. Any reporting type
			// other than 0 or 1 matches no case, so the error event is dropped.
			if ( errorEvent != null && msr != null ) {
				switch ( msr.getErrorReportingType() ) {
				
					// card level error reporting
					case 0 : {
						log.debug ( " ::: handleErrorEvent :: Error Reporting Type = card level" );
						super.handleErrorEvent ( errorEvent );
						break;
					}
					// track level error reporting
					case 1 : {
						log.debug ( " ::: handleErrorEvent :: Error Reporting Type = track level" );
						// toBytes splits the 32-bit extended code most significant byte first, so
						// index 3 holds the lowest byte (track 1) and index 0 the highest (track
						// 4).
						byte[] trackStatusBytes = toBytes ( errorEvent.getErrorCodeExtended() );
						
						if ( parseDecodeData ) {
							MSRParsedDataEvent parsedMsrDataEvent = new MSRParsedDataEvent();
							
							parsedMsrDataEvent.setAccountNumber ( msr.getAccountNumber() );
							parsedMsrDataEvent.setExpirationDate ( msr.getExpirationDate() );
							parsedMsrDataEvent.setFirstName ( msr.getFirstName() );
							parsedMsrDataEvent.setMiddleInitial ( msr.getMiddleInitial() );
							parsedMsrDataEvent.setServiceCode ( msr.getServiceCode() );
							parsedMsrDataEvent.setSuffix ( msr.getSuffix() );
							parsedMsrDataEvent.setSurname ( msr.getSurname() );
							parsedMsrDataEvent.setTitle ( msr.getTitle() );
					
							msrDataEvent = parsedMsrDataEvent;
						} else {
							msrDataEvent = new MSRDataEvent();
						}
						
						msrDataEvent.setTrack1Data ( msr.getTrack1Data() );
						msrDataEvent.setTrack1DiscretionaryData ( msr.getTrack1DiscretionaryData() );
						msrDataEvent.setTrack2Data ( msr.getTrack2Data() );
						msrDataEvent.setTrack2DiscretionaryData ( msr.getTrack2DiscretionaryData() );
						msrDataEvent.setTrack3Data ( msr.getTrack3Data() );
						msrDataEvent.setTrack4Data ( msr.getTrack4Data() );
						
						log.debug ( " ::: handleErrorEvent :: track1Status = " + trackStatusBytes[3] );
						log.debug ( " ::: handleErrorEvent :: track2Status = " + trackStatusBytes[2] );
						log.debug ( " ::: handleErrorEvent :: track3Status = " + trackStatusBytes[1] );
						log.debug ( " ::: handleErrorEvent :: track4Status = " + trackStatusBytes[0] );

						// Worked example: an extended code of 0x00000102 gives bytes {0,0,1,2}, so
						// track1 status becomes 2002, track2 becomes 2001, and tracks 3 and 4
						// become 2000 each.
						log.debug ( " ::: handleErrorEvent :: track1Status = " + unsignedByteToInt ( trackStatusBytes[3] ) );
						log.debug ( " ::: handleErrorEvent :: track2Status = " + unsignedByteToInt ( trackStatusBytes[2] ) );
						log.debug ( " ::: handleErrorEvent :: track3Status = " + unsignedByteToInt ( trackStatusBytes[1] ) );
						log.debug ( " ::: handleErrorEvent :: track4Status = " + unsignedByteToInt ( trackStatusBytes[0] ) );
											
						// track status values arrive as unsigned bytes; they are offset by 2000
						// and stored in msrDataEvent for the Host Agent to trap
						msrDataEvent.setTrack1Status ( 2000 + unsignedByteToInt ( trackStatusBytes[3] ) );							
						msrDataEvent.setTrack2Status ( 2000 + unsignedByteToInt ( trackStatusBytes[2] ) );							
						msrDataEvent.setTrack3Status ( 2000 + unsignedByteToInt ( trackStatusBytes[1] ) );							
						msrDataEvent.setTrack4Status ( 2000 + unsignedByteToInt ( trackStatusBytes[0] ) );

						// The track-level error goes out as an ordinary data event carrying the
						// track statuses. Data events are then re-enabled for the same reason as
						// in handleDataEvent.
						sendMessage ( msrDataEvent );

						log.debug ( " ::: MSREventListener :: handleDataEvent() : Sent DataEvent = " + msrDataEvent );

						try {
							msr.setDataEventEnabled ( true );
						} catch ( JposException e ) {
							log.error ( " ::: EventListener :: dataOccured() : Error occured while re-setting DataEventEnabled to true : Error Message = " + e.getMessage(), e );
							handleException ( e );						
						}						
						break;
					}				
				}				
			}
		}
		
		public int unsignedByteToInt ( byte b ) {
			// Undoes sign extension: byte 0xFF widens to int -1, and the mask turns it into 255,
			// so results always lie in 0 to 255.
			return (int) b & 0xFF;
		}
		
		public byte[] toBytes ( int i ) {
			// Shifts by 24, 16, 8 and 0 bits in turn. For example, 0x01020304 gives {1,2,3,4}. The
			// unsigned shift plus the mask makes a negative input such as -1 yield four 0xFF
			// bytes.
			byte[] result = new byte[4];
	
			for ( int x = 0; x < result.length; x++ ) {
				result[ x ] = (byte)( ( i >>> ( 8 * ( result.length - 1 - x ) ) ) & 0xFF );
			}
			return result;
		}

		protected void handleStatusUpdateEvent ( StatusUpdateEvent event ) throws JposException {
			// Delegates unchanged; the MSR-specific payload comes from
			// internalHandleStatusUpdateEvent below.
			super.handleStatusUpdateEvent ( event );
		}

		// Supplies the MSR specific status update event
		protected msg.d.StatusUpdateEvent internalHandleStatusUpdateEvent ( StatusUpdateEvent statusUpdateEvent ) throws JposException {
			// Returns a fresh event on every call, without copying any values from the incoming
			// JavaPOS status update.
			return new MSRStatusUpdateEvent();
		}

	}
	
	protected class MSRAgentListener extends JavaPOSInputDeviceAgentListener {
		
		protected MSRAgentListener() {
			super();
		}
		
		/**
		 * Each concrete request type maps to one MSR property get or set. A request of any other
		 * MSRRequest type matches no branch, leaves response null, and gets no reply.
		 */
		protected void internalHandleEvent ( MSRRequest msrRequest ) {
			CommandResponse response = null;

			log.debug ( " :: internalHandleEvent( MSRRequest ) : MSRRequest = " + msrRequest );

			try {
				if ( msrRequest instanceof SetErrorReportingType ) {
					msr.setErrorReportingType ( ( (SetErrorReportingType) msrRequest ).getErrorReportingType() );
					response = new CommandSuccess ( msrRequest );
				} else if ( msrRequest instanceof SetParseDecodeData ) {
					// The flag is kept here as well as on the device because the event listener
					// reads this flag, not the device property, to choose which event type to
					// build.
					parseDecodeData = ( (SetParseDecodeData) msrRequest ).isParseDecodeData();
					msr.setParseDecodeData ( parseDecodeData );
					response = new CommandSuccess ( msrRequest );
				} else if ( msrRequest instanceof SetTracksToRead ) {
					msr.setTracksToRead ( ( (SetTracksToRead) msrRequest ).getTracksToRead() );
					response = new CommandSuccess ( msrRequest );
				} else if ( msrRequest instanceof SetTransmitSentinels ) {
					msr.setTransmitSentinels ( ( (SetTransmitSentinels) msrRequest ).isTransmitSentinels() );
					response = new CommandSuccess ( msrRequest );
				} else if ( msrRequest instanceof GetErrorReportingType ) {
					response = new CommandSuccess ( msrRequest, msr.getErrorReportingType() );
				} else if ( msrRequest instanceof GetParseDecodeData ) {
					// Reports the device property, not the local parseDecodeData flag.
					response = new CommandSuccess ( msrRequest, msr.getParseDecodeData() );
				} else if ( msrRequest instanceof GetTracksToRead ) {
					response = new CommandSuccess ( msrRequest, msr.getTracksToRead() );
				} else if ( msrRequest instanceof GetTransmitSentinels ) {
					response = new CommandSuccess ( msrRequest, msr.getTransmitSentinels() );
				}
			} catch ( JposException e ) {
				log.error ( " :: internalHandleEvent(msrRequest) : Error occured while processing msrRequest : JposException : Error Message = " + e.getMessage(), e );			
				response = new CommandFailure ( msrRequest, createW3POSException ( e ) );
			} catch ( Exception e ) {
				log.error ( " :: internalHandleEvent(msrRequest) : Undefined Error occured while processing msrRequest : Error Message = " + e.getMessage(), e );			
				response = new CommandFailure ( msrRequest, createW3POSException ( e ) );
			}			
				
			log.debug ( " :: internalHandleEvent( MSRRequest ) : CommandResponse = " + response );

			if ( response != null ) {
				sendMessage ( response );
			}
		}

		public void handleEvent ( EventObject evt ) {
			// Null and non-agent events are ignored and never reach the superclass.
			if ( evt == null || ! ( evt instanceof ObjectiveAgentEvent ) ) return;

			ObjectiveAgentEvent ev = (ObjectiveAgentEvent) evt;

			switch (ev.getEvent()) {
				// message received from the agent
				case ObjectiveAgentEvent.EVENT_OBJECT:
					Object o = ev.getObject();
					// Only MSRRequest objects are handled here and stop; other object payloads and
					// every other event kind fall through to the superclass handler.
					if (o instanceof MSRRequest) {
						internalHandleEvent ((MSRRequest) o);
						return;
					}
					break;
			}
			super.handleEvent(evt);
		}
		
		/**
		 * This and each accessor below pass straight through to one MSR property. Each logs a
		 * JposException and rethrows it wrapped as W3POSException, so callers see only that type.
		 */
		public void setAutoDisable(boolean autoDisable2) throws W3POSException {
			try {
				msr.setAutoDisable(autoDisable2);
			} catch ( JposException e ) {
				log.error ( " :: setAutoDisable() : Error occured while processing setAutoDisable Request : Error Message = " + e.getMessage(), e );			
				throw createW3POSException ( e );
			}
		}
		
		public boolean getAutoDisable() throws W3POSException {
			try {
				return msr.getAutoDisable();
			} catch ( JposException e ) {
				log.error ( " :: getAutoDisable() : Error occured while processing getAutoDisable Request : Error Message = " + e.getMessage(), e );			
				throw createW3POSException ( e );
			}
		}
		
		public void setDeviceEnabled ( boolean deviceEnabled ) throws W3POSException {
			try {
				msr.setDeviceEnabled ( deviceEnabled );
			} catch ( JposException e ) {
				log.error ( " :: setDeviceEnabled() : Error occured while processing setDeviceEnabled Request : Error Message = " + e.getMessage(), e );			
				throw createW3POSException ( e );
			}
		}
		
		public boolean getDeviceEnabled() throws W3POSException {
			try {
				return msr.getDeviceEnabled();
			} catch ( JposException e ) {
				log.error ( " :: getDeviceEnabled() : Error occured while processing getDeviceEnabled Request : Error Message = " + e.getMessage(), e );			
				throw createW3POSException ( e );
			}
		}
		
		public String getPhysicalDeviceDescription () throws W3POSException {
			try {
				return msr.getPhysicalDeviceDescription();
			} catch ( JposException e ) {
				log.error ( " :: getPhysicalDeviceDescription() : Error occured while processing getPhysicalDeviceDescription Request : Error Message = " + e.getMessage(), e );				
				throw createW3POSException ( e );
			}
		}
		
		public String getPhysicalDeviceName () throws W3POSException {
			try {
				return msr.getPhysicalDeviceName();
			} catch ( JposException e ) {
				log.error ( " :: getPhysicalDeviceName() : Error occured while processing getPhysicalDeviceName Request : Error Message = " + e.getMessage(), e );								
				throw createW3POSException ( e );
			}
		}
		
	}
}
