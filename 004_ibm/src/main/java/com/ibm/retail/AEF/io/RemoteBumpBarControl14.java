package com.ibm.retail.AEF.io;

/**
 * RemoteBumpBarControl14 defines the remote interface to a bump bar device.
 */
interface RemoteBumpBarControl14 extends RemoteBumpBarControl13
{
}
