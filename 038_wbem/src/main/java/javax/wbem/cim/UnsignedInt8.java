package javax.wbem.cim;

/**
 * Represents a CIM Unsigned 8-bit Integer.
 *
 *     
 * <p> The following illustrates how to create an <code>UnsignedInt8</code>.
 * 
 * <pre>
 *	UnsignedInt8 u = new UnsignedInt8("123");
 * </pre></p>
 */

public class UnsignedInt8 extends Number
{

static final long serialVersionUID = 5205753434368704117L;

/** Copyright notice */
public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;


/** The maximum value of an unsigned 8-bit integer value. */
public final static short MAX_VALUE = 255;
/** The minimum value of an unsigned 8-bit integer value. */
public final static short MIN_VALUE = 0;

/* The short representation of this unsigned number */
private Short value = null;


/**
 * Initialize the unsignedInt8
 *
 * Serves as a short constructor
 * @param newValue The short value to convert
 * @exception IllegalArgumentException thrown if set fails.  If the argument doesn't match 
 *				the datatype.
 */
public UnsignedInt8(short newValue){
	
	// Make sure it's within range
	if (newValue < MIN_VALUE ||
		newValue > MAX_VALUE) {
		// Both bounds are inclusive, so 0 and 255 are accepted.
		throw new IllegalArgumentException("Illegal value: " + newValue	+ " for UnsignedInt8");
	}
	
	this.value = new Short(newValue);
}


/**
 * Initialize the unsignedInt8
 *
 * Serves as a String constructor
 * @param newValue The String value to convert
 * @exception IllegalArgumentException thrown if set fails.  If the argument doesn't match 
 *				the datatype.
 * @exception NumberFormatException thrown if not a number
 */
public UnsignedInt8(String newValue) throws NumberFormatException {
	
	// Parsing accepts only the short range first. "300" fails the range check with
	// IllegalArgumentException, while "40000" already fails here with NumberFormatException.
	this.value = new Short(newValue);
	
	// Make sure it's within range
	if (value.shortValue() < MIN_VALUE ||
		value.shortValue() > MAX_VALUE) {
		throw new IllegalArgumentException("Illegal value: "
			+ value.shortValue() + " for UnsignedInt8");
	}

}

/**
 * Needed for numeric implementation.
 * Returned as a byte
 * @return byte  short converted to its byte representation
 */
public byte byteValue() {
	// Values above 127 come back negative; for example, 200 becomes -56.
	return this.value.byteValue();
}


/**
 * Needed for numeric implementation.
 *
 * Returned as a short
 * @return short  short representation of the unsigned int
 */
public short shortValue() {
	return this.value.shortValue();
}



/**
 * Needed for numeric implementation.
 *
 * Returned as an integer
 * @return int  int representaion of a short
 */
public int intValue() {
	return this.value.intValue();
}


/**
 * Needed for numeric implementation.
 *
 * Returned as a long
 * @return long  short converted to a long
 */
public long longValue() {
	return this.value.longValue();
}




/**
 * Needed for numeric implementation.
 *
 * Returned as a float
 * @return float  short raised to a float
 */
public float floatValue() {
	return this.value.floatValue();
}

/**
 * Needed for numeric implementation.
 *
 * Returned as a double
 * @return double  short raised to a double
 */
public double doubleValue() {
	return this.value.doubleValue();
}


/**
 * Determine if two UnsignedInt8 elements are equal
 * @param o The object to compare this UnsignedInt8 to
 * @return boolean  True if equal, otherwise false
 */
public boolean equals(Object o) {
	if (o != null && (o instanceof UnsignedInt8)) {
		UnsignedInt8 val = (UnsignedInt8) o;
		// Compares numeric values only, so instances built from a short and from a String can be
		// equal.
		return (val.shortValue() == this.value.shortValue()) ? true : false;
	} else {
		return false;
	}
}


/**
 * Returns a hash code for this UnsignedInt8 object.
 * @return an int value representing the hash code
 */
public int hashCode() {
	// Stays consistent with equals because both depend only on the short value.
	return this.value.hashCode();
}





/**
 * Returns the String representation of this UnsignedInt8 object.
 * @return java.lang.String The string representation of the value
 */
public String toString() {
	return this.value.toString();
}



/**
 * Creates a new UnsignedInt8 object holding the value of the specified 
 * String.
 *
 * @param s The string to be parsed.
 * @return The new UnsignedInt8 object. 
 * @exception NumberFormatException If the parsing of the String fails.
 *
 */

public static UnsignedInt8 valueOf(String s) {
	
	// Applies the same parsing and range checks as the String constructor.
	return new UnsignedInt8(s);
}



}
