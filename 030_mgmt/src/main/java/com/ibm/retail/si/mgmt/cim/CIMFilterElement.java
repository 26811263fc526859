/*
 * Holds one event filter entry, a required class name plus a flag for lifecycle events, and
 * compares entries by both values. It renders itself as a single XML element, and toString reuses
 * that rendering with no indentation.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

public class CIMFilterElement implements XMLFormattable {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * The constructor always overwrites this default.
     */
    private boolean lifeCycleEvents = true;
    private String className = null;

    /**
     * Both values go through the setters, so a null className throws IllegalArgumentException and
     * className is never null afterwards.
     */
    public CIMFilterElement(String className, boolean lifeCycleEvents) {
        setClassName(className);
        setLifeCycleEvents(lifeCycleEvents);
    }

    /**
     * @return the className
     */
    public String getClassName() {
        return className;
    }

    /**
     * @param className the className to set
     */
    public void setClassName(String className) {
        if (className == null) {
            throw new IllegalArgumentException("className cannot be null");
        }
        this.className = className;
    }

    /**
     * @return the lifeCycleEvents
     */
    public boolean isLifeCycleEvents() {
        return lifeCycleEvents;
    }

    /**
     * @param lifeCycleEvents the lifeCycleEvents to set
     */
    public void setLifeCycleEvents(boolean lifeCycleEvents) {
        this.lifeCycleEvents = lifeCycleEvents;
    }

    @Override
    public boolean equals(Object o){
        if (o == null || !(o instanceof CIMFilterElement)) {
            return false;
        }
        CIMFilterElement other = (CIMFilterElement) o;
        return (this.lifeCycleEvents == other.isLifeCycleEvents()
               && (this.className == null
                   ? other.getClassName() == null
                   : this.className.equals(other.getClassName())));
    }

    @Override
    public int hashCode(){
        int hash = 1;
        // The hash uses only className, because the second term is a fixed constant; entries that
        // differ only in lifeCycleEvents share a hash, which still agrees with equals.
        hash = hash * 67 + (this.className == null ? 0 : this.className.hashCode());
        hash = hash * 67 +  Boolean.valueOf(false).hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return toXML(0, null);
    }

    @Override
    public String toXML(int numberOfTabs, String namespace) {
        StringBuffer buf = new StringBuffer();
        // For numberOfTabs 1, className "X" and the flag true, this builds a tab followed by
        // <CIMFilterElement lifeCycleEvents="true">X</CIMFilterElement>.
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<").append(CIMFilterElement.class.getSimpleName())
           .append(" lifeCycleEvents=\"").append(this.lifeCycleEvents).append("\"")
           .append(">");
        buf.append(className);
        buf.append("</").append(CIMFilterElement.class.getSimpleName()).append(">");

        return buf.toString();
    }
}
