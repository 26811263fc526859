package com.ibm.sureview.util;

import java.io.IOException;
import java.io.InputStream;

public class SureviewXMLStream extends InputStream {

   private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft "
      + "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 "
      + "(c) Copyright Examplesoft 2002, 2003 "
      + " All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft.";

public SureviewXMLStream(InputStream inStream)
{
	this.inStream = inStream;
	internalBuffer = new com.ibm.sureview.util.SureviewXMLLookAheadBuffer(inStream);
}
public int read() throws IOException
{
	byte retValue = (byte)-1;
	// The end marker (byte)-1 is returned as -1 as the InputStream contract expects.
	// Any other byte, a data byte 0xFF too, is returned unsigned, in the range 0-255.
	retValue = internalBuffer.getNextByte();
	return (retValue == (byte)-1 && internalBuffer.eofReached) ? -1 : (retValue & 0xFF);
}
	protected com.ibm.sureview.util.SureviewXMLLookAheadBuffer internalBuffer;
    InputStream inStream =null;
}
