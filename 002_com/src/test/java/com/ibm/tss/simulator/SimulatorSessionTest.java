package com.ibm.tss.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.OS4690.JavaInvocationHandler;
import com.ibm.OS4690.JavaInvocationResult;
import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.OS4690.jiop.JIOProcessorTest;
import com.ibm.tss.OS4690.TerminalSessionImpl;
import com.ibm.tss.OS4690.TerminalSessionServerImpl;

import org.junit.After;
import org.junit.Test;

/**
 * The terminal session server of the simulator shows its window and plays the POS
 * application of a session: sign on, start a sale, enter an item of items.xml, total, keyed into
 * the session's input processor (jiop/keys.ist) as AEF does. Its events
 * (possimstrings.properties) go to the AEF data connector, here a recording invocation handler.
 * Needs a display (Xvfb in CI).
 */
public class SimulatorSessionTest {

    /**
     * Events are added from the session's threads while waitFor reads them, so the list is a
     * CopyOnWriteArrayList.
     */
    private final List events = new CopyOnWriteArrayList();
    private JIOPTerminal terminal;
    private com.ibm.OS4690.jiop.IOPInputQueue queue;
    private DefaultPOSApplicationImpl app;
    /**
     * The simulator reads items.xml from the working directory. itemsCopied makes sure tearDown
     * deletes only a file this test created.
     */
    private File items = new File("items.xml");
    private boolean itemsCopied;

    /** The session's terminal as the input processor sees it in AEF: the session's device manager. */
    static class JIOPTerminal extends JIOProcessorTest.Terminal {
        final com.ibm.OS4690.DeviceManagerInterface dm;
        JIOPTerminal(com.ibm.OS4690.DeviceManagerInterface dm) { this.dm = dm; }
        public void setIOPHandler(com.ibm.OS4690.IOPHandler h) {
            super.setIOPHandler(h);
            dm.setExtendedIOPHandler((com.ibm.OS4690.ExtendedIOPHandler) h);
        }
        public void signalIOPDataAvailable() { dm.IOPDataAvailable(); }
    }

    /** Keys as AEF's key sequence driver posts them: data, then a function code. */
    private void key(String data, int functionCode) throws Exception {
        // A null data string posts only the function code.
        if (data != null)
            queue.postString(data, false);
        queue.postCommand(functionCode, false);
    }

    @After
    public void tearDown() {
        // Each step below is guarded because the test can fail before the field is set.
        if (app != null)
            app.appThread.interrupt();
        if (terminal != null && terminal.handler != null)
            terminal.handler.close();
        // Windows are disposed so a later test does not find a stale TSSWindow among the frames.
        for (Frame f : Frame.getFrames())
            if (f instanceof TSSWindow)
                f.dispose();
        if (itemsCopied)
            items.delete();
        System.clearProperty("props");
    }

    /**
     * Waits up to 200 × 50 ms = 10 s for the exact event string.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 200 && !events.contains(event); i++)
            Thread.sleep(50);
        assertTrue("no " + event + " in " + events, events.contains(event));
    }

    @Test(timeout = 30000)
    public void saleOnASimulatedTerminal() throws Exception {
        // the item table is read from the working directory
        if (!items.exists()) {
            Files.copy(new File(JIOProcessorTest.resource("items.xml")).toPath(), items.toPath());
            itemsCopied = true;
        }
        // The input processor reads its properties from the file named by the props system
        // property; tearDown clears it.
        System.setProperty("props", JIOProcessorTest.resource("jiop.prp"));

        TerminalSessionImpl session = (TerminalSessionImpl) TerminalSessionServerImpl
            .getTerminalSessionServer().createTerminalSession(7, DefaultPOSApplicationImpl.class.getName());
        session.getDeviceManager().setJavaInvocationHandler(new JavaInvocationHandler() {
            public JavaInvocationResult invokeMethod(String className, String methodName, Object[] args) {
                // Only the first argument, the event XML, is recorded.
                events.add(((Object[]) args)[0]);
                return null;
            }
        });
        terminal = new JIOPTerminal(session.getDeviceManager());
        JIOProcessor jiop = new JIOProcessor(terminal, null);
        // The input state table must be loaded before the application starts taking keys.
        terminal.handler.loadInputStateTable(JIOProcessorTest.resource("jiop/keys.ist").getBytes());
        app = (DefaultPOSApplicationImpl) session.getApplication();
        app.setJIOP(jiop);
        queue = jiop.getInstanceInputQueue();
        session.startApplication();
        TSSWindow window = null;
        // Takes the last TSSWindow among the frames; the assertion below fails if none is showing.
        for (Frame f : Frame.getFrames())
            if (f instanceof TSSWindow)
                window = (TSSWindow) f;
        assertTrue(window.isShowing());
        window.showSessionGUI("7");

        waitFor("<posEvent dataCategory=\"POS_DEVICE\" ANPROMPT_LINE1=\"CLOSED\"/>");
        key("12", 78);                       // operator
        key("34", 78);                       // password
        waitFor("<signOn operatorID=\"34\" operatorName=\"OPERATOR 34\"><authorization/></signOn>");
        key("0", 61);                        // start a sale
        key("1", 80);                        // item 1
        waitFor("<itemEvent itemID=\"1\" description=\"BREAD\" unitPrice=\"1.99\" quantity=\"1\" extendedPrice=\"1.99\" itemRepeatAllowed=\"true\" foodstampEligible=\"false\"/>");
        key(null, 81);                       // total
        // Subtotal 1.99 + tax 0.14 = total 2.13.
        waitFor("<totals total=\"2.13\" tax=\"0.14\" subTotal=\"1.99\" balanceDue=\"2.13\" totalItems=\"1\"/>");
        waitFor("<posEvent dataCategory=\"POS_DEVICE\" ANPROMPT_LINE2=\"TOTAL 2.13\"/>");
        DefaultSessionFrame view = (DefaultSessionFrame) app.getView();
        assertTrue(view.isShowing());
        assertEquals("TOTAL 2.13", view.prompt2.getText());
    }
}
