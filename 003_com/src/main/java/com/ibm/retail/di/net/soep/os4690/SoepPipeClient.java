package com.ibm.retail.di.net.soep.os4690;

import com.ibm.retail.di.net.os4690.PipeClient;
import com.ibm.retail.di.net.protocol.Protocol;
import com.ibm.retail.di.net.protocol.soep.SoepProtocol;
import com.ibm.retail.di.net.soep.SoepClient;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A simple class extending <tt>PipeClient</tt> to return the
 * SOEP protocol, in which all pipe communication is done.
 */
public class SoepPipeClient extends PipeClient
    implements
        SoepClient {

    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

    /**
     * @param aServerPipeName the name of the server pipe name
     * @param aClientPipeName the name of the client pipe name
     * @throws IOException if the pipes could not be opened
     */
    public SoepPipeClient(String aServerPipeName, String aClientPipeName)
            throws IOException {
        super(aServerPipeName, aClientPipeName);
    }

    /**
     * All communication on this client uses the SOEP protocol singleton.
     */
    public Protocol getProtocol() {
        return SoepProtocol.getInstance();
    }

    /**
     * @param aURL a <tt>URL</tt> instance referencing local pipes;
     * the host names the server pipe and the path names the client
     * pipe, with '_' standing for ':' in both.
     *
     * @throws IOException if the URL is malformed or the pipes
     * could not be opened
     */
    public static PipeClient create(URL aURL)
            throws IOException {
        // Pipe names contain ':', which cannot appear in a URL host, so '_' stands in for it and
        // is mapped back here.
        String serverPipeName = aURL.getHost().replace('_', ':');

        // An empty path means no client pipe was given, and this is rejected before any pipe is
        // opened.
        if (aURL.getFile() == null || aURL.getFile().length() == 0) {
            throw new MalformedURLException("Client pipe not specified in URL");
        }

        // substring(1) drops the leading '/' of the path; a path of "/" therefore yields an empty
        // client pipe name.
        String clientPipeName = aURL.getFile().substring(1)
                .replace('_', ':');

        // Send and receive must use different pipes; the names are compared ignoring case.
        if (serverPipeName.equalsIgnoreCase(clientPipeName)) {
            throw new MalformedURLException("Invalid URL: send and receive " +
                    "pipes are the same [" +
                    serverPipeName +
                    "]");
        }

        return new SoepPipeClient(serverPipeName, clientPipeName);
    }

	static Log logger = LogFactory.getLog(SoepPipeClient.soepPipeClientClass == null 
			? (SoepPipeClient.soepPipeClientClass = classForName("com.ibm.retail.di.net.soep.os4690.SoepPipeClient")) 
					: SoepPipeClient.soepPipeClientClass);
	static Class soepPipeClientClass;

	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}

}
