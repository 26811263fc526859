/*
 * Exposes magnetic stripe reader settings as get and set calls that send command messages, and
 * turns device events into JavaScript constructor-call strings passed to addEvent. handleEvent
 * sends each object carried by an agent event to a data, status or error entry. The data and
 * status strings are built from the js package classes, so the order of their arguments decides
 * what each receiving constructor gets.
 */
package com.ibm.retail.saf.wata.host.w3pos.msr;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.AppletReturn;
import com.ibm.retail.saf.wata.host.w3pos.InputDeviceHostApplet;
import com.ibm.retail.saf.wata.host.w3pos.W3POSErrorConstants;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.event.EventMaker;
import com.ibm.retail.saf.wata.host.w3pos.js.JSDataObject;
import com.ibm.retail.saf.wata.host.w3pos.js.JSElement;
import com.ibm.retail.saf.wata.host.w3pos.js.JSGenericObject;
import com.ibm.retail.saf.wata.host.w3pos.js.JSNumber;
import com.ibm.retail.saf.wata.host.w3pos.js.JSParameterList;
import com.ibm.retail.saf.wata.host.w3pos.js.JSString;

import java.util.EventObject;
import java.util.Vector;

import msg.d.DeviceNotResponding;
import msg.d.DeviceOffLine;
import msg.d.DeviceOnLine;
import msg.d.DevicePowerOff;
import msg.d.DevicePowerStateUnknown;
import msg.d.ErrorEvent;
import msg.m.GetErrorReportingType;
import msg.m.GetParseDecodeData;
import msg.m.GetTracksToRead;
import msg.m.GetTransmitSentinels;
import msg.m.MSRDataEvent;
import msg.m.MSRParsedDataEvent;
import msg.m.SetErrorReportingType;
import msg.m.SetParseDecodeData;
import msg.m.SetTracksToRead;
import msg.m.SetTransmitSentinels;

public class MSRHostApplet
    extends InputDeviceHostApplet
    implements BaseAgentListener {
	
	

    /**
     * Creates a new <code>MSRHostApplet</code> with the default applet name.
     */
    public MSRHostApplet() {
        this("MSRHostApplet");
    }

    /**
     * @param appletName The name of this applet.
     */
    public MSRHostApplet(String appletName) {
        super(appletName);
    }
	
    /**
     * Each getter and setter wraps one message object and hands it to the inherited send methods,
     * which produce the AppletReturn.
     */
    public AppletReturn getErrorReportingType() {
        return sendGetCommandMessage(new GetErrorReportingType());
    }
    public AppletReturn setErrorReportingType(int inErrorReportingType) {
        return sendSetCommandMessage(
            new SetErrorReportingType(inErrorReportingType));
    }
    public AppletReturn getParseDecodeData() {
        return sendGetCommandMessage(new GetParseDecodeData());
    }
    public AppletReturn setParseDecodeData(boolean inParseDecodeData) {
        return sendSetCommandMessage(
            new SetParseDecodeData(inParseDecodeData));
    }
    public AppletReturn getTracksToRead() {
        return sendGetCommandMessage(new GetTracksToRead());
    }
    /**
     * Values outside 1 to 15 are refused here, and no message is sent: the AppletReturn carries an
     * OUT_OF_RANGE W3POSException, so 0 and 16 both fail while 1 and 15 go through.
     */
    public AppletReturn setTracksToRead(int inTracksToRead) {
        if (inTracksToRead <= 0 || inTracksToRead > 15)
            return new AppletReturn(
                new W3POSException(
                    getAppletName(),
                    W3POSErrorConstants.OUT_OF_RANGE,
                    "Value out of range: " + inTracksToRead));
        return sendSetCommandMessage(new SetTracksToRead(inTracksToRead));
    }
    public AppletReturn getTransmitSentinels() {
        return sendGetCommandMessage(new GetTransmitSentinels());
    }
    public AppletReturn setTransmitSentinels(boolean inTransmitSentinels) {
        return sendSetCommandMessage(
            new SetTransmitSentinels(inTransmitSentinels));
    }
    
	/**
	 * The superclass handles every event first; this override only adds page events, and object
	 * types not tested below are dropped without a warning.
	 */
	public void handleEvent(EventObject evt) {
		super.handleEvent(evt);
		if (!(evt instanceof ObjectiveAgentEvent)) {
			warn("Non objective agent event received: " + evt);
			return;
    	}
    
    	ObjectiveAgentEvent oae = (ObjectiveAgentEvent) evt;
        
    	// Agent events with any other event code are ignored.
    	if (oae.getEvent() == ObjectiveAgentEvent.EVENT_OBJECT) {
   	    	Object eventObject = oae.getObject();
		  	// Parsed events are also handled by makeMSRDataEventEvalString, which checks for
		  	// MSRParsedDataEvent itself.
		  	if (eventObject instanceof MSRDataEvent) {        
	           	String s = makeMSRDataEventEvalString((MSRDataEvent) eventObject);
		        addEvent (new EventMaker (getDeviceId(),"data",s));
		    } else if ((eventObject instanceof DevicePowerStateUnknown) ||
		   			   (eventObject instanceof DeviceOnLine) ||     
	           		   (eventObject instanceof DeviceOffLine) ||
	           		   (eventObject instanceof DevicePowerOff) ||
	           		   (eventObject instanceof DeviceNotResponding)) {
	           	// All five power and connection events give the same string, built from the
	           	// current getPowerState value and not from the event object.
	           	String s = makeMSRStatusUpdateEvalString();
		        addEvent (new EventMaker (getDeviceId(),"status",s));
	        } else if (eventObject instanceof ErrorEvent) {
	        	ErrorEvent ee = (ErrorEvent)eventObject;
	            String s = makeErrorEventEvalString(ee, "msr");
		        addEvent (new EventMaker (getDeviceId(),"error",s));
		    }
    	} //END if oae.getEvent()==ObjectiveAgentEvent.EVENT_OBJECT
	} //END handleEvent
	
    /**
     * For a device id msr1 and a power state of 2, the result is new MSRStatusUpdateEvent('msr1',
     * 2).
     */
    private String makeMSRStatusUpdateEvalString() {
    	JSElement[] jsepl = new JSElement[2];
    	jsepl[0] = new JSString(getDeviceId());
	    jsepl[1] = new JSNumber(getPowerState());
	    JSGenericObject jsgo = new JSGenericObject("MSRStatusUpdateEvent",new JSParameterList(jsepl));
    	return jsgo.toString();
	}
    
    /**
     * Arguments are positional: first the device id, then for each of tracks 1 to 4 its data, its
     * discretionary data (tracks 1 and 2 only), its length and its status. That gives 15 values,
     * and parsed events add 8 strings for 23, which fits the initial capacity of 25.
     */
    private String makeMSRDataEventEvalString(MSRDataEvent evt) {
    	Vector jsev = new Vector(25);
   		jsev.add(new JSString(getDeviceId()));
   		jsev.add(new JSDataObject(evt.getTrack1Data()));
   		jsev.add(new JSDataObject(evt.getTrack1DiscretionaryData()));
   		jsev.add(new JSNumber(evt.getTrack1Length()));
   		jsev.add(new JSNumber(evt.getTrack1Status()));
   		jsev.add(new JSDataObject(evt.getTrack2Data()));
   		jsev.add(new JSDataObject(evt.getTrack2DiscretionaryData()));
   		jsev.add(new JSNumber(evt.getTrack2Length()));
   		jsev.add(new JSNumber(evt.getTrack2Status())); 
   		jsev.add(new JSDataObject(evt.getTrack3Data()));
   		jsev.add(new JSNumber(evt.getTrack3Length()));
   		jsev.add(new JSNumber(evt.getTrack3Status()));
   		jsev.add(new JSDataObject(evt.getTrack4Data()));
   		jsev.add(new JSNumber(evt.getTrack4Length()));
   		jsev.add(new JSNumber(evt.getTrack4Status()));
   		String s = null;
   		// The parsed fields follow the track values in a fixed order, from account number to
   		// title, and a null field renders as null through JSString.
   		if (evt instanceof MSRParsedDataEvent){
   			s = "MSRParsedDataEvent";
	   		MSRParsedDataEvent pevt = (MSRParsedDataEvent) evt;
	   		jsev.add(new JSString(pevt.getAccountNumber()));
	   		jsev.add(new JSString(pevt.getExpirationDate()));
	   		jsev.add(new JSString(pevt.getFirstName()));
	   		jsev.add(new JSString(pevt.getMiddleInitial()));
	   		jsev.add(new JSString(pevt.getServiceCode()));
	   		jsev.add(new JSString(pevt.getSuffix()));
	   		jsev.add(new JSString(pevt.getSurname()));
	   		jsev.add(new JSString(pevt.getTitle()));
		} else {
			s = "MSRDataEvent";
		}
   		// The parameter list adopts this Vector without copying it; each data object renders as a
   		// nested new Data(...) call, or as null when its track data is null.
   		JSGenericObject jsgo = new JSGenericObject(s,new JSParameterList(jsev));
    	return jsgo.toString();
   	}

	
}
