/*
 * Exposes an AEFEventQueue's statistics to management clients. Every attribute and command is
 * forwarded straight to the wrapped queue, with no caching and no error handling of its own, so
 * each read returns the queue's value at that moment.
 */
package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.AEF.util.AEFEventQueue;

/**
 * MBean of an AEF event queue (AEFType=EventQueue).
 */
public class EventQueue implements EventQueueMBean
{
    public EventQueue(AEFEventQueue queue)
    {
        this.queue = queue;
    }

    /**
     * Each getter asks the queue anew, so two reads in a row may disagree while events are
     * flowing.
     */
    public String getName() { return queue.getName(); }
    public long getTotalProcessed() { return queue.getTotalProcessed(); }
    public int getCurrentQueueLength() { return queue.getCurrentQueueLength(); }
    public int getMaxQueueLength() { return queue.getMaxQueueLength(); }
    public long getMaxQueueWait() { return queue.getMaxQueueWait(); }
    public long getMaxQueueProcessTime() { return queue.getMaxQueueProcessTime(); }
    public double getAverageWaitTime() { return queue.getAverageWaitTime(); }
    public double getAverageProcessTime() { return queue.getAverageProcessTime(); }
    public long getTotalMarkersProcessed() { return queue.getTotalMarkersProcessed(); }
    public double getAverageMarkerWaitTime() { return queue.getAverageMarkerWaitTime(); }
    public long getMaxMarkersWait() { return queue.getMaxMarkersWait(); }
    public void resetPerformanceStatistics() { queue.resetPerformanceStatistics(); }
    public void logPerformanceStatistics() { queue.logPerformanceStatistics(); }

    /**
     * Queue being reported on; all members read it and none replace it.
     */
    private final AEFEventQueue queue;
}
