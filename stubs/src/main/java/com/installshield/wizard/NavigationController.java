// Stand-in for com.installshield.wizard.NavigationController of the installer runtime (not served).
package com.installshield.wizard;

import java.awt.Component;

/*
 * Stand-in for the navigation buttons of the com.installshield installer runtime's UI (not
 * served): Next and Cancel; cancel type 2 leaves the Cancel button to the panel's own listener.
 */
public class NavigationController {
    private final Component next;
    private final Component cancel;
    private int cancelType;

    public NavigationController(Component next, Component cancel) {
        this.next = next;
        this.cancel = cancel;
    }

    public Component next() { return next; }
    public Component cancel() { return cancel; }

    public int getCancelType() { return cancelType; }
    public void setCancelType(int type) { cancelType = type; }
}
