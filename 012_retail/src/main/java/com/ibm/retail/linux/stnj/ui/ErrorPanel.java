/*
 * Wizard page that lists error messages, one row per message, each row an error icon beside a
 * read-only antialiased text pane. init must run first: it creates the error list and a fixed-size
 * grid container. addErrors then records messages and appends their rows, and getError and
 * hasError read the recorded list. The page always reports itself complete and has no help page.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class ErrorPanel extends WizardPanel {

    /** Map containing java 2d rendering hints. */
    protected Map hints;
    private static final String ERROR_IMG_PATH =
        "com/ibm/retail/linux/stnj/images/error.gif";
    /**
     * Static, so it is loaded once from the system classpath on the first row built and shared by
     * every instance.
     */
    private static Icon error_icon;
    private JPanel errorPanel;
    private ArrayList errors;

    public ErrorPanel() {
        super("");
    }

    /**
     * The grid has a fixed three rows, so GridLayout places a fourth row into a new column, laid
     * out as ceil(n/3) columns.
     */
    protected void init() {
        super.init();
        errors = new ArrayList(1);
        hints = new HashMap(3);
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        errorPanel = new JPanel(true);
        errorPanel.setLayout(new GridLayout(3, 1));
        errorPanel.setBackground(getBackground());
        errorPanel.setSize(472, 205);
        errorPanel.setLocation(0, 22);
        add(errorPanel);
    }

    /**
     * Rows follow the list's order and accumulate across calls, so getError index 0 is always the
     * first message ever added.
     */
    public void addErrors(ArrayList errors) {
        this.errors.addAll(errors);
        Iterator i = errors.iterator();
        while ( i.hasNext() ) buildLabel((String) i.next());
    }

    public String getError(int index) throws IndexOutOfBoundsException {
        return (String) errors.get(index);
    }

    /**
     * The icon sits at the line start of top, and realBody fills the centre. realBody holds a
     * spacer and the body, whose single text pane fills horizontally with weight 1 so it takes all
     * spare width.
     */
    private void buildLabel(String msg) {
        if (error_icon == null) {
            error_icon =
                new ImageIcon(
                    ClassLoader.getSystemResource(
                        ERROR_IMG_PATH));
        }
        JPanel top = new JPanel();
        top.setLayout(new java.awt.BorderLayout());
        top.setBackground(getBackground());

        JPanel body = new JPanel();
        body.setBackground(getBackground());

        JPanel realBody = new JPanel();
        realBody.setBackground(getBackground());
        realBody.setLayout(new java.awt.BorderLayout());

        // Its preferred width of 15 pixels sets the gap between the icon and the text.
        JPanel sppnl = new JPanel() {
            public Dimension getPreferredSize() {
                return new Dimension(15, 1);
            }
        };

        sppnl.setBackground(getBackground());
        realBody.add(sppnl,BorderLayout.BEFORE_LINE_BEGINS);
        realBody.add(body,BorderLayout.CENTER);

        body.setLayout(new GridBagLayout());

        GridBagConstraints cons = new GridBagConstraints();

        cons.gridy = 0;
        cons.gridx = 0;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.LINE_START;
        cons.insets = new Insets(0, 0, 3, 0);

        // The hints are added before super.paint so the message text is drawn antialiased and at
        // quality settings.
        JTextPane pane = new JTextPane() {
            public void paint(Graphics g) {
                if (g instanceof Graphics2D) {
                    ((Graphics2D) g).addRenderingHints(hints);
                }
                super.paint(g);
            }
        };

        pane.setBorder(null);
        pane.setBackground(getBackground());
        pane.setForeground(getForeground());
        pane.setFont(LookAndFeelConstants.ERROR_FONT);
        pane.setFocusable(false);
        // A selection colour equal to the background hides any selection highlight in the
        // read-only pane.
        pane.setSelectionColor(getBackground());
        pane.setText(msg);
        pane.setEditable(false);

        cons.fill = GridBagConstraints.HORIZONTAL;

        cons.weightx = 1;
        body.add(pane, cons);
        top.add(realBody,BorderLayout.CENTER);

        JLabel lbl = new JLabel(error_icon);
        lbl.setBackground(getBackground());
        lbl.setVerticalAlignment(SwingConstants.TOP);

        top.add(lbl,BorderLayout.BEFORE_LINE_BEGINS);
        errorPanel.add(top);
    }

    public String getHelpPage() {
        return null;
    }

    public boolean isComplete() {
        return true;
    }

    /**
     * Returns false before init has created the list.
     */
    public boolean hasError() {
        return errors == null ? false : !errors.isEmpty();
    }
}
