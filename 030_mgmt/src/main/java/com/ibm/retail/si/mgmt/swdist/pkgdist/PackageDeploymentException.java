package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * PackageDeploymentException is thrown by methods in the
 * {@link PackageDeployer PackageDeployer} class when the specified operation
 * cannot be completed.  It carries a key into the error message resource
 * bundle and, optionally, the Exception that caused the failure.
 *
 */
public class PackageDeploymentException extends java.lang.Exception
{
    /** Copyright string */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /** needed to prevent compiler warning  */
    static final long serialVersionUID = 5886363640029702563L;
    
    /*********************** Instance variables ***********************/
    
    /** key into resource bundle of error message */
    private String errMsgKey = null;
    
    /**
     * Constructs a <code>PackageDeploymentException</code> with just an error
     * message.
     * @param message the message to describe this Exception.  This is not
     * intended to be human readable.
     * @param errMsgKey the key into the Resource bundle for this
     * error.
     */
    public PackageDeploymentException(String message, String errMsgKey)
    {
        // The message is for diagnostics only; what the user sees is resolved later from errMsgKey
        // through the resource bundle.
        super(message);
        // A null key is stored as given, so getErrMsgKey() can return null and callers have to
        // allow for it.
        setErrMsgKey(errMsgKey);
    }
    
    /**
     * Constructs a <code>PackageDeploymentException</code> with an error 
     * message, an error message key and the causing Throwable.
     * @param message the message to describe this Exception.  This is not
     * intended to be human readable.
     * @param errMsgKey the key into the Resource bundle for this
     * error.
     * @param cause the Exception that caused this Exception to be thrown.
     */
    public PackageDeploymentException(String message, String errMsgKey,
        Throwable cause)
    {
        // Passing cause to the superclass keeps the original failure in the stack trace and makes
        // it available through getCause().
        super(message, cause);
        setErrMsgKey(errMsgKey);
    }
    
    /**
     * Sets the description of the error.
     * @param errMsgKey the key into the Resource bundle for this
     * error.
     */
    private void setErrMsgKey(String errMsgKey)
    {
        // The setter is private, so the key is fixed once the constructor has run.
        this.errMsgKey = errMsgKey;
    }
    
    /**
     * Gets the description of the error.
     * @return the key into the Resource bundle for this
     * error.
     */
    public String getErrMsgKey()
    {
        return errMsgKey;
    }
}
