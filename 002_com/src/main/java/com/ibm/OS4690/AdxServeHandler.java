package com.ibm.OS4690;

/**
 * AdxServeHandler interface for AdxServe devices. It extends the DMHandler
 * interface with the SPECIAL function.
 * <P>
 * 
 * @see DMHandler
 */
public interface AdxServeHandler extends DMHandler
{
	/**
	 * Provides access to the AdxServe Request and Response DataBuffers for the
	 * SPECIAL function call.
	 * <P>
	 * 
	 * @param aSubFunction
	 *            SubFunction code.
	 * @param aBuffer
	 *            The data exchanged between the application and the device.
	 * @throws AdxServeHandlerException
	 *             If the operation fails.
	 */
	void special (int aSubFunction, AdxServeSpecialBuffer aBuffer) throws AdxServeHandlerException;
}
