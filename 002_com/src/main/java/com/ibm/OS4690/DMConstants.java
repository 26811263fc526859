package com.ibm.OS4690;

/**
 * Interface fields are implicitly public static final, so every implementer, such as
 * DMDataAvailable, sees these names unqualified.
 */
public interface DMConstants extends DeviceManagerConst {
    
    /* Device Manager Header File Constants */

    final int DM_MAX_TSS_THREADS = 20;          /* max thread number 0-19 */
    final byte RESERVED  = 0;
    /**
     * Growth step of 50 bytes for a buffer that must be enlarged.
     */
    final short BUFFER_SIZE_INCREMENT = 50;
    
    /* Server request types */

    final short SERVER_REQUEST_TYPE_OPEN    = 1;
    final short SERVER_REQUEST_TYPE_CLOSE   = 2;
    final short SERVER_REQUEST_TYPE_READ    = 3;
    final short SERVER_REQUEST_TYPE_WRITE   = 4;
    final short SERVER_REQUEST_TYPE_SPECIAL = 5;
    final short SERVER_REQUEST_TYPE_GET     = 6;
    final short SERVER_REQUEST_TYPE_SET     = 7;
 
    /* PUTGET and PUTLONG call function values */
    final short FUNCTION_RESUME_RETRY = 60;
    final short FUNCTION_RESUME = 61;
    
    /* data buffer */
    final short DM_DATA_SIZE = 0x1000;		/* 4K */

    /**
     * Message type codes exchanged with jattach; 3 to 5 are not defined here.
     */
    final int FETCH_REQ_FROM_JATTACH          = 0;
    final int SIGNAL_DATA_AVAIL_TO_JATTACH    = 1;
    final int SEND_DEVICE_RESPONSE_TO_JATTACH = 2;
    final int SEND_ASYNC_RESULT_TO_JATTACH    = 6;
    

    /* DISPLAY */

    final int DISPLAY_MAX_BUF_LENGTH = 65;
    final int IOP_MAX_BUF_LENGTH = 165;
    final int MSR_MAX_BUF_LENGTH = 305;
    
    /**
     * Plain numeric values named for use as return-type codes.
     */
    final short BASIC_RT_ZERO  = 0;
    final short BASIC_RT_ONE   = 1;
    final short BASIC_RT_TWO   = 2;
    final short BASIC_RT_FOUR  = 4;
    final short BASIC_RT_NINE  = 9;

    /* Size of getlong message */
    final short DISPLAY_GETLONG_SIZE     = 4;

    final short DISPLAY_CLEAR            = 11;
    final short DISPLAY_LOCATE           = 13;


    /* PRINTER */

    final short PRN_DATA_AVAILABLE               = 0x01;
    final int PRN_GETLONG_SIZE                 = 4;
    
    final short PRN_TCLOSE                       = 12;
    final short PRN_WAIT                         = 0x20;

    final int PRN_WRT_BUFF_MAX_LENGTH          = 244;


    /* MSR */
    final short MSR_DATA_AVAILABLE               = 0x01;
    final int MSR_GETLONG_SIZE                 = 7;

    final short MSR_WAIT                         = 0x20;

    /* MSR lock/unlock */
    final byte MSR_LOCKED                        = 0x01;


    /* IOP */
    final short IOP_DATA_AVAILABLE               = 0x01;
    final short IOP_GETLONG_SIZE                 = 4;

    final short IOP_LOCKDEV_BUFFER_SIZE          = 5;
    final short IOP_UNLOCKDEV_BUFFER_SIZE        = 8;

    final short IOP_CONFIGURE_BUFFERS            = 20;
    final short IOP_LOAD_FORMAT_TABLE            = 23;
    final short IOP_LOAD_INPUT_STATE_TABLE       = 24;
    final short IOP_LOAD_MODULO_TABLE            = 25;
    final short IOP_LOCK_DEVICE                  = 26;
    final short IOP_UNLOCK                       = 28;
    final short IOP_UNLOCK_WITH_STATE            = 29;
    final short IOP_UNLOCK_WITH_PRIORITY         = 30;
    final short IOP_WAIT                         = 0x20;
    final short IOP_NAME_LENGTH                  = 12;
    
    /**
     * IOP status flag bits, which can be ORed together; 0x01 | 0x04 is 0x05 for a locked, purged
     * device.
     */
    final byte IOP_FF_LOCKED                     = 0x01;
    final byte IOP_FF_PRIORITY                   = 0x02;
    final byte IOP_FF_PURGED                     = 0x04;


    /* SERIAL */

    final short FUNCTION_SERIAL_CONFIG             = 59;
    final short FUNCTION_SERIAL_WAIT               = 63;

    final short OPTION_SERIAL_CONFIG2_c            = 47;
    
    
    
    /* PUTGET Data Available values */
    final short SERIAL_DATA_AVAILABLE = 0x01;
    final short SERIAL_DATA_NOT_AVAILABLE = 0x00;
    
    /**
     * Field widths in bytes; LONG here is 4 bytes, not the 8 of a Java long.
     */
    final int SIZE_OF_BYTE = 1;
    final int SIZE_OF_SHORT = 2;
    final int SIZE_OF_LONG = 4;

    final short PUTLONG_SIZE = 8;

    /* offsets to primary parameter buffer areas */

    final int DD_PARAM_BUFFER_OFFSET           =  0;
    /**
     * Masking a flag word with 0x0300 gives the offset mode, which is either relative to the start
     * of the file (0x0000) or to the file pointer (0x0100).
     */
    final int RWFLAG_OFFSET_MODE_BIT_MASK      = 0x0300;
    final int RWFLAG_OFFSET_REL_TO_BOF_DIR     = 0x0000;
    final int RWFLAG_OFFSET_REL_TO_FPTR_SEQ    = 0x0100;

    /**
     * Offsets are byte positions in the parameter buffer; each must equal the previous offset plus
     * its field's width, so 0, 2 and 4 are three 2-byte fields.
     */
    final int IOP_PARAM_NUM_BUFF_OFFSET        =  0;
    final int IOP_PARAM_BUFF_SIZE_OFFSET       =  2;
    final int IOP_PARAM_OFFSET_OFFSET          =  4;
    final byte IOP_PARAM_SCAN_NUM_OFFSET       =  6;
    final byte IOP_PARAM_RSRV_BYTE_OFFSET      =  7;
    /**
     * The table name starts at 8 and the message length at 20, leaving IOP_NAME_LENGTH (12) bytes
     * for the name.
     */
    final int IOP_PARAM_KB_TBL_NAME_OFFSET     =  8;
    /**
     * The message length is a 2-byte field at 20, and the message starts at 22.
     */
    final int IOP_PARAM_MSG_LEN_OFFSET         = 20;
    final int IOP_PARAM_MSG_OFFSET             = 22;
    final int IOP_PARAM_STATUS_VAL_OFFSET      = 26;

    final int DISPLAY_PARAM_ROW_OFFSET         =  0;
    final int DISPLAY_PARAM_COLUMN_OFFSET      =  2;
    final int DISPLAY_PARAM_DIS_TYPE_OFFSET    =  4;
    final int DISPLAY_PARAM_MSG_LEN_OFFSET     =  6;
    /**
     * The message starts at 8 and the status at 12, so 4 bytes lie between them.
     */
    final int DISPLAY_PARAM_MSG_OFFSET         =  8;
    final int DISPLAY_PARAM_STATUS_VAL_OFFSET  = 12;

    final int PRN_PARAM_MSG_LEN_OFFSET         =  0;
    final int PRN_PARAM_MSG_OFFSET             =  2;
    final int PRN_PARAM_STATUS_VAL_OFFSET      = 6;

    final int MSR_PARAM_MSG_LEN_OFFSET         =  0;
    final int MSR_PARAM_MSG_OFFSET             =  2;
    final int MSR_PARAM_STATUS_VAL_OFFSET      = 6;

    final int USER_PARAM_MSG_LEN_OFFSET        = 0;
    final int USER_PARAM_MSG_OFFSET            = 2;
    final int USER_PARAM_STATUS_VAL_OFFSET     = 6;

    /**
     * Arguments start at 7 because the return type is a single byte at 6.
     */
    final int BASIC_PARAM_PAD_OFFSET	       = 0;
    final int BASIC_PARAM_MSG_LEN_OFFSET       = 2;
    final int BASIC_PARAM_NUM_ARGS_OFFSET      = 4;
    final int BASIC_PARAM_RET_TYPE_OFFSET      = 6;
    final int BASIC_PARAM_ARGS_OFFSET          = 7;

    /* offsets to secondary parameter buffer areas */
    final int AD_STATUS_BUFFER_OFFSET          =  0;		/* Status Data Buffer */

    /* offsets within the status data buffer returned from the I/O module */
    /* for the IOP device                                                 */
    final int IOP_STATUS_LOCKED_OFFSET         =  0;
    final int IOP_STATUS_PURGED_OFFSET         =  2;
    final int IOP_STATUS_PRIORITY_OFFSET       =  4;
    final int IOP_STATUS_LAST_STATE_OFFSET     =  6;
    final int IOP_STATUS_MSG_LEN_OFFSET        =  8;	/* scan code */
    final int IOP_STATUS_MSG_OFFSET            = 10;
    final int IOP_STATUS_VALUE_OFFSET          = 14;

    /* offsets within the status data buffer returned from the I/O module */
    /* for the DISPLAY device                                             */
    final int DISPLAY_STATUS_ROW_OFFSET        =  0;
    final int DISPLAY_STATUS_COLUMN_OFFSET     =  2;
    final int DISPLAY_STATUS_DIS_TYPE_OFFSET   =  4;
    final int DISPLAY_STATUS_MSG_LEN_OFFSET    =  6;
    final int DISPLAY_STATUS_MSG_OFFSET        =  8;
    final int DISPLAY_STATUS_VALUE_OFFSET      = 12;

    /* offsets within the status data buffer returned from the I/O module */
    /* for the Printer device                                             */
    final int PRN_STATUS_MSG_LEN_OFFSET        = 0;
    final int PRN_STATUS_MSG_OFFSET            = 2;
    final int PRN_STATUS_VALUE_OFFSET          = 6;

    /* offsets within the status data buffer returned from the I/O module */
    /* for the MSR device                                                 */
    final int MSR_STATUS_LOCKED_OFFSET         = 0;
    final int MSR_STATUS_MSG_LEN_OFFSET        = 2;
    final int MSR_STATUS_MSG_OFFSET            = 4;
    final int MSR_STATUS_VALUE_OFFSET          = 8;

    /* offsets within the status data buffer returned from the I/O module */
    /* for the USER device                                                */
    final int USER_STATUS_MSG_LEN_OFFSET       = 0;
    final int USER_STATUS_MSG_OFFSET           = 2;
    final int USER_STATUS_VALUE_OFFSET        = 6;

    /* offsets within the status data buffer returned from the I/O module */
    /* for the BASIC device                                               */
    final int BASIC_STATUS_RET_LEN_OFFSET      = 0;
    final int BASIC_STATUS_RET_VAL_OFFSET      = 2;


    /* special DM i/o module call numbers */

    /* PIS */
    final int PIS_DEVADDR_c         = 84;           // Opcode/pis_devaddr
    final int PIS_SCANACCESS_c      = 129;          // Opcode/pis_scanaccess

    // IOP
    final int IOP_ScannerDeviceAddress = 34;        // Pis device addess value.
    final int IOP_ScannerAccess        = 35;        // Pis scan access.

    /* Special DM error return codes */

    final int SPECIAL_FAILED       = -11;
    final int BAD_DIRECTIO_CMD     = -12;
    /**
     * This is the signed 32-bit value of 0xf000f006.
     */
    final int DIRECTIO_CMD_PROB    = -268374010;    // 0xf000f006;    

    /* IOP specific */

    final int BAD_SCAN_NUM         = -9;
}
