/*
 * Serves request/response calls on a channel. receiveMSG deserializes each MSG payload with Java
 * serialization, hands the object to the subclass's handleObject, and sends the returned object
 * back, serialized, in an RPY. A payload that can't be read, or that names an unknown class, gets
 * an ERR with code 450 and the exception text. An AbortChannelException from handleObject, or any
 * failure while sending the RPY or ERR, ends the whole session instead of just that message.
 */
package mx4j.remote.soxs.profile.soxs;

import com.ibm.beeplite.AbortChannelException;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.ByteOutputDataStream;
import com.ibm.beeplite.InputDataStream;
import com.ibm.beeplite.Message;
import com.ibm.beeplite.MessageListener;
import com.ibm.beeplite.Session;
import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Receives MSG frames, deserializes their payload, passes it to
 * handleObject and replies with the serialized result in an RPY message.
 */
public abstract class SoxMessageListener implements MessageListener {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private static Log log = LogFactory.getLog(SoxMessageListener.class);

    /**
     * Runtime exceptions thrown by handleObject are not caught here and propagate to the caller.
     */
    public void receiveMSG(Message message) {
        try {
            Object obj = deserializeMessagePayload(message.getInputStream());
            Object response = getResponse(obj);
            sendResponse(message, response);
        } catch (ClassNotFoundException x) {
            sendError(message, 450, x.toString());
        } catch (IOException x) {
            // Only deserialization can throw this here, because sendResponse handles its own
            // IOExceptions.
            sendError(message, 450, x.toString());
        } catch (AbortChannelException x) {
            terminateSession(message.getChannel().getSession(), x);
        }
    }
    
    /**
     * The returned object must be serializable. Otherwise writeObject in sendResponse throws, and
     * the session is terminated instead of an ERR being sent.
     */
    public abstract Object handleObject(Object o) throws AbortChannelException;

    /**
     * The ObjectInputStream constructor reads the stream header first, so an empty payload fails
     * here with an IOException and is answered with ERR 450.
     */
    private Object deserializeMessagePayload(InputDataStream ids) throws ClassNotFoundException, IOException {
        Object result = null;
        ObjectInputStream ois = new ObjectInputStream(ids);
        result = ois.readObject();
        return result;
    }

    private Object getResponse(Object obj) throws AbortChannelException {
        return handleObject(obj);
    }

    private void sendError(Message message, int code, String diagnostic) {
        try {
            if (log.isDebugEnabled()) {
                String dbgmsg =
                    "Sending ERR with code: "
                        + code
                        + " and diagnostic: "
                        + diagnostic;
                log.debug(dbgmsg);
            }
            message.sendERR(code, diagnostic);
        } catch (BEEPException x) {
            terminateSession(message.getChannel().getSession(), x);
        }
    }

    private void sendResponse(Message message, Object response) {
        try {
            if (log.isDebugEnabled()) {
                String dbgmsg = "SoxMessageListener: " + "Serializing response";
                log.debug(dbgmsg);
            }

            // Serializing into memory first means a failure occurs before anything is sent and the
            // complete byte array is ready for the RPY.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            if (log.isTraceEnabled())
                log.trace("Writing response");
            oos.writeObject(response);
            if (log.isTraceEnabled())
                log.trace("Wrote response");
            // Closing flushes the object stream's buffered bytes into os; calling toByteArray
            // before this could return a truncated payload.
            oos.close();
            ByteOutputDataStream ods = new ByteOutputDataStream(os.toByteArray());
            os.close();
                        
            if (log.isDebugEnabled()) {
                String dbgmsg =
                    "SoxsMessageListener: "
                        + "Sending response in an RPY message";
                log.debug(dbgmsg);
            }
            message.sendRPY(ods);
            if (log.isTraceEnabled())
                log.trace("Sent response");
        } catch (BEEPException x) {
            if (log.isDebugEnabled())
                log.debug("BEEPException sending response", x);
            terminateSession(message.getChannel().getSession(), x);
        } catch (IOException x) {
            if (log.isDebugEnabled())
                log.debug("IOException sending response", x);
            terminateSession(message.getChannel().getSession(), x);
        }
    }

    /**
     * Tries an orderly close first; if close throws anything, it falls back to terminate with the
     * cause's message.
     */
    private void terminateSession(Session s, Exception x) {
        if (log.isWarnEnabled())
            log.warn("Terminating Session because of: " + x.toString());
        try {
            s.close();
        } catch (Throwable t) {
            s.terminate(x.getMessage());
        }
    }
}
