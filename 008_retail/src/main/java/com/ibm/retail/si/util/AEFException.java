package com.ibm.retail.si.util;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exception class for the Application Exception Framework.
 * This class inherits from Exception and adds data members per the framework.
 */
public class AEFException extends Exception
{

    /**
     * Returns a fixed notice string; nothing else in this class reads it.
     */
    static String copyright()
    {
        return ("\n\n(C) Copyright Acme Retail Systems 2004,2008. All Rights Reserved.\n\n");
    }

    // Data Members

    /**
     * Error code which is a limited set of integer values
     */
    protected int errorCode = 0;

    /**
     * Extended error code which can be mapped to a specific process
     */
    protected int errorCodeExtended = 0;

    /**
     * theSeverity indicates if the exception is a warning or an error
     */ 
    protected int theSeverity = 0;

    /**
     * The error key corresponding to the exception
     */ 
    protected String errorKey = null;

    /**
     * Variable to hold data about an ownership conflict.
     */ 
    protected String newOwnershipData = null;

    /**
     * List of conditions that may be overridden
     */ 
    protected OverridableConditionsList theOverridableConditions = null;

    /**
     * Throwable causing the exception.
     */ 
    protected Throwable originalThrowable;

    /**
     * The previous exception in the chain
     */ 
    protected AEFException previousException = null;

    /**
     * The next exception in the chain
     */ 
    protected AEFException nextException = null;

    /**
     * The error object corresponding to the exception
     */ 
    protected AEFError errorObject = null;

    /**
     * One of enumerated severity types for an exception
     */ 
    public static int ERROR = 0;
    /**
     * Severity values. setSeverity compares against the literals 0 and 1, not these fields, so
     * reassigning them does not change what it accepts.
     */
    public static int WARNING = 1;

    /**
     * An instance of the logger used by the AEF classes.
     */
    private static Log log = LogFactory.getLog(com.ibm.retail.si.util.AEFException.class);

    // Constructors

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     */
    public AEFException(int errCode)
    {
        // Severity stays 0 (ERROR) and the message stays null unless a constructor that takes them
        // is used.
        errorCode = errCode;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     */
    public AEFException(int errCode, int errCodeExt)
    {
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param description the exception message
     */
    public AEFException(int errCode, String description)
    {
        super(description);
        errorCode = errCode;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param description the exception message
     */
    public AEFException(int errCode, int errCodeExt, String description)
    {
        super(description);
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param description the exception message
     */
    public AEFException(int errCode, int errCodeExt, int severity, String description)
    {
        // The message can only be passed to the superclass constructor, so it is fixed for the
        // life of the exception. Severity goes through setSeverity so out-of-range values fall
        // back to ERROR.
        super(description);
        setSeverity(severity);
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param origException A Throwable exception that cause this exception
     */
    public AEFException(int errCode, int errCodeExt, Throwable origException)
    {
        // The cause is kept only in originalThrowable and is not passed to the superclass, so
        // getCause() stays null unless something else sets it. getAEFExceptionText checks
        // originalThrowable first for this reason.
        originalThrowable = origException;
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param origException A Throwable exception that cause this exception
     */
    public AEFException(int errCode, int errCodeExt, int severity, Throwable origException)
    {
        setSeverity(severity);
        originalThrowable = origException;
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param description the exception message
     * @param origException A Throwable exception that cause this exception
     */
    public AEFException(int errCode, int errCodeExt, String description, Throwable origException)
    {
        super(description);
        originalThrowable = origException;
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param description the exception message
     * @param origException A Throwable exception that cause this exception
     */
    public AEFException(int errCode, int errCodeExt, int severity, String description, Throwable origException)
    {
        super(description);
        setSeverity(severity);
        originalThrowable = origException;
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param description the exception message
     * @param origException A Throwable exception that cause this exception
     * @param theErrorKey error key corresponding to this exception
     */
    public AEFException(int errCode, int errCodeExt, String description, Throwable origException, String theErrorKey)
    {
        super(description);
        originalThrowable = origException;
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
        errorKey = theErrorKey;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param description the exception message
     * @param origException A Throwable exception that cause this exception
     * @param theErrorKey error key corresponding to this exception
     */
    public AEFException(int errCode, int errCodeExt, int severity, String description, Throwable origException, String theErrorKey)
    {
        super(description);
        setSeverity(severity);
        originalThrowable = origException;
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
        errorKey = theErrorKey;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param origException AEFException thrown previous to the current exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            AEFException origException)
    {
        // origException must not be null, because it is dereferenced below. The new exception
        // becomes the later link: this.previous is origException and origException.next is this.
        this(errCode, errCodeExt);

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param origException AEFException thrown previous to the current exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            int severity,
                            AEFException origException)
    {
        // The two-argument constructor leaves severity at 0, so it is set here afterwards. Values
        // other than 0 or 1 become 0.
        this(errCode, errCodeExt);

        setSeverity(severity);

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param description the exception message
     * @param origException AEFException thrown previous to the current exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            String description,
                            AEFException origException)
    {
        this(errCode, errCodeExt, description);

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param description the exception message
     * @param origException AEFException thrown previous to the current exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            int severity,
                            String description,
                            AEFException origException)
    {
        this(errCode, errCodeExt, severity, description);

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param description the exception message
     * @param origException AEFException thrown previous to the current exception
     * @param theErrorKey error key corresponding to this exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            String description,
                            AEFException origException,
                            String theErrorKey)

    {
        // Delegates to the (int, int, String, String) constructor, which also stores the error
        // key. origException must be non-null.
        this(errCode, errCodeExt, description, theErrorKey);

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param description the exception message
     * @param origException AEFException thrown previous to the current exception
     * @param theErrorKey error key corresponding to this exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            int severity,
                            String description,
                            AEFException origException,
                            String theErrorKey)

    {
        // Delegates to the five-argument constructor that takes severity and error key.
        // origException must be non-null.
        this(errCode, errCodeExt, severity, description, theErrorKey);

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param description the exception message
     * @param theErrorKey error key corresponding to this exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            String description,
                            String theErrorKey)
    {
        super(description);
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
        errorKey = theErrorKey;
    }

    /**
     * Constructor
     * @param errCode integer corresponding to a known error code
     * @param errCodeExt integer corresponding to a known extended error code
     * @param severity integer corresponding to a enumerated entry
     * @param description the exception message
     * @param theErrorKey error key corresponding to this exception
     */
    public AEFException(int errCode,
                            int errCodeExt,
                            int severity,
                            String description,
                            String theErrorKey)
    {
        super(description);
        setSeverity(severity);
        errorCode = errCode;
        errorCodeExtended = errCodeExt;
        errorKey = theErrorKey;
    }

    /**
     * Constructor
     * @param description the exception message
     * @param origException A Throwable that caused this exception
     * @param errorObjectAEF An AEFError to be used with the exception
     */
    public AEFException(String description,
                            Throwable origException,
                            AEFError errorObjectAEF)
    {
        // errorObjectAEF must not be null. Code, extended code and key are copied out of it once,
        // so later changes to the error object are not reflected in these fields.
        super(description);
        originalThrowable = origException;
        errorCode = errorObjectAEF.getErrorCode();
        errorCodeExtended = errorObjectAEF.getExtendedErrorCode();
        errorKey = errorObjectAEF.getErrorKey();
        errorObject = errorObjectAEF;
    }

    /**
     * Constructor
     * @param description the exception message
     * @param origException A Throwable that caused this exception
     * @param errorObjectAEF An AEFError to be used with the exception
     * @param severity integer corresponding to a enumerated entry
     */
    public AEFException(String description,
                            Throwable origException,
                            AEFError errorObjectAEF,
                            int severity)
    {
        super(description);
        setSeverity(severity);
        originalThrowable = origException;
        errorCode = errorObjectAEF.getErrorCode();
        errorCodeExtended = errorObjectAEF.getExtendedErrorCode();
        errorKey = errorObjectAEF.getErrorKey();
        errorObject = errorObjectAEF;
    }

    /**
     * Constructor
     * @param description the exception message
     * @param origException AEFException thrown previous to the current exception
     * @param errorObjectAEF An AEFError to be used with the exception
     */
    public AEFException(String description,
                            AEFException origException,
                            AEFError errorObjectAEF)
    {
        // errorObjectAEF and origException must both be non-null. The codes and key come from the
        // error object; this constructor does not take a Throwable cause.
        this(errorObjectAEF.getErrorCode(), errorObjectAEF.getExtendedErrorCode(), description, errorObjectAEF.getErrorKey());

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
        // Set after delegation because no delegated constructor accepts an AEFError.
        errorObject = errorObjectAEF;
    }

    /**
     * Constructor
     * @param description the exception message
     * @param origException AEFException thrown previous to the current exception
     * @param errorObjectAEF An AEFError to be used with the exception
     * @param severity integer corresponding to a enumerated entry
     */
    public AEFException(String description,
                            AEFException origException,
                            AEFError errorObjectAEF,
                            int severity)
    {
        // Same as the three-argument form, but the severity is also passed through setSeverity.
        this(errorObjectAEF.getErrorCode(), errorObjectAEF.getExtendedErrorCode(), severity, description, errorObjectAEF.getErrorKey());

        // Save original exception away
        previousException = origException;

        // Link previous exception to this new one.
        origException.setNextException(this);
        errorObject = errorObjectAEF;
    }

    /**
     * Constructor
     * @param description the exception message
     * @param errorObjectAEF An AEFError to be used with the exception
     */
    public AEFException(String description, AEFError errorObjectAEF)
    {
        // errorObjectAEF must not be null. There is no cause and no chain link.
        super(description);
        errorCode = errorObjectAEF.getErrorCode();
        errorCodeExtended = errorObjectAEF.getExtendedErrorCode();
        errorKey = errorObjectAEF.getErrorKey();
        errorObject = errorObjectAEF;
    }

    /**
     * Constructor
     * @param description the exception message
     * @param errorObjectAEF An AEFError to be used with the exception
     * @param severity integer corresponding to a enumerated entry
     */
    public AEFException(String description, AEFError errorObjectAEF, int severity)
    {
        super(description);
        setSeverity(severity);
        errorCode = errorObjectAEF.getErrorCode();
        errorCodeExtended = errorObjectAEF.getExtendedErrorCode();
        errorKey = errorObjectAEF.getErrorKey();
        errorObject = errorObjectAEF;
    }

    // Access Methods

    /**
     * Retrieve the error code for an exception
     * @return The error code
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    /**
     * Retrieve the extended error code for an exception
     * @return The extended error code
     */
    public int getErrorCodeExtended()
    {
        return errorCodeExtended;
    }

    /**
     * Retrieve the error message for an exception
     * @return The error message
     */
    public String getDescription()
    {
        // Returns the message given at construction, which may be null.
        return super.getMessage();
    }

    /**
     * Retrieve the error key for an exception
     * @return The error key
     */
    public String getErrorKey()
    {
        return errorKey;
    }

    /**
     * Set the error key for an exception
     * @param newErrorKey The updated error key
     */
    public void setErrorkey(String newErrorKey)
    {
        // Only the errorKey field changes; an attached error object keeps its own key.
        // getAEFExceptionText prints the error object's key whenever one is attached.
        errorKey = newErrorKey;
    }

    /**
     * Set the overridable conditions for an exception
     * @param conditions The list of overridable conditions
     */
    public void setOverridableConditions(OverridableConditionsList conditions)
    {
        theOverridableConditions = conditions;
    }

    /**
     * Retrieve the list of overridable conditions for an exception
     * @return The list of overridable conditions
     */
    public OverridableConditionsList getOverridableConditions()
    {
        return theOverridableConditions;
    }

    /**
     * Retrieve the previous exception for an exception
     * @return The previous exception
     */
    public AEFException getPreviousException()
    {
        return previousException;
    }

    /**
     * Set the previous exception for an exception
     * @param prevException The previous exception
     */
    public void setPreviousException(AEFException prevException)
    {
        // Sets only this side of the link; the other exception's next reference is not updated
        // here.
        previousException = prevException;
    }

    /**
     * Retrieve the next exception for an exception
     * @return The next exception
     */
    public AEFException getNextException()
    {
        return nextException;
    }

    /**
     * Set the next exception for an exception
     * @param newNextException The next exception
     */
    public void setNextException(AEFException newNextException)
    {
        // Sets only this side of the link; the other exception's previous reference is not updated
        // here.
        nextException = newNextException;
    }

    /**
     * Retrieve the original throwable for an exception
     * @return The original throwable
     */
    public Throwable getOriginalThrowable()
    {
        return originalThrowable;
    }

    /**
     * Set the original throwable for an exception
     * @param newOriginalThrowable The original Throwable
     */
    public void setOriginalThrowable(Throwable newOriginalThrowable)
    {
        originalThrowable = newOriginalThrowable;
    }

    /**
     * Set the error code for an exception
     * @param newErrorCode The error code
     */
    public void setErrorCode(int newErrorCode)
    {
        errorCode = newErrorCode;
    }

    /**
     * Set the extended error code for an exception
     * @param newErrorCode The extended error code
     */
    public void setExtendedErrorCode(int newErrorCode)
    {
        errorCodeExtended = newErrorCode;
    }

    /**
     * Add an exceptions to the chain of exceptions
     * @param exceptionsToAppend The exceptions to append to the chain
     */
    public void appendExceptions(AEFException exceptionsToAppend)
    {
        
        // Walks the previous links from this exception to the oldest one. The chain must be
        // acyclic or this loop never ends.
        AEFException tempExceptionNew = this;
        AEFException tempExceptionOld = this;

        // Find the end of the chain
        while (tempExceptionNew != null)
        {
            tempExceptionOld = tempExceptionNew;   
            tempExceptionNew = tempExceptionNew.getPreviousException();
            if (tempExceptionNew == null)
            {
                break;
            } // End if.
        } // End while.

        // Anything already before the oldest link is null by construction, so nothing is
        // overwritten. A null argument leaves the chain unchanged in effect.
        tempExceptionOld.setPreviousException(exceptionsToAppend);
        if (null!= exceptionsToAppend)
		{
  			// Keeps the two-way link consistent: the appended exception's next points back to the
  			// former oldest exception.
  			exceptionsToAppend.setNextException(tempExceptionOld);
		} // End if.

    } // End AppendExceptions().

    /**
     * Print the stack trace for the exception chain that has been put together
     * in the standard exception handling manner. None of the exceptions should
     * be removed from the chain of exceptions created to contain all of the 
     * exceptions for the transaction.
     */
    public void printExceptions()
    {
        // Walks toward older exceptions only, starting at this one. Later exceptions (next links)
        // are not printed. Nothing is done unless debug logging is enabled.
        AEFException tempExceptionNew = this;
        StackTraceElement[] theStack = null;
        if (log.isDebugEnabled())
        {
            // For each exception in the chain, print the stack trace
            while (tempExceptionNew != null)
            {
                log.debug("START: " + tempExceptionNew.getMessage() + "\n");
                theStack = tempExceptionNew.getStackTrace();
    
                for (int i = 0; i < theStack.length; i++)
                {
                    log.debug(theStack[i].toString() + "\n");
                }
                log.debug("END: " + tempExceptionNew.getMessage() + "\n\n\n");
                tempExceptionNew = tempExceptionNew.getPreviousException();
            } // End while loop.
        } // End if.
    } // End printExceptions().

    /**
     * Get an exception's stack trace contents in text form
     * @param theExc The exception to parse
     * @param indentLevel The level of indentation for output 
     * @return The stack trace as text.
     */
    public String getStackText( Throwable theExc, int indentLevel )
    {
        // Each indent level adds five spaces and frame lines get five more. For example,
        // indentLevel 2 gives 10 spaces before " Start:" and 15 before each frame. The buffer
        // capacity of indentLevel*6 is only an initial size.
        String spaces = "     ";
        StringBuffer tempBuffer = new StringBuffer(1024);
        StringBuffer indentation = new StringBuffer(indentLevel * 6);
        for (int i = 0; i < indentLevel; i++)
        {
            indentation.append(spaces); // Add the specified # spaces to indent with.
        } // End for.
        StackTraceElement[] theStack = theExc.getStackTrace();
        tempBuffer.append( indentation.toString() );
        tempBuffer.append(" Start:");
        tempBuffer.append("\n");
        for (int i = 0; i < theStack.length; i++)
        {
            tempBuffer.append( indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append(theStack[i].toString());
            tempBuffer.append("\n");
        } // End for loop.
        tempBuffer.append( indentation.toString() );
        tempBuffer.append(" End:");
        tempBuffer.append("\n");
        return( tempBuffer.toString() );
    } // End getStackText().

     /**
     * Get an AEF exception's details and stack traces in text form
     * @param theMessage The exception to parse
     * @param indentLevel The level of indentation for output 
     * @return The AEF exceptions as text
     */
    public String getAEFExceptionText( AEFException theMessage, int indentLevel )
    {
        // Builds the block for a single exception: header fields, then its own stack, then each
        // cause in turn. Chain neighbours are handled by toString.
        Throwable theCause = null;
        String spaces = "     ";
        StringBuffer tempBuffer = new StringBuffer(1024);
        StringBuffer indentation = new StringBuffer(indentLevel * 6);
        for (int i = 0; i < indentLevel; i++)
        {
            indentation.append(spaces); // Add the specified # spaces to indent with.
        } // End for.
        tempBuffer.append( indentation.toString() );
        tempBuffer.append(" Start:");
        tempBuffer.append("\n");

        tempBuffer.append( "\n" );
        tempBuffer.append (indentation.toString() );
        tempBuffer.append( spaces );
        tempBuffer.append( "Message: " );
        tempBuffer.append( theMessage.getMessage() );
        tempBuffer.append( "\n" );
        tempBuffer.append (indentation.toString() );
        tempBuffer.append( spaces );
        tempBuffer.append( "Error Code: " );
        // Codes are shown by the name of the matching AEFConst constant where one exists,
        // otherwise as the number.
        String theErrorCodeName =  getErrorCodeName( theMessage.getErrorCode() );
        tempBuffer.append( theErrorCodeName );
        tempBuffer.append( "\n" );
        tempBuffer.append (indentation.toString() );
        tempBuffer.append( spaces );
        tempBuffer.append( "Extended Error Code: " );
        String theExtendedErrorCodeName =  getErrorCodeName( theMessage.getErrorCodeExtended() );
        tempBuffer.append( theExtendedErrorCodeName );
        tempBuffer.append( "\n" );
        // When an error object is attached, its fields are printed and take the place of the
        // exception's own errorKey.
        if( theMessage.getErrorObject() != null )
        {
            tempBuffer.append (indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append( "Error Key: " );
            tempBuffer.append( theMessage.getErrorObject().getErrorKey() );
            tempBuffer.append( "\n" );
            tempBuffer.append (indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append( "Display Line 1: " );
            tempBuffer.append( theMessage.getErrorObject().getDisplayLine1() );
            tempBuffer.append( "\n" );
            tempBuffer.append (indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append( "Display Line 2: " );
            tempBuffer.append( theMessage.getErrorObject().getDisplayLine2() );
            tempBuffer.append( "\n" );
            tempBuffer.append (indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append( "Explanation: " );
            tempBuffer.append( theMessage.getErrorObject().getAdditionalErrorText() );
            tempBuffer.append( "\n" );
            tempBuffer.append (indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append( "Handling Class: " );
            tempBuffer.append( theMessage.getErrorObject().getHandlingClassKey() );
            tempBuffer.append( "\n" );
            tempBuffer.append (indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append( "State: " );
            tempBuffer.append( theMessage.getErrorObject().getState() );
            tempBuffer.append( "\n" );
            tempBuffer.append (indentation.toString() );
            tempBuffer.append( spaces );
            tempBuffer.append( "Substate: " );
            tempBuffer.append( theMessage.getErrorObject().getSubstate() );
            tempBuffer.append( "\n" );
        }
        else
        {
            if( theMessage.getErrorKey() != null )
            {
                tempBuffer.append (indentation.toString() );
                tempBuffer.append( spaces );
                tempBuffer.append( "Error Key: " );
                tempBuffer.append( theMessage.getErrorKey() );
                tempBuffer.append( "\n" );
            }
        }

        // Skip the stack traces on JVMs before 1.4, 
        // since the methods used here aren't supported in 1.3 and below.
        if (SIUtil.isJVM14OrBetter())
        {
            // The stack is indented two levels deeper than the header; each cause below is
            // indented three levels deeper.
            tempBuffer.append( getStackText( theMessage, indentLevel + 2 ) );
            // First the stack of this exception, then the stacks of its chain of causes.
            theCause = theMessage.getOriginalThrowable();
            // originalThrowable takes priority. The standard cause is used only when it is null.
            if( theCause == null )
            {
                // No original throwable was set, so fall back to the standard cause.
                theCause = theMessage.getCause();
            }
            // Follows getCause() links from the first cause. A cause chain that loops back on
            // itself would not end.
            while (theCause != null)
            {
                // Add a line to break up the separate stacks being printed, for better readability.
                tempBuffer.append ("\n");
                tempBuffer.append (indentation.toString() );
                tempBuffer.append (spaces);
                tempBuffer.append ("Caused by: \n\n");
                tempBuffer.append (indentation.toString() );
                tempBuffer.append (spaces);
                tempBuffer.append (spaces);
                // Print the message from the original exception.
                tempBuffer.append ("Message: ");
                tempBuffer.append (theCause.getMessage());
                tempBuffer.append ("\n");
                // Call subroutine to loop thru the frames of the cause.
                tempBuffer.append( getStackText( theCause, indentLevel + 3 ) );
                // Loop to get next cause, if any exist.
                theCause = theCause.getCause();
            } // End while.
        } // End if.

        // The closing marker uses the same indentation as the opening " Start:" so nested blocks
        // line up.
        tempBuffer.append( indentation.toString() );
        tempBuffer.append(" End:");
        tempBuffer.append("\n");
        return( tempBuffer.toString() );
    } // End getAEFExceptionText().

    /**
     * Get an exception in text form
     * @return The exception as text
     */
    public String toString()
    {
        // Output order: this exception at indent 0, then older exceptions going back through
        // previous links, then newer exceptions going forward through next links, both at indent
        // 1. Each chain must be acyclic.
        StringBuffer allExceptionsSummary = new StringBuffer(1024);
        AEFException tempExceptionNew = this;
        boolean printEndMessage = false;

        // First one is this one, just process it.
        allExceptionsSummary.append(getAEFExceptionText(this, 0));
        // Handle previous exceptions in the chain, if there are any.
        tempExceptionNew = getPreviousException();
        // The Start/End banners are only written when the section has at least one entry.
        if (tempExceptionNew != null)
        {
            allExceptionsSummary.append("\n Start: Exceptions Before this one.\n");
            printEndMessage=true;
        }
        while (tempExceptionNew != null)
        {
            allExceptionsSummary.append(getAEFExceptionText(tempExceptionNew, 1));
            tempExceptionNew = tempExceptionNew.getPreviousException();
        } // End while.
        // Show this at the end, if any previous exceptions were found (so there should be a matching end message.)
        if (printEndMessage)
        {
            allExceptionsSummary.append("\n End: Exceptions Before this one.\n");
            printEndMessage = false;
        }
        // Handle later exceptions
        tempExceptionNew = getNextException();
        // printEndMessage was reset above, so it now tracks only the "after" section.
        if (tempExceptionNew != null)
        {
            allExceptionsSummary.append("\n Start: Exceptions After this one.\n");
            printEndMessage=true;
        }
        while (tempExceptionNew != null)
        {
            allExceptionsSummary.append(getAEFExceptionText(tempExceptionNew, 1));
            tempExceptionNew = tempExceptionNew.getNextException();
        } // End while.
        if (printEndMessage)
        {
            allExceptionsSummary.append("\n End: Exceptions After this one.\n");
            printEndMessage = false;
        }
        return( allExceptionsSummary.toString() );
    } // End toString();

    /**
     * Return the first exception in the chain of previous exceptions.
     * @return The first exception
     */
    public AEFException getOriginalException()
    {
        // Follows previous links to the oldest exception. Returns this when there is no previous
        // exception.
        AEFException lastException = this;
        AEFException tempException = this;

        while (tempException != null)
        {
            lastException = tempException;
            tempException = lastException.getPreviousException();
        }
        return(lastException);
    } // End getOriginalException().

    /**
     * Set the error object for an exception
     * @param newErrorObject An AEFError of an exception
     */
    public void setErrorObject(AEFError newErrorObject)
    {
        errorObject = newErrorObject;
    }

    /**
     * Retrieve An AEFError associated with an exception
     * @return An AEFError of an exception
     */
    public AEFError getErrorObject()
    {
        return errorObject;
    }

    /**
     * Set the severity for an exception
     * @param severity The severity associated with the exception
     */
    public void setSeverity(int severity)
    {
        // Anything other than error (0) or warning (1) is treated as an error
        if (severity != 0 && severity != 1)
        {
            // For example, severity 5 or -1 is stored as 0 (ERROR).
            severity = 0;
        }
        theSeverity = severity;
    }

    /**
     * Retrieve the severity associated with an exception
     * @return The severity
     */
    public int getSeverity()
    {
        return(theSeverity);
    }

    /**
     * Set new ownership data associated with an exception
     * @param newOwnershipData The ownership data
     */
    public void setNewOwnershipData(String newOwnershipData) {
        this.newOwnershipData = newOwnershipData;
    } // End setNewOwnershipData().

    /**
     * Retrieve the new ownership data associated with an exception
     * @return The ownership data
     */
    public String getNewOwnershipData() {
        return newOwnershipData;
    } // End getNewOwnershipData().

    /**
     * Retrieve the error code name for a given exception code
     * @param errorCode The exception code to look for
     * @return The name of the AEFConst int field with that value, or the code itself
     */
    public static String getErrorCodeName(int errorCode)
    {
        // Default when no constant matches. For example, an unmatched code 7 returns "7".
        String ret = Integer.toString(errorCode);
        // The class is loaded lazily on first use and cached in a static field.
        if (aefConstClass == null) {
            aefConstClass = loadClass("com.ibm.retail.si.util.AEFConst");
        }
        // Only public fields are considered. If several int constants share the value, the first
        // one in reflection order is used, and that order is not specified.
        Field[] fields = aefConstClass.getFields();

        for (int i = 0; i < fields.length; i++)
        {
            try {
                // getInt(null) throws for non-static fields. The catch below skips those fields,
                // so only static int constants can match.
                if (fields[i].getType().equals(int.class) && fields[i].getInt(null) == errorCode)
                {
                    ret = fields[i].getName();
                    break;
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        return ret;
    } // End getErrorCodeName().


/**
 * Cache for the AEFConst class. It stays null until getErrorCodeName first runs.
 */
private static Class aefConstClass;

/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers do
 * not declare it.
 */
static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
