package com.ibm.OS4690.jiop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.ibm.OS4690.DeviceManager;
import com.ibm.OS4690.ExtendedIOPHandler;
import com.ibm.OS4690.IOPHandler;
import com.ibm.OS4690.IOPHandlerException;
import com.ibm.OS4690.jiop.util.Assert;
import com.ibm.OS4690.jiop.util.OS4690Accessor;
import com.ibm.retail.jiop.util.platform.RealTerminalAccessor;

import jpos.ToneIndicatorControl14;

import org.junit.After;
import org.junit.Test;

/**
 * The input processor turns keyed data and a function key into an input sequence for the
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
    private Process app;

    public static String resource(String name) throws Exception {
        return new File(JIOProcessorTest.class.getClassLoader().getResource(name).toURI()).getPath();
    }

    @After
    public void tearDown() {
        if (handler != null)
            handler.close();
        if (app != null)
            app.destroy();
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
     * A key whose function code has no success action (id 0) keeps its field and sounds the
     * good-key tone like any other key; key 78 ('N', here in the second field) then sends both.
     */
    @Test(timeout = 20000)
    public void aKeyWithoutSuccessActionKeepsItsFieldAndSoundsTheGoodKeyTone() throws Exception {
        File dir = Files.createTempDirectory("jiop").toFile();
        File props = new File(dir, "jiop.prp");
        Files.write(props.toPath(), "JIOP.alwaysAllowAlpha=1\n".getBytes());
        System.setProperty("props", props.getPath());
        byte[] table = Files.readAllBytes(new File(resource("jiop/keys.ist")).toPath());
        table[0x08] = 2;            // good key tone
        table[0x16d] = 0;           // the states' keys 1-255: no success action
        table[0x13e] = 2;           // key 78 fills the second field
        File ist = new File(dir, "keys.ist");
        Files.write(ist.toPath(), table);
        final List calls = new CopyOnWriteArrayList();
        final Object tone = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ToneIndicatorControl14.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        calls.add(m.getName());
                        return m.getReturnType() == boolean.class ? Boolean.FALSE
                                : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
                    }
                });
        Terminal terminal = new Terminal() {
            public Object getJavaPOSControlOrService(int ctrlNo) {
                return ctrlNo == OS4690Accessor.JPOS_SERVICE_TYPE_TONE ? tone : null;
            }
        };
        JIOProcessor jiop = new JIOProcessor(terminal, null);
        handler = terminal.handler;
        handler.loadInputStateTable(ist.getPath().getBytes());
        handler.open();
        for (int i = 0; i < 100 && !calls.contains("setDeviceEnabled"); i++)
            Thread.sleep(20);

        IOPInputQueue queue = jiop.getInstanceInputQueue();
        queue.postString("123");
        queue.postCommand(80);
        queue.postString("4");
        queue.postCommand(78);
        assertTrue("no input sequence", terminal.dataAvailable.await(10, TimeUnit.SECONDS));
        byte[] buf = new byte[256];
        String sequence = new String(buf, 0, handler.read(buf));
        assertTrue(sequence, sequence.contains(",\"P123\",\"N4\","));
        int tones = 0;
        for (Object call : calls)
            if ("sound".equals(call))
                tones++;
        assertEquals(calls.toString(), 2, tones);
    }

    /** A write with an unclosed quote is refused; the next well-formed write is taken. */
    @Test(timeout = 20000)
    public void aWriteAfterARefusedOneIsTaken() throws Exception {
        System.setProperty("props", resource("jiop.prp"));
        Terminal terminal = new Terminal();
        new JIOProcessor(terminal, null);
        handler = terminal.handler;
        handler.loadInputStateTable(resource("jiop/keys.ist").getBytes());
        handler.open();
        String status = "\" 00010010100P \",";
        try {
            ((ExtendedIOPHandler) handler).write((status + "\"P12").getBytes());
            fail("an unclosed quote was taken");
        } catch (IOPHandlerException expected) {
        }
        ((ExtendedIOPHandler) handler).write(status.getBytes());
    }

    /**
     * A key of the JavaPOS keyboard and a scan of the JavaPOS scanner come through as input
     * sequences, by the keyboard layout file (R::ADX_SPGM:ADXCSCKF.DAT) and the label format table
     * of the terminal OS (the OS stand-in's files: a key's function code is its scan code, a
     * UPC-A label is the data of function code 80). The application (main below) runs in a JVM of
     * its own, as on the terminal: the project's accessor and the device manager are one per JVM.
     */
    @Test(timeout = 60000)
    public void keyAndScanOfTheDevicesBecomeSequences() throws Exception {
        File dir = Files.createTempDirectory("jiop").toFile();
        ServerSocket free = new ServerSocket(0);
        free.close();
        app = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dos4690.root=" + new File(dir, "os"), "-DDMRMIPort=" + free.getLocalPort(),
                "-cp", System.getProperty("java.class.path"), JIOProcessorTest.class.getName())
                .directory(dir).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(app.getInputStream()));
        String line;
        while (!"ready".equals(line = out.readLine()))
            assertNotNull("the application ended", line);
        assertEquals("\"P\"", field(append(new File(dir, "POSKeyboard1.in"), "80", out)));
        assertEquals("\"P012345678905\"", field(append(new File(dir, "Scanner1.in"), "101:012345678905", out)));
    }

    /** The README's application of JIOP with JavaPOS devices: prints "ready", then each sequence. */
    public static void main(String[] args) throws Exception {
        new JIOProcessor(new RealTerminalAccessor(), null);
        IOPHandler handler = DeviceManager.singleton().getIOPHandler();
        handler.loadInputStateTable(resource("jiop/keys.ist").getBytes());
        handler.loadFormatTable("R::ADX_SPGM:LABELFMT.DAT".getBytes());
        handler.open();
        handler.setKeyBoardData("ADXCSCKF.DAT", (short) 0);
        System.out.println("ready");
        byte[] buf = new byte[256];
        while (true) {
            if (handler.isIOPDataAvailable())
                System.out.println(new String(buf, 0, handler.read(buf)).trim());
            else
                Thread.sleep(50);
        }
    }

    /** Appends a line to a device's input file and returns the next sequence the application prints. */
    private static String append(File input, String line, BufferedReader out) throws Exception {
        FileWriter w = new FileWriter(input, true);
        w.write(line + "\n");
        w.close();
        while (!(line = out.readLine()).startsWith("\""))
            ;
        return line;
    }

    /** The first field after the status of a sequence. */
    private static String field(String sequence) {
        return sequence.split(",")[1];
    }
}
