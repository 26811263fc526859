package examples.service.jms;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.mom.jms.JmsInterface;
import com.ibm.retail.di.service.mom.jms.JmsListenerService;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.QueueSession;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Minimal implementation of a JMS listener.
 * <p>
 * Responsibilities:
 * <ol>
 * <li>Receives SOAP and non-SOAP message from the MQ queue
 * <li>Reconstructs this stream into a SOAPMessage object
 * <li>Writes the headers, raw message, and attachments to a target directory
 * </ol>
 * </p>
 *
 */
public class JmsMessageRetrieverService extends JmsListenerService {

   /**
    * Counter of received non-SOAP messages
    */
   private int rawCount = 1;
   /**
    * MQ queue name used to send messages to
    */
   private String archiveQueue;
   /**
    * Target directory where messages are written to
    */
   private String directory;

   /**
    * Category logger for this class
    */
   static Log logger = LogFactory.getLog(JmsMessageRetrieverService.class);

   /**
    * Archives the inbound message, writes it to the target directory and
    * commits the queue session.
    */
   public void onMessage(Message aMessage) {
      
      //put message on archive queue
      putArchiveMessage(aMessage);
      
      //now write bytes message if enabled
      if ( !this.directory.equalsIgnoreCase("null") ) {

         // Only BytesMessage payloads are written; any other message type is logged and dropped,
         // yet the session is still committed below.
         if (aMessage instanceof BytesMessage) {
            byte [] b = null;
            try {
               BytesMessage msg = (BytesMessage) aMessage;

               //get the raw message bytes
               b = JmsInterface.readBytesMessage( msg);

               // Stays null when the stream is not SOAP, in which case the bytes are written under
               // a counter-based name instead.
               SOAPMessage soapMessage = null;

               //if we got a SOAP stream, restore a SOAPMessage object
               if ( SoapUtil.isSoapStream(b) ) {
                  soapMessage = SoapUtil.restoreSoapMessage(getMessageFactory(), b);
                  
                  //determine unique-id to use for the file name
                  String uid = null;
                  String[] aId = null;
                  // The first value of the assurance id MIME header becomes the file name; when
                  // the header is absent uid stays null and processSoapMessage refuses the
                  // message for lacking an assurance id.
                  if ((aId = soapMessage.getMimeHeaders().getHeader(MessageHeaders.getAssuranceIdFieldName())) != null && (aId.length > 0)) {
                     uid = ""+aId[0]; //ensure we have a string

                     //pad to 8 characters
                     if (uid.length() < 8) {
                        // Left-pads with zeros to eight characters, e.g. "42" becomes "00000042";
                        // ids of eight or more characters are kept as they are.
                        uid = "00000000".substring(uid.length()) + uid;
                     }
                  }
                  processSoapMessage(soapMessage, b, uid);
               }
               else {
                  processNonSoapMessage( b);
               }
            }
            catch (Exception e) {
               // A null b means the read itself failed, so there is nothing to dump; otherwise the
               // raw bytes go to "<messageId>.ERR" for inspection.
               if (b != null) {
                  //write raw mq message for debug
                  try {
                     String msgId = aMessage.getJMSMessageID();
                     // JMS message ids commonly contain ':', which is replaced so the id can be
                     // used as a file name.
                     msgId = msgId.replace(':','.');
                     File rawFile = new File(directory, msgId+".ERR");
                     writeFile( rawFile.getName(), b);
                     logger.error("Failed to restore SOAP message; writing raw MQ message to ["+msgId+".ERR]", e);
                  } catch (Exception eE) {
                     logger.warn("Failed to restore SOAP message; could not write raw MQ message due to ["+eE+"]", e);
                  }
               }
               else {
                  logger.error("Failed to retrieve bytes from MQ message; aborting message", e);
               }
            }
         }
         else {
            logger.warn("Received non-BytesMessage [" + aMessage.getClass().getName() + "]; dropping it");
         }
      }

      // Committing here covers both the archive put and the file writes; it runs even after a
      // failed write, so a failed message is not redelivered.
      try {
         getJmsInterface().commitSession( getInternalQueueSession() );
      }
      catch (Exception e) {
         logger.warn("Failed to commit queue session", e);
      }
   }

   /**
    * Put the given message unmodified on the archive queue
    */
   protected void putArchiveMessage(Message aMessage) {
      QueueSession session = this.getInternalQueueSession();
      JmsInterface jmsI = this.getJmsInterface();
      
      // Archiving is optional; with no "queue.archive" configured the message is only written to
      // disk.
      if (this.archiveQueue != null) {
         try {
            jmsI.putMessage(session, aMessage, this.archiveQueue);

            logger.info("Moved message [" + aMessage.getJMSMessageID()+"] to archive queue " +this.archiveQueue);
            
            //do not commit session here; we have not yet safely persisted the file
         }
         catch (Exception e) {
            logger.error("Failed to put archive message", e);
            
            //try to rollback session
            try {
               // On a failed archive put the session is rolled back and the service stopped, but
               // onMessage still goes on to write files and commit.
               jmsI.rollbackSession(session);
            } catch (Exception eE) {
               logger.warn("Failed to rollback session", eE);
            }
            this.stop();
         }
      }
   }
   
   /**
    * Write raw bytes to a file
    */
   protected void processNonSoapMessage(byte [] b) throws Exception {
      // rawCount starts at 1 and lives only in memory, so names restart at "00000001.MQ" after a
      // restart; a clash with an existing file then gets the ".DUP" suffix.
      String rawFilename = this.rawCount +"";
      this.rawCount++;
      if (rawFilename.length() < 8) {
         rawFilename = "00000000".substring(rawFilename.length()) + rawFilename + ".";
      }
      else {
         rawFilename = rawFilename + ".";
      }
      writeFile(rawFilename+"MQ", b);
   }

   /**
    * Write the SOAPMessage, raw message, and attachments to files
    */
   protected void processSoapMessage(SOAPMessage soapMessage, byte [] b, String uid) throws Exception {
   
      String filename = (uid != null) ? uid+"." : null;
      if (filename != null) {
         String rawFilename = filename+"MQ";
         File rawFile = new File(directory, rawFilename );

         //write raw mq message
         writeFile( filename+"MQ", b);

         //write restored message
         writeFile( filename+"SOAP", soapMessage);

         //extract attachments
         if (soapMessage.countAttachments() > 0) {
            // Attachments are numbered from 01 with two digits, e.g. the third text attachment of
            // "00000042." becomes "00000042.03.XML"; past 99 the number simply grows wider.
            int count = 1;
            Iterator iterator = soapMessage.getAttachments();
            while (iterator.hasNext()) {
               AttachmentPart part = (AttachmentPart) iterator.next();
               String ext = ".BIN";
               // Any content type containing "text" is saved as .XML, everything else as .BIN.
               if (part.getContentType().indexOf("text") > -1) {
                  ext = ".XML";
               }
               String countStr = null;
               if (count < 10) {
                  countStr = "0"+count;
               }
               else {
                  countStr = ""+count;
               }
               String attFilename = filename+countStr+ext;
               Object content = part.getContent();
               writeFile( attFilename, content);
               count++;
            }
         }

      }
      else {
         throw new RetailException( "Assurance Id not set on inbound message: cannot write");
      }
   }

   /**
    * Write the object to the filename specified in the target directory
    * @param filename the name of the file to write object to
    * @param obj the object to persist
    */
   protected void writeFile( String filename, Object obj) throws Exception {

      File f = resolveInDirectory(filename);

      //make sure we are not over-writing an existing file
      if (f.exists()) {
         //file already exists
         f = resolveInDirectory(filename+".DUP");

         logger.warn("WARNING! Duplicate file written; appended .DUP extension ["+filename+"]");
      }
      logger.info("Writing file [" + f.getAbsolutePath() + "]");
      FileOutputStream out = new FileOutputStream( f);

      if (obj instanceof SOAPMessage) {
         SOAPMessage soapMessage = (SOAPMessage) obj;
         soapMessage.writeTo( out);
      }
      else {
         // Non-SOAP objects, including attachment content, are turned into bytes by ByteTools
         // before writing.
         byte [] b = ByteTools.getObjectAsBytes(obj);
         out.write( b);
      }
      out.close();
   }

   /**
    * Resolves the file name against the target directory, rejecting names
    * that would place the file outside of it.
    */
   private File resolveInDirectory(String filename) throws IOException {
      File f = new File(directory, filename);
      String basePath = new File(directory, ".").getCanonicalPath();
      // The trailing separator makes the prefix test reject sibling directories such as "/data2"
      // when the base is "/data".
      if (!basePath.endsWith(File.separator)) {
         basePath = basePath + File.separator;
      }
      String filePath = f.getCanonicalPath();
      // Equal lengths mean the name resolved to the directory itself, e.g. "." or "", which is
      // also refused.
      if (!filePath.startsWith(basePath) || filePath.length() == basePath.length()) {
         throw new IOException("File name [" + filename + "] resolves outside target directory");
      }
      return f;
   }

   /**
    * Initialize additional properties from the service's configuration context.
    * @exception Exception thrown if a critical exception occurs.
    */
   protected void doInit() throws Exception {
      super.doInit();

      //read configuration properties
      this.directory = this.getContextString("target.directory", true);
      
      // Not required; a null result turns archiving off.
      this.archiveQueue = this.getContextString( "queue.archive", false);
      

      logger.info(getName()+": Reading messages from queue ["+this.getQueueName() + "]");
      logger.info(getName()+": Writing message files to ["+this.directory+"]");
      if (this.archiveQueue != null) {
         logger.info(getName()+": Archiving messages to queue [" + this.archiveQueue + "]");
      }
   }

   /**
    * Returns true; messages are retrieved in a transacted session.
    */
   public boolean isTransacted() {
      // Transacted sessions are what let putArchiveMessage defer commit until the files are
      // written.
      return true;
   }
}
