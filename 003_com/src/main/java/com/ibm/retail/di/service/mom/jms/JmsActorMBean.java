/*
 * Management interface for the JMS actor, adding nothing to MomActorMBean.
 */
package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.service.mom.MomActorMBean;

public interface JmsActorMBean extends MomActorMBean {}
