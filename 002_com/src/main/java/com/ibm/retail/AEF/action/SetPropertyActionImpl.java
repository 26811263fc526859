package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to act on a action.
 */
public class SetPropertyActionImpl extends AEFActionImpl {
    /**
     * Retrieves the copyright statement.
     * @return The copyright statement
     */
    static String copyright() {
        return "\n\n(C) Copyright Example Company 2003. All Rights Reserved.\n\n";
    } // End copyright().

    /**
     * Property category.
     */
    protected String cat = null;
    /**
     * Property name.
     */
    protected String name = null;
    /**
     * Property value.
     */
    protected String value = null;

    /**
     * Class specific logger that will be obtained.
     */
    private static Log log = LogFactory.getLog(SetPropertyActionImpl.class);

    /**
     * Create an instance of the class.
     * @param request The ActionRequest that contains the action that is to be performed.
     * @throws AEFException This should not happen.
     */
    public SetPropertyActionImpl(ActionRequest request) throws AEFException {
        super(request);
        
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SetPropertyActionImpl.SetPropertyActionImpl().");
            log.trace(tempAEFMessage);
        }

        // All three arguments are read as Strings; a non-String value fails here with a
        // ClassCastException.
        this.cat   = (String) request.getArguments().get("category");
        this.name  = (String) request.getArguments().get("name");
        this.value = (String) request.getArguments().get("value");

        if (log.isDebugEnabled()) {
            StringBuffer tempBuffer = new StringBuffer(500);
            tempBuffer.append("SetPropertyActionImpl()\n");
            tempBuffer.append("   category{");
            tempBuffer.append(this.cat);
            tempBuffer.append("}\n");
            tempBuffer.append("   name{");
            tempBuffer.append(this.name);
            tempBuffer.append("}\n");
            tempBuffer.append("   value{");
            tempBuffer.append(this.value);
            tempBuffer.append("}");

            tempAEFMessage.setMessage(tempBuffer.toString());
            log.debug(tempAEFMessage);
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SetPropertyActionImpl.SetPropertyActionImpl().");
            log.trace(tempAEFMessage);
        }
    } // End Constructor SetPropertyActionImpl()

    /**
     * Performs the action of setting a property.
     * @return The result of the action
     * @throws AEFException This should not happen.
     */
    public Object performAction()
        throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SetPropertyActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        POSDataProvider dataProvider = null;
        try {
            dataProvider = SessionContext.getSession().getPOSDataProvider();

            // The current value's type decides how the text value is converted, so the stored type
            // of an existing property is kept.
            Object obj = dataProvider.getPropertyValue(this.cat, this.name);
            Object setVal = null;
            if (obj == null) {
                // With no current value, only "true" or "false" (any case) become a Boolean; any
                // other text is stored as a String.
                if (this.value.equalsIgnoreCase("true") || this.value.equalsIgnoreCase("false")) {
                    setVal = new Boolean(this.value);
                }
                else {
                    setVal = this.value;
                }
            }
            else if (obj instanceof Integer) {
                // An existing Integer property needs numeric text. For example "12" becomes 12,
                // while "abc" throws NumberFormatException, which is not caught here.
                setVal = new Integer(this.value);
            }
            else if (obj instanceof Boolean) {
                // new Boolean yields true only for "true" in any case, so any other text, such as
                // "yes", stores false.
                setVal = new Boolean(this.value);
            }
            else {
                setVal = this.value;
            }
            // The set is reached only if the lookup did not throw. A RemoteException from either
            // call is logged and rethrown as an unchecked exception.
            dataProvider.setPropertyValue(this.cat, this.name, setVal);
        }
        catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SetPropertyActionImpl.performAction().");
            log.error(tempAEFMessage, re);
            throw new RuntimeException("There was a remote exception thrown in SetPropertyActionImpl.performAction().", re);
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SetPropertyActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        return (null);
    } // End method performAction()
}
