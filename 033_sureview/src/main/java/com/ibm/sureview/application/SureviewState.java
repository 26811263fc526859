/*
 * Holds the input sequences for a POS state, a static lookup from application IDs to numeric state
 * IDs, and a lazily built list of property change listeners that subclasses notify through
 * firePropertyChangeEvent. Adding, removing and firing all share this object's lock.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.inputSequences.InputSequences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class SureviewState {
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";
  
 // e-state codes
  public static final String UNDEFINED = "undefined";
  public static final String ALLOWCODE = "ALLOWCODE";
  public static final String DEPT = "DEPT";
  public static final String DISCCODE = "DISCCODE";
  public static final String ITEMTAX = "ITEMTAX";
  public static final String QTY = "QTY";
  public static final String TRANSTAX = "TRANSTAX";
  
  protected InputSequences sequences = null;
  protected Vector propertyListeners = null;
  /**
   * Shared by all instances; values are read as Integer, so any other value type causes a
   * ClassCastException in getStateID.
   */
  protected static Properties stateTable = null;


  /**
   *  This method returns the state ID for a given application ID,
   *  or 0 if it is not known
   *  @return int
   */
  public static int getStateID(String aID)
  {
    // Zero is the fallback both when the table is not set and when the ID has no entry.
    int stateID = 0;
    if (stateTable != null)
    {
      Object value = stateTable.get(aID);
      if (value != null)
      {
        Integer i = (Integer) value;
        stateID = i.intValue();
      }
    }
    return stateID;
  }

  /**
   *  getInputSequences
   *
   * Returns the input sequences of this state.
   */
  public InputSequences getInputSequences()
  {
    return sequences;
  }
  
  public void processClearState()
  {
    // Needs sequences to be set first, since it starts as null and a null here throws a
    // NullPointerException.
    sequences.postCommand(CommonFunctionCode.CLEAR);
  }
  
  public boolean isCurrencyStateID(int stateID)
  {
    boolean retVal = false;
    // Only these four state IDs count as currency entry states.
    if (stateID == StateID.AMTEND
        || stateID == StateID.AMTEND3
        || stateID == StateID.AMT
        || stateID == StateID.PRICEREQ)
    {
      retVal = true;
    }
    return retVal;
  }
  /**
  * createInputValidation
  *
  * Creates the InputValidation object for a given eState id number.
  * This implementation returns null.
  */
  public InputValidation createInputValidation(int it)
  {
    return null;
  }
  
	protected synchronized void firePropertyChangeEvent(PropertyChangeEvent evt)
	{
		// Nothing has registered yet, so the vector was never created.
		if (propertyListeners == null)
			return;
		Enumeration e = propertyListeners.elements();
		while (e.hasMoreElements())
		{
			PropertyChangeListener l = (PropertyChangeListener) e.nextElement();
			// Listeners run while the lock is held, in registration order.
			l.propertyChange(evt);
		}
	}
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		if (propertyListeners == null)
			propertyListeners = new Vector();
		// Duplicates are ignored, so each listener gets one call per event.
		if (propertyListeners.contains(l))
			return;
		propertyListeners.addElement(l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		if (propertyListeners == null)
			return;
		if (!propertyListeners.contains(l))
			return;
		propertyListeners.removeElement(l);
	}


}
