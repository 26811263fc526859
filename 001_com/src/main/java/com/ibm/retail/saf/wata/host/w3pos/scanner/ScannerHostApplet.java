/*
 * Turns agent events that carry scanner messages into JavaScript constructor strings and queues
 * each one as a device event. handleEvent first passes every event to the superclass. It then
 * keeps only ObjectiveAgentEvents of kind EVENT_OBJECT and chooses a "data", "status" or "error"
 * EventMaker from the type of the payload. The two private builders wrap values in JS element
 * types, in a fixed positional order, and render a JSGenericObject through toString to produce the
 * eval string.
 */
package com.ibm.retail.saf.wata.host.w3pos.scanner;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.InputDeviceHostApplet;
import com.ibm.retail.saf.wata.host.w3pos.event.EventMaker;
import com.ibm.retail.saf.wata.host.w3pos.js.JSDataObject;
import com.ibm.retail.saf.wata.host.w3pos.js.JSElement;
import com.ibm.retail.saf.wata.host.w3pos.js.JSGenericObject;
import com.ibm.retail.saf.wata.host.w3pos.js.JSNumber;
import com.ibm.retail.saf.wata.host.w3pos.js.JSParameter;
import com.ibm.retail.saf.wata.host.w3pos.js.JSParameterList;
import com.ibm.retail.saf.wata.host.w3pos.js.JSString;
import com.ibm.retail.saf.wata.host.w3pos.js.JSUndefined;

import java.util.EventObject;

import msg.d.DeviceNotResponding;
import msg.d.DeviceOffLine;
import msg.d.DeviceOnLine;
import msg.d.DevicePowerOff;
import msg.d.DevicePowerStateUnknown;
import msg.d.ErrorEvent;
import msg.s.ScanDataEvent;

/** Wata Scanner HostApplet.
*/
public class ScannerHostApplet extends InputDeviceHostApplet implements BaseAgentListener
{


   public ScannerHostApplet()
   {
      this("ScannerHostApplet");
   }

   public ScannerHostApplet(String name)
   {
      super(name);
   }



   /** Possible incoming events:
     *   Any JavaPOS scanner status update event
     *   Scan data event
     *   Any scanner error event
     */
   public void handleEvent(EventObject event)
   {
      // The superclass sees every event before the filtering below, including the events that are
      // then rejected with a warning.
      super.handleEvent(event);

      if (!(event instanceof ObjectiveAgentEvent))
      {
         warn("Non objective agent event received: "+event);
         return;
      }
      ObjectiveAgentEvent agentEvent = (ObjectiveAgentEvent) event;
      // Other event kinds and unmatched payload types fall through, and no event is queued for
      // them.
      if ( agentEvent.getEvent() == ObjectiveAgentEvent.EVENT_OBJECT )
      {
         Object replyObj = agentEvent.getObject();

         if (replyObj instanceof ScanDataEvent)
         {
            ScanDataEvent e = (ScanDataEvent) replyObj;
            // The scanner id is passed as null here, so the last constructor argument is rendered
            // as JSUndefined.
            String dataEvalStr = makeScanDataEvalString(null, e.getLabel(), e.getData(), e.getSymbology());
            EventMaker ev = new EventMaker(getDeviceId(), "data", dataEvalStr);
            debug("Adding scanner data event: " + ev);
            addEvent(ev );
         }
         else if (replyObj instanceof DevicePowerStateUnknown ||
            replyObj instanceof DeviceOnLine ||
            replyObj instanceof DeviceOffLine ||
            replyObj instanceof DevicePowerOff ||
            replyObj instanceof DeviceNotResponding)
         {
            // The status payload itself is not read: all five message types produce the same
            // string, built from the current getPowerState value.
            String scannerStatusEvalString = makeScannerStatusUpdateEvalString();
            EventMaker ev = new EventMaker(getDeviceId(), "status", scannerStatusEvalString);
            debug("Adding scanner status update event: " + ev);
            addEvent(ev);
         }
         else if (replyObj instanceof ErrorEvent)
         {
            ErrorEvent e = (ErrorEvent) replyObj;
            EventMaker ev = new EventMaker(getDeviceId(), "error", makeErrorEventEvalString(e, "scan"));
            addEvent(ev);
         }
      }

   }

   private String makeScannerStatusUpdateEvalString()
   {

      JSGenericObject scannerStatusUpdateEvent;
      JSElement[] params;

      // The arguments are positional: first the device id string, then the numeric power state.
      params = new JSElement[] {new JSString(getDeviceId()),
                                    new JSNumber(getPowerState())
                                    };


      scannerStatusUpdateEvent = new JSGenericObject("ScannerStatusUpdateEvent", new JSParameterList(params));

      return scannerStatusUpdateEvent.toString();
   }


   private String makeScanDataEvalString(String scannerId, byte[] label, byte[] data, int symbology)
   {
      JSGenericObject scandataEvent;
      JSElement[] params;
      JSParameter errorParam;

      // The cast gives both branches of the conditional the type JSParameter. A null id becomes
      // JSUndefined, and any other id becomes JSString.
      errorParam = (scannerId == null) ? (JSParameter) new JSUndefined(): new JSString(scannerId);

      // Argument order is device id, label bytes, data bytes, symbology number, then the optional
      // trailing parameter. Both byte arrays are passed with a second argument of 0.
      params = new JSElement[] {new JSString(getDeviceId()),
                                new JSDataObject(label, 0),
                                new JSDataObject(data, 0),
                                new JSNumber(symbology),
                                errorParam
                                };

      scandataEvent = new JSGenericObject("ScannerDataEvent", new JSParameterList(params));
      return scandataEvent.toString();
   }


}
