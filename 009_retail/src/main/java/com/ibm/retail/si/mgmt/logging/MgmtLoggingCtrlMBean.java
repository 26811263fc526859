package com.ibm.retail.si.mgmt.logging;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.lang.reflect.Constructor;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logging control MBean that registers the JDK and Log4J logging MBeans.
 *
 */
public class MgmtLoggingCtrlMBean implements DynamicMBean, MBeanRegistration {
	
	// copyright notice
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    // global tracing
    private static Log log = LogFactory.getLog(MgmtLoggingCtrlMBean.class);
    
    // object name id and base
	public static final String OBJECT_NAME_ID= "MgmtLoggingCtrl";
    /**
     * The value starts with a colon and has no domain, so a caller must put a domain in front
     * before it forms a usable ObjectName.
     */
    public static final String OBJECT_NAME_BASE=":SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID;
    
    // MBeanServer instance
    private MBeanServer mbs = null;
    
    // parent MgmtAgent instance
    private MgmtAgent agent = null;
    
    // default domain
    private String defDomain = null;
    
    // JDKLoggerMBean instances ObjectName
    private ObjectName jdkLoggerName = null;
    
    // JDKHandlerMBean instances ObjectName
    private ObjectName jdkHandlerName = null;
    
    // Log4JLoggerMBean instances ObjectName
    private ObjectName log4jLoggerName = null;
    
    /**
     * Constructs an MgmtLoggingCtrl 
     */
    public MgmtLoggingCtrlMBean( MgmtAgent agent ) throws MgmtException {
    	// The agent is only kept here; its ObjectName factory is first used at registration time,
    	// so a null agent fails only at preRegister.
    	this.agent = agent;
    }
    
    /**
     * Performs any post deregistration necessary after MBean unregisters.
     */
    public void postDeregister( ) { }
    
    /**
     * Performs any post registration necessary after MBean registers.
     */
    public void postRegister(Boolean registrationDone) { }
    
    /**
     * Performs any pre deregistration necessary before MBean unregisters.
     * @throws Exception if any error occurs.
     */
    public void preDeregister( ) throws Exception {
        if( log.isTraceEnabled() ) {
            log.trace( "preDeregister called on MgmtLoggingCtrlMBean" );
        }
        
        // deregister the JDKLoggerMBean and JDKHandlerMBean
        if( jdkLoggerName != null && mbs.isRegistered( jdkLoggerName ) ) {
            // Unregister failures are swallowed so that a failure on one child MBean never blocks
            // deregistration of this MBean or of the other child.
            try {
                mbs.unregisterMBean( jdkLoggerName );
            } catch( Exception e ) {
            }
        }
        if( jdkHandlerName != null && mbs.isRegistered( jdkHandlerName ) ) {
            try {
                mbs.unregisterMBean( jdkHandlerName );
            } catch( Exception e ) {
            }
        }
        if( log4jLoggerName != null && mbs.isRegistered( log4jLoggerName ) ) {
            try {
                mbs.unregisterMBean( log4jLoggerName );
            } catch( Exception e ) {
            }
        }
        
    }

    /**
     * Performs any pre registration necessary before the MBean registers.
     * @param mbs MBeanServer this MBean registers under.
     * @param name Name of MBean.
     * @return Name to register MBean with.
     * @throws Exception is any error occurs.
     */
    public ObjectName preRegister(MBeanServer mbs, ObjectName name) throws Exception {
        // The server must be kept before createLoggingMBeans runs, because the child MBeans are
        // registered through it.
        this.mbs = mbs;
        // The child MBean names are built in this domain, so the logging MBeans always land in the
        // same domain as this control MBean.
        this.defDomain = name.getDomain();
        
        // create our mbeans
        createLoggingMBeans();

        // The name is returned unchanged, so the server registers this MBean under the caller's
        // name.
        return name;
    }

    //////////////////////////////////////////////////
    // --- Application Specific Methods
    //////////////////////////////////////////////////
    
    /**
     * Gets attribute for MBean.
     * @param attributeName The name of the attribute.
     * @return Value of the attribute.
     */
    public Object getAttribute(String attributeName)
        throws AttributeNotFoundException, MBeanException, ReflectionException {

        // Every attribute name gives an empty string and no AttributeNotFoundException is thrown,
        // because this MBean declares no attributes.
        return "";
    }

    /**
     * Gets attributes for MBean.
     * @param attributeNames An array of names of the attributes.
     * @return List of attributes.
     */
    public AttributeList getAttributes(String[] attributeNames) {
        return new AttributeList();
    }

    /**
     * Invokes operations for MBean
     * @param operation action to be invoked by MBEan
     * @param params An array containing the parameters to be set when the operation is invoked.
     * @param signature An array containing the signatures of the operation.
     * @return Result for operation
     */
    public Object invoke(String operation, Object[] params, String[] signature) {
        return null;
    }

    /**
     * Sets an attribute for MBean.
     * @param attribute attribute to be set.
     */
    public void setAttribute(Attribute attribute)
        throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
    }

    /**
     * Sets attributes for MBean.
     * @param attributes attributes to be set.
     * @return Attributes that were set.
     */
    public AttributeList setAttributes(AttributeList attributes) {
        // An ArrayList instance
        return new AttributeList();
    }
    
    //////////////////////////////////////////////////
    // --- MBeanInfo Methods
    //////////////////////////////////////////////////
    
    /**
     * Constructs a constructor info objects' array.
     *
     * @return MBean constructor info array.
     */
    private MBeanConstructorInfo[] constructorInfo() {
        MBeanConstructorInfo[] constructorsInfo = new MBeanConstructorInfo[1];
        
        // getConstructors order is not specified, which is acceptable only while the class has
        // exactly one public constructor.
        Constructor[] constructors = this.getClass().getConstructors();

        // Constructor with MgmtAgent parameter
        constructorsInfo[0] = new MBeanConstructorInfo(
            "MgmtLoggingCtrlMBean(): Constructs a Logger Control",
            constructors[0]);
            
        return constructorsInfo;
    }

    /**
     * Constructs a notification info objects' array.
     * @return MBean notification info array.
     */
    private MBeanNotificationInfo[] notificationInfo() {
        // A null array is allowed by MBeanInfo and is reported as no notifications.
        return null;
    }

    /**
     * Constructs an operation info objects' array.
     * @return MBean operation info array.
     */
    private MBeanOperationInfo[] operationInfo() {
        // A null array is allowed by MBeanInfo and is reported as no operations.
        return null;
    }

    /**
     * Constructs an attribute info objects' array.
     * @return MBean attribute info array.
     */
    private MBeanAttributeInfo[] attributeInfo() {
        return new MBeanAttributeInfo[0];
    }

    /**
     * Gets MBean info.
     * @return MBean info.
     */
    public MBeanInfo getMBeanInfo() {
        MBeanAttributeInfo[] attributes = attributeInfo();
        MBeanConstructorInfo[] constructors = constructorInfo();
        MBeanOperationInfo[] operations = operationInfo();
        MBeanNotificationInfo[] notifications = notificationInfo();
        
        // Create MBean info instance
        return new MBeanInfo(
            "com.ibm.retail.si.mgmt.logging.MgmtLoggingCtrlMBean",
            "Logging Control MBean",
            attributes, constructors,
            operations, notifications);
    }

    /**
     * Create all of the logging MBeans for the available logging libraries
     */
    private void createLoggingMBeans() throws MgmtException {
    	// determine if jdk logging is available
    	boolean createJdk = false;
    	
    	// determine if log4j logging is available
    	boolean createLog4J = false;

    	// syslog MBeans are never created
    	boolean createSyslog = false;
    	try {
    		// The class is only looked up here; any Throwable, including a linkage error, leaves
    		// the flag false so that a missing library simply skips its MBeans.
    		Class.forName("java.util.logging.LogManager");
    		createJdk = true;
    	} catch (Throwable t) { }
    	
    	try {
    		// Log4J is optional at runtime, so the lookup by name keeps this class loadable
    		// without it on the classpath.
    		Class.forName("org.apache.log4j.LogManager");
    		createLog4J = true;
    	} catch (Throwable t) { }

    	// do we create the mbeans?
        if( !createJdk && !createLog4J && !createSyslog ) {
            // Returning here leaves all child names null, which preDeregister treats as nothing to
            // unregister.
            return;
        }

        // check logging type
        if( createJdk ) {
            // configure jdk logging
        	createJdkMBeans();
        }
        // The JDK and Log4J checks are independent, so both sets of MBeans are created when both
        // libraries are present.
        if( createLog4J ) {
            // configure log4j logging
        	createLog4JMBeans();
        }
    }
    
    /**
     * Creates JDK Logger and Handler MBeans
     */
    private void createJdkMBeans() throws MgmtException {
    	// create the JDKLoggerMBean
    	try {
			JDKLoggerMBean jdkLogger = new JDKLoggerMBean();
			// This default name is passed to the agent's factory, which may return a different
			// name; the stored value is whatever the factory returns, and preDeregister later
			// unregisters that name.
			jdkLoggerName = new ObjectName( defDomain + ":SIFMBean=true,SIFComponent=MGMT,Id=JDKLoggers" );
			jdkLoggerName = agent.getObjectNameFactory().createObjectName( jdkLoggerName, "JDKLoggers", "MGMT", null, null );
			// If registration fails, jdkLoggerName still holds the name, but the isRegistered
			// check in preDeregister keeps that harmless.
			mbs.registerMBean( jdkLogger, jdkLoggerName );
		} catch ( MalformedObjectNameException mone ) {
			// Every JMX failure is wrapped in MgmtException. Because it propagates out of
			// preRegister, registration of this control MBean fails as well.
			throw new MgmtException("Invalid ObjectName for JDKLoggerMBean", mone );
		} catch ( InstanceAlreadyExistsException iaee ) {
			throw new MgmtException("JDKLoggerMBean instance already exists", iaee );
		} catch ( NotCompliantMBeanException ncmbe ) {
			throw new MgmtException("JDKLoggerMBean instance is not compliant", ncmbe );
		} catch ( MBeanRegistrationException mbre ) {
			throw new MgmtException("Error registering JDKLoggerMBean instance", mbre );
		}

		// create the JDKHandlerMBean
    	try {
    		// create the mbean instance and register it
			JDKHandlerMBean jdkHandler = new JDKHandlerMBean();
			// A failure here comes after the JDK logger MBean is already registered, and that
			// MBean is not rolled back.
			jdkHandlerName = new ObjectName( defDomain + ":SIFMBean=true,SIFComponent=MGMT,Id=JDKHandlers" );
			jdkHandlerName = agent.getObjectNameFactory().createObjectName( jdkHandlerName, "JDKHandlers", "MGMT", null, null );
			mbs.registerMBean( jdkHandler, jdkHandlerName );
		} catch ( MalformedObjectNameException mone ) {
			throw new MgmtException("Invalid ObjectName for JDKHandlerMBean", mone );
		} catch ( InstanceAlreadyExistsException iaee ) {
			throw new MgmtException("JDKHandlerMBean instance already exists", iaee );
		} catch ( NotCompliantMBeanException ncmbe ) {
			throw new MgmtException("JDKHandlerMBean instance is not compliant", ncmbe );
		} catch ( MBeanRegistrationException mbre ) {
			throw new MgmtException("Error registering JDKHandlerMBean instance", mbre );
		}	
   }
    
    /**
     * Creates the Log4J Logger MBean
     */
    private void createLog4JMBeans() throws MgmtException {
    	// create the Log4JLoggerMBean
    	try {
			Log4JLoggerMBean log4jLogger = new Log4JLoggerMBean();
			// The Log4J name follows the same pattern as the JDK names and is unregistered by
			// preDeregister.
			log4jLoggerName = new ObjectName( defDomain + ":SIFMBean=true,SIFComponent=MGMT,Id=Log4JLoggers" );
			log4jLoggerName = agent.getObjectNameFactory().createObjectName( log4jLoggerName, "Log4JLoggers", "MGMT", null, null );
			mbs.registerMBean( log4jLogger, log4jLoggerName );
		} catch ( MalformedObjectNameException mone ) {
			throw new MgmtException("Invalid ObjectName for Log4JLoggerMBean", mone );
		} catch ( InstanceAlreadyExistsException iaee ) {
			throw new MgmtException("Log4JLoggerMBean instance already exists", iaee );
		} catch ( NotCompliantMBeanException ncmbe ) {
			throw new MgmtException("Log4JLoggerMBean instance is not compliant", ncmbe );
		} catch ( MBeanRegistrationException mbre ) {
			throw new MgmtException("Error registering Log4JLoggerMBean instance", mbre );
		}

		// no Log4JHandlerMBean is created
    }
    
}
