package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

/**
  <p>POSMediator</p>

  <p>This class contains the methods needed to allow notification
  of events received from the POS.
*/
public class GSAPOSMediator extends POSMediator
{
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                "Restricted Materials of IBM 5799-RQQ " +
                                                "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " + 
                                                "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                                "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public final static String LAYAWAY_BALANCE = "layaway_balance";

  /**
    Builds a list of <code>Latchable</code> componentID's to 
    POSData property names.
  */
  protected void createItemLatchableCompIDToPOSPropertyNames()
  {
    super.createItemLatchableCompIDToPOSPropertyNames();
    // A latchable component maps either to one POS property name or to a Vector of names.
    // QuantityNext sets both the sold and the voided item properties.
    itemLatchableCompIDToPOSPropertyNames.put("Return", POSData.ITEM_WAS_SOLD);
    Vector v = new Vector();
    v.addElement(POSData.ITEM_WAS_SOLD);
    v.addElement(POSData.ITEM_WAS_VOIDED);
    itemLatchableCompIDToPOSPropertyNames.put("QuantityNext", v);
    itemLatchableCompIDToPOSPropertyNames.put("ItemVoidNext", POSData.ITEM_WAS_VOIDED);
    itemLatchableCompIDToPOSPropertyNames.put("NonTax", POSData.ITEM_WAS_SOLD);
  }

  /**
    Sub class must implement this method to initialize which components will be processed as
    component events as well as specifying the POSData variable that will be set.
  */
  protected void createDisplayLabelCompIDToPOSPropertyNames()
  {
    super.createDisplayLabelCompIDToPOSPropertyNames();
    // Values shown in the layaway_balance display label are copied into POS data under
    // GSA_LAYAWAY_BALANCE.
    displayLabelCompIDToPOSPropertyNames.put(GSAPOSMediator.LAYAWAY_BALANCE, GSAPOSData.LAYAWAY_BALANCE);
  }

  /**
    The hook to perform an actions based on WorkstationStatus
    property changes.

    @see com.ibm.sureview.application.WorkstationStatus;
  */ 
  protected void workstationStatusPropertyChange(PropertyChangeEvent evt)
  {
    // The property name is compared by reference, so it matches only when the event carries this
    // same constant String instance.
    if (evt.getPropertyName() == WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS)
    {
      // Only the end of a transaction clears the layaway flags, so a new transaction never starts
      // with stale layaway state. A null new value would throw on unboxing.
      if (((Boolean) evt.getNewValue()).booleanValue() == false)
      {
        POSData posData = SureviewApplication.getInstance().getPOSData();

        posData.put(GSAPOSData.LAYAWAY_CREATE_STARTED, new Boolean(false));
        posData.put(GSAPOSData.LAYAWAY_PAYMENT_STARTED, new Boolean(false));
        posData.put(GSAPOSData.LAYAWAY_CANCEL_STARTED, new Boolean(false));
      }
    }

    // The base handling runs after the flags are reset, so it sees the cleared state.
    super.workstationStatusPropertyChange(evt);
  }
}
