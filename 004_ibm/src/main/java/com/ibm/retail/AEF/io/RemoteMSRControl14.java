/*
 * Adds no members; it only extends RemoteMSRControl13, which RemoteMSRControl implements.
 */
package com.ibm.retail.AEF.io;

interface RemoteMSRControl14 extends RemoteMSRControl13 
{
}
