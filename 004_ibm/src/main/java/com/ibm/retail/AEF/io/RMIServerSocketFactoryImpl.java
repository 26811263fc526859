package com.ibm.retail.AEF.io;

/**
 * RMIServerSocketFactoryImpl
 * 
 * Server-side socket factory for RMI, based on SISocketFactory.
 */
 
public class RMIServerSocketFactoryImpl extends SISocketFactory {
}//class RMIServerSocketFactoryImpl
