/*
 * Holds constants for the 4610 printer: single-character control strings, named control sequences,
 * command bytes for the graphics handler, one driver return code and size limits. Interface fields
 * are implicitly public, static and final, so an implementing class uses them unqualified. The
 * 4689 interface repeats most of these names with its own prefix and has the same graphics bytes,
 * return code and overheads.
 */
package com.ibm.jpos.services.OS4690;

/**
 * Constants for the IBM 4610 POS printer.
 */
public interface Def4690IBM4610POSPrinter
	{

	/**
	 * POS Printer Specific Device Control Codes for the IBM 4610
	 */
	public static final String IBM4610MICR  = "";
	/**
	 * Plain ASCII controls: tab, line feed, form feed under the name Cut, and carriage return.
	 */
	public static final String IBM4610HTab  = "\t";
	public static final String IBM4610LF    = "\n";
	public static final String IBM4610Cut   = "\f";
	public static final String IBM4610CR    = "\r";

	/**
	 * ESC/POS Device Control Sequences for the IBM 4610
	 */
	public static final String IBM4610ICS             = "";
	public static final String IBM4610PrintMode       = "";
	public static final String IBM4610LMargin         = "";
	public static final String IBM4610UnderlineOn     = "";
	public static final String IBM4610UnderlineOff    = "";
	public static final String IBM4610Set8PLI         = "";
	public static final String IBM4610Set6PLI         = "";
	public static final String IBM4610Flip            = "";
	public static final String IBM4610BoldOn          = "";
	public static final String IBM4610BoldOff         = "";
	public static final String IBM4610InvertOn        = "";
	public static final String IBM4610InvertOff       = "";
	public static final String IBM4610DWOn            = "";
	public static final String IBM4610DWOff           = "";
	public static final String IBM4610OverlineOn      = "";
	public static final String IBM4610OverlineOff     = "";
	public static final String IBM4610SetAlign        = "";
	/**
	 * Alignment constants; this set has center and right variants that the 4689 set lacks.
	 */
	public static final String IBM4610SetAlignLeft    = "";
	public static final String IBM4610SetAlignCenter  = "";
	public static final String IBM4610SetAlignRight   = "";
	public static final String IBM4610SelectCR        = "";
	public static final String IBM4610SelectDIPortrait = "";
	public static final String IBM4610SelectDILandscape = "";
	public static final String IBM4610DHOn            = "";
	public static final String IBM4610DHOff           = "";
	public static final String IBM4610ImmedCut        = "";
	public static final String IBM4610BarCode         = "";
	public static final String IBM4610BC_Height       = "";
	public static final String IBM4610BC_Width        = "";
	public static final String IBM4610BC_HRIPos       = "";
	public static final String IBM4610Normal          = "";
	public static final String IBM4610Receipt         = "";
	public static final String IBM4610Slip            = "";
	public static final String IBM4610SlipLand        = "";
	public static final String IBM4610ClearMsg        = "";
	public static final String IBM4610ClearBmap       = "";
	public static final String IBM4610LoadMsg         = "";
	public static final String IBM4610LoadBmap        = "";
	public static final String IBM4610PrintTopMsg     = "";
	public static final String IBM4610PrintBotMsg     = "";
	public static final String IBM4610PrintBitmap     = "";
	public static final String IBM4610SlipEject       = "";
	public static final String IBM4610Continue        = "";
	public static final String IBM4610PrintBmap		  = "";
	public static final String IBM4610Register 		  = "";

	/**
     * ESC/POS Device Control Sequences for the IBM 4690 Graphics API handler
     */
	public static final byte IBM4610b_LoadBmap        = 29;
	/**
	 * 27 is the ASCII escape code; these byte values match the IBM4689b_ constants.
	 */
	public static final byte IBM4610b_ESC             = 27;
	public static final byte IBM4610b_PrintBmap       = 42;
	public static final byte IBM4610b_Continue        = 46;


	/**
	 * Error Return codes for the IBM 4610
	 */
	public static final int RCd_4610_CR_cover_open_r       = -2138041054;

	/**
	 * Miscellaneous Definitions
	 */
	public static final int IBM4610MaxWriteSizeTI2         = 244;   /* Transparent Interface */
	/**
	 * A 1000-byte write limit beside the 244-byte TI2 limit; subtracting IBM4610DLBmapOverhead
	 * from each gives 997 and 241 bytes.
	 */
	public static final int IBM4610MaxWriteSizeTI4         = 1000;
	/**
	 * By the comment's count, 5 is 3 specifier bytes plus one NUL for each of two lines.
	 */
	public static final int IBM4610DLMsgOverhead           = 5;     /* 3 bytes for the message number specifier plus 1 NUL per line */
	public static final int IBM4610DLBmapOverhead          = 3;     /* 3 bytes for the Bitmap specifier. */


	}
