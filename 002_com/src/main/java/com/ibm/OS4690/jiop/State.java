package com.ibm.OS4690.jiop;

/**
    Each State instance represents an individual state in the IOP[I]
    transaction engine.  It contains additional information that is related to
    how particular input devices should react when the state changes.
 */
public final class
State {
    /** Back-end class **/
    private JIOPBackEnd jiop;

    /**
     * The raw state data
     */
    private StateDefinition stateDefinition;
    
    /**
     * The state prompt messages which is a String array shared among all
     * states
     */
    private String[] promptMessages;

    /**
     * A description object for each prompt message.
     * the length of this array and the length of promptMessages[]
     * will be the same
     */
    private DisplayParms[] displayParms;

    /**
     * The prompt row position from 0:inf where 0 is the
     * top row of the screen. Defaults to 0.
     */
    private int promptRow;

    /**
     * The prompt column position from 0:inf where 0 is the
     * left most column of the screen. Defaults to 0.
     */
    private int promptColumn;

    /**
     * Full screen function codes of this state, loaded lazily
     */
    protected FunctionCodeList fsCodes;

    /** The active full screen function code. */
    protected FunctionCode currentFullScreenFCode;

    /**
        Constructor.  State instances are to be created by JIOP only.
     */
    State(JIOPBackEnd jiop, StateDefinition stateDefinition,
          String[] prompts)
    {
        this.jiop = jiop;
        this.stateDefinition = stateDefinition;
        this.promptMessages = prompts;
    }

    /**
     * Constructor.  State instances are to be created by JIOP only.
     *
     * @param jiop The back-end instance that is associated to this state.
     * @param stateDefinition State raw data
     * @param prompts Prompts shared among all states
     * @param displayParms Display parameters (used for state view positioning)
     */
    State(JIOPBackEnd jiop, StateDefinition stateDefinition,
          String[] prompts, DisplayParms[] displayParms)
    {
        this.jiop = jiop;
        this.stateDefinition = stateDefinition;
        this.promptMessages = prompts;
        this.displayParms = displayParms;
    }

    /**
        Returns the ID of this state.
        @return The ID of this state.
     */
    public int getID() {
        return stateDefinition.id;
    }

    /**
     * Returns the "starting" value for the index of the active <code>FunctionCode, InputField</code>
     * @return Lowest tab order value
     */
    public byte getLowestTabOrder() {
        return stateDefinition.lowestTabOrder;
    }

    /**
        Gets the prompt text associated to this state, if a prompt is defined.
        @return The prompt text for this state, or null if no prompt is defined.
     */
    public String getPrompt() {
        // PromptMessageIdentifier is 1-based, and 0 means no prompt. For example, an id of 3
        // selects promptMessages[2].
        if (stateDefinition.PromptMessageIdentifier == 0) return null;
        return promptMessages[stateDefinition.PromptMessageIdentifier-1];
    }

    /**
     * The prompt row position from 0:inf where 0 is the
     * top row of the screen. 
     * @return promptRow 0 means no row, otherwise, row &gt;0
     */
    public int getPromptRow() {
        if (getPrompt() != null) {
            // This requires the four-argument constructor. With the three-argument one,
            // displayParms is null and this line throws when a prompt exists.
            promptRow = (displayParms[stateDefinition.PromptMessageIdentifier-1]).getRow();
        } else {
            promptRow = 0;
        }
        return promptRow;
    }

    /**
     * The prompt column position from 0:inf where 0 is the
     * left most column of the screen. In this case, 0 is a valid
     * column.
     * @return 0:inf
     */
    public int getPromptColumn() {
        if (getPrompt() != null) {
            promptColumn = (displayParms[stateDefinition.PromptMessageIdentifier-1]).getColumn();
        } else {
            promptColumn = 0;
        }
        return promptColumn;
    }

    /**
     * If a prompt exists, get the 1-based index into the prompt messages
     * @return 1:inf if the messages exists, otherwise, 0
     */
    int getPromptId() {
        return stateDefinition.PromptMessageIdentifier;
    }

    StateDefinition getStateDefinition() {
        return this.stateDefinition;
    }

    /**
        Returns the total number of function codes that are valid in this state.
        @return The total number of function codes that are valid in this state.
     */
    public int getNumberOfFunctionCodes() {
        return stateDefinition.NumFunctionCodes;
    }

    /**
        Returns an array of <code>FunctionCode</code> objects which define all the
        valid function codes for this state.
        @return An array of <code>FunctionCode</code> objects which define all the
        valid function codes for this state.
     */
    public FunctionCode[] getValidFunctionCodes() {
        // The length comes from the functionCodes array, not NumFunctionCodes, so the two values
        // may differ. Each call creates new FunctionCode wrappers.
        FunctionCode[] fcodes = new FunctionCode[stateDefinition.functionCodes.length];
        for (int i = 0; i < fcodes.length; i++)
            fcodes[i] = new FunctionCode(jiop, stateDefinition.functionCodes[i]);
        return fcodes;
    }

    /**
     * Returns an list of <code>FunctionCode</code> objects which define all the
     * valid full screen function codes for this state. In the object returned here
     * there will always be an assigned input field.
     * <p>
     * For an input field's "stateId", this state id
     * will be used. For its "associated FC", the code
     * for THAT object will be used. The object is then stored
     * in a local list for later retrieval.
     * <p>
     * A lazy loading operation will be performed if no locally
     * stored list exists that contains these fields and state
     * descriptors.
     * <p>
     * NOTE: To reset INPUT values, call clearFullScreenInputFields() as only
     *       the input fields and values will be reset.
     *
     * @return A list of <code>FunctionCode</code> objects which define all the
     *          valid full screen function codes for this state.
     */
    public FunctionCodeList getValidFullScreenFunctionCodes() {
        // The list is built once and then reused. Later calls return the same instances, entered
        // values included, until clearFullScreenInputFields resets them.
        if (fsCodes == null) {
            fsCodes = new FunctionCodeList();
            fsCodes.setStateId(getID());
            fsCodes.setLowestTabOrder(stateDefinition.lowestTabOrder);

            for (int i = 0; i < stateDefinition.functionCodes.length; i++) {
                if (stateDefinition.functionCodes[i].isFullScreenDataEntry()) {
                    FunctionCode fullScreenFC = new FunctionCode(jiop, stateDefinition.functionCodes[i]);
                    InputField newField;
                    newField = new InputField(jiop, fullScreenFC.getDataLengthMaximum());
                    newField.setFunctionCode((short)fullScreenFC.getId());
                    newField.setFullScreenField(true);
                    newField.setStateId(getID());
                    fullScreenFC.setInputField(newField);
                    // Entries are keyed by the tab order attribute, so two codes with the same
                    // Order value overwrite each other and the last one wins.
                    fsCodes.put(new Integer(stateDefinition.functionCodes[i].r3Attributes.Order), fullScreenFC);
                }
            }
        }

        return fsCodes;
    }

    /**
     * Clears ALL input fields of their previously entered values (for FullScreen state views).
     * Only applies if the current state is a full screen state and data is to be displayed
     * per FC.
     *
     * @param signalReset Passed on to <code>FunctionCodeList.clearInputFields()</code>.
     */
    public void clearFullScreenInputFields(boolean signalReset) {
        // Clearing happens only in full-screen states that display data per function code.
        // Otherwise it is a no-op, and the lazy list is not built.
        if (jiop.getTableProcessor().isFullScreenTableLoaded() && isFullScreenState() && isDataDisplayedPerFCode()) {
            FunctionCodeList existingList = getValidFullScreenFunctionCodes();
            existingList.clearInputFields(signalReset);
        }
    }

    /**
        Returns an array of all the valid <code>Action</code>'s for this state.
        @return An array of all the valid <code>Action</code>'s for this state.
     */
    Action[] getActions() {
        // The array length comes from NumActions, and the first NumActions entries of
        // actionDefinitions are read. Each call rebuilds the array and writes it to the debug log.
        Action[] avalues = new Action[stateDefinition.NumActions];
        jiop.debug.println("State action dump:");
        for (int i = 0; i < avalues.length; i++) {
            avalues[i] = new Action(stateDefinition.actionDefinitions[i]);
            jiop.debug.println("i: " + i + ", Action: " + avalues[i].toString());
        }
        return avalues;
    }

    /**
        Returns the Action which is to be executed if the received function code
        does not match any of the APN function codes in this state.
        @return The Action which is to be executed if the received function code
        does not match any of the APN function codes in this state.
     */
    Action actionForUndefinedFunction() {
        // UndefinedFunctionCodeAction is 1-based. A value of 0 gives index -1 and throws
        // ArrayIndexOutOfBoundsException.
        return getActions()[stateDefinition.UndefinedFunctionCodeAction-1];
    }

    /**
        Returns the 1-based index of the Action which is to be executed if the
        received function code does not match any of the APN function codes in
        this state.
        @return The 1-based index of the Action which is to be executed if the
        received function code does not match any of the APN function codes in
        this state.
     */
    byte getActionForUndefinedFunctionIndex() {
        return stateDefinition.UndefinedFunctionCodeAction;
    }

    /**
        Returns true if input processing begins with this state.
     */
    public boolean isSequenceStart() {
        if ((stateDefinition.Flags & StateDefinition.StateBeginsAnInputSequence) == 0)
            return false;
        return true;
    }

    /**
        Returns true if the user application should be notified when the function code
        received in this state is not valid for this state (i.e. it is not an APN).
     */
    boolean notifyAppForUndefinedFCode() {
        if ((stateDefinition.Flags & StateDefinition.NotifyApplUndefinedFcode) == 0)
            return false;
        return true;
    }

    /**
        Returns true if the scanner is enabled to accept input in this state.
     */
    public boolean isScannerAllowed() {
        if ((stateDefinition.Flags & StateDefinition.ScannerInputAllowed) == 0)
            return false;
        return true;
    }

    /**
        Returns true if the keyboard is enabled to accept input in this state.
     */
    public boolean isKeyboardAllowed() {
        if ((stateDefinition.Flags & StateDefinition.KeyboardInputAllowed) == 0)
            return false;
        return true;
    }

    /**
        Returns true if, in the case of a partial input sequence, all entered data should be
        saved for future manipulation in subsequent states.
     */
    boolean isSaveDataForAssignment() {
        if ((stateDefinition.Flags & StateDefinition.SaveDataForAssignmentLater) == 0)
            return false;
        return true;
    }

    /**
        Returns true if data will be displayed according to the Display As Keyed definition.
     */
    public boolean isDataDisplayed() {
        // Only an EditFlags value of exactly zero counts as not displayed. Any set bit, even one
        // not defined here, counts as displayed.
        if (stateDefinition.displayAsKeyed.EditFlags == StateDefinition.DisplayNone)
            return false;
        return true;
    }

    public boolean isDataDisplayedWithEditing() {
        if ((stateDefinition.displayAsKeyed.EditFlags & StateDefinition.DisplayEdit) == 0)
            return false;
        return true;
    }

    public boolean isDataDisplayedWithOutEditing() {
        if ((stateDefinition.displayAsKeyed.EditFlags & StateDefinition.DisplayNoEdit) == 0)
            return false;
        return true;
    }

    public boolean isDataDisplayedPerFCode() {
        if ((stateDefinition.displayAsKeyed.EditFlags & StateDefinition.DisplayFC) == 0)
            return false;
        return true;
    }

    /**
        Returns the zero-based horizontal position at which data is to be displayed.
     */
    public int dataDisplayStartPosition() {
        return stateDefinition.displayAsKeyed.StartingPosition;
    }

    /**
        Returns the zero-based horizontal ending position at which data is to be displayed.
     */
    public int dataDisplayEndPosition() {
        return stateDefinition.displayAsKeyed.EndingPosition;
    }

    /**
        Returns true if State.getAutoEOFCount() should be used to determine the EOF
        based on the quantity of received data.
     */
    public boolean isAutoEOF() {
        // A count of 0 turns auto-EOF off. The byte is signed, so stored values above 127 read
        // back as negative.
        if (stateDefinition.autoEOF.Count == 0) return false;
        return true;
    }

    /**
        Returns the quantity of entered data before an EOF is to be generated.
     */
    public int getAutoEOFCount() {
        return stateDefinition.autoEOF.Count;
    }

    /**
        Returns the EOF function code associated to EOF generation when the quantity of
        data is equal to the value returned by State.getAutoEOFCount()
     */
    public int getAutoEOFFunctionCode() {
        return stateDefinition.autoEOF.FunctionCode;
    }

    /**
     * Returns true if the state definition is flagged as a full screen data entry
     * state and a full screen table is loaded.
     * 
     * @return <code>true</code> for a full screen state.
     */
    public boolean isFullScreenState() {
        // The definition flag alone is not enough: a full-screen table must also be loaded.
        if (!stateDefinition.isFullScreenState()) return false;
        if (jiop.getTableProcessor().isFullScreenTableLoaded() == true) {
            return true;
        }
        return false;
    }

    /**
     * Returns the FunctionCode of the active full screen field.
     * 
     * @return The active FunctionCode
     */
    public FunctionCode getActiveFieldFunctionCode() {
        return currentFullScreenFCode;
    }

    /**
     * Sets the FunctionCode of the active full screen field.
     */
    public void setActiveFieldFunctionCode(FunctionCode currentFullScreenFCode) {
        this.currentFullScreenFCode = currentFullScreenFCode;
    }

}
