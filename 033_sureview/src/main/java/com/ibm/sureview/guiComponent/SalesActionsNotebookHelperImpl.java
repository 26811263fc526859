package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.NonSalesTransactionInProgressListener;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SalesTransactionInProgressListener;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;

import java.beans.PropertyChangeEvent;

/**
 * Notebook helper of the sales actions notebook: it follows the transactions in progress and the
 * POS state. While a sales transaction is in progress the "NonSales" page is disabled, while a
 * non-sales transaction is in progress the "ItemEntry" page is disabled, and on transaction
 * selection both transactions are over and the front page is shown.
 */
public class SalesActionsNotebookHelperImpl extends DefaultNotebookHelperImpl
	implements SalesTransactionInProgressListener, NonSalesTransactionInProgressListener
{
	/**
	 * The last reported states are kept so handlePostPageCreation can apply them once the pages
	 * exist.
	 */
	protected boolean salesTransInProgress = false;
	protected boolean nonSalesTransInProgress = false;

	public SalesActionsNotebookHelperImpl()
	{
		super();
	}

	/**
	 * Starts following the transactions in progress.
	 */
	public void notebookConstructor()
	{
		// Each listener added here is removed in close; the two must stay in pairs.
		POSMediator mediator = SureviewApplication.getInstance().getPOSMediator();
		mediator.addSalesTransactionInProgressListener(this);
		mediator.addNonSalesTransactionInProgressListener(this);
	}

	/**
	 * Enables the pages for the transactions in progress once all pages exist.
	 */
	public void handlePostPageCreation()
	{
		nb.setEnabledAt("NonSales", !salesTransInProgress);
		nb.setEnabledAt("ItemEntry", !nonSalesTransInProgress);
	}

	public void close()
	{
		POSMediator mediator = SureviewApplication.getInstance().getPOSMediator();
		mediator.removeSalesTransactionInProgressListener(this);
		mediator.removeNonSalesTransactionInProgressListener(this);
	}

	public void salesTransactionInProgress(boolean inProgress)
	{
		salesTransInProgress = inProgress;
		nb.setEnabledAt("NonSales", !inProgress);
	}

	public void nonSalesTransactionInProgress(boolean inProgress)
	{
		nonSalesTransInProgress = inProgress;
		nb.setEnabledAt("ItemEntry", !inProgress);
	}

	/**
	 * Passes each new POS state to processStateID.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Other properties, and values that are not an Integer, are ignored, which keeps the cast
		// below from failing.
		if (SureviewApplication.JIOP_STATE.equals(evt.getPropertyName()) && evt.getNewValue() instanceof Integer)
		{
			processStateID(((Integer) evt.getNewValue()).intValue());
		}
	}

	/**
	 * On transaction selection no transaction is in progress any more and the front page is shown.
	 */
	protected void processStateID(int stateID)
	{
		if (stateID == StateID.TRANSSEL)
		{
			// Going through the listener methods keeps the flags and the enabled pages in step, so
			// both pages end up enabled.
			salesTransactionInProgress(false);
			nonSalesTransactionInProgress(false);
			nb.showFrontPage();
		}
	}
}
