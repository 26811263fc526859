/*
 * Pairs a CIM class with the name of a mapper class and writes them as one XML element, with the
 * mapper as an attribute and the CIM class as text. Equality and hashing use both fields, so two
 * registrations for the same CIM class with different mappers are distinct.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

/**
 * Registers the {@link CIMEventMapper} class that maps the extrinsic indications
 * of a CIM class.
 */
public class CIMEventRegistration implements XMLFormattable {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private String cimClass = null;
    private String mappingClass = null;

    public CIMEventRegistration(String cimClass, String mappingClass) {
        // A non-null cimClass is the invariant that equals and hashCode rely on. mappingClass may
        // be null.
        if (cimClass == null) {
            throw new IllegalArgumentException("cimClass cannot be null");
        }
        this.cimClass = cimClass;
        this.mappingClass = mappingClass;
    }

    public String getCimClass() {
        return cimClass;
    }

    public String getMappingClass() {
        return mappingClass;
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMEventRegistration)) {
            return false;
        }
        CIMEventRegistration other = (CIMEventRegistration) o;
        // A null mappingClass equals only another null mappingClass.
        return this.cimClass.equals(other.getCimClass())
               && (this.mappingClass == null
                   ? other.getMappingClass() == null
                   : this.mappingClass.equals(other.getMappingClass()));
    }

    public int hashCode() {
        int hash = 1;
        // Worked example: hash = (1 * 67 + cimClass.hashCode()) * 67 + mappingClass hash, where a
        // null mappingClass counts as 0.
        hash = hash * 67 + this.cimClass.hashCode();
        hash = hash * 67 + (this.mappingClass == null ? 0 : this.mappingClass.hashCode());
        return hash;
    }

    public String toString() {
        return toXML(0, null);
    }

    public String toXML(int numberOfTabs, String namespace) {
        StringBuffer buf = new StringBuffer();
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        // StringBuffer.append writes a null mappingClass as the text null.
        buf.append("<").append(CIMEventRegistration.class.getSimpleName())
           .append(" mappingClass=\"").append(this.mappingClass).append("\"")
           .append(">");
        buf.append(cimClass);
        buf.append("</").append(CIMEventRegistration.class.getSimpleName()).append(">");
        return buf.toString();
    }
}
