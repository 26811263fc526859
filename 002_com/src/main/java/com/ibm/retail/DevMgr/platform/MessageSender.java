package com.ibm.retail.DevMgr.platform;

import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.JAttachMessage;
import com.ibm.OS4690.JAttachMsgSender;
import com.ibm.OS4690.JAttachMsgSenderImpl;
import com.ibm.OS4690.Native4690;

/**
 * This class implements a JAttachMsgSender sender for OS 4690 and provides
 * an equivalent functional interface for the JVM.
 * 
 * 
 */
public class MessageSender implements JAttachMsgSenderImpl.Sender, Def4690
{
	/**
	 * OPEN_FLAGS differs from the value RequestSource uses, so the sender and the fetcher each
	 * open the buffer in their own mode.
	 */
	private static final int OPEN_FLAGS = 4;
	/**
	 * An empty parameter buffer is passed with length 0 because only the message data is sent.
	 */
	private static final byte[] dummyParmBuffer = new byte[0];

	private JAttachMsgSender sender;
	private int fnum;

	/**
	 * This method "opens" the message sender.
	 * 
	 * @param sender      the sender owning the message sender
	 * @param path        the special 4690 filename identifying the target buffer
	 * 
	 * @throws Exception
	 */
	public void open(JAttachMsgSender sender, String path) throws Exception
	{
		this.sender = sender;
		// open must run before send, because send uses fnum and the sender passed in here.
		fnum = Native4690.open(path, OPEN_FLAGS);
	}

	/**
	 * This method sends a message.
	 * 
	 * @param message     the JAttachMessage to be sent
	 * 
	 * @throws Exception
	 */
	public void send(JAttachMessage message) throws Exception
	{
		// The message type becomes the special-call code, narrowed to a short, so type values
		// outside the short range are truncated.
		Native4690.special((short)message.getMessageType(), 0, fnum,
				message.getData(sender), message.getDataLength(), dummyParmBuffer, 0);
	}
}
