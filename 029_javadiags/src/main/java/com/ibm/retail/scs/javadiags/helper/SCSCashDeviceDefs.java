/*
 * Defines, as compile-time constants, the byte codes, bit masks, message offsets and currency
 * numbers exchanged with bill and coin acceptors and dispensers, plus the string keys and status
 * texts carried in framework messages. It holds no methods and no state beyond these constants. A
 * class reaches them by qualifying with SCSCashDeviceDefs or by implementing the interface, which
 * brings every field into scope unqualified. Because primitive and String constants are inlined
 * into the classes that read them, a changed value takes effect only after those classes are
 * recompiled.
 */
package com.ibm.retail.scs.javadiags.helper;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written on each line add nothing and no field can be reassigned; with no methods declared,
 * implementing it adds no obligations to the implementing class.
 */
public interface SCSCashDeviceDefs
{
    /**
     * Java escapes make this the text ..\Recovery\ with single backslashes: a path relative to the
     * process working directory, ending in a separator so a file name can be appended directly.
     * Backslash is a separator on Windows only; elsewhere java.io treats it as an ordinary
     * character of the name.
     */
    public static final String RECOVERY_FILE_DIRECTORY = "..\\Recovery\\";
    
    /**
     * Upper bound on initialization attempts; it carries no time unit, so any wait between
     * attempts is set wherever this count is used.
     */
    public static final int INIT_MAX_RETRY = 60;
    
    /* commands to the cash device */
    // CMC to cash device base commands
    public static final byte CMC_2_CAD_SYSTEM_MODULE = (byte) 0x53;  // 'S'
    
    /**
     * Each module has a pair of direction bytes that differ only in bit 0x20: here 0x53 to the
     * device and 0x73 from it, likewise 0x42/0x62, 0x44/0x64, 0x43/0x63 and 0x41/0x61. So (b |
     * 0x20) maps any CMC_2_CAD byte to its CAD_2_CMC partner and (b & ~0x20) maps it back, e.g.
     * 0x44 | 0x20 = 0x64.
     */
    public static final byte CAD_2_CMC_SYSTEM_MODULE = (byte) 0x73;  // 's'
    
    /**
     * Same value as CMC_SYSTEM_BILLACCEPTOR further down, 0x42, so the two names are
     * interchangeable wherever only the value counts.
     */
    public static final byte CMC_2_CAD_BILL_ACCEPTOR = (byte) 0x42;  // 'B'
    
    public static final byte CAD_2_CMC_BILL_ACCEPTOR = (byte) 0x62;  // 'b'
    
    /**
     * Shares 0x44 with CMC_SYSTEM_BILLDISPENSER and BILL_DISPENSOR_ADJUST_THICKNESS, so a switch
     * that lists two of these as case labels fails to compile with a duplicate label.
     */
    public static final byte CMC_2_CAD_BILL_DISPENSER = (byte) 0x44;  // 'D'
    
    public static final byte CAD_2_CMC_BILL_DISPENSER = (byte) 0x64;  // 'd'
    
    /**
     * Shares 0x43 with CMC_SYSTEM_ENABLE; the value alone does not say which name was meant.
     */
    public static final byte CMC_2_CAD_COIN_ACCEPTOR = (byte) 0x43;  // 'C' 
    
    public static final byte CAD_2_CMC_COIN_ACCEPTOR = (byte) 0x63;  // 'c'
    
    /**
     * Shares 0x41 with CMC_SYSTEM_DISPENSER.
     */
    public static final byte CMC_2_CAD_COIN_DISPENSER = (byte) 0x41;  // 'A'
    
    public static final byte CAD_2_CMC_COIN_DISPENSER = (byte) 0x61;  // 'a'
    
    /////////////////////////////////////////////////////////////////////////////
    // Bill Acceptor Messages
    /////////////////////////////////////////////////////////////////////////////
    public static final byte CMC_BILL_ACCEPTOR_REQUEST_STATUS = (byte) 0x31;
    
    /**
     * Request and response use the same code 0x31, so the value alone cannot tell them apart; the
     * direction byte of the module pair above (0x42 out, 0x62 in) has to.
     */
    public static final byte CAD_BILL_ACCEPTOR_STATUS_RESPONSE = (byte) 0x31;
    
    /**
     * One command code serves both enabling and disabling here, whereas the coin acceptor below
     * has separate codes 0x32 and 0x33.
     */
    public static final byte CMC_2_CAD_BILL_ACCEPTOR_ENABLE_DISABLE = (byte) 0x32;
    
    public static final byte CMC_2_CAD_BILL_ACCEPTOR_COMMAND = (byte) 0x33;
    
    /**
     * Equal to CMC_BILL_ACCEPTOR_REQUEST_STATUS (0x31), and STACK below equals ENABLE_DISABLE
     * (0x32); a single switch cannot list both names of either pair as case labels, since Java
     * rejects duplicate case values.
     */
    public static final byte CMC_2_CAD_BILL_ACCEPTOR_REJECT = (byte) 0x31;
    
    public static final byte CMC_2_CAD_BILL_ACCEPTOR_STACK = (byte) 0x32;
    
    /////////////////////////////////////////////////////////////////////////////
    // Coin Acceptor Messages
    /////////////////////////////////////////////////////////////////////////////
    public static final byte CMC_COIN_ACCEPTOR_REQUEST_STATUS = (byte) 0x31;
    
    /**
     * Coin acceptor codes repeat the bill acceptor's values (0x31 status, then 0x32 and 0x33), so
     * whether a byte belongs to this table or the bill acceptor's follows from the module byte,
     * 0x43/0x63 versus 0x42/0x62.
     */
    public static final byte CAD_COIN_ACCEPTOR_STATUS_RESPONSE = (byte) 0x31;   // ['1']
    
    /**
     * Enable and disable have separate codes here, 0x32 and 0x33, where the bill acceptor uses the
     * single 0x32 for both.
     */
    public static final byte CMC_2_CAD_COIN_ACCEPTOR_ENABLE = (byte) 0x32;   // ['2']
    
    public static final byte CMC_2_CAD_COIN_ACCEPTOR_DISABLE = (byte) 0x33;   // ['3']
    
    /////////////////////////////////////////////////////////////////////////////
    // Messages from cash device
    /////////////////////////////////////////////////////////////////////////////
    public static final byte BILL_ACCEPTOR_WAITING = (byte) 0x01;        // Bill waiting to be collected in escrow
    
    public static final byte BILL_ACCEPTOR_DRAWING = (byte) 0x04;        // Bill is being drawn into the escrow
    
    public static final byte BILL_ACCEPTOR_BILL_IN_ESCROW = (byte) 0x04;        // Bill in escrow
    
    public static final byte BILL_ACCEPTOR_STACKING = (byte) 0x08;
    
    public static final byte BILL_ACCEPTOR_AMOUNT = (byte) 0x10;        // Amount of deposit (Low Byte)
    
    public static final byte BILL_ACCEPTOR_CASSETTE_STACKED = (byte) 0x04;
    
    public static final byte BILL_ACCEPTOR_BILL_REJECTED = (byte) 0x02;        // Bill returned to customer
    
    public static final byte BILL_ACCEPTOR_RETURNING_BILL = (byte) 0x20;        // Bill not validated, returning to customer
    
    public static final byte BILL_ACCEPTOR_BILL_RETURNED = (byte) 0x40;        // Bill is removed from tray
    
    /**
     * Values restart at 0x01 here: CHEAT_DETECTED through CALIBRATING are single bits 0x01 to 0x40
     * that overlap the bits above, so which meaning applies depends on which status byte the bits
     * were read from.
     */
    public static final byte BILL_ACCEPTOR_CHEAT_DETECTED = (byte) 0x01;        // The bill was determined to be inserted by means of cheating
    
    public static final byte BILL_ACCEPTOR_JAMMED = (byte) 0x04;        // Bill jammed in tray
    
    public static final byte BILL_ACCEPTOR_CASSETTE_FULL = (byte) 0x08;        // Cassette attached and full
    
    public static final byte BILL_ACCEPTOR_CASSETTE_REMOVED = (byte) 0x10;        // Cassette removed
    
    public static final byte BILL_ACCEPTOR_PAUSED = (byte) 0x20;        // Bill is half in and half out
    
    public static final byte BILL_ACCEPTOR_CALIBRATING = (byte) 0x40;
    
    /**
     * Another group restarting at 0x01, using bits 0x01, 0x02, 0x04 and 0x40; bits 0x08 through
     * 0x20 are unassigned in it.
     */
    public static final byte BILL_ACCEPTOR_RESET_MODE = (byte) 0x01;
    
    public static final byte BILL_ACCEPTOR_INVALID_CMD = (byte) 0x02;
    
    public static final byte BILL_ACCEPTOR_HARDWARE_ERR = (byte) 0x04;
    
    public static final byte BILL_ACCEPTOR_OFFLINE = (byte) 0x40;
    
    /////////////////////////////////////////////////////////////////////////////
    // Messages from Bill Dispenser
    /////////////////////////////////////////////////////////////////////////////
    public static final byte CAD_BILL_DISPENSER_BUSY_RESPONSE = (byte) 0x30;        // Busy response
    
    /**
     * Bill dispenser requests and responses share codes 0x31 through 0x35 pairwise, as the
     * neighbouring CMC_ and CAD_ names show.
     */
    public static final byte CMC_BILL_DISPENSER_RESET = (byte) 0x31;        // Reset
    
    public static final byte CAD_BILL_DISPENSER_RESET_RESPONSE = (byte) 0x31;       // Reset response
    
    public static final byte CMC_BILL_DISPENSER_REQUEST_GENERAL_STATUS = (byte) 0x32;       // Request general status
    
    public static final byte CAD_BILL_DISPENSER_STATUS_RESPONSE = (byte) 0x32;       // General Status response
    
    /**
     * Dispensing bills uses 0x33 in both directions, and CMC_SYSTEM_BILLDISPENSER_NUMBERTHREE has
     * the same value.
     */
    public static final byte CMC_2_CAD_DISPENSE_BILLS = (byte) 0x33;        // Dispense bills
    
    public static final byte CAD_BILL_DISPENSE_BILLS_RESPONSE = (byte) 0x33;       // Dispense bills response
    
    public static final byte CAD_BILL_DISPENSER_REQUEST_DISPENSE_STATUS = (byte) 0x34;       // Request dispense status
    
    public static final byte CAD_BILL_DISPENSER_REQUEST_DISPENSE_STATUS_RESPONSE = (byte) 0x34;       // Request dispense status response

    public static final byte CAD_BILL_DISPENSER_REQUEST_DISPENSER_DIAG_STATUS = (byte) 0x35;  //Request diagnostic status

    public static final byte CAD_BILL_DISPENSER_REQUEST_DISPENSER_DIAG_STATUS_RESPONSE = (byte) 0x35;

    /**
     * The only bill dispenser code here outside the range 0x30 to 0x35.
     */
    public static final byte CAD_BILL_DISPENSER_DEVICE_ID =  (byte) 0x38; // received from BILL DISPENSER

    /**
     * Equal to CAD_BILL_DISPENSER_BUSY_RESPONSE (0x30) and to CMC_SYSTEM_ACKNOWLEDGE; the value
     * alone does not separate them.
     */
    public static final byte CMC_BILL_DISPENSER_COMMAND_REJECT = (byte) 0x30; 
    
    /**
     * Same values as the dispense-status and diagnostic-status codes above (0x34 and 0x35); these
     * names give a second reading of those values, so only one name of each pair can appear as a
     * case label in a given switch.
     */
    public static final byte CMC_BILL_DISPENSER_FUJITSU_INFO = (byte) 0x34; // dec 52 hex 34
    
    public static final byte CMC_BILL_DISPENSER_FUJITSU_INFO_RESPONSE = (byte) 0x34; // dec 52 hex 34
    
    public static final byte CMC_BILL_DISPENSER_FUJITSU_ISO_CODE = (byte) 0x35; // dec 53 hex 35
    
    public static final byte CMC_BILL_DISPENSER_FUJITSU_ISO_CODE_RESPONSE = (byte) 0x35; // dec 53 hex 35

    /////////////////////////////////////////////////////////////////////////////
    // Coin Dispenser Messages
    /////////////////////////////////////////////////////////////////////////////
    public static final byte CMC_COIN_DISPENSER_REQUEST_STATUS = (byte) 0x31;
    
    /**
     * Coin dispenser requests and responses share 0x31 to 0x35, then 0x37 and 0x39; 0x36 and 0x38
     * have no coin dispenser code in this interface.
     */
    public static final byte CAD_COIN_DISPENSER_STATUS_RESPONSE = (byte) 0x31;   // ['1']
    
    public static final byte CMC_2_CAD_DISPENSE_COINS = (byte) 0x32;   // ['2']
    
    public static final byte CAD_COIN_DISPENSE_COINS_RESPONSE = (byte) 0x32;   // ['2']
    
    public static final byte CMC_COIN_DISPENSER_REQUEST_VERSION = (byte) 0x33;   // 0x33 dec 51, hex 33
    
    public static final byte CAD_COIN_DISPENSER_VERSION_RESPONSE = (byte) 0x33;   // 0x33 dec 51, hex 33
    
    public static final byte CMC_COIN_DISPENSER_REQUEST_CONFIG = (byte) 0x34;   // 0x34 dec 52, hex 34
    
    public static final byte CAD_COIN_DISPENSER_CONFIG_RESPONSE = (byte) 0x34;   // 0x34 dec 52, hex 34
    
    public static final byte CMC_COIN_DISPENSER_REQUEST_MODEL = (byte) 0x35;   // 0x35 dec 53, hex 35
    
    public static final byte CAD_COIN_DISPENSER_MODEL_RESPONSE = (byte) 0x35;   // 0x35 dec 53, hex 35
    
    public static final byte CMC_COIN_DISPENSER_REQUEST_EPROM = (byte) 0x37;   // 0x37 dec 55, hex 37
    
    public static final byte CAD_COIN_DISPENSER_EPROM_RESPONSE = (byte) 0x37;   // 0x37 dec 55, hex 37
    
    public static final byte CMC_COIN_DISPENSER_REQUEST_DISP_DETAILS = (byte) 0x39;   // 0x39 dec 57, hex 39
    
    public static final byte CAD_COIN_DISPENSER_DISP_DETAILS_RESPONSE = (byte) 0x39;   // 0x39 dec 57, hex 39

    /////////////////////////////////////////////////////////////////////////////
    // Messages from Coin Acceptor
    /////////////////////////////////////////////////////////////////////////////
    public static final byte COIN_ACCEPTOR_DISABLED = (byte) 0x00;        // Acceptor is in the Disabled state
    
    public static final byte COIN_ACCEPTOR_BUSY = (byte) 0x10;        // Acceptor is in the Busy state
    
    public static final byte COIN_ACCEPTOR_ENABLED = (byte) 0x08;        // Acceptor is in the Enabled state
    
    /**
     * Declared int because 0x80 (128) lies outside byte's range of -128 to 127. A status byte with
     * that bit set reads as -128, so (b == COIN_ACCEPTOR_NORMAL) is false while ((b & 0xFF) ==
     * COIN_ACCEPTOR_NORMAL) and ((b & COIN_ACCEPTOR_NORMAL) != 0) are true.
     */
    public static final int COIN_ACCEPTOR_NORMAL = 0x80;
    
    /**
     * BUSY 0x10 and ENABLED 0x08 are single bits, but DISABLED is 0x00 and DECK_OPEN 0x0F has the
     * 0x08 bit set. A test such as (state & COIN_ACCEPTOR_ENABLED) != 0 is therefore true for
     * DECK_OPEN as well, so these states are told apart by equality, and DISABLED can only be
     * matched that way.
     */
    public static final byte COIN_ACCEPTOR_DECK_OPEN = (byte) 0x0F;        // Acceptor deck is open

    // Coin Dispenser definitions
    public static final byte COIN_DISPENSER_COMM_ERROR = (byte) 0x01;
    
    /**
     * Coin dispenser flags are single bits 0x01 through 0x20, so several can be set in one status
     * byte at once, e.g. 0x18 is BUSY together with LOW_COIN_WARNING.
     */
    public static final byte COIN_DISPENSER_FUNCTION_ERROR = (byte) 0x02;
    
    public static final byte COIN_DISPENSER_OFFLINE = (byte) 0x04;
    
    public static final byte COIN_DISPENSER_BUSY = (byte) 0x08;
    
    public static final byte COIN_DISPENSER_LOW_COIN_WARNING = (byte) 0x10;
    
    public static final byte COIN_DISPENSER_COINS_DISPENSED = (byte) 0x20;
    
    /**
     * The same int-versus-byte point as COIN_ACCEPTOR_NORMAL applies: compare against (b & 0xFF)
     * or test the bit, since a byte holding 0x80 equals -128.
     */
    public static final int COIN_DISPENSER_READY = 0x80;
    
    /**
     * 0x0F covers exactly COMM_ERROR, FUNCTION_ERROR, OFFLINE and BUSY (0x01|0x02|0x04|0x08) and
     * excludes LOW_COIN_WARNING 0x10, COINS_DISPENSED 0x20 and READY 0x80; e.g. a status of 0x90
     * masks to 0x00, and 0x18 masks to 0x08.
     */
    public static final byte COIN_DISPENSER_ERROR_MASK = (byte) 0x0F;

    // Bill Dispenser definitions
    public static final byte BILL_DISPENSER_READY = (byte) 0x00;        // Bill Dispenser in ready state
    
    /**
     * With READY at 0x00, the states from OFFLINE to SYSTEM_ERROR are single bits 0x01 through
     * 0x40 that can be set together; READY means none of them is set and is matched by equality
     * only.
     */
    public static final byte BILL_DISPENSER_OFFLINE = (byte) 0x01;        // Bill Puck offline
    
    public static final byte BILL_DISPENSER_COMM_ERROR = (byte) 0x02;        // Communication Error
    
    public static final byte BILL_DISPENSER_BUSY = (byte) 0x04;        // Bill Dispenser busy
    
    public static final byte BILL_DISPENSER_POSITION_ERROR = (byte) 0x08;        // Position Error
    
    public static final byte BILL_DISPENSER_CASH_LOW = (byte) 0x10;        // Cash Low
    
    public static final byte BILL_DISPENSER_INVALID_CASSETTE = (byte) 0x20;        // Invalid Cassette
    
    public static final byte BILL_DISPENSER_SYSTEM_ERROR = (byte) 0x40;        // System Error
    
    /**
     * Int for the same reason as COIN_ACCEPTOR_NORMAL: 0x80 does not fit a signed byte, so compare
     * against (b & 0xFF) or test the bit.
     */
    public static final int BILL_DISPENSER_MISSING_CASSETTE = 0x80;        // Missing Cassette
    
    /**
     * 0xE0 = INVALID_CASSETTE 0x20 | SYSTEM_ERROR 0x40 | MISSING_CASSETTE 0x80. For a status byte
     * (byte)0xA4, (b & 0xE0) gives 0xA0, the missing and invalid cassette bits, while BUSY 0x04
     * drops out; because the mask has no bits above 0xFF, the sign extension of a negative b does
     * not leak into the result.
     */
    public static final int BILL_DISPENSER_CASSETTE_ERROR_STATUS_MASK = 0xE0;         // Cassette error status mask
    
    /**
     * 0x07 keeps OFFLINE 0x01, COMM_ERROR 0x02 and BUSY 0x04; e.g. 0x15 & 0x07 = 0x05 (offline and
     * busy), with CASH_LOW 0x10 dropped.
     */
    public static final byte BILL_DISPENSER_GEN_STATUS_MASK = 0x07;         // status byte mask
    
    /**
     * 0x03 keeps only OFFLINE and COMM_ERROR and leaves out BUSY; the same 0x15 status gives 0x01
     * here.
     */
    public static final byte BILL_DISPENSER_ERROR_MASK = 0x03;         // Mask of error bit in state error
    
    /**
     * This second set of bill dispenser bits, 0x20 down to 0x01, reuses values from the general
     * states above (EXIT_SENSOR_BLOCK and INVALID_CASSETTE are both 0x20), so which meaning
     * applies depends on which byte the bits were read from.
     */
    public static final byte BILL_DISPENSER_SYSTEM_EXIT_SENSOR_BLOCK = (byte) 0x20;        // Exit Sensor is blocked
    
    public static final byte BILL_DISPENSER_SYSTEM_EXIT_PICKER_MISMATCH = (byte) 0x10;        // Exit/Picker sensor state mismatch
    
    public static final byte BILL_DISPENSER_SYSTEM_DISPENSE_TIMEOUT = (byte) 0x08;        // Dispense timeout occurred
    
    public static final byte BILL_DISPENSER_SYSTEM_PROX_INTERRUPT_FAIL = (byte) 0x04;        // Prox/Exit sensor blocked
    
    public static final byte BILL_DISPENSER_SYSTEM_MOTOR_MULT_FAIL = (byte) 0x02;        // Motor multiplexer failure
    
    public static final byte BILL_DISPENSER_SYSTEM_MOTOR_INTERRUPT_FAIL = (byte) 0x01;        // Motor interrupt failure
    
    /**
     * 0x3F is the OR of the six system bits above: 0x20+0x10+0x08+0x04+0x02+0x01. Masking
     * (byte)0xC4 with it gives 0x04, the prox interrupt bit, and discards 0x80 and 0x40.
     */
    public static final byte BILL_DISPENSER_SYSTEM_ERROR_MASK = (byte) 0x3F;        // Mask to check system specific errors

    public static final byte BILL_DISPENSER_SEPARATOR = (byte)0x1C;     // Separator for SYSTEM, CASSETTE and DENOMINATION information
    
    public static final byte BILL_DISPENSER_CASH_LOW_MASK = (byte)0x20;      // Mask for checking Cash Low flag
    
    /**
     * Keeps the low three bits, giving values 0 through 7, eight in all, which matches
     * MAX_DENOMINATIONS; e.g. 0x2B & 0x07 = 3.
     */
    public static final byte BILL_DISPENSER_DENOMINATION_MASK = (byte)0x07;
    
    public static final byte BILL_DISPENSER_PICKER_FAULT = (byte)0x20;      // Picker Fault
    
    public static final byte BILL_DISPENSER_CASSETTE_FAULT = (byte)0x10;      // Cassette Fault
    
    /**
     * The OR of two byte constants is an int (0x20 | 0x10 = 0x30). Java allows assigning it to a
     * byte without a cast only because it is a constant expression whose value fits, so making
     * either operand non-constant would require an explicit cast here.
     */
    public static final byte BILL_DISPENSER_CASSETTE_ERROR_MASK = BILL_DISPENSER_PICKER_FAULT | BILL_DISPENSER_CASSETTE_FAULT; // Pick mask for Cassette Error

    /////////////////////////////////////////////////////////////////////////////
    // Bill Validator definitions
    /////////////////////////////////////////////////////////////////////////////
    public static final int BILL_ACCEPTOR_ENABLE_CODE = 0xFF;
    
    /**
     * Both this and ENABLE_CODE are int because 0xFF and 0x80 exceed byte range; written into a
     * byte buffer they must be cast, which yields -1 and -128.
     */
    public static final int BILL_ACCEPTOR_DISABLE_CODE = 0x80;
    
    public static final byte BILL_ACCEPTOR_VERSION_NUMBER = (byte) 0x34;        // ETLS Version Number Field
    
    public static final byte BILL_ACCEPTOR_APP_VERSION_NUMBER = (byte) 0x44;        // Application Code Version Number
    
    public static final byte BILL_ACCEPTOR_VARIANT_VERSION_NUMBER = (byte) 0x45;            // Applicationi Variant Version Number
    
    /**
     * Two cassette limits that differ, 4 here and 8 in CAD_BD_MAX_CASSETTE_SUPPORTED; an array
     * sized by the 4 throws ArrayIndexOutOfBoundsException for indexes 4 to 7 that the 8 would
     * allow.
     */
    public static final byte CAD_BILL_DISPENSER_MAX_CASSETTES = (byte) 0x04;     //Max Cassette supported by bill dispenser
    
    public static final byte CAD_BD_MAX_CASSETTE_SUPPORTED = (byte) 0x08;
    
    public static final byte BILL_ACCEPTOR_TYPE = (byte) 0x47;

    ////////////////////////////////////////////////////////////////////////////
    // System Messages
    /////////////////////////////////////////////////////////////////////////////
    public static final byte CMC_SYSTEM_ACKNOWLEDGE = (byte) 0x30;

    /**
     * System requests and their responses share 0x31 to 0x34 pairwise; 0x30 is the acknowledge and
     * 0x36 a calibrate code with no CMC counterpart here, while 0x35 is unassigned in this group.
     */
    public static final byte CMC_SYSTEM_REQUEST_RESET = (byte) 0x31;
    
    public static final byte CAD_SYSTEM_RESET_RESPONSE = (byte) 0x31;
    
    public static final byte CMC_SYSTEM_REQUEST_VER_NO = (byte) 0x32;
    
    public static final byte CAD_SYSTEM_VERSION_RESPONSE = (byte) 0x32;
    
    public static final byte CMC_SYSTEM_REQUEST_ROM_CHECKSUM = (byte) 0x33;
    
    public static final byte CAD_SYSTEM_ROM_CHECKSUM_RESPONSE = (byte) 0x33;
    
    public static final byte CMC_SYSTEM_REQUEST_SYNC = (byte) 0x34;
    
    public static final byte CAD_SYSTEM_SYNC_COMPLETE = (byte) 0x34;
    
    public static final byte CAD_SYSTEM_CASH_CALIBRATE = (byte) 0x36;

    /**
     * Equal to CMC_2_CAD_COIN_ACCEPTOR (0x43); ENABLE_NUMBER 0x32 and UNENABLE_NUMBER 0x33 have
     * the same values as the coin acceptor's own enable and disable codes.
     */
    public static final byte CMC_SYSTEM_ENABLE = (byte) 0x43;

    public static final byte CMC_SYSTEM_ENABLE_NUMBER = (byte) 0x32;

    public static final byte CMC_SYSTEM_UNENABLE_NUMBER = (byte) 0x33;

    /**
     * Same value as CMC_2_CAD_SYSTEM_MODULE (0x53).
     */
    public static final byte CMC_SYSTEM = (byte) 0x53;  // 'S'

    /**
     * 0x34 equals CMC_SYSTEM_REQUEST_SYNC, and ACK_NUMBER below equals CMC_SYSTEM_ACKNOWLEDGE
     * (0x30).
     */
    public static final byte CMC_SYSTEM_PENDING_NUMBER = (byte) 0x34;

    public static final byte CMC_SYSTEM_ACK_NUMBER = (byte) 0x30;

    /**
     * Equal to CMC_2_CAD_COIN_DISPENSER (0x41); DISPENSER_NUMBER 0x32 equals
     * CMC_2_CAD_DISPENSE_COINS.
     */
    public static final byte CMC_SYSTEM_DISPENSER = (byte) 0x41;

    public static final byte CMC_SYSTEM_DISPENSER_NUMBER = (byte) 0x32;

    /**
     * Each digit name's value is 0x30 plus that digit (ZERO 0x30, ONE 0x31, THREE 0x33, SIX 0x36
     * through NINE 0x39), so value - 0x30 recovers the digit; TWO, FOUR and FIVE have no constant
     * in this group.
     */
    public static final byte CMC_SYSTEM_DISPENSER_ZERO = (byte) 0x30;

    public static final byte CMC_SYSTEM_DISPENSER_ONE = (byte) 0x31;

    public static final byte CMC_SYSTEM_DISPENSER_THREE = (byte) 0x33;

    public static final byte CMC_SYSTEM_DISPENSER_SIX = (byte) 0x36;

    public static final byte CMC_SYSTEM_DISPENSER_NINE = (byte) 0x39;

    public static final byte CMC_SYSTEM_DISPENSER_EIGHT = (byte) 0x38;

    public static final byte CMC_SYSTEM_DISPENSER_SEVEN = (byte) 0x37;

    /**
     * Equal to CMC_2_CAD_BILL_ACCEPTOR (0x42).
     */
    public static final byte CMC_SYSTEM_BILLACCEPTOR = (byte) 0x42;

    public static final byte CMC_SYSTEM_BILLACCEPTOR_TWO = (byte) 0x32;

    /**
     * 0x7F (127) is the largest positive byte, so it needs no sign care, and DISABLED below is
     * 0x00. These differ from BILL_ACCEPTOR_ENABLE_CODE and DISABLE_CODE (0xFF and 0x80), so the
     * two pairs are not interchangeable.
     */
    public static final byte CMC_SYSTEM_BILLACCEPTOR_ENABLED = (byte) 0x7F;

    public static final byte CMC_SYSTEM_BILLACCEPTOR_DISABLED = (byte) 0x00;

    /**
     * Equal to CMC_2_CAD_BILL_DISPENSER (0x44); NUMBERONE 0x31 and NUMBERTHREE 0x33 match
     * CMC_BILL_DISPENSER_RESET and CMC_2_CAD_DISPENSE_BILLS.
     */
    public static final byte CMC_SYSTEM_BILLDISPENSER = (byte) 0x44;

    public static final byte CMC_SYSTEM_BILLDISPENSER_NUMBERONE = (byte) 0x31; 

    public static final byte CMC_SYSTEM_BILLDISPENSER_NUMBERTHREE = (byte) 0x33;
    
    // CASH_CURRENCY
    public static final byte CASH_CURRENCY_NONE = (byte)0xFF;
    /**
     * Currency codes start at 0 for USD, so "no currency" cannot be 0 and is (byte)0xFF, which is
     * -1 as a byte; compare it with another byte, since the int 0xFF (255) never equals it. GBP,
     * EUR and CAD are numbered 1, 2 and 3, not in declaration order.
     */
    public static final byte CASH_CURRENCY_USD = 0;
    public static final byte CASH_CURRENCY_CAD = 3;
    public static final byte CASH_CURRENCY_EUR = 2;
    public static final byte CASH_CURRENCY_GBP = 1;
    public static final byte CASH_CURRENCY_AUD = 4;
    public static final byte CASH_CURRENCY_HRK  = 5;
    public static final byte CASH_CURRENCY_RSD  = 6;
    public static final byte CASH_CURRENCY_PLN  = 7;
    public static final byte CASH_CURRENCY_SEK  = 8;
    public static final byte CASH_CURRENCY_BGN  = 9;
    public static final byte CASH_CURRENCY_HUF  = 10;
    public static final byte CASH_CURRENCY_ARS  = 11;
    public static final byte CASH_CURRENCY_CLP  = 12;
    public static final byte CASH_CURRENCY_CHF  = 13;
    public static final byte CASH_CURRENCY_TRY  = 14;
    public static final byte CASH_CURRENCY_UAH  = 15;
    public static final byte CASH_CURRENCY_RUB  = 16;        
    public static final byte CASH_CURRENCY_SAR  = 17;
    
    /**
     * A second numbering for the same currencies, with 0 for none. USD 0→1, EUR 2→3 and every code
     * from AUD on map by code + 1 (AUD 4→5 up to SAR 17→18), but GBP 1→4 and CAD 3→2 do not, so
     * converting between the two needs a lookup rather than plain arithmetic.
     */
    public static final byte CURRENCY_INDEX_NONE = 0;
    public static final byte US_CURRENCY_INDEX = 1;
    public static final byte CAD_CURRENCY_INDEX = 2;
    public static final byte EUR_CURRENCY_INDEX = 3;
    public static final byte GBP_CURRENCY_INDEX = 4;
    public static final byte AUD_CURRENCY_INDEX = 5;
    public static final byte HRK_CURRENCY_INDEX = 6;
    public static final byte RSD_CURRENCY_INDEX = 7;
    public static final byte PLN_CURRENCY_INDEX = 8;
    public static final byte SEK_CURRENCY_INDEX = 9;
    public static final byte BGN_CURRENCY_INDEX = 10;
    public static final byte HUF_CURRENCY_INDEX = 11;
    public static final byte ARS_CURRENCY_INDEX = 12;
    public static final byte CLP_CURRENCY_INDEX = 13;
    public static final byte CHF_CURRENCY_INDEX = 14;
    public static final byte TRY_CURRENCY_INDEX = 15;
    public static final byte UAH_CURRENCY_INDEX = 16;        
    public static final byte RUB_CURRENCY_INDEX = 17;        
    public static final byte SAR_CURRENCY_INDEX = 18;        
    
    /**
     * Read as offset and length, the version occupies bytes 6 to 9 (index 6, length 4) and the
     * date bytes 10 to 17 (index 0x0A, length 8), starting right after the version;
     * CMC_VALIDITY_INDEX also points at 6, the first version byte.
     */
    public static final byte CMC_VERSION_DATA_INDEX = (byte) 0x6;
    public static final byte CMC_VERSION_DATA_LEN = (byte) 0x4;
    public static final byte CMC_DATE_DATA_INDEX = (byte) 0xA;
    public static final byte CMC_DATE_DATA_LEN = (byte) 0x8;
    public static final byte CMC_VALIDITY_INDEX = (byte) 0x6;


    /**
     * BDSTATUS through BHUPDATESTATUS take every value from 0x00 to 0x16 exactly once, so an array
     * of length 0x17 (23) can be indexed by any of them.
     */
    public static final byte BDSTATUS = (byte) 0x00;
    public static final byte BDC1STATUS = (byte) 0x01;
    public static final byte BDC2STATUS = (byte) 0x02;
    public static final byte BDC3STATUS = (byte) 0x03;
    public static final byte CASH_ACCEPTED = (byte) 0x04;
    public static final byte BACRC = (byte) 0x05;
    public static final byte BAMODEL = (byte) 0x06;
    public static final byte BAFWVERSION = (byte) 0x07;
    public static final byte BASTATUS = (byte) 0x08;
    public static final byte CASTATUS = (byte) 0x09;
    public static final byte CDSTATUS = (byte) 0x0A;
    public static final byte CDVERSION = (byte)0x0B;
    public static final byte PURGECOIN = (byte)0x0C;
    public static final byte HOPPERDEVICE = (byte)0x0D;
    public static final byte CHACCDISPFW = (byte)0x0E;
    public static final byte BACURRENCY = (byte)0x0F;
    public static final byte BAREVISION = (byte)0x10;
    public static final byte BDCANRECYCLE = (byte)0x11; 
    public static final byte SHOWTHICKNESS = (byte)0x12;      // show DispenseThickness and DebrisPlate adjusted button
    public static final byte SHOWBACALIBRATE = (byte)0x13;
    public static final byte BAAPPFWVERSION = (byte)0x14;      //bill acceptor application firm ware version
    public static final byte BHSTATUS = (byte) 0x15;   //bill Harvester Status
    public static final byte BHUPDATESTATUS = (byte) 0x16;
    public static final byte COINLOGSTATUS = (byte)0x17;
    public static final byte ZT1200 = (byte)0x17;   // HX: 23    represent calibration dialog
    public static final byte LE3900 = (byte)0x1F;   // HX: 31    represent calibration dialog
    public static final byte SC66_4A = (byte) 0x4A;
    public static final byte SC66_55 = (byte) 0x55;
    public static final byte SC83  = (byte) 0x54 ;
    
    public static final byte BA_MODEL_1 = (byte) 0x04;   // BillAcceptor Model #1
    public static final byte BA_MODEL_750 = (byte) 0x34;  // BillAcceptor Model #750
    
    /**
     * Several offset names share a position: 8 is BD_STATUS_INDEX, BA_STATUS_INDEX3, BA_BILL_BITS,
     * SOLICITED_STATUS_BYTE1 and UNSOLICITED_STATUS_BYTE, and 6 is BD_STATUS_RESPONSE_INDEX and
     * BA_STATUS_INDEX; BA_DETAILS_INDEX 10 and BA_MODEL_INDEX 11 follow each other.
     */
    public static final byte BD_RESPONSE_INDEX = (byte) 0x07;
    public static final byte BD_STATUS_INDEX = (byte) 0x08;
    public static final byte BD_STATUS_RESPONSE_INDEX = (byte) 0x06;
    public static final byte BA_STATUS_INDEX = (byte) 0x06;
    public static final byte BA_STATUS_INDEX2 = (byte) 0x07;
    public static final byte BA_STATUS_INDEX3 = (byte) 0x08;
    public static final byte BA_BILL_BITS = (byte) 0x08;
    public static final byte BA_MODEL_INDEX = (byte) 0x0B;
    public static final byte BA_DETAILS_INDEX = (byte) 0x0A;
    
    /**
     * Two consecutive offsets, 8 and 9.
     */
    public static final byte SOLICITED_STATUS_BYTE1 = (byte)0x08;
    public static final byte SOLICITED_STATUS_BYTE2 = (byte)0x09;
    
    public static final byte OPTIONAL_DATA_COUNT =  (byte)0x03;
    public static final byte UNSOLICITED_STATUS_BYTE = (byte)0x08;
    public static final byte CD_TYPE_INDICATOR = (byte)0x07;
    /**
     * 8 matches CAD_BD_MAX_CASSETTE_SUPPORTED and the eight values that
     * BILL_DISPENSER_DENOMINATION_MASK can yield; ACTIVE_CASSETTES, 3, is below both cassette
     * limits, 4 and 8.
     */
    public static final byte MAX_DENOMINATIONS = (byte)0x08;
    public static final byte ACTIVE_CASSETTES = (byte)0x03;

    /**
     * A bare file name with no directory, so it resolves against the working directory unless a
     * caller prefixes a path such as RECOVERY_FILE_DIRECTORY.
     */
    public static final String CASH_ACTIVITY_LOG_INI_FILE_NAME = "DiagsCashActivityLog.ini";

    public static final byte BILL_DISPENSOR_ADJUST_THICKNESS = (byte) 0x44;   // hex 0x44, decimal 68
    public static final byte BILL_DISPENSOR_ADJUST_THICKNESS_2 = (byte) 0x58;   // hex 0x58 decimal 88
    
    // BuddyController states
    public static final byte FRAMEWORK_CONNECTED = (byte) 0x0;
    /**
     * Three distinct whole values, 0, 1 and 2, not bits, so a state is compared by equality.
     */
    public static final byte FRAMEWORK_DISCONNECTED = (byte) 0x1;
    public static final byte FRAMEWORK_SUSPENDED = (byte) 0x2;
    
    // TransFlat xml tags and messages
    public static final String FR_COLLECTED_DETAIL = "CollectedDetailStr"; 
    /**
     * Unlike the tag names around them, this and the next two texts end in a colon, and the
     * Dispense and Reject prefixes end in a hyphen, so a value concatenated onto them needs no
     * separator of its own.
     */
    public static final String FR_ACCEPT_COUNT = "Accept-Count:";
    public static final String FR_ACCEPT_DENOM = "Accept-Denom:";
    public static final String FR_CALIBRATION_DATA = "CALIBRATION_DATA:";
    /**
     * This is "Dispense-" with a hyphen while FR_DISPENSE further down is "Dispense" without it,
     * so startsWith(FR_DISPENSE) matches both texts and equals matches only one.
     */
    public static final String FR_DISPENSE_STR = "Dispense-";
    public static final String FR_REJECT_STR = "Reject-";
    public static final String FR_FRAMEWORK  = "Framework";
    public static final String FR_CASH_ACTIVITY  = "CashActivity";
    public static final String FR_COUNT_HARDWARE_ERRORS = "CountHardwareErrors";
    public static final String FR_DENOM = "Denom";
    public static final String FR_IN_RECYCLER = "InRecycler";
    public static final String FR_IN_CASH_BOX = "InCashBox";
    public static final String FR_RECYCLER = "Recycler";
    public static final String FR_MIN = "min";
    public static final String FR_DISPENSED = "Dispensed";
    public static final String FR_COUNT = "Count";
    public static final String FR_MESSAGE_TYPE = "MessageType";
    public static final String FR_MEDIA = "Media";
    public static final String FR_DEVICE_TYPE = "DeviceType";
    public static final String FR_COMMAND = "Command";
    public static final String FR_PROPERTY = "Property";
    public static final String FR_DEVICE_ID = "DeviceId";
    public static final String FR_MESSAGE_ID = "MessageId";
    public static final String FR_DATA = "Data";
    public static final String FR_DEVICE_CLASS = "DeviceClass";
    public static final String FR_DEVICE_NAME = "DeviceName";
    public static final String FR_AMOUNT = "Amount";
    public static final String FR_HARDWARE_STATE = "HardwareState";
    public static final String FR_DEVICE_COMMAND = "DeviceCommand";
    public static final String FR_FUNCTION = "Function";
    public static final String FR_VALUE = "Value";
    public static final String FR_ERROR_EVENT = "ERROR_EVENT";
    public static final String FR_SIMPLE_DATA = "SimpleData";
    public static final String FR_PORT_NUM = "PortNum";
    public static final String FR_CONNECTION_ID = "ConnectionId";
    public static final String FR_DEVICE_DATA = "DeviceData";
    public static final String FR_MEDIA_COIN = "Coin";
    public static final String FR_MEDIA_NOTE = "Note";
    /**
     * Class and name use the same text for each device, "Scanner" and "Scale", so comparing a
     * value with FR_DEVICE_CLASS_SCANNER or FR_DEVICE_NAME_SCANNER gives the same result.
     */
    public static final String FR_DEVICE_CLASS_SCANNER = "Scanner";
    public static final String FR_DEVICE_CLASS_SCALE = "Scale";
    public static final String FR_DEVICE_NAME_SCANNER = "Scanner";
    public static final String FR_DEVICE_NAME_SCALE = "Scale";
    
    /**
     * Six distinct combination labels; each value is its constant name without FR_.
     */
    public static final String FR_ACCEPTOR_AND_NO_DISPENSER = "ACCEPTOR_AND_NO_DISPENSER";
    public static final String FR_DISPENSER_AND_NO_ACCEPTOR = "DISPENSER_AND_NO_ACCEPTOR";
    public static final String FR_ACCEPTOR_AND_DISPENSER = "ACCEPTOR_AND_DISPENSER";
    public static final String FR_ACCEPTOR_AND_DONT_CARE = "ACCEPTOR_AND_DONT_CARE";
    public static final String FR_DISPENSER_AND_DONT_CARE = "DISPENSER_AND_DONT_CARE";
    public static final String FR_ACCEPTOR_OR_DISPENSER = "ACCEPTOR_OR_DISPENSER";
    
    /**
     * Command names in mixed case whose text is not derived mechanically from the constant names;
     * e.g. FR_GENERATE_COIN_LOG is "GenerateLogFile" and FR_PARK_RECYCLER is "ParkRecycler", so
     * take the value from here rather than rebuilding it from a name.
     */
    public static final String FR_REQUEST_COIN_ACCEPTOR_VERSION = "RequestCoinAcceptorVersion";
    public static final String FR_REQUEST_NOTE_ACCEPTOR_VERSION = "RequestNoteAcceptorVersion";
    public static final String FR_REQUEST_COIN_DISPENSER_VERSION = "RequestCoinDispenserVersion";
    public static final String FR_REQUEST_NOTE_DISPENSER_VERSION = "RequestNoteDispenserVersion";
    public static final String FR_REQUEST_DETAILED_HARDWARE_STATUS_MESSAGES = "RequestDetailedHardwareStatusMessages";
    public static final String FR_RESET_NOTE_HANDLER = "ResetNoteHandler";
    public static final String FR_RESET_COIN_HANDLER = "ResetCoinHandler";
    public static final String FR_RESET_BILL_ACCEPTOR = "ResetBillAcceptor";
    public static final String FR_RESET_BILL_DISPENSER = "ResetBillDispenser";
    public static final String FR_PURGE_CAROUSEL = "PurgeCarousel";
    public static final String FR_ENABLE_CALIBRATION_MODE = "EnableCalibrationMode";
    public static final String FR_DISABLE_CALIBRATION_MODE = "DisableCalibrationMode";
    public static final String FR_ENABLE_COIN_ACCEPTOR = "EnableCoinAcceptor";
    public static final String FR_DISABLE_COIN_ACCEPTOR = "DisableCoinAcceptor";
    public static final String FR_ENABLE_NOTE_ACCEPTOR = "EnableNoteAcceptor";
    public static final String FR_DISABLE_NOTE_ACCEPTOR = "DisableNoteAcceptor";
    public static final String FR_PARK_RECYCLER = "ParkRecycler";
    public static final String FR_TRANSFER_ALL_BILLS_TO_CASHBOX = "TransferAllBillsToCashBox";
    public static final String FR_ENABLE_LAMP1 = "EnableLamp1";
    public static final String FR_DISABLE_LAMP1 = "DisableLamp1";
    public static final String FR_ENABLE_LAMP2 = "EnableLamp2";
    public static final String FR_DISABLE_LAMP2 = "DisableLamp2";
    public static final String FR_ENABLE_LAMP3 = "EnableLamp3";
    public static final String FR_DISABLE_LAMP3 = "DisableLamp3";
    public static final String FR_DISPENSE = "Dispense";
    public static final String FR_SHUTDOWN = "Shutdown";
    public static final String FR_CLOSE_DOWN_NOTE_HANDLER = "CloseDownNoteHandler";
    public static final String FR_ACCEPTOR_STATUS = "AcceptorStatus";
    public static final String FR_DISPENSER_STATUS = "DispenserStatus";
    /**
     * "ONLINE" is also the value of CH_ONLINE, so the two constants compare equal.
     */
    public static final String FR_ONLINE = "ONLINE";
    public static final String FR_CLEAR_ALL_BILL_DISPENSER_COUNTERS = "ClearAllBillDispenserCounters";
    public static final String FR_CREATE_BILL_DISPENSER_LOG = "CreateBillDispenserLog";
    public static final String FR_EMPTY_CASHBOX_BNR = "EmptyCashBox_BankNoteRecycler";
    public static final String FR_GENERATE_COIN_LOG = "GenerateLogFile";
    public static final String FR_MAX_COIN_DISPENSE = "MaxCoinDispense";
    public static final String FR_CAN_RECYCLE = "CanRecycle";
    public static final String FR_INITIALIZED = "Initialized";
    public static final String FR_VERSION_INFO = "VersionInfo";
    
    public static final String FR_CASH_DEVICE_MANAGER = "CashDeviceManager";
    public static final String FR_COIN_ACCEPTOR = "CoinAcceptor";
    public static final String FR_NOTE_ACCEPTOR = "NoteAcceptor";
    public static final String FR_COIN_DISPENSER = "CoinDispenser";
    public static final String FR_NOTE_DISPENSER = "NoteDispenser";
    public static final String FR_COIN_HANDLER = "CoinHandler";
    public static final String FR_NOTE_HANDLER = "NoteHandler";
    /**
     * Packet ids whose values are their own names after FR_, such as "DEVICE_DISABLE_PACKET_ID".
     */
    public static final String FR_DEVICE_DISABLE_PACKET_ID = "DEVICE_DISABLE_PACKET_ID";
    public static final String FR_DEVICE_SEND_DATA_PACKET_ID = "DEVICE_SEND_DATA_PACKET_ID";
    public static final String FR_DEVICE_ENABLE_PACKET_ID = "DEVICE_ENABLE_PACKET_ID";
    public static final String FR_CALLBACK = "Callback";
    public static final String FR_RetrieveCashDeviceStatusProperty = "RetrieveCashDeviceStatusProperty";
    public static final String FR_CashDeviceStatusProperty = "CashDeviceStatusProperty";
    

    /**
     * From here to FR_SCS_EVENT_DEVICE_DATA each value is the constant name without FR_, except
     * FR_DEVICE_ERROR_OCCURRED, whose text is in mixed case.
     */
    public static final String FR_CMC_CASH_HARDWARE_MESSAGE = "CMC_CASH_HARDWARE_MESSAGE";
    public static final String FR_CMC_CASH_HARDWARE_STATE_MESSAGE = "CMC_CASH_HARDWARE_STATE_MESSAGE";
    public static final String FR_CMC_NOTE_COLLECT = "CMC_NOTE_COLLECT";
    public static final String FR_CMC_COIN_COLLECT = "CMC_COIN_COLLECT";
    public static final String FR_CMC_COIN_AMOUNT_COLLECTED = "CMC_COIN_AMOUNT_COLLECTED";
    public static final String FR_DEVICE_ERROR_OCCURRED = "DeviceErrorOccured";
    
    public static final String FR_SCS_COMM_ERROR = "SCS_COMM_ERROR";
    public static final String FR_SCS_COMM_CONNECTED = "SCS_COMM_CONNECTED";
    public static final String FR_SCS_COMM_DISCONNECTED = "SCS_COMM_DISCONNECTED";
    public static final String FR_SEC_MODULE_CONNECTED  = "SEC_MODULE_CONNECTED";

    public static final String FR_CAD_SYSTEM_SYNC_COMPLETE_RECV = "CAD_SYSTEM_SYNC_COMPLETE_RECV";
    public static final String FR_CAD_SYSTEM_RESET_RECV = "CAD_SYSTEM_RESET_RECV";
    public static final String FR_CAD_SYSTEM_VERSION_RECV = "CAD_SYSTEM_VERSION_RECV";
    public static final String FR_CAD_SYSTEM_CHECKSUM_RECV = "CAD_SYSTEM_CHECKSUM_RECV";
    public static final String FR_SCS_EVENT_DEVICE_DATA = "SCS_EVENT_DEVICE_DATA";
    
    public static final String FR_CMC_UPDATE_CASH_HARDWARE_TOTALS = "CMC_UPDATE_CASH_HARDWARE_TOTALS";
    public static final String FR_CMC_COIN_DISPENSE_COMPLETE = "CMC_COIN_DISPENSE_COMPLETE";
    public static final String FR_CMC_NOTE_DISPENSE_COMPLETE = "CMC_NOTE_DISPENSE_COMPLETE";
    public static final String FR_CMC_COIN_DISPENSER_TIMEOUT = "CMC_COIN_DISPENSER_TIMEOUT";
    public static final String FR_CMC_BILL_DISPENSER_TIMEOUT ="CMC_BILL_DISPENSER_TIMEOUT";
    /**
     * FR_DeviceError and FR_DEVICE_ERROR below hold the same text, "DeviceError", so equals cannot
     * tell which of the two produced a value.
     */
    public static final String FR_DeviceError = "DeviceError";
    public static final String FR_SendCashDeviceCommand = "SendCashDeviceCommand";
    public static final String FR_SendCashMachineCommands = "SendCashMachineCommands";
    public static final String FR_EVT_DEVICE_CONFIG_DETAIL = "EVT_DEVICE_CONFIG_DETAIL";
    public static final String FR_EVT_DEVICE_STATUS = "EVT_DEVICE_STATUS";
    public static final String FR_CAD_COIN_DISPENSER_MODEL_IDENTIFIED = "CAD_COIN_DISPENSER_MODEL_IDENTIFIED";
    public static final String FR_EVT_DISPENSE_DETAIL_RECEIVED = "EVT_DISPENSE_DETAIL_RECEIVED";
    public static final String FR_SERIAL_DATA_PACKET_ID = "SERIAL_DATA_PACKET_ID";
    public static final String FR_CMC_COIN_DETAIL_COLLECTED = "CMC_COIN_DETAIL_COLLECTED";
    public static final String FR_DEVICE_DATA_RECIEVED_PACKET_ID = "DEVICE_DATA_RECIEVED_PACKET_ID";
    public static final String FR_EVT_DISPENSE_RESPONSE = "EVT_DISPENSE_RESPONSE";
    public static final String FR_DEVICE_ERROR = "DeviceError";
    public static final String FR_DEVICE_DATA_RECEIVED_PACKET_ID = "DEVICE_DATA_RECEIVED_PACKET_ID";
    public static final String FR_SCS_COMM_DATA_RECEIVED = "SCS_COMM_DATA_RECEIVED";
    public static final String FR_SENT = "Sent";
    public static final String FR_RECEIVED = "Received";

    /**
     * final fixes only the array reference, not its eleven elements, since Java arrays are
     * mutable. The elements are the same interned String literals as the FR_ constants, so both
     * equals and == match them. Checking a tag against this list takes a linear scan, e.g.
     * Arrays.asList(validMessages).contains(tag).
     */
    public static final String [] validMessages = new String[] {
        FR_MESSAGE_TYPE,
        FR_MEDIA,
        FR_DEVICE_TYPE,
        FR_COMMAND,
        FR_PROPERTY,
        FR_DEVICE_ID,
        FR_MESSAGE_ID,
        FR_DATA,
        FR_DEVICE_CLASS,
        FR_DEVICE_NAME,
        FR_FUNCTION
        };
    
    /**
     * Same text as FR_DISPENSER_STATUS, "DispenserStatus".
     */
    public static final String FR_BILL_DISPENSER_STATUS = "DispenserStatus";
    /**
     * Several acceptor texts differ from their constant names: FR_BILL_ACCEPTOR_STACKING is
     * "BILL_STACKED", FR_BILL_ACCEPTOR_CASSETTE_STACKED is "STACKING", and
     * FR_BILL_ACCEPTOR_CALIBRATING is "CALIBRATION_MODE", so match on the value, not on a string
     * derived from a name.
     */
    public static final String FR_BILL_ACCEPTOR_BILL_IN_ESCROW = "BILL_IN_ESCROW";
    public static final String FR_BILL_ACCEPTOR_STACKING = "BILL_STACKED";
    public static final String FR_BILL_ACCEPTOR_STUCK = "BILL_STUCK";
    public static final String FR_BILL_ACCEPTOR_CASSETTE_STACKED =  "STACKING"; 
    public static final String FR_BILL_ACCEPTOR_BILL_REJECTED = "REJECTED";
    public static final String FR_BILL_ACCEPTOR_CHEAT_DETECTED = "CHEAT";
    /**
     * "DISABLED" equals BH_DISABLED, and the HARDWARE_ERROR and OFFLINE texts below equal CH_ and
     * BH_ constants, so one string value can come from several of these names.
     */
    public static final String FR_BILL_ACCEPTOR_DISABLED = "DISABLED";
    public static final String FR_BILL_ACCEPTOR_ENABLED = "ENABLED";
    public static final String FR_BILL_ACCEPTOR_CRITICAL_ERROR = "CRITICAL_ERROR";
    public static final String FR_BILL_ACCEPTOR_JAMMED = "JAMMED";
    public static final String FR_BILL_ACCEPTOR_CASSETTE_FULL = "CASSETTE_FULL";
    public static final String FR_BILL_ACCEPTOR_CASSETTE_REINSERTED = "CASSETTE_REINSERTED";
    public static final String FR_BILL_ACCEPTOR_CASSETTE_REMOVED  = "CASSETTE_REMOVED";
    public static final String FR_BILL_ACCEPTOR_CALIBRATING = "CALIBRATION_MODE";
    public static final String FR_BILL_ACCEPTOR_RESET_MODE = "RESET_MODE";
    public static final String FR_BILL_ACCEPTOR_INVALID_CMD = "INVALID_COMMAND";
    public static final String FR_BILL_ACCEPTOR_HARDWARE_ERR  = "HARDWARE_ERROR";
    public static final String FR_BILL_ACCEPTOR_OFFLINE  = "OFFLINE";
    public static final String FR_BILL_ACCEPTOR_FIRMWARE_UPLOAD  = "FIRMWARE_UPLOAD";
    
    /**
     * Most dispenser texts drop the FR_BILL_DISPENSER_ part and any repeated BILL_DISPENSER_, as
     * in "CASSETTE_OUT", but the communication error is spelled out as "COMMUNICATION_ERROR".
     * FR_BILL_DISPENSER_OFFLINE is "OFFLINE", equal to FR_BILL_ACCEPTOR_OFFLINE, so the two
     * offline texts are the same string.
     */
    public static final String FR_BILL_DISPENSER_CASSETTE_CASSETTE_FAULT  = "CASSETTE_CASSETTE_FAULT";
    public static final String FR_BILL_DISPENSER_BILL_DISPENSER_CASSETTE_OUT = "CASSETTE_OUT";
    public static final String FR_BILL_DISPENSER_CASSETTE_PICKER_FAULT = "CASSETTE_PICKER_FAULT";
    public static final String FR_BILL_DISPENSER_BILL_DISPENSER_COMM_ERROR  = "COMMUNICATION_ERROR";
    public static final String FR_BILL_DISPENSER_DEVICE_INIT_ERROR = "DEVICE_INIT_ERROR";
    public static final String FR_BILL_DISPENSER_DISPENSE_FAILED  = "DISPENSE_FAILED";
    public static final String FR_BILL_DISPENSER_DISPENSE_TIMEOUT  = "DISPENSE_TIMEOUT";
    public static final String FR_BILL_DISPENSER_DIVERTER_FAULT = "DIVERTER_FAULT";
    public static final String FR_BILL_DISPENSER_EXIT_PICKER_MISMATCH = "EXIT_PICKER_MISMATCH"; 
    public static final String FR_BILL_DISPENSER_EXIT_SENSOR_BLOCK = "EXIT_SENSOR_BLOCK";
    public static final String FR_BILL_DISPENSER_INITIALIZE_ERROR  = "INITIALIZE_ERROR";
    public static final String FR_BILL_DISPENSER_INVALID_CASSETTE = "INVALID_CASSETTE";
    public static final String FR_BILL_DISPENSER_MOTOR_INTERRUPT_FAIL = "MOTOR_INTERRUPT_FAIL";
    public static final String FR_BILL_DISPENSER_MOTOR_MULTTIPLEXER_FAIL  = "MOTOR_MULTTIPLEXER_FAIL";
    public static final String FR_BILL_DISPENSER_NOTE_DISPENSE_AMOUNT_RESPONSE = "NOTE_DISPENSE_AMOUNT_RESPONSE";
    public static final String FR_BILL_DISPENSER_NOTE_STATUS_RESPONSE ="";
    public static final String FR_BILL_DISPENSER_OFFLINE  = "OFFLINE";
    public static final String FR_BILL_DISPENSER_PROX_INTERRUPT_FAIL = "PROX_INTERRUPT_FAIL";
    public static final String FR_BILL_DISPENSER_REQUEST_STATUS_ERROR = "REQUEST_STATUS_ERROR";
    public static final String FR_BILL_DISPENSER_UNKNOWN_MESSAGE_ERROR = "UNKNOWN_MESSAGE_ERROR";
    
    /**
     * Each of these mixed-case texts joins a first part and an event part with an underscore; the
     * "NoteHandler" and "CoinHandler" parts equal FR_NOTE_HANDLER and FR_COIN_HANDLER, so
     * FR_COIN_HANDLER + "_HardwareStateUpdate" equals FR_COINHANDLER_HARDWARESTATEUPDATE.
     */
    public static final String FR_NOTEHANDLE_RESETCOMPLETE= "NoteHandler_ResetComplete";
    public static final String FR_NOTEHANDLER_EMPTYRECYCLESRESPONSE = "NoteHandler_EmptyRecyclersResponse";
    public static final String FR_COINHANDLER_HARDWARESTATEUPDATE = "CoinHandler_HardwareStateUpdate";
    public static final String FR_NOTIFY_GUI_BILLSAVAILABLE = "NotifyGui_BillsAvailableForCustomer";
    public static final String FR_NOTIFY_GUI_BILLSTAKEN = "NotifyGui_BillsTakenByCustomer";
    public static final String FR_COIN_LOG_CREATION_FAILED = "LogCreationFailed_MoneyControlsCoinRecycler";
    public static final String FR_COIN_LOG_CREATION_SUCCESSFUL = "LogCreationSuccessful_MoneyControlsCoinRecycler";
    
    
    /* Cash Device Properties StatusMessages */ 
    public static final String ACCEPTOR_COIN_INFO = "ACCEPTOR_COIN_INFO"; 
    /**
     * Some CH_ texts keep the prefix and some drop it: CH_ACCEPTOR_SOFTWARE is "ACCEPTOR_SOFTWARE"
     * but CH_BUSY is "CH_BUSY", while plain BUSY is "BUSY", so CH_BUSY and BUSY never compare
     * equal.
     */
    public static final String CH_ACCEPTOR_SOFTWARE = "ACCEPTOR_SOFTWARE"; 
    public static final String CH_ACTIVITY_STATUS = "ACTIVITY_STATUS"; 
    public static final String AUDIT_HOPPER_COUNTER = "AUDIT_HOPPER_COUNTER"; 
    public static final String BUSY = "BUSY"; 
    public static final String CH_CHANGER_INTIALIZING = "CHANGER_INTIALIZING"; 
    public static final String CH_ACCEPT_FLAP_JAM = "CH_ACCEPT_FLAP_JAM"; 
    public static final String CH_ACCEPTOR_JAM = "CH_ACCEPTOR_JAM"; 
    public static final String CH_BATTERY_FAULT = "CH_BATTERY_FAULT"; 
    public static final String CH_BUSY = "CH_BUSY"; 
    public static final String CH_CAROUSEL_JAM = "CH_CAROUSEL_JAM"; 
    public static final String CH_CAROUSEL_LID_OPEN = "CH_CAROUSEL_LID_OPEN"; 
    public static final String CH_CASH_BOX_REMOVED = "CH_CASH_BOX_REMOVED"; 
    public static final String CH_CASHBOX_FLAP = "CH_CASHBOX_FLAP"; 
    public static final String CH_CASHBOX_FULL = "CH_CASHBOX_FULL"; 
    public static final String CH_COIN_ACCEPTOR_MISSING = "CH_COIN_ACCEPTOR_MISSING"; 
    public static final String CH_COIN_ENTRY_BLOCKED = "CH_COIN_ENTRY_BLOCKED"; 
    public static final String CH_CONVEYOR_JAM = "CH_CONVEYOR_JAM"; 
    public static final String CH_CREDIT_SENSOR_FAULT = "CH_CREDIT_SENSOR_FAULT"; 
    public static final String CH_DOOR_OPEN_UNKNOWN = "CH_DOOR_OPEN_UNKNOWN"; 
    public static final String CH_EEPROM_CHKSUM_ERROR = "CH_EEPROM_CHKSUM_ERROR"; 
    public static final String CH_EXIT_CUP_FULL = "CH_EXIT_CUP_FULL"; 
    public static final String CH_FAULT_OPTO_SENSOR_UNKNOWN = "CH_FAULT_OPTO_SENSOR_UNKNOWN"; 
    public static final String CH_FAULT_SINGULATOR_BELT_SENSOR = "CH_FAULT_SINGULATOR_BELT_SENSOR"; 
    public static final String CH_FAULT_THERMISTOR = "CH_FAULT_THERMISTOR"; 
    public static final String CH_FWE_CA_BAD_BUILD_ID = "CH_FWE_CA_BAD_BUILD_ID"; 
    public static final String CH_FWE_CA_BAD_FW_ID = "CH_FWE_CA_BAD_FW_ID"; 
    public static final String CH_FWE_CA_FW_TOO_OLD = "CH_FWE_CA_FW_TOO_OLD"; 
    public static final String CH_FWE_CA_PROGRAMMING_ERR = "CH_FWE_CA_PROGRAMMING_ERR"; 
    public static final String CH_FWE_HO_BAD_BUILD_ID = "CH_FWE_HO_BAD_BUILD_ID"; 
    public static final String CH_FWE_HO_BAD_DB_CONFIG = "CH_FWE_HO_BAD_DB_CONFIG"; 
    public static final String CH_FWE_HO_BAD_FW_ID = "CH_FWE_HO_BAD_FW_ID"; 
    public static final String CH_FWE_HO_FW_TOO_OLD = "CH_FWE_HO_FW_TOO_OLD"; 
    public static final String CH_FWE_STACK_OVERFLOW = "CH_FWE_STACK_OVERFLOW"; 
    public static final String CH_FWE_UNKNOWN = "CH_FWE_UNKNOWN"; 
    public static final String CH_HOPPER_EXIT_JAM = "CH_HOPPER_EXIT_JAM"; 
    public static final String CH_HOPPER_ID_MISSMATCH = "CH_HOPPER_ID_MISSMATCH"; 
    public static final String CH_HOPPER_ROTOR_JAM = "CH_HOPPER_ROTOR_JAM"; 
    public static final String CH_HOPPER_TRAY_REMOVED = "CH_HOPPER_TRAY_REMOVED"; 
    public static final String CH_INVALID_COIN_ACCEPTED = "CH_INVALID_COIN_ACCEPTED"; 
    public static final String CH_INVALID_HOPPER = "CH_INVALID_HOPPER"; 
    public static final String CH_LEVEL_SENSOR_ERR = "CH_LEVEL_SENSOR_ERR"; 
    public static final String CH_LOW_COIN_ERROR = "CH_LOW_COIN_ERROR"; 
    public static final String CH_LOW_COIN_WARNING = "CH_LOW_COIN_WARNING"; 
    public static final String CH_MISSING_HOPPER = "CH_MISSING_HOPPER"; 
    public static final String CH_MIXED_CURRENCY_CA = "CH_MIXED_CURRENCY_CA"; 
    public static final String CH_MIXED_CURRENCY_HO = "CH_MIXED_CURRENCY_HO"; 
    public static final String CH_NO_HOP_LOWEST_COIN = "CH_NO_HOP_LOWEST_COIN"; 
    public static final String CH_NO_HOPPERS = "CH_NO_HOPPERS"; 
    public static final String CH_NVRAM_CHKSUM_ERR = "CH_NVRAM_CHKSUM_ERR"; 
    /**
     * The identifier spells out PLUS_FIVE_V because '+' cannot appear in a Java name; the text
     * itself keeps "+5V".
     */
    public static final String CH_OVER_CURRENT_PLUS_FIVE_V_RAIL = "CH_OVER_CURRENT_+5V_RAIL"; 
    public static final String CH_OVER_CURRENT_HOPPER_RAIL = "CH_OVER_CURRENT_HOPPER_RAIL"; 
    public static final String CH_OVER_CURRENT_SOLENOID_RAIL = "CH_OVER_CURRENT_SOLENOID_RAIL"; 
    public static final String CH_OVER_CURRENT_UNKNOWN = "CH_OVER_CURRENT_UNKNOWN"; 
    public static final String CH_PMF_CONVEYOR_NO_TACHS = "CH_PMF_CONVEYOR_NO_TACHS"; 
    public static final String CH_PMF_SINGULATOR_NO_TACHS = "CH_PMF_SINGULATOR_NO_TACHS"; 
    public static final String CH_PMF_UNKNOWN = "CH_PMF_UNKNOWN"; 
    public static final String CH_POWER_FAIL = "CH_POWER_FAIL"; 
    public static final String CH_PSF_BAD_EEPROM_CHECKSUM = "CH_PSF_BAD_EEPROM_CHECKSUM"; 
    public static final String CH_PSF_UNKNOWN = "CH_PSF_UNKNOWN"; 
    public static final String CH_RAM_TEST_FAIL = "CH_RAM_TEST_FAIL"; 
    public static final String CH_RESET_CONTROLLER = "CH_RESET_CONTROLLER"; 
    public static final String CH_RTC_FAULT = "CH_RTC_FAULT"; 
    public static final String CH_RTC_FAULT_UNKNOWN = "CH_RTC_FAULT_UNKNOWN"; 
    public static final String CH_SINGULATOR_DOOR_OPEN = "CH_SINGULATOR_DOOR_OPEN"; 
    public static final String CH_SINGULATOR_FLUSH_TIMEOUT = "CH_SINGULATOR_FLUSH_TIMEOUT"; 
    public static final String CH_SINGULATOR_JAM = "CH_SINGULATOR_JAM"; 
    public static final String CH_SUPPLY_VOLT_OUTSIDE_25V = "CH_SUPPLY_VOLT_OUTSIDE_25V"; 
    public static final String CH_SUPPLY_VOLT_OUTSIDE_5V = "CH_SUPPLY_VOLT_OUTSIDE_5V"; 
    public static final String CH_SUPPLY_VOLT_OUTSIDE_UNKNOWN = "CH_SUPPLY_VOLT_OUTSIDE_UNKNOWN"; 
    public static final String CH_UNKNOWN_DEVICE_NOT_RESPONDING = "CH_UNKNOWN_DEVICE_NOT_RESPONDING"; 
    public static final String CH_UNKNOWN_ERROR = "CH_UNKNOWN_ERROR"; 
    public static final String CH_UNKNOWN_FAULT_INDUCT_COIL = "CH_UNKNOWN_FAULT_INDUCT_COIL"; 
    public static final String COIN_CLEAR_MONEY_COUNTER = "COIN_CLEAR_MONEY_COUNTER"; 
    public static final String COIN_INHIBIT_CHANGED = "COIN_INHIBIT_CHANGED"; 
    public static final String COIN_INHIBIT_DISABLED = "COIN_INHIBIT_DISABLED"; 
    public static final String COIN_INHIBIT_ENABLED = "COIN_INHIBIT_ENABLED"; 
    public static final String COIN_MONEY_IN_CHANGED = "COIN_MONEY_IN_CHANGED"; 
    public static final String COIN_MONEY_IN_CHECK = "COIN_MONEY_IN_CHECK"; 
    /**
     * The CH_ names from here on have texts without the prefix, e.g. CH_DISPENSING_COINS is
     * "DISPENSING_COINS" and CH_OK is "OK".
     */
    public static final String CH_DISPENSING_COINS = "DISPENSING_COINS"; 
    public static final String CH_DISPENSING_DONE = "DISPENSING_DONE"; 
    public static final String CH_FAULT_DETECTED = "FAULT_DETECTED"; 
    /**
     * "HARDWARE_ERROR" here equals BH_HARDWARE_ERROR and FR_BILL_ACCEPTOR_HARDWARE_ERR, so equals
     * cannot tell which of them a value came from.
     */
    public static final String CH_HARDWARE_ERROR = "HARDWARE_ERROR"; //Also used by BillAcceptor
    public static final String HOPPER_CAPACITY = "HOPPER_CAPACITY";
    public static final String HOPPER_EXTENDED_NAME = "HOPPER_EXTENDED_NAME";
    public static final String HOPPER_HIGHLOW = "HOPPER_HIGHLOW";
    public static final String MODIFY_HOPPER_BALANCE = "MODIFY_HOPPER_BALANCE"; 
    /**
     * "OFFLINE" and, two lines down, "ONLINE" are the same strings as BH_OFFLINE and FR_ONLINE.
     */
    public static final String CH_OFFLINE = "OFFLINE";
    public static final String CH_OK = "OK";
    public static final String CH_ONLINE = "ONLINE";
    public static final String CH_PAY_MONEY_OUT = "PAY_MONEY_OUT";
    public static final String REQUEST_HOPPER_BALANCE = "REQUEST_HOPPER_BALANCE";
    public static final String REQUEST_VARIABLE_SET = "REQUEST_VARIABLE_SET";
    public static final String CH_RESET_DEVICE = "RESET_DEVICE"; 
    public static final String CH_SELF_CHECK = "SELF_CHECK"; 
    public static final String CH_SIMPLE_POLL = "SIMPLE_POLL"; 
    public static final String CH_VERIFY_MONEY_OUT = "VERIFY_MONEY_OUT"; 
    /**
     * Ends in a colon, unlike the other CH_ texts, so a detail appended by concatenation follows
     * it directly: CH_DEVICE_ERR + "X" gives "DEVICE_ERROR:X".
     */
    public static final String CH_DEVICE_ERR = "DEVICE_ERROR:";
    
    /* BillHandler Messages */
    public static final String BH_BUSY = "BUSY"; 
    /**
     * Each BH_ text from BH_BUSY through BH_SOS_RESETED is its constant name without the BH_
     * prefix, so BH_BSS_FULL is "BSS_FULL"; entries of one status family share a short prefix such
     * as BSS_, BTS_ or MODEC_.
     */
    public static final String BH_DISABLED = "DISABLED"; 
    public static final String BH_HARDWARE_ERROR = "HARDWARE_ERROR"; //Also used by CoinHandler 
    public static final String BH_OFFLINE = "OFFLINE";
    public static final String BH_UNKNOWN = "UNKNOWN";
    public static final String BH_BNR_CASH_BOX_REMOVED = "BNR_CASH_BOX_REMOVED";
    public static final String BH_BNR_CASH_BOX_UNARMED = "BNR_CASH_BOX_UNARMED";
    public static final String BH_BNR_COMMUNICATION_ERROR = "BNR_COMMUNICATION_ERROR";
    public static final String BH_BNR_HARDWARE_ERROR = "BNR_HARDWARE_ERROR";
    public static final String BH_BNR_HARDWARE_WARNING = "BNR_HARDWARE_WARNING";
    public static final String BH_BNR_KEY_TURNED_OR_DOOR_OPEN = "BNR_KEY_TURNED_OR_DOOR_OPEN";
    public static final String BH_BNR_LOADER_JAMMED = "BNR_LOADER_JAMMED";
    public static final String BH_BNR_LOADER_REMOVED = "BNR_LOADER_REMOVED";
    public static final String BH_BNR_LOW_NOTE_ERROR = "BNR_LOW_NOTE_ERROR";
    public static final String BH_BNR_LOW_NOTE_WARNING = "BNR_LOW_NOTE_WARNING";
    public static final String BH_BNR_NOT_OPERATIONAL = "BNR_NOT_OPERATIONAL";
    public static final String BH_BNR_RECOGNITION_SENSOR_JAMMED = "BNR_RECOGNITION_SENSOR_JAMMED";
    public static final String BH_BNR_RECOGNITION_SENSOR_SPINE_JAMMED = "BNR_RECOGNITION_SENSOR_SPINE_JAMMED";
    public static final String BH_BNR_SPINE_JAMMED = "BNR_SPINE_JAMMED";
    public static final String BH_CMT_INF_ACCEPTOR_DISABLED = "CMT_INF_ACCEPTOR_DISABLED";
    public static final String BH_CMT_INF_ACCEPTOR_ENABLED = "CMT_INF_ACCEPTOR_ENABLED";
    public static final String BH_CMT_INF_ENABLE_FAILED = "CMT_INF_ENABLE_FAILED";
    public static final String BH_CMT_INF_HARDWARE_BUSY = "CMT_INF_HARDWARE_BUSY";
    public static final String BH_CMT_INF_MAX_BILLS_ACCEPTED = "CMT_INF_MAX_BILLS_ACCEPTED";
    public static final String BH_CMT_PARK_RECYCLERS_COMPLETED = "CMT_PARK_RECYCLERS_COMPLETED";
    public static final String BH_CMT_PARK_RECYCLERS_FAILED = "CMT_PARK_RECYCLERS_FAILED";
    public static final String BH_XFS_E_CDR_NOT_DISPENSABLE = "XFS_E_CDR_NOT_DISPENSABLE";
    public static final String BH_XFS_E_CDR_TOO_MANY_BILLS = "XFS_E_CDR_TOO_MANY_BILLS";
    public static final String BH_XFS_E_ILLEGAL = "XFS_E_ILLEGAL";
    public static final String BH_XFS_S_CDR_CASH_AVAILABLE = "XFS_S_CDR_CASH_AVAILABLE";
    public static final String BH_XFS_S_CDR_CASH_TAKEN = "XFS_S_CDR_CASH_TAKEN";
    public static final String BH_XFS_S_CDR_DS_HARDWARE_ERROR = "XFS_S_CDR_DS_HARDWARE_ERROR";
    public static final String BH_XFS_S_CDR_DS_OFF_LINE = "XFS_S_CDR_DS_OFF_LINE";
    public static final String BH_XFS_S_CDR_DS_ON_LINE = "XFS_S_CDR_DS_ON_LINE";
    public static final String BH_XFS_S_CDR_DS_USER_ERROR = "XFS_S_CDR_DS_USER_ERROR";
    public static final String BH_BSS_NO_ERROR = "BSS_NO_ERROR"; 
    public static final String BH_BSS_ALMOST_EMPTY = "BSS_ALMOST_EMPTY"; 
    public static final String BH_BSS_EMPTY = "BSS_EMPTY"; 
    public static final String BH_BSS_ALMOST_FULL = "BSS_ALMOST_FULL";
    public static final String BH_BSS_FULL = "BSS_FULL";
    public static final String BH_BSS_NOT_TESTED = "BSS_NOT_TESTED";
    public static final String BH_BSS_WRONG_DENO = "BSS_WRONG_DENO";
    public static final String BH_BSS_BILLS_NOT_VALID = "BSS_BILLS_NOT_VALID";
    public static final String BH_BTS_OK = "BTS_OK";
    public static final String BH_BTS_BILL_STOP = "BTS_BILL_STOP";
    public static final String BH_BTS_BILL_JAM = "BTS_BILL_JAM";
    public static final String BH_BTS_BILL_ERROR = "BTS_BILL_ERROR";
    public static final String BH_BTS_TRANSPORT_ERROR = "BTS_TRANSPORT_ERROR";
    /**
     * After BTSE_UNKNOWN come eleven FW/BW pairs, one pair per transport section from INLET to
     * OUTLET, twenty-two texts in all.
     */
    public static final String BH_BTSE_UNKNOWN = "BTSE_UNKNOWN";
    public static final String BH_BTSE_INLET_FW = "BTSE_INLET_FW";
    public static final String BH_BTSE_INLET_BW = "BTSE_INLET_BW";
    public static final String BH_BTSE_POSITIONER_FW = "BTSE_POSITIONER_FW";
    public static final String BH_BTSE_POSITIONER_BW = "BTSE_POSITIONER_BW";
    public static final String BH_BTSE_RECOGNITION_SENSOR_FW = "BTSE_RECOGNITION_SENSOR_FW";
    public static final String BH_BTSE_RECOGNITION_SENSOR_BW = "BTSE_RECOGNITION_SENSOR_BW";
    public static final String BH_BTSE_RS_SP_INTERFACE_FW = "BTSE_RS_SP_INTERFACE_FW";
    public static final String BH_BTSE_RS_SP_INTERFACE_BW = "BTSE_RS_SP_INTERFACE_BW";
    public static final String BH_BTSE_SPINE_FW = "BTSE_SPINE_FW";
    public static final String BH_BTSE_SPINE_BW = "BTSE_SPINE_BW";
    public static final String BH_BTSE_MODULE_INTERFACE_FW = "BTSE_MODULE_INTERFACE_FW";
    public static final String BH_BTSE_MODULE_INTERFACE_BW = "BTSE_MODULE_INTERFACE_BW";
    public static final String BH_BTSE_MODULE_FW = "BTSE_MODULE_FW";
    public static final String BH_BTSE_MODULE_BW = "BTSE_MODULE_BW";
    public static final String BH_BTSE_BT_SP_INTERFACE_FW = "BTSE_BT_SP_INTERFACE_FW";
    public static final String BH_BTSE_BT_SP_INTERFACE_BW = "BTSE_BT_SP_INTERFACE_BW";
    public static final String BH_BTSE_BOTTOM_TRANSPORT_FW = "BTSE_BOTTOM_TRANSPORT_FW";
    public static final String BH_BTSE_BOTTOM_TRANSPORT_BW = "BTSE_BOTTOM_TRANSPORT_BW";
    public static final String BH_BTSE_BUNDLER_FW = "BTSE_BUNDLER_FW";
    public static final String BH_BTSE_BUNDLER_BW = "BTSE_BUNDLER_BW";
    public static final String BH_BTSE_OUTLET_FW = "BTSE_OUTLET_FW";
    public static final String BH_BTSE_OUTLET_BW = "BTSE_OUTLET_BW";
    public static final String BH_BUEC_NO_ERROR = "BUEC_NO_ERROR";
    public static final String BH_BUEC_CANNOT_FIND_MARK = "BUEC_CANNOT_FIND_MARK";
    public static final String BH_BUEC_CANNOT_INIT_WITH_BILLS = "BUEC_CANNOT_INIT_WITH_BILLS";
    public static final String BH_BUEC_INIT_REQUIRED = "BUEC_INIT_REQUIRED";
    public static final String BH_BUFS_UNKNOWN = "BUFS_UNKNOWN";
    public static final String BH_BUFS_POSITIONNED = "BUFS_POSITIONNED";
    public static final String BH_CEC_NO_ERROR = "CEC_NO_ERROR";
    public static final String BH_CEC_COM_BREAKDOWN = "CEC_COM_BREAKDOWN";
    public static final String BH_CEC_INCOMPATIBLE_MODULE = "CEC_INCOMPATIBLE_MODULE";
    public static final String BH_CEC_MODULE_MISSING = "CEC_MODULE_MISSING";
    public static final String BH_CEC_WRONG_MODULE_TYPE = "CEC_WRONG_MODULE_TYPE";
    public static final String BH_CEC_BOOT_RUNNING = "CEC_BOOT_RUNNING";
    public static final String BH_CEC_MODULE_NOT_DETECTED = "CEC_MODULE_NOT_DETECTED";
    public static final String BH_CEC_SHUTTER_CLOSED = "CEC_SHUTTER_CLOSED";
    public static final String BH_CEC_NO_COM = "CEC_NO_COM";
    public static final String BH_CTS_UNKNOWN = "CTS_UNKNOWN";
    public static final String BH_CTS_OK = "CTS_OK";
    public static final String BH_CTS_WRONG_SETTING = "CTS_WRONG_SETTING";
    public static final String BH_CTS_WRONG_BILLS = "CTS_WRONG_BILLS";
    public static final String BH_CTS_BILLS_NOT_VALID = "CTS_BILLS_NOT_VALID";
    public static final String BH_MMEC_NO_ERROR = "MMEC_NO_ERROR";
    public static final String BH_MMEC_INCOMPATIBLE_SW = "MMEC_INCOMPATIBLE_SW";
    public static final String BH_MMEC_OPENED = "MMEC_OPENED";
    public static final String BH_MMEC_BOOT_RUNNING = "MMEC_BOOT_RUNNING";
    public static final String BH_MODEC_NO_ERROR = "MODEC_NO_ERROR";
    public static final String BH_MODEC_COM_BREAKDOWN = "MODEC_COM_BREAKDOWN";
    public static final String BH_MODEC_INCOMPATIBLE_MODULE = "MODEC_INCOMPATIBLE_MODULE";
    public static final String BH_MODEC_MISSING_MODULE = "MODEC_MISSING_MODULE";
    public static final String BH_MODEC_OPENED = "MODEC_OPENED";
    public static final String BH_MODEC_WRONG_MODULE_TYPE = "MODEC_WRONG_MODULE_TYPE";
    public static final String BH_MODEC_BOOT_RUNNING = "MODEC_BOOT_RUNNING";
    public static final String BH_MODEC_CANNOT_EXTRACT_BILL = "MODEC_CANNOT_EXTRACT_BILL";
    public static final String BH_MODEC_INCOMPATIBLE_SOFTWARE = "MODEC_INCOMPATIBLE_SOFTWARE";
    public static final String BH_MODEC_MODULE_NOT_DETECTED = "MODEC_MODULE_NOT_DETECTED";
    public static final String BH_MODEC_SHUTTER_CLOSED = "MODEC_SHUTTER_CLOSED";
    public static final String BH_MOS_OPERATIONAL = "MOS_OPERATIONAL";
    public static final String BH_MOS_CHECKING_ERROR = "MOS_CHECKING_ERROR";
    public static final String BH_MOS_NOT_OPERATIONAL = "MOS_NOT_OPERATIONAL";
    public static final String BH_MOS_SW_LOCKED = "MOS_SW_LOCKED";
    public static final String BH_MOS_UNDEFINED_VALUE = "MOS_UNDEFINED_VALUE";
    public static final String BH_OS_OPERATIONAL = "OS_OPERATIONAL";
    public static final String BH_OS_CHECKING_ERROR = "OS_CHECKING_ERROR";
    public static final String BH_OS_NOT_OPERATIONAL = "OS_NOT_OPERATIONAL";
    public static final String BH_OS_OPERATIONAL_DEGRADED = "OS_OPERATIONAL_DEGRADED";
    public static final String BH_OS_UNDEFINED_VALUE = "OS_UNDEFINED_VALUE";
    public static final String BH_PFS_UNKNOWN = "PFS_UNKNOWN";
    public static final String BH_PFS_POSITIONNED = "PFS_POSITIONNED";
    public static final String BH_PFS_PREFEEDED = "PFS_PREFEEDED";
    public static final String BH_RFS_UNKNOWN = "RFS_UNKNOWN";
    public static final String BH_RFS_POSITIONNED = "RFS_POSITIONNED";
    public static final String BH_RFS_PARKING = "RFS_PARKING";
    public static final String BH_RFS_PARKED = "RFS_PARKED";
    public static final String BH_SBSS_OK = "SBSS_OK";  // Loader
    public static final String BH_SBSS_UNKNOWN = "SBSS_UNKNOWN";  // Loader
    public static final String BH_SBSS_ERROR = "SBSS_ERROR"; // Loader
    public static final String BH_SBSS_NO_CHANGE = "SBSS_NO_CHANGE";
    public static final String BH_SBSS_WARNING = "SBSS_WARNING";
    public static final String BH_SCTS_OK = "SCTS_OK"; // Loader Config Test Status
    public static final String BH_SCTS_UNKNOWN = "SCTS_UNKNOWN"; // Loader Config Test Status
    public static final String BH_SCTS_WARNING = "SCTS_WARNING"; // Loader Config Test Status
    public static final String BH_SCTS_ERROR = "SCTS_ERROR"; // Loader Config Test Status
    public static final String BH_SEC_NO_ERROR = "SEC_NO_ERROR";
    public static final String BH_SEC_OPENED = "SEC_OPENED";
    public static final String BH_SEC_UNLOCKED = "SEC_UNLOCKED";
    public static final String BH_SOS_OPERATIONAL = "SOS_OPERATIONAL";
    public static final String BH_SOS_IDLE = "SOS_IDLE";
    public static final String BH_SOS_NOT_OPERATIONAL = "SOS_NOT_OPERATIONAL";
    public static final String BH_SOS_RESETED = "SOS_RESETED";
    /**
     * From here the texts no longer match their constant names: FR_ERRORS is "Errors" and
     * BH_ERROR_CODE is "Error Code" with a space.
     */
    public static final String FR_ERRORS="Errors";
    public static final String FR_WARNINGS = "Warnings";
    public static final String FR_SEVERITY = "Severity";
    public static final String FR_STATUS = "Status";
    public static final String BH_SYSTEM_OPERATIONAL_STATUS = "System";
    public static final String BH_MAIN_OPERATIONAL_STATUS = "Main";
    public static final String BH_SPINE_OPERATIONAL_STATUS = "Spine";
    public static final String BH_BUNDLER_OPERATIONAL_STATUS = "Bundler";
    /**
     * The leading numbers of the loader, cash box and recycler labels run from 1 to 6, and the
     * recycler numbers 3 to 6 line up with those in the SYSTEM_recycler keys below.
     */
    public static final String BH_LOADER_OPERATIONAL_STATUS = "1:Loader";
    public static final String BH_CASHBOX_OPERATIONAL_STATUS = "2:Cash Box";
    public static final String BH_RECYCLER3_OPERATIONAL_STATUS = "3:Recycler";
    public static final String BH_RECYCLER4_OPERATIONAL_STATUS = "4:Recycler";
    public static final String BH_RECYCLER5_OPERATIONAL_STATUS = "5:Recycler";
    public static final String BH_RECYCLER6_OPERATIONAL_STATUS = "6:Recycler";
    public static final String BH_ERROR_CODE = "Error Code";
    public static final String BH_BILL_STORAGE_STATUS = "Bill Storage Status";
    public static final String BH_BILL_TRANSPORT_STATUS = "Bill Transport Status";
    public static final String BH_FUNCTIONAL_STATUS = "Functional Status";
    public static final String BH_BILL_TRANSPORT_SECTION= "Bill Transport Section";
    public static final String BH_CASH_TYPE_STATUS   = "Cash Type Status";
    /**
     * Keys join a module path to a field name: top-level SYSTEM_ fields attach with '_', while
     * module fields follow the module with '-', as in "SYSTEM_mainModule-errorCode". Java names
     * cannot hold '-', so the identifiers use '_' in its place.
     */
    public static final String SYSTEM_operationalStatus = "SYSTEM_operationalStatus";
    public static final String SYSTEM_errorCode = "SYSTEM_errorCode";
    public static final String SYSTEM_billStorageStatus    = "SYSTEM_billStorageStatus";
    public static final String SYSTEM_billTransportStatus = "SYSTEM_billTransportStatus";
    public static final String SYSTEM_cashTypeStatus = "SYSTEM_cashTypeStatus";     
    public static final String SYSTEM_mainModule_operationalStatus = "SYSTEM_mainModule-operationalStatus";
    public static final String SYSTEM_mainModule_errorCode = "SYSTEM_mainModule-errorCode";
    public static final String SYSTEM_mainModule_billTransportStatus = "SYSTEM_mainModule-billTransportStatus";
    public static final String SYSTEM_mainModule_billTransportSection = "SYSTEM_mainModule-billTransportSection";    
    public static final String SYSTEM_spine_operationalStatus = "SYSTEM_spine-operationalStatus";    
    public static final String SYSTEM_spine_errorCode = "SYSTEM_spine-errorCode";   
    public static final String SYSTEM_spine_billTransportStatus = "SYSTEM_spine-billTransportStatus";    
    public static final String SYSTEM_spine_billTransportSection = "SYSTEM_spine-billTransportSection";   
    public static final String SYSTEM_bundler_operationalStatus = "SYSTEM_bundler-operationalStatus"; 
    public static final String SYSTEM_bundler_errorCode  = "SYSTEM_bundler-errorCode";    
    public static final String SYSTEM_bundler_functionalStatus  = "SYSTEM_bundler-functionalStatus";      
    public static final String SYSTEM_bundler_billStorageStatus = "SYSTEM_bundler-billStorageStatus";     
    public static final String SYSTEM_loader_operationalStatus = "SYSTEM_loader-operationalStatus";   
    public static final String SYSTEM_loader_errorCode = "SYSTEM_loader-errorCode";
    public static final String SYSTEM_loader_functionalStatus = "SYSTEM_loader-functionalStatus";
    public static final String SYSTEM_loader_billStorageStatus = "SYSTEM_loader-billStorageStatus";
    public static final String SYSTEM_loader_billTransportStatus = "SYSTEM_loader-billTransportStatus";
    public static final String SYSTEM_loader_billTransportSection = "SYSTEM_loader-billTransportSection";
    public static final String SYSTEM_loader_cashTypeStatus = "SYSTEM_loader-cashTypeStatus";  
    public static final String SYSTEM_cashbox_operationalStatus = "SYSTEM_cashbox-operationalStatus";
    public static final String SYSTEM_cashbox_errorCode = "SYSTEM_cashbox-errorCode";
    public static final String SYSTEM_cashbox_billStorageStatus = "SYSTEM_cashbox-billStorageStatus";
    /**
     * Each recycler key equals SYSTEM_RECYCLER_TEXT + N + "-" + field; e.g. "SYSTEM_recycler-" + 3
     * + OPERATIONAL_STATUS_TEXT gives "SYSTEM_recycler-3-operationalStatus", the value of
     * SYSTEM_recycler_3_operationalStatus. Recyclers 3 to 6 each have the same seven fields.
     */
    public static final String SYSTEM_recycler_3_operationalStatus  = "SYSTEM_recycler-3-operationalStatus";
    public static final String SYSTEM_recycler_3_errorCode = "SYSTEM_recycler-3-errorCode";    
    public static final String SYSTEM_recycler_3_functionalStatus = "SYSTEM_recycler-3-functionalStatus";  
    public static final String SYSTEM_recycler_3_billStorageStatus = "SYSTEM_recycler-3-billStorageStatus";    
    public static final String SYSTEM_recycler_3_billTransportStatus = "SYSTEM_recycler-3-billTransportStatus";      
    public static final String SYSTEM_recycler_3_billTransportSection = "SYSTEM_recycler-3-billTransportSection";
    public static final String SYSTEM_recycler_3_cashTypeStatus = "SYSTEM_recycler-3-cashTypeStatus";
    public static final String SYSTEM_recycler_4_operationalStatus  = "SYSTEM_recycler-4-operationalStatus";
    public static final String SYSTEM_recycler_4_errorCode = "SYSTEM_recycler-4-errorCode";    
    public static final String SYSTEM_recycler_4_functionalStatus = "SYSTEM_recycler-4-functionalStatus";      
    public static final String SYSTEM_recycler_4_billStorageStatus = "SYSTEM_recycler-4-billStorageStatus";    
    public static final String SYSTEM_recycler_4_billTransportStatus = "SYSTEM_recycler-4-billTransportStatus";      
    public static final String SYSTEM_recycler_4_billTransportSection = "SYSTEM_recycler-4-billTransportSection";
    public static final String SYSTEM_recycler_4_cashTypeStatus = "SYSTEM_recycler-4-cashTypeStatus"; 
    public static final String SYSTEM_recycler_5_operationalStatus  = "SYSTEM_recycler-5-operationalStatus";
    public static final String SYSTEM_recycler_5_errorCode = "SYSTEM_recycler-5-errorCode";    
    public static final String SYSTEM_recycler_5_functionalStatus = "SYSTEM_recycler-5-functionalStatus";      
    public static final String SYSTEM_recycler_5_billStorageStatus = "SYSTEM_recycler-5-billStorageStatus";    
    public static final String SYSTEM_recycler_5_billTransportStatus = "SYSTEM_recycler-5-billTransportStatus";      
    public static final String SYSTEM_recycler_5_billTransportSection = "SYSTEM_recycler-5-billTransportSection";
    public static final String SYSTEM_recycler_5_cashTypeStatus = "SYSTEM_recycler-5-cashTypeStatus"; 
    public static final String SYSTEM_recycler_6_operationalStatus  = "SYSTEM_recycler-6-operationalStatus";
    public static final String SYSTEM_recycler_6_errorCode = "SYSTEM_recycler-6-errorCode";    
    public static final String SYSTEM_recycler_6_functionalStatus = "SYSTEM_recycler-6-functionalStatus";      
    public static final String SYSTEM_recycler_6_billStorageStatus = "SYSTEM_recycler-6-billStorageStatus";    
    public static final String SYSTEM_recycler_6_billTransportStatus = "SYSTEM_recycler-6-billTransportStatus";      
    public static final String SYSTEM_recycler_6_billTransportSection = "SYSTEM_recycler-6-billTransportSection";
    public static final String SYSTEM_recycler_6_cashTypeStatus = "SYSTEM_recycler-6-cashTypeStatus";
   

    /**
     * The prefix ends in '-' and the suffix below starts with '-', so a recycler number placed
     * between them needs no separator of its own; only the operationalStatus suffix has a
     * constant.
     */
    public static final String SYSTEM_RECYCLER_TEXT = "SYSTEM_recycler-";
    public static final String OPERATIONAL_STATUS_TEXT = "-operationalStatus";
    
    /**
     * Lower-case text with spaces, unlike the upper-case keys around it, so it does not compare
     * equal to any of them.
     */
    public static final String LOW_BILLS_ERROR = "Low bills error";
    public static final String COIN_SET_KEY = "COINSET";
    
    
    /**
     * A single question mark stored as a String, not a char, so it concatenates and compares with
     * equals like the other texts here.
     */
    public static final String UNKNOWN_CURRENCY_SYMBOL = "?";

}
