package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * This is the implementation of the LineItem interface.
 * LineItem generally refers to an item in a sales transaction.
 */
public class LineItemImpl extends AEFRemoteObject implements LineItem, Initializable {
    /**
     * Performance tracer shared by all line items; it only times getInfo.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * The Socket read timeout for this class.
     */
    public static int SOCKET_READ_TIMEOUT = AEFRemoteObject.getClientSocketReadTimeout(LineItemImpl.class.getName());

    /**
     * The Socket connect timeout for this class.
     */
    public static int SOCKET_CONNECT_TIMEOUT = AEFRemoteObject.getClientSocketConnectTimeout(
                                                                      LineItemImpl.class.getName());

    protected LineItemInfo info;
    protected AEFSession session;
    protected Identifier identifier;

    /**
    * This method returns copyright information about this component.
    * 
    */
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }
    
    /**
    * Constructor for the LineItemImpl class.
    * 
    * @exception RemoteException and all its subclasses.
    */
    public LineItemImpl() throws AEFException, RemoteException {
        // The zero port lets RMI pick an anonymous port; the timeouts are looked up once per class
        // name when the class loads.
        super(0, LineItemImpl.SOCKET_READ_TIMEOUT, LineItemImpl.SOCKET_CONNECT_TIMEOUT);
        // The info object is created from the factory during construction, so a missing
        // "LineItemInfo" mapping makes the constructor throw.
        setInfo(createLineItemInfo());
    }

    /**
     * Initializes the LineItemInfo object and the identifier with values
     * from the given object when it is a POSAppEvent.
     * 
     * @param obj the POSAppEvent object with information about the event.
     */
    public void initialize(Object obj) throws AEFException {
        // Any object other than a POSAppEvent is ignored, leaving the info and identifier
        // untouched.
        if (obj instanceof POSAppEvent) {
            POSAppEvent evt = (com.ibm.retail.AEF.event.POSAppEvent)obj;
            // A remote failure while updating the info is dropped; the identifier is still built
            // afterwards.
            try {
                // update the line item info from the event
                getInfo().update(evt);
            } catch (RemoteException re) {
            }
            // Subclasses override createIdentifier and initializeIdentifier; here the identifier
            // ends up null.
            identifier = createIdentifier();
            initializeIdentifier(identifier, evt);

        }
    }

    /**
    * Voids the line item.
    * Not implemented here; always throws an AEFException.
    * 
    * @return ArrayList never returned by this implementation.
    * @exception RemoteException and all its subclasses.
    */
    public ArrayList voidLineItem() throws AEFException, RemoteException {
        ArrayList retVal = null;
        // Trace level 1 records the call before the exception is thrown.
        if (session.isSessionTraceEnabled(1)) {
            session.sessionTrace(1, "LineItemImpl.voidLineItem()");
        }

        throw new AEFException(-310, 
                               -2242,
                               "Error: LineItemImpl.voidLineItem() not implemented.");
    }

    /**
     * Gets the LineItemInfo object associated with this object.
     * 
     * @return the LineItemInfo object
     * @exception RemoteException and all its subclasses.
     */
    public LineItemInfo getInfo() throws RemoteException {
        if (perfTrace.isEnabled(AEFPerfTrace.COARSE)) {
            // Start and end are recorded back to back, so the timer measures the trace calls only,
            // not real work.
            perfTrace.startTimer(AEFPerfTrace.COARSE,
                                 session.getTerminalNumber(),
                                 "getInfo-item",
                                 "+Enter LineItemImpl.getInfo().");
            perfTrace.endTimer(AEFPerfTrace.COARSE,
                               session.getTerminalNumber(),
                               "getInfo-item",
                               "-Exit LineItemImpl.getInfo().");
        }
        return info;
    }

    /**
     * Sets the LineItemInfo object associated with this object.
     * 
     * @param info the LineItemInfo object.
     * @exception RemoteException and all its subclasses.
     */
    public void setInfo(LineItemInfo info) throws RemoteException {
        this.info = info;
    }

    /**
     * Creates the LineItemInfo child for customized items classes.
     * 
     * @return LineItemInfo object
     * @exception AEFException if the object cannot be created
     */
    public LineItemInfo createLineItemInfo() throws AEFException {
        LineItemInfo retVal = null;
        retVal = (LineItemInfo)FactoryImpl.createObject("LineItemInfo");
        return retVal;
    }

    /**
     * Set the AEFSession object.
     * @param session the AEFSession object.
     */
    public void setSession(AEFSession session) throws RemoteException {
        this.session = session;
    }

    /**
     * Gets the AEFSession object.
     * @return AEFSession the AEFSession object.
     */
    public AEFSession getSession() throws RemoteException {
        return this.session;
    }

    /**
     * Gets the Identifier object.
     * @return Identifier the Identifier object.
     */
    public Identifier getIdentifier() throws RemoteException {
        return identifier;
    }

    /**
     * Sets the Identifier object.
     */
    public void setIdentifier(Identifier identifier) throws RemoteException {
        this.identifier = identifier;
    }

    /**
     * Creates the Identifier child for customized items classes.
     * @return Identifier object; null in this implementation
     */
    public Identifier createIdentifier() throws AEFException {
        // Null means line items of this class have no identifier unless a subclass provides one.
        return null;
    }

    /**
     * Initializes the line item identifier with values from the POSAppEvent 
     * object.  Does nothing in this implementation.
     * 
     * @param id the identifier to initialize
     * @param evt the POSAppEvent object with information about the event.
     */
    public void initializeIdentifier(Identifier id, POSAppEvent evt) {
    }
}
