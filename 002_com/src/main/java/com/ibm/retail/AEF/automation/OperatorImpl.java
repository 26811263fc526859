package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.OperatorEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

/**
 * Operator object, representing an operator detected by the
 * OperatorDetectorImpl.
 *
 * Operator objects are also RMI objects.  The information is read
 * from them using the "getXX" methods in the interface.
 *
 */
public class OperatorImpl extends AEFRemoteObject implements Operator, Initializable {

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }
    public static int SOCKET_READ_TIMEOUT = AEFRemoteObject.getClientSocketReadTimeout(OperatorImpl.class.getName());
    public static int SOCKET_CONNECT_TIMEOUT = AEFRemoteObject.getClientSocketConnectTimeout(OperatorImpl.class.getName());

    protected OperatorInfo opInfo = null;
    protected OperatorAuthorization opAuth;

    /**
     * Base constructor.
     */
    public OperatorImpl() throws RemoteException, AEFException {
        // Port 0 lets the RMI runtime pick an export port; the timeouts come from per-class
        // settings read once at class load.
        super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);

        // Both parts are built through the factory, so the classes used depend on the factory's
        // configuration, not on this class.
        opInfo = (OperatorInfo)FactoryImpl.createObject(OperatorInfo.CLASS_KEY);
        opAuth = (OperatorAuthorization)FactoryImpl.createObject(OperatorAuthorization.CLASS_KEY);
    }

    /**
     * Create the Operator object out of the OperatorEvent.
     */
    public void initialize(Object obj) {
        if (obj instanceof OperatorEvent) {
            OperatorEvent evt = (OperatorEvent)obj;

            // Fill opInfo
            opInfo.update(evt);

            // Does the event have an OperatorAuthorization?  If not, it is
            // created here from the properties.
            OperatorAuthorization evtAuth = evt.getOperatorAuthorization();
            // Authorizations sent with the event win; the event's own properties are used only
            // when none were sent.
            if (evtAuth!=null) {
                Iterator it = evtAuth.getPropertyEntries();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    String authProp = (String)entry.getKey();
                    // Any value whose text is not "true" (ignoring case) becomes false.
                    boolean authVal = Boolean.valueOf(entry.getValue().toString()).booleanValue();
                    opAuth.setAuthorized(authProp, authVal);
                }
            // Not sent down - use properties to make authorization.
            } else {
                // Boolean-valued event properties are taken as authorizations.
                Iterator it = evt.getPropertyEntries();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    // This cast assumes every event property value is a String; a null value
                    // throws here.
                    String value = (String)entry.getValue();
                    // Only values spelled true or false count, so other properties such as names
                    // are skipped.
                    if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                        opAuth.setAuthorized((String)entry.getKey(), Boolean.valueOf(value).booleanValue());
                    }
                }
            }

        }
    }

    /**
     * Return info about this operator (id, name, etc.).
     *
     * @exception RemoteException
     */
    public OperatorInfo getInfo() throws RemoteException {
        return opInfo;
    }

    /**
     * Return object describing what this operator is authorized to do.
     *
     * @exception RemoteException
     */
    public OperatorAuthorization getAuthorization() throws RemoteException {
        return opAuth;
    }

}
