package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
*	The TenderDetectorImpl is the implementation
* of the ObjectDetector interface for Tender objects.
* AEFApplications use the TenderDetectorImpl 
* to detect if a Tender line item is added to the
* current transaction.
*/
public class TenderDetectorImpl extends ObjectDetectorImpl implements TenderListener, AEFPropertyChangeListener
{

	static String copyright(){
			return "\n\nLicensed Materials - Property of Example Corp.\nxxxx-xxx \n(C) Copyright Example Corp. 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static Log log = LogFactory.getLog(com.ibm.retail.AEF.automation.TenderDetectorImpl.class);
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	
	/**
	 * Tenders collected between a tender event and the next property change; replaced with a new
	 * list after each flush, so the published list is never cleared afterwards.
	 */
	protected ArrayList lineItems = new ArrayList();
	protected TenderMapper mapper;
	
/**
 * TenderDetectorImpl constructor.
 */
public TenderDetectorImpl() 
{
	super();
	// The field is always null at this point, so every detector takes the shared mapper instance.
	if(mapper == null) {
		mapper = TenderMapperImpl.getInstance();
	}
}

/**
*	Initialize this TenderDetector with the specified
*	AEFSession.
*	Registers itself (the TenderDetector) as the TenderListener
*	with the POSDataProvider associated with the specified
*	AEFSession.
*	@param session AEFSession used to initialize this TenderDetector.
*	@throws AEFException if an error occurs while initializing this TenderDetector.
*/
public void initialize(AEFSession session)
		throws AEFException
{
	super.initialize(session);
	POSDataProvider pdp = null;
	// Registration is best-effort: a RemoteException is logged, and this detector is then
	// never notified.
	try {
		pdp = session.getPOSDataProvider();
		pdp.addTenderListener(this);
		// The property change on "unitOfWork" is what flushes the collected tenders into the
		// transaction.
		pdp.addAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "unitOfWork");
	}catch(RemoteException re) {
		log.error("TenderDetectorImpl.initialize() caught a RemoteException while registering listeners.", re);
	}
}

/**
*	Reset this TenderDetector.
*/
public void reset()
{
	super.reset();
	lineItems.clear();
}

/**
*	Receives notification (from the pos data provider) that a tender
* has been accepted during the tender operation.
*	The tenderType and tenderVariety are used to determine the class 
* to get from the classes.properties file and then use that class
* to set the tender information.
*	The line item representing the tender is added to the list of
* line items that will be added to the current transaction when
* the next property change is received.
*/
public void tenderAccepted(TenderEvent evt)
	throws RemoteException
{
	if(log.isDebugEnabled()) {
		log.debug(new AEFMessage(getTerminalNumber(), "TenderDetectorImpl.tenderAccepted("+evt+")"));
	}

	Tender tender = null;
	String tenderKey = null;
	if(mapper != null) {
		tenderKey = mapper.getLineItemKey(evt.getTenderType(), evt.getTenderVariety());
		
		// A missing or empty key means this tender type and variety are not mapped, and the event
		// is ignored.
		if(tenderKey != null && tenderKey.length() > 0) {
			synchronized(this) {
				tender = null;
				if(log.isDebugEnabled()) {
					log.debug(new AEFMessage(getTerminalNumber(), "TenderDetectorImpl - creating new tender object."));
				}
				try {
					tender = (Tender)FactoryImpl.createObject(tenderKey);
					tender.setSession(session);
					// A created object that is not Initializable is still added to the list, only
					// without event data.
					if (tender instanceof Initializable){
						((Initializable)tender).initialize(evt);
					}else{
						log.error(new AEFMessage(getTerminalNumber(), "TenderDetectorImpl.tenderAccepted(): Error: Class defined in classes.properties for \""+ tenderKey + "\" must implement the \"Initializable\" interface."));
					}
					
				}catch(AEFException e) {
					log.error(new AEFMessage(getTerminalNumber(), "TenderDetectorImpl.tenderAccepted() caught an AEFException while trying to create a TenderImpl."), e);
					// On a creation failure tender stays null, so nothing is added for this event.
					exceptionDetected(e);
				}
				if(tender != null) {
					lineItems.add(tender);
					Transaction trans = null;
					trans = session.getPOSAutomationProvider().getTransaction();
					// Links the tender to the transaction current at acceptance time, which may
					// differ from the one it is later added to.
					tender.getInfo().setTransaction(trans);
				}
			}
		}
	}
}

/**
*	Adds the collected tender line items to the current transaction
* and reports them as the detected object.
*/
public void propertyChanged(AEFPropertyChangeEvent evt)
	throws RemoteException
{
	if(log.isTraceEnabled()) {
		log.trace(new AEFMessage(getTerminalNumber(), "TenderDetectorImpl.propertyChanged("+evt+")"));
	}
	// Read outside the lock, so an add racing with this check may wait for the next property
	// change.
	if(lineItems.isEmpty() == false) {
		synchronized(this) {
			Transaction trans = null;
			trans = session.getPOSAutomationProvider().getTransaction();
			if(trans != null) {
				trans.addLineItemList(lineItems);
			}
			// Publishes the same list that was handed to the transaction; a fresh list is created
			// so later tenders do not alter it.
			this.setObject(lineItems);
			lineItems = new ArrayList();
		}
	}
}

}
