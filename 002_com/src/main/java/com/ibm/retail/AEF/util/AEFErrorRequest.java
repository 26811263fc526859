package com.ibm.retail.AEF.util;

import java.io.Serializable;

/**
 * This describes the prompt and input fields that an error-handling step asks the user to fill in.
 * It is Serializable, so a userVariable that is not serializable breaks serialization of the
 * request.
 */
public class AEFErrorRequest implements Serializable {
    
    static String copyright() {
        return "\n\n(C) Copyright Example Company 2003. All Rights Reserved.\n\n";
    }

    /**
     * These codes are int values, but dataFieldTypes holds Strings, so any mapping between the two
     * happens in the code that reads them.
     */
    public static final int ALPHA = 1;
    public static final int NUMERIC = 2;
    public static final int ALPHANUMERIC = 3;
    
    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String newPrompt) {
        prompt = newPrompt;
    }

    public String[] getPossibleUserSelections() {
        return possibleUserSelections;
    }

    /**
     * The arrays are stored and returned by reference, not copied. The field arrays are read
     * position by position, so dataFieldTypes, dataFieldLengths and dataFieldLabels are expected
     * to have the same length.
     */
    public void setPossibleUserSelections(String[] newPossibleUserSelections) {
        possibleUserSelections = newPossibleUserSelections;
    }

    public String[] getDataFieldTypes() {
        return dataFieldTypes;
    }

    public void setDataFieldTypes(String[] newDataFieldTypes) {
        dataFieldTypes = newDataFieldTypes;
    }

    public String[] getDataFieldLengths() {
        return dataFieldLengths;
    }

    public void setDataFieldLengths(String[] newDataFieldLengths) {
        dataFieldLengths = newDataFieldLengths;
    }

    public String[] getDataFieldLabels() {
        return dataFieldLabels;
    }

    public void setDataFieldLabels(String[] newDataFieldLabels) {
        dataFieldLabels = newDataFieldLabels;
    }

    public int getDefaultSelection() {
        return defaultSelection;
    }

    /**
     * This is a zero-based position in possibleUserSelections. The setter does not check the
     * range.
     */
    public void setDefaultSelection(int newDefaultSelection) {
        defaultSelection = newDefaultSelection;
    }

    public boolean getDataExpected() {
        return dataExpected;
    }

    /**
     * When this is false, the field arrays may stay null, because that is their default.
     */
    public void setDataExpected(boolean newDataExpected) {
        dataExpected = newDataExpected;
    }

    public boolean getDataOptional() {
        return dataOptional;
    }

    /**
     * This only has an effect when dataExpected is also set, since it adds a Cancel choice to the
     * input panel.
     */
    public void setDataOptional(boolean newDataOptional) {
        dataOptional = newDataOptional;
    }

    public Object getUserVariable() {
        return userVariable;
    }

    public void setUserVariable(Object newUserVariable) {
        userVariable = newUserVariable;
    }
    
    // indicates if we desire an input panel for the user to enter data (true or false).
    private boolean dataExpected = false;
    // indicates if we desire an input panel for the user to enter an override (true or false).
    private boolean overrideNeeded = false;
    // indicates if we desire an 'Cancel' button at dataInputPanel
    private boolean dataOptional = false;
    
    // shows the user a message indicating the problem this method is trying to solve.
    //  CAUTION: This prompt may be displayed in a tooltip, so don't make it too long.
    private String prompt = null;
    
    // an array of bypassed messages for the user to option from (if they can
    //  be chosen from).
    private String[] possibleUserSelections = null;

    // if data is desired, then this indicate the allowable characters
    private String[] dataFieldTypes = null;
    // When data is desired, then this indicates how many  characters
    //  for each dataFieldEntry are allowed
    private String[] dataFieldLengths = null;
    // This tells the user what data to enter for each  dataFieldEntry
    private String[] dataFieldLabels = null;

    // indicates which option is selected by default (starting from zero).
    private int defaultSelection = 0;

    // Object created by subclasses of ErrorHandler as a means for
    // transferring information between methods which are normally isolated.
    private Object userVariable = null;

}
