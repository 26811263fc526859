package com.ibm.OS4690;

import java.rmi.RemoteException;

/**
 * Sends device manager messages (responses, data available signals, async results) back to the
 * JATTACH driver. The mirror of JAttachReqFetcher: the platform part is loaded by name and opens
 * "TSSJATT:" for the terminal session server's device managers and "JATTACH:" otherwise.
 */
public class JAttachMsgSenderImpl implements JAttachMsgSender
{
    /*
     *  This is the class to create when we need to load the actual
     *  message sender implementation.
     */
    private static final String PFM_CLASSNAME =
    "com.ibm.retail.DevMgr.platform.MessageSender";

    /**
     * The platform implementation is loaded by name. open receives this sender and the driver
     * path, and is called before any send.
     */
    public interface Sender
    {
        public void open(JAttachMsgSender sender, String path) throws Exception;
        public void send(JAttachMessage message) throws Exception;
    }

    private static JAttachMsgSenderImpl singleton;

    /**
     * The first caller decides the driver: a DMProxy of the terminal session server opens
     * "TSSJATT:", any other owner "JATTACH:". Later callers share that sender.
     */
    public static synchronized JAttachMsgSender singleton(Object owner)
    {
        // Only the first call's owner counts; the owner of any later call is ignored.
        if (singleton == null) {
            String path = "JATTACH:";
            if (owner instanceof DMProxy) {
                try {
                    if (((DMProxy)owner).isTSS())
                        path = "TSSJATT:";
                } catch (RemoteException e) {
                    // If isTSS fails, the exception goes to the registry's handler; if that
                    // handler returns, the path stays "JATTACH:".
                    DMObjectRegistry.handleRemoteException(e);
                }
            }
            singleton = new JAttachMsgSenderImpl(path);
        }
        return singleton;
    }

    private Sender sender;

    private JAttachMsgSenderImpl(String path)
    {
        try {
            // The platform class needs a public no-argument constructor. If loading or open fails,
            // a RuntimeException is thrown and singleton stays null, so the next caller tries
            // again.
            sender = (Sender)java.lang.Class.forName(PFM_CLASSNAME).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Failed instantiating " + PFM_CLASSNAME);
        }
        try {
            sender.open(this, path);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Failed attaching to JAttach driver " + path);
        }
    }

    /**
     * Sends the specified message to the JATTACH driver; messages from several threads go out one
     * at a time.
     */
    public synchronized void sendMessage(JAttachMessage msg)
    throws RemoteException
    {
        try {
            sender.send(msg);
        } catch (Exception e) {
            // Any failure of the platform sender is rewrapped as RemoteException to fit the
            // JAttachMsgSender interface.
            throw new RemoteException("Failed sending JATTACH message", e);
        }
    }
}
