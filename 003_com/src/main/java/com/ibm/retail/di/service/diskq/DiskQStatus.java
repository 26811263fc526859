package com.ibm.retail.di.service.diskq;

/**
 * Represents the current status of a disk queue; this is returned on calls
 * to disk queue operations.
 * 
 */
public class DiskQStatus
{
  /**
   * A plain holder with no validation; values are whatever the disk queue implementation sets.
   */
  private long       freeSpace    = 0;
  private long       messageDepthCount = 0;
  private int        percentageUsed = 0;

  public void setFreeSpace(long space)
  {
    freeSpace = space;
  }

  public long getFreeSpace() 
  {
    return freeSpace;
  }

  public void setMessageDepthCount(long count)
  {
    messageDepthCount = count;
  }

  public long getMessageDepthCount()
  {
    return messageDepthCount;
  }

  /**
   * Range is not checked here; management reports it directly as the percent used.
   */
  public void setPercentageUsed(int percent)
  {
    percentageUsed = percent;
  }

  public int getPercentageUsed()
  {
    return percentageUsed;
  }
}
