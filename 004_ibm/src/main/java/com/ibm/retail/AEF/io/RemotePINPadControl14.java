/*
 * Declares no members of its own; it only extends RemotePINPadControl13.
 */
package com.ibm.retail.AEF.io;

interface RemotePINPadControl14
    extends RemotePINPadControl13
{
}
