/*
 * Reuses the soep framing and parsing unchanged and differs only in the "soeps" name it writes and
 * checks. getInstance lazily creates a separate instance.
 */
package com.ibm.retail.di.net.protocol.soeps;

import com.ibm.retail.di.net.protocol.Protocol;
import com.ibm.retail.di.net.protocol.soep.SoepProtocol;

public class SoepsProtocol extends SoepProtocol
{
    // Instance of Protocol Soeps
	private static SoepsProtocol SOEPS_PROTOCOL = null;

	public String getProtocolName()
	{
		return "soeps"; //$NON-NLS-1$
	}

	public static Protocol getInstance()
	{
		if (SOEPS_PROTOCOL == null)
		{
			SOEPS_PROTOCOL = new SoepsProtocol();
		}
		return SOEPS_PROTOCOL;
	}

}
