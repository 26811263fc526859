/*
 * Implements FunctionCodeDefinition as a plain mutable bean with one protected field per property.
 * Each getter returns its field and each setter assigns it. There is no validation, no check
 * across fields, and no synchronization. A newly constructed instance reports 0 for every int and
 * false for every flag, for example id 0, no data allowed and no key range. Every field is a
 * primitive, so default serialization writes them all. Subclasses can change the fields directly
 * without going through the setters.
 */
package com.ibm.retail.AEF.data;

public class FunctionCodeDefinitionImpl implements FunctionCodeDefinition
{

	/**
	 * Stays 0 until setId is called.
	 */
	protected int id;
	protected boolean dataRequired;
	protected boolean dataAllowed;
	protected boolean dataOptional;
	protected int stateID;
	protected boolean motorKey;
	protected boolean clearKey;
	protected boolean keyedLabelMayPrecede;
	protected boolean dataPrecedesFunctionCode;
	/**
	 * The key-range flag and the two bounds are stored independently. setKeyRange changes only the
	 * flag.
	 */
	protected boolean keyRange;
	/**
	 * Bounds are stored as given. setLowRange(10) followed by setHighRange(5) is accepted, and any
	 * reader must cope with low greater than high.
	 */
	protected int lowRange;
	protected int highRange;
	protected boolean managersKeyRequired;
	/**
	 * Length and value limits are kept apart from their flags. setDataLengthMaximum(8) alone
	 * leaves hasDataLengthSet false until setDataLengthSet(true) is also called.
	 */
	protected int dataLengthMaximum;
	protected int dataLengthMinimum;
	protected int dataValueMaximum;
	protected int dataValueMinimum;
	/**
	 * The flag for the value limits, set only through setDataValueSet.
	 */
	protected boolean dataValueSet;
	protected boolean dataLengthSet;
	protected boolean dataDisplayed;
	protected boolean eligibleForSave;
	
	public int getId() {
		return id;
	}

	public boolean isDataRequired() {
		return dataRequired;
	}

	public boolean isDataAllowed() {
		return dataAllowed;
	}

	public boolean isDataOptional() {
		return dataOptional;
	}

	public int getStateID() {
		return stateID;
	}

	public boolean isMotorKey() {
		return motorKey;
	}

	public boolean isClearKey() {
		return clearKey;
	}

	public boolean isKeyedLabelMayPrecede() {
		return keyedLabelMayPrecede;
	}

	public boolean isDataPrecedesFunctionCode() {
		return dataPrecedesFunctionCode;
	}

	public boolean isKeyRange() {
		return keyRange;
	}

	public int getLowRange() {
		return lowRange;
	}

	public int getHighRange() {
		return highRange;
	}

	public boolean isManagersKeyRequired() {
		return managersKeyRequired;
	}

	public int getDataLengthMaximum() {
		return dataLengthMaximum;
	}

	public int getDataLengthMinimum() {
		return dataLengthMinimum;
	}

	public int getDataValueMaximum() {
		return dataValueMaximum;
	}

	public int getDataValueMinimum() {
		return dataValueMinimum;
	}

	/**
	 * Returns only the stored flag. A non-zero maximum or minimum does not make it true.
	 */
	public boolean hasDataValueSet() {
		return dataValueSet;
	}

	/**
	 * Returns only the stored flag, the same way hasDataValueSet does.
	 */
	public boolean hasDataLengthSet() {
		return dataLengthSet;
	}

	public boolean isDataDisplayed() {
		return dataDisplayed;
	}

	public boolean isEligibleForSave() {
		return eligibleForSave;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDataRequired(boolean dataRequired) {
		this.dataRequired = dataRequired;
	}

	public void setDataAllowed(boolean dataAllowed) {
		this.dataAllowed = dataAllowed;
	}

	public void setDataOptional(boolean dataOptional) {
		this.dataOptional = dataOptional;
	}

	public void setStateID(int stateID) {
		this.stateID = stateID;
	}

	public void setMotorKey(boolean motorKey) {
		this.motorKey = motorKey;
	}

	public void setClearKey(boolean clearKey) {
		this.clearKey = clearKey;
	}

	public void setKeyedLabelMayPrecede(boolean keyedLabelMayPrecede) {
		this.keyedLabelMayPrecede = keyedLabelMayPrecede;
	}

	public void setDataPrecedesFunctionCode(boolean dataPrecedesFunctionCode) {
		this.dataPrecedesFunctionCode = dataPrecedesFunctionCode;
	}

	public void setKeyRange(boolean keyRange) {
		this.keyRange = keyRange;
	}

	public void setLowRange(int lowRange) {
		this.lowRange = lowRange;
	}

	public void setHighRange(int highRange) {
		this.highRange = highRange;
	}

	public void setManagersKeyRequired(boolean managersKeyRequired) {
		this.managersKeyRequired = managersKeyRequired;
	}

	public void setDataLengthMaximum(int dataLengthMaximum) {
		this.dataLengthMaximum = dataLengthMaximum;
	}

	public void setDataLengthMinimum(int dataLengthMinimum) {
		this.dataLengthMinimum = dataLengthMinimum;
	}

	public void setDataValueMaximum(int dataValueMaximum) {
		this.dataValueMaximum = dataValueMaximum;
	}

	public void setDataValueMinimum(int dataValueMinimum) {
		this.dataValueMinimum = dataValueMinimum;
	}

	/**
	 * Setting false leaves the stored value limits in place, so setting true again makes the
	 * earlier limits visible.
	 */
	public void setDataValueSet(boolean dataValueSet) {
		this.dataValueSet = dataValueSet;
	}

	/**
	 * Setting false leaves dataLengthMaximum and dataLengthMinimum unchanged.
	 */
	public void setDataLengthSet(boolean dataLengthSet) {
		this.dataLengthSet = dataLengthSet;
	}

	public void setDataDisplayed(boolean dataDisplayed) {
		this.dataDisplayed = dataDisplayed;
	}

	/**
	 * Like every setter here, this overwrites the field, so the last call wins.
	 */
	public void setEligibleForSave(boolean eligibleForSave) {
		this.eligibleForSave = eligibleForSave;
	}

}
