package com.ibm.retail.si.mgmt.logging;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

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

/**
 * MBean interface with the JDK logging API.
 * Note: all logging levels changed via this MBean are not persistent across 
 * application or server restarts.  
 * <p>
 * In order to obtain the list of logger names currently registered with this MBean you can 
 * query registered MBeans for a name such as:
 * <table><tr><td colspan="4">&nbsp;</td></tr>
 *  <tr><td>&nbsp;</td><td>*:SIFMBean=true,</td><td>SIFComponent=MGMT,</td><td>Id=JDKLoggers</td></tr>
 * </table>
 */
public class JDKLoggerMBean implements DynamicMBean {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	//each MBean must have a well known ObjectName base - the attributes will be unique 
	//to each server instance for this group of attributes
	public static final String OBJECT_NAME_ID = "JDKLoggers";
	public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id="+OBJECT_NAME_ID;
	
	protected final static LogManager manager = LogManager.getLogManager();
	private static Log log = LogFactory.getLog(JDKLoggerMBean.class);
		
	/**
	 * Constructs a Logging Control 
	 */
	public JDKLoggerMBean() {
	}
	
	/**
	 * Set the logging level for a named logger.
	 * @param loggerName the name of the logger (e.g. java.package, java)
	 * @param levelStr the level to set the logger
	 */
	protected void setLoggerLevel(String loggerName, String levelStr) 
		throws com.ibm.retail.si.mgmt.MgmtException, InvalidAttributeValueException {
		
		// LogManager.getLogger returns null for names never registered, so this never creates a
		// logger.
		Logger logger = manager.getLogger(loggerName);

		if (logger == null) {
			throw new com.ibm.retail.si.mgmt.MgmtException(
				"JDKLoggerMBean.setLoggerLevel(): Logger "+loggerName+" does not exist.");
		}
		
		Level level = null;
		// An empty string is mapped to null, which clears the logger's level so it inherits from
		// its parent. Level.parse(null) then throws NullPointerException, which is caught below.
		levelStr = "".equals(levelStr) ? null : levelStr;
		try {
			level = Level.parse(levelStr);
		}
		catch (IllegalArgumentException iae) {
			throw new InvalidAttributeValueException("JDK Logger level "+
				levelStr+" is invalid.");
		}
		catch (NullPointerException iae) {
			//continue
		}
		// A null level clears any explicit setting, and the logger falls back to its parent's
		// level.
		logger.setLevel(level);

		if (log.isInfoEnabled()) {
			log.info("Level set for logger. logger="+loggerName+"; new level="+level);
		}
	}
	
	/**
	 * Returns the full list of loggers currently used by this JVM.
	 */
	protected ArrayList getLoggerNames() {
		ArrayList retArray = new ArrayList();
		// The enumeration is a snapshot of names, so loggers created later are missing until
		// getMBeanInfo runs again. The root logger appears as "".
		Enumeration e = manager.getLoggerNames();

		while(e.hasMoreElements()) {
			retArray.add(e.nextElement());	
		}
		return retArray;
	}
	
	/**
	 * Invokes the readConfiguration method from 
	 * a LogManager instance.  This means the log
	 * levels will be reset from the JDK logging properties
	 * or configuration specified in your logging.properties.
	 */
	public void readConfiguration() throws IOException {
		// This re-reads the logging configuration, replacing any levels set through this MBean.
		manager.readConfiguration();
	}
	
	public Object getAttribute(String attributeName) throws 
		AttributeNotFoundException, MBeanException, ReflectionException {
		
		//Check attribute name is a valid JDKLogger attribute
		String loggerName = null;
		if( attributeName.endsWith(".level")) {
			// The root logger's attribute is ".level", which yields the name "".
			loggerName = attributeName.substring(
				0, attributeName.lastIndexOf(".level"));
		}
		else {
			throw new AttributeNotFoundException("Attribute "+attributeName+" not found in "+
				this.getClass().getName());
		}
		
		Logger logger = manager.getLogger(loggerName);
		
		if (logger == null) {
			throw new AttributeNotFoundException("Attribute "+attributeName+" not found in "+
				this.getClass().getName());
		}

		// An inherited level is reported as "", matching the empty string that setAttribute
		// accepts to clear a level.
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
			// Unknown operations are ignored and, like failures, return null. Failures are only
			// logged as warnings.
			if (operation.equals("readConfiguration")) {
				readConfiguration();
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
		
		//Check attribute name is a valid JDKLogger attribute
		if (attributeName.endsWith(".level")) {
			loggerName = attributeName.substring(
				0, attributeName.lastIndexOf(".level"));
		}
		else {
			throw new AttributeNotFoundException("Attribute "+attributeName+" not found in "+
				this.getClass().getName());	
		}
		
		try {
			// Clearing needs an explicit "" value, since a null value also takes the null-level
			// path.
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
				"JDKLoggerMBean(): Constructs a Logger Control",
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
	 * logger name known to the LogManager.
 	*/
	private MBeanAttributeInfo[] attributeInfo() {
		
		ArrayList names = new ArrayList();
		try {
			names = getLoggerNames();
		}
		catch (Exception e) {
			//getLoggerNames() does not throw an exception now
			//but doesn't hurt to keep this here
		}
		
		// The array length equals the names counted, one "<logger>.level" attribute for each
		// logger name.
		MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[names.size()];
		for (int i=0; i< names.size(); i++) {
			String attName = (String) names.get(i)+".level";
		
			attributes[i] = new MBeanAttributeInfo(attName, "java.lang.String", 
										  "Log level updates are non-persistent.", true, true, false);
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
	   
		return new MBeanInfo("com.ibm.retail.si.mgmt.logging.JDKLoggerMBean",
					 "JDK Logger Control MBean",
					attributes,
					constructors,
					operations,
					notifications);
	}
}
