package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.util.Arrays;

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
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * This class presents RMATaskScheduler as a MBean.
 */

public class RMATaskSchedulerMBean implements DynamicMBean, MBeanRegistration {
    /** RMA copyright notiation. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * The id string for the MBean object name: ID = RMATaskScheduler
     */
    public static final String OBJECT_NAME_ID = "RMATaskScheduler";
    /**
     * The base string for the MBean object name: base = (":SIFMBean=true,
     * SIFComponent=MGMT, Id=RMATaskScheduler"
     */
    public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT," + "Id=" + OBJECT_NAME_ID;

    /**
     * property names.
     */
    private static final String[] PROPERTY_NAMES = { "Available Thread Count", "Scheduled Task Count",
            "Started Thread Count", "ThreadPool Maximum Size", "ThreadPool Minimum Size", "Total Thread Count",
            "Working Thread Count" };

    /**
     * A reference to the scheduler.
     */
    private RMATaskScheduler sched = null;

    /**
     * Returns a list of valid properties names
     * @return valid property names
     */
    public String[] getPropertyNames() {
        // This is the shared array itself. getAttribute's binary search and case numbers depend on
        // its order.
        return PROPERTY_NAMES;
    }

    /**
     * Returns the attribute's value.
     * @param attributeName a String object that represents the attribute.
     */
    public Object getAttribute(String attributeName) throws AttributeNotFoundException, MBeanException,
            ReflectionException {

        Object retVal = null;

        // binarySearch needs PROPERTY_NAMES in sorted order, and each case number is an index into
        // it. New names must keep the array alphabetical, with the switch renumbered to match. An
        // unknown name gives a negative index and a null result, not AttributeNotFoundException.
        int index = Arrays.binarySearch(PROPERTY_NAMES, attributeName);
        int val;

        switch (index) {
            case 0:
                // sched is set only in preRegister and cleared in postDeregister. Attribute reads
                // outside that window fail with NullPointerException.
                val = sched.getAvailableThreadCount();
                // A negative count is reported as null rather than as a number.
                if (val >= 0) retVal = new Integer(val);
                break;
            case 1:
                val = sched.getScheduledTaskCount();
                if (val >= 0) retVal = new Integer(val);
                break;
            case 2:
                val = sched.getStartedThreadCount();
                if (val >= 0) retVal = new Integer(val);
                break;
            case 3:
                val = sched.getMaximumThreadCount();
                if (val >= 0) retVal = new Integer(val);
                break;
            case 4:
                val = sched.getMinimumThreadCount();
                if (val >= 0) retVal = new Integer(val);
                break;
            case 5:
                val = sched.getTotalThreadCount();
                if (val >= 0) retVal = new Integer(val);
                break;
            case 6:
                val = sched.getWorkingThreadCount();
                if (val >= 0) retVal = new Integer(val);
                break;
            default:
                // retVal stays null
                break;
        }

        return retVal;
    }

    /**
     * Returns the attribute's values.
     * @param attributeNames a String[] object that represents the attributes.
     */
    public AttributeList getAttributes(String[] attributeNames) {
        AttributeList result = new AttributeList();
        for (int i = 0; i < attributeNames.length; i++) {
            try {
                // An attribute whose lookup throws is left out of the result instead of failing
                // the whole call. Unknown names are still added, with a null value.
                result.add(new Attribute(attributeNames[i], getAttribute(attributeNames[i])));
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Invokes a method. No operations are supported.
     * 
     * @param operation a String object that represents the method.
     * @param params an Object[] containing valid arguments
     * @param signature a String[] containing valid signatures
     * @return always null.
     */
    public Object invoke(String operation, Object[] params, String[] signature) {
        // No operations are declared in getMBeanInfo, so every invocation returns null.
        return null;
    }

    /**
     * Sets the attribute's value.
     * @param newAttribute an Attribute object that represents the attribute.
     */
    public void setAttribute(Attribute newAttribute) throws AttributeNotFoundException, InvalidAttributeValueException,
            MBeanException, ReflectionException {
        // do nothing attributes are read only.
    }

    /***************************************************************************
     * Sets the attributes' values.
     * 
     * @param attrs an AttributeList object that represents the attributes.
     */
    public AttributeList setAttributes(AttributeList attrs) {
        // An empty list tells the caller that no attribute was changed.
        AttributeList attrSet = new AttributeList();
        // Attributes are read only!

        return attrSet;
    }

    /****************************************************************************
     * Specifies the constructors for the MBean. For now returns null.
     * @return MBeanConstructorInfo[] a list of the available constructors.
     */
    private MBeanConstructorInfo[] constructorInfo() {

        return null;
    }

    /****************************************************************************
     * Specifies the notifications available to this MBean. For now returns
     * null.
     * @return MBeanNotificationInfo[] a list of the available notifications.
     */
    private MBeanNotificationInfo[] notificationInfo() {

        return null;
    }

    /**
     * Sets up the available operations.
     * @return MBeanOperationInfo[] a list of the available operations.
     */
    private MBeanOperationInfo[] operationInfo() {

        return null;
    }

    /**
     * Sets up the available attributes.
     * @return MBeanAttributeInfo[] a list of the available attributes.
     */
    private MBeanAttributeInfo[] attributeInfo() {

        String attName;
        String[] names = getPropertyNames();
        MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[names.length];

        for (int i = 0; i < names.length; i++) {
            // Get reference to the attribute, and the attribute name.
            attName = names[i];
            // Each attribute is declared as a readable, non-writable int that has no "is" getter,
            // matching the Integer values getAttribute returns.
            attributes[i] = new MBeanAttributeInfo(attName, int.class.getName(), "", true, false, false);
        }

        return attributes;
    }

    
    /**
     * Specifies the complete list of information MBean and about its
     * attributes, methods and properties.
     * @return type MBeanInfo a list of information about MBean.
     */
    public MBeanInfo getMBeanInfo() {

        MBeanAttributeInfo[] attributes = attributeInfo();
        MBeanConstructorInfo[] constructors = constructorInfo();
        MBeanOperationInfo[] operations = operationInfo();
        MBeanNotificationInfo[] notifications = notificationInfo();

        // JMX treats the null constructor, operation and notification arrays as empty.
        return new MBeanInfo("com.ibm.retail.si.mgmt.util.RMATaskSchedulerMBean", "RMA Task Scheduler MBean", 
            attributes, constructors, operations, notifications);

    }

    /**
     * The default constructor for the RMA Task Scheduler MBean.
     */
    public RMATaskSchedulerMBean() {
        super();
    }

    //
    // Initialisation methods for the RMA Task Scheduler MBean.
    //
    /**
     * Called after deregister the Mbean
     */
    public void postDeregister() {
        // Clean up the MBean
        sched = null;
    }

    /**
     * Called by the MBeanServer after registration.
     * @param registrationDone true id registration is completed.
     */
    public void postRegister(Boolean registrationDone) {
        // Nothing to do here!
    }

    /**
     * Method called by the MBeanServer before deregistration.
     * @throws java.lang.Exception when an error occurs on deregistration.
     */
    public void preDeregister() throws Exception {
        // Do nothing
    }

    /**
     * Method called by MBeanServer before registration.
     * @param name a String representing the MBean object name.
     * @param server a MBeanServer reference.
     * @return ObjectName the object name.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        // The scheduler singleton is bound at registration. The given name is returned unchanged,
        // so the caller's object name is the one used.
        sched = RMATaskScheduler.getInstance();
        return name;
    }
}
