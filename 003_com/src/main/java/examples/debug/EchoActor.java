/*
 * Echoes each request stream back as the response body and logs its size with a short preview of
 * the content. The whole stream is buffered in memory first. Request headers are then copied to
 * the response, with the fault count set to zero.
 */
package examples.debug;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.service.StreamActor;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * StreamActor to write input to output.
 */
public class EchoActor extends StreamActor {
    /** Logger */
    static Log logger = LogFactory.getLog(EchoActor.class);

  

    /**
     * @see com.ibm.retail.di.xml.messaging.service.StreamActor#doInteraction(java.lang.String, com.ibm.retail.di.net.protocol.MessageHeaders, java.io.InputStream, com.ibm.retail.di.net.protocol.MessageHeaders)
     */
    protected byte[] doInteraction(String aProfileId, MessageHeaders theRequestHeaders, InputStream theContent, MessageHeaders theResponseHeaders) throws Exception {
        byte[] b = ByteTools.getStreamAsBytes(theContent);
        int len=30;
        String message=null;
        // Short messages are logged whole; otherwise the first and last 15 bytes are joined, so a
        // 100-byte body shows bytes 0 to 14 and 85 to 99.
        if(b.length<30) {
            message=new String(b);
        } else {
            String bmessage=new String(b, 0, 15);
            String emessage=new String(b, b.length-15, 15);
            message=bmessage + " ... " + emessage;
        }
        logger.info("Received message, " + b.length + " bytes [" + message + "]");
        SoapUtil.setHeaderFaultCount(theResponseHeaders, 0);
        theRequestHeaders.copyTo(theResponseHeaders);
        // The same buffered bytes read from the request are returned as the response body.
        return b;
    }
}
