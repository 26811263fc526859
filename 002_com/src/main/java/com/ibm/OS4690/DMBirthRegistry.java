package com.ibm.OS4690;

import java.util.Vector;

/** Registry to track creation of DM proxies. */

public class DMBirthRegistry
{
    /** Listener for DMBirth events. */
    public interface Listener
    {
        /** Invoked when a DM proxy is instantiated. Called while
	    the registry's lock is held. */
        void handleDMBirth (DMProxy proxy);
    }

    /** Return the singleton instance, creating it on first use. */
    public synchronized static DMBirthRegistry singleton ()
    {
	// Creation happens under the class lock, so singleton() never creates two instances. The
	// public constructor can still make others.
	if (singleton == null)
	    singleton = new DMBirthRegistry ();
        return singleton;
    }
    private static DMBirthRegistry singleton;

    public DMBirthRegistry ()
    { listeners = new Vector (); }
    private Vector listeners;

    /** Add the listener to the front of the list, so it is
        notified before previously registered listeners. */
    public synchronized void addListener (Listener l)
    { listeners.insertElementAt (l, 0); }

    public synchronized void removeListener (Listener l)
    { listeners.removeElement (l); }

    /** Post the dmBirth event to all listeners. */
    public synchronized void dmBirth (DMProxy proxy)
    {
        // Listeners run on the caller's thread inside the lock. Calls from other threads block
        // until every listener returns. A same-thread addListener inserts at index 0, which shifts
        // the loop so the current listener runs again.
        for (int i = 0; i < listeners.size (); ++i)
        {
            Listener l = (Listener) listeners.elementAt (i);
            l.handleDMBirth (proxy);
        }
    }
}
