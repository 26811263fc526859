/*
 * Provides the client-side MQe environment. init starts an MQeClient from the ini file path
 * supplied by the superclass, then passes the queue manager that MQeClient publishes in its static
 * queueManager field to setQueueManager. If startup fails after the client exists, that client is
 * closed before the original exception is rethrown. doClose closes the client and drops the
 * reference.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.service.util.ContextEnvelope;

import examples.queuemanager.MQeClient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
  
  MQe interface for client-side MQe environment
   
  */
public class MqeClientInterface extends MqeInterface
{

  static
    String COPYRIGHT =

                "\n\n(C) Copyright Sample Vendor 2002.\n\n";



  /**
   * The class is looked up by name and cached in the static field declared below; that field has
   * no initializer, so the value assigned here is kept.
   */
  static Log logger = LogFactory.getLog( 

      ( MqeClientInterface.mqeClientInterfaceClass == null 

        ? MqeClientInterface.mqeClientInterfaceClass = loadClass("com.ibm.retail.di.service.mom.mqe.MqeClientInterface") 

        : MqeClientInterface.mqeClientInterfaceClass

      ) );



  /**
   * Set only through setMqeClient; from successful construction until doClose clears it, and read
   * by the failure path of init.
   */
  private MQeClient
    mqeClient;

  
  public MqeClientInterface( ContextEnvelope aContextEnvelope )
    throws Exception
  {
    super( aContextEnvelope );

  }


  /**
    Starts the MQe client from the configured ini file and takes over its queue manager.
    If startup fails, an already created client is closed again.
    @exception Exception when the MQe client cannot be started
    */
  protected void init() 
    throws Exception
  {
    String 
      iniFilepath = getMqeIniFilepath();


    if (logger.isDebugEnabled())
    {
      logger.debug("loading mqe ini [" + iniFilepath + "]");
    }

    
    try
    {
      MQeClient 
        mqeClient = 

          new MQeClient( iniFilepath, true );
        

      // Stored before the queue manager check so that the catch block can close the client if the
      // check throws.
      setMqeClient( mqeClient );

      // The queue manager is read from a static field of MQeClient, not from this instance; null
      // sends control to the catch block.
      if ( null == MQeClient.queueManager )
        throw new RetailException("MQe failed to initialize: queue manager is null");

      setQueueManager( MQeClient.queueManager );
    }
    catch ( Exception e )
    {
      // Null when the MQeClient constructor itself threw, so there is nothing to close.
      if (this.mqeClient != null )
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("unable to start MQe; closing queue manager",e);
        }
        try
        {

          this.mqeClient.close();
        }

        catch ( Exception eE)
        {
          // A close failure is only logged, so the original startup exception reaches the caller.
          logger.warn( "failed to close queue manager", eE );
        }
      }

      throw e;

    }
  }

  
  
  protected void doClose()
  {

    if (getMqeClient() != null)
    {
      try 
      { 
        // Exceptions from close are logged and swallowed, so the reference is still cleared below.
        getMqeClient().close();

      } catch (Exception e) { logger.error(e); }

    }   
    
    
    // Cleared even if close threw, so a second doClose skips the close call.
    setMqeClient( null );
  }
  
  
  protected MQeClient 
    getMqeClient() 
  {
    return this.mqeClient; 
  }


  private void 
    setMqeClient( MQeClient anMQeClient ) 
  { 
    this.mqeClient = anMQeClient; 
  }


  /**
    @exclude
    */
  static 
    Class mqeClientInterfaceClass;

  
  static Class loadClass(String className) {
              
    try {
      return Class.forName(className);
    }                 
                               
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
