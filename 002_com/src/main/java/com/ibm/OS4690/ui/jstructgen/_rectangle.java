package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;

/**
 * A rectangle made of two nested _position structs, upper-left first and lower-right second, four
 * shorts in all.
 */
public class _rectangle extends JavaStruct {
	// /*-r rectangle handling------------------------------------------*/
	// struct _rectangle {
	//
	// struct _position r_ul; /* upper-left corner of rectangle */
	public _position r_ul = new _position();
	// struct _position r_lr; /* lower-right corner of rectangle */
	public _position r_lr = new _position();

	/**
	 * The nested _position objects are built by their initializers before this call, so
	 * createFields sees them fully formed.
	 */
	public _rectangle() throws Exception {
		createFields();
	}
}
