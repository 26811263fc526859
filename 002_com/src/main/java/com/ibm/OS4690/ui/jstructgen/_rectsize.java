/*
 * Mirrors the C struct _rectsize: a signed-short column count followed by a signed-short row
 * count, registered through createFields in the constructor.
 */
package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructShort;

public class _rectsize extends JavaStruct {
	// struct _rectsize {
	//
	// short rs_ncols;
	public JavaStructShort rs_ncols = new JavaStructShort();
	// short rs_nrows;
	public JavaStructShort rs_nrows = new JavaStructShort();
	// };
	public _rectsize() throws Exception {
		createFields();
	}
}
