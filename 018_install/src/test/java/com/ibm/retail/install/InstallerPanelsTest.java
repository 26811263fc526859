/*
 * Drives one wizard definition through the Swing, AWT and console front ends and checks what each
 * panel shows and what the run leaves on disk. The GUI test runs the wizard on its own thread and
 * steers it from the test thread through the AWT event queue, polling for frames and dialogs by
 * title. The console tests instead feed scripted answers through a replaced System.in and capture
 * System.out. Each test gets a fresh harness holding a pos.cfg source file, which tearDown
 * removes.
 */
package com.ibm.retail.install;

import static org.junit.Assert.*;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.awt.AWTText;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingText;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The panels and their Swing, AWT and console views, shown by the wizard (GUIs under Xvfb). */
public class InstallerPanelsTest {
    private InstallerHarness h;

    @Before
    public void setUp() throws Exception {
        h = new InstallerHarness();
        h.file("pos.cfg", "pos");
    }

    @After
    public void tearDown() throws Exception { h.cleanup(); }

    private Wizard wizard() throws Exception {
        // Beans are visited in the order listed. The condition approved reads the decision bean,
        // and summary, say and install carry it, so answering No skips all three. The tests expect
        // install/pos.cfg only after Yes. The decision text resolves $W(store.fields[0].value), so
        // typing 4711 on the store panel yields "POS 1203 for store 4711?". The summary regex
        // turns "will be installed in" into "is ready to be installed in".
        return h.wizard("product.name = POS", "product.version = 1203", "product.installLocation = @DIR@/install",
                "copy = com.installshield.product.actions.CopyFile", "copy.source = @DIR@/pos.cfg", "copy.target = $P(installLocation)/pos.cfg",
                "approved = com.ibm.retail.install.wizard.condition.DecisionPanelWizardCondition", "approved.beanId = decision",
                "store = com.installshield.wizardx.panels.UserInputPanel", "store.title = Store", "store.fields = ",
                "store.fields[0].validator = com.ibm.retail.install.wizard.action.TextValidator",
                "decision = com.ibm.retail.install.wizard.panel.DecisionPanel", "decision.title = Install POS",
                "decision.text = POS $P(version) for store $W(store.fields[0].value)?",
                "summary = com.ibm.retail.install.wizard.panel.CustPreSummaryPanel", "summary.condition = approved",
                "summary.regex = will be installed in", "summary.replacement = is ready to be installed in",
                "say = com.ibm.retail.install.wizard.action.WriteMessageToConsolelWizardAction",
                "say.message = installing $P(name) $P(version)", "say.condition = approved",
                "install", "install.condition = approved",
                "finish = com.ibm.retail.install.wizard.panel.FinishButtonPanel", "finish.title = Finished",
                "finish.text = $P(name) done");
    }

    /**
     * Depth-first walk that adds c itself and every descendant that is an instance of type to
     * found and returns that same list. Callers pass a fresh list each time.
     */
    private static <T> List<T> find(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof Container) for (Component child : ((Container)c).getComponents()) find(child, type, found);
        return found;
    }

    /**
     * Polls every 50 ms until the wizard's frame is visible with exactly this title, then returns
     * it. The frame is null while no Swing or AWT UI exists, and visibility and title are read on
     * the event dispatch thread. There is no limit of its own, so only the test timeout ends a
     * wait that never succeeds.
     */
    private static Frame waitFor(Wizard wizard, String title) throws Exception {
        while (true) {
            Frame f = wizard.getUI() instanceof SwingWizardUI ? ((SwingWizardUI)wizard.getUI()).getFrame()
                    : wizard.getUI() instanceof AWTWizardUI ? ((AWTWizardUI)wizard.getUI()).getFrame() : null;
            final String[] shown = {null};
            if (f != null) EventQueue.invokeAndWait(() -> shown[0] = f.isVisible() ? f.getTitle() : null);
            if (title.equals(shown[0])) return f;
            Thread.sleep(50);
        }
    }

    /**
     * Presses the control on the event dispatch thread. Checkbox.setState fires no ItemEvent by
     * itself, so the selection event is dispatched by hand. Anything that is neither a Swing
     * button nor a Checkbox is cast to an AWT Button and sent an ActionEvent.
     */
    private static void click(Component button) throws Exception {
        EventQueue.invokeAndWait(() -> {
            if (button instanceof AbstractButton) ((AbstractButton)button).doClick();
            else if (button instanceof Checkbox) {
                ((Checkbox)button).setState(true);
                button.dispatchEvent(new ItemEvent((Checkbox)button, ItemEvent.ITEM_STATE_CHANGED, button, ItemEvent.SELECTED));
            } else ((Button)button).dispatchEvent(new java.awt.event.ActionEvent(button, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
        });
    }

    /**
     * Next button of whichever UI is running; any UI that is not Swing is cast to the AWT one.
     */
    private static Component next(Wizard w) {
        return w.getUI() instanceof SwingWizardUI ? ((SwingWizardUI)w.getUI()).getNavigationController().next()
                : ((AWTWizardUI)w.getUI()).getNavigationController().next();
    }

    private static Component cancel(Wizard w) {
        return w.getUI() instanceof SwingWizardUI ? ((SwingWizardUI)w.getUI()).getNavigationController().cancel()
                : ((AWTWizardUI)w.getUI()).getNavigationController().cancel();
    }

    /**
     * Message text of the current panel: the first SwingText in the frame, or the first AWTText
     * when the frame has no Swing text.
     */
    private static String text(Frame frame) {
        return find(frame, SwingText.class, new ArrayList<SwingText>()).isEmpty()
                ? find(frame, AWTText.class, new ArrayList<AWTText>()).get(0).getText()
                : find(frame, SwingText.class, new ArrayList<SwingText>()).get(0).getText();
    }

    /**
     * Scans all windows on the event dispatch thread for a showing dialog with this title; if
     * several match, the last one found is returned.
     */
    private static Dialog waitForDialog(String title) throws Exception {
        while (true) {
            final Dialog[] shown = {null};
            EventQueue.invokeAndWait(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows())
                    if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog)w).getTitle())) shown[0] = (Dialog)w;
            });
            if (shown[0] != null) return shown[0];
            Thread.sleep(50);
        }
    }

    @Test(timeout = 60000)
    public void panelsShownInSwingAndAwt() throws Exception {
        // Skipped rather than failed when no display is available.
        Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
        for (String mode : new String[] {"-swing", "-awt"}) {
            // Removes the previous mode's copy so the final isFile check proves that this run
            // copied the file.
            new File(h.dir, "install/pos.cfg").delete();
            Wizard wizard = wizard();
            int[] rc = {-1};
            // run blocks until the wizard ends, so it runs on its own thread. rc starts at -1 so a
            // run that never finished cannot pass the exit-code check.
            Thread t = new Thread(() -> rc[0] = wizard.run(new String[] {mode}));
            t.start();
            try {
                Frame store = waitFor(wizard, "Store");
                // the store field is empty: its validator keeps the wizard on the panel
                click(next(wizard));
                // The empty store field raises a dialog titled Validation, and disposing it
                // returns control to the store panel.
                Dialog message = waitForDialog("Validation");
                EventQueue.invokeAndWait(message::dispose);
                // Swing shows the field as a JTextField and AWT as a TextField; the text is set on
                // the event dispatch thread.
                EventQueue.invokeAndWait(() -> {
                    List<JTextField> swing = find(store, JTextField.class, new ArrayList<JTextField>());
                    if (!swing.isEmpty()) swing.get(0).setText("4711");
                    else find(store, TextField.class, new ArrayList<TextField>()).get(0).setText("4711");
                });
                click(next(wizard));
                Frame frame = waitFor(wizard, "Install POS");
                assertEquals(mode, "POS 1203 for store 4711?", text(frame).trim());
                Component yes = null;
                // The Yes option is a JRadioButton under Swing and a Checkbox under AWT, so it is
                // matched by its label.
                for (Component b : find(frame, Component.class, new ArrayList<Component>()))
                    if (b instanceof JRadioButton && ((JRadioButton)b).getText().equals("Yes")
                            || b instanceof Checkbox && ((Checkbox)b).getLabel().equals("Yes")) yes = b;
                click(yes);
                click(next(wizard));
                frame = waitFor(wizard, "Summary");
                // Whitespace is collapsed because the summary may wrap. The phrase checks that the
                // regex replacement was applied to the product name, version and install location.
                assertTrue(text(frame), text(frame).replaceAll("\\s+", " ").contains("POS 1203 is ready to be installed in " + h.dir + "/install"));
                click(next(wizard));
                frame = waitFor(wizard, "Finished");
                assertEquals(mode, "POS done", text(frame).trim());
                // On the finish panel the cancel button is labelled Quit and Next is disabled;
                // clicking Quit ends the run with exit code 0.
                Component quit = cancel(wizard);
                assertEquals("Quit", quit instanceof Button ? ((Button)quit).getLabel() : ((AbstractButton)quit).getText());
                assertFalse(next(wizard).isEnabled());
                click(quit);
                t.join(20000);
                assertEquals(mode, 0, rc[0]);
                assertTrue(mode, new File(h.dir, "install/pos.cfg").isFile());
            } finally {
                // Runs on every path, so a failed check does not leave a wizard thread running
                // into the next mode.
                wizard.exit(1);
                t.join(5000);
            }
        }
    }

    @Test(timeout = 60000)
    public void panelsOnTheConsole() throws Exception {
        // Store: an empty field is refused, then 4711; Decision: Yes (1) or No (2); Finish ends the wizard.
        for (String answer : new String[] {"1", "2"}) {
            // Removes any earlier copy so the exists check reflects only this answer.
            new File(h.dir, "install/pos.cfg").delete();
            InputStream in = System.in;
            PrintStream out = System.out;
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // The lines are consumed in order by the console prompts: an empty store value first,
            // then 4711, with the answer as the decision choice.
            System.setIn(new ByteArrayInputStream(("\n1\n4711\n1\n" + answer + "\n1\n1\n").getBytes()));
            // Autoflush keeps all output in the buffer. The finally block restores both streams
            // even if run throws, so later tests use the real console.
            System.setOut(new PrintStream(text, true));
            int rc;
            try {
                rc = wizard().run(new String[] {"-console"});
            } finally {
                System.setIn(in);
                System.setOut(out);
            }
            String shown = text.toString();
            boolean yes = answer.equals("1");
            assertEquals(0, rc);
            assertTrue(shown, shown.contains("Validation: The field cannot be empty."));
            assertTrue(shown, shown.contains("POS 1203 for store 4711?"));
            // The summary line and the say message appear only after Yes. The trailing newline
            // requires each to end its line.
            assertEquals(shown, yes, shown.contains("POS 1203 is ready to be installed in " + h.dir + "/install\n"));
            assertEquals(shown, yes, shown.contains("installing POS 1203\n"));
            assertTrue(shown, shown.contains("---- Finished"));
            assertTrue(shown, shown.contains("POS done"));
            assertEquals(yes, new File(h.dir, "install/pos.cfg").exists());
        }
    }

    @Test(timeout = 60000)
    public void summaryRegexMatchingAtTheStart() throws Exception {
        // Holds only the product and a summary. The anchored regex matches the opening tags and
        // the first word of the summary's HTML text. The expected console line shows that word
        // replaced by "Store POS" and no tags in the printed text.
        Wizard wizard = h.wizard("product.name = POS", "product.version = 1203", "product.installLocation = @DIR@/install",
                "summary = com.ibm.retail.install.wizard.panel.CustPreSummaryPanel",
                "summary.regex = ^<html><body>\\w+", "summary.replacement = <html><body>Store POS");
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // A single line of input answers the only panel.
        System.setIn(new ByteArrayInputStream("1\n".getBytes()));
        System.setOut(new PrintStream(text, true));
        try {
            assertEquals(0, wizard.run(new String[] {"-console"}));
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        assertTrue(text.toString(), text.toString().contains("\nStore POS 1203 will be installed in " + h.dir + "/install\n"));
    }
}
