package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.transform.gen.KeyField;
import com.ibm.retail.di.transform.gen.MetaData;
import com.ibm.retail.di.transform.gen.PassThruRecords;
import com.ibm.retail.di.transform.gen.SkipRecords;
import com.ibm.retail.di.transform.gen.TLogField;
import com.ibm.retail.di.transform.gen.TransactionRecord;
import com.ibm.retail.di.transform.gen.UserParsedRecord;
import com.ibm.retail.di.transform.gen.UserParsedRecords;
import com.ibm.retail.di.transform.util.TLogDataConverter;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/*
 *  Parser to interpret a TransactionLog stream into an XML DOM tree
 */
public class TransactionLogParser
{
  //Define the copyright string
  static String COPYRIGHT = "\n\n(C) Copyright Example Retail Systems 2002.\n\n";
  
  // Cached class used to create the logger
  static Class loggerClass;

  // Logger
  static Log logger = LogFactory.getLog(loggerClass == null ? (loggerClass = classForName("com.ibm.retail.di.transform.TransactionLogParser")): loggerClass);
  
  // Action codes to perform when an exception is encountered
  private static final int ThrowException        = 1;
  private static final int ParseMaximum          = 2;
  private static final int IgnoreTransaction     = 3;
  
  // Current action to take
  protected int actionOnParseError = ThrowException;
  
  // Contains the definitions of all of the records that could be
  // encountered in this transaction log. keyed by record ID
  protected Hashtable theRecordTypes = null;
  protected HashSet theSkippedRecordTypes = null;
  protected HashSet theCopiedRecordTypes = null;
  protected Hashtable theUserParsedRecordTypes = null;
  
  // Default naming convention to be used for bit fields
  // if not explicitly defined
  String theDefaultBitFieldNamingConvention = "Ascending";
  
  // Contains the meta data from the schema
  protected MetaData theMetaData = null;
  
  // The InputStream to retrieve data to validate from
  protected InputStream input = null;
  
  // A Vector containing DOM objects for each transaction.
  protected Vector transactions = null;
  
  // Delimiters
  protected Vector NormalDelimList   = null;
  protected Vector EndRepeatDelimList = null;
  protected Vector EndDelimList = null;
  protected String fieldDelim = null;
  protected String recordDelim = null;
  protected String startTransDelim = null;
  protected String endTransDelim = null;
  
  // The context to reference
  private Context theContext = null;
  protected Context getContext() 
  {
    return theContext;
  }
  protected void setContext(Context c) 
  {
    theContext = c;
  }
  private int debugLevel = 0;

  /**
   * The delimiter lists are built from schema metadata. The field delimiter marks a normal field
   * end; record and end-of-transaction delimiters end a record; all three can end a repeating
   * group.
   */
  public TransactionLogParser(MetaData mdata, Hashtable recordTypes)
  {
    // Initialize the transaction list
    transactions = new Vector();
    
    // Save the meta data
    theMetaData = mdata;
    
    // Initialize the transaction parsing routines
    theRecordTypes = recordTypes;
    
    // Initialize the delimiter list
    EndDelimList = new Vector();
    EndRepeatDelimList = new Vector();
    // NormalDelimList stays null when there is no field delimiter, and readFields with a subtype
    // delimiter then starts from an empty list.
    fieldDelim = theMetaData.getFieldDelim();
    recordDelim = theMetaData.getRecordDelim();
    startTransDelim = theMetaData.getStartTransaction();
    endTransDelim = theMetaData.getEndTransaction();
    
    // Next set up the list of skipped records
    SkipRecords sr = mdata.getSkipRecords();
    List recordList = null;
    if(sr!=null)
    {
      recordList = sr.getRecordToSkip();
    }
    if(recordList!=null)
    {
      theSkippedRecordTypes = new HashSet();
      for(int loop=0; loop<recordList.size(); loop++)
      {
        // Retrieve the value of this record
        theSkippedRecordTypes.add(recordList.get(loop));
      }
    }
    
    // Next set up the list of copied records
    PassThruRecords ptr = mdata.getPassThruRecords();
    recordList = null;
    if(ptr!=null)
    {
      recordList = ptr.getRecordToPassThru();
    }
    if(recordList!=null)
    {
      theCopiedRecordTypes = new HashSet();
      for(int loop=0; loop<recordList.size(); loop++)
      {
        // Retrieve the value of this record
        theCopiedRecordTypes.add(recordList.get(loop));
      }
    }
    
    
    // Next set up the list of application parsed records
    UserParsedRecords uprs = mdata.getUserParsedRecords();
    recordList = null;
    if(uprs!=null)
    {
      recordList = uprs.getUserParsedRecord();
    }
    if(recordList!=null)
    {
      theUserParsedRecordTypes = new Hashtable();
      UserParsedRecord upr = null;
      for(int loop=0; loop<recordList.size(); loop++)
      {
        // Retrieve the value of this record
        upr = (UserParsedRecord)recordList.get(loop);
        String recordName = upr.getValue();
        String userClass = upr.getUserClassName();
        try
        {
          // A user class that cannot be created only prints an error, so records of that type are
          // parsed as ordinary records.
          Class classDefinition = Class.forName(userClass);
          Object userObj = classDefinition.newInstance();
          if(userObj instanceof UserExitParser)
          {
            theUserParsedRecordTypes.put(recordName, userObj); 
          }
          else
          {
            System.err.println("The class does not instantiate the " +
                              "UserExitParser interface");
          }
        }
        catch(InstantiationException ie)
        {
          System.err.println("Instantiation exception!");
          ie.printStackTrace();
        }
        catch(IllegalAccessException iae)
        {
          System.err.println("Illegal access exception!");
          iae.printStackTrace();
        }
        catch(ClassNotFoundException cnfe)
        {
          cnfe.printStackTrace();
          System.err.println("Class not found exception!");
        }
      }
    }
    
    if(fieldDelim != null)
    {
      NormalDelimList = new Vector();
      NormalDelimList.addElement(fieldDelim);
      EndRepeatDelimList.addElement(fieldDelim);
    }
    if(recordDelim != null)
    {
      EndDelimList.addElement(recordDelim);
      EndRepeatDelimList.addElement(recordDelim);
    }
    if(endTransDelim != null)
    {
      EndDelimList.addElement(endTransDelim);
      EndRepeatDelimList.addElement(endTransDelim);
    }
  }
  
  /**
   * Constructs a parser whose settings are read from the given context
   * @param mdata This is the schema that is used to parse the
   *              feed
   * @param recordTypes This is the list of record types identified by
   *             subType tags.
   * @param aContext The context to look up parser settings in
   */
  public TransactionLogParser(MetaData mdata, Hashtable recordTypes, Context aContext)
  {
    this(mdata, recordTypes);
    setContext(aContext);
    
    String key = "TransactionLogParser.debugLevel";
    // Unparsable debugLevel values are ignored and 0 is kept. Unknown errorAction and
    // bitFieldNamingConvention values keep their defaults.
    String value = (String)(aContext.lookup(key));
    if(value!=null)
    {
      try
      {
        debugLevel = Integer.parseInt(value);
      }
      catch(NumberFormatException nfe)
      {
        // Ignore error
      }
    }
    key = "TransactionLogParser.errorAction";
    value = (String)(aContext.lookup(key));
    if(value!=null)
    {
    if(value.equalsIgnoreCase("Exception"))
      actionOnParseError = ThrowException;
    else 
    if(value.equalsIgnoreCase("KeepParsedData"))
    {
      actionOnParseError = ParseMaximum;
      if(debugLevel>1 && logger.isDebugEnabled()) logger.debug("Will keep portion of transaction already parsed "+
                    "when error is encountered");
    }
    else
    if(value.equalsIgnoreCase("IgnoreTransaction"))
    {
      actionOnParseError = IgnoreTransaction;
      if(debugLevel>1 && logger.isDebugEnabled()) logger.debug("Will ignore transaction when error is encountered");
    }
  }
    // Check if a default bit field naming convention or endianness is 
    // specified
    key = "TransactionLogParser.bitFieldNamingConvention";
    value = (String)(aContext.lookup(key));
    if(value!=null)
    {
      if(value.equalsIgnoreCase("Ascending"))
      {
        theDefaultBitFieldNamingConvention = "Ascending";
      }
      else
      if(value.equalsIgnoreCase("Descending"))
      {
        theDefaultBitFieldNamingConvention = "Descending";
      }
      else
      if(value.equalsIgnoreCase("ByteReversedLittleEndian"))
      {
        theDefaultBitFieldNamingConvention = "ByteReversedLittleEndian";
      }
    } 
  }
  
  public String toString()
  {
    String retStr = new String("");
    
    // Get the size of the transaction data
    for(int loop=0; loop<transactions.size(); loop++)
    {
      Object o = transactions.elementAt(loop);
      retStr = retStr + o.toString() + "\n";
    }
    
    return(retStr);
  }
  
  /**
   * This reads in the remainder of the current record into
   * a byte buffer.  Used to read in the remaining data for
   * a heavily overloaded record.
   */
  protected byte[] readToEndOfRecord(Document currentTransaction)
    throws IOException, TransactionLogParseException 
  {
    byte[] data = null;
    boolean notdone = true;
    int maxreads = input.available();
    int nextDelim = -1;

    // See if there is a record delimiter
    if(recordDelim != null)
    {
      // The mark must cover all remaining input because peekForDelimiter can read to the end.
      input.mark(maxreads);
      nextDelim = peekForDelimiter(recordDelim);
      if(nextDelim>=0)
      {
        // We found the delimiter, so position the input
        // marker
        notdone = false;
        if(debugLevel>2 && logger.isDebugEnabled()) logger.debug("Found end-of-record delim at "+nextDelim);
      }
      else
      {
        if(debugLevel>2 && logger.isDebugEnabled()) logger.debug("Did not find end-of-record delim");
      }
      input.reset();
    }
    
    if(notdone)
    {
      input.mark(maxreads);
      nextDelim = peekForDelimiter(endTransDelim);
      input.reset();
      // Zero is treated as not found here, unlike the record delimiter check above; a later
      // negative check still only rejects -1.
      if(nextDelim>0)
      {
        if(debugLevel>2 && logger.isDebugEnabled()) logger.debug("Found end-of-trans delim at "+nextDelim);
      }
      else
      {
        if(debugLevel>2 && logger.isDebugEnabled()) logger.debug("Did not find end-of-trans delim");
      }
    }

    if(nextDelim<0)
    {
      throw new TransactionLogParseException("Unable to find record or "+
          "end-of-transaction delimiter", currentTransaction);
    }
    
    // The end-of-transaction delimiter is listed first, and the record delimiter follows only
    // when the schema defines one.
    Vector tmpDelim = new Vector();
    tmpDelim.addElement(endTransDelim);
    if(recordDelim != null)
      tmpDelim.addElement(recordDelim);
    // The record bytes are consumed, but the delimiter itself is left on the stream for the caller
    // to match.
    data = readField(nextDelim, tmpDelim, true);
    
    return(data);
  }
  
  /**
   * This flushes the data until the end of the current
   * transaction is found.  Assume the input is currently
   * in the middle of this transaction.
   */
  protected void flushCurrentTransaction()
    throws IOException, TransactionLogParseException
  {
    if(debugLevel > 0 && logger.isDebugEnabled()) logger.debug("Flushing transaction");
    input.mark(input.available());
    int transIndex = peekForDelimiter(endTransDelim);
    input.reset();
    // The skip stops one byte short of the delimiter offset, and the delimiter check then consumes
    // it at that position. Changing either side shifts where the flush lands.
    int bytesToFlush = transIndex-1;
    if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Flushing "+bytesToFlush+" bytes");
    input.skip(bytesToFlush);
    
    // If no end-of-transaction delimiter exists, transIndex is -1 and the check fails, so the
    // flush throws.
    if(!checkForDelimiter(endTransDelim, true))
    {
      throw new TransactionLogParseException("Transaction flush failed", null);
    }
  }
  
  /**
   * This flushes the data until the end of the current
   * record is found.  Assume the input is currently
   * in the middle of this record.
   * @param flushedToEOT true of the end of the current transaction
   *        was encountered, false otherwise
   */
  protected void flushCurrentRecord(String type, boolean[] flushedToEOT)
    throws IOException, TransactionLogParseException
  {
    if(debugLevel > 0 && logger.isDebugEnabled()) logger.debug("Flushing record");
    if(recordDelim != null)
    {
      input.mark(input.available());
      int recordIndex = peekForDelimiter(recordDelim);
      input.reset();
      int transIndex = peekForDelimiter(endTransDelim);
      input.reset();
      // A negative index means that delimiter was not found before the end of the input.
      if((transIndex<0) && (recordIndex<0))
      {
        throw new TransactionLogParseException("Flushing to end of record "+
          "failed", null);
      }
      int bytesToFlush;
      String flushDelim = null;
      if(transIndex < 0)
      {
        bytesToFlush = recordIndex - 1;
        flushDelim = recordDelim;    
      }
      else
      if(recordIndex < 0)
      {
        bytesToFlush = transIndex - 1;
        flushedToEOT[0] = true;
        flushDelim = endTransDelim;
      }
      else
      if(transIndex < recordIndex)
      {
        bytesToFlush = transIndex - 1;
        flushedToEOT[0] = true;
        flushDelim = endTransDelim;
      }
      else
      {
        bytesToFlush = recordIndex - 1;
        flushDelim = recordDelim;
      }
      
      if(debugLevel > 2 && logger.isDebugEnabled()) logger.debug("Flushing "+bytesToFlush+" bytes");
      input.skip(bytesToFlush);
      
      if(debugLevel > 1 && logger.isDebugEnabled())
      {
        if(flushDelim == endTransDelim)
        {
          logger.debug("Flushing to end-of-transaction delimiter");
        }
        else
        {
          logger.debug("Flushing to record delimiter");
        }
      }
      
      if(!checkForDelimiter(flushDelim, true))
      {
        if(debugLevel > 0 && logger.isDebugEnabled()) logger.debug("Flushing to delimiter "+flushDelim+" failed");
        throw new TransactionLogParseException("Unable to "+
            "flush record", null);
      }
    }
    else
    {
      throw new TransactionLogParseException("Unable to flush "+
          "record without a record delimiter specified", null);
    }
  }
  
  /**
   * This method reads the transactions out of the current input
   * stream until no more data is available
   */
  protected Document[] parseBody()
    throws ParserConfigurationException, IOException, 
    TransactionLogParseException
  {
    Document[] transactions = null;

    // Create a vector to hold the transactions parsed out of this
    // byte stream.  This will be transformed into a Document[]
    // before being returned from this routing
    Vector tmpTrans = new Vector();
    
    // Long outer while loop
    Object trans = null;
    int loop = 0;
    // Reading continues while the stream reports available bytes, which for a BufferedInputStream
    // may end before the underlying stream is really exhausted.
    while(input.available()>0)
    {
      // Retrieve the next transaction
      if(debugLevel > 0 && logger.isDebugEnabled()) logger.debug("Retrieving transaction "+loop);
      try
      {
        trans = getNextTransaction();
      }
      catch(TransactionLogParseException tlpe)
      {
        if(debugLevel > 0 && logger.isDebugEnabled()) logger.debug("Parser encountered exception. "+
          "Determining next action...");
        // ParseMaximum keeps the partial DOM carried by the exception, which may be null.
        // IgnoreTransaction drops it. In both cases the rest of the transaction is then flushed.
        switch(actionOnParseError)
        {
          case ThrowException:
            throw(tlpe);
          case ParseMaximum:
            if(debugLevel > 0 && logger.isDebugEnabled())
            {
              logger.debug("Exception was:");
              logger.debug(tlpe);
              logger.debug("Keeping records already parsed");
            }
            tmpTrans.addElement(tlpe.getDocument());
            trans = null;
            break;
            
          case IgnoreTransaction:
            if(debugLevel > 0 && logger.isDebugEnabled())
            {
              logger.debug("Exception was:");
              logger.debug(tlpe);
              logger.debug("Skipping transaction");
            }
            trans = null;
            break; 
        }
        
        // Flush out data until we reach the end of the current
        // transaction
        flushCurrentTransaction();
      }
      
      // Null transactions, whether empty, failed on IO or ignored, are left out of the result.
      if(trans!=null)
      {
        tmpTrans.addElement(trans);
      }
      loop++;
    }
    
    // With no transactions parsed, null is returned rather than an empty array.
    if(tmpTrans.size()>0)
    {
      transactions = new Document[tmpTrans.size()];
      
      // Copy the transactions into this Document[]
      for(loop=0; loop<tmpTrans.size(); loop++)
      {
        transactions[loop] = (Document)(tmpTrans.elementAt(loop));
      }
    }
    
    // Return the undetailed array of documents (per transaction)
    return(transactions);
  }
  
  protected byte[] transformIntoByteArray(Document currentDom)
    throws TransformerFactoryConfigurationError, TransformerException
  {
    byte[] rc = null;
    
    // A default Transformer with no stylesheet, so the DOM is serialised unchanged.
    TransformerFactory xformFactory = TransformerFactory.newInstance();
    Transformer nullTransform = xformFactory.newTransformer();
    
    // Create a Source, Result and a Stream to handle our
    // data transformation
    Source input = new DOMSource(currentDom);
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    StreamResult byteStrmRes = new StreamResult(byteStream);
    
    // Perform the transformation, this will write the DOM
    // data into the byteStream
    nullTransform.transform(input, byteStrmRes);
    
    // Set the return code equal to the content of the byteStream
    rc = byteStream.toByteArray();
    
    return(rc);
  }
  
  protected byte[][] parseIntoByteArrays(Document[] Doms)
    throws TransformerFactoryConfigurationError, TransformerException
  {
    int numDocuments = Doms.length;
    byte[][] byteArrayDoms = new byte[numDocuments][];
    for(int loop=0; loop<numDocuments; loop++)
    {
      byteArrayDoms[loop] = null;
      // Null entries stay null in the output array.
      if(Doms[loop]!=null)
      {
        byteArrayDoms[loop] = transformIntoByteArray(Doms[loop]);
      }
    }
    return(byteArrayDoms);
  }
  
  public byte[][] parseIntoByteArrays(byte[] byteInput)
    throws ParserConfigurationException, IOException, 
           TransformerFactoryConfigurationError, TransformerException,
           TransactionLogParseException
  {
    Document[] Doms = parse(byteInput);
    if(Doms==null)
    {
      return(null);
    }
    return(parseIntoByteArrays(Doms));
  }

  public byte[][] parseIntoByteArrays(InputStream streamInput)
    throws ParserConfigurationException, IOException, 
           TransformerFactoryConfigurationError, TransformerException,
           TransactionLogParseException
  {
    byte[][] rc = null;
    Document[] Doms = parse(streamInput);
    if(Doms!=null)
    {
      rc = parseIntoByteArrays(Doms);
    }
    
    return(rc);
  }
  
  /**
   * @param byteInput This is the byte array of input data
   * @return one Document (one DOM) for each transaction record
   *         in the feed
   */
  public Document[] parse(byte[] byteInput)
    throws ParserConfigurationException, IOException,
           TransactionLogParseException
  {
    // Create an InputStream for the content
    input = new ByteArrayInputStream(byteInput);
    
    return(parseBody());
  }

  /**
   * @param streamInput This is the InputStream to retrieve the data from
   * @return one Document (one DOM) for each transaction record
   *         in the feed
   */
  public Document[] parse(InputStream streamInput)
    throws ParserConfigurationException, IOException,
           TransactionLogParseException
  {
    // Wrap the inputStream with a buffer
    input = new BufferedInputStream(streamInput);
    
    return(parseBody());
  }
  
  protected String getRecordType(Document transaction, Element record)
    throws IOException, TransactionLogParseException
  {
    Element field = null;
    Text fieldValue = null;
    
    // Read in record type
    KeyField typeFieldSpec = theMetaData.getKeyField();
    // The key field is read with the normal field delimiters, so a short key ends at the field
    // delimiter.
    byte[] typeField = readField(typeFieldSpec.getLength().getValue().intValue(),
                                 NormalDelimList, true);
    String type = typeFieldSpec.getType().getValue();
    String typeValue = TLogDataConverter.convertRawBytes(typeField,
                                                         type);
    field = transaction.createElement(
      typeFieldSpec.getName().getValue());
    fieldValue = transaction.createTextNode(typeValue);
    field.appendChild(fieldValue);
    record.appendChild(field);
    
    if(fieldDelim!=null)
    {
      // After the key, a field delimiter is consumed if present. A record or end-of-transaction
      // delimiter is accepted without being consumed, so a record made only of its key is allowed.
      if(!checkForDelimiter(fieldDelim, true) && 
         !((recordDelim!=null) && checkForDelimiter(recordDelim, false)) && 
         !checkForDelimiter(endTransDelim, false)) 
      {
        throw new TransactionLogParseException("Failed to find field "+
     	  "delimiter", null);
   	  }
    }
    
    return(typeValue);
  }
  
  protected boolean checkForDelimiter(String delimiter, boolean consume)
    throws IOException
  {
    boolean rc = false;
    
    // Verify that the stream has enough data
    int delimLength = delimiter.length();
    // When fewer bytes remain than the delimiter length, the result is false and nothing is
    // consumed.
    if(input.available()>=delimLength)
    {
      // Read in the bytes that we want to check for the delimiter
      byte[] inputBytes = new byte[delimLength];
      
      // Perform a read and then reset the input back to the 
      // previous position
      input.mark(delimLength);
      input.read(inputBytes, 0, delimLength);
      input.reset();
      // The bytes are decoded with the platform default charset, so non-ASCII delimiters match
      // only when encoding and decoding agree.
      String strBytes = new String(inputBytes);
      
      // See if the delimiter and the input match
      if(delimiter.equals(strBytes))
      {
        // The values match, so consume the data if the caller
        // has specified consume as true
        rc = true;
        if(consume)
        {
          input.read(inputBytes, 0, delimLength);
        }
      }
      else
      {
        if(debugLevel > 2 && logger.isDebugEnabled())
        {
          String msg = "";
          byte[] db = delimiter.getBytes();
          int loop = 0;
          for(loop=0; loop<delimLength; loop++)
          {
            if(loop>0)
            {
              msg += "+";
            }
            msg += db[loop];
          }
          logger.debug("Looking for delimiter: "+msg);
          msg = "";
          for(loop=0; loop<delimLength; loop++)
          {
            if(loop>0)
            {
              msg += "+";
            }
            msg += inputBytes[loop];
          }
          logger.debug("But found: "+msg);
          
        }
      }
    }
    
    // Return if we found a match
    return(rc);
  }
  
  protected int peekForDelimiter(String delimiter)
    throws IOException
  {
    int rc = -1;
    int delimLength = delimiter.length();
    byte[] delimBytes = delimiter.getBytes();
    int index = 0;
    int readOffset = 0;
    boolean delimFound = false;
    boolean match = true;
    int bufferSize = 40;
    int previousBytes = 0;
    
    // The search buffer holds at most 40 bytes; each refill keeps the last delimLength-1 bytes so
    // a delimiter split across two reads is still matched.
    if(input.available()<bufferSize)
    {
      bufferSize = input.available();
    }
    // Read in the bytes that we want to check for the delimiter
    byte[] compareBuf = new byte[bufferSize];
    
    // When fewer bytes remain than the delimiter length, the loop ends and -1 is returned.
    while(bufferSize>=delimLength)
    {
      // Read in the data into the buffer
      input.read(compareBuf, readOffset, bufferSize-readOffset);
      
      // Next, see if the delimiter is in the buffer
      for(index=0; ((index<=(bufferSize-delimLength))&&(delimFound==false)); index++)
      {
        // Search for a match of the Delimiter in the current buffer
        for(int delimIndex=0; delimIndex<delimLength; delimIndex++)
        {
          if(delimBytes[delimIndex] != compareBuf[index+delimIndex])
          {
            match = false;
            break;
          }
        }
        if(match)
        {
          delimFound = true;
        }
        else
        {
          match = true;
        }
      }
      
      // If we found the delimiter, then exit the outer loop
      if(delimFound)
      {
        break;
      }
      
      // Move the remaining bytes from the end of the buffer to the
      // front of the buffer
      previousBytes += (bufferSize-delimLength+1);
      for(int delimIndex=0; delimIndex<(delimLength-1); delimIndex++)
      {
        compareBuf[delimIndex] = compareBuf[(bufferSize-delimLength)+
                                            delimIndex+1];
      }
      
      // Set up to read in the next batch of data
      if(input.available()<(bufferSize-delimLength+1))
      {
        bufferSize = (delimLength-1 + input.available());
      }
      readOffset = (delimLength-1);
    }
    
    if(delimFound)
    {
      // The result is the offset of the delimiter's first byte from where the search started, or
      // -1 if it was not found. The stream is advanced, so callers mark and reset around this
      // call.
      rc = (previousBytes + index);
    }
    
    // Return if we found a match
    return(rc);
  }
  
  protected Document initDocument() 
    throws ParserConfigurationException
  {
        // Create the Document to hold the transaction        
    DocumentBuilderFactory factory =
          DocumentBuilderFactory.newInstance();
    // Every transaction DOM has a root element "Transaction" with no namespace, and each record is
    // appended as "TransactionRecord".
    factory.setNamespaceAware(true);
    DocumentBuilder builder = factory.newDocumentBuilder();
  
    // Create the initial Document
    DOMImplementation impl = builder.getDOMImplementation();
    Document emptyDoc = impl.createDocument(
      null, "Transaction", null);
    return emptyDoc;
  }
  
  public Document getNextTransaction()
    throws ParserConfigurationException, TransactionLogParseException
  {
    Element currentRecord = null;        
    // Initialize the DOM
    Document currentTransaction = initDocument();

    try
    {
      // IF A START DELIM IS NEEDED, HANDLE IT HERE
      if(startTransDelim!=null)
      {
        if(!checkForDelimiter(startTransDelim, true))
        {
          throw new TransactionLogParseException("Unable to find "+
                 "start transaction delimiter", null);
        }
      }
    
      // Read records until the end of the transaction is reached
      for(;;)
      {
        // Create the top level transaction element
        currentRecord = currentTransaction.createElement(
          "TransactionRecord");
          
        // Number of StringBuffer field components included in the
        // hashtable key
        int keyFields = 1; 

        // Insert key field in DOM        
        String type = getRecordType(currentTransaction, currentRecord);
         
        UserExitParser userExit = null;
        if(theUserParsedRecordTypes!=null)  
        {
          userExit = (UserExitParser)theUserParsedRecordTypes.get(type);
        }
        // A user exit can redirect the record to another template name, chosen after the key field
        // is read but before the skip and pass-through checks.
        if(userExit!=null)
        {
          userExit.setContext(getContext());
          String newType = userExit.determineTemplate(input);
          if(newType!=null)
          {
            if(debugLevel > 2 && logger.isDebugEnabled()) logger.debug("Handling record "+type+" with template "+
              newType);
            type = newType;
          }
        }
        
        // See if this record is to be skipped
        if((theSkippedRecordTypes!=null) && theSkippedRecordTypes.contains(type))
        {
          if(debugLevel > 0 && logger.isDebugEnabled()) logger.debug("Skipping record "+type);
          currentRecord = null;
          boolean[] flushedToEOT = new boolean[1];
          flushedToEOT[0] = false;
          // Skipped records add nothing to the DOM; if the flush crossed the end of the
          // transaction, the record loop ends.
          flushCurrentRecord(type, flushedToEOT);
          if(flushedToEOT[0] == true)
          {
            // Break out of the loop so we process the trailer record
            break;
          }
        }
        else
        {
          if((theCopiedRecordTypes!=null) && theCopiedRecordTypes.contains(type))
          {
            if(debugLevel > 0 && logger.isDebugEnabled()) logger.debug("Copying out record "+type);
            // Pass-through records keep their raw bytes, converted with the "Pack" type, in a
            // UserValue element.
            byte[] recordData = readToEndOfRecord(currentTransaction);
            String recordValue = TLogDataConverter.convertRawBytes(recordData,
                                                                   "Pack");
            if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Copied record data="+recordValue);
            Text textValue = null;
            Element recordValueString = currentTransaction.createElement(
                                          "UserValue");
            textValue = currentTransaction.createTextNode(recordValue);
            recordValueString.appendChild(textValue);
            currentRecord.appendChild(recordValueString);  
          }
          else
          {
            // A type with no template aborts the transaction and carries the partial DOM.
            TransactionRecord template = (TransactionRecord)
                theRecordTypes.get(type);
            if(template==null)
            {
              // Throw an exception
              throw new TransactionLogParseException(
                          "Unable to find template for "+
                          "record "+type, currentTransaction);
            }
          
            List subTypeFields = template.getKeyField();
            if(subTypeFields!=null)
            {
              handleSubType(currentTransaction, currentRecord, subTypeFields, 
                keyFields, template.getSubTypeDelimiter(), type);
            }
            else
            {
              // Parse the record
              if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Parsing record "+type);
              List fields = template.getTLogField();
              String subFieldDelim = template.getSubTypeDelimiter();
              if((subFieldDelim!=null) && debugLevel > 2 && logger.isDebugEnabled())
              {
                logger.debug("Changing field delimiter to "+subFieldDelim);
              }
              readFields(fields, currentTransaction, currentRecord, subFieldDelim,
                keyFields);
            }
          }
        
          // Insert this record into the DOM
          currentTransaction.getDocumentElement().appendChild(currentRecord);
          
          // See if we're looking at a record delimiter or the end of the
          // transaction
          boolean foundRecordDelim = false;
          // A record delimiter means another record follows. Without one, the end-of-transaction
          // delimiter must follow, unless the schema defines no record delimiter, in which case
          // the loop reads another record.
          if((recordDelim!=null) && checkForDelimiter(recordDelim,  true))
          {
            foundRecordDelim = true;
          }
          
          // Break out of the loop if this is the last record in the
          // transaction
          if(foundRecordDelim==false)
          {
            if(checkForDelimiter(endTransDelim, true))
            {
              break;
            }
            else if (recordDelim!=null)
            {
              throw new TransactionLogParseException("Unable to "+
                      "find record or end-of-transaction delimiter", currentTransaction);
            }
          }
        }
      }
    }
    catch(IOException e)
    {
      e.printStackTrace();
      currentTransaction = null;
    }
    
    // A transaction with no records is reported as null.
    if(currentTransaction!=null && !currentTransaction.getDocumentElement().hasChildNodes())
    {
      currentTransaction = null;
    }
    return(currentTransaction);
  }
  
  protected void handleSubType(Document currentTransaction, Element currentRecord, List subTypeFields,
    int keyFields, String subFieldDelim, String type)
    throws IOException, TransactionLogParseException
  {
    Element currentField = null;
    Text fieldValue = null;
    
    // Fields to check for subtype, field type and length will vary
    KeyField[] kf = new KeyField[subTypeFields.size()];
    for(int loop=0; loop<subTypeFields.size(); loop++)
    {
      kf[loop] = (KeyField)subTypeFields.get(loop);
    }

    byte[][] keyPart = new byte[kf.length][];
    String[] keyParts = new String[kf.length];
    
    // There are this many parts to the key field
    keyFields += kf.length;
  
    // The subtype field does exist
    if(debugLevel > 1 && logger.isDebugEnabled())
    {
      logger.debug("The transaction record sequence for "+
      "template "+type+" exists and has "+kf.length+" "+
      "subType fields");
    }
    
    for(int d=0; d<kf.length; d++)
    {
      if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Reading in subtype "+d);
      // The subtype delimiter "none" reads key parts by length alone. Any other value requires
      // that delimiter after each part, and a null delimiter uses the field delimiter, if any.
      if((subFieldDelim!=null) && subFieldDelim.equalsIgnoreCase("none"))
      {
        Vector empty = new Vector();
        keyPart[d] = readField(kf[d].getLength().getValue().intValue(), 
                                empty, 
                                true);
      }
      else
      {
        keyPart[d] = readField(kf[d].getLength().getValue().intValue(), 
                                NormalDelimList, 
                                true);
        String keyDelim = (subFieldDelim!=null) ? subFieldDelim : fieldDelim;
        if((keyDelim!=null) && !checkForDelimiter(keyDelim, true))
        {
          throw new TransactionLogParseException("Unable to find field "+
     	     "delimiter", currentTransaction);
   	    }
      }
      keyParts[d] = TLogDataConverter.convertRawBytes(
                        keyPart[d], kf[d].getType().getValue());
    }
    
    // We have the value, so see if we've got a template
    StringBuffer subTypeName = new StringBuffer(type);
    for(int d=0; d<kf.length; d++)
    {
      subTypeName.append("." + keyParts[d]);
    }
    if(debugLevel > 2 && logger.isDebugEnabled()) 
    {
      logger.debug("Looking for template "+subTypeName.toString());
    }
    TransactionRecord template = (TransactionRecord)theRecordTypes.get(
                                      subTypeName.toString());
    // When no subtype template is found, the key part bytes are put back in front of the rest of
    // the record, and all of it is stored as one packed UserValue.
    if(template==null)
    {
      // If no template can found we parse the record into a UserValue
      if(debugLevel > 1 && logger.isDebugEnabled()) 
      {
        logger.debug("Parsing record "+type+" that expected "+
        "(but could not find) a subtype");
      }

      // Return all remaining data as the UserValue element value
      byte[] userField = readToEndOfRecord(currentTransaction);
      
      // Next, have a new field that merges the keyPart data and
      // the userField data
      byte[] fullUserField = null;
      int prefixSize = 0;
      for(int d=0; d<kf.length; d++)
      {
        prefixSize += keyPart[d].length;
      }
      int fullUserFieldSize = prefixSize;
      try
      {
        if(userField!=null)
        {
          fullUserFieldSize += userField.length;
        }
        fullUserField = new byte[fullUserFieldSize];
        int offset = 0;
        for(int d=0; d<kf.length; d++)
        {
          System.arraycopy(keyPart[d], 0, fullUserField, offset, keyPart[d].length);
          offset += keyPart[d].length;
        }
        if(userField!=null)
        {
          System.arraycopy(userField, 0, fullUserField, offset, userField.length);
        }
      }
      catch(Exception ioobe)
      {
        throw new TransactionLogParseException(ioobe, currentTransaction);
      }
      
      // Set the User Value
      String userValue = TLogDataConverter.convertRawBytes(
                              fullUserField, "Pack");
      currentField = currentTransaction.createElement("UserValue");
      fieldValue = currentTransaction.createTextNode(userValue);
      currentField.appendChild(fieldValue);
      currentRecord.appendChild(currentField);
      return;
    }
    else
    {
      if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Parsing record "+subTypeName.toString());
    }
                              
    // Update the DOM with the additional sub lookup field
    for(int d=0; d<kf.length; d++)
    {
      currentField = currentTransaction.createElement(
        kf[d].getName().getValue());
      fieldValue = currentTransaction.createTextNode(keyParts[d]);
      currentField.appendChild(fieldValue);
      currentRecord.appendChild(currentField);
    }
                                
    // Loop through the elements
    List fields = template.getTLogField();
    if(debugLevel > 2 && logger.isDebugEnabled()) 
    {
      logger.debug("subFieldDelim="+subFieldDelim);
    }
    
    readFields(fields, currentTransaction, currentRecord, subFieldDelim,
      keyFields);
   }
  
  protected void readFields(List fieldsList, Document currentTransaction,
    Element currentRecord, String subFieldDelim, int endOfKeyFields)
    throws IOException, TransactionLogParseException
  {
    // repeatStart begins at fields.length, which stands for no repeating group yet.
    int repeatStart = fieldsList.size();
    int stopme = 0;
    Element currentField = null;
    Element bitElem = null;
    Text bitValue = null;
    Text fieldValue = null;
    TLogField[] fields = new TLogField[fieldsList.size()];
    int loop;
    for(loop=0; loop<fields.length; loop++)
    {
      fields[loop]= (TLogField)fieldsList.get(loop);
    }
    
    Vector localNormalDelims;
    Vector localEndDelims;
    Vector localRepeatDelims;
    if(subFieldDelim==null)
    {
      localNormalDelims = NormalDelimList;
      localEndDelims = EndDelimList;
      localRepeatDelims = EndRepeatDelimList;
    }
    else
    {
      // Copies are made so the shared lists stay unchanged when the field delimiter is swapped for
      // a sub-type delimiter.
      localRepeatDelims = new Vector(EndRepeatDelimList);
      localNormalDelims = (NormalDelimList!=null) ? new Vector(NormalDelimList) : new Vector();
      localEndDelims = EndDelimList;
      
      // Remove the default delimiter and insert in the sub-type delimiter
      localRepeatDelims.remove(fieldDelim);
      localNormalDelims.remove(fieldDelim);
      // The sub-type delimiter "none" means fields of this record are separated only by their
      // lengths.
      if(!subFieldDelim.equalsIgnoreCase("none"))
      {
        localNormalDelims.addElement(subFieldDelim);
        localRepeatDelims.addElement(subFieldDelim);
      }
    }
    
    int length;
    TLogField delim = null;
    int delimIndex = -1;
    DelimiterChecker dc = null;
    
    // Retrieve all fields for this record
    for(loop=endOfKeyFields; loop<fields.length; loop++)
    {
      // Check to see if we are currently in a repeating field
      // sequence and need to bring in another repeating field
      // before checking for an end of string delimiter, localNormalDelims is
      // used in the case of the EOS.
      int fieldType = 0;

      // Retrieve the next field
      if(fields[loop].isRepeats())
      {
        // repeatStart equal to fields.length marks that no repeating group is active; only the
        // first repeating field of a group records the start.
        if(repeatStart == fields.length)
        {
          // Record the index when the repeating field starts
          if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Setting repeat start to "+loop);
          repeatStart = loop;
          
          // See if this stream has a delimiter field 
          delimIndex = findDelimiterFieldSpecification(fields, loop);
          // An index of 0 is ignored as well as -1, so a delimiter template at the first position
          // never activates delimiter checking.
          if(delimIndex >0)
          {
            if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Found delimiter field at index "+delimIndex);
            delim = fields[delimIndex];
            try
            {
              Class classDefinition = 
           			Class.forName(delim.getDelimiter().getCheckingClass());
              Object userObj = classDefinition.newInstance();
              if(userObj instanceof DelimiterChecker)
              {
                if(debugLevel > 1 && logger.isDebugEnabled()) 
                {
                  logger.debug("Using class "
                         +delim.getDelimiter().getCheckingClass()
                         +" to validate delimiter");
                }
                dc=(DelimiterChecker)userObj;
                dc.setContext(getContext());
                dc.setDelimiter(delim.getDelimiter());
              }
              else
              {
                System.err.println("The class does not instantiate the " +
                                   "DelimiterChecker interface");
              }
            }
            catch(InstantiationException ie)
            {
              System.err.println("Instantiation exception!");
              ie.printStackTrace();
            }
            catch(IllegalAccessException iae)
            {
              System.err.println("Illegal access exception!");
              iae.printStackTrace();
            }
            catch(ClassNotFoundException cnfe)
            {
              System.err.println("Class not found exception!");
              cnfe.printStackTrace();
            }              
          }
        }
      }

      if (delim != null)
      {
        if(fields[loop].getDelimiter()!=null)
        {
          if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Current template is the delimiter field");
          // Reaching the delimiter template without a delimiter match jumps back so the loop
          // increment lands on repeatStart and the repeating group is read again.
          loop = repeatStart - 1;
          continue;
        }
        if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Checking for delimiter field");
        String delimVal = null;
        Vector tmpDelimList = localEndDelims;
        if(debugLevel > 1 && logger.isDebugEnabled()) 
        {
          logger.debug("Using class "
                 + delim.getDelimiter().getCheckingClass()
                 + " to validate delimiter");
        }
        delimVal = checkForDelimiterField(delim, dc, tmpDelimList);
        if(delimVal != null)
        {
          currentField = currentTransaction.createElement(
            delim.getName().getValue());
          fieldValue = currentTransaction.createTextNode(delimVal);
          currentField.appendChild(fieldValue);
          currentRecord.appendChild(currentField);
          currentField = null;
          fieldValue = null;
          // After a delimiter field is consumed, loop continues past the delimiter template and
          // the repeat state is cleared, so a later repeating group is detected again.
          loop = delimIndex;
          delimIndex = -1;
          delim = null;
          dc = null;
          repeatStart = fields.length;
          // These checks do not consume; the caller decides whether a record or transaction
          // delimiter follows.
          if(checkForDelimiter(endTransDelim, false) ||
             checkForDelimiter(recordDelim, false))
          {
            break;
          }
          else
          {
            int innerLoop = 0;
            for(innerLoop=0; 
                innerLoop<localNormalDelims.size(); 
                innerLoop++)
            {
              // Only a leading normal or sub-field delimiter is consumed here, so the field after
              // the delimiter field starts on its data.
              checkForDelimiter((String)localNormalDelims.elementAt(
                                   innerLoop), true);
            } 
          }
          continue;
        }
      }
      
      // Retrieve the data
      String typeStr = fields[loop].getType().getValue();
      if(debugLevel > 1 && logger.isDebugEnabled()) 
      {
        logger.debug("Field "+fields[loop].getName().getValue()+" is type "+typeStr);
        logger.debug(" and should have max length of "+
  	    fields[loop].getLength().getValue());
      }
      length = fields[loop].getLength().getValue().intValue();
      byte[] rawField = new byte[length];
        
      String cloneDelim = fields[loop].getCloneDelimiter();
      Vector tmpDelims = null;
      // The delimiter set for a field depends on what follows it. If the next field is optional,
      // record and end-of-transaction delimiters may also end this field.
      if(loop<(fields.length-1))
      {
        // Check the current field delimiters
        if(fields[loop+1].isOptional())
        {
          tmpDelims = localRepeatDelims;
        }
        else
        {
          tmpDelims = localNormalDelims;
        }
      }
      else
      {
        // We're looking at the last field.  See if there is a repeating
        // set of fields
        if(repeatStart != fields.length)
        {
          tmpDelims = localRepeatDelims;
          if(debugLevel > 1 && logger.isDebugEnabled()) 
          {
            logger.debug("Using end-of-repeating-sequence delimiter list");
          }
        }
        else
        {
          // For the last field of a record without repeats, only the record or end-of-transaction
          // delimiter may end it.
          tmpDelims = EndDelimList;
        }
      }
      if(cloneDelim!=null)
      {
        readClonedField(fields[loop], tmpDelims, cloneDelim, 
                         currentTransaction, currentRecord);
        rawField = null;
      }
      else
      {
        if(fields[loop].isVariableLength())
        {
          rawField = readVariableField(length, tmpDelims);
        }
        else
        {
          rawField = readField(length, tmpDelims, true);
        }
      }
      if(rawField != null)
      {
        if(debugLevel > 1 && logger.isDebugEnabled()) 
        {
          logger.debug("  field was "+rawField.length+" bytes long");
        }
        
        // Process the field to build the DOM structure
        currentField = currentTransaction.createElement(
          fields[loop].getName().getValue());
        
        // Continue to look at the next field
        String strVal = TLogDataConverter.convertRawBytes(rawField, typeStr);
        if(fields[loop].getBitFieldSize().intValue()>0)
        {
          // This is a big bit field, so we are going to distribute
          // those bits out into their own elements
          int byteLoopStop = (fields[loop].getBitFieldSize().intValue())*8;
          try
          {
            // The converted text has to be a decimal integer; otherwise the field element is
            // appended with no bits and no text.
            BigInteger ival = new BigInteger(strVal);
            for(int byteLoop=0; byteLoop<byteLoopStop; byteLoop++)
            {
              int bitNum = byteLoop;
              
              // Determine if a naming convention that is different
              // from the default is to be used
              String namingConvention = fields[loop].
                                         getBitFieldNamingConvention();
              if((namingConvention==null) ||
                 namingConvention.equalsIgnoreCase("Default"))
              {
                // Use the default value for the naming convention
                namingConvention = theDefaultBitFieldNamingConvention;
              }
              bitNum = retrieveBitName(byteLoop, byteLoopStop, namingConvention);
              bitElem = currentTransaction.createElement("Bit"+bitNum);
              String boolText;
              // Bit byteLoop is tested counting from the least significant bit of the decimal
              // value.
              if ( ival.testBit(byteLoop) ) {
                boolText = "true";
              } else {
                boolText = "false";
              }
              bitValue = currentTransaction.createTextNode(boolText);
              bitElem.appendChild(bitValue);
              currentField.appendChild(bitElem);
            }
            bitElem = null;
            bitValue = null;
          }
          catch(NumberFormatException nfe)
          {
            System.err.println(strVal+" is not a decimal number");
          }
        }
        else
        {
          if(strVal!=null)
          {
            fieldValue = currentTransaction.createTextNode(strVal);
            currentField.appendChild(fieldValue);
          }
          fieldValue = null;
        }
        currentRecord.appendChild(currentField);
        currentField = null;
      }
      else
      {
        if(debugLevel > 1 && logger.isDebugEnabled()) 
        {
          logger.debug("  field was null");
        }
      }
      if(loop!=(fields.length-1))
      {
        // This isn't the last field, so make sure there's a delimiter
        if(((fields[loop+1].isOptional() && 
            (recordDelim!=null) && checkForDelimiter(recordDelim, false)) ||
           ((endTransDelim!=null) && checkForDelimiter(endTransDelim, false))))
        {
          // We've reached the end of the record since we've reached another
          // optional field st this position
          if(debugLevel > 1 && logger.isDebugEnabled()) 
          {
            logger.debug("  Found end-of-string or end-of-transaction "+
            "delimiter instead of optional field");
          }
          break;
        }
        else
        { 
          if(subFieldDelim==null)
          {
            if(fieldDelim != null && !checkForDelimiter(fieldDelim, true))
            {
              throw new TransactionLogParseException("Unable to find "+
     	          "field delimiter", currentTransaction);
   	        }
   	      }
   	      else
   	      {
   	        if((!subFieldDelim.equalsIgnoreCase("none"))&&!checkForDelimiter(subFieldDelim, true))
   	        {
   	          throw new TransactionLogParseException("Unable to find "+
   	            "sub field delimiter", currentTransaction);
   	        }
   	      }
        }
      }
      // After the last field of a repeating group, either the record ends or a field delimiter
      // starts another repetition from repeatStart.
      if((repeatStart != fields.length) && (loop == (fields.length-1)))
      {
        // We've just parsed the last field that repeats. 
        // Look for the end-of-record or end-of-trans delimiter
        if(debugLevel > 1 && logger.isDebugEnabled()) 
        {
          logger.debug("Checking for end of repeating fields after "+
  		"field "+loop);
        }
        if(((recordDelim!=null) && checkForDelimiter(recordDelim, false)) ||
           ((endTransDelim!=null) && checkForDelimiter(endTransDelim, false)))
        {
          if(debugLevel > 1 && logger.isDebugEnabled()) 
          {
            logger.debug("  Found end-of-string or end-of-transaction "+
              "delimiter for repeating field string");
          }
        }
        else
        {
          if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("  field was null");
          // Look for the field delimiter, and then back up to 
          // repeatStart-1
          if(fieldDelim != null && !checkForDelimiter(fieldDelim, true))
          {
            throw new TransactionLogParseException("Unable to find "+
     	      "field delimiter", currentTransaction);
   	      }
          // Set one before repeatStart because the for loop increment runs before the next pass.
          loop = repeatStart-1;
        }
      }
    }
  }
  
  /**
   * @param delim the delimiter to look for
   * @param data the data to search through
   * @param pos the current position within the data
   * @return 0 if match, 1 if no match and -1 if the data ends
   *         before the whole delimiter could be compared
   */
  protected int lookForDelim(byte[] delim, byte[] data, int pos)
  {
    int rc = 0;
    
    try{
      // This relies on an out-of-bounds access to report -1, meaning the data ran out before the
      // whole delimiter was compared.
      for(int loop=0; loop<delim.length; loop++)
      {
        if(delim[loop]!=data[loop+pos])
        {
          rc=1;
          break;
        }
      }
    }
    catch(ArrayIndexOutOfBoundsException aioobe)
    {
      rc=-1;
    }
    
    return(rc);
  }
  
  protected byte[] readVariableField(int length, Vector delims)
    throws IOException
  {
    byte[] rc = null;
    input.mark(input.available());
    
    // Seed with initial buffer, even though it may not contain delimiter
    int bufferSize = 10;
    int maxData = input.available();
    byte[] data = new byte[bufferSize];
    input.read(data, 0, (bufferSize));
    
    // Loop through the data looking for a match, increase buffer
    // as needed.
    boolean done = false;
    // The buffer starts at 10 bytes and doubles, up to the remaining input, whenever a delimiter
    // check runs past its end. bufferPos-- repeats the same position after the buffer grows.
    for(int bufferPos = 0; bufferPos<maxData && !done; bufferPos++)
    {
      for(int loop=0; loop<delims.size(); loop++)
      {
        String currentDelim = (String)delims.elementAt(loop);
        int delimFound = lookForDelim(currentDelim.getBytes(), data, bufferPos);
        if(delimFound<1)
        {
          if(bufferSize<maxData)
          {
            int newSize = bufferSize * 2;
            if(newSize>maxData)
            {
              newSize = maxData;
            }

            byte[] newbuf = new byte[newSize];

            // Copy what we've read already into the new buffer
            System.arraycopy(data, 0, newbuf, 0, bufferSize);

            // Read in more
            input.read(newbuf, bufferSize, (newSize-bufferSize));
            data = newbuf;

            // Fix up the buffersize and bufferPos
            bufferSize = newSize;
            bufferPos--;

            // Exit the inner loop.  We don't currently have
            // a match
            break;
          }
        }
        if(delimFound==0)
        {
          // If we reach here then we have a match.  We 
          // were searching from the current bufferPos to
          // the end of the data buffer, so everything in 
          // front of bufferPos is our value data.
          done = true;
          input.reset();
          // A delimiter at position 0 gives null, and on a match the stream is positioned just
          // before the delimiter.
          if(bufferPos>0)
          {
            bufferSize = bufferPos;
            data = new byte[bufferSize];
            input.read(data, 0, bufferSize);
            rc = data;
          }
          break;
        }
      }  // inner loop
    } // end of buffer search
    // With no delimiter found, nothing is consumed and null is returned.
    if(!done)
    {
      // If we reach this point, then we haven't
      // had a match, so reset the input.
      input.reset();
    }
    else
    {
      if((rc!=null) && debugLevel > 2 && logger.isDebugEnabled()) 
      {
        logger.debug("Variable length field had size "+rc.length);
      }
    }
        
    return(rc);
  }
  
  protected void readClonedField(TLogField clone, Vector delims, String cloneDelim,
    Document currentTrans, Element currentRec)
    throws IOException
  {
    // This maxread value is computed but not used afterwards.
    int maxread = cloneDelim.length();
    for(int loop=0; loop<delims.size(); loop++)
    {
      int delimLen = ((String)delims.elementAt(loop)).length();
      if(delimLen>maxread)
      {
        maxread = delimLen;
      }
    }
    
    int cloneDataLen = clone.getLength().getValue().intValue(); 
    byte[] cloneData = new byte[cloneDataLen];
    maxread = maxread + cloneDataLen;
    
    boolean loopDone = false;
    while(!loopDone)
    {
      // The clone field repeats. Bytes are gathered until either an ending delimiter (not
      // consumed) or cloneDelim (consumed) is seen, or a full-length run is followed by neither.
      // Each run of at least one byte becomes its own element with the same name.
      for(int loop=0; loop<=cloneDataLen && !loopDone; loop++)
      {
        // Check for other delimiters
        for(int loop2=0; loop2<delims.size(); loop2++)
        {
          // Requiring loop>0 means a delimiter at the very start neither ends nor emits a clone.
          if((checkForDelimiter((String)delims.elementAt(loop2), false))&&(loop>0))
          {
            byte[] fieldData = cloneData;
            // A full-length run emits the cloneData buffer itself, which is not cleared and is
            // then reused.
            if(loop<cloneDataLen)
            {
              fieldData = new byte[loop];
              for(int loop3=0; loop3<loop; loop3++)
              {
                fieldData[loop3] = cloneData[loop3]; 
              }
            }
            outputElement(currentTrans, currentRec, fieldData, clone);
            loopDone = true;
            break;
          }
        }
      
        if(!loopDone)
        {
          if((checkForDelimiter(cloneDelim,  true))&&(loop>0))
          {
            byte[] fieldData = cloneData;
            if(loop<cloneDataLen)
            {
              fieldData = new byte[loop];
              for(int loop3=0; loop3<loop; loop3++)
              {
                fieldData[loop3] = cloneData[loop3]; 
                cloneData[loop3] = 0;
              }
            }
            outputElement(currentTrans, currentRec, fieldData, clone);
            break;
          }
          else
          if(loop<cloneDataLen)
          {
            cloneData[loop] = (byte)input.read();
          }
          else
          {
            outputElement(currentTrans, currentRec, cloneData, clone);
            loopDone = true;
          }
        }
      } // inner loop
    } // outer loop
  }
  
  private void outputElement(Document currentTrans, Element currentRec, byte[] fieldData, TLogField fieldDesc)
  {
    String typeStr = fieldDesc.getType().getValue();
    String value = TLogDataConverter.convertRawBytes(fieldData, typeStr);
    Text fieldValue = currentTrans.createTextNode(value);
    Element currentField = currentTrans.createElement(fieldDesc.getName().getValue());
    currentField.appendChild(fieldValue);
    currentRec.appendChild(currentField); 
  }
  
  /**
   * Look for the delimiter field template
   */
  protected int findDelimiterFieldSpecification(TLogField[] fields, int currentIndex)
  {
    int rc = -1;
    if(debugLevel > 2 && logger.isDebugEnabled()) logger.debug("Looking for delimiter template");
    // The search starts at currentIndex, so only delimiter templates at or after the repeating
    // group's start are found.
    for(int loop = currentIndex; loop < fields.length; loop++)
    {
      TLogField fld = fields[loop];
      if(fld.getDelimiter()!=null)
      {
        rc = loop;
        break;
      }
    }
    
    return(rc);
  }
  
  protected String checkForDelimiterField(TLogField delimFld,
                                          DelimiterChecker dc, 
                                          Vector delimList)
    throws IOException
  {
    String rc = null;
    if(debugLevel > 2 && logger.isDebugEnabled()) { logger.debug("inside checkForDelimiterField"); }
    byte[] data = readField(delimFld.getLength().getValue().intValue(),
                            delimList,
                            false);
    if(data!=null && data.length>0)
    {
      String strVal = TLogDataConverter.
                        convertRawBytes(data, delimFld.getType().getValue());
      // The delimiter field is read without consuming and is consumed only when the checker
      // accepts its value, so a rejected value is parsed as ordinary data.
      if(dc.checkValue(strVal))
      {
        if(debugLevel > 1 && logger.isDebugEnabled()) logger.debug("Consuming delimiter field");
        
        // Consume this data
        data = readField(
          delimFld.getLength().getValue().intValue(), 
          delimList, 
          true);
        rc = strVal;
      }
    }
        
    return(rc);
  }
  
  /**
   * Given a bit number and the total number of bits in the field,
   * Calculate bit index for a particular naming convention.  A currentBit value
   * of 0 corresponds to the least significant bit in the field.
   */
  protected int retrieveBitName(int currentBit, 
                                int numberOfBits, 
                                String namingConvention)
  {
      // Ascending, and any unrecognised convention, keeps the name equal to the bit's position
      // counted from the least significant bit.
      int bitNumber = currentBit;
      
      if(namingConvention.equalsIgnoreCase("Descending"))
      {
        // For a 16-bit field, currentBit 0 (the least significant bit) is named Bit15 and
        // currentBit 15 is named Bit0.
        bitNumber = numberOfBits - 1 - currentBit;
      }
      else
      if(namingConvention.equalsIgnoreCase("ByteReversedLittleEndian"))
      {
        // Count the bit from the other end of the field, then
        // (tmpBit/8)*8 gives the first index of its byte and
        // 7-(tmpBit%8) reverses the bit order within that byte.
        int tmpBit = numberOfBits-1 - currentBit;
        // Worked example for a 16-bit field: currentBit 0 gives tmpBit 15, which lands in byte 1
        // at position 7-7=0, so the name is Bit8; currentBit 8 gives tmpBit 7 and the name Bit0.
        bitNumber = (tmpBit/8)*8 + (7 - (tmpBit%8));
      }
      
    return(bitNumber);
  }
  
  protected byte[] readField(int length, Vector delims2Check, boolean consume)
    throws IOException
  {
    // Calculate the number of bytes to read before beginning
    // to understand where delimiters lie
    int maxread = 0;
    int maxDelimSize = 0;
    // Only delimiters no longer than the remaining input are searched for.
    Vector delims = new Vector();
    int actualDelims = 0;

    int bytesAvail = input.available();
    if(bytesAvail>=length)
      maxread = length;
    else
    if(bytesAvail>0)
      maxread = bytesAvail;
    else
      return(null);
      
    int initDelims;
    if(delims2Check!=null)
      initDelims = delims2Check.size();
    else
      initDelims = 0;
    
    if(debugLevel > 2 && logger.isDebugEnabled())
    {
      logger.debug("There are "+bytesAvail+" bytes available in the input stream");
      logger.debug("Our maximum field length="+length);
      logger.debug("There are "+initDelims+" delimeters to check for");
    }
    int numDelims = 0;
    
    // There are delimiters, so determine the maximum number of
    // bytes to read to find the delimiter
    for(int loop = 0; loop<initDelims; loop++)
    {
      int strlen =((String)delims2Check.elementAt(loop)).length();
      if(bytesAvail>=strlen)
      {
        actualDelims++;
        delims.addElement(delims2Check.elementAt(loop));
        if(strlen > maxDelimSize)
        {
          maxDelimSize = strlen;
        }      
      }
    }
    
    // Extend the read so that a delimiter following the field
    // can be found
    if(initDelims>0)
    {
      // There are delimiters, so determine the maximum number of
      // bytes to read to find the delimiter
      if(bytesAvail>=(maxread-1+maxDelimSize))
      {
        maxread += (maxDelimSize-1);
      }
      else
      if(maxDelimSize > maxread)
      {
        // Read at least as many bytes as the longest delimiter
        maxread = maxDelimSize;
      }
      else
      {
        maxread = bytesAvail;
      }
    }
    if(debugLevel > 2 && logger.isDebugEnabled()) 
    {
      logger.debug("Reading in "+maxread+" max bytes");
    }
    byte[] fieldBytes = null;
    
    // Look for the delimiter
    boolean foundDelim = false;
    int earliestDelim = -1;
    if(initDelims==0)
    {
      // With no delimiters to check, the read is plain fixed-length and always consumes, whatever
      // consume is.
      fieldBytes = new byte[maxread];
      input.read(fieldBytes, 0, maxread);
      earliestDelim = fieldBytes.length;
    }
    else
    if(initDelims>0)
    {
      fieldBytes = new byte[maxread];
      // The mark limit covers the whole look-ahead so reset can always return to the field start.
      input.mark(maxread+1);
      input.read(fieldBytes, 0, maxread);
      earliestDelim = fieldBytes.length;
    }
    if(debugLevel > 4 && logger.isDebugEnabled()) 
    {
      logger.debug("Searching for delimiter with "+delims.size()+
        " possibilities");
    }
    for(int k=0; k<delims.size(); k++)
    {
      byte[] delimBytes = ((String)delims.elementAt(k)).getBytes();

      // See if the sequence for the delimiter exists by locating all
      // instances of the starting byte and then verify that the
      // remaining bytes are an exact match
      int i;
      int j;
      for(i=0; i<=((fieldBytes.length-delimBytes.length)); i++)
      {
        for(j=0; j<delimBytes.length; j++)
        {
          if(fieldBytes[i+j] != delimBytes[j])
          {
            if(debugLevel > 3 && logger.isDebugEnabled()) 
            {
              String strDelim = (String)delims.elementAt(k);
              logger.debug("Delim '"+strDelim+"' is not a match as "+
                           "input byte "+fieldBytes[i+j]+" does not "+
                           "match delimiter byte "+delimBytes[j]);
            }
            break;
          }
        }
        if(j==delimBytes.length)
        {
          foundDelim = true;
          if(debugLevel > 2 && logger.isDebugEnabled()) 
          {
            logger.debug("Found delimiter "+(String)delims.elementAt(k));
            logger.debug("At data position "+i);
          }
          break;
        }
      }
      if(foundDelim==true)
      {
        foundDelim = false;
        if(earliestDelim>i)
          earliestDelim = i;
      }
    }
    // If a delimiter was found at position N, the field becomes the N bytes before it, and a
    // delimiter at 0 gives null. With consume false, the stream position is restored.
    if(earliestDelim!=fieldBytes.length)
    {
      // Reset the input and read only up until the earliest
      // delim
      input.reset();
      // A null result means an empty field; callers treat null as no value.
      if(earliestDelim==0)
      {
        fieldBytes = null;
      }
      else
      {
        fieldBytes = new byte[earliestDelim];
        if(!consume)
          input.mark(earliestDelim);
        input.read(fieldBytes, 0, earliestDelim);
        if(!consume)
          input.reset();
      }
    }
    else
    if(initDelims>0)
    {
      // There were no delimiters found, so simply reset
      // the input and read the first "length" bytes
      input.reset();
      fieldBytes = new byte[length];
      if(!consume)
        input.mark(earliestDelim);
      input.read(fieldBytes, 0, length);
      if(!consume)
        input.reset();
    }
    
    return(fieldBytes);
  }
  
  /**
   * This throws NoClassDefFoundError when the class is missing, so the static logger
   * initialisation fails loudly.
   */
  static Class classForName(String className)    {
    try {
      return Class.forName(className);
    } 
    catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
