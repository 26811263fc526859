package com.ibm.retail.di.mgmt;

/**
 * Extends {@link com.ibm.retail.di.mgmt.ManagedResource} for object support of regular
 * actions provided as an execution interval.
 */
public interface TimerManagedResource
extends ManagedResource
{
  /**
   * The timer interval.  Interval must be positive to create a timer; otherwise
   * {@link #onManagementInterval()} will <i>not</i> be called.
   * @return the interval, in milliseconds.
   */
  public long getManagementTimerInterval();
  
  /**
   * Management actions that should execute every time the
   * {@link #getManagementTimerInterval() interval} expires.
   */
  public void onManagementInterval();
}
