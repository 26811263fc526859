/*
 * Holds, as compile-time constants of one interface, the values diagnostics code uses to talk to
 * the security module box and the devices behind it: default socket settings, retry and timeout
 * counts, unit conversion factors, message header offsets, single-byte device, command and status
 * codes, and string keys and file names. There are no methods and no state, so nothing here
 * depends on call order; classes read the constants by name or by implementing the interface. The
 * compiler copies each primitive and String value into the classes that use it, so a changed value
 * takes effect there only after they are recompiled. Many byte values repeat across groups (0x31
 * alone is an arch break, a stop-conveyor command, a blocked sensor and an unstable weight), so a
 * byte means something only together with the device and header offset it was read from. Byte
 * constants above 0x7F carry a (byte) cast and read back as negative numbers in Java.
 */
package com.ibm.retail.scs.javadiags.helper;

/**
 * File Name: SCSSecurityModuleDefs.java<br>
 * <br>
 * The SCSSecurityModuleDefs class is the place holder for all constants needed for communication with
 * Security Module Box.<br>
 * 
 * $Workfile: SCSSecurityModuleDefs.java $ <br>
 * <br>
 */
public interface SCSSecurityModuleDefs
{
    /**************************************/
    /* Default Communication setting data */
    /**************************************/
    public static final String HOST = "127.0.0.1";

    /**
     * Used with the loopback HOST above, so by default the connection stays on the same machine,
     * at port 7790.
     */
    public static final int PORT = 7790;

    /**
     * 20 * 1024 = 20480 bytes; the product is folded to one int constant at compile time.
     */
    public static final int BUFFERSIZE = 20 * 1024;

    /**
     * 512 * 1024 = 524288 bytes, 25.6 times BUFFERSIZE.
     */
    public static final int AUDIO_BUFFER_SIZE = 512 * 1024;

    /**
     * Typed as byte, unlike the int CONNECTION_RETRY of the same value, so it can be stored into a
     * byte array or message field without a cast.
     */
    public static final byte RETRIES = (byte) 5;

    public static final int TIMEOUT = 5000;

    /**
     * 64 is 0x40, the same number as ACK_MSG_SIZE and the character code of TERMINAL_CHAR; the
     * three are separate constants, so changing one leaves the others as they are.
     */
    public static final int MSG_PACKET_SIZE = 64;

    /**
     * A char, not a byte: in a comparison with a byte both widen to int, so '@' (64) matches a
     * byte 0x40 taken from a message.
     */
    public static final char TERMINAL_CHAR = '@';

    public static final byte FILL_BYTE = (byte) 0x00;

    /**
     * (byte) 0xFF is -1 in Java; a value read as an unsigned int (0 to 255) must be cast to byte,
     * or this masked with & 0xFF, before the two compare equal.
     */
    public static final byte FILL_NEGATIVE_BYTE = (byte) 0xFF;

    /**
     * Matches the three header offsets 0, 1 and 2 declared further down, so payload starts at
     * offset 3, the same value as DEVICE_DATA_START and DEVICE_INDEX.
     */
    public static final int HEADER_LENGTH = 3;

    /**
     * The three return codes 0, 2 and 3 are distinct, so a caller can tell the outcomes apart by
     * value alone.
     */
    public static final int NORMAL_EXIT_RETURN_CODE = 0;

    public static final int SEC_MOD_UTILITY_RETURN_CODE = 2;

    public static final int LANE_HEALTH_CHECK_RETURN_CODE = 3;

    public static final int CONNECTION_RETRY = 5;

    /**
     * Int counts, unlike the byte RETRIES; 5 for the default connection and 2 for the CU case.
     */
    public static final int CU_CONNECTION_RETRY = 2;

    /**
     * The exact factor defining the international pound: 10 lb * 0.45359237 = 4.5359237 kg.
     */
    public static final double KGS_PER_POUND = 0.45359237;

    /**
     * Exact by definition: 12 in * 2.54 = 30.48 cm.
     */
    public static final double CMS_PER_INCH = 2.540000;

    /**
     * A rounded reciprocal of KGS_PER_POUND (1 / 0.45359237 is about 2.2046226218), so a round
     * trip drifts in the last digits: 4.5359237 kg * 2.20462262 gives about 9.99999999 lb, not
     * exactly 10.
     */
    public static final double POUNDS_PER_KG = 2.20462262;

    /***********************************************/
    /* Invalid Entry PassCode for Internal Utility */
    /***********************************************/
    public static final String SEC_MOD_UTILITY_PASSCODE = "SMU";

    /***********************************************/
    /* Invalid Entry PassCode for Lane Health Chechk*/
    /***********************************************/
    public static final String LANE_HEALTH_CHECK_PASSCODE = "LHC";

    /***********************************************/
    /*                Memory Key Values            */
    /***********************************************/
    public static final String DIAGS_MEMORY_KEY_PATH = "/IBMDIAG";

    /***********************************************/
    /** Other Constants ************************* */
    /***********************************************/
    public static final int JPOS_PRINTER_PORT = 5000;

    public static final String JPOS_PRINTER_NAME = "POSPrinter1";

    public static final String BILL_HANDLER_DEVICES = "Bill Handler devices";

    /**
     * Read with the pattern letters of java.text.SimpleDateFormat this gives an abbreviated month,
     * two-digit day, four-digit year, unpadded 12-hour hour, two-digit minutes and seconds, and an
     * AM/PM marker, in the default locale unless one is given.
     */
    public static final String printDatePattern = "MMM dd, yyyy h:mm:ss a";

    public static final int SPLASH_INIT_TIMEOUT = 30;

    /******************************************************************/
    /*****         VIRTUAL  MESSAGE  CONSTANTS  FOR   281         ******/
    /******************************************************************/

    public static final int COUNT_MAX_BYTES = 4;

    /**
     * The port bytes take the distinct values 1, 2, 4, 5 and 6; each fits in one byte without sign
     * issues.
     */
    public static final byte SECMOD_PORT_SEC_MODULE = (byte) 6;

    public static final byte SECMOD_PORT_SCANNER_SCALE = (byte) 1;

    public static final byte SECMOD_PORT_CASH_MACHINE = (byte) 5;

    public static final byte SECMOD_PORT_AUX_SCANNER_SCALE = (byte) 2;

    public static final byte SECMOD_PORT_OTHER_DEVICES = (byte) 4;

    /**
     * Written in decimal while its neighbors are hex: 11 is 0x0B and the reset code 13 is 0x0D,
     * next to 0x0E and 0x0F, so every code in this group is distinct.
     */
    public static final byte SECMOD_DC_READY_COMPLETE = (byte) 11;

    public static final byte SECMOD_DC_RESET_BUTTON = (byte) 13;

    public static final byte SECMOD_DC_POWER_COMMAND = (byte) 0x0E;

    public static final byte SECMOD_DC_COMM_ERROR = (byte) 0x0F;

    /**
     * Init, open and close take 0x01 to 0x03 in order; the packet codes that follow take 0x06 to
     * 0x08.
     */
    public static final byte SECMOD_DC_INIT_PORT = (byte) 0x01;

    public static final byte SECMOD_DC_OPEN_COMM_PORT = (byte) 0x02;

    public static final byte SECMOD_DC_CLOSE_COMM_PORT = (byte) 0x03;

    public static final byte SECMOD_DC_PACKET_DATA = (byte) 0x06;

    /**
     * Incomplete and completion packets sit next to plain packet data at 0x06, so a reader that
     * switches on this byte needs all three cases.
     */
    public static final byte SECMOD_DC_INCOMPLETE_PACKET = (byte) 0x07;

    public static final byte SECMOD_DC_COMPLETION_PACKET = (byte) 0x08;

    /*
     * 020 003 06 01 00 tcpport(02) rs232port(01) #retrys(--) timeout(02) >&0
     */

    public static final byte SECMOD_PROTOCOL_SEC_MOD_INTERFACE = (byte) 0x01;

    /**
     * The protocol bytes are small codes in one byte; their numbers skip 0x04 to 0x07 between the
     * scanner-scale entries and the dual-cable entries.
     */
    public static final byte SECMOD_PROTOCOL_MAGELLAN_SCANNER_SCALE = (byte) 0x02;

    public static final byte SECMOD_PROTOCOL_NCR_7870_SCANNER_SCALE = (byte) 0x03;

    public static final byte SECMOD_PROTOCOL_MAGELLAN_DUAL_CABLE_SCANNER_PORT = (byte) 0x08;

    public static final byte SECMOD_PROTOCOL_MAGELLAN_DUAL_CABLE_SCALE_PORT = (byte) 0x09;

    public static final byte SECMOD_PROTOCOL_CASH_MACHINE_DEVICE = (byte) 0x0A;

    public static final byte SECMOD_PROTOCOL_SYMBOL_LS4071_HAND_SCANNER = (byte) 0x0B;

    public static final byte SECMOD_PROTOCOL_SYMBOL_LS9100_HAND_SCANNER = (byte) 0x0B;

    /**
     * Baud rates are sent as codes, not as the rates themselves: code n picks the nth rate in
     * rising order, so 9600 baud travels as 0x05 and 115200 as 0x09.
     */
    public static final byte SECMOD_BAUD_300 = (byte) 0x01;

    public static final byte SECMOD_BAUD_1200 = (byte) 0x02;

    public static final byte SECMOD_BAUD_2400 = (byte) 0x03;

    public static final byte SECMOD_BAUD_4800 = (byte) 0x04;

    public static final byte SECMOD_BAUD_9600 = (byte) 0x05;

    public static final byte SECMOD_BAUD_19200 = (byte) 0x06;

    public static final byte SECMOD_BAUD_38400 = (byte) 0x07;

    public static final byte SECMOD_BAUD_57600 = (byte) 0x08;

    public static final byte SECMOD_BAUD_115200 = (byte) 0x09;

    /**
     * Like the baud and parity codes, data bits start at 0x01; no code in these three groups is
     * 0x00, so a field left at FILL_BYTE matches none of them.
     */
    public static final byte SECMOD_DATABITS_SEVEN = (byte) 0x01;

    public static final byte SECMOD_DATABITS_EIGHT = (byte) 0x02;

    public static final byte SECMOD_PARITY_NONE = (byte) 0x01;

    public static final byte SECMOD_PARITY_EVEN = (byte) 0x02;

    public static final byte SECMOD_PARITY_ODD = (byte) 0x03;

    /**
     * Apart from 0x00 each of these five values is a single bit (0x01, 0x02, 0x04, 0x08), so a
     * test with & can tell them apart, while the 0x00 case can only be found with ==.
     */
    public static final byte SS_NCR_7870 = (byte) 0x00; /*
                                                             * 00X0: Scale/Scanner should be NCR7870
                                                             */

    public static final byte SS_MAGELLAN = (byte) 0x01; /*
                                                             * 00X1: this is a Magellan scanner/scale single cable
                                                             */

    public static final byte SS_MAGELLAN_DUAL_CABLE = (byte) 0x02; /*
                                                                        * 0XX2: this is a Magellan scale; scanner is
                                                                        * handled by a dual cable
                                                                        */

    public static final byte SS_MAGELLAN_SCANNER_ONLY = (byte) 0x04; /*
                                                                          * X100: Scale/Scanner should be Magellan
                                                                          */

    public static final byte SS_NONE = (byte) 0x08; /*
                                                         * 01XX: this is a NCR770 scale; no scanner support.
                                                         */

    /******************************************************************/
    /** Magellan Scanner Scale device commands *************************/
    /******************************************************************/
    public static final byte MAGELLAN_DEVICE_SCANNER = 0x30;

    /**
     * The scanner-scale device id and the scanner-enable command below share the value 0x31, so
     * the byte's meaning depends on its position in the message.
     */
    public static final byte MAGELLAN_DEVICE_SCANNERSCALE = 0x31;

    public static final byte MAGELLAN_SCANNER_ENABLE = 0x31;

    public static final byte MAGELLAN_SCANNER_DISABLE = 0x36;

    public static final byte MAGELLAN_POLL_SCANNERSCALE = 0x34;

    /**
     * The dual-cable enable and disable commands are adjacent values, 0x45 and 0x44, with disable
     * the lower one; the dual-cable poll is 0x57.
     */
    public static final byte ENABLE_MAGELLAN_DUALCABLE_SCANNER = 0x45;

    public static final byte DISABLE_MAGELLAN_DUALCABLE_SCANNER = 0x44;

    public static final byte POLL_MAGELLAN_DUALCABLE_SCANNERSCALE = 0x57;

    /******************************************************************/
    /** System Module Commands *****************************************/
    /******************************************************************/
    public static final byte HS_NONE = (byte) 0x00; /* No Handscanner */

    public static final byte HS_SYMBOL_LS4071 = (byte) 0x01; /* Symbol LS4071 Handscanner(RS232) */

    public static final byte HS_SYMBOL_LS9100 = (byte) 0x02; /* Symbol LS9100 Handscanner(RS232) */

    public static final byte HS_DATALOGIC_GD4400 = (byte) 0x03; /* Datalogic GD4400 Handscanner(USB) */

    /**
     * The module commands run 0x32 to 0x36 in order; the online command 0x36 has the same value as
     * GREEN_LIGHT_OFF.
     */
    public static final byte SEC_MOD_REQUEST_VER_NO = (byte) 0x32; /* 2 --> Request Version No */

    public static final byte SEC_MOD_SOFT_RESET = (byte) 0x33; /* 3 --> Soft Reset */

    public static final byte SEC_MOD_ROM_CHECKSUM_TEST = (byte) 0x34; /* 4 --> ROM checksum test */

    public static final byte SEC_MOD_RAM_NON_DESTRUCT_TEST = (byte) 0x35; /* 5 --> RAM non-destructive test */

    public static final byte SEC_MOD_ONLINE = (byte) 0x36; /* 6 --> Security System Module Online Command */

    /**
     * Lane lights use 0x31 for on and 0x30 for off, values shared with many other codes here.
     */
    public static final byte LANE_LIGHT_ON = (byte) 0x31; /* 1 --> Turn on lightboard Lane Lights. */

    public static final byte LANE_LIGHT_OFF = (byte) 0x30; /* 0 --> Turn off Lane Lights */

    /**
     * The single-color codes here have the same values as the EPSLIGHT off and on codes further
     * down (yellow 0x33/0x34, green 0x36/0x37, red 0x39/0x41).
     */
    public static final byte GREEN_LIGHT_ON = (byte) 0x37; /* 7 --> Turn on green light. */

    public static final byte GREEN_LIGHT_OFF = (byte) 0x36; /* 6 --> Turn off green light */

    public static final byte YELLOW_LIGHT_ON = (byte) 0x34; /* 4 --> Turn on yellow light. */

    public static final byte YELLOW_LIGHT_OFF = (byte) 0x33; /* 3 --> Turn off yellow light. */

    /**
     * Red on jumps from red off at 0x39 to 0x41, skipping 0x3A to 0x40.
     */
    public static final byte RED_LIGHT_ON = (byte) 0x41; /* A --> Turn on red light */

    public static final byte RED_LIGHT_OFF = (byte) 0x39; /* 9 --> Turn off red light */

    /**
     * 0x30 is the same value as LANE_LIGHT_OFF, so a result byte must be read in the context of
     * the checksum command.
     */
    public static final byte SEC_MOD_CHECKSUM_PASSED = (byte) 0x30; /* Checksum passed */

    /**********************************************/
    /*     MPE STATION CONSTANTS                  */
    /**********************************************/
    public static final byte EUDEFAULT = (byte) 0x41; /* 'A' --> Default station address. */

    /********************************************************/
    /* SYSTEM MODULE DEVICE CONSTANTS: (ie. COMPONENTS IDS) */
    /********************************************************/
    public static final byte SM_2_APP_ARCH = (byte) 0x61;

    /**
     * Each device-to-application id in this group is its application-to-device partner plus 0x20
     * (0x61 and 0x41, 0x73 and 0x53), so the two directions differ only in bit 0x20.
     */
    public static final byte APP_2_SM_ARCH = (byte) 0x41;

    public static final byte SM_2_APP_CONVEYOR = (byte) 0x63;

    public static final byte APP_2_SM_CONVEYOR = (byte) 0x43;

    public static final byte SM_2_APP_LIGHT = (byte) 0x6c;

    public static final byte APP_2_SM_LIGHT = (byte) 0x4c;

    public static final byte SM_2_APP_SCALE = (byte) 0x73;

    public static final byte APP_2_SM_SCALE = (byte) 0x53;

    public static final byte SM_2_APP_SECURITY_MODULE = (byte) 0x7a;

    public static final byte APP_2_SM_SECURITY_MODULE = (byte) 0x5a;

    public static final byte SM_2_APP_COUPON_READER = (byte) 0x70;

    public static final byte APP_2_SM_COUPON_READER = (byte) 0x50;

    /**
     * The same values as SM_2_IH_BAG_AREA_SENSOR and IH_2_SM_BAG_AREA_SENSOR below; either pair
     * yields the same bytes.
     */
    public static final byte SM_2_APP_BAG_AREA_SENSOR = (byte) 0x62;
    
    public static final byte APP_2_SM_BAG_AREA_SENSOR = (byte) 0x42;

    public static final byte COUPONBOX = (byte) 0x37;
    
    public static final byte COUPONBOXACM750 = (byte) 0x42;

    /**
     * 0x78 is IH_2_SM_EAS (0x58) plus 0x20, the same direction pattern as the ids above.
     */
    public static final byte SM_EAS = (byte) 0x78;

    /**********************************************/
    /* WRITE POSITION CONSTANTS *******************/
    /**********************************************/
    public static final byte SM_2_APP_SCANNERSCALE_ID = (byte) 0x30;

    /**
     * Position codes 0x30 and 0x31, again values that appear in other groups.
     */
    public static final byte SM_2_APP_SCANNERSCALE_WEIGHT = (byte) 0x31;

    /**********************************************/
    /** IBM! Host COMMANDS FOR System Module ******/
    /**********************************************/
    public static final byte IH_2_SM_CONVEYOR = (byte) 0x43;

    /**
     * IH_2_SM_CONVEYOR (0x43) equals APP_2_SM_CONVEYOR, and the conveyor actions that follow run
     * 0x30 to 0x33.
     */
    public static final byte NO_CHANGE = (byte) 0x30; /* No change */

    public static final byte STOP_CONVEYOR = (byte) 0x31; /* 1 --> Stop Conveyor */

    public static final byte FORWARD_DIRECTION = (byte) 0x32; /* 2 --> Forward Direction */

    public static final byte REVERSE_DIRECTION = (byte) 0x33; /* 3 --> Reverse Direction */

    /* Device Address */
    public static final String FRONT_CONVEYOR = "FRONT_CONVEYOR";

    /**
     * The conveyor addresses are Strings while the arch addresses below are bytes; Strings must be
     * compared with equals, since == compares references.
     */
    public static final String REAR_CONVEYOR = "REAR_CONVEYOR";

    /**
     * 'F' (0x46) is also the value of NEGATIVE_ACK, and 'R' for the rear arch is 0x52.
     */
    public static final byte FRONT_ARCH = (byte) 0x46; /* 'F' --> Front Arch */

    public static final byte REAR_ARCH = (byte) 0x52; /* 'R' --> Rear Arch */

    /**
     * Break is 0x31, unbreak 0x32, no action 0x33, status response 0x34 and height change 0x38.
     */
    public static final byte NO_ACTION = (byte) 0x33; /* 3 --> No Action */

    public static final byte ARCH_BREAK = (byte) 0x31; /* 1 --> Arch Break */

    public static final byte ARCH_UNBREAK = (byte) 0x32; /* 2 --> Arch Unbreak */

    public static final byte ARCH_HEIGHT_CHANGE = (byte) 0x38; /* 8 --> Arch Height Change */

    public static final byte ARCH_STATUS_RESPONSE = (byte) 0x34; /* 4 --> Arch Status Response */

    /**
     * The mode and request values 0x30 to 0x33 overlap the event codes 0x31 to 0x34 above, so
     * which table applies depends on the message direction and position.
     */
    public static final byte ARCH_NORMAL_MODE = (byte) 0x30; /* 0 --> Normal Mode */

    public static final byte ARCH_REPORT_CHANGE_MODE = (byte) 0x31; /* 1 --> Report Change Mode */

    public static final byte ARCH_REQUEST_STATUS = (byte) 0x32; /* 2 --> Request Status */

    public static final byte ARCH_DETECTOR_DUMP_VALUE = (byte) 0x33; /* 3 --> Detector Dump Value */

    /**
     * The same value as APP_2_SM_ARCH (0x41).
     */
    public static final byte IH_2_SM_ARCH = (byte) 0x41;

    /**
     * The scale commands take one value each, from 0x30 to 0x39 in order, so none of them collide
     * within this group.
     */
    public static final byte SEC_SCALE_REQUEST_WEIGHT = (byte) 0x30; /* Transient Weigth Request */

    public static final byte SEC_SCALE_REZERO_SCALE = (byte) 0x31; /* Re-zero the scale */

    public static final byte SEC_SCALE_NET_MODE = (byte) 0x32; /* NET mode reporting */

    public static final byte SEC_SCALE_GROSS_MODE = (byte) 0x33; /* GROSS mode reporting */

    public static final byte SEC_SCALE_CONTINUOUS_UPDATE_MODE = (byte) 0x34; /* Continuous update mode reporting */

    public static final byte SEC_SCALE_NORMAL_UPDATE_MODE = (byte) 0x35; /* Normal update mode reporting */

    public static final byte SEC_SCALE_SET_CALIBRATE_WEIGHT = (byte) 0x36; /* Set to Calibrated Weight */

    public static final byte SEC_SCALE_EU_CONTINUOUS_MODE = (byte) 0x37; /* Continuous update mode reporting */

    public static final byte SEC_SCALE_EU_NORMAL_MODE = (byte) 0x38; /* Normal update mode reporting */

    public static final byte SEC_SCALE_TARE_CONVEYOR = (byte) 0x39; /* Tare Conveyor */

    /**
     * 0x45 for calibration start and 0x65 for its response differ by 0x20, the same bit that
     * separates direction pairs elsewhere here.
     */
    public static final byte SEC_SCALE_CAROUSEL_CALIBRATION = (byte) 0x45; /*
                                                                                 * Start the Calibration for Carousel
                                                                                 * Scale
                                                                                 */

    public static final byte SEC_SCALE_CAROUSEL_CALIBRATION_RESPONSE = (byte) 0x65; /* Status for the Scale after the calibration */

    public static final byte SEC_SCALE_REQUEST_SCALE_TYPE = (byte) 0x44; /* Status of the Scale */

    /**
     * Undefined weight is 0x00, outside the 0x30 to 0x33 range used for stable, unstable and
     * negative states.
     */
    public static final byte UNDEFINED_WEIGHT = (byte) 0x00; /* undefined weight */

    public static final byte STABLE_WEIGHT = (byte) 0x30; /* stable weight */

    public static final byte UNSTABLE_WEIGHT = (byte) 0x31; /* unstable weight */

    public static final byte NEGATIVE_WEIGHT = (byte) 0x32; /* stable negative weight */

    public static final byte UNSTABLE_NEGATIVE_WEIGHT = (byte) 0x33; /* unstable negative weight */

    /**
     * 0x31 is also UNSTABLE_WEIGHT, so this value is only distinguishable by the field it is read
     * from.
     */
    public static final byte MAXIMUM_CAPACITY = (byte) 0x31; /* maximum capacity */

    /**
     * Carousel is 0x63 and analog 0x61.
     */
    public static final byte SCALE_TYPE_CAROUSEL = (byte) 0x63; /* Carousel scale */

    public static final byte SCALE_TYPE_ANALOG = (byte) 0x61; /* Analog scale */

    public static final byte ACM_CONFIGURE = (byte) 0x36; /* ACM config message 6 */

    /**
     * The calibration result bytes are 0x30 for success and 0x31 and 0x32 for the two failure
     * cases.
     */
    public static final byte CALIBRATE_SUCCESS = (byte) 0x30; /* Scale calibration successful */

    public static final byte CALIBRATE_FAILED_CASE1 = (byte) 0x31; /* Scale calibration failed case1 */

    public static final byte CALIBRATE_FAILED_CASE2 = (byte) 0x32; /* Scale calibration failed case2 */

    /**
     * The device names below are String keys; a match needs equals and exact case, so "secscale"
     * would not match "SECSCALE".
     */
    public static final String SECURITY_SCALE = "SECSCALE";
    
    public static final String CALIBRATION_WEIGHT = "CALWEIGHT";

    public static final String PROXIMITY_SENSOR = "PROXSNSR";

    public static final String BAGGING_SENSOR = "BAGSNSR";

    public static final String COUPONBOX_SENSOR = "COUPONBOX";

    /**
     * The top and bottom coupon box names are longer strings that begin with COUPONBOX_SENSOR's
     * value, so a startsWith test on "COUPONBOX" would accept all three.
     */
    public static final String COUPONBOX_TOP_SENSOR = "COUPONBOX_TOP";

    public static final String COUPONBOX_BOTTOM_SENSOR = "COUPONBOX_BOTTOM";

    public static final String SCANNER_SCALE = "SCANNERSCALE";

    public static final String CASH_BILL_ACCEPTOR = "BILL_ACCEPTOR";
    
    public static final String CASH_DEVICES = "CASHDEVICE";
    
    public static final String CASH_UNKNOWN_MSG = "CASH_UNKNOWN";
    
    public static final String CURTAIN_DEVICE_MSG = "CURTAIN";
    
    public static final String CURTAIN_COMPONENT_STATE_CHANGE = "CURTAIN_COMP_STATE_CHANGE";
    
    public static final String EAS_TEST = "EASTEST";

    public static final String SECURITY_SCALE_TYPE = "SECSCALETYPE";

    /**
     * 0x6D and 0x4D again differ by 0x20, with the higher value naming the device-to-application
     * direction.
     */
    public static final byte SM_2_APP_PROXIMITY_SENSOR = (byte) 0x6D;

    public static final byte APP_2_SM_PROXIMITY_SENSOR = (byte) 0x4D;

    /**
     * Sensor request, report, stop and calibrate take 0x31 to 0x34 in order.
     */
    public static final byte REQUEST_SENSOR_STATUS = (byte) 0x31;

    public static final byte REPORT_SENSOR_STATUS = (byte) 0x32;

    public static final byte STOP_SENSOR_STATUS = (byte) 0x33;

    public static final byte CALIBRATE_SENSOR = (byte) 0x34;

    /* Bagging Area Sensor */
    public static final byte SM_2_IH_BAG_AREA_SENSOR = (byte) 0x62;

    /**
     * Identical values to SM_2_APP_BAG_AREA_SENSOR and APP_2_SM_BAG_AREA_SENSOR above.
     */
    public static final byte IH_2_SM_BAG_AREA_SENSOR = (byte) 0x42;

    /* Bag Area Sensor Blocked */
    public static final byte BAG_SENSOR_BLOCKED = (byte) 0x31;

    /* Bag Area Sensor Clear */
    public static final byte BAG_SENSOR_CLEAR = (byte) 0x30;

   
    /* Proximity Sensor Blocked */
    public static final byte SENSOR_BLOCKED = (byte) 0x31;

    /* Proximity Sensor Clear */
    public static final byte SENSOR_CLEAR = (byte) 0x30;

    /** ************************************************************ */
    /** *********** CMC Host: CAD CMC System Module ************** */
    /** ************************************************************ */

    public static final byte SENSOR_1_MASK = (byte) 0x01;

    /**
     * The three masks are separate bits, so they combine with |: 0x01 | 0x04 = 0x05 flags sensors
     * 1 and 3, and (status & SENSOR_3_MASK) != 0 tests one sensor.
     */
    public static final byte SENSOR_2_MASK = (byte) 0x02;

    public static final byte SENSOR_3_MASK = (byte) 0x04;

    /**
     * Here the uppercase value 0x53 is named CMC-to-CAD and the lowercase 0x73 CAD-to-CMC.
     */
    public static final byte CMC_2_CAD_SYSTEM_MODULE = (byte) 0x53; /* S=0x53 */

    public static final byte CAD_2_CMC_SYSTEM_MODULE = (byte) 0x73; /* s=0x73 */

    /**
     * The same value as SEC_MOD_REQUEST_VER_NO (0x32).
     */
    public static final byte CMC_SYSTEM_REQUEST_VER_NO = (byte) 0x32; /* 2 --> Request Version No */

    public static final byte START_MSG_BYTE = (byte) 0x4C; /* L --> Lanta reboot */

    public static final byte EXIT_MSG_BYTE = (byte) 0x58; /* 'X' --> STOP CAD */

    /**
     * POSITIVE_ACK shares 0x53 with CMC_2_CAD_SYSTEM_MODULE, and NEGATIVE_ACK shares 0x46 with
     * FRONT_ARCH.
     */
    public static final byte POSITIVE_ACK = (byte) 0x53; /* 'S' --> Normal Ack */

    public static final byte NEGATIVE_ACK = (byte) 0x46; /* 'F' --> failed ack */

    /**
     * 0x40 is 64, equal to MSG_PACKET_SIZE and to the code of TERMINAL_CHAR.
     */
    public static final byte ACK_MSG_SIZE = (byte) 0x40; /* '@' -- > Ack message size */

    public static final byte SERVER_STOP_ACK = (byte) 0x4E; /* 'N' --> Server Stop */

    /**
     * The controller type bytes are 0x42, 0x55 and 0x43, all distinct; 0x43 is also the conveyor
     * id.
     */
    public static final byte LEGACY_CONTROLLER = (byte) 0x42; /* 'B' --> Old controller: Legacy */

    public static final byte SU_CONTROLLER = (byte) 0x55; /* 'U' --> Units suick N Safe unit */

    public static final byte CU_CONTROLLER = (byte) 0x43; /* 'C' --> Units for StoreVision: CU Controller */

    public static final int MAX_MESSAGE_LIMIT = 1000;

    // headers
    public static final byte HDR_DEVICE_ADDRESS_INDEX = (byte) 0;

    /**
     * Header layout by offset: 0 device address, 1 device command, 2 data length, then the device
     * byte at 3, its command at 4, its status at 5 and its data from 6.
     */
    public static final byte HDR_DEVICE_COMMAND_INDEX = (byte) 1;

    public static final byte DATA_LEN_INDEX = (byte) 2;

    /**
     * DEVICE_INDEX, DEVICE_DATA_START and HEADER_LENGTH are all 3, so the device fields begin
     * right after the header.
     */
    public static final byte DEVICE_INDEX = 3;

    public static final byte DEVICE_COMMAND_INDEX = 4;

    public static final byte DEVICE_STATUS_INDEX = 5;

    /**
     * Data at offset 6 means a message with n device data bytes is at least 6 + n bytes long.
     */
    public static final byte DEVICE_DATA_INDEX = 6;

    public static final byte DEVICE_DATA_START = 3;

    // CouponBox
    public static final byte COUPON_BOX_OPEN = (byte) 0x31; // '1'

    /**
     * Coupon box status, open, close and report values are 0x30, 0x31, 0x32 and 0x34; 0x33 is not
     * used in this group.
     */
    public static final byte COUPON_BOX_CLOSE = (byte) 0x32; // '2'

    public static final byte COUPON_BOX_STATUS = (byte) 0x30; // '0'
    
    public static final byte COUPONBOX_REPORT_VALUES = 0x34;// '4'

    // Security Scale
    public static final byte SC_Enable = (byte) 0x64; // 'd'

    /**
     * The security scale commands enable, wakeup, disable and poll run 0x64 to 0x67 in order.
     */
    public static final byte SC_Wakeup = (byte) 0x65; // 'e'

    public static final byte SC_Disable = (byte) 0x66; // 'f'

    public static final byte SC_PollScale = (byte) 0x67; // 'g'

    public static final int MAX_ITEM_ID_LENGTH = 128;
    
    /**
     * As signed Java bytes these five codes are -5, -4, -3, -2 and -1, so a switch on the byte
     * uses those values, and an unsigned read (0 to 255) must be cast to byte first.
     */
    public static final byte ESS_SSC_ScaleUnKnown    = (byte)0xFB; // Fickle value  
      
    public static final byte ESS_SSC_ScaleNotReady   = (byte)0xFC; // Will go away when we implement dynamic rate max
    
    public static final byte ESS_SSC_ScaleOverCapacity  = (byte)0xFD; // Over Capacity 
    
    public static final byte ESS_SSC_ScaleUnderZero  = (byte)0xFE; // Under Zero
     
    public static final byte ESS_SSC_ScaleUnstable   = (byte)0xFF; // -1
     
    public static final byte ESS_SSC_ScaleStableZero = (byte)0x00; // 0

    /**
     * Stable zero 0 and stable 1 close the range: the scale codes form a run from -5 to 1 when
     * read as signed bytes.
     */
    public static final byte ESS_SSC_ScaleStable = (byte)0x01; // 1
    
    public static final int COUNT_FOR_SIXSIGMA =400;
    
    public static final int COUNT_FOR_WEIGHT =1000;
    
    /** ***************************************************** */

    public static final String F_CURTAIN = "FCURT";

    /**
     * The front and rear curtain names are short Strings; like the other names here they match
     * only by equals.
     */
    public static final String R_CURTAIN = "RCURT";

    public static final String FLAT_PACK_SENSOR_ENABLED = "FLATPACKENABLED";

    public static final String FLAT_PACK_SENSOR_DISABLED = "FLATPACKDISABLED";

    /*******************************************************************/
    /** ************* EAS Interface Module **************************** */
    /** ************************************************************** */

    /**************************/
    /** Virtual Messages        */
    /**************************/

    /** EAS status data **/
    public static final byte LIBUSB_INIT_FAILED = (byte) 0x31; // '1'

    /**
     * Eleven EAS failure codes run '1' to '9' and then 'A' and 'B', skipping 0x3A to 0x40, the
     * same jump as the red light codes.
     */
    public static final byte OPEN_DEVICE_FAILED = (byte) 0x32; // '2'

    public static final byte CLAIM_DEVICE_FAILED = (byte) 0x33; // '3'

    public static final byte ALLOC_TRANSFER_FAILED = (byte) 0x34; // '4'

    public static final byte EVT_HANDLING_TIMEDOUT = (byte) 0x35; // '5'

    public static final byte CANCEL_TRANSFER_FAILED = (byte) 0x36; // '6'

    public static final byte SUBMIT_READ_REQUEST_FAILED = (byte) 0x37; // '7'

    public static final byte MEMORY_ALLOC_FAILED = (byte) 0x38; // '8'
    
    public static final byte SUBMIT_WRITE_REQUEST_FAILED = (byte) 0x39; // '9'

    public static final byte CALLBACK_WRITE_TRASNFER_FAILED = (byte) 0x41; // 'A'
    
    public static final byte CALLBACK_READ_TRASNFER_FAILED = (byte) 0x42; // 'B'
    
    /**
     * 0x58 is also EXIT_MSG_BYTE, and 0x58 plus 0x20 is SM_EAS (0x78).
     */
    public static final byte IH_2_SM_EAS = (byte) 0x58;

    /**
     * 0x74 and 0x54 repeat the 0x20 direction gap.
     */
    public static final byte SM_2_IH_TAL2 = (byte) 0x74;
    
    public static final byte IH_2_SM_TAL2 = (byte) 0x54; // 'T'

    /**
     * The EAS commands sit in one byte: query controller type 0x33, query hard tag 0x34,
     * deactivator 0x35 with 0x30 off and 0x31 on.
     */
    public static final byte EAS_QUERY_HARD_TAG = (byte) 0x34; // '4'
    
    public static final byte EAS_DEACTIVATOR_CMD = (byte) 0x35; // '5'
    
    public static final byte EAS_DEACTIVATOR_OFF = (byte) 0x30; // '0'

    public static final byte EAS_DEACTIVATOR_ON = (byte) 0x31; // '1'
    
    public static final byte EAS_QUERY_CONTROLLER_TYPE = (byte)0x33;  // '3'
    
    public static final byte EAS_CONTROLLER_TYPE = (byte)0x32;     //  '2'
    
    /**
     * Device types run 0x30 for none to 0x33, and hard tag results are 0x31 detected and 0x30 not
     * detected.
     */
    public static final byte EAS_NONE_DEVICE = (byte) 0x30; // '0'

    public static final byte EAS_SCAN_MAX_DEVICE = (byte) 0x31; // '1'

    public static final byte EAS_SCAN_MAX_PRO_DEVICE = (byte) 0x32; // '2'

    public static final byte EAS_CHECK_POINT_DEVICE = (byte) 0x33; // '3'

    public static final byte EAS_HARD_TAG_DETECTED = (byte) 0x31; // '1'
    
    public static final byte EAS_HARD_TAG_NOT_DETECTED = (byte) 0x30; // '0'
    
    /********************************/
    /** EPSLIGHT Commands           */
    /********************************/
    public static final byte EPSLIGHT_YELLOW_OFF = (byte) 0x33; // 3

    /**
     * Each color uses three adjacent values for off, on and flash: yellow 0x33 to 0x35, green 0x36
     * to 0x38, red 0x39, 0x41 and 0x42.
     */
    public static final byte EPSLIGHT_YELLOW_ON = (byte) 0x34; // 4

    public static final byte EPSLIGHT_YELLOW_FLASH = (byte) 0x35; // 5

    public static final byte EPSLIGHT_GREEN_OFF = (byte) 0x36; // 6

    public static final byte EPSLIGHT_GREEN_ON = (byte) 0x37; // 7

    public static final byte EPSLIGHT_GREEN_FLASH = (byte) 0x38; // 8

    public static final byte EPSLIGHT_RED_OFF = (byte) 0x39; // 9

    public static final byte EPSLIGHT_RED_ON = (byte) 0x41;

    public static final byte EPSLIGHT_RED_FLASH = (byte) 0x42;
    
    /********************************/
    /** Carousel scale Error Codes **/
    /********************************/

    public static final String CAROUSEL_GENERAL_FAIL = "01";

    /**
     * The carousel error codes are two-character Strings, not numbers, so "2" or 2 will not match
     * "02"; compare with equals on the full text.
     */
    public static final String CAROUSEL_UNDER_LOAD = "02";

    public static final String CAROUSEL_OVER_LOAD = "03";

    public static final String CAROUSEL_INCORRECT_RESPONSE = "04";

    public static final String CAROUSEL_MISSING_EOT = "05";

    public static final String CAROUSEL_TIMEOUT = "06";

    public static final String CAROUSEL_ARITHMETIC_ERR = "07";

    public static final String CAROUSEL_MISSING_LOAD_CELLS = "08";

    public static final String CAROUSEL_REBOOT_CMD_FAILED = "09";

    /**
     * Letters in these codes are uppercase, so "0a" would not match "0A"; "0F" and "EE" follow the
     * same rule.
     */
    public static final String CAROUSEL_ZERO_CMD_FAILED = "0A";

    public static final String CAROUSEL_GENERAL_CMD_FAILED = "0F";

    public static final String CAROUSEL_SCALE_NOT_CLEAR = "EE";

    /**
     * The later group runs "10" to "17" in order, one code per failure.
     */
    public static final String CAROUSEL_COLUMBIA_SCALE_NOT_ZERO = "10";

    public static final String CAROUSEL_COLUMBIA_START_FAILED = "11";

    public static final String CAROUSEL_COLUMBIA_CALIBRATION_FAILED = "12";

    public static final String CAROUSEL_COLUMBIA_EBOX_REBOOT_FAILED = "13";

    public static final String CAROUSEL_COLUMBIA_ZERO_FAILED = "14";

    public static final String CAROUSEL_COLUMBIA_EBOX_TO_DEFAULT_FAILED = "15";

    public static final String CAROUSEL_COLUMBIA_TIME_OUT = "16";

    public static final String CAROUSEL_COLUMBIA_EBOX_OFFLINE = "17";

    /***************************/
    /** Host Commands FOR FL ***/
    /***************************/

    public static final byte IH_2_SM_ARCH_SENSOR = (byte) 0x37; // '7'

    /**
     * Enable is 0x45 and disable 0x44 here, while the BALT pair below uses 0x30 for enable and
     * 0x31 for disable, so the two pairs must not be swapped.
     */
    public static final byte IH_2_SM_ARCH_ENABLE_FLATPACK = (byte) 0x45; // 'E'

    public static final byte IH_2_SM_ARCH_DISABLE_FLATPACK = (byte) 0x44; // 'D'

    public static final byte IH_2_SM_ARCH_BALT_ENABLE_FLATPACK = (byte) 0x30; // '0'

    public static final byte IH_2_SM_ARCH_BALT_DISABLE_FLATPACK = (byte) 0x31; // '1'

    /**
     * '?' (0x3F) asks for arch status and is distinct from every other value in this group.
     */
    public static final byte IH_2_SM_ARCH_STATUS = (byte) 0x3F; // '?'

    /***************************************/
    /** FIRMWARE UPDATE AND FILE SETTINGS ***/
    /***************************************/
    public static final String BIN_DIR = "BIN_DIR";

    /**
     * BIN_DIR, LOG_DIR and LANE_HOME are plain String keys with no path separators.
     */
    public static final String LOG_DIR = "LOG_DIR";

    public static final String LANE_HOME = "LANE_HOME";

    public static final String CAPTURE_DIRECTORY_NAME = "Capture";

    /**
     * File and folder names here are bare names with no directory part, so callers must join them
     * to a directory before use.
     */
    public static final String FLASH_DEVICE_FILE_NAME = "FlashSelfCheckoutHardware.sh";

    public static final String LOG_FILE_NAME = "FirmwareUpdate.log";

    public static final String BILL_DISPENSER_LOG_FILE_NAME = "BillDispenserLog.log";

    /**
     * The task names are literal Strings and must be matched exactly as spelled, including
     * "UPOAD".
     */
    public static final String UPLOAD_TASK_NAME = "FIRMWARE_UPOAD";

    public static final String SHOW_BILL_LOG_TASK_NAME = "SHOW_BD_LOG";

    public static final String FLASH_BNR_FOLDER_NAME = "Flash-BankNoteRecycler";

    public static final String BIN_DIRECTORY_NAME = "Bin";

    public static final String BILL_HANDLER_VERSION_FILE_NAME = "BnrVersion.log";
    
    /**
     * A bare file name like the others, with an .xml extension.
     */
    public static final String PERSISTED_CASH_DATA_FILE="PersistedCashData.xml";

    /***************************************/
    /** String Constants                  **/
    /***************************************/
    
    public static final String FR_SendGeneralDeviceCommand = "SendGeneralDeviceCommand";

    /**
     * The start and stop polling names differ only in their first word, so they match only with
     * full equals.
     */
    public static final String FR_STOP_CONTINUOUS_POLLING = "StopContinuousPolling";

    public static final String FR_START_CONTINUOUS_POLLING = "StartContinuousPolling";

    public static final String FR_Enabled = "Enabled";

    public static final String FR_Initialized = "Initialized";

    public static final String FR_Online = "Online";
    
    /**
     * The barcode and scale names close the list of String keys; they too match only by equals
     * with exact case.
     */
    public static final String FR_BarcodeData = "BarcodeData";
    
    public static final String FR_ScaleWeightDisplay = "ScaleWeightDisplay";
    
    public static final String FR_ScaleWeightStatus = "ScaleWeightStatus";

}
