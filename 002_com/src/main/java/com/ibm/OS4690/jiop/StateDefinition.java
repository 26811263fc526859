/*
 * Plain data record for one input state, read by State: Flags and displayAsKeyed.EditFlags are
 * tested against the bit constants below, while the prompt and undefined-code action fields serve
 * as 1-based indexes into shared arrays.
 */
package com.ibm.OS4690.jiop;

final class StateDefinition
{
    /**
     * A 1-based index into the shared prompt array; 0 means no prompt, so State.getPrompt returns
     * null.
     */
    int PromptMessageIdentifier;

    short Flags;

    public boolean isFullScreenState() {
        // All masked bits must be set; State.isFullScreenState also requires a loaded full screen
        // table.
        return (Flags & FullScreenDataEntryState) == FullScreenDataEntryState;
    }

    //these constants are used to decode the bit-encoded Flags field in the preceding structure:
    static final int StateBeginsAnInputSequence = 0x0001;
    static final int KeyboardInputAllowed = 0x0002;
    static final int WandInputAllowed = 0x0004;
    static final int ScannerInputAllowed = 0x0008;
    static final int MagWandInputAllowed = 0x0010;
    static final int NotifyApplUndefinedFcode = 0x0020;
    static final int SaveDataForAssignmentLater = 0x0040;
    static final int FullScreenDataEntryState = 0x0080;

    //values used to decode the EditFlags field that follows
    static final int DisplayNone = 0x0000;
    static final int DisplayEdit = 0x0010;
    static final int DisplayNoEdit = 0x0020;
    static final int DisplayFC = 0x0040;
    static final int DisplayFSDak = 0x0040;

    final class DisplayAsKeyed
    {
        byte StartingPosition;
        byte EndingPosition;
        /**
         * DisplayNone is compared for equality, the others as masks; for example 0x0050 means
         * displayed, with editing and per function code.
         */
        short EditFlags;
    }
    DisplayAsKeyed displayAsKeyed = new DisplayAsKeyed();

    byte Pad_a, Pad_b;     //these locations are reserved

    byte NumFunctionCodes;
    byte lowestTabOrder;
    int FunctionCodeOffset;

    final class AutoEOF
    {
        /**
         * A count of 0 turns automatic EOF off.
         */
        byte Count;
        short FunctionCode;
    }
    AutoEOF autoEOF = new AutoEOF();

    byte NumActions;
    int ActionOffset;

    /**
     * A 1-based index into the actions, so State.actionForUndefinedFunction subtracts one.
     */
    byte UndefinedFunctionCodeAction;

    short Pad;

    FunctionCodeDefinition functionCodes[];
    ActionDefinition actionDefinitions[];

    int id;
}
