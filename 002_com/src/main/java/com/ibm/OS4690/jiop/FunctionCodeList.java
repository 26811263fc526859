/*
 * Holds the function codes of one state in a Hashtable whose lookups use Integer tab orders as
 * keys. It walks the codes through each code's next and previous tab-order links, starting from
 * the lowest tab order. A synchronized current tab order marks the active field. The lowest tab
 * order must be a key present in the table, or getFirstFunctionCode and id searches find nothing.
 */
package com.ibm.OS4690.jiop;

import java.util.Enumeration;
import java.util.Hashtable;

public final class FunctionCodeList extends Hashtable 
{
	public FunctionCode getFirstFunctionCode()
	{
		return (FunctionCode)get(new Integer(getLowestTabOrder()));
	}
	
	
	public FunctionCode getFunctionCodeWithTabOrder(int tabOrder)
	{
		FunctionCode tabOrderFunctionCode = null;
		tabOrderFunctionCode =  (FunctionCode)get(new Integer(tabOrder));
		
		return tabOrderFunctionCode;
	}
	
	public FunctionCode getFunctionCodeWithId(int id)
	{
		
		FunctionCode matchedFunctionCode = null;
		// Starts at the lowest tab order and follows next links for at most size() steps. A code
		// matches when id equals its getId or lies within its low–high range, so 12 matches a code
		// ranged 10 to 19. Returns null when nothing matches or the first code is missing.
		FunctionCode currentFunctionCode = getFirstFunctionCode();
		boolean functionCodeFound = false;
		int tempSize = size();
		
		if (currentFunctionCode != null)
		{
				if (( id == currentFunctionCode.getId()) || (( id >= currentFunctionCode.getLowRange()) &&
																(id <=currentFunctionCode.getHighRange()))) 
				         functionCodeFound = true;
			
				while (( functionCodeFound == false) && tempSize > 0) 
				{
					currentFunctionCode = getNextFunctionCode(currentFunctionCode);
					if (( id == currentFunctionCode.getId()) || (( id >= currentFunctionCode.getLowRange()) &&
																(id <=currentFunctionCode.getHighRange()))) 
				         functionCodeFound = true;
					tempSize--;
				}

		}
		
		if (functionCodeFound) matchedFunctionCode = 	currentFunctionCode;
		return matchedFunctionCode;
	}
	
	public FunctionCode getPreviousFunctionCode(FunctionCode currentFunctionCode)
	{
		FunctionCode previousFunctionCode = null;
		previousFunctionCode = (FunctionCode)get (new Integer(currentFunctionCode.getTabOrderOfPrevious()));
		return previousFunctionCode;
	}

	public FunctionCode	getNextFunctionCode(FunctionCode currentFunctionCode)
	{
		FunctionCode nextFunctionCode = null;
		nextFunctionCode = (FunctionCode)get (new Integer(currentFunctionCode.getTabOrderOfNext()));
		return nextFunctionCode;
	}

	
	public synchronized FunctionCode getCurrentFunctionCode()
	{
		FunctionCode currentFunctionCode = null;
		currentFunctionCode = (FunctionCode)get(new Integer(tabOrderOfCurrent));
		
		return currentFunctionCode;
	}	
	
	public synchronized int getTabOrderOfCurrent()
	{
		return tabOrderOfCurrent;
	}
	
	public synchronized void setCurrent(int value)
	{
		tabOrderOfCurrent = value;
	}
	
	
	public int getStateId()
	{
		return stateId;
	}
	
	public void setStateId(int id)
	{
		stateId = id;
	}
	
	public int getLowestTabOrder()
	{
		return lowestTabOrder;
	}
	
	public void setLowestTabOrder(int tabOrder)
	{
		lowestTabOrder = tabOrder;
	}

	public void clearInputFields(boolean keepData)
	{
		Enumeration fcodes = this.elements();
		while (fcodes.hasMoreElements())
		{
			FunctionCode fcode = (FunctionCode)fcodes.nextElement();
			// Clears every code's field with the same mode, passing keepData through unchanged.
			fcode.clearInputFieldData(keepData, 6);
		}
	}
	
	
	protected int tabOrderOfCurrent;
	protected int lowestTabOrder;
	protected int stateId;
}
