package com.ibm.retail.si.mgmt.logging;

import com.ibm.retail.si.mgmt.Version;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.logging.Handler;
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

/**
 * MBean for managing JDK logging API handler attributes.
 * Note: all settings updated with this MBean are not persistent across 
 * application or server restarts.
 * <p>
 * In order to obtain the current set of attribute names registered with this MBean
 * you can query registered MBeans for a name such as:
 * <table><tr><td colspan="4">&nbsp;</td></tr>
 *  <tr><td>&nbsp;</td><td>*:SIFMBean=true,</td><td>SIFComponent=MGMT,</td><td>Id=JDKHandlers</td></tr>
 * </table>
 */
public class JDKHandlerMBean implements DynamicMBean {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	//each MBean must have a well known ObjectName base - the attributes will be unique
	//to each server instance for this group of attributes
	public static final String OBJECT_NAME_ID = "JDKHandlers";
	/**
	 * The full ObjectName is this base with a domain prepended, so every attribute of this MBean
	 * shares one name pattern.
	 */
	public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id="+OBJECT_NAME_ID;
	
	protected final static LogManager manager = LogManager.getLogManager();
	
	/**
	 * Constructs a Logging Handler Control MBean 
	 */
	public JDKHandlerMBean() {
		
	}
	
	/**
	 * Set the logging level for a handler.
	 * @param handlerName the name of the handler
	 * @param levelStr: the level
	 */
	protected void setHandlerLevel(String handlerName, String levelStr) 
		throws com.ibm.retail.si.mgmt.MgmtException, InvalidAttributeValueException {
		
		// Handlers are looked up on the root logger only, so a handler attached only to a child
		// logger cannot be set here.
		Handler handler = getHandler(handlerName);
		if (handler == null) {
			throw new com.ibm.retail.si.mgmt.MgmtException(
				"JDKHandlerMBean.setHandlerLevel(): Handler: "+handlerName+" does not exist.");
		}
		
		Level level = null;
		
		try {
			// Level.parse accepts a level name or an integer string, such as "FINE" or "500".
			level = Level.parse(levelStr);
		}
		catch (IllegalArgumentException iae) {
			throw new InvalidAttributeValueException("JDK Handler level "+
				levelStr+" is invalid.");
		}
		catch (NullPointerException iae) {
			//continue
		}
		// A null level reaches here only when levelStr was null, because Level.parse throws
		// NullPointerException before any assignment. An empty string is not mapped to null here,
		// so "" raises InvalidAttributeValueException.
		handler.setLevel(level);
	}
	
	/**
	 * Returns the handlers currently added to the root logger.
	 */
	protected ArrayList getHandlerNames() {
		ArrayList retArray = new ArrayList();
		Logger rootLogger = manager.getLogger("");
		if (rootLogger != null) {
			Handler[] handlers = rootLogger.getHandlers();
			for (int i=0; i < handlers.length; i++) {
				// Handler names are class names, so two root handlers of the same class share one
				// attribute name.
				retArray.add(handlers[i].getClass().getName());	
			}
		}
		return retArray;
	}
	
	protected Handler getHandler(String handlerName) {
		Logger rootLogger = LogManager.getLogManager().getLogger("");
		if (rootLogger != null) {
			Handler[] handlers = rootLogger.getHandlers();
			for (int i=0; i < handlers.length; i++) {
				// The comparison ignores case, and the first matching handler wins when several
				// share a class.
				if (handlers[i].getClass().getName().equalsIgnoreCase(handlerName)) {
					return handlers[i];
				}	
			}
		}
		return null;
		
	}
	
	public Object getAttribute(String attributeName) throws 
		AttributeNotFoundException, MBeanException, ReflectionException {
		
		String handlerName = null;
		//Check attribute name is a valid JDKHandler attribute
		if( attributeName.endsWith(".level")) {
			// The name before the last ".level" becomes the handler class name. For example,
			// "java.util.logging.ConsoleHandler.level" gives "java.util.logging.ConsoleHandler".
			handlerName = attributeName.substring(
				0, attributeName.lastIndexOf(".level"));
		}
		else {
			throw new AttributeNotFoundException("Attribute "+attributeName+" not found in "+
				this.getClass().getName());
		}
		
		Handler handler = getHandler(handlerName);
		if (handler == null) {
			throw new AttributeNotFoundException("Attribute "+attributeName+" not found in "+
				this.getClass().getName());
		}
		// An unset handler level is reported as "" rather than null.
		if (handler.getLevel() != null) {
			return (handler.getLevel().toString());
		}
		else {
			return "";
		}
	}

	public AttributeList getAttributes(String[] attributeNames) {
		AttributeList result = new AttributeList();

		for (int i=0; i< attributeNames.length; i++) {
			try {
				// Unknown or failing names are dropped silently, so the result can be shorter than
				// the request.
				result.add(new Attribute(attributeNames[i],getAttribute(attributeNames[i])));
			} catch (Exception e) {
				//just don't add this attribute
			}  
		}
		return result;
	}
	
	public Object invoke(String operation, Object[] params, String[] signature) {
		//No operations available
		return null;
	}

	public void setAttribute(Attribute newAttribute) throws 
		AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
		
		String attributeName = newAttribute.getName();
		String handlerName = null;
		
		if (attributeName.endsWith(".level")) {
			handlerName = attributeName.substring(
				0, attributeName.lastIndexOf(".level"));
		}
		else {
			throw new AttributeNotFoundException("Attribute "+attributeName+" not found in "+
					this.getClass().getName());	
		}
		
		try {
			// A non-String value throws ClassCastException, which escapes as a runtime exception
			// rather than InvalidAttributeValueException.
			setHandlerLevel(handlerName, (String) newAttribute.getValue());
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
				// Only attributes that were set without an exception are returned, so callers can
				// compare lists to find failures.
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
				"JDKHandlerMBean(): Constructs a Logging Handler Control MBean",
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
   	 * Return the attribute information
 	*/
	private MBeanAttributeInfo[] attributeInfo() {
		ArrayList names = new ArrayList();
		try {
			names = getHandlerNames();
		}
		catch (Exception e) {
			//getHandlerNames() does not throw an exception now
			//but doesn't hurt to keep this here
		}
		
		// The attribute list is rebuilt on every getMBeanInfo call, so handlers added later appear
		// without re-registering the MBean.
		MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[names.size()];
		
		for (int i= 0; i< names.size(); i++) {
			String attName = ((String) names.get(i))+".level"; 
			attributes[i] = new MBeanAttributeInfo(attName, "java.lang.String", 
										  "Handler level updates are non-persistent.", true, true, false);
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
	   
		return new MBeanInfo("com.ibm.retail.si.mgmt.logging.JDKHandlerMBean",
						 "JDK Logging Handler Control MBean",
			  				 attributes,
			  				 constructors,
			  				 operations,
			  				 notifications);
	}
}
