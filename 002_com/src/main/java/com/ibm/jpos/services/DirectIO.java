/*
 * Integer command codes and option values for the DirectIO channel of the services in this
 * package, grouped by device. Printer commands run from 0 to 18, listener registration uses 100
 * and 101, and keyboard light commands and light selectors use 200 to 205. Further groups cover
 * line display, hard totals, the magnetic stripe reader and one printer model. Groups reuse the
 * same numbers, so a code only has meaning together with the device it is sent to.
 */
package com.ibm.jpos.services;

public interface DirectIO
{
	/**
	 * FLIP_CHECK_ID shares the value 0 with KBD_LIGHTS_OFF, LINEDISPLAY_DOWNLOAD_FONT and
	 * HARDTOTALS_READ_USB_VPD_CMD, so a handler cannot tell these codes apart without knowing the
	 * target device.
	 */
	public static final int FLIP_CHECK_ID				         = 0;
	public static final int DOWNLOAD_BITMAP_ID			= 1;
	public static final int PRINT_DOWNLOADED_BITMAP_ID	= 2;
	public static final int DOWNLOAD_MESSAGE_ID			   = 3;
	public static final int PRINT_DOWNLOADED_MESSAGE_ID	= 4;
	public static final int RESET_PRINTER_ID				   = 5;
	public static final int SET_CHASE_MODE_ID			      = 6;
	public static final int PRINT_UNVALIDATED_ID			   = 7;
	public static final int DOWNLOAD_PROP_FONT_ID		   = 8;
	public static final int DOWNLOAD_NON_PROP_FONT_ID	= 9;
	public static final int HEAD_MOVEMENT_ID				   = 10;
	public static final int SELECT_RESIDENT_CHARACTER_SET  = 11;
	public static final int SELECT_USER_DEFINED_CHARACTER_SET = 12;
	public static final int SELECT_CODE_PAGE = 13;
	public static final int ERASE_USER_DEFINED_CHARACTER_SET = 14;
	public static final int PRINT_IN_RAW_MODE = 15;
	public static final int PRINTER_READ = 16;
	public static final int MICR_PRESENT = 17;
	public static final int ERASE_DOWNLOADED_BITMAP_ID =18;	
	public static final int ADD_POSQMSG_LISTENER			      = 100;
	public static final int REMOVE_POSQMSG_LISTENER			      = 101;
	
   public static final int GET_KBD_LIGHT_STATUS_CMD		      = 200;
   public static final int TURN_KBD_LIGHT_ON_CMD	            = 201;
   public static final int TURN_KBD_LIGHT_OFF_CMD	            = 202;
   
   public static final int KBD_NUM_LOCK_LIGHT 	               = 203;
   public static final int KBD_SCROLL_LOCK_LIGHT 	            = 204;
   public static final int KBD_CAPS_LOCK_LIGHT 	               = 205;
   
   // Keyboard Lights bit patterns
   public static final int KBD_LIGHTS_OFF 		               = 0;
   /**
    * Each light value is a single bit, so values combine with bitwise OR; for example
    * KBD_WAIT_LIGHT | KBD_MESSAGE_PENDING_LIGHT gives 5, and KBD_LIGHTS_OFF (0) has no bit set.
    */
   public static final int KBD_WAIT_LIGHT 		               = 1;
   public static final int KBD_OFFLINE_LIGHT 	               = 2;
   public static final int KBD_MESSAGE_PENDING_LIGHT 	         = 4;
   public static final int KBD_NO_LABEL_LIGHT 	               = 8;
   
   // Line Display codes
   public static final int LINEDISPLAY_DOWNLOAD_FONT			   = 0;
   public static final int LINEDISPLAY_IN_RAW_MODE             = 1;
      
   // Hard Totals codes
   public static final int HARDTOTALS_READ_USB_VPD_CMD		   = 0;
   public static final int HARDTOTALS_WRITE_USB_VPD_CMD		   = 1;

   // Magnetic Stripe Reader codes
   public static final int GET_MSR_TRACK_JISTWO_CMD            = 301;
        // Command to get Track II (JIS mode) data.
   public static final int POSPRINTER4689_MODE_SWITCH			= 401;
   public static final int POSPRINTER4689_MODE_QUERY			   = 402;
   
   /**
    * Written in hex, 0x81 is 129, which lies outside the decimal ranges used by the other groups.
    */
   public static final int PIS_SCANACCESS_c						= 0x81;

   
}
