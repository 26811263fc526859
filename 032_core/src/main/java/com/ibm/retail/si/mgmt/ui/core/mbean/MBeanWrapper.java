/*
 * Wraps one MBean reached through an MBeanServerConnection and caches its MBeanInfo, its
 * operations as MBeanOperation objects and its attributes as MBeanAttribute objects keyed by name.
 * The metadata loads lazily: getMBeanInfo fetches it, and getActions and getAttributes rebuild
 * their caches through queryActions and queryAttributes on first use, or when a dynamic MBean's
 * info has changed, which is the update flag that getMBeanInfo sets. Attribute values are read
 * through getAttributeValues, getMBeanAttribute or getAttribute; the first two log a failure and
 * store it as the attribute's value, while getAttribute rethrows it. Each of these marks the
 * wrapper offline when the server reports the MBean as not found. Most methods lock on the
 * instance, and compareTo orders wrappers by their last access time.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import static com.ibm.retail.si.mgmt.ui.core.MgmtLogger.format;

import com.ibm.retail.si.mgmt.masteragent.MgmtRemoteMBeanProxyException;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.UnmarshalException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the raw Comparable, so compareTo takes Object and has to test the type itself.
 */
public class MBeanWrapper implements Serializable, Comparable {
    private static Log log = LogFactory.getLog(MBeanWrapper.class);
    
    // #################################################################
    //  Utility methods
    // #################################################################

    public static String getSystemId(ObjectName name) {
        // A null name yields the empty string. For a non-null name, ObjectName.getKeyProperty
        // returns null when the name has no SystemId key, so callers can receive null as well as
        // "".
        String sysId = "";
        if (name != null) {
            sysId = name.getKeyProperty("SystemId");
        }
        return sysId;
    }
    
    // #################################################################
    //  instance variables
    // #################################################################
    private List actions;
    /**
     * Keyed by attribute name in a TreeMap, so values() and keySet() iterate in name order. The
     * field stays null until queryAttributes first runs.
     */
    private SortedMap attributes;
    private String description;
    /**
     * Set from the server's isInstanceOf check against DynamicMBean. While it is true, every
     * getMBeanInfo call fetches the info again.
     */
    private boolean dynamic;
    /**
     * Milliseconds since the epoch, used only as the ordering key for compareTo.
     */
    private long lastAccessed;
    private MBeanInfo mBeanInfo;
    /**
     * queryAttributes sets this to true once any attribute is writable, and no code here ever sets
     * it back to false.
     */
    private boolean modifiable;
    private ObjectName objectName;
    private boolean online;
    private MBeanServerConnection server;
    /**
     * True only when getMBeanInfo has fetched info again and the new info is not equal to the
     * previous one. Together with dynamic, it makes the caches rebuild.
     */
    private boolean update;

    // #################################################################
    //  constructors
    // #################################################################
    
    protected MBeanWrapper(ObjectName objectName, MBeanServerConnection connection) {
        super();
        this.objectName = objectName;
        this.server = connection;
        modifiable = false;
        dynamic = false;
        // Any failure while probing is swallowed so the wrapper is still built. If isRegistered
        // throws, online keeps its default false. If only the info load fails, online stays true.
        try {
            this.online = server.isRegistered(objectName);
            if (this.online) {
                // Loads MBeanInfo early, which also sets dynamic.
                this.getMBeanInfo();
            }
        } catch (Exception e) {
            // errors while probing the MBean are ignored here
        }
        lastAccessed = System.currentTimeMillis();
    }

    // #################################################################
    //  public activity methods
    // #################################################################

    public synchronized int compareTo(Object other) {
        // Anything that is not an MBeanWrapper, null included, sorts as smaller than this one.
        if (!(other instanceof MBeanWrapper)) {
            return -1;
        }
        MBeanWrapper mbean = (MBeanWrapper) other;
        // Example: lastAccessed 2000 against 1000 gives 1, equal values give 0, and 1000 against
        // 2000 gives -1. Comparing avoids the overflow that subtracting two longs could cause.
        return (lastAccessed > mbean.lastAccessed) ? 1 
                : (lastAccessed == mbean.lastAccessed) ? 0 : -1;
    }

    public synchronized MBeanOperation getAction(int index) {
    	// The index refers to the list after queryActions has sorted it. An out-of-range index
    	// throws from List.get.
    	List list = getActions();
        return (MBeanOperation)list.get(index);
    }
    
    
    /**
     * Returns the first operation whose name and parameter type list both match exactly, element
     * by element, or null when none does. Both arguments must be non-null.
     */
    public synchronized MBeanOperation getAction(String method, String[] parameterTypes) {
        Iterator iter = getActions().iterator();
        while(iter.hasNext()) {
            MBeanOperation action = (MBeanOperation)iter.next();
            if (method.equals(action.getName())) {
                String[] npt = action.getParameterTypes();
                // Overloads with a different number of parameters are skipped here. Example:
                // asking for "reset" with {"int"} never matches a "reset" that takes no
                // parameters.
                if (parameterTypes.length != npt.length) continue;
                boolean eq = true;
                for(int i=0; i < npt.length; i++) {
                    if (!npt[i].equals(parameterTypes[i])) {
                        eq = false;
                        break;
                    }
                } // for npt
                if (eq) return action;
            } // if method
        } // while iter
        return null;
    }

    public synchronized List getActions() {
        // Builds the list on first use, and again for a dynamic MBean whose info changed.
        // queryActions itself calls getMBeanInfo, which fetches the info again and recomputes
        // update, so the flag is refreshed as part of the rebuild.
        if ((dynamic && update) || (actions == null)) {
            queryActions();
        }
        return actions;
    }
    
    /**
     * This only searches the cached metadata and fetches no value. It is not synchronized, and it
     * returns null for an unknown name.
     */
    public MBeanAttribute getAttributeInfo(String name) {
        MBeanAttribute current = null;
        Iterator attrs = getAttributes();
        while (attrs.hasNext()) {
            current = (MBeanAttribute) attrs.next();
            if (current.getName() != null) {
                // Attributes with a null name are skipped rather than compared.
                if (current.getName().equals(name)) return current;
            }
        }
        return null;
    }
    
    /**
     * attempts to retrieve from this server the values of all entries in attributes, and return
     * the attributes.
     */
    public synchronized Iterator getAttributeValues() {
        // Calling getAttributes first guarantees the map exists, which is what allows the
        // attributes field to be read directly on the next line.
        Iterator attrs = getAttributes();
        // The names come out in sorted order because the map is a TreeMap, so the retry loop below
        // walks them alphabetically.
        String[] sortedNames = (String[]) attributes.keySet().toArray(new String[0]);
        try {
            Attribute attr = null;
            MBeanAttribute mbeanAttr = null;
            // The bulk call returns only the attributes it could read. Any name missing from the
            // result keeps the value it had before.
            Iterator iter = server.getAttributes(objectName, sortedNames).iterator();
            while (iter.hasNext()) {
                attr = (Attribute) iter.next();
                // The check ignores entries the server returns under names that are not in the
                // cache.
                if (this.attributes.containsKey(attr.getName())) {
                    mbeanAttr = (MBeanAttribute) this.attributes.get(attr.getName());
                    mbeanAttr.setValue(attr.getValue());
                }                
            }
            // The iterator was taken before the values were set, but it runs over the live map
            // values, so the new values are visible through it.
            return attrs;
        } catch (InstanceNotFoundException e) {
            if (log.isErrorEnabled()) {
                log.error(new StringBuffer()
                        .append("Caught InstanceNotFoundException from getAttributes() call to MBean: ")
                        .append(objectName).toString(), e);
            }
            // A missing MBean marks the wrapper offline. Every attribute then receives the
            // exception as its value, and no per-attribute retry follows.
            this.online = false;
            for (int i = 0; i < sortedNames.length; i++) {
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(e);
            }
            return attrs;
        } catch (ReflectionException e) {
            if (log.isErrorEnabled()) {
                log.error(new StringBuffer()
                        .append("Caught ReflectionException from getAttributes() call to MBean: ")
                        .append(objectName).toString(), e);
            }
        } catch (UnmarshalException ume) {
            if (log.isErrorEnabled()) {
                log.error(new StringBuffer()
                        .append("Caught UnmarshalException from getAttributes() call to MBean: ")
                        .append(objectName).toString(), ume);
            }
        } catch (IOException e) {
            if (log.isErrorEnabled()) {
                log.error(new StringBuffer()
                        .append("Caught IOException from getAttributes() call to MBean: ")
                        .append(objectName).toString(), e);
            }
            // On an IOException every attribute receives the exception and the method returns
            // without a retry. Unlike the not-found case, online is left unchanged.
            for (int i = 0; i < sortedNames.length; i++) {
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(e);
            }
            return attrs;
        } catch (RuntimeException re) {
            Throwable cause = re.getCause();
            // Wrappers on the server side can deliver a not-found condition as the cause of a
            // RuntimeException. That case is treated the same as a direct
            // InstanceNotFoundException.
            if (cause instanceof InstanceNotFoundException) {
                if (log.isWarnEnabled()) log.warn(format("MBean [{0}] not found", objectName));
                this.online = false;
                for (int i = 0; i < sortedNames.length; i++) {
                    ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(cause);
                }
                return attrs;
            } else {
                if (log.isErrorEnabled()) {
                    log.error(new StringBuffer()
                            .append("Caught RuntimeException from getAttributes() call to MBean: ")
                            .append(objectName).append(" cause: ").toString(), cause);
                }
            }
        } catch (Throwable e) {
            if (log.isWarnEnabled()) {
                log.warn(new StringBuffer()
                        .append("Exception caught from getAttributes() call to MBean:")
                        .append(objectName).toString(), e);
            }
        }

        if (log.isWarnEnabled()) {
            log.warn(new StringBuffer()
                    .append("Errors occured obtaining attributes of MBean: ")
                    .append(objectName)
                    .append(" attempting to obtain each attribute individually")
                    .toString());
        }
        // Each attribute is read on its own so that a single failure is stored only on that
        // attribute. The remaining attributes can still get fresh values.
        for (int i = 0; i < sortedNames.length; i++) {
            try {
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(
                        server.getAttribute(objectName, sortedNames[i]));
            } catch (InstanceNotFoundException e) {
                if (log.isWarnEnabled()) {
                    log.warn(format("MBean [{0}] not found", objectName), e);
                }
                this.online = false;
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(e);
                // The loop stops at the first not-found, so attributes later in name order keep
                // their earlier values.
                return attrs;
            } catch (AttributeNotFoundException e) {
                if (log.isInfoEnabled()) {
                    log.info(format("Attribute [{0}] not found in MBean [{1}]", 
                            new Object[] { sortedNames[i], objectName }), e);
                }
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(e);
            } catch (UnmarshalException ume) {
                if (log.isInfoEnabled()) {
                    log.info(format("RMI UnmarshalException getting attribute [{0}]",
                            sortedNames[i]), ume);
                }
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(ume);
            } catch (IOException ioe) {
                if (log.isWarnEnabled()) {
                    log.warn(format("Communications Error (IOException) getting attribute [{0}]"
                    		+ " from MBean [{1}]", new Object[] {sortedNames[i], objectName }), ioe);
                }
                // A communication error marks the wrapper offline but does not stop the loop, so
                // the remaining attributes are still tried.
                this.online = false;
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(ioe);
            } catch (RuntimeException re) {
                // When the RuntimeException has no cause, getCause returns null and the stored
                // value becomes null.
                Throwable cause = re.getCause();
                if (cause instanceof InstanceNotFoundException) {
                    if (log.isWarnEnabled()) {
                        log.warn(format("MBean [{0}] not found on remote general agent: ", 
                                objectName));
                    }
                    this.online = false;
                    ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(cause);
                    return attrs;
                } else {
                    if (log.isWarnEnabled()) {
                        log.warn(new StringBuffer()
                                .append("Caught RuntimeException from getAttributes() call to MBean: ")
                                .append(objectName).append(" cause: ").toString(), cause);
                    }
                    ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(cause);
                }
            } catch (Throwable e) {
                if (log.isWarnEnabled()) {
                    log.warn(format("Exception caught getting Attribute: {0}"
                            + " from MBean: [{1}]", 
                            new Object[]{ sortedNames[i], objectName }), e);
                }
                ((MBeanAttribute) this.attributes.get(sortedNames[i])).setValue(e);
            }
        }
        return attrs;
    }

    /**
     * Unlike the two other readers, this method does not touch the cached MBeanAttribute. It logs
     * and then rethrows, clearing online only when the MBean is not found.
     */
    public synchronized Object getAttribute(String name)
        throws javax.management.AttributeNotFoundException, 
               javax.management.InstanceNotFoundException, 
               java.io.IOException, Throwable {
        try {
            return server.getAttribute(objectName, name);
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn(format("MBean [{0}] not found", objectName), e);
            }
            this.online = false;
            throw e;
        } catch (AttributeNotFoundException e) {
            if (log.isInfoEnabled()) {
                log.info(format("Attribute [{0}] not found in MBean [{1}]", 
                        new Object[] { name, objectName }), e);
            }
            throw e;
        } catch (UnmarshalException ume) {
            if (log.isInfoEnabled()) {
                log.info(format("RMI UnmarshalException getting attribute [{0}]",
                        name), ume);
            }
            throw ume;
        } catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn(format("Communications Error (IOException) getting attribute [{0}]"
                		+ " from MBean [{1}]", new Object[] {name, objectName }), ioe);
            }
            throw ioe;
        } catch (MgmtRemoteMBeanProxyException rmbpe) {
            // The proxy exception is unwrapped: a not-found cause is rethrown as
            // InstanceNotFoundException and marks the wrapper offline, and any other cause is
            // thrown as it is.
            Throwable cause = rmbpe.getCause();
            if (cause instanceof InstanceNotFoundException) {
                if (log.isWarnEnabled()) {
                    log.warn(format("MBean [{0}] not found on remote general agent: ",
                			objectName));
                }
                this.online = false;
                throw (InstanceNotFoundException)cause;
            } else {
                if (log.isWarnEnabled()) {
                    log.warn(format("MgmtMBeanProxyException caught by Master Agent getting Attribute: {0}"
                            + " from MBean: [{1}]", new Object[]{ name, objectName }), rmbpe);
                }
                throw cause;
            }
        } catch (Throwable e) {
            if (log.isWarnEnabled()) {
                log.warn(format("Exception caught getting Attribute: {0}"
                        + " from MBean: [{1}]", 
                        new Object[]{ name, objectName }), e);
            }
            throw e;
        }
    }

    public Iterator getAttributes() {
        // Not synchronized itself, but queryAttributes is. If the info cannot be loaded, the map
        // is left empty and the iterator yields nothing.
        if ((dynamic && update || attributes == null)) {
            queryAttributes();
        }
        return attributes.values().iterator();
    }

    public synchronized String getDescription() {
        // The empty string returned on failure is not cached, so the next call tries again.
        if ((dynamic && update) || (description == null)) {
            try {
                description = getMBeanInfo().getDescription();
            } catch (InstanceNotFoundException e) {
                if (log.isWarnEnabled()) {
                    log.warn(format("MBeanInfo [{0}] not found.", objectName), e);
                }
                return "";
            }
        }
        return description;
    }
    
    public String getJndiName() {
        // Returns the SystemId key of this wrapper's object name, with the same null and empty
        // cases as getSystemId.
        return MBeanWrapper.getSystemId(getObjectName());
    }

    public synchronized long getLastAccessed() {
        return lastAccessed;
    }

    public synchronized MBeanAttribute getMBeanAttribute(String name) {
        this.getAttributes(); // ensures attributes is set
        // Names that are not in the cached metadata are logged and produce null, with no call made
        // to the server.
        if (attributes.containsKey(name)) {
            MBeanAttribute attr = (MBeanAttribute) attributes.get(name);
            try {
                // A successful read or any failure is stored on the attribute, so callers get the
                // attribute back in both cases and must inspect its value.
                attr.setValue(server.getAttribute(objectName, name));
            } catch (InstanceNotFoundException e) {
                if (log.isWarnEnabled()) {
                    log.warn(format("MBean [{0}] not found", objectName), e);
                }
                this.online = false;
                attr.setValue(e);
                return attr;
            } catch (AttributeNotFoundException e) {
                if (log.isInfoEnabled()) {
                    log.info(format("Attribute [{0}] not found in MBean [{1}]", 
                            new Object[] { name, objectName }), e);
                }
                attr.setValue(e);
            } catch (UnmarshalException ume) {
                if (log.isInfoEnabled()) {
                    log.info(format("RMI UnmarshalException getting attribute [{0}]",
                            name), ume);
                }
                attr.setValue(ume);
            } catch (IOException ioe) {
                if (log.isWarnEnabled()) {
                    log.warn(format("Communications Error (IOException) getting attribute [{0}]"
                    		+ " from MBean [{1}]", new Object[] {name, objectName }), ioe);
                }
                this.online = false;
                attr.setValue(ioe);
            } catch (RuntimeException re) {
                Throwable cause = re.getCause();
                if (cause instanceof InstanceNotFoundException) {
                    if (log.isWarnEnabled()) {
                        log.warn(format("MBean [{0}] not found on remote general agent: ", 
                                objectName));
                    }
                    this.online = false;
                    attr.setValue(cause);
                    return attr;
                } else {
                    if (log.isWarnEnabled()) {
                        log.warn(new StringBuffer()
                                .append("Caught RuntimeException from getAttributes() call to MBean: ")
                                .append(objectName).append(" cause: ").toString(), cause);
                    }
                    attr.setValue(cause);
                }
            } catch (Throwable e) {
                if (log.isWarnEnabled()) {
                    log.warn(format("Exception caught getting Attribute: {0}"
                            + " from MBean: [{1}]", 
                            new Object[]{ name, objectName }), e);
                }
                attr.setValue(e);
            }
            return attr;
        }
        if (log.isInfoEnabled()) {
            log.info(format("Attribute {0} not found in mbean {1}", 
                    new Object[]{ name, objectName }));
        }
        return null;
    }

    public synchronized MBeanInfo getMBeanInfo() throws InstanceNotFoundException {
        // After the first load, info is fetched again only for dynamic MBeans. Static MBeans keep
        // the first copy for the life of the wrapper.
        if ((mBeanInfo == null) || dynamic) { // lazy load...
            try {
                MBeanInfo old = mBeanInfo;
                mBeanInfo = server.getMBeanInfo(objectName);
                // The first load always leaves update false. Later, update is true only if the
                // newly fetched info does not equal the old one, as MBeanInfo.equals decides.
                update = (old != null) && !old.equals(mBeanInfo);
                // dynamic is worked out again on every fetch. If this call throws, the new info
                // and update have already been stored.
                dynamic = server.isInstanceOf(objectName, "javax.management.DynamicMBean");
            } catch (Exception e) {
                if (log.isWarnEnabled()) {
                    log.warn(format("MBean [{0}], MBeanInfo not found.", objectName), e);
                }
                // Every failure is turned into an InstanceNotFoundException, so callers only have
                // to handle that one type. Failures of other kinds arrive as a new instance with
                // no message.
                if (e instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)e;
                } else {
                    throw new InstanceNotFoundException();
                }
            }
        }
        return this.mBeanInfo;
    }
    
    public String getName() {
    	return this.objectName.toString();
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public MBeanServerConnection getServer() {
        return this.server;
    }

    public boolean getHasAttributes() {
        // Reads the field directly, so the attributes must already have been loaded by
        // getAttributes or one of its callers.
        return !this.attributes.isEmpty();
    }
    
    public boolean isDynamic() {
        // Remains false until the MBeanInfo has been loaded at least once.
        return this.dynamic;
    }

    public boolean isModifiable() {
        // Only meaningful after queryAttributes has run.
        return this.modifiable;
    }

    /**
     * Package-private, and the only way shown here to bring an offline wrapper back online.
     */
    void setOnline(boolean isOnline) {
        this.online = isOnline;
    }
    
    public boolean isOnline() {
        // The server is asked again only while the wrapper is online. Once it is offline, this
        // returns false until setOnline(true) is called.
        if (online) {
            try {
            	online = server.isRegistered(objectName);
            } catch (IOException e) {
                if (log.isDebugEnabled()) {
                	log.debug(format("MBean: [{0}]"
                			+ " no longer registered, setting to offline", objectName));
                }
                online = false;
            }            
        }
        return online;
    }

    // #################################################################
    //  local methods
    // #################################################################

    private synchronized void queryActions() {
        // The existing list is cleared rather than replaced, so a list previously returned by
        // getActions is emptied and refilled in place.
        if (actions == null) {
            actions = new ArrayList();
        } else {
            actions.clear();
        }
        
        try {
            MBeanOperationInfo[] info = this.getMBeanInfo().getOperations();
            for (int i = 0; i < info.length; i++) {
                actions.add(new MBeanOperation(this, info[i]));
            }
            // The sort uses MBeanOperation's natural order, and getAction(int) indexes into that
            // order. If the info cannot be loaded, the list stays empty.
            Collections.sort(actions);
		} catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn(format("MBeanInfo [{0}] not found.", objectName));
            }
		}
    }

    private synchronized void queryAttributes() {
        // The existing map is cleared rather than replaced, so stale entries never survive a
        // rebuild.
        if (attributes == null) {
            attributes = new TreeMap();
        } else {
            attributes.clear();
        }

        try {
            MBeanAttributeInfo[] aInfo = this.getMBeanInfo().getAttributes();
            for (int i = 0; i < aInfo.length; i++) {
                MBeanAttribute a = new MBeanAttribute(this, aInfo[i]);
                if (!this.modifiable && a.isWritable())
                    this.modifiable = true;
                // If two entries share a name, the later one replaces the earlier in the map.
                this.attributes.put(a.getName(), a);
            }
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn(format("MBeanInfo [{0}] not found.", objectName), e);
            }
        }
    }

    public synchronized void setAttribute(String name, Object value)
        throws AttributeNotFoundException, InvalidAttributeValueException, 
        InstanceNotFoundException, IOException {
        
        // Known JMX failures are logged and rethrown unchanged, and a not-found failure also marks
        // the wrapper offline.
        try {
            Attribute attrib = new Attribute(name, value);
            server.setAttribute(objectName, attrib);
        } catch (javax.management.AttributeNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn(format("MBean [{0}], Attribute not found: {1}={2}.", 
                        new Object[] { objectName, name, value }), e);
            }
            throw e;
        } catch (javax.management.InvalidAttributeValueException e) {
            if (log.isWarnEnabled()) {
                log.warn(format("MBean [{0}], Invalid attribute value: {1}={2}.", 
                        new Object[] { objectName, name, value }), e);
            }
            throw e;                
        } catch (javax.management.InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn(format("MBean [{0}] offline during setAttribute: {1}={2}.", 
                        new Object[] { objectName, name, value }), e);
            }
            this.online = false;
            throw e;
        } catch (java.io.IOException ioe) {
            // IOException is rethrown without logging and without changing online.
            throw ioe;
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn(format("MBean [{0}], Attribute value not set: {1}={2}.", 
                        new Object[] { objectName, name, value }), e);
            }
            // Any other failure is reported as an InvalidAttributeValueException that carries only
            // the attribute name as its message. The original exception shows up only in the
            // warning log.
            throw new javax.management.InvalidAttributeValueException(name);
        }        
    }
    
    /**
     * The caller supplies the timestamp, and that value alone decides where compareTo places this
     * wrapper.
     */
    public synchronized void setLastAccessed(long date) {
        this.lastAccessed = date;
    }
    
    /**
     * Has an empty body here. Being protected, it can be overridden by subclasses.
     */
    protected void failConnection() {
    }
}
