/*
 * Presents an MBean registered in an MBeanServer as a DynamicMBean of its own, forwarding every
 * attribute and operation call to the server under the stored ObjectName. The target's MBeanInfo
 * is read once in the constructor, so construction fails with MgmtException if the name is not
 * registered, and later changes to the target's metadata are not seen. After construction, a
 * missing target is reported per call: single-attribute access raises AttributeNotFoundException,
 * bulk access returns an empty AttributeList, and invoke raises MBeanException.
 */
package com.ibm.retail.si.mgmt;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MgmtLocalMBeanProxy implements DynamicMBean {

    /**
     * Copyright
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(MgmtLocalMBeanProxy.class);

    protected ObjectName objectName = null;

    protected MBeanServer mbs = null;

    /**
     * Cached in the constructor and returned as is by getMBeanInfo, without asking the server
     * again.
     */
    protected MBeanInfo mbeanInfo = null;

    public MgmtLocalMBeanProxy(ObjectName objName, MBeanServer server)
            throws MgmtException {
        objectName = objName;
        mbs = server;

        try {
            // Any of the three checked failures of the lookup is wrapped in MgmtException, so
            // callers handle one exception type.
            mbeanInfo = mbs.getMBeanInfo(objName);
        } catch (InstanceNotFoundException e) {
            throw new MgmtException(e);
        } catch (IntrospectionException e) {
            throw new MgmtException(e);
        } catch (ReflectionException e) {
            throw new MgmtException(e);
        }
    }

    /**
     * @return MBeanInfo
     */
    public MBeanInfo getMBeanInfo() {
        return mbeanInfo;
    }

    public Object getAttribute(String attribute)
            throws AttributeNotFoundException, MBeanException,
            ReflectionException {
        try {
            // Other failures, such as AttributeNotFoundException or MBeanException from the
            // server, pass straight through to the caller.
            return mbs.getAttribute(objectName, attribute);
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught InstanceNotFoundException", e);
            }
            // The DynamicMBean signature allows only these exception types, so an unregistered
            // target is reported as a missing attribute, with the name (or "null") in the message.
            throw new AttributeNotFoundException("Instance not found: "
                    + ((objectName == null) ? "null" : objectName.toString()));
        }
    }

    public void setAttribute(Attribute attribute)
            throws AttributeNotFoundException, InvalidAttributeValueException,
            MBeanException, ReflectionException {
        try {
            mbs.setAttribute(objectName, attribute);
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught InstanceNotFoundException", e);
            }
            throw new AttributeNotFoundException("Instance not found: "
                    + ((objectName == null) ? "null" : objectName.toString()));
        }
    }

    /**
     * Bulk reads cannot throw checked exceptions here, so both failures are logged and an empty
     * list comes back; callers cannot tell a missing target from a request that matched no
     * attributes.
     */
    public AttributeList getAttributes(String[] attributes) {
        try {
            return mbs.getAttributes(objectName, attributes);
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught InstanceNotFoundException", e);
            }
            return new AttributeList();
        } catch (ReflectionException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught ReflectionException", e);
            }
            return new AttributeList();
        }
    }

    /**
     * As in getAttributes, an empty list means either that nothing was set or that the target is
     * gone.
     */
    public AttributeList setAttributes(AttributeList attributes) {
        try {
            return mbs.setAttributes(objectName, attributes);
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught InstanceNotFoundException", e);
            }
            return new AttributeList();
        } catch (ReflectionException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught ReflectionException", e);
            }
            return new AttributeList();
        }
    }

    public Object invoke(String method, Object[] arguments, String[] params)
            throws MBeanException, ReflectionException {
        try {
            return mbs.invoke(objectName, method, arguments, params);
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught InstanceNotFoundException", e);
            }
            // InstanceNotFoundException is carried as the cause of an MBeanException, one of the
            // checked types invoke may throw.
            throw new MBeanException(e);
        }
    }
}
