package javax.wbem.cim;

/**
 * Represents a CIM Unsigned 16-bit Integer.
 *
 * <p> The following illustrates how to create an <code>UnsignedInt16</code>.
 * 
 * <pre>
 *	UnsignedInt16 u = new UnsignedInt16("123");
 * </pre></p>
 */

public class UnsignedInt16 extends Number
{

/** Copyright notice */
public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;


/** The maximum value of an unsigned 16-bit integer value. */
public final static int MAX_VALUE = 65535;
/** The minimum value of an unsigned 16-bit integer value. */
public final static int MIN_VALUE = 0;

/* The int representation of this unsigned number */
private int value;


/**
 * Initialize the unsignedInt16
 *
 * @param newValue The int value to convert
 * @exception IllegalArgumentException thrown if the value is out of range
 */
public UnsignedInt16(int newValue){
	// The accepted range is 0 to 65535 inclusive.
	if (newValue < MIN_VALUE ||
		newValue > MAX_VALUE) {
		throw new IllegalArgumentException("Illegal value: " + newValue	+ " for UnsignedInt16");
	}
	this.value = newValue;
}


/**
 * Initialize the unsignedInt16
 *
 * @param newValue The String value to convert
 * @exception IllegalArgumentException thrown if the value is out of range
 * @exception NumberFormatException thrown if not a number
 */
public UnsignedInt16(String newValue) throws NumberFormatException {
	// Non-numbers throw NumberFormatException. Numbers such as 70000 or -1 parse, then throw
	// IllegalArgumentException.
	this(Integer.parseInt(newValue));
}

public byte byteValue() {
	// Keeps only the low 8 bits, so 255 gives -1.
	return (byte) this.value;
}

public short shortValue() {
	// Values above 32767 wrap to negative: 40000 gives -25536.
	return (short) this.value;
}

public int intValue() {
	return this.value;
}

public long longValue() {
	return this.value;
}

public float floatValue() {
	return this.value;
}

public double doubleValue() {
	return this.value;
}

/**
 * Determine if two UnsignedInt16 elements are equal
 * @param o The object to compare this UnsignedInt16 to
 * @return boolean  True if equal, otherwise false
 */
public boolean equals(Object o) {
	return (o instanceof UnsignedInt16) && ((UnsignedInt16) o).value == this.value;
}

public int hashCode() {
	// The hash is the value itself.
	return Integer.hashCode(this.value);
}

public String toString() {
	return String.valueOf(this.value);
}

/**
 * Creates a new UnsignedInt16 object holding the value of the specified String.
 */
public static UnsignedInt16 valueOf(String s) {
	return new UnsignedInt16(s);
}

}
