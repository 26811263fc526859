package com.ibm.OS4690;

import com.ibm.jpos.services.OS4690.ReturnBuffer;

/**
 * Default extended IOP handler with scanner direct I/O.
 */
public class DefaultExtendedIOPHandlerScannerDirectIO extends DefaultExtendedIOPHandler
                                                      implements ExtendedIOPHandlerScannerDirectIO
{

	public void scannerDirectIO(int command, int[] data,
	        ReturnBuffer buffer, short timeout)
    	throws IOPHandlerException
	{
	       // The scanner command is ignored and the buffer and data are left unchanged.
	       Object result = null;
	}
	
}
//end Extended Scanner Direct IO class ++++++++++++++++++++++++++++++++++
