package com.ibm.retail.AEF.util;

import java.io.Serializable;

/**
 * This holds the outcome of one error-handling step and is passed back from the error-handling
 * method. It implements Serializable so it can cross a remote call, which means every stored
 * userVariable must also be serializable for that to work.
 */
public class AEFErrorReply implements Serializable {
    
    static String copyright() {
        return "\n\n(C) Copyright Example Company 2003. All Rights Reserved.\n\n";
    }

    public boolean getErrorHandled() {
        return errorHandled;
    }

    public void setErrorHandled(boolean newErrorHandled) {
        errorHandled = newErrorHandled;
    }

    public boolean getDataReturned() {
        return dataReturned;
    }

    public void setDataReturned(boolean newDataReturned) {
        dataReturned = newDataReturned;
    }

    public int getUserSelection() {
        return userSelection;
    }

    public void setUserSelection(int newUserSelection) {
        userSelection = newUserSelection;
    }

    public String[] getUserData() {
        return userData;
    }

    /**
     * The array is stored as given and returned as the same object, so changes made on either side
     * show up on the other.
     */
    public void setUserData(String[] newUserData) {
        userData = newUserData;
    }

    /**
     * Until it is set, this returns null.
     */
    public Object getUserVariable() {
        return userVariable;
    }

    public void setUserVariable(Object newUserVariable) {
        userVariable = newUserVariable;
    }

    // The error handling method actually handled the error (true or false).
    private boolean errorHandled = false;
    // The error handling method was granted an override (true or false).
    private boolean overrideGranted = false;

    // indicates that the getErrorData method of the appropriate subclass
    //  of ErrorHandler was called (true/false).
    private boolean dataReturned = false;

    // indicates the zero-based index for the site choice represented by this object.
    private int userSelection = 0;

    // String[] array of user responses to widget panel prompts.
    private String[] userData;

    // Object created by subclasses of ErrorHandler as a means for
    // transferring information between methods which are normally isolated.
    private Object userVariable = null;

}
