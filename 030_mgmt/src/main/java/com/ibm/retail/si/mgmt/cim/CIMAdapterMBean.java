/*
 * Management operations of the CIM adapter, grouped by scope. Adapter-wide operations cover its
 * state, native library version, native trace settings and CIMOM implementation. Namespace
 * operations list active and connected namespaces and add or remove them. Per-namespace operations
 * cover class filters with a lifecycle event flag per class, extrinsic event classes each mapped
 * to a mapping class, and discovered classes. The add, remove and set operations report their
 * outcome as a boolean.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Management interface of the {@link CIMAdapter}: the state of the native CIM
 * library, the CIM namespaces it connects to, their class filters and their
 * extrinsic event registrations.
 */
public interface CIMAdapterMBean {

    /**
     * Interface fields are implicitly public, static and final.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public boolean isActive();

    public String getNativeLibVersion();

    public boolean isNativeTraceEnabled();

    public void setNativeTraceEnabled(boolean flag);

    public boolean isDeleteNativeTraceFileOnStartup();

    public void setDeleteNativeTraceFileOnStartup(boolean flag);

    public String getVersion();

    public String getCIMOMImpl();

    public String[] getActiveNamespaces();

    public String[] getConnectedNamespaces();

    public boolean addNamespace(String namespace);

    public boolean removeNamespace(String namespace);

    public String[] getClassFilter(String nameSpace);

    /**
     * The lifecycle event flag is given when a class is added and can be changed later through
     * setLifecycleEventsFlag for the same namespace and class.
     */
    public boolean addClassToFilter(String nameSpace, String className, boolean enableLifecycleEvents);

    public boolean removeClassFromFilter(String nameSpace, String className);

    public boolean setLifecycleEventsFlag(String nameSpace, String className, boolean value);

    public String[] getExtrinsicEventClasses(String namespace);

    public String getExtrinsicEventMappingClass(String namespace, String eventClass);

    /**
     * The mapping class is stored per namespace and event class pair, and
     * getExtrinsicEventMappingClass reads it back by that same pair.
     */
    public boolean addExtrinsicEventRegistration(String namespace, String eventClass, String eventMappingClass);

    public boolean removeExtrinsicEventRegistration(String namespace, String eventClass);

    public String[] getDiscoveredClasses(String nameSpace);
}
