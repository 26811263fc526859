package javax.wbem.cim;

/**
 * Represents a CIM Unsigned 32-bit Integer.
 *
 * <p> The following illustrates how to create an <code>UnsignedInt32</code>.
 * 
 * <pre>
 *	UnsignedInt32 u = new UnsignedInt32("123");
 * </pre></p>
 */

public class UnsignedInt32 extends Number
{

/** Copyright notice */
public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;


/** The maximum value of an unsigned 32-bit integer value. */
public final static long MAX_VALUE = 4294967295L;
/** The minimum value of an unsigned 32-bit integer value. */
public final static long MIN_VALUE = 0;

/* The long representation of this unsigned number */
private long value;


/**
 * Initialize the unsignedInt32
 *
 * @param newValue The long value to convert
 * @exception IllegalArgumentException thrown if the value is out of range
 */
public UnsignedInt32(long newValue){
	// The range 0 to 4294967295 does not fit an int, so the value is held in a long.
	if (newValue < MIN_VALUE ||
		newValue > MAX_VALUE) {
		throw new IllegalArgumentException("Illegal value: " + newValue	+ " for UnsignedInt32");
	}
	this.value = newValue;
}


/**
 * Initialize the unsignedInt32
 *
 * @param newValue The String value to convert
 * @exception IllegalArgumentException thrown if the value is out of range
 * @exception NumberFormatException thrown if not a number
 */
public UnsignedInt32(String newValue) throws NumberFormatException {
	// Out-of-range numbers parse, then throw IllegalArgumentException. Non-numbers throw
	// NumberFormatException.
	this(Long.parseLong(newValue));
}

public byte byteValue() {
	return (byte) this.value;
}

public short shortValue() {
	return (short) this.value;
}

public int intValue() {
	// Values above 2147483647 wrap to negative: 3000000000 gives -1294967296.
	return (int) this.value;
}

public long longValue() {
	return this.value;
}

public float floatValue() {
	// Above 16777216 a float may round; MAX_VALUE gives 4.2949673E9.
	return this.value;
}

public double doubleValue() {
	return this.value;
}

/**
 * Determine if two UnsignedInt32 elements are equal
 * @param o The object to compare this UnsignedInt32 to
 * @return boolean  True if equal, otherwise false
 */
public boolean equals(Object o) {
	return (o instanceof UnsignedInt32) && ((UnsignedInt32) o).value == this.value;
}

public int hashCode() {
	// The high 32 bits are always zero, so the hash equals the value's low 32 bits.
	return Long.hashCode(this.value);
}

public String toString() {
	return String.valueOf(this.value);
}

/**
 * Creates a new UnsignedInt32 object holding the value of the specified String.
 */
public static UnsignedInt32 valueOf(String s) {
	return new UnsignedInt32(s);
}

}
