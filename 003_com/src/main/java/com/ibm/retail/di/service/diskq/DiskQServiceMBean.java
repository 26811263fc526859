package com.ibm.retail.di.service.diskq;

/**
 * Management interface for gathering metrics from the DiskQService service.
 * 
 */
public interface DiskQServiceMBean
{

  /**
   * Returns the depth of this service's disk queue, as a count of the 
   * number of messages that exist on the queue.
   */
  public Long getDiskQueueDepth();
  
  /**
   * Returns the percentage of disk space that this disk queue is currently
   * consuming:
   */
  public Integer getDiskQueuePercentUsed();
  
  /**
   * Returns the timestamp, as a formatted text string, of this service's last 
   * successful dispatch of a disk queued message to the DI Message Bus.  Returns
   * "None logged" if this service has never successfully dispatched a message.
   */
  public String getLastSuccessfulSendTimeStampText();

  /**
   * Returns the timestamp, as a Long value, of this service's last 
   * successful dispatch of a disk queued message to the DI Message Bus.  Returns
   * -1 if this service has never successfully dispatched a message.
   */
  public Long getLastSuccessfulSendTimeStamp();
  
  /**
   * Returns the amount of idle time, in seconds, that the disk queue service has
   * been idle, measured as the number of seconds since either the last attempt
   * to send a message to the Message Bus, or, if no message has been attempted,
   * then the time (in seconds) that the service has been started.
   */
  public Long getIdleTimeSeconds();
  
  /**
   * Returns the details for the last exception logged by this service, if
   * any have occurred.  Returns "None logged" if no errors have occurred.
   */
  public String getLastError();

  /**
   * Returns the timestamp, as a formatted text string, of this service's last 
   * error.  Returns "None logged" if this service has had no errors.
   */
  public String getLastErrorTimeStampText();

  /**
   * Returns the timestamp, as a Long value, of this service's last 
   * error, if any.  Returns -1 if this service has had no errors.
   */
  public Long getLastErrorTimeStamp();

  /**
   * Returns the total number of messages that this service has sent over the
   * last hour, which is defined as 60 minutes, using a once each minute internal sampling
   * strategy. 
   */
  public Integer getMessagesSentLastHour();
  
  /**
   * Returns the number of messages being bundled into a processing unit.
   */
  public Integer getMessageBundleCount();
}
