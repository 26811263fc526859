/*
 * Holds one function code definition from the IOP style data as plain package fields. These are a
 * Flags bit word, a low–high key value range, and small records for relative position, violation
 * actions, data length and value limits, modulo check and Release 3 screen attributes. The records
 * are inner classes created once per definition and read directly by FunctionCode. State
 * membership is not part of that data: it is set afterwards through the two setters. The
 * is-methods derive data and display rules from the action ids and flags.
 */
package com.ibm.OS4690.jiop;

/**
 * Wraps IOP function code definition
 */
final class FunctionCodeDefinition
{
	short Flags;
	static final int MotorKey= 0x0001;	     // Bit 0
	static final int KeyedLabelMayPrecedeFcode = 0x0002;     // Bit 1
	static final int DataPrecedesFunctionCode = 0x0004;     // Bit 2
	static final int ErrorNotification = 0x0008;	     // Bit 3
    static final int EditDisplayAsKeyed = 0x0010;    // Bit 4
    static final int NoEditDisplayAsKeyed = 0x0020;    // Bit 5
	static final int ClearKey = 0x0040;		     // Bit 6
	static final int AssignSavedData = 0x0080;     // Bit 7
	/**
	 * Size of every MutuallyExclusive array; NumOf says how many of these slots are in use.
	 */
	static final int maxPositions = 10;
    final class FunctionCodeValue
    {
    	short low;
    	short high;
    }
    FunctionCodeValue functionCodeValue = new FunctionCodeValue();

    // position relative to other function codes identified in the mutually
    // exclusive field
    final class RelativePosition 
    {
        byte Position;     
        byte NumOf;
        byte[] MutuallyExclusive = new byte[maxPositions];
        byte ErrorActionID;
    }
    RelativePosition relativePosition = new RelativePosition();

    byte SuccessfulCompletionActionID;
    final class ActionIDForViolationsOf
    {
        byte MgrKeyRequired;
        byte DataRequired;
        byte DataNotAllowed;
    }
    ActionIDForViolationsOf actionIDForViolationsOf = new ActionIDForViolationsOf();

    final class DataLength 
    {
        byte Maximum;
        byte Minimum;
        byte ErrorActionID;
    }
    DataLength dataLength = new DataLength();

    final class DataValue
    {
        int Maximum;
        int Minimum;
        byte ErrorActionID;
    }
    DataValue dataValue = new DataValue();

    final class ModuloCheck
    {
        byte TableNumber;
        byte ErrorActionID;
    }
    ModuloCheck moduloCheck = new ModuloCheck();
    
    /* Release Three field attribute definitions                             */
    final class Release3Attributes
    {
        byte Flags;
        byte Column;
        byte Row;
        short Attributes;
        byte Order;
        byte Previous;
        byte Next;
        short Attributes2;
        short Attributes3;
        byte Pad;
    }
    Release3Attributes r3Attributes = new Release3Attributes();

    /* Bit masks for the Release Three attribute flags */
    static final int normalDAKOrder = 0x0001;
    static final int alphanumericData = 0x0002;
    static final int automaticTab = 0x0004;
    static final int upperCaseDAK = 0x0008;
    
    public void setBelongsToFullScreenState(boolean isBelonging)
    {
    	belongsToFullScreenState = isBelonging;
    }
    public void setBelongsToStateID(int stateID)
    {
    	belongsToState = stateID;
    }
    public int getStateID()
    {
    	return belongsToState;
    }
    public boolean belongsToFullScreenState()
    {
    	return belongsToFullScreenState;
    }
    
    public boolean isDataRequired()
    {
    	// A nonzero action id for the data-required violation means data must be entered.
    	if (actionIDForViolationsOf.DataRequired == 0)
    	{
    		return false;
    	}
    	else return true;
    }
    public boolean isDataAllowed()
    {
    	// Data is allowed unless a data-not-allowed action id is configured, so a zero id allows
    	// data.
    	if (actionIDForViolationsOf.DataNotAllowed == 0 )
    	{
    		return true;
    	}
    	return false;
    }
    
    /**
     * 
     * @return true if this function is full screen data entry
     */
    public boolean isFullScreenDataEntry()
    {
    	boolean returnValue = false;
    	// All three conditions must hold; a code in the full-screen state with neither display bit
    	// set, for example, returns false.
    	if ((isDataRequired() || isDataAllowed()) && belongsToFullScreenState() && isDataDisplayed()) 
    			returnValue = true;
    	
    	return returnValue;
    }

    /**
     * 
     * @return true if data will be displayed on the screen (it must have been defined as either
     * edited or unedited display as keyed)
     */
    public boolean isDataDisplayed()
    {
    	// Either display-as-keyed bit is enough: Flags 0x0010 or 0x0020 gives true, while Flags
    	// 0x0001 alone gives false.
    	if (    (((Flags & EditDisplayAsKeyed) == 0) && 
				((Flags & NoEditDisplayAsKeyed) == 0))) return false;
    	else return true;
    }

    /**
     * Starts false and changes only through setBelongsToFullScreenState.
     */
    protected boolean belongsToFullScreenState = false;
    protected int belongsToState;
}
