package com.ibm.retail.di.xml.messaging.client.p2p;

import static org.junit.Assert.assertEquals;

import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.net.ServerSocket;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPMessage;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * G9: a SOAP message with an attachment is sent through the DIF SOAP connection (which registers
 * the soep/soeps URL handlers) to a soeps:// endpoint; the service's actor answers with a SOAP
 * message carrying the processed attachment.
 */
public class SoapOverSoepsTest {

    private Service service;

    @After
    public void tearDown() {
        if (service != null) {
            service.stop();
            service.close();
        }
    }

    @Test(timeout = 60000)
    public void soapCallOverSoepsUrl() throws Exception {
        // SAAJ 1.3's SOAP part extends the JDK's internal DOM: on JDK 17 it needs
        // --add-exports java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED
        Assume.assumeTrue("java.xml does not export its internal DOM to SAAJ", ModuleLayer.boot()
            .findModule("java.xml").get().isExported("com.sun.org.apache.xerces.internal.dom", getClass().getModule()));
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        ContextImpl context = new ContextImpl();
        context.bind("mgmt.enabled", "false");
        context.bind("com.ibm.retail.di.service.soeps.SoepsTcpipService.listener-instance", new examples.debug.EchoActor());
        service = new ServiceURI("soeps:/" + port).createService();
        service.init(context);
        service.start();

        SOAPMessage request = SoapUtil.createSoapMessage(MessageFactory.newInstance(), "POS", "T1 SALE 0001".getBytes());
        SOAPConnection connection = new SOAPConnectionFactoryImpl().createConnection();
        SOAPMessage response = connection.call(request, "soeps://127.0.0.1:" + port);
        connection.close();

        assertEquals(0, SoapUtil.getHeaderFaultCount(response));
        assertEquals("T1 SALE 0001", new String(SoapUtil.getAttachmentContentAsBytes(response)));
    }
}
