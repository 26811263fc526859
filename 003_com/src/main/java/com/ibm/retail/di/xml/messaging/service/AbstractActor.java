package com.ibm.retail.di.xml.messaging.service;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.interactive.AbstractInteractiveListener;
import com.ibm.retail.di.service.director.AbstractFaultHandler;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for actors that service SOAP and non-SOAP requests.
 */
public abstract class AbstractActor extends AbstractInteractiveListener implements Actor {

    /**
     * Copyright statement
     */
    static String COPYRIGHT =
        "\n\n(C) Copyright Sample Vendor 2002.\n\n";

    static Log logger = LogFactory.getLog(AbstractActor.class);

    //
    // private constants
    //
    private static final String HEADER_SOAP_ACTION_KEY = "SOAPAction";

    private MessageFactory messageFactory;
    private boolean disableSoap = false;

    /**
     * Construct an unnamed AbstractActor.
     */
    public AbstractActor() {
        super();
    }

    /**
     * Construct a named AbstractActor.
     * @param aName The name assigned to the actor.
     */
    public AbstractActor(String aName) {
        super(aName);
    }

    //
    // implementation of AbstractInteractiveListener method
    //
    /**
     * Handle an inbound message.  The message is treated as a SOAP message
     * when it carries a "SOAPAction" header or is a SOAPMessage object;
     * otherwise it is handed to processNonSoapRequest.  On failure a fault
     * is recorded in the response headers (and, for SOAP requests, a SOAP
     * fault message is returned).
     * @param theRequestHeaders The MIME headers associated with the inbound
     *                          request message.
     * @param theRequest The inbound request message.
     * @param theResponseHeaders The MimeHeaders to be used for the response
     *                           message.
     * @return The response message to the inbound request. 
     */
    public Object onMessage(
        MessageHeaders theRequestHeaders,
        Object theRequest,
        MessageHeaders theResponseHeaders) {
        Object response = null;
         
        boolean isSoapRequest = isSoapMessage(theRequestHeaders, theRequest);
        
        if (logger.isDebugEnabled()) {
            logger.debug("inbound message is soap: " + isSoapRequest);
        }
        
        try {
            if(isSoapRequest) {
                // The request headers are passed in so a rebuilt message keeps the transport's
                // MIME headers; when a SOAPMessage object arrives its own MIME headers replace the
                // request headers instead.
                SOAPMessage soapRequest = getSoapMessage(theRequestHeaders, theRequest);
                SOAPMessage soapResponse = processSoapRequest(
                    theRequestHeaders,
                    soapRequest,
                    theResponseHeaders);
                
                response = soapResponse;
                
                // The response is assigned before this check, so a null result is reported as a
                // fault rather than returned; the fault path then replaces it with a serialized
                // SOAP fault.
                if(null == soapResponse) {
                    throw new RetailException("Actor [" + getName() + "] returned null response!");
                }
                
                // Headers set on the SOAP response, such as those added by setMessageFault or
                // setUserProperty, reach the transport only through this copy.
                theResponseHeaders.copyFrom(soapResponse.getMimeHeaders());
            }
            else {
                response = processNonSoapRequest(theRequestHeaders, theRequest, theResponseHeaders);
            }
        }
        catch (Throwable t) {
            // Throwable is caught, not Exception, so errors thrown by subclasses still produce a
            // fault response instead of escaping the listener.
            logger.error("Failed to service request", t);
            try {
                // Non-SOAP callers get the fault only in the response headers and a null body;
                // SOAP callers also get a serialized SOAP fault as the body.
                if(!isSoapRequest) {
                    SoapUtil.addHeaderFault(theResponseHeaders, t);
                }
                else {
                    SOAPMessage soapResponse = createSoapFaultMessage(t, theResponseHeaders);
                    response = SoapUtil.serializeSoapMessage(soapResponse, theResponseHeaders);
                }
            }
            catch(Exception eE) {
                // If building the SOAP fault fails, fall back to a header fault so the caller
                // still sees that the request failed; any failure here is only logged.
                try {
                    SoapUtil.addHeaderFault(theResponseHeaders, t);
                }
                catch(Exception eeE) {
                    logger.error(eeE);
                }
                logger.error("Failed to build exception response", eE);
            }
        }
        return(response);
    }
    
    /**
     * Return the SOAPMessage carried by a transport layer message.
     * @param theRequestHeaders The MessageHeaders attached to a transport
     *                          layer message.
     * @param theRequest The request message for which a SOAP response is to be built.
     *
     *
     * @return The SOAPMessage carried by a transport layer message. 
     */
    protected SOAPMessage getSoapMessage(
        MessageHeaders theRequestHeaders,
        Object theRequest) throws Exception {
            
        SOAPMessage soapMessage = null;
            
        // A request marked SOAP by header or type is rejected outright when SOAP is disabled,
        // because no MessageFactory was set up in doInit.
        if(isSoapDisabled()) {
            throw new RetailException(
                "Actor cannot process inbound SOAP messages " +
                "because SOAP has been disabled for this actor.");
        }

        // use the SOAPMessage object as is when one was passed in; otherwise
        // rebuild it from the raw request bytes
        if (theRequest instanceof SOAPMessage) {
            if (logger.isDebugEnabled()) {
                logger.debug("using inbound SOAP request object");
            }
            soapMessage = (SOAPMessage) theRequest;
            // The message object's MIME headers are authoritative, so they overwrite whatever
            // transport headers came with it.
            theRequestHeaders.replaceFrom(new MessageHeaders(soapMessage.getMimeHeaders()));
        }
        else {
            if(logger.isDebugEnabled()) {
                logger.debug("rebuilding inbound SOAP request from stream");
            }
            // A null result means the request type cannot be turned into bytes, so it cannot be
            // parsed as SOAP.
            byte[] b = ByteTools.getObjectAsBytes(theRequest);
            if(null == b) {
                // non-SOAP inbound message type
                throw new RetailException(
                    "Actor cannot convert inbound request object to bytes: " +
                    "Not a known instance type [" +
                    theRequest.getClass().getName() + "]");
            }
            
            soapMessage = SoapUtil.unserializeSoapMessage(getMessageFactory(), theRequestHeaders, b);
        }
        
        return(soapMessage);
    }
    
    //
    // Actor methods
    //
    /**
     * Return the property value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @param isRequired true if the property is required to be in the context, false otherwise.
     * @return The property value for the provided key from the context.
     * @exception com.ibm.retail.RetailException
     */
    public String getContextString(String theKey, boolean isRequired)
        throws RetailException {
            
        return(
            NamingTools.lookupByPrefix(
                getContext(),
                getName(),
                theKey,
                isRequired));
    }
    
    /**
     * Return the property value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @param theDefault The value to return if the named property is not defined.
     * @return The property value for the provided key from the context.
     */
    public String getContextString(String theKey, String theDefault) {
            
        return(
            NamingTools.lookupString(
                theDefault,
                getContext(),
                getName(),
                theKey));
    }
    
    /**
     * Return the property integer value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @param theDefault The value to return if the named property is not defined.
     * @return The property value for the provided key from the context.
     * @exception com.ibm.retail.RetailException
     */
    public int getContextInt(String theKey, int theDefault)
        throws RetailException {
            
        return(
            NamingTools.lookupInt(
                theDefault,
                getContext(),
                getName(),
                theKey,
                Context.OPTIONAL));
    }

    /**
     * Return the property integer value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @return The property value for the provided key from the context.
     * @exception com.ibm.retail.RetailException
     */
    public int getContextInt(String theKey)
        throws RetailException {
            
        return(
            NamingTools.lookupInt(
                -1,
                getContext(),
                getName(),
                theKey,
                Context.REQUIRED));
    }

    /**
     * Return the property long value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @param theDefault The value to return if the named property is not defined.
     * @return The property value for the provided key from the context.
     * @exception com.ibm.retail.RetailException
     */
    public long getContextLong(String theKey, long theDefault)
        throws RetailException {
            
        return(
            NamingTools.lookupLong(
                theDefault,
                getContext(),
                getName(),
                theKey,
                Context.OPTIONAL));
    }

    /**
     * Return the property long value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @return The property value for the provided key from the context.
     * @exception com.ibm.retail.RetailException
     */
    public long getContextLong(String theKey)
        throws RetailException {
            
        return(
            NamingTools.lookupLong(
                -1,
                getContext(),
                getName(),
                theKey,
                Context.REQUIRED));
    }

    /**
     * Return the property boolean value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @param theDefault The value to return if the named property is not defined.
     * @return The property value for the provided key from the context.
     * @exception com.ibm.retail.RetailException
     */
    public boolean getContextBoolean(String theKey, boolean theDefault)
        throws RetailException {
            
        return(
            NamingTools.lookupBoolean(
                theDefault,
                getContext(),
                getName(),
                theKey,
                Context.OPTIONAL));
    }

    /**
     * Return the property boolean value for the provided key from the context.
     * <p>
     * The context namespace root prefix for the key is the name of the AbstractActor.
     * @param theKey The string format name of the context property to retrieve.
     * @return The property value for the provided key from the context.
     * @exception com.ibm.retail.RetailException
     */
    public boolean getContextBoolean(String theKey)
        throws RetailException {
            
        return(
            NamingTools.lookupBoolean(
                false,
                getContext(),
                getName(),
                theKey,
                Context.REQUIRED));
    }

    //
    // implementation of AbstractInteractiveListener method
    //
    /**
     * Actor-specific actions taken during initialization.
     *
     * @exception Exception on any initialization error.
     */
    protected void doInit() throws Exception {

        // The disable flag is scoped by actor name, for example an actor named "pos" reads
        // "pos.soap.disable".
        String disableSoapKey = getName() + ".soap.disable";
        
        Context context = getContext();
        
        if(null == context) {
            throw new RetailException("Context not set (null): cannot initialize actor");
        }
        
        String disableSoap = (String) getContext().lookup(disableSoapKey);
        
        if(null != disableSoap) {
            disableSoap = disableSoap.trim();
            // Only a value equal to "true" ignoring case, after trimming, disables SOAP; any other
            // value, or no value, leaves it enabled.
            if(Boolean.valueOf(disableSoap).booleanValue()) {
                setSoapDisabled(true);
            }
        }
        
        if(!isSoapDisabled()) {
            // SOAP has not been disabled.  go ahead and lookup/setup SOAP-related
            // stuff.                
            Object obj = getContext().lookup(getMessageFactoryKey());
            if (obj == null) {
                try {
                    setMessageFactory(createMessageFactory());
                } catch (SOAPException soapE) {
                    logger.error(soapE);
                    throw new RetailException(
                        "Failed to create SOAP MessageFactory",
                        soapE);
                }
                getContext().bind(getMessageFactoryKey(), messageFactory);
            }
            else {
                if (obj instanceof MessageFactory) {
                    setMessageFactory((MessageFactory) obj);
                }
                else {
                    throw new RetailException(
                        "Context MessageFactory (" + obj + ")" +
                        "does not implement " +
                        MessageFactory.class.getName());
                }
            }
        }
    }
    
    //
    // public methods
    //
    public static String getMessageFactoryKey() {
        return (Names.CONTEXT_SOAP_MESSAGE_FACTORY);
    }
    
    //
    // protected methods
    //
    /**
     * Test to see if inbound message is an SOAP message.
     *
     * @param theMessageHeaders The MessageHeaders object associated with the
     *                          inbound message.
     * @param theMessage The inbound message.
     *
     * @return true if the inbound message is an SOAP message;
     *         false, otherwise.
     */
    protected boolean isSoapMessage(
        MessageHeaders theMessageHeaders,
        Object theMessage) {

        String soapAction = theMessageHeaders.getHeaderField(getSoapActionHeaderKey());
        // Either a SOAPAction header, even an empty one, or a SOAPMessage object is enough to
        // treat the request as SOAP.
        if (soapAction == null && !(theMessage instanceof SOAPMessage)) {
            return(false);
        }
        else {
            return(true);
        }
    }
    
    /**
     * Default handler for requests without SOAPAction that are not SOAPMessage objects; subclasses
     * that accept other formats override it.
     */
    protected Object processNonSoapRequest(
        MessageHeaders theRequestHeaders,
        Object theRequest,
        MessageHeaders theResponseHeaders)
        throws Exception {

        throw new RetailException("Actor responds to SOAP message requests only");
    }
    
    /**
     * Process the inbound SOAP request.
     * @param theRequestHeaders The MIME headers associated with the inbound request message.
     * @param theSoapRequest The inbound message.
     * @param theResponseHeaders The MimeHeaders to be used to compose the response.
     * @return The SOAPMessage constructed as the response to the provided request.
     * @exception Exception on any error.
     */
    protected SOAPMessage processSoapRequest(
        MessageHeaders theRequestHeaders,
        SOAPMessage theSoapRequest,
        MessageHeaders theResponseHeaders)
        throws Exception {

        SOAPMessage responseMessage = onMessage(theSoapRequest);
        
        // Saving pending changes here keeps the response's MIME headers current before onMessage
        // copies them to the transport headers.
        if ((responseMessage != null) && responseMessage.saveRequired()) {
            responseMessage.saveChanges();
        }
        
        return(responseMessage);
    }

    /**
     * Set the MessageHeaders' fault headers using the provided Exception.
     * @param theHeaders The MessageHeaders object in which the fault is recorded.
     * @param anException The exception to encode into a fault.
     */
    protected void setMessageFault(MessageHeaders theHeaders, Exception anException) {
        try {
            if(anException != null) {
                SoapUtil.addHeaderFault(theHeaders, anException);
            }
            else {
                SoapUtil.addHeaderFault(theHeaders, "[No details provided]");
            }
        }
        catch (Exception e) {
            logger.warn("Failed to set message fault", e);
        }
        
        setMessageBreakpoint(theHeaders);
    }

    /**
     * Set the SOAP message's fault header field using the provided Exception.
     * @param aSoapMessage The SOAPMessage in which the fault is recorded.
     * @param anException The exception to encode into a fault.
     */
    protected void setMessageFault(SOAPMessage aSoapMessage, Exception anException) {
        try {
            if(anException != null) {
                SoapUtil.addHeaderFault(aSoapMessage.getMimeHeaders(), anException.toString());
            }
            else {
                SoapUtil.addHeaderFault(aSoapMessage.getMimeHeaders(), "[No details provided]");
            }
        }
        catch (Exception e) {
            logger.warn("Failed to set message fault", e);
        }
        
        setMessageBreakpoint(aSoapMessage);
    }

    /**
     * Set the MessageHeaders breakpoint to this actor's name.
     * @param theHeaders The MessageHeaders object in which the breakpoint is recorded.
     */
    protected void setMessageBreakpoint(MessageHeaders theHeaders) {
        theHeaders.addHeader(MessageHeaders.getBreakpointFieldName(), getName());
    }

    /**
     * Set the SOAP message breakpoint to this actor's name.
     * @param aSoapMessage The SOAPMessage to set the breakpoint header in.
     */
    protected void setMessageBreakpoint(SOAPMessage aSoapMessage) {
        aSoapMessage.getMimeHeaders().addHeader(MessageHeaders.getBreakpointFieldName(), getName());
    }

    /**
     * Hand the provided headers and request data to the AbstractFaultHandler
     * found in the context under "FaultHandler".
     * @param theProfileId The fault profile ID to use when saving the fault data.
     * @param theRequestHeaders The headers to record.
     * @param b The request message data being processed when the fault occurred.
     * @param theResponseHeaders The headers to record.
     *
     * @return true if the fault was saved, false if it was not saved.
     */
    protected boolean logFault(
        String theProfileId,
        MessageHeaders theRequestHeaders,
        byte[] b,
        MessageHeaders theResponseHeaders) {
            
        boolean succeeded = false;
            
        try {
            AbstractFaultHandler faultHandler =
                (AbstractFaultHandler) getContext().lookup("FaultHandler");
            if(null == faultHandler) {
                logger.warn("Unable to log fault: no handler available [" + theProfileId+ "]");
            }
            else {
                faultHandler.onFault(theProfileId,
                                     theRequestHeaders,
                                     b,
                                     theResponseHeaders);
                succeeded = true;
            }
        }
        catch (Exception e) {
            logger.warn("Failed to log fault", e);
        }
        
        return(succeeded);
    }

    /**
     * Get the ignore faults flag from the faults handler named in the context.
     */
    protected boolean shouldIgnoreFaults() {
        // With no fault handler in the context, faults are ignored by default.
        boolean shouldIgnore = true;
        
        AbstractFaultHandler faultHandler =
            (AbstractFaultHandler) getContext().lookup("FaultHandler");

        if(null != faultHandler) {
            shouldIgnore = faultHandler.shouldIgnoreFaults();
        }
        
        return(shouldIgnore);
    }

    /**
     * Build a SOAP message to be returned to the consumer indicating a processing fault.
     * @param aThrowable The Throwable that conveys info about the fault.
     *
     * @return The SOAPMessage containing fault info.
     */
    protected SOAPMessage createSoapFaultMessage(Throwable aThrowable) {
        return(createSoapFaultMessage(aThrowable, null));
    }
    
    /**
     * Build a SOAP message to be returned to the consumer indicating a processing fault.
     * @param aThrowable The Throwable that conveys info about the fault.
     * 
     * @param theResponseHeaders The MimeHeaders to be used for the response
     *                           message.
     * @return The SOAPMessage containing fault info.
     */
    protected SOAPMessage createSoapFaultMessage(
        Throwable aThrowable,
        MessageHeaders theResponseHeaders) {
            
        SOAPMessage soapResponse = null;

        // The stack trace, not just the message, becomes the fault string so the consumer sees
        // where the failure happened.
        logger.warn("failed to create SOAP response: ", aThrowable);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            aThrowable.printStackTrace(
                new PrintStream(out));
            String faultMessage = new String(out.toByteArray());
            soapResponse = SoapUtil.createSoapFaultMessage(
                getMessageFactory(),
                "Server",
                getName(),
                "Failed to service request: " + faultMessage);
            // Saving here updates the fault message's MIME headers before the response headers are
            // copied into it.
            soapResponse.saveChanges();
        }
        catch(Exception eE) {
            logger.warn("failed to generate SOAP fault: ", eE);
        }
        finally {
            // This runs even when fault creation failed, so the response headers always carry a
            // fault count of 1.
            if(null != theResponseHeaders) {
                if(null != soapResponse) {
                    theResponseHeaders.copyTo(soapResponse.getMimeHeaders());
                }
                // Remove then add so exactly one fault count value remains, not an extra value
                // next to an earlier one.
                theResponseHeaders.removeHeader(MessageHeaders.getFaultCountFieldName());
                theResponseHeaders.addHeader(MessageHeaders.getFaultCountFieldName(), "1");
            }
            
            if(null != soapResponse) {
                soapResponse.getMimeHeaders().removeHeader(MessageHeaders.getFaultCountFieldName());
                soapResponse.getMimeHeaders().addHeader(MessageHeaders.getFaultCountFieldName(), "1");
            }
        }
        return(soapResponse);
    }
        
    /**
     * Return the MessageFactory used by this AbstractActor.
     * @return  The MessageFactory used by this AbstractActor to operate on 
     *            inbound and create outbound messages.
     */
    protected MessageFactory getMessageFactory() {
        return (messageFactory);
    }
        
    /**
     * Create the MessageFactory for this actor.
     * @exception javax.xml.soap.SOAPException on any creation error.
     * @return The MessageFactory used to service this actor.
     */
    protected MessageFactory createMessageFactory() throws SOAPException {
        return MessageFactory.newInstance();
    }

    /**
     * Nothing is released here; the factory bound in the context stays shared with other actors.
     */
    protected void doClose() {
        if(logger.isDebugEnabled()) {
            logger.debug("closing actor [" + getName() + "]");
        }
    }
    
    protected void setUserProperty(
        MessageHeaders theMessageHeaders,
        String thePropertyName,
        String thePropertyValue) {
            
        theMessageHeaders.addHeader(
            MessageHeaders.getUserFieldNamePrefix() + thePropertyName,
            thePropertyValue);
    }
    
    protected void setUserProperty(
        SOAPMessage aSoapMessage,
        String thePropertyName,
        String thePropertyValue) {
            
        // Remove first so the property has a single value; the MessageHeaders overload appends
        // instead.
        aSoapMessage.getMimeHeaders().removeHeader(
            MessageHeaders.getUserFieldNamePrefix() + thePropertyName);
        aSoapMessage.getMimeHeaders().addHeader(
            MessageHeaders.getUserFieldNamePrefix() + thePropertyName,
            thePropertyValue);
            
    }
    
    protected String getUserProperty(
        MessageHeaders theMessageHeaders,
        String thePropertyName) {
            
        return(theMessageHeaders.getHeaderField(
            MessageHeaders.getUserFieldNamePrefix() + thePropertyName));
    }
    
    protected String getUserProperty(
        SOAPMessage aSoapMessage,
        String thePropertyName) {
            
        String values[] = aSoapMessage.getMimeHeaders().getHeader(
            MessageHeaders.getUserFieldNamePrefix() + thePropertyName);
        // Only the first value is returned when the header occurs more than once.
        if((values != null) && (values.length > 0)) {
            return(values[0]);
        }
            
        return(null);
    }

    protected static String getSoapActionHeaderKey() {
        return(HEADER_SOAP_ACTION_KEY);
    }

    protected boolean isSoapDisabled() {
        return(disableSoap);
    }

    //
    // private methods
    //
    private void setMessageFactory(MessageFactory aMessageFactory) {
        messageFactory = aMessageFactory;
    }
    
    private void setSoapDisabled(boolean aFlag) {
        disableSoap = aFlag;
    }
}
