package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMValue;

/**
 * Interface for classes implementing callbacks for methods called on CIMOM objects.
 */
public interface CIMMethodCallback {
    /** Copyright Notification */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * A method called when the method call is completed.The error message parameter must not be
     * null.
     * 
     * @param retCode the return code for the method call
     * @param retVal the return value from the method call
     * @param outArgs array of the out arguments from the method call
     * @param errMsg any error message from a failed method call
     */
    public void methodCallCompleted(int retCode, CIMValue retVal, CIMArgument[] outArgs,
            String errMsg);

    /**
     * Gets whether the method has been completed or not
     * 
     * @return The completion status of the method
     */
    public boolean isCallCompleted();

    /**
     * Returns the return value of the method call.
     * 
     * @return The return value of the method call
     */
    public CIMMethodReturn getReturnValue();

    /*
     * These provide the notification mechanism in java for CIM Service to pick up method
     * completion. When it needs to call a method, it checks the notify flag of the callback It
     * registers a timer and if the notify goes to true, the thread that waiting on the
     * MethodCallback is released.
     */
    /**
     * Sets the notify flag for the callback
     * 
     * @param notify The new notification flag for the callback. true means notify when
     *        methodCallCompleted() is called, false means the callback's completion status is not
     *        used.
     */
    public void setNotify(boolean notify);

    /**
     * Gets whether the notify flag is set, meaning that the callback's completion status should be
     * used. If false then the callback completion status is ignored.
     * 
     * @return The notify flag for the callback
     */
    public boolean isNotify();
}
