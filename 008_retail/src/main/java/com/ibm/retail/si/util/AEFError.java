package com.ibm.retail.si.util;

/**
 * This interface specifies the required behavior of error objects
 * within the AEF framework
 *
 * @see         com.ibm.retail.si.util.AEFErrorImpl
 */
public interface AEFError
{
    /**
     * The class that implements this interface.
     */
    public static final String errorImplementation = "AEFErrorImpl";
            
    /**
     * Error handling will treated as not being specified.
     */
    static final int HANDLE_NOT_SPECIFIED = -1;

    /**
     * Error can be automatically handled by the handler class.
     */
    static final int HANDLE_AUTOMATIC = 1;

    /**
     * Error that cannot be automatically handled by the handler class. 
     * Use default value supplied by handler.
     */
    static final int HANDLE_DEFAULT = 2;

    /**
     * Error that cannot be automatically handled by the handler class. 
     * Call handler back to get default value.
     */
    static final int HANDLE_CALLBACK = 3;
        
    // severity levels
    static final String SEVERE = "SEVERE";
    /**
     * Severity is a plain string matched against these constants. AEFErrorImpl uses "NA" when the
     * source has no severity.
     */
    static final String WARNING = "WARNING";
    static final String INFO = "INFO";

    /**
     * The key identifying this error; AEFErrorImpl copies it as is.
     */
    public String getErrorKey();
    public String getDisplayLine1();
    public String getDisplayLine2();
    public String getAdditionalErrorText();
    public int    getErrorCode();
    public int    getExtendedErrorCode();
    public String getAutoManagersOverride();
    public String getAutoOperatorOverride();
    public String toString();
    public String getHandlingClassKey();
    public String getState();
    public String getSubstate();
    /**
     * Returns one of the HANDLE_* constants; HANDLE_NOT_SPECIFIED (-1) means no handling mode was
     * given.
     */
    public int getErrorHandlingMode();
    public String getSeverity();
}
