package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.SuspendedTransactionInfo;
import com.ibm.retail.si.util.AEFException;

import java.io.FileNotFoundException;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the suspended transactions keyed file and builds the list for one terminal, all terminals,
 * or training mode.
 */
public class GSASuspendedTransactionList extends SuspendedTransactionList
{
	private static Log log = LogFactory.getLog(GSASuspendedTransactionList.class);

	/**
	 * Logical file name and fixed record length passed to KeyedFileTools.getAllRecords.
	 */
	final String GSA_LOGICAL_NAME = "R::EALSUSPT";
	final int GSA_RECORD_SIZE = 508;

	/**
	 * Returns the copyright notice.
	 * 
	 * @return the copyright notice text
	 */	
	static String copyright()
	{
		return "\n\n(C) Copyright Acme Systems 2004. All Rights Reserved.\n\n";
	}

    /**
     * Initializes the Suspended transaction list.
     * <p>
     * Instances are created through the static <code>getList()</code> methods.
     * 
     * @exception AEFException - when an AEF error occurs
     */
    protected GSASuspendedTransactionList(String terminalNumber) throws AEFException
    {
        super(terminalNumber);
    }

	/**
	 * Returns a SuspendedTransactionInfo[] with the suspended transactions
	 * data, requested with the terminal number "-1".
	 * @return SuspendedTransactionInfo[] with the suspended transactions data.
	 * @throws AEFException when an AEF error occurs
	 * @see #getList(String terminal)
	 */
    public static SuspendedTransactionInfo[] getList() throws AEFException
    {
		// Uses "-1" as the terminal argument passed to the constructor.
		return getList("-1");
    }

	/**
	 * Returns a SuspendedTransactionInfo[] with the suspended transactions
	 * data for the specified terminal.
	 * @param terminal - a String with the terminal number of the 
	 * terminal we're interested in.
	 * @return SuspendedTransactionInfo[] with the suspended transactions
	 * data.
	 * @throws AEFException when an AEF error occurs
	 */
    public static SuspendedTransactionInfo[] getList(String terminal) throws AEFException
    {
        GSASuspendedTransactionList suspendedTransList;
        suspendedTransList = new GSASuspendedTransactionList(terminal);
        return suspendedTransList.getData();
    }

    /**
     * This method does the actual work.  It reads all records of the
     * suspended transactions keyed file and adds each record that
     * passes {@link #useThisRecord(byte[])} to the list.
     * 
     * @see #getList(String terminal)
     * @return An array of <code>SuspendedTransactionInfo</code> objects,
     * one for each suspended transaction used.
     */
    public SuspendedTransactionInfo[] getData()
    {
    	//Pre-assigned because it stays unset when the file is not found
    	Enumeration allRecords = null;
    	
		boolean fileFound = true;
		
		KeyedFileTools kft = new KeyedFileTools();
		try
		{
			allRecords = kft.getAllRecords(GSA_LOGICAL_NAME, GSA_RECORD_SIZE);
			if (log.isDebugEnabled())
			{
				log.debug("allRecords = "  +allRecords);
			}
		}
		catch(FileNotFoundException e)
		{
			if (log.isDebugEnabled())
			{
				log.debug("Caught FileNotFoundException.", e);
			}
			// A missing file is not an error. It produces the list from createList with nothing
			// added.
			fileFound = false;
		}

		if (fileFound)
		{
			// Reached only when the file was found, so allRecords is set here.
			while (allRecords.hasMoreElements())
			{
				if (log.isDebugEnabled())
				{
					log.debug("allRecords.hasMoreElements() = true.");
				}
				byte[] record = (byte[]) allRecords.nextElement();
				
				if (log.isDebugEnabled())
				{
					String recStr = new String(record);
					log.debug("record = " + recStr);
				}
				if (useThisRecord(record))
				{
				    addToList(getTermID(record), getTransNum(record));
				}
			}
		}
		return createList();
    }
    
	/**
	 * Given a record byte array convert the packed decimal terminal number field to a String
	 * and return it.
	 * @param record - a byte[] with the linear data for the Keyed File record we're interested in.
	 * @return a String with the decoded terminal number field, without its first digit.
	 */
    public String getTermID(byte[] record)
    {
		// The first 2 bytes are packed decimal. The leading digit of the decoded text is dropped
		// before the terminal number is compared.
		String result = PackedDecimal.getPackedDecimalAsString(record, 0, 2);
		result = result.substring(1);
		return result;
    }

	/**
	 * Given a record byte array convert the packed decimal transaction number field to a String
	 * and return it.
	 * @param record - a byte[] with the linear data for the Keyed File record we're interested in.
	 * @return a String with the decoded transaction number.
	 */
    public String getTransNum(byte[] record)
    {
		// The transaction number is packed decimal in bytes 2 and 3.
		return PackedDecimal.getPackedDecimalAsString(record, 2, 2);
    }
    
 	/**
 	 * Determines whether the record whose linear data is passed as a parameter
 	 * is one we want to use to construct our list of suspended transactions.
 	 * @param theRecord - a byte[] with the linear data for the Keyed File record we're interested in.
 	 * @return <code>true</code> if the fields of the record match up with the search filters
 	 * specified.
 	 */
	public boolean useThisRecord(byte[] theRecord)
	{
		boolean result = true;
	    String recordTerminalNumber = getTermID(theRecord);
	    // Only records with sequence bytes 00 01 are considered. This requires records of at least
	    // 6 bytes.
	    if (
				(theRecord[4] == 0x00)	//Bytes 4 and 5 contain the sequence num; we want 1
					&&
				(theRecord[5] == 0x01)
		   )
		{
			// In training mode, only the current terminal's record with transaction number 0 is
			// kept. The requested terminal and the all-transactions setting are ignored.
			if (isInTraining())
			{
				try
				{
					// A transaction field that does not parse as an integer excludes the record
					// rather than failing the whole list.
					int recordTransNum = Integer.parseInt(getTransNum(theRecord));
					if (
							(recordTerminalNumber.equalsIgnoreCase(getCurrentTerminal()))
								&&
							(recordTransNum == 0)
					   )
					{
						//Do nothing...do use this record
					}
					else
					{
						if (log.isDebugEnabled())
						{
							log.debug("Not using record because training mode.");
						}
						result = false;
					}
				}
				catch (NumberFormatException e)
				{
					if (log.isDebugEnabled())
					{
						log.debug("Not using record because caught NumberFormatException.", e);
					}
					result = false;
				}
			}
			else if (
						(!this.getAllTransactions())
							&&
						(!recordTerminalNumber.equalsIgnoreCase(getRequestedTerminal()))
					)
			{
				if (log.isDebugEnabled())
				{
					log.debug("Not using record because terminal number mismatch.");
				}
				result = false;
			}
		}
		else
		{
			if (log.isDebugEnabled())
			{
				log.debug("Not using record because sequence number not equal 01.");
			}
			result = false;
		}
		return result;
   }
}
