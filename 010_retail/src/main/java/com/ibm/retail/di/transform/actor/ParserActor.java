package com.ibm.retail.di.transform.actor;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.transform.TransactionLogParser;
import com.ibm.retail.di.transform.TransactionLogParserFactory;
import com.ibm.retail.di.xml.messaging.service.StreamActor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.xml.transform.TransformerFactoryConfigurationError;

/**
 *  Class ParserActor is the TPL-to-XML parser as a MOTS 'service actor'.
 */

public class ParserActor extends StreamActor 
{
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * Variable holding the name of this actor.
     */
    private String  contextName = null;

    /**
     * When true, getContext returns myContext instead of the service context. Only setMyContext
     * sets it.
     */
    private boolean useLocalContext = false;

    /**
     * @param newContextName The name of the object to use when looking up configuration
     *               values.
     */
    protected void setContextName (String newContextName)
    {
        contextName = newContextName;
    } //setContextName


    /**
     * @return The name of this actor.
     */
    public String getContextName ()
    {
        return contextName;
    }//getContextName


    /**
     * Initialize actor; the actor name becomes the context name.
     */
    protected void doInit () throws Exception
    {
        // Chain up...
        super.doInit();
        // The configured actor name becomes the prefix for every configuration key this actor
        // reads.
        setContextName(getName());
    }

    /**
     *  Actual work of parsing.
     */
    protected byte[] doInteraction (String aProfileId,
                                    MessageHeaders theRequestHeaders,
                                    InputStream theContent,
                                    MessageHeaders theResponseHeaders) throws Exception
    {
        Context configInfo = getContext();
        //Get the factory, if there is one from earlier occurunces...
        // if there isn't one, then create it, based on the values
        // provided by configInfo.
        TransactionLogParserFactory parserFactory = TransactionLogParserFactory.instance();
        byte [][] DomsAsByteArrays = null;
        byte [] rc = null;

        // A null stream returns null without touching the response headers.
        if( theContent == null ){
            // Whoops, no data on the InputSteam.
            return null;
        }

        if( parserFactory == null ){
            //There is no factory, as such I need to create one...
            TransactionLogParserFactory.createInstance(getContextName(), configInfo);
            parserFactory = TransactionLogParserFactory.instance();
        }

        //At this point we have an factory, so lets get a parser object:
        TransactionLogParser parserObject = parserFactory.makeParser();

        // Parse using TransactionLogParser
        try{
            // Only the first array is used below; any further entries are dropped.
            DomsAsByteArrays = parserObject.parseIntoByteArrays(theContent);
        }catch(Exception e){
            //TODO: Is it possible to add extra information to the reply msg?
            setMessageFault(theResponseHeaders, e);
            // Parse exceptions become a fault on the response headers instead of being thrown, so
            // the caller sees a null reply carrying the fault.
            return null;
        }catch (TransformerFactoryConfigurationError tfce) {
            // A factory configuration problem is an Error, not an Exception, so the catch above
            // misses it; wrapping it lets callers that handle Exception see it.
            throw new Exception("Unable to configure transformer factory", tfce);
        }

        // A null result or null first entry means the parser rejected the input. The reply is null
        // with a breakpoint mark, and the content type is still set below.
        if( DomsAsByteArrays==null || DomsAsByteArrays[0]==null ){
            //Parser rejected the input data [by choice]
            setMessageBreakpoint(theResponseHeaders);
        }
        else{
            //Parser accepted the input data, and returned the XML version.
            //Return the response back to the caller...
            rc = DomsAsByteArrays[0];

        }

        // The headers may be null, as when main calls this directly.
        if ( theResponseHeaders != null ) {
            theResponseHeaders.addHeader(MessageHeaders.getContentTypeFieldName(),
                                         MessageHeaders.getPlainTextMimeType());
        }

        return rc;
    }

    //--------------------------------------------------
    // Context relevant code
    //--------------------------------------------------

    protected Context myContext = null;

    public Context getContext ()
    {
        return ((useLocalContext)?(myContext):(super.getContext()));
    }//getContext


    protected void setMyContext(Context c)
    {
        myContext = c;
        useLocalContext = true;
    }


    //--------------------------------------------------
    // test code
    //--------------------------------------------------
    public static void main(String args[])
    {
      
        try {
            //Define the configuration data lookup mechanism (shared between the actors)
            PropertyFileContext configInfo = new PropertyFileContext("parse.properties");

            //Prove that we can retrieve a property.
            String key = "ParserActor.parseFormatFile";
            String value = (String)configInfo.lookupRequired(key);
            System.out.println("Key "+key+" had value "+value+" in properties file");

            ParserActor pactor = new ParserActor();
            // main sets the context name itself because doInit does not run here, so getName is
            // never used.
            pactor.setContextName("ParserActor");
            pactor.setMyContext(configInfo);

            String OutputFile = null;

            if ( args.length < 1 ) {
                System.out.println("Usage:  java [-cp CLASSPATH] com.ibm.retail.di.transform.actor.ParserActor tlogInputDat");
                System.exit(0);
            }
            else {
                //We have an input file
                System.out.println("Parser input file :" + args[0]);
            }

            if ( args.length > 1 ) {
                //We also have an output file
                OutputFile = args[1];
            }
            else {
                //..use default.
                OutputFile = "parse.xml";
            }
            System.out.println("Parser output file: "+ OutputFile);
            
            FileInputStream fis = new FileInputStream(args[0]);

            //for debugging, time the parse...
            long startTime = System.currentTimeMillis();
            byte[ ] outputBuffer = pactor.doInteraction("My profile", null, fis, null);
            long finishTime = System.currentTimeMillis();
            long delta = finishTime-startTime;
            // The fixed 20.0 divisor makes the per-transaction figure right only for an input of
            // twenty transactions.
            double avg = delta / 20.0;
            System.out.println("Parse took "+delta+" ms, for an avg of "+avg+"ms/tran");

            FileOutputStream fos = new FileOutputStream(OutputFile);
            fos.write(outputBuffer);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

}
