package com.ibm.retail.di.net.service.interactive;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.AbstractService;
import com.ibm.retail.di.xml.messaging.service.Actor;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide basic support for {@link InteractiveService} service classes.
 * <p>The {@link InteractiveListener} is looked up in the service context
 * using the following key:
 * <pre>
 *    <i>{service-name}</i>.<i>{listener-context-key}</i>
 * </pre>
 * (see {@link #getListenerContextKey}).
 * Override {@link #createListener} to obtain the listener differently.
 * </p>
 */
public abstract class AbstractInteractiveService 
  extends AbstractService 
    implements InteractiveService {

  /**
   * Indicate whether the service instance requires a listener.
   * <p>
   * Must be overridden if service can run without listener.
   * Default implementation returns <code>true</code> (typical
   * for interactive services).
   * </p>
   * @return <code>true</code> if listener required.
   */
  protected boolean isListenerRequired() {
    // Decides whether createListener uses lookupRequired, which may fail, or lookup, which may
    // return null.
    return true;
  }

  /**
   * Look up the {@link InteractiveListener} for this service.
   * @return {@link InteractiveListener} or <code>null</code> if none is bound.
   * @throws RetailException if lookup fails or the bound object is not a listener.
   */
  public InteractiveListener createListener()
    throws RetailException {

    // Key is the service name plus the listener key, e.g. "pos.listener-instance" for a service
    // named "pos".
    Object obj = null;
    if (isListenerRequired()) {
      obj = getContext().lookupRequired(
        getListenerContextKey(getName()));
    } else {
      obj = getContext().lookup(
        getListenerContextKey(getName()));
    }
    if (obj instanceof String) {
      // a context file gives the listener as a URI ("local:<class>"): create it by the factory
      obj = InteractiveListenerFactory.getInstance(getContext()).getListener(getName(), (String) obj);
    }
    if (obj == null) {
      // Only reachable when lookup returns null; the service then runs without a listener.
      return null; // return w/o error.
    } else if (!(obj instanceof InteractiveListener)) {
      Class c = (interactiveListenerClass == null
                ? (interactiveListenerClass = loadClass(
                     "com.ibm.retail.di.net.service.interactive.InteractiveListener")) :
                  interactiveListenerClass);
      throw new RetailException(
        "Specified interactive listener (" + obj + ")" +
         "is invalid: does not implement " + c.getName());
    }
    return (InteractiveListener)obj;
  }


  /**
   * Initialize.
   * <p>
   * Creates and associates a listener with this
   * service instance.
   * </p>
   * @throws Exception on error.
   */
  @Override
  protected void doInit()
    throws Exception {

    InteractiveListener listener = createListener();
    if (listener != null) {
      // A listener shared from the context may already be initialized, so init is called only when
      // it is not.
      if (!listener.isInitialized()) {
        try {
          listener.init(getContext());
        } catch (RetailException sE) {
          // The listener is closed on failure so it is not left half set up.
          listener.close();
          throw sE;
        }
      }
    }
    setListener(listener);
    // SOAP is disabled only when "{service-name}.soap.disable" holds "true" in any case,
    // surrounding spaces ignored.
    final String disableSoapKey = getName() + ".soap.disable";
    Context context = getContext();
    if (null == context) {
      throw new RetailException(
        "Context not set (null): cannot initialize service");
    }
    String disableSoap = (String)getContext().lookup(disableSoapKey);
    if (null != disableSoap) {
      disableSoap = disableSoap.trim();
      if (Boolean.valueOf(disableSoap)) {
        setSoapDisabled(true);
      }
    }
  }

  /**
   * Dispatch the request.
   * @param theRequestHeaders Headers associated with the request.
   * @param theRequest Request Object.
   * @param theResponseHeaders Header options will be assigned to
   *  this object (after invocation, the caller must send the response
   *  object with these header options).
   * @return Response object (empty content if the listener returns null).
   */
  protected Object doInteraction(
    MessageHeaders theRequestHeaders,
    Object theRequest,
    MessageHeaders theResponseHeaders) {

    Object response =
      getListener().onMessage(
        theRequestHeaders, theRequest, theResponseHeaders);

    // A null reply becomes an empty byte array so the server always has content to send.
    if (response == null) {
      response = getEmptyContent();
    }

    return response;
  }

  /**
   * Invoke interaction on SOAP request object.
   * @param aSoapRequest SOAP request.
   * @return SOAP response.
   * @throws RetailException if associated listener is not an {@link Actor}.
   */
  protected SOAPMessage doInteraction(
      SOAPMessage aSoapRequest) 
    throws RetailException {

    SOAPMessage soapResponse = null;
    final InteractiveListener listener = getListener();
    // SOAP needs the listener to also be an Actor; a plain listener or no listener throws.
    if (listener instanceof Actor) {
      Actor actor = (Actor)listener;
      soapResponse = actor.onMessage(aSoapRequest);
    } else {
      throw new RetailException("Associated listener is not an "
      		+ "Actor and cannot process SOAP messages: " +
          listener);
    }

    return soapResponse;
  }

  /**
   * Get listener associated with this service.
   * <p>
   * Available only after {@link #init} is called.
   * Associated listener maps to service context as follows:
   * <pre>
   * {service-name}.{listener-context-key}
   * </pre>
   * </p>
   * @return Associated interactive listener or <CODE>null</CODE>.
   */
  @SuppressWarnings("UnusedDeclaration")
  public InteractiveListener getListener() {
    return listener;
  }

  protected boolean isSoapDisabled() {
    return disableSoap;
  }

  /**
   * Get (initialized) SOAP {@link MessageFactory}. If context MessageFactory is not
   * set, creates it and binds at the {@link #getMessageFactoryKey()}.
   * @return {@link MessageFactory}
   * @throws RetailException if MessageFactory cannot be created or if bound instance not
   * valid.
   * @throws IllegalStateException if SOAP is disabled.
   */
  @SuppressWarnings({ "UnusedDeclaration" })
  protected MessageFactory getMessageFactory()
      throws RetailException {

    if (isSoapDisabled()) {
      throw new IllegalStateException(
        "Can't retrieve MessageFactory when SOAP is disabled");
    }

    // The factory is resolved once per service and then reused.
    if (null == messageFactory) {

      final Object obj = getContext().lookup(getMessageFactoryKey());
      
      // A new factory is bound in the context so later services reuse it under the same key.
      if (obj == null) {

        try {
          setMessageFactory(createMessageFactory());
        } catch (SOAPException soapE) {
          logger.error(soapE);
          throw new RetailException(
              "Failed to create SOAP MessageFactory", soapE);
        }

        getContext().bind(getMessageFactoryKey(), messageFactory);

      } else {

        // A bound object of another type is rejected, not replaced.
        if (!(obj instanceof MessageFactory)) {
          Class c = messageFactoryClass == null
            ? (messageFactoryClass = loadClass("javax.xml.soap.MessageFactory")) :
                messageFactoryClass;
          throw new RetailException("Context MessageFactory (" + obj + ")" +
              "does not implement " + c.getName());
        }
        setMessageFactory((MessageFactory)obj);
      }
    }

    return messageFactory;
  }

  static public String getMessageFactoryKey() {
    return "soap.message.factory";
  }

  /**
   * Create message factory.
   * <p>
   * Override for a custom service/listener.
   * </p>
   * @return SOAP {@link MessageFactory}.
   * @throws SOAPException if factory cannot be created.
   */
  protected MessageFactory createMessageFactory()
      throws SOAPException {

    return MessageFactory.newInstance();
  }

  private void setMessageFactory(MessageFactory aMessageFactory) {
    messageFactory = aMessageFactory;
  }

  private void setSoapDisabled(boolean aFlag) {
    disableSoap = aFlag;
  }

  private void setListener(InteractiveListener aListener) {
    listener = aListener;
  }

  static public String getListenerContextKey(String aServiceName) {
    return aServiceName + "." + 
      InteractiveListener.INTERACTIVE_LISTENER_CONTEXT_KEY;
  }
  
  private byte[] getEmptyContent() {
    return EMPTY_CONTENT;
  }

  /**
   * Listener associated with this service.
   */
  private InteractiveListener listener = null;

  private MessageFactory messageFactory;

  private boolean disableSoap;

  private final static byte[] EMPTY_CONTENT = new byte[0];

  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

  static Class abstractInteractiveServiceClass;

  /** Commons-Logging logger */
  static Log logger = LogFactory.getLog(abstractInteractiveServiceClass ==
      null ? (abstractInteractiveServiceClass = loadClass(
              "com.ibm.retail.di.net.service.interactive.AbstractInteractiveService"))
      : abstractInteractiveServiceClass);
  static Class interactiveListenerClass;
  static Class messageFactoryClass;

  static Class loadClass(String className) {
    Class cls;
    try {
      cls = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cls;
  }
}
