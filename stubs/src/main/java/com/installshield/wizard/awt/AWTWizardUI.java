// Stand-in for com.installshield.wizard.awt.AWTWizardUI of the installer runtime (not served).
package com.installshield.wizard.awt;

import com.installshield.wizard.NavigationController;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for com.installshield.wizard.awt.AWTWizardUI of the installer runtime (not served): a
 * window showing each panel's AWT view with Next and Cancel buttons; Next is disabled while the
 * wizard is stopped.
 */
public class AWTWizardUI extends WizardUI {
    private Frame frame;
    private Panel body;
    private Label status;
    private Button next;
    private Button cancel;
    private NavigationController navigation;
    private final Map impls = new HashMap();

    public AWTWizardUI(Wizard wizard) { super(wizard); }

    public boolean isInteractive() { return true; }

    public NavigationController getNavigationController() {
        onEdt(new Runnable() { public void run() { frame(); } });
        return navigation;
    }

    public DefaultAWTWizardPanelImpl getPanelImpl(WizardPanel panel) {
        DefaultAWTWizardPanelImpl impl = (DefaultAWTWizardPanelImpl)impls.get(panel);
        if (impl == null) {
            impl = (DefaultAWTWizardPanelImpl)createImpl(panel, "AWTImpl", DefaultAWTWizardPanelImpl.class);
            impl.setPanel(panel);
            impls.put(panel, impl);
        }
        return impl;
    }

    public Frame getFrame() { return frame; }

    public int displayPanel(final WizardPanel panel, final WizardBeanEvent event) {
        final DefaultAWTWizardPanelImpl impl = getPanelImpl(panel);
        onEdt(new Runnable() {
            public void run() {
                frame();
                if (!impl.isInitialized()) impl.initialize(event);
                impl.entering(event);
                body.removeAll();
                body.add(impl.getComponent(), BorderLayout.CENTER);
                frame.setTitle(panel.resolveString(panel.getTitle()));
                frame.validate();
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
                final Dialog dialog = new Dialog(frame, title, false);
                Button ok = new Button("OK");
                ok.addActionListener(e -> dialog.dispose());
                Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
                buttons.add(ok);
                dialog.add(new Label(message), BorderLayout.CENTER);
                dialog.add(buttons, BorderLayout.SOUTH);
                dialog.pack();
                dialog.setVisible(true);
            }
        });
    }

    public void dispose() {
        if (frame != null) onEdt(new Runnable() { public void run() { frame.dispose(); } });
    }

    private void frame() {
        if (frame != null) return;
        frame = new Frame();
        body = new Panel(new BorderLayout());
        next = new Button("Next >");
        cancel = new Button("Cancel");
        status = new Label(" ");
        navigation = new NavigationController(next, cancel);
        next.addActionListener(e -> navigate(NEXT));
        cancel.addActionListener(e -> {
            if (navigation.getCancelType() != 2) navigate(CANCEL);
        });
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(next);
        buttons.add(cancel);
        Panel south = new Panel(new BorderLayout());
        south.add(status, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.EAST);
        frame.add(body, BorderLayout.CENTER);
        frame.add(south, BorderLayout.SOUTH);
        frame.setSize(600, 420);
        next.setEnabled(!isStopped());
    }

    private static void onEdt(Runnable r) {
        if (EventQueue.isDispatchThread()) {
            r.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(r);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException)t;
            throw new IllegalStateException(t);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
