package com.ibm.OS4690.jiop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.ibm.OS4690.IOPHandler;
import com.ibm.OS4690.jiop.util.Assert;
import com.ibm.OS4690.jiop.util.OS4690Accessor;

import jpos.BaseJposControl;
import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.config.simple.SimpleEntry;
import jpos.loader.JposServiceLoader;

import org.junit.After;
import org.junit.Test;

/**
 * H10: the input processor turns keyed data and a function key into an input sequence for the
 * application, by the input state table jiop/keys.ist (states 1-10 alike: keys 1-255 end a sequence
 * with the data keyed before them and go to state 10), with the properties of jiop.prp.
 */
public class JIOProcessorTest {

    /** The terminal as the input processor sees it: a device manager that takes its handler. */
    public static class Terminal implements OS4690Accessor.Interface {
        public volatile IOPHandler handler;
        public final CountDownLatch dataAvailable = new CountDownLatch(1);
        public boolean isSingleTerminalEnvironment() { return false; }
        public void setIOPHandler(IOPHandler h) { handler = h; }
        public void signalIOPDataAvailable() { dataAvailable.countDown(); }
        public Object getJavaPOSControlOrService(int ctrlNo) { return null; }
        public Assert.Interface getAssert() { return new Assert.Interface() { public void fail() { throw new AssertionError("JIOP assert"); } }; }
        public void setTermJavaKeysToJavaPOS() { }
        public void switchToJavaScreen() { }
        public boolean isPrinterA4610() { return true; }
        public String getTerminalNumber() { return "001"; }
        public void logError(char errorClass, int errorID, int ioStatus, int deviceNo, byte[] data) { }
        public void logTraceDump(byte[] data) { }
        /** The trace drive R::ADX_SDT1: is the temporary directory. */
        public String convertFilename(String name) {
            return name.startsWith("R::ADX_SDT1:")
                ? new File(System.getProperty("java.io.tmpdir"), name.substring(12)).getPath() + (name.length() == 12 ? File.separator : "")
                : name;
        }
        public void setOperatorDisplayName(String name) { }
        public String getOperatorDisplayName() { return null; }
    }

    private IOPHandler handler;

    public static String resource(String name) throws Exception {
        return new File(JIOProcessorTest.class.getClassLoader().getResource(name).toURI()).getPath();
    }

    @After
    public void tearDown() {
        if (handler != null)
            handler.close();
        System.clearProperty("props");
    }

    @Test(timeout = 20000)
    public void keysBecomeAnInputSequence() throws Exception {
        System.setProperty("props", resource("jiop.prp"));
        Terminal terminal = new Terminal();
        JIOProcessor jiop = new JIOProcessor(terminal, null);
        final List prompts = new CopyOnWriteArrayList();
        jiop.addPromptChangeListener(new PromptChangeListener() {
            public void promptChanged(PromptChangeEvent pce) { prompts.add(pce.getPrompt()); }
        });
        handler = terminal.handler;
        handler.loadInputStateTable(resource("jiop/keys.ist").getBytes());
        handler.open();
        assertTrue(prompts.toString(), prompts.contains("ENTER DATA"));

        IOPInputQueue queue = jiop.getInstanceInputQueue();
        queue.postString("123");
        queue.postCommand(80);
        assertTrue("no input sequence", terminal.dataAvailable.await(10, TimeUnit.SECONDS));
        byte[] buf = new byte[256];
        String sequence = new String(buf, 0, handler.read(buf));
        // status (state 0001 ...), then the fields: function code 80 ('P') with its data
        assertTrue(sequence, sequence.startsWith("\" 0001"));
        assertTrue(sequence, sequence.contains(",\"P123\","));
        assertTrue(sequence, sequence.endsWith("\r\n"));
        for (int i = 0; i < 100 && handler.getLastStateRead() != 10; i++)
            Thread.sleep(20);
        assertEquals(10, handler.getLastStateRead());

        // every key is a motor key that returns to state 10: the next sequence follows at once
        queue.postString("4");
        queue.postCommand(81);
        for (int i = 0; i < 100 && !handler.isIOPDataAvailable(); i++)
            Thread.sleep(50);
        sequence = new String(buf, 0, handler.read(buf));
        assertTrue(sequence, sequence.contains(",\"Q4\","));
    }

    /**
     * A key of the JavaPOS keyboard and a scan of the JavaPOS scanner come through as input
     * sequences, by the keyboard layout file (R::ADX_SPGM:ADXCSCKF.DAT) and the label format table
     * of the terminal OS (the OS stand-in's files: a key's function code is its scan code, a
     * UPC-A label is the data of function code 80).
     */
    @Test(timeout = 30000)
    public void keyAndScanOfTheDevicesBecomeSequences() throws Exception {
        System.setProperty("props", File.createTempFile("jiop", ".prp").getPath());
        final File keys = File.createTempFile("POSKeyboard", ".in");
        final File scans = File.createTempFile("Scanner", ".in");
        final Object keyboard = device("POSKeyboard1", keys, new jpos.POSKeyboard());
        final Object scanner = device("Scanner1", scans, new jpos.Scanner());
        Terminal terminal = new Terminal() {
            public Object getJavaPOSControlOrService(int ctrlNo) {
                return ctrlNo == 0 ? scanner : ctrlNo == 2 ? keyboard : null;
            }
            public String convertFilename(String name) {
                return name.startsWith("R::ADX_SPGM:") ? os4690.standin.OS4690.file(name).getPath() : super.convertFilename(name);
            }
        };
        new JIOProcessor(terminal, null);
        handler = terminal.handler;
        handler.loadInputStateTable(resource("jiop/keys.ist").getBytes());
        handler.loadFormatTable("R::ADX_SPGM:LABELFMT.DAT".getBytes());
        handler.open();
        handler.setKeyBoardData("ADXCSCKF.DAT", (short) 0);
        assertEquals("\"P\"", field(append(keys, "80")));
        assertEquals("\"P012345678905\"", field(append(scans, "101:012345678905")));
    }

    /** A control of the shipped registry entry, opened with its input read from the file. */
    private static Object device(String shipped, File input, BaseJposControl control) throws Exception {
        JposEntryRegistry registry = JposServiceLoader.getManager().getEntryRegistry();
        JposEntry entry = registry.getJposEntry(shipped);
        SimpleEntry copy = new SimpleEntry();
        for (Enumeration e = entry.getPropertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            copy.addProperty(name, entry.getPropertyValue(name));
        }
        copy.addProperty("logicalName", input.getName());
        copy.addProperty("inputFile", input.getPath());
        registry.addJposEntry(input.getName(), copy);
        control.open(input.getName());
        return control;
    }

    /** Appends an input line once the device reads it, and returns the sequence it gives. */
    private String append(File input, String line) throws Exception {
        Thread.sleep(500);
        FileWriter w = new FileWriter(input, true);
        w.write(line + "\n");
        w.close();
        while (!handler.isIOPDataAvailable())
            Thread.sleep(50);
        byte[] buf = new byte[256];
        return new String(buf, 0, handler.read(buf));
    }

    /** The first field after the status of a sequence. */
    private static String field(String sequence) {
        return sequence.split(",")[1];
    }
}
