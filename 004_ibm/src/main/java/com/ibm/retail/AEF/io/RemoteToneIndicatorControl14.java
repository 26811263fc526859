package com.ibm.retail.AEF.io;

/**
 * RemoteToneIndicator interface.
 *
 */
interface RemoteToneIndicatorControl14
   extends RemoteToneIndicatorControl13
{

}
