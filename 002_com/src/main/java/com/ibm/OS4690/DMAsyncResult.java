/*
 * A header-only DM message of type 6 whose data length is the header size for that type, with a
 * labelled toString.
 */
package com.ibm.OS4690;

public class DMAsyncResult extends JAttachHeaderOnlyMsg
	implements DMConstants
{
	public DMAsyncResult (int destination, int destinationCategory, int source, int sourceCategory)
	{ super (destination, destinationCategory, source, sourceCategory); }

	public int getDataLength ()
	{ return JAttachMsgHdr.sizeof (6); }

	public int getMessageType ()
	{ return 6; }

	public String toString ()
	{ return (new StringBuffer ())
		.append ("DMAsyncResult")
		.append (super.toString ())
		.toString (); }
}
