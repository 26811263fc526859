package javax.wbem.cim;

import java.math.BigInteger;

/**
 * Represents a CIM Unsigned 64-bit Integer.
 *
 *     
 * <p> The following illustrates how to create an <code>UnsignedInt64</code>.
 * 
 * <pre>
 *	UnsignedInt64 u = new UnsignedInt64(new BigInteger("123"));
 * </pre></p>
 */
public class UnsignedInt64 extends Number
{

static final long serialVersionUID = -4273337759576282958L;

/** Copyright notice */
public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;


/** The maximum value of an unsigned 64-bit integer value. */
public final static BigInteger MAX_VALUE = new BigInteger("18446744073709551615");
/** The minimum value of an unsigned 64-bit integer value. */
public final static BigInteger MIN_VALUE = new BigInteger("0");

/* The big integer representation of this unsigned number */
private BigInteger value = null;


/**
 * Initialize the unsignedInt64
 *
 * Serves as a BigInteger constructor
 * @param newValue The BigInteger value to convert
 * @exception IllegalArgumentException thrown if set fails.  If the argument doesn't match 
 *				the datatype.
 */
public UnsignedInt64(BigInteger newValue) {
	
	// Make sure it's within range
	if (newValue.compareTo(MIN_VALUE) < 0 ||
		newValue.compareTo(MAX_VALUE) > 0) {
		// Both bounds are inclusive, so 0 and MAX_VALUE are accepted.
		throw new IllegalArgumentException("Illegal value: " + newValue	+ " for UnsignedInt64");
	}
	this.value = newValue;
}


/**
 * Initialize the unsignedInt64
 *
 * Serves as a byte constructor
 * @param newValue The byte value to convert
 * @exception IllegalArgumentException thrown if set fails.  If the argument doesn't match 
 *				the datatype.
 * @exception NumberFormatException thrown if not a number
 */
public UnsignedInt64(byte[] newValue) throws NumberFormatException {	
	// The bytes are read as big-endian two's complement, so a leading byte with its high bit set
	// is negative and is rejected. For example, {0xFF} is -1, while {0x00, 0xFF} is 255. An empty
	// array throws NumberFormatException.
	this.value = new BigInteger(newValue);	

	// Make sure it's within range
	if (value.compareTo(MIN_VALUE) < 0 ||
		value.compareTo(MAX_VALUE) > 0) {
		throw new IllegalArgumentException("Illegal value: " + value.toString()
			+ " for UnsignedInt64");
	}
}


/**
 * Initialize the unsignedInt64
 *
 * Serves as a String constructor
 * @param newValue The String value to convert
 * @exception IllegalArgumentException thrown if set fails.  If the argument doesn't match 
 *				the datatype.
 * @exception NumberFormatException thrown if not a number
 */
public UnsignedInt64(String newValue) throws NumberFormatException {	
	// The string is parsed as decimal and may carry a sign. "-0" is accepted as 0, while
	// "18446744073709551616" throws IllegalArgumentException.
	this.value = new BigInteger(newValue);	

	// Make sure it's within range
	if (value.compareTo(MIN_VALUE) < 0 ||
		value.compareTo(MAX_VALUE) > 0) {
		throw new IllegalArgumentException("Illegal value: " + value.toString()
			+ " for UnsignedInt64");
	}

}



/**
 * Returns the value as a BigInteger.
 *
 * @return BigInteger  BigInteger value
 */
public BigInteger bigIntValue() {
	return this.value;
}




/**
 * Needed for numeric implementation.
 *
 * Returned as a byte
 * @return byte  integer converted to a byte
 */
public byte byteValue() {
	// Keeps only the low 8 bits, so 300 becomes 44.
	return this.value.byteValue();
}


/**
 * Compares the value of this object with the value of the specified
 * UnsignedInt64.
 * 
 * <blockquote>
 * 
 * <table border=1 cellspacing=0 cellpadding=8 bgcolor="#ccccff">
 * <th>Condition <th>Result
 * <tr><td>this.value < o.value<td>-1
 * <tr><td>this.value == o.value<td>0
 * <tr><td>this.value > o.value<td>+1
 * </table>
 * 
 * </blockquote>
 * @param o The UnsignedInt64 to compare this UnsignedInt64 with.
 * @return returns an int value of -1 if this object is less than <tt>o</tt>, 
 * 0 if this object equals <tt>o</tt>, and a value of +1 if this value is
 * greater than <tt>o</tt>.
 */     
public int compareTo(Object o) {
	UnsignedInt64 val = (UnsignedInt64) o;
	// A non-UnsignedInt64 argument throws ClassCastException. The result is BigInteger's -1, 0 or
	// 1.
	return this.value.compareTo(val.bigIntValue());
}



/**
 * Needed for numeric implementation.
 * Returned as a short
 * @return short  representation of the unsigned int as a short
 */
public short shortValue() {
	return this.value.shortValue();
}


/**
 * Needed for numeric implementation.
 *
 * Returned as an integer
 * @return int  a big integer value converted to an int
 */
public int intValue() {
	return this.value.intValue();
}


/**
 * Needed for numeric implementation.
 *
 * Returned as a long
 * @return long  the big integer converted to a long
 */
public long longValue() {
	// Values above Long.MAX_VALUE wrap to negative numbers; MAX_VALUE itself comes back as -1.
	return this.value.longValue();
}




/**
 * Needed for numeric implementation.
 *
 * Returned as a float
 * @return float
 */
public float floatValue() {
	return this.value.floatValue();
}

/**
 * Needed for numeric implementation.
 *
 * Returned as a double
 * @return double
 */
public double doubleValue() {
	return this.value.doubleValue();
}


/**
 * Determine if two UnsignedInt64 elements are equal
 * @param o The object to compare this UnsignedInt64 to
 * @return boolean  True if equal, otherwise false
 */
public boolean equals(Object o) {
	if (o != null && (o instanceof UnsignedInt64)) {
		UnsignedInt64 val = (UnsignedInt64) o;
		return ((this.bigIntValue() == null) 
			? val.bigIntValue() == null : this.bigIntValue().equals(val.bigIntValue()));
	} else {
		return false;
	}
}



/**
 * Returns a hash code for this UnsignedInt64 object.
 * @return an int value representing the hash code
 */
public int hashCode() {
	// Stays consistent with equals because both use the same BigInteger.
	return this.value.hashCode();
}



/**
 * Returns the String representation of this UnsignedInt64 object.
 * @return java.lang.String The string representation of the value
 */
public String toString() {
	return this.value.toString();
}



/**
 * Creates a new UnsignedInt64 object holding the value of the specified 
 * String.
 *
 * @param s The string to be parsed.
 * @return The new UnsignedInt64 object. 
 * @exception NumberFormatException If the parsing of the String fails.
 *
 */

public static UnsignedInt64 valueOf(String s) {
	
	// Applies the same parsing and range checks as the String constructor.
	return new UnsignedInt64(s);
}








}
