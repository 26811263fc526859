// Stand-in for com.installshield.wizard.swing.SwingWizardUI of the installer runtime (not served).
package com.installshield.wizard.swing;

import com.installshield.wizard.NavigationController;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/*
 * Stand-in for com.installshield.wizard.swing.SwingWizardUI of the installer runtime (not served):
 * a window showing each panel's Swing view with Next and Cancel buttons; Next is disabled while
 * the wizard is stopped.
 */
public class SwingWizardUI extends WizardUI {
    private JFrame frame;
    private JPanel body;
    private JLabel status;
    private JButton next;
    private JButton cancel;
    private NavigationController navigation;
    private final Map impls = new HashMap();

    public SwingWizardUI(Wizard wizard) { super(wizard); }

    public boolean isInteractive() { return true; }

    public NavigationController getNavigationController() {
        onEdt(new Runnable() { public void run() { frame(); } });
        return navigation;
    }

    public DefaultSwingWizardPanelImpl getPanelImpl(WizardPanel panel) {
        DefaultSwingWizardPanelImpl impl = (DefaultSwingWizardPanelImpl)impls.get(panel);
        if (impl == null) {
            impl = (DefaultSwingWizardPanelImpl)createImpl(panel, "SwingImpl", DefaultSwingWizardPanelImpl.class);
            impl.setPanel(panel);
            impls.put(panel, impl);
        }
        return impl;
    }

    public JFrame getFrame() { return frame; }

    public int displayPanel(final WizardPanel panel, final WizardBeanEvent event) {
        final DefaultSwingWizardPanelImpl impl = getPanelImpl(panel);
        onEdt(new Runnable() {
            public void run() {
                frame();
                if (!impl.isInitialized()) impl.initialize(event);
                impl.entering(event);
                body.removeAll();
                body.add(impl.getComponent(), BorderLayout.CENTER);
                frame.setTitle(panel.resolveString(panel.getTitle()));
                frame.validate();
                frame.repaint();
                frame.setVisible(true);
                impl.entered(event);
                panel.entered(event);
            }
        });
        return waitForUser();
    }

    public void setStopped(final boolean stopped) {
        super.setStopped(stopped);
        if (next != null) onEdt(new Runnable() { public void run() { next.setEnabled(!stopped); } });
    }

    public void setBusy(final String message) {
        super.setBusy(message);
        if (status != null) onEdt(new Runnable() { public void run() { status.setText(message); } });
    }

    public void displayUserMessage(final String title, final String message, final int type) {
        super.displayUserMessage(title, message, type);
        onEdt(new Runnable() {
            public void run() {
                JDialog dialog = new JOptionPane(message, type == 3 ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE)
                        .createDialog(frame, title);
                dialog.setModal(false);
                dialog.setVisible(true);
            }
        });
    }

    public void dispose() {
        if (frame != null) onEdt(new Runnable() { public void run() { frame.dispose(); } });
    }

    private void frame() {
        if (frame != null) return;
        frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        body = new JPanel(new BorderLayout());
        next = new JButton("Next >");
        cancel = new JButton("Cancel");
        status = new JLabel(" ");
        navigation = new NavigationController(next, cancel);
        next.addActionListener(e -> navigate(NEXT));
        cancel.addActionListener(e -> {
            if (navigation.getCancelType() != 2) navigate(CANCEL);
        });
        // Only Next and Cancel are laid out here, with no Back button, so this stub's window
        // cannot return to an earlier panel, unlike the installer runtime's wizard window, which
        // also offers Back.
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(next);
        buttons.add(cancel);
        JPanel south = new JPanel(new BorderLayout());
        south.add(status, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.EAST);
        frame.getContentPane().add(body, BorderLayout.CENTER);
        frame.getContentPane().add(south, BorderLayout.SOUTH);
        frame.setSize(600, 420);
        next.setEnabled(!isStopped());
    }

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException)t;
            throw new IllegalStateException(t);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
