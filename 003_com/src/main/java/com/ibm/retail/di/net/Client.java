package com.ibm.retail.di.net;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.Protocol;

import java.io.IOException;

/**
 * This interface provides the methods for a Client dispatcher.
 */
public interface Client {
	/**
	 * This string is not referenced by any code shown here.
	 */
	static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";


    /**
     * Delivers a request to the server.
     * 
     * @param theRequestHeaders - protocol- or Client-specific headers to be 
     * 		included with the request
     * @param theData object to be sent to the target application
     * @throws IOException
     */
	public void sendRequest(MessageHeaders theRequestHeaders, Object theData) throws IOException;
	
	/**
	* Waits until a response from the server or error is returned
	* @param theResponseHeaders - header fields parsed during the process of reading the response
	* @return Object the data returned from the server
	* @throws Exception
	*/
	public Object serviceResponse(MessageHeaders theResponseHeaders) throws Exception;

	/**
	* Returns the Protocol implementation for this client
	*/
	public Protocol getProtocol();

	/**
	* Returns true if the server streams are open, false is they are not
	*/
	public boolean isServerOpen();
	
	
	/**
	* Ends the client session
	*/
	public void close();
}
