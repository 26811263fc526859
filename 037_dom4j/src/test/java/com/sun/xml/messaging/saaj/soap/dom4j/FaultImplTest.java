/*
 * Exercises the dom4j-backed SAAJ classes end to end. It builds a fault, fills its code, string,
 * actor and detail, and checks the values through the SAAJ getters, through asXML serialization
 * and through the DOM view of the same tree. Further tests check that a fault keeps one faultcode
 * and one detail, that a missing actor reads as null, and how ElementImpl handles values and
 * prefixes. Each test builds its own objects, and nothing is shared between tests.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import static org.junit.Assert.*;

import java.util.Iterator;
import java.util.Locale;

import javax.xml.soap.Detail;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeaderElement;

import org.dom4j.Element;
import org.junit.Test;

/**
 * SOAP elements made through the dom4j classes: a fault with code, string, actor and detail,
 * and a header entry.
 */
public class FaultImplTest {

    @Test
    public void faultIsBuiltAsDom4jTree() throws Exception {
        FaultImpl fault = new FaultImpl();
        // The code is given as a NameImpl with prefix and URI, and the test expects the prefixed
        // string "SOAP-ENV:Client" back.
        fault.setFaultCode(new NameImpl("Client", "SOAP-ENV", NameImpl.SOAP_ENVELOPE_URI));
        fault.setFaultString("lookup failed", Locale.ENGLISH);
        fault.setFaultActor("http://store.example/pos");
        Detail detail = fault.addDetail();
        // addTextNode returns the entry, whose single text child "4711" is what getValue returns
        // later.
        detail.addDetailEntry(new NameImpl("item", "p", "urn:example:pos")).addTextNode("4711");

        assertEquals("SOAP-ENV:Client", fault.getFaultCode());
        assertEquals(NameImpl.SOAP_ENVELOPE_URI, fault.getFaultCodeAsName().getURI());
        assertEquals("Client", fault.getFaultCodeAsQName().getLocalPart());
        assertEquals("lookup failed", fault.getFaultString());
        assertEquals(Locale.ENGLISH, fault.getFaultStringLocale());
        assertEquals("http://store.example/pos", fault.getFaultActor());
        assertTrue(fault.hasDetail());
        assertTrue(fault.getDetail() instanceof DetailImpl);
        // The detail must hold exactly one entry, checked by the later assertFalse.
        Iterator entries = fault.getDetail().getDetailEntries();
        SOAPElement item = (SOAPElement)entries.next();
        assertEquals("urn:example:pos", item.getElementName().getURI());
        assertEquals("4711", item.getValue());
        assertFalse(entries.hasNext());

        String xml = fault.asXML();
        // In the serialized form, the fault declares SOAP-ENV and the entry declares its own p
        // prefix.
        assertTrue(xml, xml.startsWith("<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"));
        assertTrue(xml, xml.contains("<SOAP-ENV:faultcode>SOAP-ENV:Client</SOAP-ENV:faultcode>"));
        assertTrue(xml, xml.contains("<p:item xmlns:p=\"urn:example:pos\">4711</p:item>"));
        // the DOM view of the same tree
        assertEquals(NameImpl.SOAP_ENVELOPE_URI, fault.getNamespaceURI());
        // A DOM lookup by URI and local name must find exactly one faultstring under the fault.
        assertEquals(1, fault.getElementsByTagNameNS(NameImpl.SOAP_ENVELOPE_URI, "faultstring").getLength());

        // The element comes from HeaderElementFactory and is cast to SOAPHeaderElement to reach
        // the header attributes.
        Element header = HeaderElementFactory.getInstance().createElement(new NameImpl("Tx", "t", "urn:example:tx"));
        ((SOAPHeaderElement)header).setMustUnderstand(true);
        ((SOAPHeaderElement)header).setActor("next");
        // setMustUnderstand(true) stores "1", which reads back as true.
        assertTrue(((SOAPHeaderElement)header).getMustUnderstand());
        assertEquals("next", ((SOAPHeaderElement)header).getActor());
    }

    @Test
    public void faultKeepsOneOfEachChild() throws Exception {
        FaultImpl fault = new FaultImpl();
        // A new fault has no code and no detail.
        assertNull(fault.getFaultCodeAsName());
        assertFalse(fault.hasDetail());
        fault.setFaultCode("Server");
        fault.setFaultCode("Client");
        assertEquals("Client", fault.getFaultCode());
        // Setting the code twice must leave one faultcode child that holds the last value.
        assertEquals(1, fault.elements(new SOAPName("faultcode")).size());
        fault.addDetail();
        // A second addDetail must throw SOAPException.
        try {
            fault.addDetail();
            fail("second detail");
        } catch (SOAPException e) {
            // expected
        }
        try {
            // Reason texts belong to SOAP 1.2, so the call must throw.
            fault.getFaultReasonTexts();
            fail("SOAP 1.2 only");
        } catch (UnsupportedOperationException e) {
            // expected
        }
    }

    @Test
    public void faultWithoutActorHasNullActor() throws Exception {
        FaultImpl fault = new FaultImpl();
        fault.setFaultCode("Server");
        fault.setFaultString("till offline");
        // With no actor set, the getter must return null.
        assertNull(fault.getFaultActor());
    }

    @Test
    public void valueNeedsASingleTextChild() throws Exception {
        ElementImpl element = (ElementImpl)ElementFactory.getInstance().createElement(new NameImpl("price"));
        element.setValue("1.99");
        assertEquals("1.99", element.getValue());
        // The added element makes two children, so getValue gives null and setValue must throw.
        element.addChildElement("currency").addTextNode("EUR");
        assertNull(element.getValue());
        try {
            element.setValue("2.49");
            fail("mixed content");
        } catch (IllegalStateException e) {
            // expected
        }
        try {
            // The prefix is declared nowhere in scope, so SOAPException is expected.
            element.addChildElement("amount", "undeclared");
            fail("undeclared prefix");
        } catch (SOAPException e) {
            // expected
        }
        try {
            // Text placed directly in a Header must be refused with a RuntimeException.
            HeaderElementFactory.getInstance().createText("text");
            fail("text directly in a Header");
        } catch (RuntimeException e) {
            // expected
        }
    }
}
