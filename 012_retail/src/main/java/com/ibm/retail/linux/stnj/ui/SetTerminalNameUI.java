/*
 * Builds the main full-screen wizard window and a separate offline frame, and switches between
 * them as the connection manager reports "offline" and "online" action commands. The constructor
 * installs a Metal-based look and feel, then builds the frame, then the wizard content with its
 * error, log and main containers, then the icon bar. StnjLayout reads the shared wizardContent,
 * iconBar and size fields, so all three must be set before the frame is laid out. show() must be
 * called after construction to size both frames and reveal the one that matches the current
 * connection state. Ctrl-Shift-L switches to the log container unless help is showing.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.SetTerminalName;
import com.ibm.retail.linux.stnj.jpos.LineDisplayManager;
import com.ibm.retail.linux.stnj.net.IRESDConnectionManager;
import com.ibm.retail.ui.wizard.WizardContent;
import com.ibm.retail.ui.wizard.WizardListPanel;
import com.ibm.retail.ui.wizard.WizardPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The main STNJ user interface.
 */
public class SetTerminalNameUI {

    private static final Log LOG = LogFactory.getLog(SetTerminalNameUI.class);

    private JFrame jframe;
    private LostConnectionFrame lostConnectionFrame;
    private JPanel content;
    /**
     * In kiosk mode this is the full screen size, and in development mode it is 800x600; both
     * frames and StnjLayout use it.
     */
    private Dimension size;
    private WizardContent wizardContent;
    private JComponent glassPane;
    private PosIconBar iconBar;

    /**
     * Creates a new SetTerminalNameUI.
     */
    public SetTerminalNameUI() {
        init();
    }

    /**
     * The order matters: initFrame sets content, and initWizardContent and initIconbar then add to
     * it. The wizard content is added before the icon bar.
     */
    protected void init() {
        try {
            // If the look and feel cannot be installed, a warning is logged and startup goes on
            // with the current look and feel.
            UIManager.setLookAndFeel(new StnjLookAndFeel(this));
        }
        catch (UnsupportedLookAndFeelException e) {
            if (LOG.isWarnEnabled())
                LOG.warn("Failed to load StnjLookAndFeel.", e);
        }
        initFrame();
        initWizardContent();
        initIconbar();

        // Both closing and closed clear the line display, so it is blanked whichever of the two
        // events is delivered; a JposException is ignored.
        jframe.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    LineDisplayManager.getInstance().clear();
                }
                catch (JposException jpe) {
                    ;
                }
            }

            public void windowClosed(WindowEvent e) {
                try {
                    LineDisplayManager.getInstance().clear();
                }
                catch (JposException jpe) {
                    ;
                }
            }

        });

        // watch for IRESD online/offline events
        IRESDConnectionManager.getInstance().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This value only feeds the trace log. Each runnable checks visibility again on
                // the dispatch thread, because the state can change before the runnable runs.
                boolean offline = lostConnectionFrame.isVisible();

                if (LOG.isTraceEnabled())
                    LOG.trace("lostConnection.isVisible()=" + offline);

                if ("offline".equals(e.getActionCommand())) {
                    if (LOG.isTraceEnabled())
                        LOG.trace("Showing LostConnectionFrame");

                    // NOTE: EventQueue.invokeLater() is used to show/hide the frames on the
                    // dispatch thread

                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            // A repeated "offline" event finds the frame already visible and does
                            // nothing.
                            if (lostConnectionFrame.isVisible())
                                return;
                            // show offline panel
                            jframe.hide();
                            lostConnectionFrame.show();
                        }
                    });
                }
                else if ("online".equals(e.getActionCommand())) {
                    if (LOG.isTraceEnabled())
                        LOG.trace("Hiding LostConnectionFrame");

                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            // An "online" event while the offline frame is hidden does nothing, so
                            // repeated events do not show the main frame twice.
                            if (! lostConnectionFrame.isVisible())
                                return;
                            // hide offline panel
                            lostConnectionFrame.hide();
                            jframe.show();
                        // update the line display
                        WizardPanel wp = getWizardContent().getCurrent().getCurrentPanel();
                        if (wp instanceof WizardListPanel) {
                            Object msg = ((WizardListPanel)wp).getSelectedValue();
                            try {
                            LineDisplayManager.getInstance().update(msg, ResourceBundleManager.getMessage("stnj.navigation.help"));
                            }
                            catch (JposException jpe) {
                                LOG.warn("Failed to update LineDisplay after hiding LostConnectionFrame!", jpe);
                            }
                        }
                        }
                    });

                }
            }
        });
    }

    private void initFrame() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        // Development mode uses a decorated 800x600 window centred on the screen that exits the
        // program on close. For example, on a 1024x768 screen it is placed at (112, 84).
        if (SetTerminalName.isFrame()) {
            Dimension size = new Dimension(800, 600);

            jframe = new JFrame("Development Mode");
            jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            jframe.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
            this.size = size;

            if (LOG.isTraceEnabled())
                LOG.trace("STNJ is running in development mode.");
        }
        else {
            // Kiosk mode uses an undecorated window at the origin, sized to the whole screen,
            // whose close request is ignored.
            jframe = new JFrame("");
            jframe.setUndecorated(true);
            jframe.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            content = (JPanel)jframe.getContentPane();
            jframe.setLocation(0, 0);
            this.size = screen;
        }

        // create offline screen
        lostConnectionFrame = new LostConnectionFrame(this);

        content = (JPanel)jframe.getContentPane();
        // The glass pane is installed hidden, so it does not cover the content until something
        // makes it visible.
        glassPane = new StnjGlassPane();
        jframe.setGlassPane(glassPane);
        glassPane.setVisible(false);

        // StnjLayout ignores constraint names and places the wizard content and icon bar itself.
        content.setLayout(new StnjLayout());
        content.setBackground(LookAndFeelConstants.BACKGROUND_COLOR);
    }

    private void initWizardContent() {
        wizardContent = new WizardContent();
        content.add(wizardContent);

        // add error container
        StnjErrorContainer ec = new StnjErrorContainer();
        // The keys "errors", "logs" and "stnj" are the ones later passed to showContainer.
        wizardContent.addContainer("errors", ec);

        // add log container
        StnjLogContainer logContainer = new StnjLogContainer();
        wizardContent.addContainer("logs", logContainer);

        // add the main wizard container
        StnjWizardContainer container = new StnjWizardContainer();
        wizardContent.addContainer("stnj", container);

        // look for ctrl-shift-l commands
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) {
                if (e.getID() != KeyEvent.KEY_RELEASED)
                    return false;

                if ("help".equals(wizardContent.getCurrentKey()))
                    return false; // do not intercept in help

                if (e.getKeyCode() == KeyEvent.VK_L &&
                    e.isShiftDown() &&
                    e.isControlDown()) {

                    showLogs();
                    return true;
                }
                return false;
            }
        });

        // show errors or the main container
        if (ec.hasErrors())
            wizardContent.showContainer("errors");
        else
            wizardContent.showContainer("stnj");

        // preshow runs on whichever container was chosen: the error container if any startup error
        // was recorded, otherwise the main wizard. For example, the error container pushes its
        // first error to the line display.
        wizardContent.getCurrent().preshow();
    }

    private void initIconbar() {
        iconBar = new PosIconBar();
        content.add(iconBar);
    }

    protected void showLogs() {
        // The switch is deferred to the event thread. refresh then makes sure the newly shown
        // container is laid out and painted.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getWizardContent().showContainer("logs");

                refresh();
            }
        });
    }

    protected void showContainer() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getWizardContent().showContainer("stnj");
            }
        });
    }

    /**
     * Display the UI.
     */
    public void show() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // pack realises the frame, and setSize then overrides the packed size with the
                // stored size.
                jframe.pack();
                jframe.setSize(size);

                lostConnectionFrame.pack();
                lostConnectionFrame.setSize(size);

                // When offline at startup, only the offline frame is shown. The main frame appears
                // later, when the listener receives "online".
                if (! IRESDConnectionManager.getInstance().isOnline()) {
                    // do not show main screen if offline
                    lostConnectionFrame.show();
                }
                else {
                    jframe.show();
                    wizardContent.showContent();
                }
            }
        });
    }

    protected WizardContent getWizardContent() {
        return wizardContent;
    }

    protected void refresh() {
        // Invalidating first makes StnjLayout run again before the repaint.
        jframe.getContentPane().invalidate();
        jframe.getContentPane().repaint();
    }

    /**
     * Get the POS icon bar.
     *
     * @return The POS icon bar.
     */
    public PosIconBar getPosIconBar() {
        return iconBar;
    }

    protected Dimension getSize() {
        return size;
    }

    /**
     * Display a list of errors.
     *
     * @param errors The list of errors.
    */
    public void addErrors(ArrayList errors) {
        // The cast relies on the "errors" key holding the StnjErrorContainer added in
        // initWizardContent. Adding errors also switches to that container.
        StnjErrorContainer sec = (StnjErrorContainer)wizardContent.getContainer("errors");
        sec.addErrors(errors);

        wizardContent.showContainer("errors");
    }

    class StnjLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {}

        /**
         * Centres the wizard content at its preferred size within the stored size and puts the
         * icon bar directly below it, at the same width. For example, with a size of 800x600 and a
         * preferred size of 640x400, the content goes to (80, 100) and the bar to (80, 500). The
         * bar's height is not included in the centring.
         */
        public void layoutContainer(Container parent) {
            PosIconBar bar = getPosIconBar();
            WizardContent content = getWizardContent();
            Dimension psize = content.getPreferredSize();
            Dimension size = getSize();

            int x = (size.width - psize.width) / 2;
            int y = (size.height - psize.height) / 2;

            content.setSize(psize);
            content.setLocation(x, y);

            Dimension bsize = bar.getPreferredSize();

            bar.setSize(psize.width, bsize.height);
            bar.setLocation(x, y + psize.height);
        }

        /**
         * The minimum and preferred sizes are both the stored size, whatever the children ask for.
         */
        public Dimension minimumLayoutSize(Container parent) {
            return getSize();
        }

        public Dimension preferredLayoutSize(Container parent) {
            return getSize();
        }

        public void removeLayoutComponent(Component comp) {}
    }

    static class StnjLookAndFeel extends MetalLookAndFeel {
        private final SetTerminalNameUI owner;

        StnjLookAndFeel(SetTerminalNameUI owner) {
            this.owner = owner;
        }

        protected void initSystemColorDefaults(UIDefaults table) {
            super.initSystemColorDefaults(table);
            // The "info" system colour is set to white; the other defaults come from Metal.
            table.put("info", new ColorUIResource(Color.white));
        }

        protected void initComponentDefaults(UIDefaults table) {
            super.initComponentDefaults(table);
            // The scroll bar thumb colours are replaced with light grey, dark grey and white.
            table.put("ScrollBar.thumb", new ColorUIResource(Color.lightGray));
            table.put("ScrollBar.thumbShadow", new ColorUIResource(Color.darkGray));
            table.put("ScrollBar.thumbHighlight", new ColorUIResource(Color.white));
        }

        protected void initClassDefaults(UIDefaults table) {
            super.initClassDefaults(table);
            // Scroll bars use the Basic UI delegate instead of Metal's.
            table.put("ScrollBarUI", "javax.swing.plaf.basic.BasicScrollBarUI");
        }
    }

    /**
     * Offline screen: an animated pane with the "accessing.remote.server" message. Its animation
     * is started on show and stopped on hide.
     */
    static class LostConnectionFrame extends JFrame {

        LostConnectionGlassPane content;
        private final SetTerminalNameUI owner;

        public LostConnectionFrame(SetTerminalNameUI owner) {
            super("");
            this.owner = owner;

            // The frame is decorated only in development mode, matching the main frame.
            this.setUndecorated(! SetTerminalName.isFrame());

            content = new LostConnectionGlassPane(ResourceBundleManager.getMessage("accessing.remote.server"));
            content.initFrameRate();
            getContentPane().add(content);
        }

        public void show() {
            // content.start() runs on a new thread, and each call to show starts another one.
            new Thread(new Runnable() {
                public void run() {
                    content.start();
                }
            }).start();

            super.show();
        }

        public void hide() {
            content.stop();
            super.hide();
        }
    }

}
