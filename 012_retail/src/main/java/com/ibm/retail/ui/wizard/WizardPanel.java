/*
 * Abstract base for wizard pages: a double-buffered panel with no layout manager, styled from
 * shared look-and-feel constants, that shows its info text in a label at the top-left corner. The
 * constructor stores the info text before calling init, because init builds the label from it.
 * Subclasses supply a help page and a completion check, and a container reference is attached
 * afterwards through setContainer.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class WizardPanel extends JPanel
{
    /**
     * The Class object is resolved by name on first use and cached in the static field
     * wizardPanelClass.
     */
    private static final Log LOG = LogFactory.getLog(WizardPanel.wizardPanelClass == null ? (wizardPanelClass = classForName("com.ibm.retail.ui.wizard.WizardPanel")) : WizardPanel.wizardPanelClass);

    protected String info;
    protected WizardContainer container;
    protected JLabel infoLabel;
    protected Map hints;

    public WizardPanel(String info)
    {
        // True asks Swing to double-buffer this panel's painting.
        super(true);
        this.info = info;
        init();
    }

    protected void init()
    {
        // With no layout manager, each child must get an explicit size and location, as infoLabel
        // does.
        setLayout(null);
        setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);
        setForeground(LookAndFeelConstants.BODY_TEXT_COLOR);
        setFont(LookAndFeelConstants.BODY_FONT);
        hints = new HashMap(3);
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Label that paints with the panel's rendering hints
        infoLabel = new JLabel(info) {
            public void paint(Graphics g)
            {
                // Hints are added only when the graphics supports them; other graphics paint the
                // label without them.
                if(g instanceof Graphics2D)
                    ((Graphics2D)g).addRenderingHints(hints);
                super.paint(g);
            }
        };
        infoLabel.setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);
        infoLabel.setForeground(LookAndFeelConstants.BODY_TEXT_COLOR);
        infoLabel.setFont(LookAndFeelConstants.BODY_FONT);
        infoLabel.setSize(467, 22);
        infoLabel.setLocation(0, 0);
        add(infoLabel);
    }

    protected void setContainer(WizardContainer container)
    {
        this.container = container;
    }

    public String getInfoMessage()
    {
        return getInfo();
    }

    protected void refresh()
    {
        repaint();
        validate();
    }

    public String getInfo()
    {
        return info;
    }

    public abstract String getHelpPage();

    public abstract boolean isComplete();

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Turns the checked exception into an error, so a failed lookup stops class
            // initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Fields
    static Class wizardPanelClass;
}
