// Stand-in for com.installshield.wizard.WizardUI of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for the user interface of the com.installshield installer runtime (not served).
 * This base is the silent interface: panels are not shown and the wizard goes on; the Swing,
 * AWT and console interfaces extend it.
 */
public class WizardUI {
    public static final int NEXT = 1;
    public static final int CANCEL = 3;

    protected final Wizard wizard;
    private boolean stopped;
    private int choice;

    public WizardUI(Wizard wizard) { this.wizard = wizard; }

    public boolean isInteractive() { return false; }

    public boolean isStopped() { return stopped; }
    public void setStopped(boolean stopped) { this.stopped = stopped; }

    public void setBusy(String message) {
        wizard.getWizardLog().logEvent(this, "msg1", message);
    }

    public void displayUserMessage(String title, String message, int type) {
        wizard.getWizardLog().logEvent(this, type == 3 ? "err" : "msg1", title + ": " + message);
    }

    /** Shows the panel and returns NEXT or CANCEL once the user has chosen. */
    public int displayPanel(WizardPanel panel, WizardBeanEvent event) { return NEXT; }

    /** Called by the navigation buttons (and by Wizard.exit) to end the wait for the user. */
    public synchronized void navigate(int choice) {
        this.choice = choice;
        notifyAll();
    }

    protected synchronized int waitForUser() {
        while (choice == 0 && !wizard.isExited()) {
            try {
                wait(200);
            } catch (InterruptedException e) {
                return CANCEL;
            }
        }
        int chosen = wizard.isExited() ? CANCEL : choice;
        choice = 0;
        return chosen;
    }

    public void dispose() {}

    /** The view of a panel: the class named like the panel (or a superclass) plus suffix. */
    protected Object createImpl(WizardPanel panel, String suffix, Class defaultImpl) {
        for (Class c = panel.getClass(); c != null && c != WizardPanel.class; c = c.getSuperclass()) {
            try {
                Class impl = Class.forName(c.getName() + suffix);
                if (defaultImpl.isAssignableFrom(impl)) return impl.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // try the superclass's view
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create view " + c.getName() + suffix, e);
            }
        }
        try {
            return defaultImpl.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
