package com.ibm.OS4690;

/**
 * Return codes shared by every device handler. The high word picks the device family (0x8084 for
 * IOP, 0x8090 for printer and so on) and the low word picks the reason, so 0x7777 is each family's
 * default and 0x4009 is each family's unimplemented function.
 */
interface DeviceManagerExceptions
{
    /**
     * Zero means success. Every failure code below has the top bit set, so as a signed int it is
     * negative.
     */
    public static final int SUCCESS = 0x00000000;
    
    // DM report an invalid device parameter.
    public static final int RC_NO_SUCH_DEVICE                       = 0x80004005;
    
    // Unknown, non-specific IOP return code reported by IOP handler.
    public static final int IOP_RC_DEFAULT                          = 0x80847777;

    // IOP table not loaded into IOP Table Service
    public static final int IOP_RC_TABLE_NOT_FOUND                  = 0x80F00403;

    // Device state is invalid for ATC command. For example locking a device that is already locked or doing a
    // Priority open on a device which is already in Priority state.
    public static final int IOP_RC_INVALID_STATE                    = 0x808404C2;

    // A command requiring a table has been attempted but no table is loaded.
    public static final int IOP_RC_TABLE_NOT_LOADED                 = 0x808404CB;
    
    // IOP device is already open.
    public static final int IOP_RC_IOP_ALREADY_OPENED               = 0x808404CC;

    // IOP device is locked by another thread
    public static final int IOP_RC_DRIVER_LOCKED                    = 0x80840017;
    
    // ATCINPUTDATA command returned a buffer overflow
    public static final int IOP_RC_BUFFER_OVERFLOW                  = 0x808404CD;

    // Keybaord or ANPOS request failed because the necessary buffers could not be created.
    public static final int IOP_RC_NO_RESOURCES                     = 0x80840000;
    
    // Keyboard or Display is offline, a likely cause is that the next picture buffer has not been set
    public static final int IOP_RC_KB_OR_DIS_OFFLINE                = 0x80840005;

    // Keyboard reported a buffer overrun
    public static final int IOP_RC_KB_BUFFER_OVERRUN                = 0x808404C1;

    // Keyboard reported a hardware or command processing failure
    public static final int IOP_RC_KB_FAILURE                       = 0x808404C3;
    
    // Keyboard reported a failure leaving it offline in it's default state
    public static final int IOP_RC_KB_OFFLINE                       = 0x808404C4;

    // OCR reported a command processing failure
    public static final int IOP_RC_OCR_FAILURE                      = 0x808404C5;

    // OCR reported a failure leaving it offline in it's default state
    public static final int IOP_RC_OCR_OFFLINE                      = 0x808404C6;

    // OCR reported a buffer overrun
    public static final int IOP_RC_OCR_BUFFER_OVERRUN               = 0x808404C7;
    
    // OCR Wand reported a command processing failure
    public static final int IOP_RC_SCANNER_FAILURE                  = 0x808404C8;

    // OCR Wand reported a failure leaving it offline in it's default state
    public static final int IOP_RC_SCANNER_OFFLINE                  = 0x808404C9;

    // OCR Wand reported a buffer overrun
    public static final int IOP_RC_SCANNER_BUF_OVERRUN              = 0x808404CA;

    // ANPOS reported a buffer overrun
    public static final int IOP_RC_AN_ANPOS_BUF_OVERRUN             = 0x808404CE;

    // ANPOS reported a command processing failure
    public static final int IOP_RC_AN_ANPOS_FAILURE                 = 0x808404CF;

    // ANPOS reported a failure leaving it offline in it's default state
    public static final int IOP_RC_AN_ANPOS_OFFLINE                 = 0x808404D0;
   
    // MatrixKB reported a buffer overrun
    public static final int IOP_RC_MATRIX_KB_BUF_OVERRUN            = 0x808404D1;

    // MatrixKB reported a command processing failure
    public static final int IOP_RC_MATRIX_KB_FAILURE                = 0x808404D2;

    // MatrixKB reported a failure leaving it offline in it's default state
    public static final int IOP_RC_MATRIX_KB_OFFLINE                = 0x808404D3;

    // Invalid user buffer was passed for keyboard data
    public static final int IOP_RC_INVALID_USER_BUFFER              = 0x808404D4;

    // DirectIO command does not exist
    public static final int IOP_RC_INVALID_DIRECTIO_CMD             = 0xFFFFFFF4;

    // OCR Wand requested an invalid unit up for read response
    public static final int IOP_RC_INVALID_DIRECTIO_UNUM            = 0xFFFFFFF7;
    
    /**
     * The IOP version of the per-family unimplemented-function code, with 0x4009 in the low word.
     */
    public static final int IOP_RC_UNIMPLEMENTED_FUNCTION           = 0x80844009;
    
    /**
     * Two names share one value, so a switch on return codes cannot list both as separate cases.
     */
    public static final int IOP_RC_OFFLINE                          = 0x80840005; // Same RC as IOP_RC_KB_OR_DIS_OFFLINE. Named to make code easier to read.

    // Unknown, non-specific CD return code reported by CD handler.
    public static final int AND_RC_DEFAULT                          = 0x80A07777;
    
    // Function requested is not implemented/supported
    public static final int AND_RC_UNIMPLEMENTED_FUNCTION           = 0x80A04009;
    
    // DM module unable to talk to CD device
    public static final int AND_RC_OFFLINE                          = 0x80A00005;
    
    // CD reported an invalid position on the Card Bezel, AXOK-C/CD reports this on read card data function.  Unplugging
    // CD evokes unsolicitated message (event) from device which DM retuns this error to app.
    public static final int AND_RC_INVALID_POSITION                 = 0x80A00006;
    
    // Device reported a hardware failure
    public static final int AND_RC_HARDWARE_FAILURE                 = 0x80A00007;
    
    // Unknown, non-specific PRN return code reported by PRN handler.
    public static final int PRN_RC_DEFAULT                          = 0x80907777;
    
    // PRNDEV reported there is no MICR device present.
    public static final int PRN_RC_NO_MICR                          = 0x80900002;

    // Function requested is not implemented/supported
    public static final int PRN_RC_UNIMPLEMENTED_FUNCTION           = 0x80904009;
    
    // DM module unable to talk to PRN device
    public static final int PRN_RC_OFFLINE                          = 0x80900005;
    
    // PRNDEV reported a command reject error and device is still offline
    public static final int PRN_RC_COMMAND_REJECT                   = 0x80900009;
    
    // PRNDEV reported the device was not attached and device is still offline
    public static final int PRN_RC_DEVICE_NOT_ATTACHED              = 0x8090000A;
    
    // PRNDEV reported that a read keystroke command timed out and device is still offline
    public static final int PRN_RC_READ_TIMED_OUT                   = 0x8090000D;
    
    // PRNDEV reported that the JRNDC detected printer hardware failure
    public static final int PRN_RC_DEV_FAILURE                      = 0x80900521;
    
    // PRNDEV reported that JRNDC detected printer hardware failure
    public static final int PRN_RC_COVER_OPEN_LINE_ERR              = 0x80900522;
    
    // PRNDEV reported that journal does support logo printing
    public static final int PRN_RC_WRT_LOGO_NOTSUPPORTED            = 0x80900523;

    // PRNDEV reported that Dual journal printer criticol operation failure
    public static final int PRN_RC_ILLEGAL_DATA                     = 0x80900524;
    
    // PRNDEV reported that Dual journal printer service or supervisor key is not installed             
    public static final int PRN_RC_JRN_PAPER_ERR                    = 0x80900525;
    
    // PRNDEV reported that Dual journal printer no paper
    public static final int PRN_RC_KEY_ERR                          = 0x80900526;
    
    // PRNDEV reported that JRNDI detected a document insert error
    public static final int PRN_RC_DI_ERROR                         = 0x80900527;
    
    // PRNDEV reported that JRNDI detected a missing document error
    public static final int PRN_RC_DI_DOC_MISSING                   = 0x80900528;
    
    // PRNDEV reported that JRNDI detected that the document is not allowed at the current location
    public static final int PRN_RC_DI_DOC_NOT_ALLOWED               = 0x80900529;
    
    // PRNDEV reported that JRNDI detected that the current mode is not valid for the operation
    public static final int PRN_RC_DI_MODE_NOT_VALID                = 0x8090052A;
    
    // PRNDEV reported that the User tried to define a character with a product character
    public static final int PRN_RC_INVALID_OVRLAY_CHARS             = 0x8090052B;
    
    // PRNDEV reported that the JRNDC detected printer cover open
    public static final int PRN_RC_COVER_OPEN_LINE_NOERR            = 0x8090052D;

    // PRNDEV reported that the JRN_BUF_OVERFLOW
    public static final int PRN_RC_JRN_BUFF_OVERFLOW                = 0x8090052F;
    
    // PRNDEV reported that the char could not be defined
    public static final int PRN_RC_FONT_FILE_ERROR                  = 0x80900530;
    
    // PRNDEV reported a hardware error with iEPROM and device is still offline
    public static final int PRN_RC_FLASH_EPROM_ERR                  = 0x80901120;
    
    // PRNDEV reported a hardware error with the MICR device and device is still offline
    public static final int PRN_RC_MICR_ERR                         = 0x80901150;
    
    // PRNDEV reported that there is no power to the device
    public static final int PRN_RC_NO_POWER                         = 0x80901160;
    
    // Receipt printer reported that there is no paper in the device
    public static final int PRN_RC_4689CR_OUT_OF_PAPER              = 0x80901521;
    
    // Sl receipt printer reported that there is no paper in the device
    public static final int PRN_RC_4689SJ_OUT_OF_PAPER              = 0x80901523;
    
    // Journal printer reported that try give incorrect length through function
    public static final int PRN_RC_INV_LEN_BUFF_OVERFLOW            = 0x80901524;
    
    // Journal printer reported that Printer appears to have no cover closed.
    public static final int PRN_RC_CR_COV_OPEN_NO_PAPER             = 0x80901522;
    
    // PRNDEV reported that the buffer is full and it cannot accept any more bytes
    public static final int PRN_RC_BUFF_FULL                        = 0x8090152F;
    
    // PRNDEV reported that the character storage is temporarily not available
    public static final int PRN_RC_STORAGE_NOT_AVAILABLE            = 0x80903000;
    
    // PRNDEV reported that the option is not valid
    public static final int PRN_RC_INVALID_OPTION                   = 0x80903003;
    
    // PRNDEV reported that the command was not parsed correctly, It is received in the wrong context
    public static final int PRN_RC_ILLEGAL_CMD_RECEIVED             = 0x80903008;
    
    // PRNDEV reported could not create JRNDC, STRGC, or LPTDC WS port,mutex, or event
    public static final int PRN_RC_NO_SYSTEM_RESOURCES              = 0x8090400D;
    
    // PRNDEV reported system errors (not all inclusive)
    public static final int PRN_RC_ILLEGAL_PARAMETER                = 0x80904011;
    
    // PRNDEV reported resume is not valid without pause
    public static final int PRN_RC_RESUME_INVALID                   = 0x8090000C;
    
    
    // Unknown, non-specific MSR return code reported by MSR handler.
    public static final int MSR_RC_DEFAULT                          = 0x80A57777;   
    
    // MSR data buffer passed is too small.
    public static final int MSR_RC_BUFFER_TOO_SMALL                 = 0x80A50004;

    // Msr handler can not communicate with the hardware
    public static final int MSR_RC_OFFLINE                          = 0x80A50005;

    //  The msr or keyboard device is not available (cable not plugged in?)
    public static final int MSR_RC_KB_OR_DUALTRK_NOT_ATT            = 0x80A50009;    
    
    // The msr device is not attached
    public static final int MSR_RC_DEVICE_NOT_ATTACHED              = 0x80A5000A;
    
    //  The msr read operation was incomplete
    public static final int MSR_RC_DATA_INCOMPLETE               = 0x80A5000B;
    
    // device is currently opened
    
    public static final int MSR_RC_DEVICE_OPEN                      = 0x80A50016;
    
    // device read failed could not read device for whatever reason
    
    public static final int MSR_RC_UNABLE_TO_READ                   = 0x80A50017;  
    
    // Function requested is not implemented/supported
    public static final int MSR_RC_UNIMPLEMENTED_FUNCTION           = 0x80A54009;
    
    // Unknown, non-specific DRAWER return code reported by DRAWER handler.
    public static final int DRAWER_RC_DEFAULT                       = 0x80867777;

    // Function requested is not implemented/supported
    public static final int DRAWER_RC_UNIMPLEMENTED_FUNCTION        = 0x80864009;
    
    // DM module unable to talk to DRAWER device
    public static final int DRAWER_RC_OFFLINE                       = 0x80860005;

    // DM module unable to talk to DRAWER
    public static final int DRAWER_RC_HARDWARE_FAILURE              = 0x80860007;

    // Unknown, non-specific SCALE return code reported by SCALE handler.
    public static final int SCALE_RC_DEFAULT                        = 0x80A37777;
    
    // Function requested is not implemented/supported
    public static final int SCALE_RC_UNIMPLEMENTED_FUNCTION         = 0x80A34009;
    
    // DM module unable to talk to SCALE device
    public static final int SCALE_RC_OFFLINE                        = 0x80A30005;
    
    /**
     * Scale-specific reasons. Most of them fill the 0x056x range of the scale family's low word.
     */
    public static final int SCALE_RC_WEIGHT_IS_ZERO                 = 0x80A30564;
    public static final int SCALE_RC_IN_MOTION                      = 0x80A30563;
    public static final int SCALE_RC_UNDER_WEIGHT                   = 0x80A3056D;
    /**
     * The adapter codes reuse the shared low words 0x0007 (hardware failure) and 0x0009 (not
     * attached), not the 0x056x range.
     */
    public static final int SCALE_RC_ADAPTER_FAILING                = 0x80A30007;
    public static final int SCALE_RC_ADAPTER_NOT_ATTACHED           = 0x80A30009;
    public static final int SCALE_RC_READ_ERROR                     = 0x80A30561;
    public static final int SCALE_RC_BAD_DATA                       = 0x80A30562;
    public static final int SCALE_RC_CONFIG_FAILED                  = 0x80A30565;
    public static final int SCALE_RC_UNDEFINED_COMMAND              = 0x80A30566;
    public static final int SCALE_RC_COMMANDS_NOT_SUPPORTED         = 0x80A30567;
    public static final int SCALE_RC_NO_DISPLAY                     = 0x80A30568;
    public static final int SCALE_RC_REPORT_CFG_OR_ZERO_FAIL        = 0x80A30569;
    public static final int SCALE_RC_SECOND_WEIGH                   = 0x80A3056A;
    public static final int SCALE_RC_CONFIGURING                    = 0x80A3056B;
    public static final int SCALE_RC_OVER_CAPACITY                  = 0x80A3056C;
    public static final int SCALE_RC_ZEROING_REQUIRED               = 0x80A3056E;
    
    // Unknown, non-specific TONE return code reported by TONE handler.
    public static final int TONE_RC_DEFAULT                         = 0x80857777;
    
    // Function requested is not implemented/supported
    public static final int TONE_RC_UNIMPLEMENTED_FUNCTION          = 0x80854009;    
    
     // DM module unable to talk to Tone device
    public static final int TONE_RC_OFFLINE                         = 0x80850005;
    

    // Unknown, non-specific VISUALDISPLAY return code reported by VISUALDISPLAY handler.
    public static final int VDISP_RC_DEFAULT                         = 0x80A17777;
    
    // Function requested is not implemented/supported
    public static final int VDISP_RC_UNIMPLEMENTED_FUNCTION          = 0x80A14009;    
    
     // DM module unable to talk to visual display device
    public static final int VDISP_RC_OFFLINE                        = 0x80A10005;
    
    
    // Unknown, non-specific SERIAL return code reported by SERIAL handler.
    public static final int SERIAL_RC_DEFAULT                             = 0x80987777;
    
    // Function requested is not implemented/supported
    public static final int SERIAL_RC_UNIMPLEMENTED_FUNCTION              = 0x80984009;    
    
     // DM module unable to talk to serial device
    public static final int SERIAL_RC_OFFLINE                             = 0x80980005;
    
    // Serial reported that an invalid command or data was sent
    public static final int SERIAL_RC_INVALID_COMMAND_OR_DATA             = 0x80980008;

    // Serial reported that an error occurred during communication with the device
    public static final int SERIAL_RC_DEV_COMMUNICATION_ERROR             = 0x80980583;
    
    // Unknown, non-specific NVRAM return code reported by NVRAM handler.
    public static final int NVRAM_RC_DEFAULT                         = 0x80837777;
    
    // Function requested is not implemented/supported
    public static final int NVRAM_RC_UNIMPLEMENTED_FUNCTION          = 0x80834009;
    
    // DM module unable to talk to the NVRAM, likely that RPC failed
    public static final int NVRAM_RC_OFFLINE                         = 0x80830005;
    
    // Unknown, non-specific AdxServe return code reported by AdxServe handler.
    public static final int ADXSERVE_RC_DEFAULT                         = 0x80C17777;
    
    // Function requested is not implemented/supported
    public static final int ADXSERVE_RC_UNIMPLEMENTED_FUNCTION          = 0x80C14009;
    
    // DM module unable to talk to the ADXServe
    public static final int ADXSERVE_RC_OFFLINE                         = 0x80C10005;    
}
