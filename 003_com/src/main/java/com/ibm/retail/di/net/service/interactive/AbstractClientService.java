package com.ibm.retail.di.net.service.interactive;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.Server;
import com.ibm.retail.di.net.protocol.MessageHeaders;

import java.util.Observable;
import java.util.Observer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for interactive services whose requests arrive through a Server created in doInit; it
 * observes that server so a reported failure closes the service.
 */
public abstract class AbstractClientService extends AbstractInteractiveService
    implements Observer {

  /**
   * Create a server.
   * <p>
   * If the created server is {@link Observable}, this service registers
   * itself as an {@link Observer} so that it is closed when the server
   * reports a failure.
   * </p>
   * @return {@link Server} associated with this service instance.
   * @throws RetailException if server cannot be created.
   */
  protected abstract Server createServer()
    throws RetailException;

  /**
   * Start the associated server.
   * @throws RetailException if any start error occurs.
   */
  @Override
  protected void doStart()
    throws RetailException {
    try {
      getServer().startServer();
    } catch (Exception e) {
      // Close the half-started server before rethrowing so it does not stay open while the service
      // reports a start failure.
      getServer().close();
      throw new RetailException("Failed to start server", e);
    }
  }

  /**
   * Called by an Observable server; only a Throwable notice closes the service, any other notice
   * is ignored.
   */
  public void update(Observable theObservable, Object aNotice) {
    if (aNotice instanceof Throwable) {
      this.close();
    }
  }

  /**
   * Stop the associated server.
   * @throws RetailException if any close error occurs.
   */
  @Override
  protected void doStop()
    throws RetailException {
    
    // Stop is best effort: the server may be null if doInit failed before setServer, and close
    // errors are only logged so stopping continues.
    try {
      if (getServer() != null) {
        getServer().close();
      }
    } catch (Exception e) {
      logger.warn("Failed to close server: ", e);
    }
  }

  /**
   * Initialize.
   * @throws Exception if error occurs.
   */
  @Override
  public void doInit()
    throws Exception {

    // The base doInit runs first so the listener and SOAP settings exist before the server can
    // deliver requests.
    super.doInit();

    setServer(createServer());
    // Registration happens before init so a failure reported during server init already reaches
    // update.
    if (getServer() instanceof Observable) {
      ((Observable) getServer()).addObserver(this);
    }
    getServer().init(getContext());
  }

  /**
   * Handle an inbound request from the server and send the response.
   * @param server Server from which the request originated.
   * @param theRequestHeaders Request headers.
   * @param theRequest Request object (contents are protocol-specific).
   */
  public void doInteraction(Server server,
      MessageHeaders theRequestHeaders,
      Object theRequest) {

    // Fresh headers per request; the listener fills them and they are sent with the response.
    MessageHeaders responseHeaders = new MessageHeaders();

    Object response =
      doInteraction(theRequestHeaders, theRequest, responseHeaders);

    // A failed send is logged, not thrown, because the caller is the server's own request path.
    try {
      server.sendResponse(responseHeaders, response);
    } catch (Exception e) {
      logger.error("failed to service inbound request: ", e);
    }
  }

  protected Server getServer() {
    return server;
  }

  private void setServer(Server aServer) {
    server = aServer;
  }

  private Server server;

  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

  static Class abstractClientServiceClass;

  /** Commons-Logging logger */
  static Log logger = LogFactory.getLog(abstractClientServiceClass == null
      ? (abstractClientServiceClass = loadClass(
              "com.ibm.retail.di.net.service.interactive.AbstractClientService"))
      : abstractClientServiceClass);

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
