/*
 * Carries a URL request over a SoepPipeClient that doConnect opens from the URL. writeRequest
 * sends the written request bytes with the request headers, readResponse wraps the client's reply
 * as a stream, and doDisconnect closes the client. The constructor installs the shared
 * SoepProtocol instance. Both writeRequest and readResponse use the client field, so doConnect has
 * to run before either of them.
 */
package com.ibm.retail.di.net.protocol.soep;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.URLConnectionImpl;
import com.ibm.retail.di.net.soep.SoepClient;
import com.ibm.retail.di.net.soep.os4690.SoepPipeClient;
import com.ibm.retail.di.util.ByteTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoepURLConnection extends URLConnectionImpl {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";
    static Class soepURLConnectionClass;
    /**
     * classForName fills soepURLConnectionClass on first use so the logger is keyed to this class,
     * and a missing class surfaces as NoClassDefFoundError.
     */
    static Log logger = LogFactory.getLog(soepURLConnectionClass == null ? (soepURLConnectionClass = classForName("com.ibm.retail.di.net.protocol.soep.SoepURLConnection")) : soepURLConnectionClass);
    protected SoepClient client = null;

    // Construct a SoepURL
    public SoepURLConnection(URL aURL) throws IOException {
        super(aURL);
        setProtocol(SoepProtocol.getInstance());
    }

    protected void writeRequest() throws IOException {
        byte[] b = null;
        if (null != out) {
            b = out.toByteArray();
        }
        int length = 0;
        if (b != null) {
            length = b.length;
        }
        // Removing first keeps an earlier content-length value from standing next to the new one,
        // which is the body length, or 0 when out is null.
        requests.removeHeader(MessageHeaders.getContentLengthFieldName());
        requests.addHeader(MessageHeaders.getContentLengthFieldName(), length + "");
        // Send the service request
        client.sendRequest(requests, b);
    }

    protected InputStream readResponse(MessageHeaders theResponseHeaders) throws IOException {
        // obtain the response from the client and return the stream
        try {
            // Any failure, including one from the client, is logged and rethrown as an IOException
            // that carries only the message text.
            return ByteTools.getObjectAsStream(client.serviceResponse(theResponseHeaders));
        } catch (Exception e) {
            logger.error("Failed to read response: ", e);
            throw new IOException("Failed to read response: " + e.toString());
        }
    }

    protected void doConnect() throws IOException {
        // Open the connection to soep gateway
        client = (SoepClient) SoepPipeClient.create(getURL());
    }

    protected void doDisconnect() {
        // Setting client to null lets a second disconnect do nothing.
        if (client != null) {
            client.close();
            client = null;
        }
    }

    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }


}
