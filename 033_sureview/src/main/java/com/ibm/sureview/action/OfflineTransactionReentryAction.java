package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * This object represents the processing performed by the Sureview Application to process
 * the input required to re-enter an offline transaction to the data base again.
 */
public class OfflineTransactionReentryAction extends SimpleKeyAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												  "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												  "US Government Users Restricted Rights - Use, duplication or " +
												  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Constructs the action from its ID alone.
   */
  public OfflineTransactionReentryAction(String aID) {
        super(aID);
  }

  /**
   * Constructor for use as part of the generic Sureview action factory.
   */
  public OfflineTransactionReentryAction (SureviewActionData actionData)
  {
        super(actionData);
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public OfflineTransactionReentryAction (String aID, Hashtable attributeList)
  {
		super(aID, attributeList);
  }

  /**
   * Handles processing of the <code>ActionEvent</code> <code>e</code>.
   * This is a Listener method and should not be called directly.
   */
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
      // The base key handling runs first; the reentry flag is set afterwards.
      super.actionPerformed(e);

      WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
      // This class only ever sets the flag to true and never clears it.
      workStat.put( WorkstationStatus.REENTRY_OFFLINE_TRANSACTION, new Boolean(true) );
  }
}
