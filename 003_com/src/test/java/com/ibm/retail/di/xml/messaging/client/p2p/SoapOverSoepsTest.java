package com.ibm.retail.di.xml.messaging.client.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.service.xml.StreamTransformActor;
import com.ibm.retail.di.service.xml.StreamTransformTest;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.Locale;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPMessage;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * A SOAP message with an attachment is sent through the DIF SOAP connection (which registers
 * the soep/soeps URL handlers) to a soeps:// endpoint whose Director hands it on to a remote
 * soeps:// actor, a StreamTransformActor; the attachment comes back transformed by that actor's
 * adapter, so both services took the request as SOAP.
 */
public class SoapOverSoepsTest {

    private static final String SERVICE = "com.ibm.retail.di.service.soeps.SoepsTcpipService";

    private Service[] services = new Service[2];

    @After
    public void tearDown() {
        for (int i = 0; i < services.length; i++) {
            if (services[i] != null) {
                services[i].stop();
                services[i].close();
            }
        }
    }

    private static int freePort() throws Exception {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        return port;
    }

    private static Service start(int port, ContextImpl context) throws Exception {
        context.bind("mgmt.enabled", "false");
        Service service = new ServiceURI("soeps:/" + port).createService();
        service.init(context);
        service.start();
        return service;
    }

    @Test(timeout = 60000)
    public void soapCallOverSoepsUrl() throws Exception {
        // SAAJ 1.3's SOAP part extends the JDK's internal DOM: on JDK 17 it needs
        // --add-exports java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED
        Assume.assumeTrue("java.xml does not export its internal DOM to SAAJ", ModuleLayer.boot()
            .findModule("java.xml").get().isExported("com.sun.org.apache.xerces.internal.dom", getClass().getModule()));
        int actorPort = freePort();
        // the listeners are given as instances: listeners given by URI are kept JVM-wide by name
        StreamTransformActor xform = new StreamTransformActor();
        xform.setName("xform");
        ContextImpl actor = new ContextImpl();
        actor.bind(SERVICE + ".listener-instance", xform);
        actor.bind("xform.message-types", "sale");
        actor.bind("xform.message-type.sale", "type=packed;offset=0;length=2;value=42;adapter=local:"
            + StreamTransformTest.StoreSaleAdapter.class.getName());
        services[0] = start(actorPort, actor);
        int port = freePort();
        ContextImpl director = new ContextImpl();
        director.bind(SERVICE + ".listener-instance", new com.ibm.retail.di.service.director.Director());
        director.bind("Director.SALE.actors", "xform");
        director.bind("xform.uri", "soeps://127.0.0.1:" + actorPort);
        services[1] = start(port, director);

        SOAPMessage request = SoapUtil.createSoapMessage(MessageFactory.newInstance(), "SALE",
            new byte[] {0x00, 0x42, 'T', '1'});
        SOAPConnection connection = new SOAPConnectionFactoryImpl().createConnection();
        SOAPMessage response = connection.call(request, "soeps://127.0.0.1:" + port);
        connection.close();

        assertEquals(0, SoapUtil.getHeaderFaultCount(response));
        assertEquals("<Sale store=\"42\">T1</Sale>", new String(SoapUtil.getAttachmentContentAsBytes(response)));
    }

    @Test(timeout = 60000)
    public void savedMessageWithAnAccentedHeaderIsRestoredInATurkishLocale() throws Exception {
        Assume.assumeTrue("java.xml does not export its internal DOM to SAAJ", ModuleLayer.boot()
            .findModule("java.xml").get().isExported("com.sun.org.apache.xerces.internal.dom", getClass().getModule()));
        SOAPMessage message = SoapUtil.createSoapMessage(MessageFactory.newInstance(), "SALE", new byte[] {0x00, 0x42, 'T', '1'});
        message.getMimeHeaders().addHeader("X-Store", "Z\u00fcrich");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        SoapUtil.saveSoapMessage(message, saved);
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertTrue(SoapUtil.isSoapStream(saved.toByteArray()));
            SOAPMessage restored = SoapUtil.restoreSoapMessage(MessageFactory.newInstance(), saved.toByteArray());
            assertEquals("SALE", SoapUtil.getMessageProfileId(restored));
            assertEquals("\u0000BT1", new String(SoapUtil.getAttachmentContentAsBytes(restored)));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
