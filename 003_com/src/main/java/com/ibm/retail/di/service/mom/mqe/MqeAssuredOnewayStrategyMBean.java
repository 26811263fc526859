/*
 * Exposes the management attributes of an assured oneway strategy as read-only strings.
 */
package com.ibm.retail.di.service.mom.mqe;

public interface MqeAssuredOnewayStrategyMBean
{
  public String getLastAttemptedAssuranceId();

  public String getLastSuccessfulAssuranceId();
  
  public String getMessageProfileId();
  
}
