/*
 * Constants for a scale service: four-byte command arrays for custom scale commands, and the
 * negative int result codes that name scale error conditions.
 */
package com.ibm.jpos.services.OS4690;

public interface Def4690IBMScale
{
   //custom commands
   final public static byte[] IBMSCALE_BLANKDISPLAY = {0,0,0,(byte)6};
   final public static byte[] IBMSCALE_ZEROSCALE = {0,0,0,(byte)3};
   final public static byte[] IBMSCALE_REPORTCONFIG = {0,0,0,0x21};
   /**
    * The three CONFIGTO commands end in the same byte and differ only in the third byte.
    */
   final public static byte[] IBMSCALE_CONFIGTOENGLISH = {0,0,0,0x20};
   final public static byte[] IBMSCALE_CONFIGTOMETRIC = {0,0,0x14,0x20};
   final public static byte[] IBMSCALE_CONFIGTOZERO = {0,0,0x20,0x20};
   
   //OnReturn ResultCode error defs
   final public static int RCd_scale_offline_error_r =       -2136801275;
   final public static int RCd_scale_failing_error_r =       -2136801273;
   final public static int RCd_scale_not_attach_error_r =    -2136801271;
   final public static int RCd_scale_not_same_error_r =      -2136799903;
   final public static int RCd_scale_invalid_error_r =       -2136799902;
   final public static int RCd_scale_in_motion_error_r =     -2136799901;
   final public static int RCd_scale_zeroWeight_error_r =    -2136799900;
   final public static int RCd_scale_config_error_r =        -2136799899;
   final public static int RCd_scale_badCmd_error_r =        -2136799898; 
   final public static int RCd_scale_wrong_error_r =         -2136799897; 
   final public static int RCd_scale_noDisplay_error_r =     -2136799896;
   final public static int RCd_scale_cmdFail_error_r =       -2136799895;
   final public static int RCd_scale_noSeconds_error_r =     -2136799894;
   final public static int RCd_scale_inConfig_error_r =      -2136799893;
   final public static int RCd_scale_maxCapacity_error_r =   -2136799892;
   final public static int RCd_scale_minCapacity_error_r =   -2136799891;
   final public static int RCd_scale_needZero_error_r =      -2136799890;
   final public static int RCd_scale_not_imp_error_r =       -2136784887;
   
}
