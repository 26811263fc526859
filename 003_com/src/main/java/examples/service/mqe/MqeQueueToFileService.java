package examples.service.mqe;

import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.mqemqmessage.MQeMQMsgObject;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.mqe.MqeMessageRetrieverService;
import com.ibm.retail.di.service.util.NamingTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Minimal implementation of a MQ listener based on MQEserries Queue Manager.
 * <p>
 * Responsibilities:
 * <ol>
 * <li>Receives message from the local MQ queue
 * <li>Writes the message to a target directory
 * </ol>
 * </p>
 */
public class MqeQueueToFileService extends MqeMessageRetrieverService {
  
  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";
  
	/**
   * Category logger for this class
   */
  static Log logger = LogFactory.getLog(MqeQueueToFileService.class);
  
  
  /**
   * Target directory where messages are written to
   */
  private String targetDirectory;
  
  /**
   * Only MQ-bridged messages get a name, "<originQMgr>.<timestamp>"; any other message type
   * returns null and is ignored by onMessage.
   */
  protected String getFileName(MQeMsgObject aMessage) throws Exception {
    String filename = null;
    if (aMessage instanceof MQeMQMsgObject ) {
      filename = aMessage.getOriginQMgr() + "." + aMessage.getTimeStamp();
      return filename;
    }
    return null;
  }
  
  
  protected void onMessage(MQeMsgObject aMessage) throws Exception {
    String filename = this.getFileName( aMessage);
    if (filename != null) {
      // The name is built from message fields, so it is resolved against the output directory and
      // refused if it would land outside it.
      File f = resolveInDirectory(filename);
      FileOutputStream out = new FileOutputStream( f);
      if (aMessage instanceof MQeMQMsgObject ) {
        byte[] data = ( (MQeMQMsgObject)aMessage ).getData();
        // A message with no data still leaves an empty file behind.
        if( null != data )  out.write(data);
      }
      else {
        // Unreachable with this class's getFileName, which names only MQeMQMsgObject; a subclass
        // returning names for other types reaches it.
        byte[] data = aMessage.dump();
        out.write(data);
      }
      out.close();
      logger.info(this.getName()+": Wrote inbound message to file: "+f.getAbsolutePath().replace( '\\', '/')+"");
    }
    else {
      if (logger.isDebugEnabled() ) {
        logger.debug( "inbound message ignored; filename not provided");
      }
    }
  }
  
  /**
   * Returns the name of the directory where files are stored.
   * @return a String representation of the directory
   */
  public String getOutputDirectory() {
    return this.targetDirectory;
  }
  
  /**
   * Resolves the file name against the output directory, rejecting names
   * that would place the file outside of it.
   */
  private File resolveInDirectory(String filename) throws IOException {
    File f = new File(this.getOutputDirectory(), filename);
    String basePath = new File(this.getOutputDirectory(), ".").getCanonicalPath();
    if (!basePath.endsWith(File.separator)) {
      basePath = basePath + File.separator;
    }
    String filePath = f.getCanonicalPath();
    // Rejects names that resolve outside the directory or to the directory itself; the trailing
    // separator keeps "/out2" from matching base "/out".
    if (!filePath.startsWith(basePath) || filePath.length() == basePath.length()) {
      throw new IOException("File name [" + filename + "] resolves outside output directory");
    }
    return f;
  }
  
  /**
   * Initializes any additional properties.
   * @exception Exception thrown if a critical resource cannot be initializes.
   */
  protected void doInit() throws Exception {
    
    // The directory is set before super.doInit() so it is already available during the parent's
    // initialisation.
    setTargetDirectory( NamingTools.lookupByPrefix(this.getContext(), this.getName(), "target.directory", Context.REQUIRED));
    
    super.doInit();
  }
  
  /**
   * Sets the target directory where messages will be stored.
   * @param aDirectory the path to the directory.
   */
  private void setTargetDirectory( String aDirectory) {
    this.targetDirectory = aDirectory;
  }
}
