package com.ibm.retail.di.net.service.interactive;

import com.ibm.retail.di.naming.Initializable;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.Named;

/**
 * Request/response service interaction handler.
 */
public interface InteractiveListener extends Initializable, Named {

  /**
    * Callback method invoked when a service receives an interactive
    * request. Implementations provide service-specific
    * request/response processing.
    * @param theRequestHeaders Options associated with the request 
    *  (read-only to the listener).
    * @param theRequest Request Object (contents are service-/protocol-dependent).
    * @param theResponseHeaders Header options will be assigned to 
    *  this object: this object is sent along with the response to 
    *  the caller.
    * @return Response Object (may be null).
    */
  public Object onMessage(
    MessageHeaders theRequestHeaders,
    Object theRequest,
    MessageHeaders theResponseHeaders);


    /**
     * Context key under which a listener instance is bound.
     */
    public static final String INTERACTIVE_LISTENER_CONTEXT_KEY =
      "listener-instance";

  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

}
