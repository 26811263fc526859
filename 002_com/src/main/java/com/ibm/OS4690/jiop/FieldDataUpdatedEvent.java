package com.ibm.OS4690.jiop;

import java.util.EventObject;

/** 
 * This event represents a field that has its data updated.
 */
public final class FieldDataUpdatedEvent extends EventObject {

	private JIOPBackEnd jiop;
	private FunctionCode fCode;
	private int fCodeId,
						stateId,
						changeSrc;
	private String newData;
	private boolean isFSField=false;
	private int cursorPos;
	private boolean noInitializeScreenData=false;

	/**
	 * The function code object is not resolved here; only its id is stored. getFunctionCode looks
	 * it up later.
	 */
	FieldDataUpdatedEvent(JIOPBackEnd jiop, Object source, int fCodeId, int stateId, boolean isFSField, String newData, int cursorPos, int changeSrc) {
		super(source);
		this.jiop=jiop;
		this.fCodeId=fCodeId;
		this.stateId=stateId;
		this.isFSField=isFSField;
		this.newData=newData;
		this.cursorPos=cursorPos;
		this.changeSrc=changeSrc;
	}

	/** 
	 *@return The function code associated with the field that was edited
	 */
	public FunctionCode getFunctionCode() {
		// The lookup happens once and is then cached. It uses the stateId at first call, so a
		// setStateId made afterwards does not change an already cached function code. A lookup
		// that finds nothing leaves fCode null, so the lookup is repeated on the next call.
		if(fCode==null)
			fCode=jiop.getTableProcessor().getState(stateId).getValidFullScreenFunctionCodes().getFunctionCodeWithId(fCodeId);
		return fCode;
	}
	
	public int	getFunctionCodeId() {
		return fCodeId;
	}
	/** 
	 *@return The backend's current state ID
	 */
	public int getStateId() {
		return stateId;
	}
	/**
	 *@param stateId The new state ID
	 */
	public void setStateId(int stateId) {
		this.stateId=stateId;
	}

	/**
	 *@return true if this field is a full-screen gui field
	 */
	public boolean isFullScreenField() {
		return isFSField;
	}
	/**
	 *@param isFSField set the field type (full-screen gui field or not)
	 */
	public void setFullScreenField(boolean isFSField) {
		this.isFSField=isFSField;
	}
	/** 
	 *@return the new data for the field
	 */
	public String getUpdatedData() {
		return newData;
	}
	/** 
	 *@return The cursor position within the field
	 */
	public int getCursorPosition() {
		return cursorPos;
	}
	/**
	 *@return The source of the event calling for a change
	 */
	public int getChangeSource() {
		return changeSrc;
	}
	/**
	 *@param changeSrc Change the source that asked for a change in this field
	 */
	public void setChangeSource(int changeSrc) {
		this.changeSrc=changeSrc;
	}

	/**
	 * The flag defaults to false, so screen data is initialized unless a listener sets it.
	 */
	public void setDoNotInitializeScreenData(boolean noInitializeScreenData) {
		this.noInitializeScreenData=noInitializeScreenData;
	}

	public boolean getDoNotInitializeScreenData() {
		return noInitializeScreenData;
	}
}
