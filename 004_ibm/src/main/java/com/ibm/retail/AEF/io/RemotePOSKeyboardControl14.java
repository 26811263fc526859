package com.ibm.retail.AEF.io;

/**
 * Adds no methods; it only names the full keyboard interface that RemotePOSKeyboardControl
 * implements.
 */
interface RemotePOSKeyboardControl14 
    extends RemotePOSKeyboardControl13 
{
}
