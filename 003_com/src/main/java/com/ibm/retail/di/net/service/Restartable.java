package com.ibm.retail.di.net.service;

/**
 * This marker interface indicates that an implementation is restartable. After a
 * service has been stopped, it cannot be restarted, unless it implements this
 * interface.
 */
public interface Restartable
{
}
