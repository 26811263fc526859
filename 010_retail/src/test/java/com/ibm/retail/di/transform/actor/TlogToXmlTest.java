/*
 * Tests for turning transaction log bytes into XML, and from XML into a receipt. setUp builds one
 * property file context shared by a parser listener and a transformer listener, and several tests
 * chain them: bytes go to the parser, and its XML goes to the transformer. Other tests call single
 * parts directly: the exception-entry user exit, TransactionLogParser with its own error action,
 * FileWriterActor, and TLogDataConverter. The parser factory that one test reads is created as a
 * side effect of an earlier parser call.
 */
package com.ibm.retail.di.transform.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.net.service.interactive.InteractiveListenerURI;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.transform.TransactionLogParser;
import com.ibm.retail.di.transform.TransactionLogParserFactory;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.SequenceInputStream;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The ParserActor turns binary TLOG records into XML through the parse format file (read by
 * the JAXB 1 generated classes, with a user exit choosing one record's template) and the
 * TransformerActor applies the XSL to it; a record type the format does not know is a fault.
 */
public class TlogToXmlTest {

    private static InteractiveListener parser;
    private static InteractiveListener transformer;

    @BeforeClass
    public static void setUp() throws Exception {
        // Runs once for the whole class, so both listeners and their context file are shared by
        // every test.
        File dir = java.nio.file.Files.createTempDirectory("tlog").toFile();
        Properties p = new Properties();
        // Each key starts with the name given to its listener below, "parse." or "transform.".
        p.put("parse.parseFormatFile", resource("tlog/tlogformat.xml"));
        p.put("transform.transformationFileName", resource("tlog/tlog2receipt.xsl"));
        File ctx = new File(dir, "parse.properties");
        FileOutputStream out = new FileOutputStream(ctx);
        p.store(out, null);
        out.close();
        PropertyFileContext context = new PropertyFileContext(ctx.getPath());
        parser = new InteractiveListenerURI("local:com.ibm.retail.di.transform.actor.ParserActor").createListener();
        parser.setName("parse");
        parser.init(context);
        transformer = new InteractiveListenerURI("local:com.ibm.retail.di.transform.actor.TransformerActor").createListener();
        transformer.setName("transform");
        transformer.init(context);
    }

    /**
     * Going through toURI decodes escaped characters such as spaces in the path. A missing
     * resource makes getResource return null, which fails here with a NullPointerException.
     */
    private static String resource(String name) throws Exception {
        return new File(TlogToXmlTest.class.getClassLoader().getResource(name).toURI()).getPath();
    }

    /**
     * Joins the records with ';' and ends them with a newline, so {"a","b"} becomes "a;b\n". Each
     * call makes one log line.
     */
    private static byte[] tlog(byte[][] records) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < records.length; i++) {
            if (i > 0) b.write(';');
            b.write(records[i]);
        }
        b.write('\n');
        return b.toByteArray();
    }

    /**
     * The string bytes use the platform charset, and each int is cast to one raw byte. For
     * example, cat("11:", 0xBB, ':', '4') gives "11:", the byte 0xBB, then ":4".
     */
    private static byte[] cat(String s, int... bytes) {
        byte[] a = s.getBytes();
        byte[] r = new byte[a.length + bytes.length];
        System.arraycopy(a, 0, r, 0, a.length);
        for (int i = 0; i < bytes.length; i++) r[a.length + i] = (byte) bytes[i];
        return r;
    }

    /**
     * The parser and the transformer both get these headers with the message profile id "TLOG".
     */
    private static MessageHeaders request() {
        MessageHeaders h = new MessageHeaders();
        NamingTools.setMessageProfileId(h, "TLOG");
        return h;
    }

    @Test(timeout = 60000)
    public void exception89EntryWhoseNextFieldHoldsAQuoteGetsItsSubtypeTemplate() throws Exception {
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        // The field right after the 0x89 byte is A"B, with a quote inside it. The two fields after
        // that each hold one raw byte, 0x01 and 0x02.
        entry.write(cat("\"01\":\"02\":\"03\":\"", 0x89));
        entry.write(cat("\":\"A\"B\":\"", 0x01));
        entry.write(cat("\":\"", 0x02));
        entry.write("\":\"rest of the entry".getBytes());
        // determineTemplate reads the entry from the stream and returns the id of the template to
        // use.
        assertEquals("20.89.01.02", new com.ibm.retail.di.transform.ACEExceptionLogEntryUserExit()
            .determineTemplate(new java.io.ByteArrayInputStream(entry.toByteArray())));
    }

    @Test(timeout = 60000)
    public void binaryRecordsBecomeXmlAndTheXslMakesAReceipt() throws Exception {
        byte[] in = tlog(new byte[][] {
            cat("00:012:0042:", 0x12, 0x12, 0x26),
            cat("11:", 0xBB, ':', '4', '7', '1', '1'),
            cat("01:000012345678:", 0, 0, 0x12, 0x50),
            cat("05:01:", 0, 0, 0x12, 0x50)});
        MessageHeaders resp = new MessageHeaders();
        // The parser returns the XML as bytes and reports faults in resp instead of throwing.
        String xml = new String((byte[]) parser.onMessage(request(), in, resp));
        assertEquals(0, SoapUtil.getHeaderFaultCount(resp));
        assertTrue(xml, xml.indexOf("<TransactionRecord><StringType>11</StringType><Code>BB</Code><Account>4711</Account></TransactionRecord>") > 0);
        assertTrue(xml, xml.indexOf("<ItemCode>000012345678</ItemCode><Price>00001250</Price>") > 0);

        // The parser's XML is the transformer's input. The account 4711 and the price 00001250
        // from the records must come out as the customer and the totals.
        String receipt = new String((byte[]) transformer.onMessage(request(), xml.getBytes(), new MessageHeaders()));
        assertTrue(receipt, receipt.indexOf("customer=\"4711\"") > 0);
        assertTrue(receipt, receipt.indexOf("<Total tendered=\"1250\" sum=\"1250\" items=\"1\"/>") > 0);
    }

    @Test(timeout = 60000)
    public void keepingPartOfAFailedTransactionDoesNotRepeatTheOneBefore() throws Exception {
        // The fault this call reports is ignored; only the factory it leaves behind is needed.
        parser.onMessage(request(), tlog(new byte[][] {"09:ABC".getBytes()}), new MessageHeaders()); // makes the factory
        TransactionLogParserFactory factory = TransactionLogParserFactory.instance();
        ContextImpl context = new ContextImpl();
        // With this error action, the records parsed before a failing record are kept.
        context.bind("TransactionLogParser.errorAction", "KeepParsedData");
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        in.write(tlog(new byte[][] {cat("00:012:0042:", 0x12, 0x12, 0x26)}));
        // The second transaction has one good record and then the unknown record "09:ABC".
        in.write(tlog(new byte[][] {cat("00:012:0043:", 0x12, 0x12, 0x26), "09:ABC".getBytes()}));
        Document[] docs = new TransactionLogParser(factory.getMetaData(), factory.getRecordTypes(), context).parse(in.toByteArray());
        // Two documents are expected: the first transaction, and the kept part of the second one,
        // without the first one repeated.
        assertEquals(2, docs.length);
    }

    @Test(timeout = 60000)
    public void fileWriterWritesContentArrivingInTwoChunksWhole() throws Exception {
        File file = File.createTempFile("tlog", ".xml");
        ContextImpl context = new ContextImpl();
        // The writer gets a plain context with management turned off.
        context.bind("mgmt.enabled", "false");
        context.bind("IBMFileWriter.outputFile", file.getPath());
        FileWriterActor writer = new FileWriterActor();
        writer.setName("write");
        writer.init(context);
        // A SequenceInputStream returns at most the bytes of its current stream on each read. The
        // writer therefore has to keep reading to get "</T>" as well.
        writer.onMessage(request(), new SequenceInputStream(new ByteArrayInputStream("<T>1".getBytes()),
            new ByteArrayInputStream("</T>".getBytes())), new MessageHeaders());
        assertEquals("<T>1</T>", new String(java.nio.file.Files.readAllBytes(file.toPath())));
    }

    @Test(timeout = 60000)
    public void aRecordTypeWithoutTemplateIsAFault() throws Exception {
        MessageHeaders resp = new MessageHeaders();
        Object out = parser.onMessage(request(), tlog(new byte[][] {"09:ABC".getBytes()}), resp);
        // An unknown record gives a null result, and the fault shows up only in the headers.
        assertNull(out);
        assertTrue(SoapUtil.getHeaderFaultCount(resp) > 0);
    }

    @Test(timeout = 60000)
    public void binaryIntegersWithALowByteOf0x80OrMoreDecodeRight() throws Exception {
        // The bytes are read low byte first and unsigned: 0x01*256 + 0x80 = 384. Likewise 0x81*256
        // + 0x80 = 33152 for the Long.
        assertEquals("384", com.ibm.retail.di.transform.util.TLogDataConverter.convertRawBytes(new byte[] {(byte) 0x80, 0x01}, "Int"));
        assertEquals("33152", com.ibm.retail.di.transform.util.TLogDataConverter.convertRawBytes(new byte[] {(byte) 0x80, (byte) 0x81, 0, 0}, "Long"));
    }
}
