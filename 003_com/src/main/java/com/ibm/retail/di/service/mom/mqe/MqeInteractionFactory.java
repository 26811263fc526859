package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.service.mom.MomInteractionFactory;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.util.ObjectTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
  MQe specific MoM interaction factory.<br>
  When an <code> MQe </code> commit URI is used, e.g., <code> mqe://localhost/service </code>,
  then this is the factory used to obtain the <code>MqeInteraction</code> objects (<code>MqeOnewayInteraction</code> & <code>MqeReqRespInteraction</code>).<br>
  */
public class MqeInteractionFactory extends MomInteractionFactory
{
  static
    String COPYRIGHT =

                         "\n\n(C) Copyright Sample Vendor 2002.\n\n";



  static Log logger = LogFactory.getLog( 

      ( MqeInteractionFactory.mqeInteractionFactoryClass == null 

        ? MqeInteractionFactory.mqeInteractionFactoryClass = loadClass("com.ibm.retail.di.service.mom.mqe.MqeInteractionFactory") 

        : MqeInteractionFactory.mqeInteractionFactoryClass

      ) );


  /**
   * Instantiated by name, so the class must have a (ContextEnvelope, String) constructor.
   */
  public static final 
    String ONEWAY_INTERACTION_CLASS = "com.ibm.retail.di.service.mom.mqe.MqeOnewayInteraction";


  public static final 
    String REQRESP_INTERACTION_CLASS = "com.ibm.retail.di.service.mom.mqe.MqeReqRespInteraction";


  
  
  /**
    Use newInstance, not the constructor, to get an instance
    */
  protected MqeInteractionFactory ( ContextEnvelope aContextEnvelope )
  {
    super( aContextEnvelope );
  }


  /**
    Instantiates the named interaction class reflectively with the context envelope and the argument
    */
  protected Object createInteraction( String aClassName, String anArgument )
    throws Exception
  {
    // The class objects are looked up lazily and cached; the constructor must take a
    // ContextEnvelope and then a String, or instantiation fails.
    Object 
      momInteraction =

        ObjectTools.newInstance( 

            aClassName,

            new Class[] { ( contextEnvelopeClass == null ? contextEnvelopeClass = loadClass("com.ibm.retail.di.service.util.ContextEnvelope") : contextEnvelopeClass ), ( stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass ) }, 

            new Object[] { getContextEnvelope(), anArgument }
          );

      
    return momInteraction;
  }
  
  
  /**
    @return String of whose class is to be an oneway request
    */
  public String getOnewayInteractionClass()
    throws RetailException
  {
    return ONEWAY_INTERACTION_CLASS;

  }


  /**
    @return String of whose class is to be an request-response request
    */
  public String getReqRespInteractionClass()
    throws RetailException
  {
    return REQRESP_INTERACTION_CLASS;

  }


  public static MomInteractionFactory newInstance(ContextEnvelope aContextEnvelope)
  {
    // Each call builds a new factory; nothing is shared between calls.
    return new MqeInteractionFactory(aContextEnvelope);
  }


  /**
    @exclude
    */
  static 
    Class mqeInteractionFactoryClass;

  
  /**
    @exclude
    */
  static 
    Class contextEnvelopeClass;

  
  /**
    @exclude
    */        
  static 
    Class stringClass;

  
  static Class loadClass(String className) {
              
    try {
      return Class.forName(className);
    }                 
                               
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
    
}
