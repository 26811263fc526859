/*
 * Constants for a scanner service: device return codes, status flag values, data buffer length
 * limits, label type byte codes and the service's own negative error returns. Classes that
 * implement the interface can use these names without qualifying them.
 */
package com.ibm.jpos.services.OS4690;

public interface Def4690IBMScanner
{
   /**
    * Each of these hex values sets the sign bit, so as Java ints they are all negative.
    */
   final static public int RC_SCN_OFFLINE0      = 0x80000005;
   final static public int RC_SCN_OFFLINED      = 0x800D0005;
   final static public int RC_SCN_DEVMISMATCH   = 0x800D4003;
   final static public int RC_SCN_FUNC_NOT_IMP  = 0x800D4003;
   final static public int RC_SCN_INV_BUF_ADDRESS=0x800D4305;
   
   /**
    * These three are small plain values, not bit flags, unlike the PIIR values that follow.
    */
   final static public int PIIR_OCRWAND_C      		= 0x02;
   final static public int PIIR_SCANNER_C      		= 0x03;
   final static public int PIIR_NORMAL_C       		= 0x00;
   /**
    * Each flag from here down is a single distinct bit, so several can be combined with OR and
    * tested with AND.
    */
   final static public int PIIR_ROL_RECVD      		= 0x4000;
   final static public int PIIR_BUFF_OVERFLOW_C		= 0x1000;
   final static public int PIIR_FAILURE_DEVICE_C   	= 0x0800;
   final static public int PIIR_DEV_OFFLINE_C      	= 0x0400;
   final static public int PIIR_CRC_ERROR_C        	= 0x0200;
   final static public int PIIR_MODULO_ERROR_C     	= 0x0100;
      
   //data buffer info
   final static public short HEADER_LEN       = 9;
   final static public short MIN_LEN          = 9;
   final static public short MAX_LEN          = 253;
   
   //LABEL_TYPE VALUES
   final static public byte MULTI_ID     = 0x0b;
   final static public byte EAN_8        = 0x0c;
   final static public byte EAN_13       = 0x16;
   final static public byte UPC_A        = 0x0d;
   final static public byte UPC_E        = 0x0a;
   final static public byte UPC_D1       = 0x11;
   final static public byte UPC_D2       = 0x12;
   final static public byte UPC_D3       = 0x14;
   final static public byte UPC_D4       = 0x17;
   final static public byte UPC_D5       = 0x1D;
   final static public byte INC_UPC_D_1  = 0x0f;
   final static public byte INC_UPC_D_2  = 0x10;
   final static public byte INC_UPC_D_3  = 0x1F;
   final static public byte INC_UPC_D2   = 0x13;
   final static public byte INC_UPC_D3   = 0x15;
   final static public byte INC_UPC_D4_1 = 0x18;
   final static public byte INC_UPC_D4_2 = 0x19;
   final static public byte INC_UPC_D5_1 = 0x1B;
   final static public byte INC_UPC_D5_2 = 0x1C;
   final static public byte INC_UPC_D5_3 = 0x1E;
   /**
    * From here on most values repeat codes used above (ITF equals UPC_A, CODE39 equals UPC_E,
    * EAN_13_PLUS_5 equals INC_UPC_D3), so a label type byte alone does not pick out one name.
    */
   final static public byte ITF          = 0x0d;
   final static public byte CODE39       = 0x0a;
   final static public byte ITF_HHBCR    = 0x0c;
   final static public byte CODABAR      = 0x0e;
   final static public byte UPC_A_PLUS_2 = 0x16;
   final static public byte UPC_A_PLUS_5 = 0x11;
   final static public byte UPC_E_PLUS_2 = 0x12;
   final static public byte UPC_E_PLUS_5 = 0x14;
   final static public byte EAN_8_PLUS_2 = 0x17;
   final static public byte EAN_8_PLUS_5 = 0x1D;
   final static public byte EAN_13_PLUS_2= 0x13;
   final static public byte EAN_13_PLUS_5= 0x15;
   final static public byte CODE128      = 0x18;
   final static public byte CODE93       = 0x19;
   
   
   //error return values
   final static public int NULL_DATABUFF      = -1;
   final static public int BAD_DATABUFF_SIZE  = -2;
   final static public int BAD_SCAN_COMMAND   = -10;
   final static public int BAD_RETBUFF        = -3;
   final static public int SPECIAL_FAILED     = -11;
   final static public int BAD_DIRECTIO_CMD   = -12;
   
   
   
}
