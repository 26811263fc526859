/*
 * Reads a length-prefixed print payload from a DM request and hands the bytes to a
 * CashReceiptMonitor; the same leading short is also reported as the message length.
 */
package com.ibm.OS4690;

class CashReceiptParser implements DMConstants, DMParser
{
	static final CashReceiptParser DEFAULT = new CashReceiptParser();

	public void parse (DMRequest msg, DMResponse rsp, Object arg, int unused, int arg3)
	{ parse (msg, rsp, (CashReceiptMonitor) arg); }

	void parse (DMRequest msg, DMResponse rsp, CashReceiptMonitor receipt)
	{
		// The first two bytes hold the character count, and the payload bytes start at offset 2.
		short numChars = msg.getShortValueAt (0);

		byte[] data = new byte[numChars];

		for (int i = 0; i < numChars; i++)
			data[i] = msg.getByteAt (i + 2);

		receipt.printData (data);
	}

	public int getMessageLength (DMRequest msg)
	{ return msg.getShortValueAt (0); }

	public int overrideDestination (DMRequest msg, int suggestedDestination)
	{ return suggestedDestination; }

	public JAttachMessage createProxyErrorMessage (int unused, DMRequest msg)
	{
		DMResponse rsp = new DMResponse ();

		rsp.init (msg);

		rsp.setRetCode (-2138015881);

		return rsp;
	}
}
