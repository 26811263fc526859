package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructShort;

/**
 * Java mirror of a C position struct: a column then a row, both signed 16-bit, in that declared
 * order.
 */
public class _position extends JavaStruct {
	// short pos_col;
	public JavaStructShort pos_col = new JavaStructShort();
	// short pos_row /* x = 0, y = 0 is upper-left corner */ ;
	public JavaStructShort pos_row = new JavaStructShort();

	/**
	 * createFields is called after the field initializers have run, so both short fields already
	 * exist when the layout is built.
	 */
	public _position() throws Exception {
		createFields();
	}
}
