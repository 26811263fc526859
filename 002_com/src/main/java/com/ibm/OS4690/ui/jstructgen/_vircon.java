package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructInt;
import com.ibm.javastruct.JavaStructShort;
import com.ibm.javastruct.JavaStructUnsignedShort;

/**
 * Java mirror of a virtual console description struct. The field order is the binary layout, so a
 * field must never be moved, added or removed without changing the C side in the same way. Nested
 * _rectsize, _rectangle and _position members are laid out inline at their declared places.
 */
public class _vircon extends JavaStruct {

	/**
	 * First field, signed 32-bit; vc_pid follows it directly.
	 */
	public JavaStructInt vc_key = new JavaStructInt();

	public JavaStructInt vc_pid = new JavaStructInt();

	/**
	 * vc_cid, vc_vcnum and vc_parent are signed 16-bit here, while vc_type just after them is
	 * unsigned.
	 */
	public JavaStructShort vc_cid = new JavaStructShort(); /* class ID */

	public JavaStructShort vc_vcnum = new JavaStructShort();

	public JavaStructShort vc_parent = new JavaStructShort();

	public JavaStructUnsignedShort vc_type = new JavaStructUnsignedShort();

	/**
	 * Fixed 16-byte window name area; the length is fixed by the layout, not by the text stored in
	 * it.
	 */
	public JavaStructArray vc_wname = new JavaStructArray("com.ibm.javastruct.JavaStructByte", new int[] { 16 });
	public _rectsize vc_size = new _rectsize();

	/* virtual console 1G flags */
	public JavaStructUnsignedShort vc_1gflags = new JavaStructUnsignedShort();

	/* virtual console 2G flags */
	public JavaStructUnsignedShort vc_2gflags = new JavaStructUnsignedShort();

	/**
	 * Nested rectangle of four shorts taking the place right after the two flag words.
	 */
	public _rectangle vc_uclip = new _rectangle();

	/***********************************************************************/
	/* logical pixel size of window (graphics functions) */
	/***********************************************************************/

	public _rectsize vc_pixsize = new _rectsize();

	/**
	 * The following counts are signed shorts, so the ranges given next to them must fit within 16
	 * bits.
	 */
	public JavaStructShort vc_npatt = new JavaStructShort();// #of fill patterns
															// (0 to 16)

	public JavaStructShort vc_hatch = new JavaStructShort();// #of fill-hatchings
															// (0 to 4)

	public JavaStructShort vc_ltypes = new JavaStructShort();// #of line types
																// (1 to 32k)

	public JavaStructShort vc_lwidths = new JavaStructShort();// #of line widths
																// (1 to 32)

	public JavaStructShort vc_mtypes = new JavaStructShort();// #of marker types
																// (0 to 6)

	public JavaStructShort vc_msizes = new JavaStructShort();// #of marker sizes
																// (1 to 32)

	public JavaStructShort vc_nfclr = new JavaStructShort();// #of fg colors - 1

	/**
	 * Like vc_nfclr, this holds the count minus one, so a stored 15 means 16 colors.
	 */
	public JavaStructShort vc_nbclr = new JavaStructShort();// #of bg colors - 1

	/**
	 * The fields from here through vc_nplanes keep the documented ranges; a value outside them
	 * comes from the console side, not from this class.
	 */
	public JavaStructShort vc_wrmodes = new JavaStructShort();// #of write-modes
																// (0 to 15)

	public JavaStructShort vc_nplanes = new JavaStructShort();// #of planes in
																// vcon(1 to
																// 8)

	public JavaStructInt vc_devmem = new JavaStructInt();// #of bytes video
															// ram

	public JavaStructShort vc_perform = new JavaStructShort();// measure for
																// performance
																// (0 to 255)

	public JavaStructShort vc_xpunit = new JavaStructShort(); // size of unit in
																// this map

	public _rectsize vc_xpsize = new _rectsize(); // #pixels / unit (row/col)

	/**
	 * Each nested _rectsize holds two shorts: columns first, then rows.
	 */
	public _rectsize vc_pixinch = new _rectsize();// #of pixels per inch
													// (row/col)

	public JavaStructShort vc_nres = new JavaStructShort();// # of res. levels -
															// 1

	public JavaStructShort vc_restype = new JavaStructShort(); // mask of
																// resolution
																// type

	/***********************************************************************/
	/* home resolution of window */
	/***********************************************************************/

	public _rectsize vc_ressize = new _rectsize(); // #pixxels in home res
													// (row/col)

	public JavaStructArray vc_fext = new JavaStructArray("com.ibm.javastruct.JavaStructByte", new int[] { 4 }); // values
																												// used
																												// to
																												// scale
																												// fonts

	public JavaStructShort vc_nsfont = new JavaStructShort(); // #of sca. fonts -
																// 1

	public JavaStructShort vc_sysfont = new JavaStructShort(); // font used by
																// SVC 12,13, 18

	public _rectsize vc_chres = new _rectsize();// height/width of unmagnfied
												// char

	/***********************************************************************/
	/* available char. font size (row/col, seperate for caps */
	/***********************************************************************/

	public _rectsize vc_chsize = new _rectsize();

	/**
	 * These color counts take only the listed values, so a count of 256 still fits in a signed
	 * short.
	 */
	public JavaStructShort vc_flcolor = new JavaStructShort();// #of low fill
																// colors
																// (0,1,2, or 16)

	public JavaStructShort vc_fhcolor = new JavaStructShort();// #of hi fill
																// colors
																// (0,1,2,16, or
																// 256)

	public JavaStructShort vc_blcolor = new JavaStructShort();// #of lo border
																// colors
																// (0,1,2, or 16)

	public JavaStructShort vc_bhcolor = new JavaStructShort();// #of hi border
																// colors
																// (0,1,2,16, or
																// 256)

	public JavaStructShort vc_smode = new JavaStructShort();// line-to mode
															// (Relative=0 or
															// Absolute=1)

	public JavaStructShort vc_effects = new JavaStructShort();// console
																// effects(mask)

	public JavaStructArray vc_1rsrvd = new JavaStructArray("com.ibm.javastruct.JavaStructShort", new int[] { 2 }); // reserved
																												// fields

	public JavaStructShort vc_bpatt = new JavaStructShort();

	/**
	 * vc_bpatt and vc_bhatch have no comment of their own but still hold two shorts in the layout,
	 * and cannot be removed.
	 */
	public JavaStructShort vc_bhatch = new JavaStructShort();

	/***********************************************************************/
	/* set sound mode (bit on, sound enabled */
	/* bit 0x8000 normal (0) or high pitch (1 |volume 0. */
	/***********************************************************************/

	public JavaStructShort vc_sndmode = new JavaStructShort();

	/**
	 * vc_mode lies between the sound mode and the view rectangle; its place matters even though
	 * its meaning is not given here.
	 */
	public JavaStructShort vc_mode = new JavaStructShort();

	/***********************************************************************/
	/* rectangular viewable region */
	/***********************************************************************/

	public _rectangle vc_wview = new _rectangle();

	/***********************************************************************/
	/* position of window on the display screen */
	/***********************************************************************/

	public _position vc_wpos = new _position();

	/***********************************************************************/
	/* virtual-console-buffer fields */
	/***********************************************************************/

	public JavaStructShort vc_top = new JavaStructShort();// top scroll margin
															// (0 to N-row)

	public JavaStructShort vc_bottom = new JavaStructShort();// bottom scroll
																// margin (0 to
																// N-row)

	public JavaStructShort vc_left = new JavaStructShort();// left scroll margin
															// (0 to N-col)

	public JavaStructShort vc_right = new JavaStructShort();// right scroll
															// margin (0 to
															// N-col)

	public JavaStructShort vc_country = new JavaStructShort();// country, of
																// keybd, codes
																// table

	public JavaStructShort vc_nfkeys = new JavaStructShort();// number of
																// function
																// keys

	/***********************************************************************/
	/* resolution of text character (row/col) */
	/***********************************************************************/

	public _rectsize vc_tres = new _rectsize();

	/**
	 * Text origin, a column and a row, placed directly after the text resolution.
	 */
	public _position vc_torigin = new _position();

	/***********************************************************************/
	/* saved monochrome text settings (for monocrome attributes) */
	/***********************************************************************/

	public _rectsize vc_tdim = new _rectsize();
	/**
	 * vc_tdim and vc_talign together make two shorts of size followed by two shorts of position.
	 */
	public _position vc_talign = new _position();

	/**
	 * From here on the field names switch between vc_ and vcb_ prefixes, but the order alone sets
	 * the layout.
	 */
	public JavaStructShort vc_kbmode = new JavaStructShort();// keyboard mode

	public JavaStructShort vcb_mflags = new JavaStructShort();// TM horiz/vert
																// auto repeat
																// flags

	/***********************************************************************/
	/* display buffer fields */
	/***********************************************************************/

	public _position vc_cursor = new _position();// position of text cursor,
													// if displayed

	public JavaStructShort vc_tahead = new JavaStructShort();// len of typeahead
																// buffer

	public JavaStructShort vc_kbstate = new JavaStructShort();// set shift state
																// (lrctas)

	public _position vc_mpos = new _position();

	/**
	 * One bit per button that is currently down.
	 */
	public JavaStructShort vcb_bstate = new JavaStructShort();// set bit for each
																// down button

	public JavaStructShort vcb_mmode = new JavaStructShort();// mode flags -
																// Rmode == 0

	public JavaStructShort vcb_nbutt = new JavaStructShort();// total number of
																// buttons

	public JavaStructShort vcb_clicks = new JavaStructShort();// double click
																// time in
																// seconds

	public JavaStructArray vc_cdev = new JavaStructArray("com.ibm.javastruct.JavaStructByte", new int[] { 10 });// current
																													// device
																													// data

	public JavaStructArray vc_2rsrvd = new JavaStructArray("com.ibm.javastruct.JavaStructShort", new int[] { 3 }); // reserved
																													// Area
																													// for
																													// System
																													// Routines

	public _vircon() throws Exception {
		// Builds the full layout, nested structs included, from the declarations above; it can
		// throw, so a _vircon cannot be made without handling Exception.
		createFields();
	}
}
