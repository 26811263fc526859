package com.ibm.retail.AEF.io;

/**
 * RMIClientSocketFactoryImpl
 * 
 * Client-side socket factory for RMI, based on SISocketFactory.
 */
 
public class RMIClientSocketFactoryImpl extends SISocketFactory {
}//class RMIClientSocketFactoryImpl
