package com.ibm.retail.di.transform.actor;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.transform.TransactionLogParser;
import com.ibm.retail.di.transform.TransactionLogParserFactory;
import com.ibm.retail.di.transform.TransactionLogTransformationFactory;
import com.ibm.retail.di.xml.messaging.service.StreamActor;
import com.ibm.retail.util.TestTools;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xalan.Version;
import org.w3c.dom.Document;

/**
 *  Class ParsingTransformer takes the input TPL stream data and produces
 *      the transformed XML form of the data using both a parser and a transformer
 */

public class ParsingTransformer extends StreamActor
{
    /**
     * Variable holding the context name used for the transformer.
     */
    private String transformerContextName;

    /**
     * Variable holding the context name used for the parser.
     */
    private String parserContextName ;

    /**
     * Variable remembering if we should use myContext or
     * the context inherited from the service.
     */
    private boolean useLocalContext = false;

    /**
     * @return The context name used for the transformer.
     */
    public String getTransformerContextName ()
    {
        return transformerContextName;
    }//getTransformerContextName


    /**
     * @return The context name used for the parser.
     */
    public String getParserContextName ()
    {
        return parserContextName;
    }//getParserContextName


    /**
     * @param newTransformerName The context name used for the transformer.
     */
    protected void setTransformerContextName (String newTransformerName)
    {
        transformerContextName = newTransformerName;
    } //setTransformerContextName


    /**
     * @param newParserName The context name used for the parser.
     */
    protected void setParserContextName (String newParserName)
    {
        parserContextName = newParserName;
    } //setParserContextName


    /**
     * Initialize actor and choose the parser and transformer context names.
     */
    protected void doInit () throws Exception
    {
        // Chain up...
        super.doInit();
        // ParsingTransformer(s) can be legacy (difv1) or new (difv2).
        // in the case of difv1 the logic to parse, and transform, is in
        // two different actors (ParserActor and TransformerActor).
        // in difv2 these two concerns are in the same actor.
        // to tell difv1 from difv2 we do this:
        //  if we're using difv1 then we'll find keys [ParserActor.parseFormatFile]
        //  if we're using difv2 then we'll see keys like this [ParsingTransformer.parseFormatFIle]
        // ** for migration needs, we allow these two concerns to be "split" with
        //    separate config entries for the parser and transformer as follows:
        //    [ParsingTransformer.transformationFileName] and [ParsingTransformer.parseFormatFile]
        boolean useDifV1PFFKey = false;
        // These stay false unless the actor has the default name and the matching old key is
        // found.
        boolean useDifV1TFNKey = false;

        // Only an actor named exactly "ParsingTransformer" checks the old keys. Any other name
        // always reads keys under its own name.
        if( getName().equals("ParsingTransformer")){
            // we're default-named, so for backwards compat we'll
            // look for difv1 keys, if we miss them then we're assumed
            // to be using difv2 keys (ParsingTransformer.xxx)
            String difV1PFFKey;
            // This uses lookup, not lookupRequired, because a missing old key is expected and just
            // selects the new key layout.
            difV1PFFKey = (String)getContext().lookup("ParserActor.parseFormatFile");
            if( difV1PFFKey != null ){
                useDifV1PFFKey = true;
            }
            String difV1TFNKey;
            difV1TFNKey = (String)getContext().lookup("TransformerActor.transformationFileName");
            if( difV1TFNKey != null ){
                useDifV1TFNKey = true;
            }
        }

        // The parser and transformer are decided separately. A configuration may keep the old
        // ParserActor key with a new transformer key, or the reverse.
        if( useDifV1PFFKey ){
            logger.debug("parsing-transformer: using difv1 key [ParserActor]");
            setParserContextName("ParserActor");
        }
        else
            setParserContextName(getName());

        if( useDifV1TFNKey ){
            logger.debug("parsing-transformer: using difv1 key [TransformerActor]");
            setTransformerContextName("TransformerActor");
        }
        else
            setTransformerContextName(getName());

        try
        {
           String xalanVersion = Version.getVersion();
           logger.info("Transformation using XALAN version ["+xalanVersion+"]");
        }catch(Error ignore)
        {
           // sometimes we don't have the xalan jar on the factory and it can 
           // throw NoClassDefFound(Error) which we dont care about
        }

    } //doInit

    /**
     *  Actual work of parsing.
     */
    protected byte[] doInteraction (String aProfileId,
                                    MessageHeaders theRequestHeaders,
                                    InputStream theContent,
                                    MessageHeaders theResponseHeaders) throws Exception
    {
        Context configInfo = getContext();

        // do we want to "mark" this process
        if ( TestTools.marksEnabled() ) TestTools.resetMarks();

        if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  1, "before allocating parser object");
        // first get the parser object...
        TransactionLogParserFactory parserFactory = TransactionLogParserFactory.instance();
        Document[] DomRepresentations = null;

        if( theContent == null ){
            // Whoops, no data on the InputSteam.
            return null;
        }

        // The parser factory is shared across calls and actors. Only the first creation uses this
        // actor's parser context name.
        if( parserFactory == null ){
            //There is no factory, as such I need to create one...
            TransactionLogParserFactory.createInstance(getParserContextName(), configInfo);
            parserFactory = TransactionLogParserFactory.instance();
        }

        //At this point we have an factory, so lets get a parser object:
        TransactionLogParser parserObject = parserFactory.makeParser();
        if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  2, "after allocating parser object");

        // Parse using TransactionLogParser
        try{
            if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  3, "before parsing");
            // This returns DOM documents rather than bytes; only the first one is transformed.
            DomRepresentations = parserObject.parse(theContent);
            if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  4, "after parsing");
        }catch(Exception e){
            //TODO: Is it possible to add extra information to the reply msg?
            setMessageFault(theResponseHeaders, e);
            return null;
        }

        // A rejected input returns here, before the content type header is set, unlike
        // ParserActor.
        if( DomRepresentations==null || DomRepresentations[0]==null ){
            //Parser rejected the input data [by choice]
            setMessageBreakpoint(theResponseHeaders);
            return null;
        }

        // now we must do the transform on the returned DOM structure...
        if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  5, "before allocating transformer object");
        // The transformation factory is shared as well and is created without a context name; the
        // transformer context name is passed for each transformer instead.
        TransactionLogTransformationFactory xformFactory = TransactionLogTransformationFactory.instance();

        if( xformFactory == null ){
            //There is no transformer, as such I need to create one...
            TransactionLogTransformationFactory.createInstance(configInfo);
            xformFactory = TransactionLogTransformationFactory.instance();
        }

        //At this point we have a factory, so lets get a transformer object:
        Transformer xformObject = xformFactory.makeTransformer(getTransformerContextName(),
                                                               configInfo);
        if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  6, "after allocating transformer object");
   
        // create xformation source/result with the target DOM
        Source input = new DOMSource(DomRepresentations[0]);
        // The whole transformed document is buffered in memory before it is returned.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        Result byteStrmRes = new StreamResult (byteStream);
        try
        {
            if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  7, "before transforming");
            // Transform failures are reported as a fault on the response headers with a null
            // reply, the same as parse failures.
            xformObject.transform(input, byteStrmRes);
            if ( TestTools.marksEnabled() ) TestTools.mark("ParseTransform",  8, "after transforming");
        }catch(Exception e){
            //TODO: Is it possible to add extra information to the reply msg?
            setMessageFault(theResponseHeaders, e);
            return null;
        }

        if ( theResponseHeaders != null ) {
            theResponseHeaders.addHeader(MessageHeaders.getContentTypeFieldName(),
                                         MessageHeaders.getPlainTextMimeType());
        }

        // Each mark summary is logged at info level only when marks are enabled.
        if ( TestTools.marksEnabled() ){
            // dump the marks
            Enumeration e = TestTools.getMarkSummaryEnum();
            while( e.hasMoreElements() ){
                String markSummary = (String)e.nextElement();
                logger.info(markSummary);
            }
        }

        return byteStream.toByteArray();
    }


    //--------------------------------------------------
    // Context relevant code
    //--------------------------------------------------

    protected Context myContext = null;

    /**
     *
     * @return the context (local version or the one inherited from the service)
     */
    public Context getContext ()
    {
        return ((useLocalContext)?(myContext):(super.getContext()));
    }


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

            //check parameters
            if ( args.length < 1 ) {
                System.out.println("Usage:  java [-cp CLASSPATH] com.ibm.retail.di.transform.actor.ParsingTransformerer tlogInputDat tlogxmlFile");
                System.exit(0);
            }
            String poslogOutputFile = null;

            if (args.length > 1) {
                poslogOutputFile = args[1];
            }
            else {
                poslogOutputFile = "poslog.xml";
            }

            System.out.println("input file = " + args[0]);
            System.out.println("output file = " + poslogOutputFile);

            ParsingTransformer pactor = new ParsingTransformer();
            // main uses the old-style context names directly, because doInit does not run and the
            // default-name key detection never happens.
            pactor.setParserContextName("ParserActor");
            pactor.setTransformerContextName("TransformerActor");
            pactor.setMyContext(configInfo);

            FileInputStream fis = new FileInputStream(args[0]);
            MessageHeaders requestHeaders = new MessageHeaders();
            MessageHeaders responseHeaders = new MessageHeaders();
            byte[ ] outputBuffer = pactor.doInteraction("My profile", requestHeaders, fis, responseHeaders);

            FileOutputStream fos = new FileOutputStream(poslogOutputFile);
            fos.write(outputBuffer);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This static logger is used by doInit, so it is ready before any instance is initialised.
     */
    static Log logger = LogFactory.getLog(ParsingTransformer.class);
}
