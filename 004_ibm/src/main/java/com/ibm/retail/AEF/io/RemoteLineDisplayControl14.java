package com.ibm.retail.AEF.io;

/**
 * Kept so the version chain matches the 1.4 level even with no new methods.
 */
interface RemoteLineDisplayControl14 extends RemoteLineDisplayControl13
{

//No additional methods for 1.4

}
