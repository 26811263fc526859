package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to act on a action.
 */
public class UnsupportedActionImpl extends AEFActionImpl
{
    /**
     * Retrieves the copyright statement.
     * @return The copyright statement
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Company 2003. All Rights Reserved.\n\n";
    } // End copyright().

    /**
     * Class specific logger that will be obtained. 
     */
    private static Log log = LogFactory.getLog(UnsupportedActionImpl.class);

    /**
     * Create an instance of the class for an unsupported action.
     * @param request The ActionRequest that contains the action that is to be performed.
     * @throws AEFException the base action could not be created.
     */
    public UnsupportedActionImpl(ActionRequest request)
        throws AEFException {
        super(request);
        
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter UnsupportedActionImpl.UnsupportedActionImpl().");
            log.trace(tempAEFMessage);
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit UnsupportedActionImpl.UnsupportedActionImpl().");
            log.trace(tempAEFMessage);
        }
    } // End Constructor UnsupportedActionImpl()

    /**
     * Throw an AEFException in the case of an unsupported action.
     * @return Never returns normally
     * @throws AEFException This action is not supported
     */
    public Object performAction() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter UnsupportedActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // -208 is the code callers receive when this action is not supported.
        AEFException e = new AEFException(-208, 0,
                                                 "UnsupportedActionImpl.performAction(): POS application does not support this action.");
        tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of UnsupportedActionImpl.");
        log.error(tempAEFMessage, e);

        // The exit trace is written before the throw, so every call is logged as both entering and
        // exiting, even though it always fails.
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit UnsupportedActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // This method never returns normally; every call throws.
        throw(e);
    } // End method performAction()
}
