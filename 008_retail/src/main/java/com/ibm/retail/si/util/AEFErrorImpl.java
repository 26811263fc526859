package com.ibm.retail.si.util;

/**
 * An immutable snapshot of another AEFError, made Serializable so the error can be passed on or
 * stored after the source object is gone.
 */
public class AEFErrorImpl implements AEFError, java.io.Serializable
{
    protected String errorKey;
    protected String displayLine1;
    protected String displayLine2;
    protected String additionalErrorText;
    protected int    errorCode;
    protected int    extendedErrorCode;
    // Key used to specify the handling class associated with this error.
    protected String handlingClassKey;
    // Alphanumeric value used to identify an application state.
    protected String state;
    // Alphanumeric value used to identify an application substate.
    protected String substate;
    protected String debugString;
    // Automatic overrides
    protected String autoManagersOverride;
    protected String autoOperatorOverride;
    // How the error is to be handled.
    protected int    errorHandlingMode;
    // Severity level.
    protected String severity;

    static String copyright()
    {
        return "\n\n(C) Copyright Example Systems Ltd. 2004,2008. All Rights Reserved.\n\n";
    }

    public AEFErrorImpl(AEFError sourceError)
    {
        errorKey = sourceError.getErrorKey();
        displayLine1 = sourceError.getDisplayLine1();
        displayLine2 = sourceError.getDisplayLine2();
        additionalErrorText = sourceError.getAdditionalErrorText();
        errorCode = sourceError.getErrorCode();
        extendedErrorCode = sourceError.getExtendedErrorCode();
        // Keeps the source's toString output, so this copy prints the same text as the original
        // rather than listing its own fields.
        debugString = sourceError.toString();

        handlingClassKey = sourceError.getHandlingClassKey();
        state = sourceError.getState();
        substate = sourceError.getSubstate();
        // The defaults are assigned before the try so that, if an older implementation lacks the
        // newer methods, every field not yet read still holds a known value.
        errorHandlingMode = AEFError.HANDLE_NOT_SPECIFIED;
        autoManagersOverride = "NA";
        autoOperatorOverride = "NA";
        severity = "NA";
        try
        {
            // These four methods can throw AbstractMethodError when an AEFError class compiled
            // against an older interface lacks them. If the error comes partway through, the
            // fields already read keep their values and the rest stay at their defaults.
            errorHandlingMode = sourceError.getErrorHandlingMode();
            autoManagersOverride = sourceError.getAutoManagersOverride();
            autoOperatorOverride = sourceError.getAutoOperatorOverride();
            severity = sourceError.getSeverity();
        }
        catch (AbstractMethodError ame)
        {
            // implementations without these methods keep the defaults
        }
    }

    public String getErrorKey() {return errorKey;}
    public String getDisplayLine1() {return displayLine1;}
    public String getDisplayLine2() {return displayLine2;}
    public String getAdditionalErrorText() {return additionalErrorText;}
    public int getErrorCode() {return errorCode;}
    public int getExtendedErrorCode() {return extendedErrorCode;}
    public String getAutoManagersOverride() {return autoManagersOverride;}
    public String getAutoOperatorOverride() {return autoOperatorOverride;}
    public String toString() {return debugString;}

    /**
     * Returns the handling class key associated with this error.
     *
     * @return java.lang.String
     */
    public java.lang.String getHandlingClassKey()
    {
        return handlingClassKey;
    }

    /**
     * Returns the state in which this error occurs.
     *
     * @return java.lang.String
     */
    public java.lang.String getState()
    {
        return state;
    }

    /**
     * Returns the substate in which this error occurs
     *
     * @return java.lang.String
     */
    public java.lang.String getSubstate()
    {
        return substate;
    }

    /**
     * Returns the way in which this error is to be handled.
     *
     * @return int
     */
    public int getErrorHandlingMode()
    {
        return errorHandlingMode;
    }

    /**
     * Returns the severity of this error.
     *
     * @return java.lang.String
     */
    public java.lang.String getSeverity()
    {
        return severity;
    }
}
