package com.ibm.jpos.services.OS4690;

/**
 * Values of the MSR driver of the terminal OS.
 */
public interface Def4690IBMMSR
{
   /** The table set with code 0xa5 to unlock the reader before a swipe. */
   public static final byte[] IBMMSR_UNLOCK = { 0x01 };
}
