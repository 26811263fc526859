package com.ibm.jpos.services.OS4690;

public interface Def4690IBMKeyboard
	{
	public static final int    TRANSLATION_TABLE_SIZE           = 512;

	public static final short KC_SCANCODE              = 0x0004;  // Scan code returned flag
	public static final short KC_FATFINGER             = (short)0x8000;  // fat finger


	public static final String IOP_PIPE_NAME = "";

	/* Keyboard SPB and IOP Buffer Definitions */

	public static final short HEADER_LEN = 6;
	public static final short MIN_LEN = 6;
	public static final short MAX_LEN = 24;
	public static final short PIIR_KEYBOARD_C = 0x0001;  /* keyboard device */
	public static final short PIIR_OCR_WAND_C = 0x0002;  /* OCR wand        */
	public static final short PIIR_SCANNER_C = 0x0003;  /* scanner         */
	public static final short PIIR_MAG_WAND_C = 0x0004;  /* Other devices   */
	public static final short PIIR_A_KEYBOARD_C = 0x0005;  /* alphanumeric    */
	public static final short PIIR_M_KEYBOARD_C = 0x0006;  /* math keyboard   */
	public static final short PIIR_AN_KEYBOARD_C = 0x0008;  /* DEBIT/CREDIT    */
	public static final short PIIR_NORMAL_C = 0x0000;  /* No error from key */
	public static final short PIIR_MANAGER_KEY_ON_C = (short)0x8000;  /* Key position   */
	public static final short PIIR_ROL_RECVD = (short)0x4000;  /* Rollover received */
	public static final short PIIR_KEY_SEPARATION_UNDER_40MS_C = (short)0x2000;  /* Error in key separation */
	public static final short PIIR_BUFF_OVERFLOW_C = (short)0x1000;  /* Buffer overflow  */
	public static final short PIIR_FAILURE_DEVICE_C = (short)0x0800;  /* Failure of device */
	public static final short PIIR_DEV_OFFLINE_C = (short)0x0400;  /* Device offline  */
	public static final short PIIR_CRC_ERROR_C = (short)0x0200;  /* CRC error        */
	public static final short PIIR_MODULO_ERROR_C = (short)0x0100;  /* Modulo error     */

	public static final int RC_KB_INV_UNIT_NO             = 0x80850001; /* Invalid Unit Command */
	public static final int RC_KB_BUF_SIZE_INV            = 0x80850004; /* Invalid Request Block Size */
	public static final int RC_KB_OFFLINE                 = 0x80850005; /* Device is offline */
	public static final int RC_KB_INV_COMMAND             = 0x80850008; /* Command invalid */
	public static final int RC_KB_TONE_Q_FULL             = 0x808505A1; /* Tone Queue Full  */

	public static final short PIIR_MASK_UNDER_40MS_C = 0x0031;           /* Mask for Keys entered less than 40m*/

	/* Keyboard special buffer definitions */

	public static final byte PIK_INDICS_C = 0x66;
	public static final byte PIK_TRN1_C = 0x67;
	public static final byte PIK_TRN2_C = 0x68;
	public static final byte PIK_TRN3_C = 0x69;
	public static final byte PIK_HOTKEY_C = 0x6B;

	/* Identifiers for specific Keys */

	public static final byte S1KEY = (byte)0x00;  /* S1KEY hot key on */
	public static final byte S2KEY = (byte)0x01;  /* S2KEY hot key on */
	public static final byte PII_HOTKEY_MULTIAPP = (byte)0x8F; /* MULTIAPP hot key. */

	}
