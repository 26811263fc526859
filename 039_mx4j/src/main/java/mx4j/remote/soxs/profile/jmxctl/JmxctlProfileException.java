/*
 * Checked exception that carries a message and, optionally, the exception that caused it; both
 * constructors pass their arguments straight to Exception.
 */
package mx4j.remote.soxs.profile.jmxctl;

import com.ibm.retail.si.mgmt.Version;

public class JmxctlProfileException extends Exception {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = -7870350572922358009L;

    public JmxctlProfileException(String msg) {
        super(msg);
    }

    public JmxctlProfileException(String msg, Exception cause) {
        super(msg, cause);
    }

}
