package com.ibm.beeplite;

//
// ReplyListener is essentially the client-side equivalent of the MessageListener, but is
// a lot simpler to use.
//

public interface ReplyListener
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    //----- abstract -----//
    public void receiveRPY(Message msg) throws AbortChannelException;
    /**
     * Error replies arrive here rather than as exceptions; the implementation decides how to
     * surface them.
     */
    public void receiveERR(Message msg) throws AbortChannelException;
    /**
     * ANS may arrive many times for one message; NUL marks the end of the series.
     */
    public void receiveANS(Message msg) throws AbortChannelException;
    public void receiveNUL(Message msg) throws AbortChannelException;
    /**
     * Called when the channel goes away, so waiting readers can stop.
     */
    public void channelClosed(int channelNo);
}
