/*
 * Turns operator events from the session's POS data provider into Operator objects and sign-on
 * status updates. initialize must run first, since it stores the session and registers this
 * detector with the provider. A "signOn" event builds an Operator through the factory, fills it
 * from the event, hands it to the automation provider, sets signonStatus to "true" and finally
 * publishes it via setObject, which bumps the instance number and notifies listeners. "signOff"
 * clears the operator on both sides, "lock" and "unlock" only change signonStatus, and other event
 * types are ignored.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.OperatorEvent;
import com.ibm.retail.AEF.event.OperatorListener;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ObjectDetector for operator info.  Listens for data provider operator info
 * and creates OperatorImpl objects as necessary.
 */
public class OperatorDetectorImpl extends ObjectDetectorImpl
    implements OperatorListener {
    
    static String copyright() {
        return "\n\nLicensed Materials - Property of Sample Vendor\nxxxx-xxx \n(C) Copyright Sample Vendor 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
    }
    
    private static Log log = LogFactory.getLog(OperatorDetectorImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    /**
     * POS Data Provider.
     */
    protected POSDataProvider provider;
        
    /**
     * Initialize class with session object.
     */
    public void initialize(AEFSession sess) throws AEFException {        
        // The base call stores the session, which the provider lookup on the next lines reads
        // through the inherited field.
        super.initialize(sess);
        try {
            // A RemoteException here is logged and may leave provider null; every status update
            // below checks for that.
            provider = session.getPOSDataProvider();
            provider.addOperatorListener(this);
        }catch(RemoteException re){
            log.error("OperatorDetectorImpl.initialize() caught a RemoteException while registering listeners.", re);
        }
    }
    
    /**
     * OperatorListener interface method.  Reacts to changes in operator data message.
     */
    public void operatorEventOccurred(OperatorEvent evt) 
        throws RemoteException {            
        if (log.isDebugEnabled()) {
            log.debug(new AEFMessage(getTerminalNumber(),"OperatorDetectorImpl.operatorEventOccurred("+evt+")"));
        }
        // Event type names are matched exactly, case included; a type outside the four handled
        // here changes nothing.
        if (evt.getEventType().equals("signOn")) {
            if (log.isDebugEnabled()) {
                log.debug(new AEFMessage(getTerminalNumber(),"OperatorDetectorImpl - creating new operator object."));
            }
            // Holds the same monitor that setObject and reset take, so sign-on and sign-off
            // updates to the automation provider and the detected object cannot interleave.
            synchronized(this) {
                Operator op = null;
                try {
                    op = (Operator) FactoryImpl.createObject("Operator");
                    // Must be an initializable interface product
                    if (op instanceof Initializable) {
                        ((Initializable)op).initialize(evt);
                    } else {
                        // Only logged: op is still non-null, so the uninitialized object is still
                        // passed to the automation provider and to setObject below.
                        log.error(new AEFMessage(getTerminalNumber(), "OperatorDetectorImpl.operatorEventOccurred(): Error: Class defined in classes.properties for \"Operator\" must implement the \"Initializable\" interface."));
                    }
                }catch(AEFException e) {
                    log.error(new AEFMessage(getTerminalNumber(),"OperatorDetectorImpl.operatorEventOccurred() caught an AEFException while trying to create an OperatorImpl."),e);
                    // Listeners get the exception; op stays null, so the automation provider and
                    // the detected object are left unchanged, yet signonStatus is still set to
                    // "true" below.
                    this.exceptionDetected(e);
                }
                if (op != null) {
                    session.getPOSAutomationProvider().setOperator(op);
                }

                // Set the custom status too, for watching.
                if (provider!=null) {
                    provider.setPropertyValue("WORKSTATION_STATUS", "signonStatus", "true");
                }
                
                if (op != null) {
                    // Published last so that listeners woken by objectDetected already find the
                    // operator on the automation provider and the status updated.
                    this.setObject(op);
                }
            }
        } else if (evt.getEventType().equals("signOff")) {
            if (log.isDebugEnabled()) {
                log.debug(new AEFMessage(getTerminalNumber(),"OperatorDetectorImpl - resetting operator object."));
            }
            // Reset any information that is related to the current operator.
            synchronized(this) {
                session.getPOSAutomationProvider().setOperator(null);
                // reset nulls the weak reference, so getObject returns null afterwards; no
                // listener is notified of the sign-off.
                this.reset();
            }

            // Set the custom status too, for watching.
            if (provider!=null) {
                provider.setPropertyValue("WORKSTATION_STATUS", "signonStatus", "false");
            }
        } else if(evt.getEventType().equals("lock")) {
            // Set the custom status to secure mode.
            if (provider!=null) {
                provider.setPropertyValue("WORKSTATION_STATUS", "signonStatus", "secureMode");
            }
        } else if(evt.getEventType().equals("unlock")) {
            if (provider!=null) {
                provider.setPropertyValue("WORKSTATION_STATUS", "signonStatus", "true");
            }
        }
    }
}
