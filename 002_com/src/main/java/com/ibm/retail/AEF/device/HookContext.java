package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to hold per-<code>AEFSession</code> references for DeviceHooks
 * (and other intermediate JavaPOS services), to objects which have been exposed using
 * Jini.  This class is generic and is also used to hold client/server information and other
 * per-<code>AEFSession</code> references.
 */
public class HookContext {

    // get reference to this class's log
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.device.HookContext.class);

    /** perf trace information */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /** stores hashtables, by session, for holding services */
    public static Hashtable sessions = new Hashtable();

    /** copyright */
    static String copyright() {
        return "\n\n" 
            + "(C) Copyright Sample Vendor 2003." 
            + " All Rights Reserved.\n" + "\n";
    }

    /**
     * Map a hook to the provided client reference
     * 
     * @param session the aef session
     * @param hookID the hook id
     * @param hook the aef hook
     */
    public static void mapSessionHook(AEFSession session, String hookID,
            Object hook) {

        // Building the trace text calls the session remotely; a RemoteException there only drops
        // the trace line.
        if (log.isTraceEnabled()) {
            try {
                log.trace(new AEFMessage(session.getTerminalNumber(), 
                        "HookContext.mapSessionHook(" 
                            + session + ", " 
                            + hook + ", " 
                            + hookID + ")"));
            } catch (RemoteException re) {
                // ignore
            }
        }

        // get hashtable for the session
        Hashtable sessionTable = (Hashtable) sessions.get(session);

        // if none exists, create one
        if (sessionTable == null) {
            // The get and put are two separate Hashtable calls, so two threads mapping the first
            // hook of one session at once can each create a table and one table is lost.
            sessionTable = new Hashtable();
            sessions.put(session, sessionTable);
        }

        // now add this object to the hashtable
        sessionTable.put(hookID, hook);
    }

    /**
     * Get a server's hook registered by the requested client key.
     * 
     * @param session the aef session
     * @param hookID the hook id
     * @return the hook, or null if none is registered
     */
    public static Object getSessionHook(AEFSession session, String hookID) {

        Object hook = null;
        // Null is returned both when the session has no table and when the ID is not mapped.
        Hashtable sessionTable = (Hashtable) sessions.get(session);

        if (sessionTable != null) {
            hook = sessionTable.get(hookID);
        }

        return hook;
    }
}
