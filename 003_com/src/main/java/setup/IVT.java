/*
 * Installation verification tool. For each named group, it checks that the listed libraries and
 * files can be found and prints "ok" or "NOT ok!" per entry, then a SUCCESSFUL or FAILED line with
 * counts. Most entries are class names checked by loading the class. An entry starting with "!"
 * names a special check instead: "diskq" looks for DIFQUEUE in the working directory, and
 * "java.home/..." looks for a file under the Java home. Results are only printed; main ends
 * normally even when checks fail.
 */
package setup;

import java.io.File;

/**
Verifies classes in IVT test.
*/
public class IVT
{
    // Class implementation
    
    /**
    Entry point; perform verification.
    */
    public static void main(String[] args)
    throws Exception
    {
        System.out.println("\nExample Vendor Retail Data Integration Facility: IVT\n");
        
        // verify reads CLASS_GROUPS[group] for each group in CLASSES, so both arrays must be the
        // same length and in the same order.
        if (IVT.CLASSES.length != IVT.CLASS_GROUPS.length) {
            throw new Exception("Program error: Verification classes/groups not complete");
        }
        verify();
    }

    /**
    Special class names
    
        diskq                       Verify that 4690 DiskQ files are present",
        java.home/{filename}        Verify that {filename} is present relative to the java home",
    */
    private static boolean verifySpecial(String aSpecial)
    {
        // An unknown special name returns false and is reported as "NOT ok!".
        if (aSpecial.equals("diskq")) {
            return verifyDiskQ();
        }
        else if (aSpecial.startsWith("java.home/")) {
            // "java.home/lib/mailcap" leaves "lib/mailcap" to look up under the Java home.
            String filename = aSpecial.substring("java.home/".length());
            return verifyJavaHomeFile(filename);
        }

        return false;
    }
    
    /*
    Verify that the specified file is present relative to the java home
    */
    public static boolean verifyJavaHomeFile(String aFilename)
    {
    	String javaHome = System.getProperty("java.home");
        // With java.home "/opt/jre", "lib/jaxm.properties" is checked as
        // "/opt/jre/lib/jaxm.properties".
        String filename = (javaHome + File.separator + aFilename);
        return new File(filename).exists();
    }
    
    /*
    Verify that the DIFQUEUE data file can be found in the current working directory
    */
    public static boolean verifyDiskQ()
    {
        boolean verified = false;
        // The relative name is resolved against the current working directory, so the result
        // depends on where the tool is started.
        File file = new File("DIFQUEUE");
        verified = file.exists();
        return verified;
    }
    
    private static void verify()
    {
        for (int group=0; group<CLASSES.length; ++group) {
            int ok = 0;
            System.out.println(CLASS_GROUPS[group]+":\n");
            String[][] pairs = CLASSES[group];
            for (int pair=0; pair<pairs.length; ++pair) {
                System.out.print("\t"+pairs[pair][0]+":"+" ");
                boolean verified = false;
                
                // A leading "!" is removed before the special check, so "!diskq" becomes "diskq".
                if (pairs[pair][1].startsWith("!")) {
                    verified = verifySpecial(pairs[pair][1].substring(1));
                }
                else {
                    verified = verifyClass(pairs[pair][1]);
                }
                
                if (verified) {
                    ++ok;
                    System.out.println("ok");
                }
                else {
                    System.out.println("NOT ok!");
                }
            }
            // A group passes only if every entry passed: 11 of 12 prints "FAILED: 11 of 12
            // succeeded".
            if (ok == pairs.length) {
                System.out.print("\n\tSUCCESSFUL: ");
            }
            else {
                System.out.print("\n\tFAILED: ");
            }
            System.out.println(ok+" of "+pairs.length+" succeeded");
            System.out.println();
        }
    }

    public static boolean verifyClass(String string)
    {
        boolean verified = true;
        try {
            // Class.forName also initializes the class. Any Throwable, such as a missing
            // dependency or a failing static initializer, counts as not verified.
            Class.forName(string);
        }
        catch (Throwable t) {
            verified = false;
        }
        return verified;
    }
    
    /**
     * Each entry is a display label and either a class name or a "!"-prefixed special check; group
     * order matches CLASS_GROUPS.
     */
    public static final String[][][] CLASSES = {
        {
            {"Apache Commons Logging",      "org.apache.commons.logging.Log"},
            {"Apache Log4J",                "org.apache.log4j.Logger"},
            {"DIF Director",                "com.ibm.retail.di.service.director.Director"},
            {"DIF MQe Interface",           "com.ibm.retail.di.service.mom.mqe.MqeInterface"},
            {"DIF JMS Interface",           "com.ibm.retail.di.service.mom.jms.JmsInterface"},
            {"SAAJ SOAP Messaging",         "javax.xml.soap.SOAPMessage"},
            {"OS4690 Classes",              "com.ibm.OS4690.POSFile"},
            {"Java Activation",             "javax.activation.MimeType"},
            {"Java Mail",                   "javax.mail.Multipart"},
            {"SAAJ Reference Implementation","com.sun.xml.messaging.saaj.soap.Envelope"},
            {"JAXM Configuration",          "!java.home/lib/jaxm.properties"},      
            {"Attachment Serialization",    "!java.home/lib/mailcap"},
        },
        {
            {"DiskQ Data File",             "!diskq"},
        },
        {
            {"DIF Parser/Transformer",      "com.ibm.retail.di.transform.actor.ParserActor"},
            {"DOM4J",                       "org.dom4j.Attribute"},
            {"JAXB Interface",              "javax.xml.bind.JAXBContext"},
            {"JAXB Supporting Libraries",   "org.relaxng.datatype.Datatype"},
            {"JAXB Reference Implementation","com.sun.xml.bind.ContextFactory"},
            {"Apache XALAN",                "org.apache.xalan.Version"},
            {"Apache XERCES",               "org.apache.xerces.dom.ChildNode"},
            {"XML Parsing Libraries",       "javax.xml.parsers.SAXParser"},
            {"W3C XML Interfaces",          "org.w3c.dom.Document"},
            {"XML SAX Interfaces",          "org.xml.sax.Attributes"},
        },
        {
            {"IBM WMQe Core",               "com.ibm.mqe.MQe"},
            {"IBM WMQe Retail Support",     "com.ibm.mqe.adapters.MQeCaseInsensitiveDiskAdapter"},
            {"IBM WMQe 8.3 Support",        "com.ibm.mqe.messagestore.MQe4690ShortFilenameMessageStore"},
            {"IBM WMQe MQ Messages",        "com.ibm.mqe.mqemqmessage.MQeMQMsgObject"},
            {"IBM WMQe Tracing",            "com.ibm.mqe.trace.MQeTraceToReadable"},
            {"IBM WMQe JMS Support",        "com.ibm.mqe.jms.MQeQueueConnection"},
            {"IBM WMQe Examples",           "examples.administration.commandline.LocalQueueCreator"},
            {"JMS Interfaces",              "javax.jms.Session"},
        },
        {
            {"IBM WMQ Client",              "com.ibm.mq.MQC"},
            {"IBM WMQ Bindings",            "com.ibm.mqbind.MQC"},
            {"IBM WMQ JMS Support",         "com.ibm.mq.jms.JMSC"},
            {"JMS Interfaces",              "javax.jms.Session"},
        }
    };
    /**
     * Titles are matched to CLASSES by position: "4690 DiskQ Support" labels the second group, the
     * DiskQ check.
     */
    public static final String[] CLASS_GROUPS = {
        "Required DIF Libraries",
        "4690 DiskQ Support",
        "XML/XSLT Parser/Transform Support",
        "IBM WMQe Support",
        "IBM WMQ Support",
    };
}
