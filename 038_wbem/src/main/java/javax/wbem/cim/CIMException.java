package javax.wbem.cim;

import javax.wbem.client.CIMErrorConst;

/**
 * Exception raised for errors of the CIM client and the CIMOM. The error code
 * is one of the codes in {@link javax.wbem.client.CIMErrorConst}.
 */
public class CIMException extends Exception {

    /** Copyright notice */
    public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;

    static final long serialVersionUID = 3271906409436725423L;

    /** The error code */
    private int errorCode;

    /**
     * Constructs a CIM exception with a description and the general error code.
     *
     * @param description A description of the exception reason
     */
    public CIMException(String description) {
        // Falls back to CIM_GENERAL_ERROR when no code is given.
        this(description, CIMErrorConst.CIM_GENERAL_ERROR);
    }

    /**
     * Constructs a CIM exception using the error message and error code passed in.
     *
     * @param description A description of the exception reason
     * @param error The error code for the exception
     */
    public CIMException(String description, int error) {
        super(description);
        this.errorCode = error;
    }

    /**
     * @return int the error code of this exception
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return String the identifier of this exception: the error code in hex
     */
    public String getID() {
        // Lower-case hex with no padding. Code 15 gives 0xf, and a negative code gives eight hex
        // digits.
        return "0x" + Integer.toHexString(errorCode);
    }
}
