package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMValue;

/**
 * Class containing return information for CIMOM method calls.
 */
public class CIMMethodReturn implements Serializable {

    /** Copyright Notification */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Use serialVersionUID for interoperability.
     */
    static final long serialVersionUID = -2447129238480502396L;

    /**
     * A return code of -1 means no result has arrived yet. Callers should also check isCompleted
     * rather than rely on this code alone.
     */
    public static final int UNCOMPLETED = -1;

    /** Return value received from the method call. */
    private CIMValue returnValue = null;

    /** Array containing any out arguments that came back from the method call. */
    private CIMArgument[] outArguments = null;

    /** The return code for the method call. */
    private int returnCode = UNCOMPLETED;

    /** Any error messages returned with the return value. */
    private String errorMessage = null;

    /** Whether the method has been completed or not. */
    private boolean completed = false;

    /**
     * Constructor that initializes the return object data. The completed flag is set to false by
     * default.
     */
    public CIMMethodReturn() {
        // Defaults to a CIMValue holding null, an empty out-argument array and an empty error
        // message, not null values, so the getters return non-null until a setter changes them.
        this(UNCOMPLETED, new CIMValue(null), new CIMArgument[0], "", false);
    }

    /**
     * Instance to store the method call method return information.
     * 
     * @param returnCode The return code for the method called
     * @param returnValue The CIMValue containing data for the return value
     * @param outArguments Values for the out arguments. Can be null if there are no out arguments
     * @param errorMessage Any error message that may be returned with the return value.
     * @param completed Whether the method is completed or not
     */
    public CIMMethodReturn(int returnCode, CIMValue returnValue,
            CIMArgument[] outArguments, String errorMessage, boolean completed) {

        this.returnValue = returnValue;
        // The array is stored by reference, not copied, so later changes by the caller show
        // through.
        this.outArguments = outArguments;
        this.returnCode = returnCode;
        this.errorMessage = errorMessage;
        this.completed = completed;
    }

    /**
     * @return Returns the completed.
     */
    public boolean isCompleted() {
        return completed;
    }

    /**
     * @return Returns the errorMessage.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @return Returns the outArguments.
     */
    public CIMArgument[] getOutArguments() {
        return outArguments;
    }

    /**
     * @return Returns the returnCode.
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * @return Returns the returnValue.
     */
    public CIMValue getReturnValue() {
        return returnValue;
    }

    /**
     * @param completed The completed to set.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * @param errorMessage The errorMessage to set.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @param outArguments The outArguments to set.
     */
    public void setOutArguments(CIMArgument[] outArguments) {
        this.outArguments = outArguments;
    }

    /**
     * @param returnCode The returnCode to set.
     */
    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * @param returnValue The returnValue to set.
     */
    public void setReturnValue(CIMValue returnValue) {
        this.returnValue = returnValue;
    }

    /**
     * Method toString.
     * 
     * @return String of the completion status, return code, error message, outArguments and
     *         returnValue.
     */
    public String toString() {

        StringBuffer buf = new StringBuffer();

        // The parts are appended with no separators between them, for example "Completed: falseRC:
        // -1Error Message: ...".
        buf.append("Completed: ").append(completed);
        buf.append("RC: ").append(returnCode);
        buf.append("Error Message: ").append(
                errorMessage != null ? errorMessage : "null");

        buf.append("Return Value: ").append(
                returnValue != null ? returnValue.toString() : "null");

        buf.append("Out Arguments: ");
        // A null array and an empty array both print as "None".
        if (outArguments != null && outArguments.length != 0) {
            for (int i = 0; i < outArguments.length; i++) {
                // Each out argument is prefixed with its index, and null elements print as "null".
                buf.append(i).append(": ").append(
                        outArguments[i] != null ? outArguments[i].toString() : "null");
            }
        } else {
            buf.append("None");
        }
        return buf.toString();
    }
}
