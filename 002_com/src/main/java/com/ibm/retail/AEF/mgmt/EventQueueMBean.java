package com.ibm.retail.AEF.mgmt;

/**
 * Management view of an AEF event queue: its statistics and the commands to
 * log and reset them.
 */
public interface EventQueueMBean
{
    public String getName();
    public long getTotalProcessed();
    public int getCurrentQueueLength();
    public int getMaxQueueLength();
    public long getMaxQueueWait();
    public long getMaxQueueProcessTime();
    public double getAverageWaitTime();
    public double getAverageProcessTime();
    public long getTotalMarkersProcessed();
    public double getAverageMarkerWaitTime();
    public long getMaxMarkersWait();
    public void resetPerformanceStatistics();
    public void logPerformanceStatistics();
}
