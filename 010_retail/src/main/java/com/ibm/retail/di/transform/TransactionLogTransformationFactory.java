package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.NameNotFoundException;

import java.io.File;
import java.util.Hashtable;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamSource;

/**
 * This class controls the loading of the transaction log
 * transformation files (xsl files) and handles the creation of new
 * javax.xml.transform.Transformer objects.  The compiled templates
 * of each xsl file are cached per key and reused for every
 * Transformer created for that key.
 */
public class TransactionLogTransformationFactory
{
  static String  COPYRIGHT  = "\n\n(C) Copyright Example Corp. 2002.\n\n";

    /**
      * the singleton instance of this class
      */
    private static TransactionLogTransformationFactory theInstance = null;

    /**
     * holds all of the templates we've created
     * to allow us to reuse them
     */
    private Hashtable theTransformers = null;

    /**
     * This constructor creates a new
     * TransactionLogTransformationFactory object.
     */
    private TransactionLogTransformationFactory()
    {
        theTransformers = new Hashtable();
    }

    /**
     * This method will make a new Transformer object that can be used
     * to transform transaction logs into an w3c dom document.
     * @param key The key to be used to index into the config object
     * @param config The directory context
     * @return a Transformer object that can be used to transform
     * transaction logs into a w3c dom document.
     * @exception NameNotFoundException This exception is thrown if we can't
     * find a mapping to a transformation file in the context for
     * the provided key.
     * @exception TransformerConfigurationException This exception is thrown
     * if an error occurs during the creation of the template 
     * object which is used to create the transformer.
     * @exception TransformerFactoryConfigurationError This exception is 
     * thrown if an error occurs during the creation of the transformer.
     */
    public synchronized javax.xml.transform.Transformer makeTransformer(
            String key, Context config)
            throws NameNotFoundException, TransformerConfigurationException,
                   TransformerFactoryConfigurationError
    {
      String fullKey = key + ".transformationFileName";
      String xformFileName = null;
      // The cache is keyed by key, not by file name, so a changed file name for the same key is
      // not reloaded.
      Templates xform = (Templates)theTransformers.get(key);

      if (xform == null)
      { 
        // The file name is looked up only when the key is not yet cached, so a missing setting
        // fails just on the first request for that key.
        xformFileName = (String)config.lookupRequired(fullKey);
        TransformerFactory xformFactory = TransformerFactory.newInstance();
        xform = xformFactory.newTemplates(new StreamSource(new File(
            xformFileName)));
        theTransformers.put(key, xform);   
      }

      // A new Transformer is returned each time, while the compiled Templates are shared across
      // all calls for the key.
      return(xform.newTransformer());
    }


    /**
     * This method will create the singleton instance of this class.
     * @param configInfo The directory context
     */
    public synchronized static void createInstance(Context configInfo)
    {
        if (theInstance == null)
        {
            theInstance = new TransactionLogTransformationFactory();
        }
    }

    /**
     * This method will return the singleton instance of this class.
     */
    public synchronized static TransactionLogTransformationFactory instance()
    {
        return(theInstance);
    }
}
