package com.ibm.retail.di.transform.actor;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.transform.TransactionLogTransformationFactory;
import com.ibm.retail.di.xml.messaging.service.StreamActor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 *  Class TransformerActor processes its input stream using its
 * Transformer.
 */

public class TransformerActor extends StreamActor {
    static String COPYRIGHT =
        "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * Variable holding the name of this actor.
     */
    private String contextName = null;

    /**
     * Variable remembering if we should use myContext or
     * the context inherited from the service.
     */
    private boolean useLocalContext = false;

    /**
     * @param newContextName The name of the object to use when looking up configuration
     *               values.
     */
    protected void setContextName (String newContextName) {
        contextName = newContextName;
    }


    /**
     * @return The name of this actor.
     */
    public String getContextName ()  {
        return contextName;
    }


    /**
     * Initialize actor; the actor name becomes the context name.
     */
    protected void doInit () throws Exception {
        // The configured actor name becomes the prefix for the transformer's configuration keys.
        super.doInit();
        setContextName(getName());
    }

    /**
     *  Actual work.
     */
    protected byte[] doInteraction(String aProfileId,
                                    MessageHeaders theRequestHeaders,
                                    InputStream theContent,
                                    MessageHeaders theResponseHeaders) throws Exception
    {
        Context configInfo = getContext();

        //Get the factory, if there is one from earlier occurunces...
        // if there isn't one, then create it, based on the values
        // provided by configInfo.
        TransactionLogTransformationFactory xformFactory = TransactionLogTransformationFactory.instance();


        // A null stream returns null without setting headers.
        if( theContent == null ){
            // Whoops, no data on the InputSteam.
            return null;
        }

        // The factory is shared by all transformer actors and ParsingTransformer. It is created
        // once from the first caller's configuration.
        if( xformFactory == null ){
            //There is no factory, as such I need to create one...
            TransactionLogTransformationFactory.createInstance(configInfo);
            xformFactory = TransactionLogTransformationFactory.instance();
        }


        //At this point we have an factory, so lets get a transformer object:
        Transformer xformObject = null;
        try {
            // The transformer is chosen per context name. A configuration Error is wrapped so
            // callers that handle Exception see it.
            xformObject = xformFactory.makeTransformer(getContextName(),
                                                       configInfo);
        } catch (TransformerFactoryConfigurationError tfce) {
            throw new Exception("Unable to configure transformer factory", tfce);
        }
        // The input is read as an XML stream, such as ParserActor's output.
        Source input = new StreamSource (theContent);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        Result byteStrmRes = new StreamResult (byteStream);
        try{
            // Transform exceptions become a fault on the response headers with a null reply.
            xformObject.transform(input, byteStrmRes);
        }catch(Exception e){
            //TODO: Is it possible to add extra information to the reply msg?
            setMessageFault(theResponseHeaders, e);
            return null;
        }

        if ( theResponseHeaders != null ) {
            theResponseHeaders.addHeader(MessageHeaders.getContentTypeFieldName(),
                                         MessageHeaders.getPlainTextMimeType());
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
    public Context getContext () {
        return ((useLocalContext)?(myContext):(super.getContext()));
    }//getContext


    protected void setMyContext(Context c) {
        myContext = c;
        useLocalContext = true;
    }


    //--------------------------------------------------
    // test code
    //--------------------------------------------------

    public static void main(String args[]) {
        try {
            //Define the configuration data lookup mechanism (shared between the actors)
            PropertyFileContext configInfo = new PropertyFileContext("parse.properties");

            //Prove that we can retrieve a property.
            String key = "ParserActor.parseFormatFile";
            String value = (String)configInfo.lookupRequired(key);
            System.out.println("Parser format file has value "+value+" in properties file");

            key = "TransformerActor.transformationFileName";
            value = (String)configInfo.lookupRequired(key);
            System.out.println("Transformation file has value "+value+" in properties file");
            // main chains a ParserActor into this actor and writes the parser output to an
            // intermediate file between the two steps.
            ParserActor pactor = new ParserActor();
            TransformerActor tractor = new TransformerActor();

            pactor.setContextName("ParserActor");
            tractor.setContextName("TransformerActor");
            pactor.setMyContext(configInfo);
            tractor.setMyContext(configInfo);

            if ( args.length < 1 ) {
                System.out.println("Usage:  java [-cp CLASSPATH] com.ibm.retail.di.transform.actor.TransformerActor tlogInputDat");
                System.exit(0);
            }

            String poslogOutputFile = null;
            String intermOutputFile = null;

            if (args.length > 1) {
                poslogOutputFile = args[1];
            }
            else {
                poslogOutputFile = "poslog.xml";
            }

            // The optional third argument names the intermediate file; it defaults to
            // "poslog.int".
            if (args.length > 2) {
                intermOutputFile = args[2];
            }
            else {
                intermOutputFile = "poslog.int";
            }


            System.out.println("infile = "+args[0]);
            System.out.println("intermediate file = "+intermOutputFile);
            System.out.println("outFile = "+poslogOutputFile);

            FileInputStream fis = new FileInputStream(args[0]);
            byte[ ] outputBuffer = pactor.doInteraction("My profile", null, fis, null);
            FileOutputStream fos = new FileOutputStream(intermOutputFile);

            String def = "All records were filtered out by parser";
            // A null parser reply means every record was rejected. A notice is written in place of
            // the intermediate output, and the transform step is skipped.
            if (outputBuffer == null){
                fos.write(def.getBytes());
                fos.close();
                return;
            }
            fos.write(outputBuffer);
            fos.close();
            // The intermediate bytes are wrapped in a new stream, because the transformer reads an
            // InputStream.
            byte[ ] poslogBuffer = tractor.doInteraction("My profile", null, (new ByteArrayInputStream(outputBuffer)), null);
            fos = new FileOutputStream(poslogOutputFile);
            fos.write(poslogBuffer);
            fos.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    } //main
}
