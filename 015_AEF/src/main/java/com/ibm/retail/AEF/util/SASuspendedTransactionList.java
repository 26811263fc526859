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
 * A class which provides method for retrieving list of suspended transactions
 * for the self assisted environment.
 */
public class SASuspendedTransactionList extends SuspendedTransactionList {

  static String copyright() {
    return ( "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n" );
  }

  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
  private final String SA_LOGICAL_NAME = "R::$AMSRTRX";
  private final String SA_KEYED_INDEX_NAME = "R::$AMSRKYC";
  private static final String RECORD_TYPE = "7";
  private static final int TRAINING_INDICATOR_POS = 34;
  private static final int RETRIEVED_INDICATOR_POS = 35;
  private byte firstByte;
  private byte secondByte;
  private byte secondWIC;
  /**
   * Constructs a new <i>SuspendedTransactionList</i> object.
   * @param terminalNumber The identifying number of the terminal that is manipulating the Suspended Transaction List.
   * @exception AEFException From the superclass constructor.
   */
  protected SASuspendedTransactionList( String terminalNumber ) throws AEFException
  {
    super( terminalNumber );
  }

  /**
   * Get the list associated with this terminal.
   * @return A SuspendedTransactionInfo[] which contains data records for the suspended transactions.
   * <p>
   * @throws AEFException From the <i>getList( String terminal )</i> method.
   */
  public static SuspendedTransactionInfo[] getList() throws AEFException
  {
    // "-1" is passed as the terminal when no terminal is given.
    return(getList("-1"));
  }

  /**
   * Gets the list whose terminal id matches the one passed in, if
   * this application is in training mode or a list of all suspended transactions in the courtesy area.
   *
   * @param terminal Identifying number of the terminal that will be manipulating the suspended transaction list.
   * @return A SuspendedTransactionInfo[] which contains data records for the suspended transactions.
   * <p>
   * @throws AEFException If the list cannot be built.
   */
  public static SuspendedTransactionInfo[] getList(String terminal) throws AEFException
  {
      SASuspendedTransactionList suspendedTransList = new SASuspendedTransactionList(terminal);
      return(suspendedTransList.getData());
  }


  /**
   * Get the list of suspended transaction records.
   * @return SuspendedTransactionInfo[] - List of data records for suspended transactions.
   */
  private SuspendedTransactionInfo[] getData() throws AEFException
  {
      Vector allRecords = new Vector();
      boolean fileFound = true;

      try
      {

      File newFile = new File(getLogicalName());
      FileReader fReader = new FileReader(newFile);
      BufferedReader reader = new BufferedReader(fReader);

      allRecords = buildTransactionList( reader );

    }
    catch ( IOException e )
    {
        fileFound = false;
    }

    // When the file cannot be opened, no records are added and createList builds from whatever
    // addToList has gathered.
    if ( fileFound )
    {
      if ( isInTraining() )
      {
        // In training, a record qualifies by first byte 0x00 and a fifth-token byte of 0x07 or
        // 0x13; otherwise 0x00 or 0x13.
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

      for ( int i = 0; i < allRecords.size(); i++ )
      {
        String recordString = (String) allRecords.elementAt( i );
        StringTokenizer tokenizer = new StringTokenizer( recordString, ":" );
        // Each record needs at least five colon-separated tokens; fewer throws
        // NoSuchElementException, which is not caught here.
        String token1 = tokenizer.nextToken();
        String token2 = tokenizer.nextToken();
        String token3 = tokenizer.nextToken();
        /* The fourth token is not used. */
        tokenizer.nextToken();
        String token5 = tokenizer.nextToken();
        boolean useThisOne = useThisRecord( token1, token2,  token5 );

        if (useThisOne)
        {
          String termNumber = getTermID( token2 );

          String transNumber = getTransNum( token3 );

          // A transaction is listed only if the keyed index does not show it as retrieved; any
          // file error also hides it.
          if ( !alreadyRetrieved( termNumber, transNumber ) )
          {
            addToList( termNumber, transNumber );
          }
        }
      }
    }
    return createList();
  }

  /**
   * Determine if the record can be used.
   * <p> Checks the definition (i.e. record type) of the record and checks
   * if this is the current terminal or in training state, Retrieve the data for a last
   * suspended transaction request.
   * <p>
   * @param token1 First token (definition)
   * @param token2 second token (terminal number) - "count"
   * @param token5 Fifth token (WIC) - "type"
   * @return boolean True if the record can be used, otherwise false is returned.
   * <p>
   */
  private boolean useThisRecord( String token1, String token2, String token5 )
  {
    boolean result = true;

    // Only the first byte of the first and fifth tokens is compared, so an empty token throws
    // ArrayIndexOutOfBoundsException.
    if ( ( token1.getBytes()[0] == firstByte ) &&
         ( ( token5.getBytes()[0] == secondByte ) || (token5.getBytes()[0] == secondWIC ) ) )
    {
      String recordTerminalNumber = getTermID( token2 );

      // In training, only records from the current terminal are kept.
      if ( isInTraining() )
      {
         try {
            if ( ! recordTerminalNumber.equalsIgnoreCase(getCurrentTerminal()) )
            {
                result = false;
            }
         }
         catch (NumberFormatException e) {
             result = false;
         }
      }

      else if ( !getAllTransactions() )
      {
        if ( ! recordTerminalNumber.equalsIgnoreCase( getRequestedTerminal() ) )
        {
          result = false;
        }
      }
    }
    else
    {
      result = false;
    }
    return result;
  }

  /**
   * Convert the string token to the integer terminal number.
   * @param id The string representing the packed decimal terminal number.
   * @return The terminal ID.
   */
  private String getTermID( String id )
  {
    byte[] idBytes = id.getBytes();
    String result = PackedDecimal.getPackedDecimalAsString(idBytes, 0, id.length());
    // The first digit of the unpacked value is dropped to leave the terminal number.
    result = result.substring(1);
    return result;
  }

  /**
   * Convert the string token to the transaction number.
   *
   * @param tranNumber The string representing the packed decimal transaction number.
   *
   * @return The transaction number.
   */
  private String getTransNum( String tranNumber )
  {
    byte[] tranNumberBytes = tranNumber.getBytes();
    return PackedDecimal.getPackedDecimalAsString(tranNumberBytes, 0, tranNumber.length());
  }
  /**
   * Get the name of the file to open.
   * @return String - The name of the file to open.
   * <p>
   */
  private String getLogicalName()
  {
    return SA_LOGICAL_NAME;
  }

  /**
   * Get the record size of each record in the file.
   * @return The number of bytes in each record.
   * <p>
   */
  private int getRecordSize()
  {
    return 0;
  }

  /**
   * Construct list of transactions
   *
   * @return Vector - Vector of all transactions.
   */

  private Vector buildTransactionList( BufferedReader reader )
  {
    String transLine;
    int transLength;
    Vector list = new Vector();
    if (reader == null) {
        return(list);
    }
    try
    {
      transLine = reader.readLine();
      transLength = transLine.length();
      // Each line loses its first character and its last; a 10-character line becomes the 8
      // characters from index 1 to 8.
      transLine = transLine.substring( 1 );
      transLine = transLine.substring( 0, transLength - 2 );

      while ( transLine != null )
      {
        list.addElement( transLine );
        // At end of file readLine returns null and the length call throws; the return in finally
        // swallows that and yields the records read so far.
        transLine = reader.readLine();
        transLength = transLine.length();
        transLine = transLine.substring( 1 );
        transLine = transLine.substring( 0, transLength - 2 );
      }
    }
    catch (IOException ioex) {
       System.err.println (ioex);
    }
    finally
    {
      try
      {
        reader.close();
      }
      catch ( IOException ex )
      {
      }
      /* Returning here also ends the read loop at end of file. */
      return list;
    }
  }

  /**
   * Checks to see if suspended transaction has already been retrieved by this or another terminal.
   * <p>
   * This uses the key index file for the Suspended Transaction List and checks to see if byte of interest has been marked
   * to indicate this suspended transaction has already been retrieved.  In the event of a file error,
   * the transaction is treated as already retrieved.
   * <p>
   * @param terminalNumber
   * @param transactionNumber
   * @return boolean Will return true if suspended transaction has already been retrieved, otherwise false.
   * <p>
   */
  private boolean alreadyRetrieved( String terminalNumber, String transactionNumber )
  {
    byte[] key = null;
    byte[] record = null;
    KeyedFile kf = null;
    String keyString = null;
    int recSize = 0;
    int keySize = 0;

    boolean retrieved = false;

    try
    {
      /* If we don't already have the file open. */

      if (kf == null)
      {
        // The index file is opened on every call and closed in finally, so each record check
        // reopens it.
        kf = new KeyedFile(new File(SA_KEYED_INDEX_NAME),"r",16);

        recSize = kf.getRecordSize();
        keySize = kf.getKeyLength();
      }

      /* Setup the record buffer. */

      record = new byte[recSize];

      /* Build the key */

      keyString = "37" + terminalNumber + "000" + transactionNumber;

      key = PackedDecimal.stringToPackedDecimal(keyString);

      for (int i = 0; i < keySize; i++)
      {
        record[i] = key[i];
      }

      /* Read the record for the key. */

      kf.read(record, 0);

      /* A negative indicator byte marks the transaction as already retrieved. */

      if (record[RETRIEVED_INDICATOR_POS] < 0)
      {
        retrieved = true;
      }
    }
    catch (InvalidParameterException ip)
    {
    }
    catch (FlexosException fe)
    {
      String errorMsg;

      int returnCode = fe.getReturnCode();

      if (returnCode == -2131556664)
      {
        errorMsg = "Item not on file";

        retrieved = true;
      }
      else if (returnCode == -2145370096)
      {
        errorMsg = "File not found";

        retrieved = true;
      }
      else
      {
        errorMsg = "Return code =" + String.valueOf(returnCode);

        retrieved = true;
      }
    }
    finally
    {
      /* clean up. */

      try
      {
        if (kf != null)
        {
          kf.closeFull();
        }
      }
      catch (FlexosException fe)
      {
      }
    }
    return retrieved;
  }
}
