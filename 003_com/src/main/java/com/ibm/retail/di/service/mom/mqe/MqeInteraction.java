/*
 * Serves as the base for MQe message-queue interactions: it builds an MQe message from a request
 * and fills the message's fields from profile settings and request headers. The constructor gets a
 * shared MQe interface from the context and registers this interaction with it; close passes the
 * same instance back to that interface. onMessage wraps the request in an envelope from the
 * subclass's createMqeEnvelope. When the MoM message has no content, it returns at once with a
 * zero-fault response carrying the duplicate header; otherwise it hands off to the subclass's
 * doMqeInteraction. createMessage serializes the request, records its byte length as a header and
 * calls setMqeMessageProperties. That method applies optional priority, persistence and expiry
 * settings, plus character set, application and reply-to fields for MQ-style messages, and then
 * copies every MoM-prefixed request header onto the message.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.mqemqmessage.MQeMQMsgObject;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.mom.MomInteraction;
import com.ibm.retail.di.service.mom.MomInterface;
import com.ibm.retail.di.service.mom.MomMessage;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.service.util.RequestEnvelope;
import com.ibm.retail.di.service.util.ResponseEnvelope;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
  MQe specific MoM interaction.<br>
  When a<code> Mqe </code> commit URI is used, e.g., <code> mqe://localhost/service </code>,
  then this is the interaction that is used internally.<br>
  This acts as a Factory for MQe stuff <br>

  */
public abstract class MqeInteraction extends MomInteraction 
{

  static
    String COPYRIGHT =

                         "\n\n(C) Copyright Sample Vendor 2002.\n\n";



  /**
   * The class is looked up by name and cached in mqeInteractionClass, declared below without an
   * initializer, so the value assigned here is kept.
   */
  static Log logger = LogFactory.getLog( 

      ( MqeInteraction.mqeInteractionClass == null 

        ? MqeInteraction.mqeInteractionClass = loadClass("com.ibm.retail.di.service.mom.mqe.MqeInteraction") 

        : MqeInteraction.mqeInteractionClass

      ) );


  /** default ccsid used instantiating an MQe msg obj */
  public static 
    final int DEFAULT_MQEMQMSG_CCSID = 1252;

  
  /* MQe Interface shared amongst all connections used for this mqe commit URI */
  private MqeInterface
    mqeI;


   
  /**
   * The interface is created and this interaction registered with it before the constructor
   * returns; close later passes this same instance back to the interface.
   */
  public MqeInteraction( ContextEnvelope aContextEnvelope, String aUri )
    throws Exception
  {
    super( aContextEnvelope );
    
    this.mqeI = createMqeInterface(aUri);
    this.mqeI.registerUser(this);

    if (logger.isDebugEnabled())
    {
      logger.debug("mqe-interaction: using mqe interface "+this.mqeI.getName());
    }
      
  }


  /**
   * Ignores aUri, so every interaction built on the same context gets whatever interface the
   * factory returns for that context; subclasses can override this to use the URI.
   */
  protected MqeInterface createMqeInterface( String aUri )
    throws Exception
  {
    // the URI is not used; the interface is obtained from the context
    return MqeInterfaceFactory.createMqeInterface(getContext());

  }


  public void close()
  {
    // Passes this instance, the same one given to registerUser in the constructor.
    getMqeInterface().close(this);
  }
    

  protected MQeMsgObject
    createMessage( MqeMomEnvelope mqeMomEnvelope )
      throws Exception
  {
    // Stays null when the request yields no bytes, and the caller then receives null instead of a
    // message.
    MQeMQMsgObject 
      message = null;

 
    Object
      request = mqeMomEnvelope.getRequestEnvelope().request;


    // Goes through the overridable instance method, so subclasses can change how the request is
    // serialized.
    byte[] b = getRequestAsBytes( mqeMomEnvelope, request );
  
  
    if (b != null)
    {
 
      // Always an MQ-style message, so setMqeMessageProperties takes its MQ-specific branch for
      // messages made here.
      message = new MQeMQMsgObject();
      message.setData(b);
      
 
      // The byte count goes into the request headers before properties are applied. Example: a
      // 120-byte request gets the content-transfer-size header "120".
      mqeMomEnvelope.getRequestEnvelope().requestHeaders.addUniqueHeader( 

        MessageHeaders.getContentTransferSizeFieldName(), 

        b.length + ""
      );
 
 
      // Profile id, context and request all come from the same envelope, so every lookup uses this
      // message's profile.
      setMqeMessageProperties( mqeMomEnvelope.getMessageProfileId(), mqeMomEnvelope.getContextEnvelope(), mqeMomEnvelope.getRequestEnvelope(), message );
    }
    
    return message;
  }


  /**
    Handy subclass factory method
    @return byte[] of the request object 
    */         
  protected byte[] getRequestAsBytes( MqeMomEnvelope aMqeEnvelope, Object theRequest ) 
    throws Exception
  {
    // Default serialization delegates to the static helper of the parent class and ignores the
    // envelope.
    return MomInteraction.getRequestAsBytes( theRequest );
  }


  public ResponseEnvelope onMessage
    ( ContextEnvelope aContextEnvelope,
      RequestEnvelope aRequestEnvelope,
      MomInterface aMomInterface )
    throws Exception
  {
    ResponseEnvelope 
      responseEnvelope = null;

      
    MqeMomEnvelope mqeMomEnvelope = createMqeEnvelope( aContextEnvelope, aRequestEnvelope );

    MomMessage momMsg = getMomMessage( mqeMomEnvelope );

    // An empty message is answered without any put; didPut is false, so the response carries the
    // duplicate header.
    if (!momMsg.hasContent())
    {
      responseEnvelope = createResponseEnvelope( mqeMomEnvelope, null, false );
      
      return responseEnvelope;
    }


    responseEnvelope = doMqeInteraction( mqeMomEnvelope );
 

    return responseEnvelope;
  }
    

  protected ResponseEnvelope
    createResponseEnvelope( MqeMomEnvelope aMqeEnvelope, MQeMsgObject theRequest, boolean didPut )
      throws Exception      
  {

    // The response reuses the request envelope's responseHeaders object and has no body.
    ResponseEnvelope
      responseEnvelope = new ResponseEnvelope( aMqeEnvelope.getRequestEnvelope().responseHeaders, null );

    // A fault count of 0 is set whether or not a put happened.
    responseEnvelope.responseHeaders.addHeader( MessageHeaders.getFaultCountFieldName(), "0");

    if (!didPut)
    {
      // Marks that nothing was put; onMessage passes false for messages without content.
      responseEnvelope.responseHeaders.addHeader("mom.assurance-id.duplicate", "1");
    }
    
    return responseEnvelope;
  }
  

  /**
    Subclasses MUST implement to supply a subclass of <code>MqeMomEnvelope</code>, 
    based on whether it is doing oneway or reqresp mom.
    In either case, the MomEnvelope should be supplied with the MqeMomEnvelope.
    */
  protected abstract MqeMomEnvelope createMqeEnvelope( ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope )
    throws Exception;
  

  /**
    Subclasses must implement
    */
  protected abstract ResponseEnvelope doMqeInteraction( MqeMomEnvelope aMqeEnvelope )
    throws Exception;


  public static void 
    setMqeMessageProperties
      ( String aProfileId,
        ContextEnvelope aContextEnvelope,
        RequestEnvelope aRequestEnvelope,
        MQeMsgObject anMqeMsg )
      throws Exception
  {
    // Every lookup uses Context.OPTIONAL, and each result is checked for null before use, so a
    // missing setting leaves that property unset. Each lookup is given both the request headers
    // and the context with its prefix, keyed by the profile id.
    String 
      value = NamingTools.lookupByProfileWithHeaders(

                                      aContextEnvelope.context,

                                      aRequestEnvelope.requestHeaders,

                                      aContextEnvelope.contextPrefix,

                                      "mom.priority",

                                      aProfileId,

                                      Context.OPTIONAL
                                    );
    
    
    if (value != null)
    {
      // Integer.parseInt throws NumberFormatException for non-numeric text, and that propagates
      // out of this method.
      int priority = Integer.parseInt(value);


      // Example: "5" is stored as byte 5, while "10" or "-1" is rejected before anything is
      // written to the message.
      if (priority < 0 || priority > 9)
        throw new IllegalArgumentException("Message priority must be between 0 and 9, inclusive [" + value + " was given]");

      // Stored as a single byte under the field key shown; values 0 to 9 fit without loss.
      anMqeMsg.putByte("\u00b3", (byte)priority);
    }


    value = NamingTools.lookupByProfileWithHeaders(

                          aContextEnvelope.context,

                          aRequestEnvelope.requestHeaders,

                          aContextEnvelope.contextPrefix,

                          "mom.persistence",

                          aProfileId,

                          Context.OPTIONAL
                        );
    
    
    if (value != null)
    {
      int persistence = Integer.parseInt(value);

      // MQ-style messages take persistence through their own setter; other MQe messages get an int
      // field under a plain key.
      if (anMqeMsg instanceof MQeMQMsgObject)
        ((MQeMQMsgObject)anMqeMsg).setPersistence(persistence);
      else
        anMqeMsg.putInt("MQ_Persistence", persistence);
    }

      
    value = NamingTools.lookupByProfileWithHeaders(

                          aContextEnvelope.context,

                          aRequestEnvelope.requestHeaders,

                          aContextEnvelope.contextPrefix,

                          "mom.expiry",

                          aProfileId,

                          Context.OPTIONAL
                        );
    
    
    if (value != null)
    {
      int expiry = Integer.parseInt(value);
     
      // Same split as persistence: a setter for MQ-style messages, an int field under the key
      // shown otherwise.
      if (anMqeMsg instanceof MQeMQMsgObject)
        ((MQeMQMsgObject)anMqeMsg).setExpiry(expiry);
      else
        anMqeMsg.putInt("\u00ba", expiry);
    }

    
    // The remaining settings apply only to MQ-style messages and are skipped for other MQe message
    // types.
    if (anMqeMsg instanceof MQeMQMsgObject)
    {
      MQeMQMsgObject 
        anMqeMqMsg = (MQeMQMsgObject)anMqeMsg;
      
      // The character set falls back to 1252 and is set on every MQ-style message, even when no
      // override is configured.
      int
        ccsid = DEFAULT_MQEMQMSG_CCSID;


      value = 

        NamingTools.lookupByProfileWithHeaders(

                            aContextEnvelope.context,

                            aRequestEnvelope.requestHeaders,

                            aContextEnvelope.contextPrefix,

                            "mom.ccsid",

                            aProfileId,

                            Context.OPTIONAL
                          );
  
  
      if (value != null)
      {
        ccsid = Integer.parseInt(value);

        if (logger.isDebugEnabled())
        {
          logger.debug("mqe-interaction: using overridden ccsid ["+ccsid+"]");
        }
        
      }

      
      anMqeMqMsg.setCharacterSet( ccsid );


      value = NamingTools.lookupByProfileWithHeaders(

                            aContextEnvelope.context,

                            aRequestEnvelope.requestHeaders,

                            aContextEnvelope.contextPrefix,

                            "mom.application.id-data",

                            aProfileId,

                            Context.OPTIONAL
                          );
    
    
      // This and each following MQ-specific field is set only when its setting is present; an
      // absent setting leaves the message's field as it was.
      if (value != null)
        anMqeMqMsg.setApplicationIdData( value );




      value = NamingTools.lookupByProfileWithHeaders(

                            aContextEnvelope.context,

                            aRequestEnvelope.requestHeaders,

                            aContextEnvelope.contextPrefix,

                            "mom.application.origin-data",

                            aProfileId,

                            Context.OPTIONAL
                          );
    
    
      if (value != null)
        anMqeMqMsg.setApplicationOriginData( value );





      value = NamingTools.lookupByProfileWithHeaders(

                            aContextEnvelope.context,

                            aRequestEnvelope.requestHeaders,

                            aContextEnvelope.contextPrefix,

                            "mom.application.put-name",

                            aProfileId,

                            Context.OPTIONAL
                          );
    
    
      if (value != null)
        anMqeMqMsg.setPutApplicationName( value );


      value = NamingTools.lookupByProfileWithHeaders(

                            aContextEnvelope.context,

                            aRequestEnvelope.requestHeaders,

                            aContextEnvelope.contextPrefix,

                            "mom.user-id",

                            aProfileId,

                            Context.OPTIONAL
                          );
    
    
      if (value != null)
        anMqeMqMsg.setUserId( value );


      value = NamingTools.lookupByProfileWithHeaders(

                            aContextEnvelope.context,

                            aRequestEnvelope.requestHeaders,

                            aContextEnvelope.contextPrefix,

                            "mom.replyto.qmgr",

                            aProfileId,

                            Context.OPTIONAL
                          );
    
    
      if (value != null)
        anMqeMqMsg.setReplyToQueueManagerName( value );     




      value = NamingTools.lookupByProfileWithHeaders(

                            aContextEnvelope.context,

                            aRequestEnvelope.requestHeaders,

                            aContextEnvelope.contextPrefix,

                            "mom.replyto.queue",

                            aProfileId,

                            Context.OPTIONAL
                          );
    
    
      if (value != null)
        anMqeMqMsg.setReplyToQueueName( value );     



    }



    /*
      Take the request headers which carry custom MoM properties
      and copy those onto the MQE Msg Obj for persistence to the queue
      */
    for (int index = 0; index > -1;)
    {    

      // Headers are scanned by position until getHeaderFieldKey returns null; the loop condition
      // stays true, so only this break ends the loop.
      String header = aRequestEnvelope.requestHeaders.getHeaderFieldKey(index);

      if (null == header)
      {
        index = -1;
        break;
      }
      
      // Only headers beginning with the MoM property prefix are copied; all others are skipped.
      if (header.startsWith(MomInterface.getMomPropertyKeyPrefix()))
      {
        value = aRequestEnvelope.requestHeaders.getHeaderField(index);
        
        
        // Removes the prefix plus one more character. Example: with an 8-character prefix, a
        // header "mom.prop.color" yields the property "color"; a header equal to the prefix alone
        // makes substring throw StringIndexOutOfBoundsException.
        String property = header.substring( MomInterface.getMomPropertyKeyPrefix().length()+1 ); // strip the prefix and its separator
        
        
        if (logger.isDebugEnabled())
        {
          logger.debug("copying header property to mqe message [" + property + "=" + value + "]");
        }
          
        // Written as ASCII text; value is reused from the lookups above but is reassigned for each
        // matching header.
        anMqeMsg.putAscii( property, value );
        
      }   

      index++;
    }
    

  }


  protected MqeInterface getMqeInterface()
  {
    return this.mqeI;
  }
  

  /**
    @exclude
    */
  static 
    Class mqeInteractionClass;

  
  /**
   * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so the call can
   * appear in a static field initializer.
   */
  static Class loadClass(String className) {
              
    try {
      return Class.forName(className);
    }                 
                               
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
