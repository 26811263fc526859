/*
 * Runs several services in one JVM under a single naming context and presents them to management
 * as one resource. main puts the properties file path into a system property, builds the context
 * from it, and constructs the Container, which records itself as the JVM's instance, creates a
 * management interface for itself when management is supported and turns each URI into a service.
 * It then calls start, waitForClose and, in a finally block, shutdown. All three walk the services
 * in URI order, and the last two need every service to be an AbstractService.
 */
package com.ibm.retail.di.service.exe;

import com.ibm.retail.di.mgmt.DifShutdownNotification;
import com.ibm.retail.di.mgmt.ManagedResource;
import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.mgmt.MgmtInterfaceFactory;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.ContextFactory;
import com.ibm.retail.di.naming.ContextFactoryImpl;
import com.ibm.retail.di.net.service.AbstractService;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The DIF component container: one context shared by several services that
 * run in this JVM, managed as one MBean (ContainerMBeanImpl). ServiceExe is
 * the single-service launcher beside it.
 */
public class Container implements ManagedResource {

  static Log logger = LogFactory.getLog(Container.class);

  /**
   * Overwritten by every constructor call, so getContainer returns the most recently built
   * container.
   */
  private static Container CONTAINER = null;

  private Context context;
  private Service[] services;
  private MgmtInterface mgmtInterface;

  public static void usage() {

    System.err.println("usage: <context-properties-file> <service-URI> {<service-URI>}");
    System.exit(1);
  }

  /**
   * Returns the container of this JVM, or null if none was created.
   */
  public static Container getContainer() {
    return CONTAINER;
  }

  public Container(Context theContext, String[] theServiceUris) throws Exception {

    this.context = theContext;
    CONTAINER = this;
    MgmtInterface.setContext(theContext);

    MgmtInterfaceFactory f = MgmtInterfaceFactory.newInstance();
    // When management is unsupported, mgmtInterface stays null, getMgmtInterface returns null and
    // shutdown sends no notification.
    if (f.isManagementSupported()) {
      this.mgmtInterface = f.createMgmtInterface(this);
    }

    this.services = new Service[theServiceUris.length];
    for (int i = 0; i < theServiceUris.length; i++) {
      this.services[i] = new ServiceURI(theServiceUris[i]).createService();
    }
  }

  public String getName() {
    return "Container";
  }

  public Context getContext() {
    return this.context;
  }

  public Object getMBean() throws Exception {
    return new ContainerMBeanImpl(this);
  }

  public MgmtInterface getMgmtInterface() {
    return this.mgmtInterface;
  }

  /**
   * Initializes and starts every service.
   */
  public void start() throws Exception {

    for (int i = 0; i < services.length; i++) {
      services[i].init(context);
      // A service that reports stopping right after init is not started, and the loop goes on to
      // the next one.
      if (!services[i].isStopping()) {
        services[i].start();
      }
    }
  }

  /**
   * Blocks until every service has closed.
   */
  public void waitForClose() {

    for (int i = 0; i < services.length; i++) {
      // isClosed is checked again after every global state change, so a change in some other
      // service does not end the wait.
      while (!((AbstractService) services[i]).isClosed()) {
        AbstractService.waitForGlobalStateChange(-1);
      }
    }
  }

  /**
   * Stops and closes every service and tells management the facility has stopped.
   */
  public void shutdown() {

    for (int i = 0; i < services.length; i++) {
      services[i].stop();
      ((AbstractService) services[i]).close();
    }

    if (mgmtInterface != null && mgmtInterface.isEnabled()) {
      MgmtInterface.sendNotification(new DifShutdownNotification(mgmtInterface.getMBeanObjectName()));
      mgmtInterface.close();
    }
  }

  public static void main(String[] args) throws Exception {

    if (args.length < 2) {
      usage();
    }

    // Must be set before createContext, which finds the properties file through this property.
    System.getProperties().put(ContextFactoryImpl.getServiceContextPropertiesSourceProperty(), args[0]);

    Context context = ContextFactory.newInstance().createContext();

    String[] uris = new String[args.length - 1];
    System.arraycopy(args, 1, uris, 0, uris.length);

    Container container = new Container(context, uris);

    try {
      container.start();
      container.waitForClose();
    } finally {
      container.shutdown();
    }

    System.exit(0);
  }
}
