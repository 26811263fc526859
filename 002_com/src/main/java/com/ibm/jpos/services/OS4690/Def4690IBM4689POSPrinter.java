/*
 * Holds constants for the 4689 printer in the same layout as the 4610 set: control strings, named
 * sequences, graphics handler bytes, one driver return code and size limits. The graphics bytes,
 * the return code and both overhead values equal the 4610 ones. The limits differ: there is one
 * 1622-byte write size and a 256-byte logo size.
 */
package com.ibm.jpos.services.OS4690;

/**
 * Constants for the IBM 4689 POS printer.
 */
public interface Def4690IBM4689POSPrinter
{

	/**
	 * POS Printer Specific Device Control Codes for the IBM 4689
	 */

	public static final String IBM4689MICR  = "";
	/**
	 * ASCII tab, line feed, form feed under the name Cut, and carriage return, as for the 4610.
	 */
	public static final String IBM4689HTab  = "\t";
	public static final String IBM4689LF    = "\n";
	public static final String IBM4689Cut   = "\f";
	public static final String IBM4689CR    = "\r";

	/**
	 * ESC/POS Device Control Sequences for the IBM 4689
	 */
	public static final String IBM4689ICS             = "";
	public static final String IBM4689PrintMode       = "";
	public static final String IBM4689LMargin         = "";
	public static final String IBM4689UnderlineOn     = "";
	public static final String IBM4689UnderlineOff    = "";
	public static final String IBM4689Set8PLI         = "";
	public static final String IBM4689Set6PLI         = "";
	public static final String IBM4689Flip            = "";
	public static final String IBM4689BoldOn          = "";
	public static final String IBM4689BoldOff         = "";
	public static final String IBM4689InvertOn        = "";
	public static final String IBM4689InvertOff       = "";
	public static final String IBM4689DWOn            = "";
	public static final String IBM4689DWOff           = "";
	public static final String IBM4689OverlineOn      = "";
	public static final String IBM4689OverlineOff     = "";
	public static final String IBM4689SetAlign        = "";
	/**
	 * Only left alignment has its own constant here, unlike the 4610 set with center and right.
	 */
	public static final String IBM4689SetAlignLeft    = "";
	public static final String IBM4689SelectCR        = "";
	public static final String IBM4689SelectDIPortrait = "";
	public static final String IBM4689SelectDILandscape = "";
	public static final String IBM4689DHOn            = "";
	public static final String IBM4689DHOff           = "";
	public static final String IBM4689ImmedCut        = "";
	public static final String IBM4689BarCode         = "";
	public static final String IBM4689BC_Height       = "";
	public static final String IBM4689BC_Width        = "";
	public static final String IBM4689BC_HRIPos       = "";
	public static final String IBM4689Normal          = "";
	public static final String IBM4689Receipt         = "";
	public static final String IBM4689Slip            = "";
	public static final String IBM4689SlipLand        = "";
	public static final String IBM4689ClearMsg        = "";
	public static final String IBM4689ClearBmap       = "";
	public static final String IBM4689LoadMsg         = "";
	public static final String IBM4689PrintBmap       = "";
	public static final String IBM4689PrintTopMsg     = "";
	public static final String IBM4689PrintBotMsg     = "";
	public static final String IBM4689PrintBitmap     = "";
	public static final String IBM4689SlipEject       = "";
	public static final String IBM4689Continue        = "";
	/**
	 * LoadLogo has no counterpart in the 4610 interface.
	 */
	public static final String IBM4689LoadLogo        = "";
	public static final String IBM4689Register        = "";

	/**
     * ESC/POS Device Control Sequences for the IBM 4690 Graphics API handler
     */
	public static final byte IBM4689b_LoadBmap        = 29;
	/**
	 * 27 is the ASCII escape code.
	 */
	public static final byte IBM4689b_ESC             = 27;
	public static final byte IBM4689b_PrintBmap       = 42;
	public static final byte IBM4689b_Continue        = 46;


	/**
	 * Error Return codes for the IBM 4689
	 */
	public static final int RCd_4689_CR_cover_open_r       = -2138041054;

	/**
	 * Miscellaneous Definitions
	 */
	public static final int IBM4689MaxWriteSize            = 1622;
	/**
	 * As for the 4610, 5 counts 3 specifier bytes plus one NUL for each of two lines.
	 */
	public static final int IBM4689DLMsgOverhead           = 5;     /* 3 bytes for the message number specifier plus 1 NUL per line */
	/**
	 * Subtracting this 3-byte specifier from the 1622-byte write size leaves 1619 bytes.
	 */
	public static final int IBM4689DLBmapOverhead          = 3;     /* 3 bytes for the Bitmap specifier. */
	public static final int IBM4689LogoSize                = 256;


}
