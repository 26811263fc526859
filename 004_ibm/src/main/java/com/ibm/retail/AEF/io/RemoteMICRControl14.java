package com.ibm.retail.AEF.io;

/**
 * Kept so the version chain matches the 1.4 level even with no new methods.
 */
interface RemoteMICRControl14 extends RemoteMICRControl13
{
	//No additional methods for 1.4
}
