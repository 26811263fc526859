/*
 * Receives CIM indications for one namespace and routes them to a CIMEventHandler. The constructor
 * stores the namespace name and creates one mapper per configured event registration, keyed by CIM
 * class name. A registration that fails is logged and skipped. indicationOccured passes creation
 * and deletion indications straight to the handler. For an extrinsic indication it looks up the
 * mapper by the indication's class name, converts the indication to a notification and forwards
 * any non-null result. unloadEventMapper and getEventMapper remove from and read the same mapper
 * map.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.client.CIMEvent;
import javax.wbem.client.CIMListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NamespaceEventListener implements CIMListener {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(NamespaceEventListener.class);
	private String namespace = null;
	private CIMEventHandler handler = null;
	private Map eventMappers = null;
	
	/**
	 * Both arguments are required. A registration that cannot be loaded does not stop
	 * construction; it just leaves no mapper for that CIM class.
	 */
	public NamespaceEventListener(CIMEventHandler handler, CIMNamespaceConfig namespaceConfig )
	{
		if (namespaceConfig==null)
		{
			throw new IllegalArgumentException("CIMNamespaceConfig cannot be null");
		}
		if (handler==null)
		{
			throw new IllegalArgumentException("CIMEventHandler cannot be null");
		}
		this.namespace = namespaceConfig.getNamespace();
		this.handler = handler;
		CIMEventRegistration[] eventRegistrations = namespaceConfig.getEventRegistrations();
		// Sized for one mapper per registration, though failed registrations add no entry.
		eventMappers = new HashMap(eventRegistrations.length);
		for (int i = 0; i < eventRegistrations.length; i++) {
			initEventMapper(eventRegistrations[i]);
		}
	}
	
	
	/**
	 * Returns true only when a mapper was instantiated and stored. A class that does not implement
	 * CIMEventMapper is logged and yields false.
	 */
	protected boolean initEventMapper(CIMEventRegistration eventReg)
	{
		if (log.isTraceEnabled())
		{
			log.trace("Initializing event registration: "+eventReg);
		}
		boolean rc = false;

		try {
			// An unknown class name throws ClassNotFoundException here, which the catch below
			// turns into a warning and a false result.
			Class eventRegClass = Class.forName(eventReg.getMappingClass());
			// verify that the mappingClass reflects the CIMEventMapper interface
			if (!CIMEventMapper.class.isAssignableFrom(eventRegClass))
			{
				if (log.isWarnEnabled())
				{
					log.warn("CIM Event Registration failed, type: "+
							eventReg.getMappingClass()+
							" does not implement the CIMEventMapper interface");
				}
			}
			else
			{
				// The mapping class needs a public no-argument constructor; a null parameter-type
				// array is treated as no parameters.
				Constructor eventRegConst = eventRegClass.getConstructor(null);
				CIMEventMapper eventMapper = (CIMEventMapper)eventRegConst.newInstance(null);
				// A later registration for the same CIM class replaces the earlier mapper.
				eventMappers.put(eventReg.getCimClass(), eventMapper);
				if (log.isInfoEnabled())
				{
					log.info("Registered CIMEventMapper instance of type: "+
							eventReg.getMappingClass()+
							" for CIM Event Class: "+
							eventReg.getCimClass()
							);
				}
				rc = true;
			}
		} 
		catch (Exception e) { // multiple exception types
			if (log.isWarnEnabled())
			{
				log.warn("Unable to create instance of CIMEventMapper of type: "+
						eventReg.getMappingClass(), e);
			}
		}		
		
		return rc;
	}
	
	/**
	 * Returns true only if a mapper was registered for that class and has been removed; null or
	 * unknown classes return false.
	 */
	protected boolean unloadEventMapper(String cimEventClass) 
	{
		if (cimEventClass==null)
		{
			return false;
		}
		
		if (log.isTraceEnabled())
		{
			log.trace("Unloading CIMEventMapper for CIM Event Class: "+cimEventClass);
		}
		boolean rc = false;
		if (eventMappers.containsKey(cimEventClass))
		{
			eventMappers.remove(cimEventClass);
			rc = true;
		}
		if (log.isDebugEnabled())
		{
			log.debug("RC = "+rc+
					" from the removal of CIMEventMapper instance for CIM Event Class: "+
					cimEventClass);
		}
		return rc;
	}
	
	public void indicationOccured(CIMEvent e) {
		if (log.isDebugEnabled())
		{
			log.debug("Indication received for namespace: "+namespace+
					" type: "+e.getEventType()+
					" event: "+e.toString());
		}
		// Only codes 0, 1 and 3 are handled. Any other event type falls to the empty default and
		// is ignored.
		switch (e.getEventType())
		{
		case 0: // instance creation
		{
			CIMInstance indication = e.getIndication();
			handler.instanceCreateEventOccurred(namespace, indication);
		}break;
		case 1: // instance deletion
		{
			CIMInstance indication = e.getIndication();
			handler.instanceDeleteEventOccurred(namespace, indication);			
		}break;
		case 3: // extrinsic indication
		{
			CIMInstance indication = e.getIndication();
			// The full property dump is built only when debug logging is on, so the properties are
			// not walked otherwise.
			if (log.isDebugEnabled())
			{
				StringBuffer msg = new StringBuffer("Extrinsic CIM Indication Occurred, class: ")
				.append(indication.getClassName());
				msg.append("\r\n").append("ObjectPath: ")
				.append(indication.getObjectPath());
				msg.append("\r\n").append("Properties:");
				Iterator iter = indication.getProperties().iterator();
				while (iter.hasNext())
				{
					msg.append("\r\n").append(iter.next());
				}
				log.debug(msg.toString());
			}
			// lookup the named event class registered and use the mapper to create the
			// notification from the CIM indication
			String eventClassName = indication.getClassName();
			// An indication with no registered mapper is dropped; the break leaves the switch
			// without calling the handler.
			if (!eventMappers.containsKey(eventClassName))
			{
				if (log.isDebugEnabled())
				{
					log.debug("No EventMapper instance registered for CIM Event Class: "+eventClassName);
				}
				break;
			}
			CIMEventMapper mapper = (CIMEventMapper)eventMappers.get(eventClassName);
			// Mapper failures are logged here rather than rethrown, so one malformed indication
			// does not escape the listener callback.
			try {
				RtlNotification mappedNotification = mapper.createCIMNotification(indication);
				if (mappedNotification!=null)
				{
					handler.extrinsicEventOccurred(mappedNotification);					
				}
				else
				{
					if (log.isDebugEnabled())
					{
						log.debug("Mapped CIM notification is null");
					}
				}
			} catch (MgmtException me) {
				if (log.isWarnEnabled())
				{
					log.warn("Error creating Notification from Extrinsic CIM Indication"+
							" of type: "+eventClassName, me);
				}
			} catch (RuntimeException re) {
				if (log.isWarnEnabled())
				{
					log.warn("Error creating Notification from Extrinsic CIM Indication"+
							" of type: "+eventClassName, re);
				}
			}
		}break;
		default:
		}
	}
	
	/**
	 * Returns null when no mapper is registered for the given class.
	 */
	protected CIMEventMapper getEventMapper(String cimEventClass)
	{
		return (CIMEventMapper)eventMappers.get(cimEventClass);
	}

}
