package com.ibm.OS4690.jiop;

// struct used to hold weighting data

final class Weight {
	/**
	 * Both fields are signed bytes, so toString prints values above 127 as negative numbers.
	 */
	byte Transform;
	byte Weight;
	public String toString() {
		

		return(new String(new StringBuffer("Weight-  Transform: ").append(Transform).append(", Weight:").append(Weight).toString()));
	}
}
