/*
 * Styled push button for the wizard screens. Each constructor applies the shared look-and-feel
 * colors, border, font and hand cursor, then builds the rendering-hint map that paint merges into
 * the Graphics before normal button painting. It also copies the spacebar's press and release
 * bindings onto ENTER, so Enter triggers the same button actions as the spacebar.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.KeyStroke;

public class WizardButton extends JButton {
    /**
     * Quality-rendering and antialiasing hints, filled once in init and merged into the Graphics2D
     * on every paint.
     */
    protected Map hints;

    public WizardButton(String text) {
        super(text);
        init();
    }

    public WizardButton(Action action) {
        super(action);
        init();
    }

    private void init() {
        setBackground(LookAndFeelConstants.BUTTON_BACKGROUND_COLOR);
        setForeground(LookAndFeelConstants.BUTTON_TEXT_COLOR);
        // A line border in the shared border color, with 5 pixels of padding inside on every side.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(LookAndFeelConstants.BUTTON_BORDER_COLOR), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        setFont(LookAndFeelConstants.BUTTON_FONT);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        hints = new HashMap(3);
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        //bind the enter key to the same actions as the spacebar
        Object actionKey = getInputMap().get(KeyStroke.getKeyStroke("SPACE"));
        // Fetches whatever action the look and feel bound to the SPACE press, then reuses
        // actionKey as the new ENTER key. The lookup must happen before actionKey is overwritten.
        Action action = getActionMap().get(actionKey);
        actionKey = "wizardbutton_enter";
        getInputMap().put(KeyStroke.getKeyStroke("ENTER"), actionKey);
        getActionMap().put(actionKey, action);


        // The release is mapped as well, so ENTER mirrors both halves of the spacebar's
        // press-and-release handling.
        actionKey = getInputMap().get(KeyStroke.getKeyStroke("released SPACE"));
        action = getActionMap().get(actionKey);
        actionKey = "release_wizardbutton_enter";
        getInputMap().put(KeyStroke.getKeyStroke("released ENTER"), actionKey);
        getActionMap().put(actionKey, action);
    }

    public void paint(Graphics g) {
        // The hints are added to the existing ones rather than replacing them, and this happens
        // before super.paint so the text and border draw antialiased.
        if (g instanceof Graphics2D) {
            ((Graphics2D) g).addRenderingHints(hints);
        }
        super.paint(g);
    }
}
