/*
 * Holds a software policy: a description and SWPolicyTargets keyed by their targetOS, so there is
 * at most one target per OS. toXML writes a root element with schema attributes, then a descriptor
 * with the escaped description, then each target's own toXML one tab deeper.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SWPolicyXML implements XMLFormattable {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Serves as the root element name, the namespace prefix bound in toXML, and the prefix
     * toString uses.
     */
    public static final String XML_NAMESPACE = "SoftwarePolicy";

    /**
     * Namespace URI bound to the prefix, and also the first half of the schemaLocation pair.
     */
    public static final String SCHEMA_URL = "http://www.policy.example/si/mgmt";

    /**
     * Classpath-style path of the schema, written as the second half of the schemaLocation pair.
     */
    public static final String SCHEMA_LOCATION = "/com/ibm/retail/si/mgmt/swdist/SWPolicyXMLSchema.xsd";

    /**
     * HashMap from OS name to target; its iteration order is unspecified, so serialized targets
     * need not follow document order.
     */
    private Map policyTargets = null;

    private String description = null;

    public SWPolicyXML() {
        policyTargets = new HashMap();
    }

    /**
     * Returns null for a null OS or for an OS with no registered target.
     */
    public SWPolicyTarget getPolicyTarget(String deviceOS) {
        return (deviceOS != null && policyTargets.containsKey(deviceOS)) ? (SWPolicyTarget) policyTargets
                .get(deviceOS)
                : null;
    }

    /**
     * Ignores a null target; a target whose OS is already present replaces the existing one.
     */
    public void addSWPolicyTarget(SWPolicyTarget target) {
        if ((target != null) && (target.getTargetOS() != null)) {
            policyTargets.put(target.getTargetOS(), target);
        }
    }

    /**
     * Removal goes by OS key, so it removes whichever target is registered for that OS, even if it
     * is a different object.
     */
    public void removeSWPolicyTarget(SWPolicyTarget target) {
        if ((target != null) && (target.getTargetOS() != null)
                && (policyTargets.containsKey(target.getTargetOS()))) {
            policyTargets.remove(target.getTargetOS());
        }
    }

    /**
     * Returns a new array of the current targets in the map's unspecified order.
     */
    public SWPolicyTarget[] getPolicyTargets() {
        return (SWPolicyTarget[]) policyTargets
                .values().toArray(
                        new SWPolicyTarget[] {
                        });

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toString() {
        return this.toXML(0, XML_NAMESPACE);
    }

    /**
     * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int, java.lang.String)
     */
    public String toXML(int numberOfTabs, String namespace) {
        // The namespace argument becomes the element prefix; for example, "SoftwarePolicy" yields
        // "<SoftwarePolicy:".
        String startNamespaceStr = "<" + namespace +":";
        String endNamespaceStr = "</" + namespace +":";
        
        
        StringBuffer buf = new StringBuffer();
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        // The root element's local name and the xmlns binding always use XML_NAMESPACE; only the
        // prefix comes from the namespace argument.
        buf.append(startNamespaceStr).append(XML_NAMESPACE);

        buf.append(" xmlns:xsi=").append("\"http://www.w3.org/2001/XMLSchema-instance\"");
        buf.append(" xsi:schemaLocation=\"").append(SCHEMA_URL).append(" ").append(
                SCHEMA_LOCATION).append('"');
        buf.append(" xmlns:").append(XML_NAMESPACE).append("=\"").append(
                SCHEMA_URL).append("\"");
        buf.append('>');

        /*
         * Append the description
         */
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(startNamespaceStr).append("SWPolicyDescriptor").append(
                '>');
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 2, '\t', buf);
        // The description passes through StringUtils.formatXMLString before it is placed between
        // the Description tags.
        buf.append(startNamespaceStr).append("Description").append('>').append(
                StringUtils.formatXMLString(description)).append(
                endNamespaceStr).append("Description").append('>');
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(endNamespaceStr).append("SWPolicyDescriptor").append(
                '>');

        // The map is locked while its values are iterated to build the output.
        synchronized (policyTargets) {
            Iterator iter = policyTargets.values().iterator();
            while (iter.hasNext()) {
                // Each target renders at numberOfTabs + 1, one level inside the root, with the
                // same prefix.
                buf.append('\n').append(
                        ((XMLFormattable) iter.next())
                                .toXML(numberOfTabs + 1, namespace));

            }
        }
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append(endNamespaceStr).append(XML_NAMESPACE).append('>');
        return buf.toString();
    }

}
