package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.NameNotFoundException;
import com.ibm.retail.di.transform.gen.MetaData;
import com.ibm.retail.di.transform.gen.TlogInfo;
import com.ibm.retail.di.transform.gen.TransactionRecord;
import com.ibm.retail.util.StringReplace;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * This class controls the loading of the transaction log
 * format files and handles the creation of new TransactionLogParser
 * objects.  Each transaction log format file will have it's own
 * unique key.
 */
public class TransactionLogParserFactory
{
  static String  COPYRIGHT  = "\n\n(C) Copyright Example Corp. 2002.\n\n";

    /**
     * the singleton instance of this class
     */
    private static TransactionLogParserFactory theInstance = null;

    /**
     * The table of all records that map the strings from the data into
     * record structures holding the information parsed from the field
     * using that string.
     */
    private Hashtable recordTypes = null;

    /**
     * Holds all metadata associated with the transaction log record format
     * file.  This includes information like the record and field delimiters.
     */
    private MetaData mdata = null;

    /** holds the directory context */
    private Context theContext = null;

    /**
     * Retrieve the meta data associated with the transaction format file we
     * were created with.
     * @return The MetaData object containing all of the metaData associated
     * with the format file.
     */
    public MetaData getMetaData()
    {
        return(mdata);
    }

    /**
     * Retrieve the record types defined by the format file this factory
     * was initialized with.
     * @return a Hashtable containing all of the record definitions found
     * in the transaction format file this factory was initialized with.
     */
    public Hashtable getRecordTypes()
    {
        return(recordTypes);
    }

    /**
     * This constructor loads the information from the XML format file which
     * defines how the transaction logs parsed by objects created by this
     * factory are structured.
     * @param key The key which allows us to determine which transactionParser
     * file we should use for parsing.
     * @param config The directory context
     */
    private TransactionLogParserFactory(String key, Context config)
            throws NameNotFoundException, FileNotFoundException, JAXBException
    {
      // The format file path is configured under "<key>.parseFormatFile". lookupRequired throws
      // NameNotFoundException if it is missing.
      String fullKey = key + ".parseFormatFile";
      String parseFormatFile = (String)config.lookupRequired(fullKey);
			// JAXB binds the generated classes in the gen package. The custom loader turns
			// backslashes in resource names into slashes.
			JAXBContext jaxbContext = JAXBContext.newInstance("com.ibm.retail.di.transform.gen",
			new DIJAXBClassLoader());
			Unmarshaller unMarshaller =
				jaxbContext.createUnmarshaller();
			TlogInfo tlogFormat =
				(TlogInfo) unMarshaller.unmarshal(new FileInputStream(parseFormatFile));

			mdata = tlogFormat.getMetaData();
      // Escapes must be fixed before any parser is made, because makeParser shares this same
      // MetaData.
      fixDelimiters();
			List records = tlogFormat.getStringTypes().getTransactionRecord();
      
			recordTypes = new Hashtable(records.size());
			for (int loop = 0; loop < records.size(); loop++)
      {
        TransactionRecord currentRecord = (TransactionRecord)records.get(loop);
        String type = currentRecord.getName();
				// Records are keyed by name, so a later record with the same name replaces an
				// earlier one.
				recordTypes.put(type, currentRecord);
      }
        theContext = config;
    }

    /**
     * This method will make a new TransactionLogParser instance.
     * @return A new TransactionLogParser instance
     */
    public TransactionLogParser makeParser()
    {
        // Every parser shares the factory's MetaData, record table and context, not copies of
        // them.
        TransactionLogParser parser = new TransactionLogParser(getMetaData(),
          getRecordTypes(), theContext);

        return(parser);
    }

    /**
     * The delimiters read from the format file hold the escape sequences
     * \t, \r and \n as literal text.  This method searches the recordDelim
     * and fieldDelim, as well as the values associated with the
     * startTransaction and endTransaction tokens, and replaces these
     * sequences with the single character they stand for.
     * 
     * the replacements:
     * \t   character 09
     * \n   character 0A
     * \r   character 0D
     */
   protected void fixDelimiters()
	 {
		StringReplace sr = new StringReplace();
		
		// The patterns are the two-character text sequences, such as a backslash then 't', each
		// replaced by its control character.
		sr.addReplacement("\\t", "\t");
		sr.addReplacement("\\r", "\r");
		sr.addReplacement("\\n", "\n");
	
		String fieldDelim = mdata.getFieldDelim();
		String recordDelim = mdata.getRecordDelim();
		String startTransDelim = mdata.getStartTransaction();
		String endTransDelim = mdata.getEndTransaction();
		
		// A null delimiter is left unchanged, since that delimiter is not defined in the format
		// file.
		if (fieldDelim != null)
		{   // only if a field delimiter is defined
		  fieldDelim = sr.apply(fieldDelim);
		  mdata.setFieldDelim(fieldDelim);
		}
		if (recordDelim != null)
		{  // only if a record delimiter is defined
		  recordDelim = sr.apply(recordDelim);  
		  mdata.setRecordDelim(recordDelim);
		}
		if (startTransDelim !=null)
		{  // only if a start transaction delimiter is defined
		  startTransDelim = sr.apply(startTransDelim);
		  mdata.setStartTransaction(startTransDelim);
		}
		if (endTransDelim !=null)
		{  // only if an end transaction delimiter is defined
		  endTransDelim = sr.apply(endTransDelim);
		  mdata.setEndTransaction(endTransDelim);
		}
		
	 }

    /**
     * This method will return the singleton instance of this class.
     */
    public synchronized static TransactionLogParserFactory instance()
    {
        // This returns null until createInstance has succeeded.
        return(theInstance);
    }

    /**
     * This method will create the singleton instance of this class.
     * @param key key used to retrieve environment variables
     * @param config The directory context
     */
    public synchronized static void createInstance(String key, Context config)
             throws FileNotFoundException, NameNotFoundException, JAXBException
    {
        // Only the first call builds the factory. Later keys and contexts are ignored, so one
        // format file serves the whole process.
        if (theInstance == null)
        {
            theInstance = new TransactionLogParserFactory(key, config);
        }
    }
}
