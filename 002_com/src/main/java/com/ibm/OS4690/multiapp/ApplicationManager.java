package com.ibm.OS4690.multiapp;

import java.util.Vector;

/**
 * Keeps the terminal applications that MultiAppStartup runs together in one JVM. Each runs in its
 * own thread group; its ID (1, 2, ...) is its place in the start list, and the first one is the
 * parent (primary) application that owns the terminal devices. Requests that change
 * terminal-wide state (MultiAppRequest) are carried out here one at a time.
 */
public class ApplicationManager
{
    /**
     * The system property that switches multiple applications on; its value names the file that
     * lists the applications.
     */
    public static final String MULTIAPP_PROPERTY = "com.ibm.OS4690.multiapp";

    /**
     * An ID is this vector's index plus one. Entries are only ever added, never removed, so an ID
     * stays valid for the life of the JVM.
     */
    private static Vector groups = new Vector();
    private static int javaKeysOwner;
    private static boolean javaKeysToJavaPOS;

    /**
     * Registers the thread group of the next application and returns its ID.
     */
    static synchronized int addApplication(ThreadGroup group)
    {
        groups.addElement(group);
        return groups.size();
    }

    /**
     * True when the property is set and MultiAppStartup started applications.
     */
    public static boolean isMultiAppEnabled()
    {
        return System.getProperty(MULTIAPP_PROPERTY) != null && groups.size() > 0;
    }

    /**
     * The ID of the application the calling thread belongs to; 1 (the parent) for threads of no
     * started application.
     */
    public static synchronized int getJvmID()
    {
        // Walks up through the parent groups, so threads that an application starts in groups of
        // its own still count as that application.
        for (ThreadGroup g = Thread.currentThread().getThreadGroup(); g != null; g = g.getParent()) {
            int i = groups.indexOf(g);
            if (i >= 0)
                return i + 1;
        }
        return 1;
    }

    public static boolean isParent()
    {
        return getJvmID() == 1;
    }

    /**
     * Carries out a request of the calling application and remembers which application asked for
     * the terminal's Java keys last.
     */
    static synchronized void perform(MultiAppRequest request) throws com.ibm.OS4690.FlexosException
    {
        // The action runs while the class lock is held, so two applications' requests never
        // overlap. The owner is recorded only when action() returns without throwing.
        request.action();
        if (request.getType() == MultiAppRequest.JAVA_KEYS_TO_JAVAPOS
                || request.getType() == MultiAppRequest.JAVA_KEYS_TO_AWT) {
            javaKeysOwner = request.getRequesterID();
            javaKeysToJavaPOS = request.getType() == MultiAppRequest.JAVA_KEYS_TO_JAVAPOS;
        }
    }

    /**
     * The ID of the application that last set the Java keys' destination, 0 if none did.
     */
    public static synchronized int getJavaKeysOwner()
    {
        // Until a keys request has been performed, this is the field's default of 0.
        return javaKeysOwner;
    }

    public static synchronized boolean isJavaKeysToJavaPOS()
    {
        return javaKeysToJavaPOS;
    }
}
