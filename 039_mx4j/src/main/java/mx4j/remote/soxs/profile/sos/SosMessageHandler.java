/*
 * Receives objects that are pushed over a channel. Once setChannelInfo has supplied the channel,
 * initialize sends a "ready" MSG and registers this object as the listener for that message's
 * asynchronous replies. Each reply then arrives in messageReceived, which deserializes its payload
 * and passes the object to the subclass's handleObject for as long as the isAnswering flag stays
 * set. stop, a null message or a message of type 5 clear the flag, and later replies are ignored
 * after that. Abort and BEEP failures close the channel instead of propagating.
 */
package mx4j.remote.soxs.profile.sos;

import com.ibm.beeplite.AbortChannelException;
import com.ibm.beeplite.AsynchronousReply;
import com.ibm.beeplite.AsynchronousReplyListener;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.InputDataStream;
import com.ibm.beeplite.Message;
import com.ibm.beeplite.StringOutputDataStream;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SosMessageHandler implements
        AsynchronousReplyListener {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private Channel channel;

    private static Log log = LogFactory.getLog(SosMessageHandler.class);

    /**
     * Starts true so that replies are handled; once cleared, it is never set back to true anywhere
     * in this class.
     */
    private boolean isAnswering = true;

    /**
     * Keeps the reply handle for the "ready" MSG, whose replies are delivered back to
     * messageReceived.
     */
    private AsynchronousReply reply = null;

    public abstract void handleObject(Object o) throws AbortChannelException;

    /**
     * Must run after setChannelInfo, because channel is dereferenced directly when the message is
     * sent.
     */
    public void initialize()
    {
       try
       {
          if(log.isTraceEnabled())
             log.trace("SosMessageHandler sending READY message");
          StringOutputDataStream readymsg = new StringOutputDataStream("ready");
          readymsg.setComplete();
          reply = new AsynchronousReply(this);
          // Only checked BEEP failures are caught below, and each one shuts the channel down.
          channel.sendMSG(readymsg,reply);
       }
       catch (AbortChannelException e)
       {
          if (log.isDebugEnabled())
             log.debug(e.getMessage(), e);
          closeChannel();
       }
       catch (BEEPException e)
       {
          if (log.isDebugEnabled())
             log.debug(e.getMessage(), e);
          closeChannel();
       }
       if(log.isTraceEnabled())
          log.trace("SosMessageHandler exiting");
    }

    public void messageReceived(Message message)
    {
       // A null message is treated as the end of the reply stream and stops all further handling.
       if (message == null)
       {
          stop();
          return;
       }

       boolean answer = true;

       // Reads the flag under the same lock that stop uses, so a concurrent stop is seen here.
       synchronized (this)
       {
          answer = this.isAnswering;
       }
       if (answer)
       {
          switch (message.getMessageType())
          {
             // One ANS carries one serialized object; a bad payload raises AbortChannelException
             // and closes the channel.
             case 4:
                if(log.isTraceEnabled())
                   log.trace("SosMessageHandler, received ANS Message");
                try
                {
                   Object obj = deserializeMessagePayload(message.getInputStream());
                   
                   handleObject(obj);

                   if(log.isTraceEnabled())
                      log.trace("SosMessageHandler, handled object");
                }
                catch (AbortChannelException e)
                {
                   if (log.isDebugEnabled())
                      log.debug("Error receiving notifications", e);
                   this.closeChannel();
                }
                catch (RuntimeException re)
                {
                   if (log.isWarnEnabled())
                      log.warn("Uncaught exception receiving notifications", re);
                }
                break;

             // Clears the flag as stop does, so every later reply is ignored.
             case 5:
                isAnswering = false;
                break;

             default:
                if (log.isErrorEnabled())
                   log.error("unexpected message " + message.getMessageType());
          }
       }
    }

    public synchronized void stop()
    {
       this.isAnswering = false;
    }
    
    /**
     * Does nothing until setChannelInfo has set the channel; runtime failures during close are
     * swallowed.
     */
    private void closeChannel() {
        if(channel != null) {
            try {
                channel.close();
            } catch (RuntimeException e) {
                //ignore
            }
        }
    }
    
    /**
     * Only the channel is kept; the encoding flag and start data are ignored.
     */
    public void setChannelInfo(Channel channel, boolean encoding, String startdata) {
        this.channel = channel;
    }

    /**
     * Reads exactly one object. An unreadable stream or an unknown class becomes an
     * AbortChannelException that carries the original exception text.
     */
    private Object deserializeMessagePayload(InputDataStream ids) throws AbortChannelException
    {
        Object result = null;

        try
        {
           ObjectInputStream ois = new ObjectInputStream(ids);
           result = ois.readObject();
        }
        catch (IOException x)
        {
           throw new AbortChannelException(x.toString());
        }
        catch (ClassNotFoundException x)
        {
           throw new AbortChannelException(x.toString());
        }

        return result;
    }

}
