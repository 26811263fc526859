package examples.service.mqe;

import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.mqemqmessage.MQeMQMsgObject;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sample implementation serializing messages to a sequence of files.
 * Keeps an incremental counter of files and automatically resets the count to zero
 * whenever a message is received with an attribute called <em>last-transaction-flag</em>.
 */
public class MqeTransactionToFileService extends MqeQueueToFileService {
    
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";
    

    /**
     * Category logger for this class
     */
    static Log logger = LogFactory.getLog(MqeTransactionToFileService.class);
    
    
    /**
     * Per-instance and in memory only; a restart begins again at 00000000.TXN.
     */
    private int count = 0;
    
    protected String getFileName(MQeMsgObject aMessage) throws Exception {
        String filename = null;
        if (aMessage instanceof MQeMQMsgObject) {
            StringBuffer suffix = new StringBuffer( count+"");
            
            // Zero-pads to eight digits, e.g. count 7 gives "00000007.TXN".
            while (suffix.length() < 8) {
                suffix.insert(0, "0");
            }
            filename = suffix.toString();
            count++;
        }
        
        // For a message that is not an MQeMQMsgObject filename is still null here, so the name
        // becomes "null.TXN" and such messages are written, not skipped.
        filename += ".TXN";
        
        
        try {
            // The counter resets after the current name is taken, so the flagged message keeps its
            // number and the next one is 00000000.TXN.
            String lastTransactionFlag = aMessage.getAscii("last-transaction-flag");
            if (lastTransactionFlag != null) {
                logger.info(this.getName()+": Last transaction received; reset counter to 0.");
                
                count = 0;
                
                //create the complete file
                File completeFile = new File(this.getOutputDirectory(), "COMPLETE.TXN");
                // An empty COMPLETE.TXN marks the end of the sequence; an existing one is
                // truncated.
                FileOutputStream out = new FileOutputStream(completeFile);
                out.close();
            }
        }
        catch (MQeException mqeE) {
            
        }
        // A missing flag throws MQeException, which is swallowed so that ordinary messages keep
        // the counter running.
        return filename;
    }
}
