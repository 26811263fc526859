package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.mom.MomInteraction;
import com.ibm.retail.di.service.mom.MomInterface;
import com.ibm.retail.di.service.mom.MomMessage;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.RequestEnvelope;
import com.ibm.retail.di.service.util.ResponseEnvelope;

import java.util.StringTokenizer;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.QueueSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The base class for jms interactions.  This base class implements the management of a jms interface's
 * session and the handling of jms interactions. Subclasses must implement the <code>doJmsInteraction</code>
 * method, which is used to dialog with the jms interface.
 */
public abstract class JmsInteraction extends MomInteraction {
    /* Constants */
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

    /* Static Fields */
    static Log logger = LogFactory.getLog(JmsInteraction.jmsInteractionClass==null? JmsInteraction.jmsInteractionClass=classForName("com.ibm.retail.di.service.mom.jms.JmsInteraction") : JmsInteraction.jmsInteractionClass);

    /* Fields */
    private JmsInterface jmsI;

    /* Constructors */

    /**
     * Construct a jms interaction.
     *
     * @param aContextEnvelope the context information
     * @param aUri the uri of the jms interaction; its first ':'-separated token
     * is the jms profile id
     */
    public JmsInteraction(ContextEnvelope aContextEnvelope, String aUri) throws Exception {
        // A null URI is rejected after super() has already run, since super must come first.
        super(aContextEnvelope);
        if(aUri != null){
            StringTokenizer uriEnum = new StringTokenizer(aUri, ":");
            //create the jms interface
            String jmsProfileId = uriEnum.nextToken();
            jmsI = createJmsInterface(jmsProfileId);
            jmsI.registerUser(this);
            if(logger.isDebugEnabled()){
                logger.debug(new StringBuffer()
                    .append("jms-interaction: using jms profile [")
                        .append(jmsProfileId).append("]").toString());
            }
            // The tokenizer is passed on positioned after the profile id; for "prof:a:b", init
            // sees "a" and "b".
            init(aUri, uriEnum);
        }else{
            //handle errors
            throw new RetailException(new StringBuffer()
                .append("Incomplete JmsInteraction URI [")
                    .append(aUri).append("]; Jms-Profile-Id not specified").toString());
        }
    }

    /* Methods */

    /**
     * Create an interface that can pass jms messages.  Subclasses could override this factory method.
     *
     * @param jmsProfileId the jms profile id
     * @return the appropriate jms interface for the jms profile
     */
    protected JmsInterface createJmsInterface(String jmsProfileId) throws Exception {
        return JmsInterfaceFactory.createJmsInterface(getContext(), jmsProfileId);
    }

    /**
     * Cleanup resources.
     */
    public void close() {
        // Passes this interaction so the interface can unregister the user added at construction.
        getJmsInterface().close(this);
    }

    /**
     * Initialize this jms interaction.  The last parameter is the StringTokenizer over the
     * uri of the jms interaction, positioned after the jms profile id.
     * Subclasses should override this method to initialize their interaction from the uri.
     *
     * @param theUri the uri from which to intialize the jms interaction
     * @param theUriArguments string tokenzier over the uri (after the jms profile id)
     */
    protected void init(String theUri, StringTokenizer theUriArguments) throws Exception {}

    /**
     * Handle a request.  A jms envelope is created for the request; a request without content
     * gets a response right away.  Otherwise the jms interaction is performed, and a transacted
     * session is committed on success or rolled back on failure.  The session is closed afterwards.
     *
     * @param aContextEnvelope context information
     * @param aRequestEnvelope information about the request being handled
     * @param aMomInterface the mom interface
     * @return the response envelope
     */
    public ResponseEnvelope onMessage(ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope, MomInterface aMomInterface) throws Exception {
        ResponseEnvelope responseEnvelope = null;
        //create the jms envelope
        JmsMomEnvelope jmsMomEnvelope = createJmsEnvelope(aContextEnvelope, aRequestEnvelope);

        MomMessage momMsg = getMomMessage(jmsMomEnvelope);

        //requests without content are not sent
        if(!momMsg.hasContent()){
            // Nothing is sent and didPut is false, so the response is flagged as a duplicate.
            responseEnvelope = createResponseEnvelope(jmsMomEnvelope, null, false);
            return responseEnvelope;
        }

        QueueSession queueSession = jmsMomEnvelope.getQueueSession();

        boolean succeeded = true;
        try{
            //do the interaction
            responseEnvelope = doJmsInteraction(jmsMomEnvelope);
        }catch(Exception e){
            succeeded = false;
            logger.warn("Failed to perform interaction", e);
            // Rolls back before the finally block runs; succeeded=false keeps the finally block
            // from committing.
            if((queueSession != null) && (queueSession.getTransacted())) getJmsInterface().rollbackSession(queueSession);
            throw e;
        }finally{
            if(queueSession != null){
                if(succeeded && queueSession.getTransacted()){
                    getJmsInterface().commitSession(queueSession);
                }
                // The session is closed on every path after content is found, whether the
                // interaction succeeded or failed.
                getJmsInterface().closeSession(queueSession);
            }
        }
        return responseEnvelope;
    }

    /**
     * Create a jms mom envelope.
     *
     * @param aContextEnvelope the environment information
     * @param aRequestEnvelope the request
     * @return the JmsMomEnvelope
     */
    protected abstract JmsMomEnvelope createJmsEnvelope(ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope) throws Exception;

    /**
     * Do the jms interaction with the specified jms mom envelope.
     *
     * @param aJmsMomEnvelope a mom envelope containing information about the request and the jms session
     * @return the response envelope
     */
    protected abstract ResponseEnvelope doJmsInteraction(JmsMomEnvelope aJmsMomEnvelope) throws Exception;

    /**
     * The jms interface used to perform interactions.
     */
    protected JmsInterface getJmsInterface(){
        return jmsI;
    }

    /**
     * Construct a Message for writing into the out-queue.  The request is converted
     * into a jms bytes message.
     *
     * @param jmsMomEnvelope the jms mom envelope
     * @return the jms bytes message, or null if the request yields no bytes
     */
    protected Message createMessage(JmsMomEnvelope jmsMomEnvelope) throws Exception {
        QueueSession queueSession = jmsMomEnvelope.getQueueSession();

        BytesMessage message = null;
        Object request = jmsMomEnvelope.getRequestEnvelope().request;
        // A null byte array yields a null message and no size header.
        byte[] b = getRequestAsBytes(jmsMomEnvelope, request);
        if(b != null){
            message = queueSession.createBytesMessage();
            message.writeBytes(b);

            //record the content size in the request headers
            jmsMomEnvelope.getRequestEnvelope().requestHeaders.addUniqueHeader(
                    MessageHeaders.getContentTransferSizeFieldName(),
                    new StringBuffer().append("").append(b.length).toString());
        }

        return message;
    }

    protected byte[] getRequestAsBytes(JmsMomEnvelope aJmsEnvelope, Object theRequest) throws Exception {
        return MomInteraction.getRequestAsBytes(theRequest);
    }

    /**
     * Create a response envelope from the jms mom envelope.
     *
     * @param aJmsEnvelope the jms mom envelope
     * @param theRequest the request message
     * @param didPut was the request put in the out-queue
     * @return the response envelope
     * @throws Exception if the response envelope cannot be created
     */
    protected ResponseEnvelope createResponseEnvelope(JmsMomEnvelope aJmsEnvelope, Message theRequest, boolean didPut) throws Exception {
        // Response headers are taken from the request envelope; the body is null.
        ResponseEnvelope responseEnvelope = new ResponseEnvelope(aJmsEnvelope.getRequestEnvelope().responseHeaders, null);

        // report a fault count of 0 on the response
        responseEnvelope.responseHeaders.addHeader(MessageHeaders.getFaultCountFieldName(), "0");

        if(!didPut){
            // Flags that the request was not put, e.g. refused as a duplicate or empty.
            responseEnvelope.responseHeaders.addHeader("mom.assurance-id.duplicate", "1");
        }

        return responseEnvelope;
    }

    /* Static definitions*/
    static Class jmsInteractionClass;
    
    static Class classForName(String className){
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	    }
    }
}
