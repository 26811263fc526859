package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents the policy details pertaining to an environment
 * specific O/S distribution.
 * 
 */
public class SWPolicyTargetImpl extends SWPolicyTarget {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Not updated by this class; getNumInstallExecs counts the list instead.
     */
    protected int totalNumInstallExecs = 0;

    protected List installExecs = null;

    protected List uninstallExecs = null;

    /**
     * Constructs an SWDistribution object for a particular
     * OS environment
     */
    public SWPolicyTargetImpl(String targetOS) {
        super(targetOS);
        installExecs = new LinkedList();
        uninstallExecs = new LinkedList();
    }

    /**
     * Get the list of installation execution steps defined for the
     * SWDistribution.
     * 
     * @return array of ExecutionStep definitions, empty
     * if none are defined.
     */
    public ExecutionStep[] getInstallExecs() {
        return (ExecutionStep[]) installExecs
                .toArray(new ExecutionStep[] {
                });
    }

    /**
     * Adds a new execution instance to the SWDistribution
     */
    public void addInstallExec(ExecutionStep execStep) {
        // Null steps are rejected with an exception rather than ignored, unlike addResFile.
        if (execStep != null) {
            installExecs.add(execStep);
        } else {
            throw new IllegalArgumentException(
                    "ExecutionStep cannot be null");
        }
    }

    /**
     * Get the number of installation execution steps
     * 
     * @return integer value of the number of steps currently
     * defined for the instance.
     */
    public int getNumInstallExecs() {
        return installExecs.size();
    }

    /**
     * Get the list of deinstallation execution steps defined for the
     * SWDistribution.
     * 
     * @return array of ExecutionStep definitions, empty
     * if none are defined.
     */
    public ExecutionStep[] getUnInstallExecs() {
        return (ExecutionStep[]) uninstallExecs
                .toArray(new ExecutionStep[] {
                });
    }

    /**
     * Adds a new execution instance to the SWDistribution
     */
    public void addUnInstallExec(ExecutionStep execStep) {
        if (execStep != null) {
            uninstallExecs.add(execStep);
        } else {
            throw new IllegalArgumentException(
                    "ExecutionStep cannot be null");
        }
    }

    /**
     * Get the number of deinstallation execution steps
     * 
     * @return integer value of the number of steps currently
     * defined for the instance.
     */
    public int getNumUnInstallExecs() {
        return uninstallExecs.size();
    }

    /**
     * Returns a string representation of the policy target
     * object.
     * 
     * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int, java.lang.String)
     */
    public String toXML(int numberOfTabs, String namespace) {
        
        // Every element gets the namespace prefix, e.g. "SoftwarePolicy" gives
        // "<SoftwarePolicy:SWPolicyTarget".
        String startNamespaceStr="<" + namespace +":";
        String endNamespaceStr="</" + namespace +":";
       

        StringBuffer buf = new StringBuffer();
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append(startNamespaceStr).append("SWPolicyTarget");
        buf.append(" targetOS=").append('"').append(this.targetOS).append(
                '"');
        buf.append('>');

        buf.append('\n');
        // Children are indented one tab deeper than the target element, and their own contents two
        // deeper.
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(startNamespaceStr).append("SWPolicyResourceFiles").append(
                '>');

        FileDesc[] resFiles = this.getResourceFiles();
        XMLFormattable fDescriptor = null;
        for (int i = 0; i < resFiles.length; i++) {
            fDescriptor = resFiles[i];
            buf.append('\n').append(fDescriptor.toXML(numberOfTabs + 2, namespace));
        }
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(endNamespaceStr).append("SWPolicyResourceFiles").append('>');

        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        // Installation and DeInstallation wrappers are always written, even when empty, in the
        // order the steps were added.
        buf.append(startNamespaceStr).append("Installation").append('>');

        ExecutionStep[] installExecs = getInstallExecs();
        XMLFormattable execStep = null;
        for (int i = 0; i < installExecs.length; i++) {
            execStep = installExecs[i];
            buf.append('\n').append(execStep.toXML(numberOfTabs + 2, namespace));
        }
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(endNamespaceStr).append("Installation").append('>');

        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(startNamespaceStr).append("DeInstallation").append(
                '>');

        ExecutionStep[] uninstallExecs = getUnInstallExecs();
        for (int i = 0; i < uninstallExecs.length; i++) {
            execStep = uninstallExecs[i];
            buf.append('\n').append(execStep.toXML(numberOfTabs + 2, namespace));
        }
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(endNamespaceStr).append("DeInstallation").append('>');

        buf.append('\n');
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append(endNamespaceStr).append("SWPolicyTarget").append('>');
        return buf.toString();
    }
}
