package com.ibm.beeplite;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//
// Reply AN APPLICATION INTERFACE CLASS THAT A CLIENT CAN USE TO
// RECEIVE REPLIES FROM A PEER.
//

public class Reply implements ReplyListener
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private boolean _complete=false;
	private boolean channelClosed=false;
    private CircularList _replies=new CircularList(16);

	// Get the next reply
	public synchronized Message getNextReply() throws IOException
	{
		Message msg=null;
		
		// Loops until a reply arrives, a NUL completes the exchange, or the channel closes;
		// returns null in the last two cases. Replies queued before the NUL are still returned.
		while ((!_complete || _replies._first!=-1) && (!channelClosed || _replies._first!=-1)) {
			if (log.isTraceEnabled()) {
				log.trace("getNextReply():_replies._first = "+_replies._first+" _complete="+_complete+" channelClosed: "+channelClosed);
				}
			if (_replies._first==-1) {
				try {
				// Timed wait so the loop rechecks its flags even if a notify is missed; an
				// interrupt is swallowed and the loop continues.
				wait(1000);
				}
			catch (InterruptedException ie) {}
			}
			else {
				// Replies come out in the order the callbacks queued them.
				msg=(Message)_replies.popFront();
				// a message of type 4 leaves the reply open for further messages
				if (msg._type!=Message.MESSAGE_TYPE_ANS) _complete=true;
				break;
				}
			}
		return msg;
		}
		
    // Callback implementation
    public synchronized void receiveRPY(Message msg)
    {
        _replies.pushBack(msg);
        notifyAll();
    }
	
    public synchronized void receiveERR(Message msg)
    {
        _replies.pushBack(msg);
        notifyAll();
    }

    public synchronized void receiveANS(Message msg)
    {
        _replies.pushBack(msg);
        notifyAll();
    }

    /**
     * NUL carries no payload, so nothing is queued; it only ends the wait.
     */
    public synchronized void receiveNUL(Message msg)
    {
        _complete=true;
        notifyAll();
    }
	
	public synchronized void channelClosed(int channelNo) {
		if (log.isDebugEnabled()) {
			log.debug("Reply: channelClosed: "+channelNo);
			}
		// Once set, later calls return any replies still queued and then null.
		channelClosed=true;
		notifyAll();
		}

	/**
	 * Logger class is looked up by name once and cached in classReply.
	 */
	private static Log log = LogFactory.getLog(Reply.classReply==null?(Reply.classReply=Reply.classForName("com.ibm.beeplite.Reply")):Reply.classReply);
	static Class classReply;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
			} 
		catch(ClassNotFoundException e) {
			// A missing class is rethrown as an error, so failure shows up when the class loads.
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
}
