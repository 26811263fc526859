/*
 * Declares a serializable description of a function code. It holds an integer id and state id, and
 * flags for how entered data is treated: required, allowed, optional, displayed, or placed before
 * the code. It also holds key-kind flags, a low and high key range, and data length and value
 * limits. Each group of limits has its own flag saying whether it is set. Every property has a
 * getter and a setter, so a definition can be filled in one step at a time and read back later.
 */
package com.ibm.retail.AEF.data;

import java.io.Serializable;

/**
 * Contains the definition for a function code
 */
public interface FunctionCodeDefinition extends Serializable {

	public int getId();

	public boolean isDataRequired();

	public boolean isDataAllowed();

	public boolean isDataOptional();

	public int getStateID();

	public boolean isMotorKey();

	public boolean isClearKey();

	public boolean isKeyedLabelMayPrecede();

	public boolean isDataPrecedesFunctionCode();

	/**
	 * This flag is a separate property from the bounds that getLowRange and getHighRange return.
	 */
	public boolean isKeyRange();

	public int getLowRange();

	public int getHighRange();

	public boolean isManagersKeyRequired();

	public int getDataLengthMaximum();

	public int getDataLengthMinimum();

	public int getDataValueMaximum();

	public int getDataValueMinimum();

	/**
	 * These two flags are separate properties. Reading a maximum or minimum does not consult them.
	 */
	public boolean hasDataValueSet();

	public boolean hasDataLengthSet();

	public boolean isDataDisplayed();

	public boolean isEligibleForSave();

	/**
	 * Setters are part of the interface, so code that holds only this type can still fill in a
	 * definition.
	 */
	public void setId(int id);

	public void setDataRequired(boolean dataRequired);

	public void setDataAllowed(boolean dataAllowed);

	public void setDataOptional(boolean dataOptional);

	public void setStateID(int stateID);

	public void setMotorKey(boolean motorKey);

	public void setClearKey(boolean clearKey);

	public void setKeyedLabelMayPrecede(boolean keyedLabelMayPrecede);

	public void setDataPrecedesFunctionCode(boolean dataPrecedesFunctionCode);

	public void setKeyRange(boolean keyRange);

	public void setLowRange(int lowRange);

	public void setHighRange(int highRange);

	public void setManagersKeyRequired(boolean managersKeyRequired);

	public void setDataLengthMaximum(int dataLengthMaximum);

	public void setDataLengthMinimum(int dataLengthMinimum);

	public void setDataValueMaximum(int dataValueMaximum);

	public void setDataValueMinimum(int dataValueMinimum);

	public void setDataValueSet(boolean dataValueSet);

	public void setDataLengthSet(boolean dataLengthSet);

	public void setDataDisplayed(boolean dataDisplayed);

	public void setEligibleForSave(boolean eligibleForSave);
}
