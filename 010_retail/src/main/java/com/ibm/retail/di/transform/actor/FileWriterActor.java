package com.ibm.retail.di.transform.actor;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.xml.messaging.service.StreamActor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 *  Class FileWriterActor stores the supplied input into a file.
 */

public class FileWriterActor extends StreamActor
{
    /**
     * Variable holding the name of this actor.
     */
    private String contextName = null;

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
     * Constructs the FileWriterActor object with default values.
     */
    public FileWriterActor ()
    {
        // Assign the default context name
        setContextName ("IBMFileWriter");
    }// constructor

     
    /**
     *  Writes the content to the configured output file and returns it.
     */
    protected byte[] doInteraction (String aProfileId,
                                    MessageHeaders theRequestHeaders,
                                    InputStream theContent,
                                    MessageHeaders theResponseHeaders) throws Exception
    {
        Context configInfo = getContext();
        // The key is the context name plus ".outputFile"; with the default name this is
        // "IBMFileWriter.outputFile", the key main checks.
        String fileNameKey = getContextName() + ".outputFile";
        String outputFile = (String)configInfo.lookupRequired(fileNameKey);
        //Read the incoming data
        int contentSize = theContent.available();
        // The read buffer is sized from available(), the count the stream reports as readable
        // without blocking; reading continues until the end of the stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte [] readBuffer = new byte[Math.max(contentSize, 1024)];
        int bytesRead;
        while ((bytesRead = theContent.read(readBuffer)) != -1)
        {
            baos.write(readBuffer, 0, bytesRead);
        }
        byte [] contentBytes = baos.toByteArray();
        FileOutputStream fos = new FileOutputStream(outputFile);
        try
        {
            fos.write(contentBytes);
        }
        finally
        {
            fos.close();
        }

        // The bytes written are also returned unchanged, so the caller gets its input back.
        return contentBytes;
    } //doInteraction


    //--------------------------------------------------
    // Context relevant code
    //--------------------------------------------------

    protected Context myContext = null;
    protected void setMyContext(Context c)
    {
        myContext = c;
    }

    public Context getContext ()
    {
        return (myContext != null) ? myContext : super.getContext();
    }


    //--------------------------------------------------
    // test code
    //--------------------------------------------------

    public static void main(String args[])
    {
        try {
            //Define the configuration data lookup mechanism
            PropertyFileContext configInfo = new PropertyFileContext("dave.properties");

            //Prove that we can retrieve a property.
            String key = "IBMFileWriter.outputFile";
            String value = (String)configInfo.lookupRequired(key);

            //Create the actor to test,
            FileWriterActor pactor = new FileWriterActor();
            pactor.setMyContext(configInfo);
            String theData = "This is a test for the output";
            ByteArrayInputStream bais = new ByteArrayInputStream(theData.getBytes());
            byte[ ] outputBuffer = pactor.doInteraction("My profile", null, bais, null);

            String newData = new String(outputBuffer);
            System.out.println(newData);
        }
        catch( Exception e ){
            e.printStackTrace();
        }

    }

}
