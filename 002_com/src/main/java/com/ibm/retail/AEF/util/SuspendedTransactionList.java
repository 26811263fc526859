package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SuspendedTransactionInfo;
import com.ibm.retail.AEF.automation.SuspendedTransactionInfoImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Retrieves and organizes the list of suspended transactions for the AEF
 * application.  The list is sorted by terminal number and then the transaction
 * number.  This class is a base class for the actual implementation of the
 * list retrieval logic.  This class is responsible for the attributes shared by
 * all subclasses and the general logic for adding entries to the list.
 */
public abstract class SuspendedTransactionList
{

	//
	// Standard copyright function
	//

	static String copyright()
	{
		return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
	}


//====================================================================================
// Instance Data
//====================================================================================
	// Commons Log
    private static Log log =
                   LogFactory.getLog(SuspendedTransactionList.suspendedTransactionListClass == null ? (suspendedTransactionListClass = classForName("com.ibm.retail.AEF.util.SuspendedTransactionList")) : SuspendedTransactionList.suspendedTransactionListClass);

	/**
	 * The terminal requested.
	 */
	private String requestedTerminal;

	/**
	 * The current terminal number.
	 */
	private String currentTerminal;

	/**
	 * The current training mode for this session.
	 */
	private boolean inTraining;

	/**
	 * A flag indicating if all possible suspended transactions should be retrieved.
	 * If this parameter is false, only the suspended transactions for the requested
	 * terminal are to be retrieved.
	 */
	private boolean allTransactions;

	/**
	 * A vector in to which the list of SuspendedTransactionInfoImpl instances will
	 * be added prior to creation of the actual suspendedTransactionInfo array.
	 */
	private Vector tempList;

	/**
	 * The POSDataProvider to be used to access the suspendedTransactionInfo instances.
	 */
	private POSDataProvider  dataProvider;

	/**
	 * The POSAutomationProvider the be used to access training mode.
	 */
	private POSAutomationProvider automationProvider;

//====================================================================================
// Constructor
//====================================================================================
	/**
	 * Constructor.
	 * @param terminalNumber String containing the terminal for the specific suspended transaction list
	 * request.  A value of -1 is used by the application to signify that the list is to contain
	 * all available terminals.
	 * @exception AEFException is thrown if the requested terminal requested is not valid.
	 */
	protected SuspendedTransactionList(String terminalNumber)
		throws AEFException
	{
		// Save this as it's needed for most if not all results.
		requestedTerminal = terminalNumber;

		// If there is no valid terminal, i.e. invalid.  This is the case where the requested
		// terminal is 0 length or null.
		if(requestedTerminal == null || requestedTerminal.length() == 0)
		{
			// A null or empty terminal is rejected before any session lookup.
			throw new AEFException(
							-111,
							-1296,
							"RetrieveSuspendedTransactionListActionImpl.constructor(): Terminal " + requestedTerminal + " is not valid.");
		}
		else
		{		
			/**
			 * A -1 as a terminal number is taken as the wildcard to find all the
			 * suspended transactions that are possible.
			 */
			allTransactions = requestedTerminal.equals("-1");
	
			/**
			 * A vector to hold the SuspendedTransactionInfo objects added to the list.
			 */
			tempList = new Vector();
			
			// If the session calls fail with RemoteException, currentTerminal stays null and
			// inTraining stays false.
			try
			{
				// Get the current terminal number for reference whenever needed.
				AEFSession session = SessionContext.getSession();
				automationProvider = session.getPOSAutomationProvider();
				currentTerminal = session.getTerminalNumber();
				// Check for training mode.
				inTraining = automationProvider.getTrainingMode();
			}
			catch(RemoteException re)
			{
			}
		}
	}

//====================================================================================
// Member Methods: Protected, non-abstract (alphabetical)
//====================================================================================

	/**
	 * Handles the task of adding a SuspendedTransactionInfo to a vector and invoking
	 * the method to sort the data.
	 * @param terminalNumber String the terminal number for the suspended transaction.
	 * @param transactionNumber String the transaction number for the suspended transaction.
	 */
	protected void addToList(String terminalNumber, String transactionNumber)
	{
		// If the factory fails, the entry is skipped and the list size does not change.
		try
		{
			// Create the new SuspendedTransactionInfo object and set the data fields.
			SuspendedTransactionInfo sti = (SuspendedTransactionInfoImpl)FactoryImpl.createObject("SuspendedTransactionInfo");

			sti.setTerminalNumber(terminalNumber);
			sti.setTransactionNumber(transactionNumber);

			// Now add the new element and sort the list.
			addAndSort(sti);
		}
		catch (AEFException e)
		{
			// I don't expect this to ever happen... but just in case.  Just don't create the
			// SuspendedTransactionInfo.
		}
	}
		


	/**
	 * Sorts the input SuspendedTransactionInfo into the specific location in the Vector
	 * corresponding with the string ordering of the terminal number concatenated with
	 * the transaction number.
	 * @param sti the SuspendedTransactionInfo to add to the vector.
	 */
	private void addAndSort(SuspendedTransactionInfo sti)
	{
		// Compare the new object in its concatenated form.
		boolean recordAdded = false;
		// The sort key is a plain string concatenation compared lexicographically. For example,
		// terminal "10" with transaction "5" gives "105", which sorts before terminal "2" with
		// transaction "1" ("21"). Also, "1"+"23" and "12"+"3" produce the same key.
		String termNumTransNum = sti.getTerminalNumber() + sti.getTransactionNumber();

		for(int i=0; i < tempList.size(); i++)
		{
			SuspendedTransactionInfo tempSti = (SuspendedTransactionInfo)tempList.elementAt(i);
			String termNum = tempSti.getTerminalNumber();
			String transNum = tempSti.getTransactionNumber();

			// The strict less-than test places equal keys after existing ones, so duplicates keep
			// their insertion order. Each insert scans the list linearly.
			if(termNumTransNum.compareTo(termNum + transNum) < 0)
			{
				// Insert the new record at the correct place within the list as compared to
				// the current element.
				tempList.insertElementAt(sti, i);
				recordAdded = true;
				break;
			}
		}

		// Add the new element if it's still not added.  This means it's the last
		// item in the list.
		if(!recordAdded)
		{
				// Reached when the list is empty or the key is not less than any existing key.
				tempList.addElement(sti);
		}
	}

	/**
	 * Builds the final output form of the suspended transaction list as an array
	 * of SuspendedTransactionInfo objects.
	 */
	protected SuspendedTransactionInfo[] createList()
	{
		/**
		 * Create the object array and fill it with the numbers from the vector.
		 */
		SuspendedTransactionInfo[] list = new SuspendedTransactionInfo[tempList.size()];

		// Only if there is a list with something in it, set it.  This is needed
		// because this may have been called before any entries were added.
		if(tempList.size() > 0)
		{
			// The returned array is always non-null and has length zero when nothing was added.
			tempList.copyInto(list);
		}

		return(list);
	}

	/**
	 * Returns an indication of training mode for the current session.
	 * @return boolean true if training mode is enabled for the current session, false if
	 * training mode is not enabled.
	 */
	protected boolean isInTraining()
	{
		return(inTraining);
	}

	/**
	 * Returns an indication if the terminal value is to set to finds suspended transactions
	 * for all terminals.
	 * @return boolean true if suspended transactions are to be retrieved for all
	 * terminals.  False if not.
	 */
	protected boolean getAllTransactions()
	{
		return(allTransactions);
	}

	/**
	 * Returns the current terminal number based on the current session.
	 * @return String containing the current terminal number.
	 */
	protected String getCurrentTerminal()
	{
		return(currentTerminal);
	}

	/**
	 * Returns the terminal number requested.
	 * @return String containing the requested terminal number.
	 */
	protected String getRequestedTerminal()
	{
		return(requestedTerminal);
	}

	/**
	 * Returns the size of the suspended transaction list.
	 * @return int containing the size of the list.
	 */
	protected int getListSize()
	{
		// This counts the entries added so far, before createList is called.
		return(tempList.size());
	}

  static Class suspendedTransactionListClass;

  static Class classForName(String x0) {
    try {
      return Class.forName(x0);
    }catch (java.lang.ClassNotFoundException x1) {
      throw new java.lang.NoClassDefFoundError(x1.getMessage());
    }
  }
}
