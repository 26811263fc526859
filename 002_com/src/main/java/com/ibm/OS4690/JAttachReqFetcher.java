package com.ibm.OS4690;

public class JAttachReqFetcher implements DMConstants
{
    /*
     *  This is the class to create when we need to load the actual
     *  request source implementation. 
     */
    private static final String PFM_CLASSNAME =
    "com.ibm.retail.DevMgr.platform.RequestSource";
    
    private static final String TOF_INCLUDE =
    "com.ibm.retail.DevMgr.platform.RequestSource";
    
    public interface Source
    {
         public void open(JAttachReqFetcher fetcher, String jattachLockID) throws Exception;
        public void get(com.ibm.OS4690.DMRequest dmRequest) throws Exception;
    }
    
    /**
     * To initialize this, we need a device manager that knows which external
     * devices are on a local device attached to the host, and that can
     * deliver messages for those devices.
     */
    public JAttachReqFetcher(String filePrefix,
                             DMRequestRouter reqRouter, 
                             DMRequestFactory reqFactory)
    {
        this.reqRouter=reqRouter;
        this.reqFactory = reqFactory;
        
        // get the interface subclass
        try {
            // The source is loaded by name, and a failure here is turned into an unchecked
            // exception.
            source = (Source)java.lang.Class.forName(PFM_CLASSNAME).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Failed instantiating " + PFM_CLASSNAME);
        }
        try {
            // If open fails the whole JVM exits with status 1.
            source.open(this, filePrefix);
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Failed attaching to JAttach driver!!!");
            System.exit(1);
        }
    }

    /**
     * executed asynchronously to import data from the host, parse it and
     * deliver it to the device specified in the packet.
     */
    private class ReqFetcherTask  implements Runnable
    {
        public void run()
        {
            // One request object is taken from the factory per message.
            do {
                DMRequest dmRequest = reqFactory.getDMRequest();
                while(true) {
                    try {
                        // Any failure from the source ends this thread for good, and startFetching
                        // will not start another.
                        source.get(dmRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;   // stop fetching on a source failure
                    }
                    if (dmRequest.bufferTooSmall()) {
                        // The buffer is grown and the same request is fetched again until it fits.
                        dmRequest.realloc();
                    }
                    else {
                        break;
                    }
                }
                // Routing runs on this thread, so a slow router holds up fetching.
                reqRouter.routeRequest(dmRequest);
            } while(true);
        }
    }
    
    /**
     * Start the device manager worker thread that polls fetches requests and routes them
     * to the right OSD.
     */
    public synchronized void startFetching()
    {
        // Synchronized with a null check so that only one fetcher thread is ever started.
        if(null == fetcherTask) {
            fetcherTask = new ReqFetcherTask();
            new java.lang.Thread(fetcherTask, "JAttachFetcher").start();
        }
    }

    private DMRequestRouter reqRouter;
    private DMRequestFactory reqFactory;
    private ReqFetcherTask fetcherTask;
    private Source source;
}
