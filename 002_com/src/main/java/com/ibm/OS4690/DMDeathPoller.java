/*
 * Watches a set of DMProxy objects for failure. The constructor registers a DeathListener with the
 * given DMDeathRegistry and starts a thread that calls checkAlive on each listed proxy every five
 * seconds. A RemoteException is reported through the registry's dmDied, which reaches this
 * poller's own listener, and that listener removes the proxy from the list. The proxies Vector is
 * the shared state, and addProxy, the poll loop and the listener all lock it.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;
import java.util.Vector;

public class DMDeathPoller {
    private static DMDeathPoller singleton;

    private class DeathListener implements DMDeathRegistry.Listener {

        public void handleDMDeath(DMProxy proxy) {
            synchronized (proxies) {
                proxies.removeElement(proxy);
            }
        }

    }

    private class PollTask implements Runnable {
        public void run() {
            while (true) {
                try {
                    Thread.currentThread().sleep(5000);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                // dmDied runs while this thread holds the proxies lock, so the DeathListener's
                // removal re-enters the same monitor instead of blocking.
                synchronized (proxies) {
                    for (int i = 0; i < proxies.size(); i++) {
                        DMProxy proxy = (DMProxy)proxies.elementAt(i);
                        try {
                            proxy.checkAlive();
                        } catch (RemoteException re) {
                            registry.dmDied(proxy);
                        }
                    }
                }
            }
        }
    }

    public static synchronized DMDeathPoller singleton() {
        if (singleton == null) {
            singleton = new DMDeathPoller(DMDeathRegistry.singleton());
        }
        return singleton;
    }

    private DMDeathRegistry registry;

    private Vector proxies = new Vector();

    public DMDeathPoller(DMDeathRegistry registry) {
        this.registry = registry;
        registry.addListener(new DeathListener());
        new Thread(new PollTask(), "DMDeathPoller").start();
    }

    public void addProxy(DMProxy proxy) {
        synchronized (proxies) {
            proxies.addElement(proxy);
        }
    }

}
