/*
 * Archives incoming messages as files in a configured directory so other programs can inspect
 * them. doInit must run first, because it sets the directory every later write is based on.
 * Non-SOAP requests and SOAP attachments both go through writeFile, which builds a DQ-prefixed
 * name from the assurance id and profile suffix and refuses paths that resolve outside the
 * directory. Messages are returned unchanged on both paths, and write failures are logged rather
 * than thrown.
 */
package examples.debug;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.service.AbstractActor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Write incoming messages to a target directory so they can be examined from other apps.
 */
public class ArchiverActor extends AbstractActor {

    static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";

    /** Logger */
    static Log logger = LogFactory.getLog(ArchiverActor.class);

    /** Target dir */
    private String dirPath = null;

    /** 
     * Set-up actor.
     */
    protected void doInit() throws Exception {
        // The value read here is the base directory for every file that writeFile creates later.
        dirPath = getContextString("target.directory", true);

        // Missing directories, including parents, are created so the first write does not fail on
        // a nonexistent path.
        File f = new File(dirPath);
        if (!f.exists()) {
            f.mkdirs();
        }
    }
    
    /** 
     * @see com.ibm.retail.di.xml.messaging.service.AbstractActor#processNonSoapRequest(com.ibm.retail.di.net.protocol.MessageHeaders, java.lang.Object, com.ibm.retail.di.net.protocol.MessageHeaders)
     */
    protected Object processNonSoapRequest(MessageHeaders theRequestHeaders, Object theRequest, MessageHeaders theResponseHeaders) throws Exception {
        // The assurance id picks the file name and the profile id becomes the extension; a request
        // without an assurance id is passed through without being archived.
        String aId = theRequestHeaders.getHeaderField(MessageHeaders.getAssuranceIdFieldName());
        String suffix = theRequestHeaders.getHeaderField(MessageHeaders.getMessageProfileIdFieldName());
        if (aId != null) {
            byte[] b = ByteTools.getObjectAsBytes(theRequest);
            writeFile(b, aId, suffix);
        }
        // Headers are copied back and the request object itself is returned, so the actor echoes
        // the message whether or not the write succeeded.
        theRequestHeaders.copyTo(theResponseHeaders);
        return theRequest;
    }

    private void writeFile(byte[] b, String aId, String suffix) {
        if (null == suffix) {
            suffix = ".dat";
        }
        // Names are normalised to six characters after DQ: id 42 with suffix xml gives
        // DQ000042.xml, 1234567 keeps its last six as DQ234567.xml, and a six-character id is used
        // as is.
        String filename = "" + aId;
        if (filename.length() < 6) {
            filename = "DQ" + ("000000".substring(filename.length())) + filename + "." + suffix;
        } else if (filename.length() > 6) {
            filename = "DQ" + filename.substring(filename.length() - 6) + "." + suffix;
        } else {
            filename = "DQ" + filename + "." + suffix;
        }
        File f = new File(dirPath, filename);

        try {
            // Ids or suffixes containing path segments that would resolve outside dirPath are
            // skipped with a warning instead of being written.
            if (!isInside(new File(dirPath), f)) {
                logger.warn("Not writing message outside target directory [aid=" + aId + "]");
                return;
            }
            FileOutputStream out = new FileOutputStream(f);
            out.write(b);
            out.close();
        } catch (Exception e) {
            // Any I/O failure is logged rather than rethrown, so callers never see write errors.
            logger.warn("Failed to write non-soap message or soap attachment [aid=" + aId + "]", e);
        }
    }

    private static boolean isInside(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from counting as inside
        // /data/out.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return f.getCanonicalPath().startsWith(basePath);
    }
    
    
    /**
     * The JAXM onMessage callback for handling received SOAP messages.  
     * 
     * Extracts attachments and writes them to a file in the target directory, using the attachment
     * header as the filename, and using the attachment content as the file content. 
     * All other parts of the incoming message are discarded.
     * 
     * @param aMessage the JAXM message.
     */
    public SOAPMessage onMessage(SOAPMessage aMessage) {
        if (aMessage.countAttachments() > 0) {
            for (Iterator<AttachmentPart> attachments = aMessage.getAttachments(); attachments.hasNext();) {
                AttachmentPart part = attachments.next();
                // The assurance id comes from each attachment's own MIME headers, while the suffix
                // comes from the message-level headers, so all attachments in one message share an
                // extension.
                String[] aId = part.getMimeHeader(MessageHeaders.getAssuranceIdFieldName());
                String[] suffixArr = aMessage.getMimeHeaders().getHeader(MessageHeaders.getMessageProfileIdFieldName());
                String suffix = ".dat";
                if (suffixArr != null && suffixArr.length > 0) {
                    suffix = suffixArr[0];
                }

                // Only the first assurance id value is used to name the file.
                if (aId != null && aId.length > 0) {
                    byte[] b = null;
                    try {
                        Object content = part.getContent();
                        b = ByteTools.getObjectAsBytes(content);
                        writeFile(b, aId[0], suffix);
                    } catch (Exception e) {
                        logger.warn("Failed to write soap attachment [aid=" + aId[0] + "]", e);
                    }
                } else {
                    // Without an assurance id the attachment cannot be named, so the whole message
                    // is serialised into the warning for diagnosis.
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        out.write("Attachment doesn't have an assurance Id: cannot write:\n".getBytes());
                        aMessage.writeTo(out);
                    } catch (Exception e) {
                        logger.warn(e);
                    }
                    String message = new String(out.toByteArray());
                    logger.warn(message);
                }
            }
            // The message is returned unchanged whether or not any attachment was written.
            return aMessage;
        } else {
            return aMessage;
        }
    }
    

}
