package com.ibm.retail.si.mgmt.logging;

import com.ibm.retail.si.mgmt.Version;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ListIterator;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.helpers.OptionConverter;

/**
 * MBean interface with Log4J logging.  All logging levels changed via this MBean
 * are not persistent across application or server restarts.  
 * <p>
 * In order to obtain the list of loggers currently registered with this MBean you can 
 * query registered MBeans for a name such as:
 * <table><tr><td colspan="4">&nbsp;</td></tr>
 *  <tr><td>&nbsp;</td><td>*:SIFMBean=true,</td><td>SIFComponent=MGMT,</td><td>Id=Log4JLoggers</td></tr>
 * </table>
 */
public class Log4JLoggerMBean implements DynamicMBean {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	public static final String OBJECT_NAME_ID = "Log4JLoggers";
	public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id="+OBJECT_NAME_ID;

	private static Log log = LogFactory.getLog(Log4JLoggerMBean.class);
		
	/**
	 * Constructs a Log4J Logging Control MBean
	 */
	public Log4JLoggerMBean() {
	}
	
	/**
	 * The root logger under its own name, any other name through LogManager.getLogger.
	 */
	private static Logger getLogger(String loggerName) {
		return LogManager.getRootLogger().getName().equals(loggerName) ?
			LogManager.getRootLogger() : LogManager.getLogger(loggerName);
	}

	/**
	 * Set the logging level for an individual logger.
	 * @param loggerName the name of the logger
	 * @param levelStr the level to set the logger
	 * @throws com.ibm.retail.si.mgmt.MgmtException if the logger does not exist
	 */
	protected void setLoggerLevel(String loggerName, String levelStr) throws com.ibm.retail.si.mgmt.MgmtException {
		// Log4J's LogManager.getLogger creates the logger if it is absent, so setting or reading
		// any name creates a logger for it.
		Logger logger = getLogger(loggerName);

		if (logger == null) {
			throw new com.ibm.retail.si.mgmt.MgmtException(
				"Log4JLoggerMBean.setLoggerLevel(): Logger "+loggerName+" does not exist.");
		}
		// Unrecognised or null level strings become null rather than raising an error, which
		// clears the level. The root logger cannot take a null level in Log4J.
		Level level = OptionConverter.toLevel(levelStr, null);
		logger.setLevel(level);

		if (log.isInfoEnabled()) {
			log.info("Level set for logger. logger="+loggerName+"; new level="+level);
		}
	}
	
	/**
	 * Returns a list of the name of all loggers "known" at this time,
	 * including the root logger.
	 */
	protected ArrayList getLoggerNames() {
		ArrayList retArray = new ArrayList();
		// getCurrentLoggers leaves out the root logger, so it is added below under its own name.
		Enumeration e = LogManager.getCurrentLoggers();

		while(e.hasMoreElements()) {	
			retArray.add(((Logger)e.nextElement()).getName());	
		}
		
		// The contains check keeps the root logger name from appearing twice.
		if (!retArray.contains((LogManager.getRootLogger()).getName())) { 	
			retArray.add(LogManager.getRootLogger().getName());
		}
		return retArray;
	}
	
	/**
	 * Resetting the hierarchy discards appenders and levels, and undoes changes made through this
	 * MBean.
	 */
	public void resetConfiguration() {
		//Reset hierarchy to default settings.
		LogManager.resetConfiguration();
	}
	
	public Object getAttribute(String attributeName) throws 
		AttributeNotFoundException, MBeanException, ReflectionException {
		
		//Check attribute name is a valid logger attribute
		String loggerName = null;
		if( attributeName.endsWith(".level")) {
			loggerName = attributeName.substring(
				0, attributeName.lastIndexOf(".level"));
		}
		else {
			throw new AttributeNotFoundException("Attribute "+ attributeName+" not found in "+
				this.getClass().getName());
		}
		
		// Because getLogger creates loggers, reading a misspelled name succeeds, returns "", and
		// adds a new logger.
		Logger logger = getLogger(loggerName);
		if (logger == null) {
			throw new AttributeNotFoundException("Attribute "+ attributeName+" not found in "+
				this.getClass().getName());
		}

		if (logger.getLevel() != null) {
			return logger.getLevel().toString();
		}
		else {
			return "";
		}
	}

	public AttributeList getAttributes(String[] attributeNames) {
		AttributeList result = new AttributeList();

		for (int i=0; i< attributeNames.length; i++) {
			try {
				result.add(new Attribute(attributeNames[i],getAttribute(attributeNames[i])));
			} catch (Exception e) {
				//just don't add this attribute
			}  
		}
		return result;
	}
	
	public Object invoke(String operation, Object[] params, String[] signature) {

		try {
			// Only "resetConfiguration" is recognised; any other name does nothing and returns
			// null.
			if (operation.equals("resetConfiguration")) {
				resetConfiguration();
			}
		} catch (Exception e) {
			if (log.isWarnEnabled()) {
				log.warn("Error invoking operation: " + operation + " message: " +e.getMessage());
			}
		}
		return null;
	}

	public void setAttribute(Attribute newAttribute) throws 
		AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
		
		String attributeName = newAttribute.getName();
		String loggerName = null;
		
		//Check attribute name is a valid Log4JLogger attribute
		if (attributeName.endsWith(".level")) {
			loggerName = attributeName.substring(
				0, attributeName.lastIndexOf(".level"));
		}
		else {
			throw new AttributeNotFoundException("Attribute "+attributeName+" not found in "+
				this.getClass().getName());	
		}
		
		try {
			setLoggerLevel(loggerName, (String) newAttribute.getValue());
		}
		catch (com.ibm.retail.si.mgmt.MgmtException me) {
			throw new MBeanException(me);
		}
	}

	public AttributeList setAttributes(AttributeList attrs) {
		AttributeList attrSet = new AttributeList();
		ListIterator li = attrs.listIterator();
		
		while( li.hasNext() ) {
			try {
				Attribute attr = (Attribute)li.next();
				setAttribute(attr);
				attrSet.add(attr);
			} 
			catch (Exception ex) {
				//Do nothing, just don't add this attribute
			}
		}
		return attrSet;
	}
		
	/**
	 * Return the constructor information
	 */
	private MBeanConstructorInfo[] constructorInfo() {
		MBeanConstructorInfo[] constructorsInfo = new MBeanConstructorInfo[1];
		Constructor[] constructors = this.getClass().getConstructors();

		constructorsInfo[0] = new MBeanConstructorInfo(
				"Log4JLoggerMBean(): Constructs a Logger Control",
				constructors[0]);
		return constructorsInfo;
	}

	/**
	 * Return the notification information
	 */
	private MBeanNotificationInfo[] notificationInfo() {
		return null;
	}

	/**
	 * Return the operations information
	 */
	private MBeanOperationInfo[] operationInfo() {
		return null;
	}
  
	/**
   	 * Return the attribute information - one level attribute for each
	 * logger name currently known to Log4J.
 	*/
	private MBeanAttributeInfo[] attributeInfo() {
		
		ArrayList names = null;
		MBeanAttributeInfo[] attributes = null;
		
		try {
			names = getLoggerNames();
			// If getLoggerNames fails, attributes stays null and an MBeanInfo with a null
			// attribute array is built.
			attributes = new MBeanAttributeInfo[names.size()];

			for (int i=0; i< names.size(); i++) {
				String attName = (String) names.get(i)+".level";
			
				attributes[i] = new MBeanAttributeInfo(attName, "java.lang.String", 
											  "Log level updates are non-persistent.", true, true, false);
			}
		}
		catch (Exception e) {
			//Do nothing, return whatever was built so far
		}
		return attributes;
	}
	
	/**
	 * Return the MBeanInfo for this MBean.
 	*/
	public MBeanInfo getMBeanInfo() {
		MBeanAttributeInfo[] attributes = attributeInfo();
		MBeanConstructorInfo[] constructors = constructorInfo();
		MBeanOperationInfo[] operations = operationInfo();
		MBeanNotificationInfo[] notifications = notificationInfo();
	   
		return new MBeanInfo("com.ibm.retail.si.mgmt.logging.Log4JLoggerMBean",
					 "Log4J Logger Control MBean",
					attributes,
					constructors,
					operations,
					notifications);
	}
}
