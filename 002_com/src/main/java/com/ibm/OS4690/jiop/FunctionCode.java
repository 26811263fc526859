/*
 * Wraps one IOP function code definition so front-end code can ask data-entry, key and full-screen
 * field questions. It answers them by reading the shared FunctionCodeDefinition's flag bits,
 * action ids and nested records. It also keeps a little state of its own: a chosen key id for
 * key-range codes, the input field that receives its text, a save-eligibility flag, and a priority
 * mode that temporarily swaps in a fresh input field. setInputField has to run before
 * clearInputFieldData, and priority mode must be turned on before turning it off can restore the
 * cached field. asString gathers the getters into a multi-line dump.
 */
package com.ibm.OS4690.jiop;

public final class FunctionCode 
{
	// Creates a function code instance wrapping IOP's function code definition.
	FunctionCode(JIOPBackEnd jiop, FunctionCodeDefinition fcodeDefinition)
	{
		this.jiop = jiop;
		this.fcodeDefinition = fcodeDefinition;
	}
	
	/**
	 * Returns the id chosen through setId for a key-range code, or else the range's low value. For
	 * a code with low 10 and high 19, getId gives 10 until setId(15) makes it 15; setId(0) falls
	 * back to 10 again.
	 */
	public int getId() 
	{
		int returnedId = 0;
		if (isKeyRange() && id != 0) returnedId = id;
		else returnedId = fcodeDefinition.functionCodeValue.low;
		
		return returnedId;
	}
	
	/**
	 * If the function code is a keyrange, then id can be set with any particular function key id
	 * @param id
	 */
	public void setId(int id)
	{
		// Ignored for single-value codes, so their id always stays the low value.
		if (isKeyRange()) this.id = id;
	}

	public boolean isDataRequired() 
	{
		return fcodeDefinition.isDataRequired();
	}

	public boolean isDataAllowed() 
	{
		return fcodeDefinition.isDataAllowed();
	}

	public boolean isDataOptional() 
	{
		// Optional means data may be given but is not demanded, so a code that requires data is
		// not optional, and neither is one that forbids data.
		if ( !isDataRequired() && isDataAllowed()) return true;
		else return false;
	}
	
	public boolean isFullScreenDataEntry()
	{
		// The definition combines three conditions here: data required or allowed, membership in
		// the full-screen state, and displayed data.
		return fcodeDefinition.isFullScreenDataEntry();
	}
	
	// The ID of the state this function code belongs to. 
	public int getStateID()
	{
		// State id and full-screen membership are stored on the definition through its setters
		// rather than derived from its flags.
		return fcodeDefinition.getStateID();
	}
	
	// If true this function code belongs to the full screen transaction input state.
	public boolean belongsToFullScreenState()
	{
		return fcodeDefinition.belongsToFullScreenState();
	}
	
	public boolean isMotorKey()
	{
		// Each flag test in this group masks the definition's short Flags word with a bit from
		// FunctionCodeDefinition and is true when that bit is set; Flags 0x0041, for example,
		// reports both motor key and clear key.
		if ((FunctionCodeDefinition.MotorKey & 
				fcodeDefinition.Flags) == 0) return false; else return true;
	}

	public boolean isClearKey() 
	{
		if ((FunctionCodeDefinition.ClearKey & 
				fcodeDefinition.Flags) == 0) return false; else return true;
	}

	boolean isAssignSavedData() 
	{
		if ((FunctionCodeDefinition.AssignSavedData & 
				fcodeDefinition.Flags) == 0) return false; else return true;
	}

	boolean isNotifyErrors() 
	{
		if ((FunctionCodeDefinition.ErrorNotification & 
				fcodeDefinition.Flags) == 0) return false; else return true;
	}

	public  boolean isKeyedLabelMayPrecede()
	{
		if ((FunctionCodeDefinition.KeyedLabelMayPrecedeFcode & 
				fcodeDefinition.Flags) == 0) return false; else return true;
	}
	public boolean isDataPrecedesFunctionCode()
	{
		if ((FunctionCodeDefinition.DataPrecedesFunctionCode & 
				fcodeDefinition.Flags) == 0) return false; else return true;
	}
	
	// returns true if this function code covers a range of key values,
	// i.e. its low and high values differ
	public boolean isKeyRange()
	{
		// Equal low and high mean a single key value: low 5 and high 5 give false, low 5 and high
		// 9 give true, and only in the true case does setId take effect.
		if (fcodeDefinition.functionCodeValue.low == fcodeDefinition.functionCodeValue.high)
		{
			return false;
		}
		else return true;
	}
	
	public int getLowRange()
	{
		return fcodeDefinition.functionCodeValue.low;
	}
	public int getHighRange()
	{
		return fcodeDefinition.functionCodeValue.high;
	}

	// position relative to other function codes identified in the mutually
	// exclusive field
	byte getRelativePosition()
	{
		return fcodeDefinition.relativePosition.Position;
	}

	// table number for fcode modulo check
	byte getModuloTableNumber()
	{
		return fcodeDefinition.moduloCheck.TableNumber;
	}

	byte successActionId()
	{
		// Action ids are raw bytes; the is and has tests in this class treat an id of zero as "not
		// configured".
		return fcodeDefinition.SuccessfulCompletionActionID;
	}

	public boolean isManagersKeyRequired()
	{
		// A nonzero action id for the manager's key violation is the only thing that marks the key
		// as required.
		if (getManagerKeyAction() == 0) return false; else return true;
	}

	byte getManagerKeyAction()
	{
		return fcodeDefinition.actionIDForViolationsOf.MgrKeyRequired;
	}

	byte getDataRequiredAction()
	{
		return fcodeDefinition.actionIDForViolationsOf.DataRequired;
	}

	byte getDataNotAllowedAction()
	{
		return fcodeDefinition.actionIDForViolationsOf.DataNotAllowed;
	}

	byte getDataLengthAction()
	{
		return fcodeDefinition.dataLength.ErrorActionID;
	}

	byte getDataValueAction()
	{
		return fcodeDefinition.dataValue.ErrorActionID;
	}

	byte getModuloAction()
	{
		return fcodeDefinition.moduloCheck.ErrorActionID;
	}

	byte getRelativePositionAction()
	{
		return fcodeDefinition.relativePosition.ErrorActionID;
	}

	/**
	 * Length limits come from the byte-sized dataLength record, while the value limits below come
	 * from the int-sized dataValue record.
	 */
	public int getDataLengthMaximum()
	{
		return fcodeDefinition.dataLength.Maximum;
	}

	public int getDataLengthMinimum()
	{
		return fcodeDefinition.dataLength.Minimum;
	}

	public int getDataValueMaximum()
	{
		return fcodeDefinition.dataValue.Maximum;
	}

	public int getDataValueMinimum()
	{
		return fcodeDefinition.dataValue.Minimum;
	}

	public boolean hasDataValueSet()
	{
		// As with the manager's key, a range check is recognised only by a nonzero error action
		// id, so limits whose action is 0 are reported as unset.
		if (getDataValueAction() == 0) return false; else return true;
	}

	public boolean hasDataLengthSet()
	{
		if (getDataLengthAction() == 0) return false; else return true;
	}

	public boolean isDataDisplayed()
	{
		return fcodeDefinition.isDataDisplayed();
	}


	byte[] getMutualExclusions()
	{
		// Returns a fresh copy of the first NumOf mutually exclusive entries, so callers cannot
		// alter the definition's array. A NumOf larger than the ten-slot source array makes
		// arraycopy throw an index exception.
		byte[] returnedArray = new byte[fcodeDefinition.relativePosition.NumOf];
		System.arraycopy(fcodeDefinition.relativePosition.MutuallyExclusive, 0,
			returnedArray, 0, fcodeDefinition.relativePosition.NumOf);
		return returnedArray;
	}
	// Release 3 Field attributes

	public boolean isLeftJustified()
	{
		// The four field-attribute tests read the Release 3 flag byte with its own masks, separate
		// from the definition's main Flags word; left justification is the normalDAKOrder bit.
		if ((fcodeDefinition.r3Attributes.Flags &
				FunctionCodeDefinition.normalDAKOrder) == 0) return false;
		else return true;
	}
	public boolean isAlphanumeric()
	{
		if ((fcodeDefinition.r3Attributes.Flags &
				FunctionCodeDefinition.alphanumericData) == 0) return false;
		else return true;
	}
	public boolean isAutoTab()
	{
		if ((fcodeDefinition.r3Attributes.Flags &
				FunctionCodeDefinition.automaticTab) == 0) return false;
		else return true;
	}
	public boolean isUpperCase()
	{
		if ((fcodeDefinition.r3Attributes.Flags &
				FunctionCodeDefinition.upperCaseDAK) == 0) return false;
		else return true;
	}

	public int getRow() 
	{
		return fcodeDefinition.r3Attributes.Row;
	}

	public int getColumn() 
	{
		return fcodeDefinition.r3Attributes.Column;
	}

	public short getCurrentFieldVideoAttributes()
	{
		return fcodeDefinition.r3Attributes.Attributes;
	}

	public short getEmptyFieldVideoAttributes()
	{
		// Empty fields read Attributes3 and non-empty fields read Attributes2, so the record
		// fields are not in getter order.
		return fcodeDefinition.r3Attributes.Attributes3;
	}

	public short getNonEmptyFieldVideoAttributes()
	{
		return fcodeDefinition.r3Attributes.Attributes2;
	}

	public int getTabOrder()
	{
		return fcodeDefinition.r3Attributes.Order;
	}

	public int getTabOrderOfPrevious()
	{
		// Previous and Next are the tab orders FunctionCodeList looks up to step to neighbouring
		// codes.
		return fcodeDefinition.r3Attributes.Previous;
	}

	public int getTabOrderOfNext()
	{
		return fcodeDefinition.r3Attributes.Next;
	}

	// Exposes IOP's function code definition
	// @see com.ibm.OS4690.jiop.FunctionCodeDefinition 
	public FunctionCodeDefinition getFunctionCodeDefinition()
	{
		return fcodeDefinition;
	}
	
	/**
	 * Sets the unique input field that this function code text data is associated with
	 * @param inputField
	 */
	public void setInputField(InputField inputField) 
	{
		// inputField starts null, so this must be called before clearInputFieldData;
		// setPriorityMode also replaces the value set here while priority mode is on.
		this.inputField = inputField;
	}
	
	/**
	 * Clears the underlying input field
	 * @param keepData passed through to the input field's clear
	 * @param cursorPosition clear mode passed through to the input field's clear
	 */
	public void clearInputFieldData(boolean keepData, int cursorPosition)
	{
		// Both arguments go unchanged to InputField.clear; FunctionCodeList.clearInputFields calls
		// this for every code with a fixed mode.
		inputField.clear(keepData, cursorPosition);
	}
	
	/**
	 * 
	 * @return the input field associated with this function code
	 */
	public InputField getInputField()
	{
		return this.inputField;
	}

	/**
	 * Sets whether the text data from this function code may be saved.
	 * @param canSave true if text data for this function code can be saved
	 */
	public void setEligibleForSave(boolean canSave) 
	{
		this.canSave = canSave;
	}
	
	/**
	 * 
	 * @return true if text data for this function code can be saved
	 */
	public boolean isEligibleForSave()
	{
		return canSave;
	}
	
	/**
	 * Sets saved text data entry priority mode on or off.
	 * @param on true if priority mode is to be set on.
	 * @return a new input field that the text data is to be input into, or null if nothing changed
	 */
	InputField setPriorityMode(boolean on) 
	{
		// Turning on stores the current field in cachedField and installs a new InputField built
		// with jiop and 16, returning it so the caller can route entry there; turning off restores
		// and returns the cached field. A repeated on or a repeated off changes nothing and
		// returns null, so calling on twice does not overwrite the cached original.
		if (on && !priorityMode)
		{
			cachedField = inputField;
			inputField = new InputField(jiop, 16);
			priorityMode = true;
			return inputField;
		}
		else if (!on && priorityMode)
		{
			inputField = cachedField;
			cachedField = null;
			priorityMode = false;
			return inputField;
		}
		
		return null;
		
	}

	
	/**
	 * Returns a String representation of this function code
	 */
	public String asString()
	{
		// Each line is appended through a throwaway StringBuffer. The range lines appear only for
		// key-range codes, and the Release 3 attribute lines only for full-screen data entry
		// codes.
		String stringBuffer = new String();
		stringBuffer = new StringBuffer(stringBuffer).append("Function Code : ").append(this.getId()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   isDataRequired: ").append(this.isDataRequired()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   isDataAllowed : ").append(this.isDataAllowed()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   isDataOptional: ").append(this.isDataOptional()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   isFullScreenDataEntry : ").append(this.isFullScreenDataEntry()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   belongs to state      : ").append(this.getStateID()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   belongs to full screen state : ").append(this.belongsToFullScreenState()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   motor key : ").append(this.isMotorKey()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   clear key : ").append(this.isClearKey()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   assigned saved data : ").append(this.isAssignSavedData()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   notify errors : ").append(this.isNotifyErrors()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   keyed label may precede : ").append(this.isKeyedLabelMayPrecede()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data precedes fcode : ").append(this.isDataPrecedesFunctionCode()).append("\n").toString();
		if (this.isKeyRange()) 
		{
			stringBuffer = new StringBuffer(stringBuffer).append("   low end function code : ").append(this.getLowRange()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   high end function code : ").append(this.getHighRange()).append("\n").toString();
		}
		stringBuffer = new StringBuffer(stringBuffer).append("   relative position : ").append(this.getRelativePosition()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   modulo table number : ").append(this.getModuloTableNumber()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   success action id : ").append(this.successActionId()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   manager's key required : ").append(this.isManagersKeyRequired()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   manager's key action id : ").append(this.getManagerKeyAction()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data required action id : ").append(this.getDataRequiredAction()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data not allowed action id : ").append(this.getDataNotAllowedAction()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data length action : ").append(this.getDataLengthAction()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data value action : ").append(this.getDataValueAction()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data modulo action : ").append(this.getModuloAction()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   relative position action id : ").append(this.getRelativePositionAction()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data length max : ").append(this.getDataLengthMaximum()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data length min : ").append(this.getDataLengthMinimum()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data value max : ").append(this.getDataValueMaximum()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   data value min : ").append(this.getDataValueMinimum()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   has data value set : ").append(this.hasDataValueSet()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   has data length set : ").append(this.hasDataLengthSet()).append("\n").toString();
		stringBuffer = new StringBuffer(stringBuffer).append("   is data displayed : ").append(this.isDataDisplayed()).append("\n").toString();
		
		if (this.isFullScreenDataEntry()) 
		{
			stringBuffer = new StringBuffer(stringBuffer).append("   is left justified : ").append(this.isLeftJustified()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   is alphanumeric : ").append(this.isAlphanumeric()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   is auto tab : ").append(this.isAutoTab()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   is uppercase : ").append(this.isUpperCase()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   row : ").append(this.getRow()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   column : ").append(this.getColumn()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   current field video attributes : ").append(this.getCurrentFieldVideoAttributes()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   empty field video attributes : ").append(this.getEmptyFieldVideoAttributes()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   non-empty field video attributes : ").append(this.getNonEmptyFieldVideoAttributes()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   tab order : ").append(this.getTabOrder()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   tab order of previous: ").append(this.getTabOrderOfPrevious()).append("\n").toString();
			stringBuffer = new StringBuffer(stringBuffer).append("   tab order of next: ").append(this.getTabOrderOfNext()).append("\n").toString();
		}
		
		return new String(stringBuffer);
		
	}

	private boolean priorityMode = false;
	/**
	 * Starts true, so every code is eligible for save until setEligibleForSave(false) is called.
	 */
	private boolean canSave = true;

	private JIOPBackEnd jiop;
	// Underlying IOP function code definition.
	private FunctionCodeDefinition fcodeDefinition;
	private InputField inputField;
	/**
	 * Holds the regular input field only while priority mode is on and is null otherwise.
	 */
	private InputField cachedField;
	// dynamic id that can be assigned when this function code is a key range
	private int id;
}
