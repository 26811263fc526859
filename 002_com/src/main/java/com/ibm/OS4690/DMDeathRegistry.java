/*
 * Passes the death of a DMProxy to every registered Listener. dmDied calls the listeners in list
 * order under the registry lock. ORDER_ANY listeners are inserted at the front, so the newest runs
 * first, and a single ORDER_LAST listener is appended so it stays after all of them.
 */
package com.ibm.OS4690;

import java.util.Vector;

public class DMDeathRegistry {

    private static DMDeathRegistry singleton;

    public static synchronized DMDeathRegistry singleton() {
        if (singleton == null) {
            singleton = new DMDeathRegistry();
        }
        return singleton;
    }

    public static interface Listener {
        public void handleDMDeath(DMProxy dm);
    }

    public static final int ORDER_ANY = -1;
    public static final int ORDER_LAST = -2;

    private Vector listeners = new Vector();

    private Listener lastL;

    /**
     * Equivalent to addListener(l, ORDER_ANY);
     *
     * @see #addListener(Listener, int)
     */
    public void addListener(Listener l) {
        this.addListener(l, ORDER_ANY);
    }
    
    /**
     * @throws IllegalStateException if order == LAST and a listener
     * has previously been added with order == LAST
     */
    public synchronized void addListener(Listener l, int order) {
        // Only ORDER_ANY and ORDER_LAST are accepted. A second ORDER_LAST throws
        // IllegalStateException until the first one is removed.
        switch (order) {
        case ORDER_LAST:
            if (null != lastL) {
                throw new IllegalStateException("LAST already specified");
            }
            listeners.addElement(l);
            lastL = l;
            break;
        case ORDER_ANY:
            listeners.insertElementAt(l, 0);
            break;
        default:
            throw new RuntimeException("Unsupported order value: "+order);
        }
    }
    
    public synchronized void removeListener(Listener l) {
        listeners.removeElement(l);
        // Clearing lastL here lets another listener be added with ORDER_LAST later.
        if (lastL == l) {
            lastL = null;
        }
    }

    public synchronized void dmDied(DMProxy proxy) {
        for (int i = 0; i < listeners.size(); i++) {
            ((Listener)listeners.elementAt(i)).handleDMDeath(proxy);
        }
    }

}
