/*
 * Builds the list of suspended transactions that can still be retrieved for a terminal. The static
 * getList creates an instance and calls getData, which reads the suspended-transaction file as
 * text lines through buildTransactionList and splits each line on colons. useThisRecord filters
 * each record by its leading bytes and terminal. For each kept record, the terminal and
 * transaction numbers are decoded from packed decimal, and alreadyRetrieved checks them against a
 * keyed index file before addToList is called. The three match-byte fields are shared state:
 * getData sets them before the loop, and useThisRecord reads them, so that order must hold.
 */
package com.ibm.retail.AEF.util;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.KeyedFile;
import com.ibm.retail.AEF.automation.SuspendedTransactionInfo;
import com.ibm.retail.si.util.AEFException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Suspended transaction list built from the 4690 ACE suspended transaction files.
 */
public class ACESuspendedTransactionList extends SuspendedTransactionList
{
   /**
    * Returns the copyright notice.
    */
   static String copyright()
   {
     return "\n\n(C) Copyright Example Retail Systems 2004. All Rights Reserved.\n\n";
   }
   //Create a shared PerfTrace object.
	private	static							AEFPerfTrace		perfTrace				= AEFPerfTrace.getInstance();
    
    /**
     * The file is opened with java.io as a plain text file, one record per line.
     */
    private final String ACE_LOGICAL_NAME = "R::$AMSRTRX";
    /**
     * Keyed index file that alreadyRetrieved opens read-only for each transaction it checks.
     */
    private final String ACE_KEYED_INDEX_NAME = "R::$AMSRKYC";
    private static final String RECORD_TYPE = "7";
    private static final int TRAINING_INDICATOR_POS = 34;
    private static final int RETRIEVED_INDICATOR_POS = 35;
        
    /**
     * Values that a record's first and fifth fields must start with. They are written in getData
     * according to training mode and read by useThisRecord.
     */
    private byte firstByte;
    private byte secondByte;
    private byte secondWIC;

   /**
    * Constructor for creating a SuspendedTransactionList for the specified terminal number.
    *@param terminalNumber The terminal number associated with the list to be created.
    */
   protected ACESuspendedTransactionList(String terminalNumber)
   throws AEFException
   {
      super(terminalNumber);
   }

   public static SuspendedTransactionInfo[] getList()
   throws AEFException
   {
      return getList("-1");
   }

   public static SuspendedTransactionInfo[] getList(String terminal)
   throws AEFException
   {
      ACESuspendedTransactionList suspendedTransList = 
        new ACESuspendedTransactionList(terminal);
      
      // Get the list to return using the newly created list.
      return suspendedTransList.getData();
   }

    private SuspendedTransactionInfo[] getData() throws AEFException
    {
      String recordString = null;
      boolean fileFound = true;
      Vector allRecords = new Vector();
      StringTokenizer tokenizer = null;
      String token1 = null;
      String token2 = null;
      String token3 = null;
      String token5 = null;
      String termNumber = null;
      String transNumber = null;
      
      try
      {
         // If the file cannot be opened, fileFound becomes false and no record is added, but
         // createList is still returned.
         File newFile = new File(getLogicalName());
         FileReader fReader = new FileReader(newFile);
         BufferedReader reader = new BufferedReader(fReader);
         allRecords = buildTransactionList(reader);
      }
      catch (IOException e)
      {
         fileFound = false;
      }

      if (fileFound)
      {
         // Training and non-training mode differ only in the value expected for the fifth field;
         // secondWIC is accepted in both modes.
         if (isInTraining())
         {
            firstByte = 0x00;
            secondByte = 0x07;
            secondWIC = 0x13;
         }
         else
         {
            firstByte = 0x00;
            secondByte = 0x00;
            secondWIC = 0x13;
         }

         for (int i = 0; i < allRecords.size(); i++)
         {
            recordString = (String) allRecords.elementAt(i);
            // Each record needs at least five colon-separated fields. With fewer, nextToken throws
            // an unchecked NoSuchElementException that leaves getData. The fourth field is read
            // only to skip past it.
            tokenizer = new StringTokenizer(recordString, ":");

            token1 = tokenizer.nextToken();
            
            token2 = tokenizer.nextToken();

            token3 = tokenizer.nextToken();
            
            tokenizer.nextToken();
            
            token5 = tokenizer.nextToken();
            
            if (useThisRecord(token1, token2, token5))
            {
               termNumber = getTermID(token2);

               transNumber = getTransNum(token3);

               // A record that passes the filter is still left out when the index marks it as
               // retrieved or the index lookup fails.
               if (!alreadyRetrieved(termNumber, transNumber))
               {
                  addToList(termNumber, transNumber);
               }
            }
         }
      }
      
      return createList();
   }

   private boolean useThisRecord(String token1, String token2, String token5)
   {
      boolean result = true;
      String recordTerminalNumber = null;

      // String.getBytes uses the platform default charset, so these byte comparisons depend on it.
      // An empty first or fifth field is not possible here, because StringTokenizer never returns
      // empty tokens.
      if (token1.getBytes()[0] != firstByte ||
         (token5.getBytes()[0] != secondByte && token5.getBytes()[0] != secondWIC))
      {
         result = false;
      }
      else
      {
         recordTerminalNumber = getTermID(token2);
         
         // In training mode the current terminal decides the match, and the requested terminal is
         // ignored.
         if (isInTraining()) //training mode
         {
            try
            {
               if (! recordTerminalNumber.equalsIgnoreCase(getCurrentTerminal()))
               {
                  result = false;
               }
            }
            catch (java.lang.NumberFormatException ne)
            {
               result = false;
            }
         }
         else //non-training mode
         {
            // In non-training mode a record is kept only when all transactions are requested or
            // it belongs to the requested terminal.
            if (!getAllTransactions() && !recordTerminalNumber.equalsIgnoreCase(getRequestedTerminal()))
            {
               result = false;
            }
         }
      }
      
      return result;
   }
 
   private String getTermID(String id)
   {
      String result = null;
      byte[] idBytes = id.getBytes();

      // The length passed is the string length, not the byte array length. The first character of
      // the decoded string is then dropped, which gives the terminal ID used for matching and for
      // the index key.
      result = PackedDecimal.getPackedDecimalAsString(idBytes, 0, id.length());
      result = result.substring(1);

      return result;
   }

   private String getTransNum(String tranNumber)
   {
      String result = null;
      byte[] tranNumberBytes = tranNumber.getBytes();

      // Unlike getTermID, the whole decoded string is kept.
      result = PackedDecimal.getPackedDecimalAsString(tranNumberBytes, 0, tranNumber.length());

      return result;
   }

   private String getLogicalName()
   {
      return ACE_LOGICAL_NAME;
   }

   private int getRecordSize()
   {
      return 0;
   }
   
   private Vector buildTransactionList(BufferedReader reader)
   {
      Vector list = new Vector();
      
      if (reader == null)
      {
         return list;
      }
      
      try
      {
         // A null reader returns an empty list. If the file is empty, readLine returns null here
         // and the record loop is never entered.
         String transLine = reader.readLine();

         int transLength = transLine.length();

         // Together, the two substrings drop the first and last character. For example, a
         // 7-character line "[12:34]" becomes "12:34]" after substring(1), and substring(0, 5)
         // then gives "12:34".
         transLine = transLine.substring(1);
         
         // strip off the trailing character
         transLine = transLine.substring(0, transLength - 2);

         // At end of file, readLine returns null and calling length() on it throws. The return in
         // the finally block then ends the method with the records already collected.
         while (transLine != null)
         {
            list.addElement(transLine);

            transLine = reader.readLine();
            
            transLength = transLine.length();
            
            transLine = transLine.substring(1);

            transLine = transLine.substring(0, transLength - 2);
         }
      }
      catch (IOException ioex)
      {
         System.err.println(ioex);
      }
      finally
      {
         try
         {
            reader.close();
         }
         catch (IOException ex)
         {
         }
         // Reading stops at the end of the file or at the first unusable line;
         // the records read so far are always returned.
         return list;
      }
   }

    private boolean alreadyRetrieved(String terminalNumber, String transactionNumber)
    {
      KeyedFile kf    = null;       
      byte[]  record  = null;
      byte[]  key     = null;
      String  keyString = null;
      int     recSize = 0;
      int     keySize = 0;
      String errorMsg = null;
      int     returnCode;
      boolean retrieved = false;
            
      try
      {
         // kf is always null at this point, so the file is opened and its sizes are read on every
         // call.
         if (kf == null)
         {
             kf = new KeyedFile(new File(ACE_KEYED_INDEX_NAME),
                                  "r",
                                  16);

            recSize = kf.getRecordSize();                               
            keySize = kf.getKeyLength();                                
         }
        
        
         record  = new byte[recSize];
             
         // The key is formed from the digits "37", the terminal number, "000" and the transaction
         // number, converted to packed decimal. Only its first keySize bytes are copied into the
         // record buffer before the keyed read.
         keyString = "37" + terminalNumber + "000" + transactionNumber;
         
         key = PackedDecimal.stringToPackedDecimal(keyString);
 
         for (int i = 0; i < keySize; i++)
         {
           record[i] = key[i];  
         }
                    
         kf.read(record, 0);

         // Java bytes are signed, so a value below zero means the indicator byte has its high bit
         // set.
         if (record[RETRIEVED_INDICATOR_POS] < 0) //At least one terminal has retrieved it
         {
           retrieved = true;
         }
         else
         {
           retrieved = false;
         }
         
      }// end try
      catch (InvalidParameterException invalidParameterException)
      {
         // The transaction is treated as not retrieved.
      }
      catch (FlexosException flexosException)
      {
         // A failed lookup makes the transaction count as retrieved.
         retrieved = true;
         // The return codes are mapped to a message string.
         returnCode = flexosException.getReturnCode();
         if (returnCode == -2131556664)
         {
           errorMsg = "Item not on file";
         }
         else if (returnCode == -2145370096)
         {
           errorMsg = "File not found";
         }
         else
         {
           errorMsg = "Return code =" + String.valueOf(returnCode);
         }
      }
      finally
      {
         try
         {
            if (kf != null)
            {
               // closeFull runs whether or not the read succeeded. A failure to close does not
               // change the result.
               kf.closeFull();
            }
         }
         catch (FlexosException flexos)
         {
            // No problem if it cannot closeFull the file.   
         }
      }

      return retrieved;
    }

}
