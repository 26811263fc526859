package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.MQeQueueManager;
import com.ibm.retail.di.mgmt.ManagedResource;
import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.mgmt.MgmtInterfaceFactory;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.AssuredOnewayStrategy;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * MoM oneway interaction strategy for ensuring assured/guaranteed message delivery
 */
abstract public class MqeAssuredOnewayStrategy implements AssuredOnewayStrategy, ManagedResource, MqeAssuredOnewayStrategyMBean
{

  static 
    String COPYRIGHT =

                         "\n\n(C) Copyright Sample Vendor 2002.\n\n";



  /**
   * The class object is resolved once through loadClass and kept in a static field so the logger
   * is bound to this class name.
   */
  static Log logger = LogFactory.getLog( 

      ( MqeAssuredOnewayStrategy.mqeAssuredOnewayStrategyClass == null 

        ? MqeAssuredOnewayStrategy.mqeAssuredOnewayStrategyClass = loadClass("com.ibm.retail.di.service.mom.mqe.MqeAssuredOnewayStrategy") 

        : MqeAssuredOnewayStrategy.mqeAssuredOnewayStrategyClass

      ) );


                                                
  /**
   * Sentinel assurance value; no shown code here compares against it, so any use lies with callers
   * or subclasses.
   */
  public static 
    long RESET_ASSURANCE = -1;



  /**
   * Matches the -2 that getCachedAssuranceId returns when nothing is cached for the profile.
   */
  public static 
    long NO_ASSURANCE = -2;

  
  private MqeInterface
    mqeI;


  private String
    msgProfileId;


  private String
    targetQMgr;


  private String
    targetQ; 


  protected MgmtInterface mgmtI = null;


  /**
    MBean attribute
    */
  private long mgmt_lastAttemptedAssuranceId = -1;

  
  /**
   * Static, so every strategy instance in the JVM shares one cache keyed by message profile id;
   * two instances with the same profile overwrite each other's value.
   */
  private static Hashtable
    cachedAssuranceIdTable = new Hashtable();
  

                   
  public MqeAssuredOnewayStrategy
    ( String aMessageProfileId,
      String theTargetQueueMgr,

      String theTargetQueue,
      
      MqeInterface aMqeInterface )

throws Exception

  {
    this.mqeI = aMqeInterface;
    this.msgProfileId = aMessageProfileId;
    this.targetQMgr = theTargetQueueMgr;

    this.targetQ = theTargetQueue;

    // Runs last so the management interface is created with all fields already set, since it
    // receives this object.
    initManagement();
  }


  /**
    @return A boolean indicating whether management is enabled
    */
  protected boolean initManagement() throws Exception

  {
    boolean enabled = false;


    // When management is not supported, mgmtI stays null and false is returned.
    MgmtInterfaceFactory factory = MgmtInterfaceFactory.newInstance();


    if (factory.isManagementSupported())
    {
      this.mgmtI = factory.createMgmtInterface( this);
      enabled = this.mgmtI.isEnabled();
    }

    return enabled;
  }


  
  public abstract boolean putMessage ( MqeOnewayEnvelope anEnvelope, MQeMsgObject anMqeMsg )
    throws Exception;


  public abstract long getAssuranceId()
    throws Exception;
  

  /**
   * Compares against the current id from getAssuranceId, so each call may hit whatever storage the
   * subclass reads.
   */
  public boolean accept ( long anAssuranceId )
    throws Exception
  {
    return accept( anAssuranceId, getAssuranceId() );

  }


  /**
    Returns a boolean indicating whether the message with assurance <code> anAssuranceId </code> 
    is to be accepted / consumed. 
    This method should compare and do its own assurance/duplicate logic
    @param anAssuranceId Assurance ID - usually the message ID
    @return A boolean indicating whether the message with assurance <code> anAssuranceId </code> 
    is to be accepted / consumed. 
    */
  public abstract boolean accept ( long anAssuranceId, long aCurrentAssuranceId )
    throws Exception;
  

  /**
    Completely resets what is in persistent storage, and start anew       
    */
  public abstract void 
    reset ()
    throws Exception;


  protected MqeInterface getMqeInterface()
  {
    return this.mqeI;
  }


  protected MQeQueueManager getQueueManager()
  {
    return this.mqeI.getQueueManager();
  }
  
  
  public String getMessageProfileId()
  {
    return this.msgProfileId;
  }
  

  /**
    Subclasses should invoke this instead of caching locally
    */
  protected void 
    updateCachedAssuranceId( long anAssuranceId )
  {
    // Keyed by profile id; a null profile id goes to Hashtable.put, which throws
    // NullPointerException.
    cachedAssuranceIdTable.put( getMessageProfileId(), new Long(anAssuranceId) );
  
    if (logger.isDebugEnabled())
    {
      logger.debug("mqe.aos: updated cached assurance id [" + anAssuranceId + "]");
    }
  }
  

  protected long 
    getCachedAssuranceId()
  {
    Long 
      l = (Long) cachedAssuranceIdTable.get( getMessageProfileId() );
      

    if (null == l)
    {
      // Returns -2, the NO_ASSURANCE value, when the profile has no cached id yet.
      return -2;
    }
      
    if (logger.isDebugEnabled())
    {    
      logger.debug("mqe.aos: returning cached assurance id");
    }
    
    return l.longValue();
  }
  
  
  /**
    @return A String indicating the target queue manager
    */
  public String 
    getTargetQueueMgr()
  {
    return this.targetQMgr;
  }


  /**
    @return A String indicating the target queue
    */
  public String 
    getTargetQueue()
  {
    return this.targetQ;
  }

  
  /**    
    @return Returns the name of the resource. 
    */
  public String getName()
  {
    // For example, profile "orders" gives the name "mqe.orders".
    return "mqe." + getMessageProfileId();

  }


  
  /**
    @return The owning context
    */
  public Context getContext()
  {
    return this.mqeI.getContext();

  }
 

  /**
    Returns a boolean indicating whether this resource requires the management timer.
    If the value returned by this method is true, then we conclude that this resource is 
    to be driven by the single management thread.
    If the value returned by this method is false, then this resource is not to be driven by
    the management thread and instead will drive itself.

    @return A boolean indicating whether this resource requires the management timer.
    */
  public boolean isManagementTimerRequired()
  {
    // This resource drives itself, so the interval and the interval callback below are never used
    // by the timer.
    return false;

  }


  /**
    The timer interval in which this resource is to be driven by the management thread.
    @return The timer interval in milliseconds in which this resource is to be driven by the management thread.
    */
  public long getManagementTimerInterval()
  {
    
    return 0;
  }


  /**
    This is the management timer driver. The timer thread will drive the resource via this method in 
    the interval defined by <code>getManagementTimerInterval</code>.
    */
  public void onManagementInterval()
  {
    // NOOP
  }


  /**
    @return A JMX MBean that is to be registered with an agent
    */
  public Object getMBean() throws Exception
  {
    // The strategy is its own MBean, exposing the MqeAssuredOnewayStrategyMBean attributes.
    return this;
  }


  
  public String getLastSuccessfulAssuranceId()
  {
    String lastAid = "Unknown";


    try
    {
      // Any exception leaves "Unknown" so a management query never fails.
      lastAid = getAssuranceId() + "";
    }
    catch (Exception ignore)
    {
      // do NOT die because of an exception from management
    }

    return lastAid;
  }



  public String getLastAttemptedAssuranceId()
  {
    // Negative ids, including the initial -1, are reported as no attempts.
    if (this.mgmt_lastAttemptedAssuranceId < 0) 
      return "No attempts";


    return this.mgmt_lastAttemptedAssuranceId + "";
  }


  /** 
    Management stuff
    Register the assurance id just attempted to be processed
    */
  protected void setLastAttemptedAssuranceId( long anAssuranceId )
  {
    this.mgmt_lastAttemptedAssuranceId = anAssuranceId;
  }


  /**
    @exclude
    */
  static 
    Class mqeAssuredOnewayStrategyClass;

  
  /**
   * Turns a missing class into a NoClassDefFoundError, which the static initializers can throw
   * without declaring it.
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
