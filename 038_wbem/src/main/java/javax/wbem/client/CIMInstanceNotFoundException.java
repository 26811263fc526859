package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;

/**
 * A CIMException that also records the object path of the instance that was not found.
 */
public class CIMInstanceNotFoundException extends CIMException {
    /** Copyright Notification */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Use serialVersionUID for interoperability.
     */
    static final long serialVersionUID = -8271716473279277812L;

    /**
     * This may be null if a null path was passed to the constructor.
     */
    protected CIMObjectPath sourceInstance = null;

    /**
     * Constructs a CIM exception using the error message and error code passed in.
     * 
     * @param description A description of the exception reason
     * @param error The error code for the exception
     * @param sourceInstance The source instance reference that caused the error
     */
    public CIMInstanceNotFoundException(String description, int error,
            CIMObjectPath sourceInstance) {
        // The message and code go to CIMException. The path is stored only here.
        super(description, error);
        this.sourceInstance = sourceInstance;
    }

    /**
     * Method to retrieve the source instance reference that caused the error.
     * 
     * @return CIMObjectPath of the source instance
     */
    public CIMObjectPath getSourceInstance() {
        return this.sourceInstance;
    }
}
