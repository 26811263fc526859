/*
 * Builds F-toolkit menu screens in GUI mode and checks them through Swing. One test sets menu data
 * and clicks the item's button to see the action receive the screen; the other activates a screen
 * from an XML resource and polls all frames for its button labels. Each test sets the ui mode
 * property before creating screens. tearDown restores the standard streams the toolkit redirects
 * and removes the toolkit files only if toolkit.out was absent at construction. It also disposes
 * every frame and clears the mode, so one test's windows do not reach the next.
 */
package com.ibm.OS4690.ui.screen;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import com.ibm.OS4690.ui.FAction;

import org.junit.After;
import org.junit.Test;

/**
 * An F-toolkit screen defined in XML (sample-menu.xml) is built and shown in GUI mode, with
 * its menu items as buttons. Needs a display (Xvfb in CI).
 */
public class XMLScreenActivatorTest {

    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    /**
     * Recorded when the instance is built, which JUnit 4 does once per test, so files a test
     * created can be told apart from ones that were already there.
     */
    private final boolean hadToolkitOut = new File("toolkit.out").exists();

    @After
    public void tearDown() {
        // the toolkit sends standard output and error to toolkit.out/.err in the working directory
        System.setOut(out);
        System.setErr(err);
        if (!hadToolkitOut) {
            new File("toolkit.out").delete();
            new File("toolkit.err").delete();
        }
        for (Frame f : Frame.getFrames())
            f.dispose();
        System.clearProperty("com.ibm.OS4690.ui.mode");
    }

    /**
     * Collects the texts of buttons that are currently showing, depth first through nested
     * containers. Hidden buttons are skipped, so only the visible screen's items count.
     */
    private static void buttons(Container c, List texts) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && k.isShowing())
                texts.add(((AbstractButton) k).getText());
            if (k instanceof Container)
                buttons((Container) k, texts);
        }
    }

    @Test(timeout = 30000)
    public void menuScreenActionSeesTheScreen() throws Exception {
        System.setProperty("com.ibm.OS4690.ui.mode", "gui");
        MenuScreen screen = ScreenManager.createMenuScreen();
        // A one-element array lets the anonymous action hand back the source it was called with.
        final Object[] source = new Object[1];
        screen.setData(new MenuScreenItem[] { new StringMenuScreenItem("Price Inquiry") },
                new FAction[] { new FAction() {
                    public void performFAction(Object s) { source[0] = s; }
                } });
        List found = new ArrayList();
        // found.get(0) throws if no button in the screen's content carries this text.
        button((Container) ((ContentScreen) screen).getContent(), "Price Inquiry", found);
        ((AbstractButton) found.get(0)).doClick();
        assertSame(screen, source[0]);
    }

    /**
     * Unlike buttons, collects the components themselves and ignores visibility, so the button can
     * be clicked before its frame shows.
     */
    private static void button(Container c, String text, List found) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                found.add(k);
            if (k instanceof Container)
                button((Container) k, text, found);
        }
    }

    @Test(timeout = 30000)
    public void menuScreenFromXml() throws Exception {
        System.setProperty("com.ibm.OS4690.ui.mode", "gui");
        String xml = new File(getClass().getResource("/com/ibm/OS4690/ui/xml/sample-menu.xml").toURI()).getPath();
        new XMLScreenActivator(xml).performFAction(null);

        assertTrue(ScreenManager.getActiveScreen() instanceof MenuScreen);
        List texts = new ArrayList();
        // Polls up to 50 times at 100 ms, about 5 s, and rebuilds the list each round because the
        // screen may appear only after activation returns.
        for (int i = 0; i < 50 && !texts.contains("Sign Off"); i++) {
            Thread.sleep(100);
            texts.clear();
            for (Frame f : Frame.getFrames())
                buttons(f, texts);
        }
        assertTrue(texts.toString(), texts.contains("Price Inquiry") && texts.contains("Sign Off"));
    }
}
