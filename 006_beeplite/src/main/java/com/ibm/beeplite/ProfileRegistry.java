package com.ibm.beeplite;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The profiles a session accepts: a StartChannelListener per profile uri. The greeting names them.
 */
public class ProfileRegistry {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Insertion order is the order profiles appear in the greeting.
     */
    private Map _listeners = new LinkedHashMap();

    public ProfileRegistry() {
    }

    /**
     * Registers the listener for channels started with the uri and returns the one it replaces,
     * or null.
     */
    public synchronized StartChannelListener addStartChannelListener(String uri, StartChannelListener listener,
                                                                     SessionCertificate certificate) {
        // Registering a uri again replaces its listener but keeps its place in the greeting.
        return (StartChannelListener)_listeners.put(uri, listener);
    }

    /**
     * The listener registered for the uri, or null.
     */
    public synchronized StartChannelListener getStartChannelListener(String uri, Properties tuning) {
        // A null uri finds nothing instead of looking up a null key.
        return uri == null ? null : (StartChannelListener)_listeners.get(uri);
    }

    /**
     * The greeting sent on channel zero, naming each profile whose listener advertises it on the
     * session, for example <code>&lt;greeting&gt;&lt;profile uri='u' /&gt;&lt;/greeting&gt;</code>.
     */
    synchronized byte[] getGreeting(Session session, String features) {
        StringBuffer buf = new StringBuffer("<greeting");
        if (features != null)
            buf.append(" features='").append(features).append('\'');
        buf.append('>');
        for (Iterator i = _listeners.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry)i.next();
            // Each listener decides per session whether its profile is named. An unadvertised
            // profile is still found by getStartChannelListener.
            if (((StartChannelListener)e.getValue()).advertiseProfile(session))
                buf.append("<profile uri='").append(e.getKey()).append("' />");
        }
        buf.append("</greeting>");
        // The greeting is encoded in the platform's default charset.
        return buf.toString().getBytes();
    }
}
