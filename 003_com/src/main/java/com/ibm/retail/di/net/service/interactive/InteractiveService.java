package com.ibm.retail.di.net.service.interactive;

import com.ibm.retail.RetailException;

/**
 * Interactive service instance.
 * <p>
 * Implemented by services that support a
 * request/response MEP (message exchange pattern). Requests are
 * handled by the associated {@link InteractiveListener} via its
 * {@link InteractiveListener#onMessage} method.
 * </p>
 */
public interface InteractiveService {
  

  /**
   * Get listener associated with this service.
   * <p>
   * Associated listener maps to service context as follows:
   * <pre>
   * {service-name}.{listener-context-key}
   * </pre>
   * </p>
   * @return Associated interactive listener.
   */
  public InteractiveListener getListener();

  /**
   * Obtain the {@link InteractiveListener} for this service.
   * @return {@link InteractiveListener}.
   * @throws RetailException if error obtaining listener.
   */
  public InteractiveListener createListener()
    throws RetailException;


  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";
}
