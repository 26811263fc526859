/*
 * Gives field access, through the DMFieldBuffer base class, to the status bytes the TSS driver
 * returns for a JVM status query. Both fields share one collection key, which is created once when
 * the class loads.
 */
package com.ibm.tss.OS4690;

import com.ibm.OS4690.DMBuffer;
import com.ibm.OS4690.DMField;
import com.ibm.OS4690.DMFieldBuffer;
import com.ibm.OS4690.DMFieldImpl;

/* **************************************************** */

public class TSSJVMStatus extends DMFieldBuffer {

	/* **************************************************** */
	
	private static final int FIELDKEY = DMFieldImpl.createFieldCollectionKey();

	/* **************************************************** */

	public static final DMField ALIVE        = new DMFieldImpl.Scalar(FIELDKEY, 2);
	public static final DMField EXIT_VALUE   = new DMFieldImpl.Scalar(FIELDKEY, 4);

	/* **************************************************** */

	public TSSJVMStatus(DMBuffer buffer) {
		super(buffer);
	}

	/* **************************************************** */
}
