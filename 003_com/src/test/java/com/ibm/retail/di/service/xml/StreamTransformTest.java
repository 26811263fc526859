package com.ibm.retail.di.service.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.net.service.interactive.InteractiveListenerURI;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.junit.Assume;
import org.junit.Test;

/**
 * The StreamTransformActor matches an inbound message against its configured message types
 * (here a packed store number at the start) and hands it to that type's user adapter; a message
 * of no configured type is a fault. The WMQI retail format actor adds the DIF header to a SOAP
 * message.
 */
public class StreamTransformTest {

    /** A user adapter: packed store number, then the text of the sale. */
    public static class StoreSaleAdapter extends AbstractStreamTransformAdapter {
        /**
         * For {0x00, 0x42, 'T', '1'} the tests expect store "42" and text "T1". in.available() is
         * taken as the rest of the message, which the two-chunk test expects to hold.
         */
        public byte[] transform(MessageHeaders req, InputStream in, MessageHeaders resp) throws Exception {
            String store = readPackedField(in, 2);
            String text = readStringField(in, in.available());
            return ("<Sale store=\"" + store + "\">" + text + "</Sale>").getBytes();
        }
    }

    private static MessageHeaders request() {
        MessageHeaders h = new MessageHeaders();
        NamingTools.setMessageProfileId(h, "SALE");
        return h;
    }

    @Test(timeout = 60000)
    public void matchingMessageGoesThroughItsAdapterOtherIsAFault() throws Exception {
        ContextImpl context = new ContextImpl();
        context.bind("mgmt.enabled", "false");
        context.bind("xform.message-types", "sale");
        // Matches when the two bytes at offset 0 read as packed 42; {0x00, 0x43, ...} reads 43 and
        // matches no type.
        context.bind("xform.message-type.sale", "type=packed;offset=0;length=2;value=42;adapter=local:"
            + StoreSaleAdapter.class.getName());
        InteractiveListener actor = new InteractiveListenerURI("local:" + StreamTransformActor.class.getName()).createListener();
        actor.setName("xform");
        actor.init(context);

        MessageHeaders resp = new MessageHeaders();
        Object out = actor.onMessage(request(), new byte[] {0x00, 0x42, 'T', '1'}, resp);
        assertEquals("<Sale store=\"42\">T1</Sale>", new String((byte[]) out));

        MessageHeaders bad = new MessageHeaders();
        // A message of no configured type gives null and leaves the fault in the response headers.
        assertNull(actor.onMessage(request(), new byte[] {0x00, 0x43, 'T', '2'}, bad));
        assertTrue(SoapUtil.getHeaderFaultCount(bad) > 0);
    }

    /** The sale type of the first test and, if listed in types, a packed type "long" at offset 8. */
    private static InteractiveListener saleActor(String types) throws Exception {
        ContextImpl context = new ContextImpl();
        context.bind("mgmt.enabled", "false");
        context.bind("xform.message-types", types);
        context.bind("xform.message-type.sale", "type=packed;offset=0;length=2;value=42;adapter=local:"
            + StoreSaleAdapter.class.getName());
        // This type needs at least 10 bytes, so a 4-byte message must be passed over rather than
        // turned into a fault.
        context.bind("xform.message-type.long", "type=packed;offset=8;length=2;value=7;adapter=local:"
            + StoreSaleAdapter.class.getName());
        // an instance: listeners given by URI are kept JVM-wide by name, with their first context
        StreamTransformActor actor = new StreamTransformActor();
        actor.setName("xform");
        actor.init(context);
        return actor;
    }

    @Test(timeout = 60000)
    public void messageArrivingInTwoChunksIsTransformedWhole() throws Exception {
        // The split falls after the packed field, so the adapter gets a stream whose first part
        // ends before the text.
        InputStream in = new SequenceInputStream(new ByteArrayInputStream(new byte[] {0x00, 0x42}),
            new ByteArrayInputStream(new byte[] {'T', '1'}));
        Object out = saleActor("sale").onMessage(request(), in, new MessageHeaders());
        assertEquals("<Sale store=\"42\">T1</Sale>", new String((byte[]) out));
    }

    @Test(timeout = 60000)
    public void messageShorterThanAnotherPackedTypeStillMatchesItsOwn() throws Exception {
        MessageHeaders resp = new MessageHeaders();
        // "long", listed last, is tried first
        Object out = saleActor("sale long").onMessage(request(), new byte[] {0x00, 0x42, 'T', '1'}, resp);
        assertEquals(0, SoapUtil.getHeaderFaultCount(resp));
        assertEquals("<Sale store=\"42\">T1</Sale>", new String((byte[]) out));
    }

    @Test(timeout = 60000)
    public void retailFormatActorAddsTheDifHeader() throws Exception {
        // SAAJ 1.3's SOAP part extends the JDK's internal DOM: on JDK 17 it needs
        // --add-exports java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED
        Assume.assumeTrue("java.xml does not export its internal DOM to SAAJ", ModuleLayer.boot()
            .findModule("java.xml").get().isExported("com.sun.org.apache.xerces.internal.dom", getClass().getModule()));
        ContextImpl context = new ContextImpl();
        context.bind("mgmt.enabled", "false");
        // Name, prefix and namespace of the header element, which is why the expected XML carries
        // "dif:" elements.
        context.bind("wmqi.header.localName", "DIF");
        context.bind("wmqi.header.prefix", "dif");
        context.bind("wmqi.header.uri", "urn:dif");
        // Extra header elements are keyed by message profile id, here SALE, the id the message is
        // created with.
        context.bind("wmqi.SALE.header-elements", "POSType");
        context.bind("wmqi.SALE.header-element.POSType", "IBM ACE");
        InteractiveListener actor = new InteractiveListenerURI("local:com.ibm.retail.di.service.wmqi.WmqiRetailFormatActor").createListener();
        actor.setName("wmqi");
        actor.init(context);
        SOAPMessage msg = SoapUtil.createSoapMessage(MessageFactory.newInstance(), "SALE", "T1".getBytes());
        SOAPMessage out = ((com.ibm.retail.di.xml.messaging.service.Actor) actor).onMessage(msg);
        String xml = SoapUtil.getSoapMessageAsString(out);
        // Compared with > 0 because the header cannot open the serialized message.
        assertTrue(xml, xml.indexOf("<dif:MessageProfileId>SALE</dif:MessageProfileId><dif:POSType>IBM ACE</dif:POSType>") > 0);
    }
}
