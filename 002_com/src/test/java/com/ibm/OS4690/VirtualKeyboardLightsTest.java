/*
 * Runs VirtualKeyboardLights.main on a daemon thread, finds the frame it opens among the AWT
 * frames, and checks the wait and offline buttons' colours against the light bits set through
 * Keystation. After the lights change, the test polls until the offline button turns red, then
 * fires that button's action and reads the message shown in the text area. tearDown stops the
 * thread, disposes of the frame and turns all lights off.
 */
package com.ibm.OS4690;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowListener;

import os4690.standin.Keystation;

import org.junit.After;
import org.junit.Test;

/**
 * VirtualKeyboardLights, started by its main, shows the keystation lights of the OS stand-in
 * (red on, green off), follows them on its 4 s refresh, and a button shows its light's message.
 * Needs a display (Xvfb in CI).
 */
public class VirtualKeyboardLightsTest {

    /**
     * The exact colours the frame uses; assertEquals compares them by value.
     */
    private static final Color RED = new Color(190, 0, 0);
    private static final Color GREEN = new Color(0, 175, 0);

    private Thread main;
    private VirtualKeyboardLights frame;

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            main.interrupt();
            main.join(5000);
        }
        if (frame != null) {
            // main's listener exits the JVM when the frame closes
            for (WindowListener l : frame.getWindowListeners())
                frame.removeWindowListener(l);
            frame.dispose();
        }
        Keystation.setLights(0);
    }

    /**
     * Depth-first search by component name, except that a request for "textArea" takes the first
     * TextArea of any name.
     */
    private static Component find(Container c, String name) {
        for (Component k : c.getComponents()) {
            if (name.equals(k.getName()) || (name.equals("textArea") && k instanceof TextArea))
                return k;
            if (k instanceof Container) {
                Component f = find((Container) k, name);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    @Test(timeout = 30000)
    public void lightsFollowTheKeystation() throws Exception {
        Keystation.setLights(1); // wait light on
        Keystation.setMessage(2, "CONTROLLER OFFLINE");
        main = new Thread() {
            public void run() {
                VirtualKeyboardLights.main(new String[0]);
            }
        };
        // A daemon, so that if main never returns it cannot keep the JVM alive after the tests.
        main.setDaemon(true);
        main.start();
        // Polls every 100 ms until main has built and shown its frame; the test timeout bounds the
        // wait.
        while (frame == null || !frame.isShowing()) {
            Thread.sleep(100);
            for (Frame f : Frame.getFrames())
                if (f instanceof VirtualKeyboardLights)
                    frame = (VirtualKeyboardLights) f;
        }
        Button wait = (Button) find(frame, "waitButton");
        Button offline = (Button) find(frame, "offlineButton");
        assertNotNull(wait);
        assertEquals(RED, wait.getBackground());
        assertEquals(GREEN, offline.getBackground());

        Keystation.setLights(2); // offline light on, wait light off
        // The frame changes only on its own refresh, so this waits up to 100 × 100 ms = 10 s for
        // the new colour.
        for (int i = 0; i < 100 && !RED.equals(offline.getBackground()); i++)
            Thread.sleep(100);
        assertEquals(RED, offline.getBackground());
        assertEquals(GREEN, wait.getBackground());

        // Calling actionPerformed directly, with the offline button as source, acts like a click
        // without going through the event queue.
        frame.actionPerformed(new ActionEvent(offline, ActionEvent.ACTION_PERFORMED, "Offline"));
        assertEquals("CONTROLLER OFFLINE", ((TextArea) find(frame, "textArea")).getText().trim());
    }
}
