/*
 * Packages one XML event string with the connector that parses it, as an AEFEventQueueRunnable
 * bound to a session. The constructor only stores the values and runs nothing. The work happens in
 * runImpl, which passes the string to the connector's processXMLString. That is the same parse
 * path processEvent uses, but without its debug logging and without returning a failure to any
 * caller.
 */
package com.ibm.retail.AEF.data;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFEventQueueRunnable;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ADCQueueElement extends AEFEventQueueRunnable
{
    /**
     * One logger is shared by every instance.
     */
    private static Log log = LogFactory.getLog( ADCQueueElement.class );
    /**
     * Set once by the constructor and read only by runImpl.
     */
    protected String xmlString;
    protected ApplicationDataConnector dataConnector;
    /******************************************************************************
     * Defines copyright for object class
     ******************************************************************************
     */
    static String copyright()
    {
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }
    /******************************************************************************
     * Initializes a newly created ADCQueueElement.
     * <p>
     *
     * @param session session the element runs for
     * @param eventString string passed by the Application Layer
     * @param dataConnector connector that processes the string
     *
     ******************************************************************************
     */
    public ADCQueueElement( AEFSession session, String eventString, ApplicationDataConnector dataConnector )
    {
        // The session goes to the superclass, which ties this element to that session.
        super( session );
        this.dataConnector = dataConnector;
        xmlString = eventString;
        return;
    }
    /******************************************************************************
     * Run ApplicationDataConnector
     * <p>
     *
     ******************************************************************************
     */
    public void runImpl()
    {
            // processXMLString is not on the ApplicationDataConnector interface, so the cast needs
            // an ApplicationDataConnectorImpl. Any other connector raises ClassCastException, and
            // a null one raises NullPointerException. Neither is caught here.
            try
            {
                ((ApplicationDataConnectorImpl)dataConnector).processXMLString( xmlString );
            }
            catch( AEFException ae )
            {
                // The parse failure is logged and dropped, so nothing reports it back.
                log.error( "Error processing XML", ae );
            }
        return;
    }
}
