package com.ibm.retail.di.service.soep;

import static org.junit.Assert.assertEquals;

import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.URLConnectionImpl;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.util.ByteTools;

import java.io.OutputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

/**
 * A soep:/ service listens on a terminal OS named pipe (the OS stand-in's pipes); a client
 * posts over a soep:// URL naming the server pipe and its own reply pipe and gets the listener's
 * (an echo actor's) answer back.
 */
public class SoepPipeServiceTest {

    private Service service;

    @After
    public void tearDown() {
        // The service is null when the test fails before createService returns.
        if (service != null) {
            service.stop();
            service.close();
        }
    }

    @Test(timeout = 60000)
    public void requestAndReplyTravelOverNamedPipes() throws Exception {
        ContextImpl context = new ContextImpl();
        context.bind("mgmt.enabled", "false");
        // The echo actor answers with the posted bytes, which the assertion at the end expects
        // back.
        context.bind(SoepPipeService.class.getName() + ".listener-instance", new examples.debug.EchoActor());
        service = new ServiceURI("soep:/pi:difsrv").createService();
        service.init(context);
        service.start();

        // The host names the server pipe and the path the client's reply pipe; passing the handler
        // uses it without a registered URL handler.
        URL url = new URL(null, "soep://pi_difsrv/pi_client1", new com.ibm.retail.di.net.protocol.soep.Handler());
        URLConnectionImpl uc = (URLConnectionImpl) url.openConnection();
        uc.setRequestProperty(MessageHeaders.getMessageProfileIdFieldName(), "POS");
        OutputStream out = uc.getOutputStream();
        out.write("sale 0001".getBytes());
        out.flush();
        assertEquals("sale 0001", new String(ByteTools.getStreamAsBytes(uc.getInputStream())));
    }
}
