package com.ibm.jpos.services;

/**
 * Base of the factories that create the service implementation of a platform.
 */
public abstract class ImpFactory
{
}
