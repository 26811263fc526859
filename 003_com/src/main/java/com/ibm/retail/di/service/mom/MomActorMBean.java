/*
 * Management attributes of a MOM actor: send and error timestamps as raw and formatted values,
 * idle time, last error text, and hourly message count.
 */
package com.ibm.retail.di.service.mom;

public interface MomActorMBean {
    public java.lang.String getLastSuccessfulSendTimeStampText();
    public java.lang.Long getLastSuccessfulSendTimeStamp();
    public java.lang.Long getIdleTimeSeconds();
    public java.lang.String getLastError();
    public java.lang.Long getLastErrorTimeStamp();
    public java.lang.String getLastErrorTimeStampText();
    public java.lang.Integer getMessagesSentLastHour();
}
