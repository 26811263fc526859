package com.ibm.jpos.services;

/**************************************************************************
 *
 * SOURCE FILE NAME = JUCCMSRConst.java
 *                                                               
 * INTERFACED TO:   MSR (Magnetic Stripe Reader) Class
 *                                                               
 *
 *  Interface's primary function is
 *   1. To provide constants to support MSR class in getting the Track J and
 *      Track J's raw data
 *
 * <p>The constants defined by this interface can be accessed in the form
 * {@link JUCCMSRConst JUCCMSRConst.MSR_TR_J} </p>.
 */

public interface JUCCMSRConst {

   /* Constants specifying which track(s) is(are) decoded (when decodeData is set
      to true). These are the constants Created to Support JIS decode,0x08, 0x0A
 	Corresponds to decodeData property */
   
   public static final int  MSR_TR_J               = 8;              /* JIS track	*/        
   /**
    * The value 10 is the JIS bit 8 combined with the Track 2 value 2, so 8 | 2 = 10.
    */
   public static final int  MSR_TR_2_J             = 10;             /* Track 2 + JIS	*/ 

}
