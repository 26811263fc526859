package javax.wbem.cim;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Represents a CIM Value.
 */
public class CIMValue
	implements java.io.Serializable
{

static final long serialVersionUID = -57749147724350629L;

/** Copyright notice */
public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;

/* Data type for this value */
private CIMDataType type = null;

/* The object that represents this value. */
private Object value = null;

/* The Vector that represents this value (for array types). */
private Vector arrayValues = null;

/* Static representations of a boolean true and false values (9 is the boolean type) */
static CIMValue FALSE =
	new CIMValue(Boolean.FALSE, CIMDataType.getPredefinedType(9));
	
static CIMValue TRUE =
	new CIMValue(Boolean.TRUE, CIMDataType.getPredefinedType(9));

/**
 * Construct a data value
 *
 * We try to determine the type. If this doesn't work, we throw IllegalArgumentException.
 * If NULL, create a null CIMValue.
 * @param newValue The Value. Can be a Vector of array values.
 * @exception IllegalArgumentException thrown if set fails.  If the type of the argument
 *				can't be determined.
 */
public CIMValue(Object newValue) {
	// A Vector always takes the array path. Null goes to setValue, which leaves the type null, so
	// isNull() is true.
	if (newValue != null && newValue instanceof Vector)
		this.setArrayValues((Vector) newValue);
	else
		this.setValue(newValue);
}


/**
 * Construct a data value
 * 
 * @param newValue The Value
 * @param type the value type
 * @exception IllegalArgumentException thrown if set fails.  If the argument doesn't match 
 *				the datatype. Also array datatypes can't be used here.
 */public CIMValue(Object newValue, CIMDataType type) {
	// Scalar-only constructor: array types are rejected before the value is inspected.
	if (type.isArrayType()) {
		throw new IllegalArgumentException("Array types illegal for this constructor");
	}
		
	// A result of -1 means no CIM type could be found for the object.
	int foundType = CIMDataType.findType(newValue);

	// Validate that the type matched the object type
	if (type.getType() != foundType 
		|| foundType == -1
		|| CIMDataType.getPredefinedType(foundType).isArrayType())
		throw new IllegalArgumentException(
			"Invalid type for object: " + newValue.getClass().getName());
	this.value = newValue;

	// For references, modify the default reference datatype with this specific class
	if (newValue instanceof CIMObjectPath) {
		// For a reference, the type is rebuilt from the path's object name so that it names the
		// referenced class. It must still equal the type passed in, or the constructor throws.
		this.type = new CIMDataType(((CIMObjectPath) newValue).getObjectName());
		if (!this.type.equals(type))
			throw new IllegalArgumentException(
				"Reference types do not match, " + this.type + " and " + type);
	} else {
		// Uses the shared predefined instance, not the caller's type object.
		this.type = CIMDataType.getPredefinedType(foundType);
	}
}

/**
 * Construct a data value
 *
 * @param newValue The Value is an array
 * @param type the value type
 * @exception IllegalArgumentException thrown if set fails.  If the argument doesn't match 
 *				the datatype. It must be an 
 *				array otherwise we throw.
 */
public CIMValue(Vector newValue, CIMDataType type) {
	if (!type.isArrayType()) {
		throw new IllegalArgumentException(
			"Non array types are illegal for this constructor");
	}
	
	int foundType = CIMDataType.findType(newValue);
	this.arrayValues = newValue;
	if (foundType != type.getType()
		|| foundType == -1
		|| !CIMDataType.getPredefinedType(foundType).isArrayType())
		throw new IllegalArgumentException(
			"Invalid type for Array CIMValue: " + foundType);
	// The element count is fixed into the type at this point. For example, a 3-element Vector
	// gives size() 3.
	this.type = new CIMDataType(type.getType(), arrayValues.size());
}


/**
 * Get the data type of this data value
 * @return CIMDataType The CIMValue's datatype
 */

public CIMDataType getType() {
	return this.type;
}


/**
 * Get the value associated with this CIMValue. 
 * In most cases the return value needs to be cast into the 
 * correct type (e.g. (Integer) val.getValue())
 * If the value type is an array then the return will be an array of objects
 * whose component type is given by CIMDataType.getObjectArrayType.
 * @return Object the object associated with this value (may be an array)
 */
public Object getValue() {

	// return vector as an object array if it's an array type
	if (this.getType() != null && this.getType().isArrayType()) {
		Class ModelClass = CIMDataType.getObjectArrayType(this.getType());

		// A zero-length array of the component type makes toArray allocate a typed array of the
		// right length, so callers can cast the result, for example to String[].
		Object[] EmptyArray = (Object[]) Array.newInstance(ModelClass, 0);
		return arrayValues.toArray(EmptyArray);
	} else
		return this.value;

	
}


/**
 * Return the size given by the data type. Without a data type, the number
 * of array values, or -1 if there are none.
 *
 * @return int The size
 */
public int size() {
	// When a type is set, its size always takes precedence over the Vector's size.
	if (type != null) {
		return type.getSize();
	}
	else if (this.arrayValues != null) {
		return this.arrayValues.size();
	} else
		return -1;

}


/**
 * Tells whether a data type is set but there is no scalar value.
 * @return boolean True if this value is empty.
 */
public boolean isEmpty() {
	// Array values never set the value field, so this also returns true for any array CIMValue.
	return ((value == null) && (type != null));
}



/**
 * Tells whether this value has no data type.
 * @return boolean True if the data type is null
 */
public boolean isNull() {
	return (type == null);
}



/**
 * Sets the type of this value.
 *
 * The type is not validated against the current value.
 * @param newType The CIMDataType for this value
 */
public void setType(CIMDataType newType) {
	type = newType;
}

/**
 * Set array values
 *
 * @param newValues The new array values
 * @exception IllegalArgumentException If not an array or type mismatch
 */
public void setArrayValues(Vector newValues) throws IllegalArgumentException {
	arrayValues = newValues;
	int foundType = CIMDataType.findType(arrayValues);
	if (foundType == -1
		|| !CIMDataType.getPredefinedType(foundType).isArrayType())
		throw new IllegalArgumentException(
			"Invalid type for value array: " + foundType);
	// The type is recomputed from the Vector's contents and carries its element count.
	this.type = new CIMDataType(foundType, arrayValues.size());
	
}

/**
 * Set a values, supports arrays
 *
 * If newValue is null we set the value to null and invalidate
 * the data type.
 * @param newValue the new value (can be a vector)
 * @exception IllegalArgumentException invalid type
 */
public void setValue(Object newValue) throws IllegalArgumentException {

	// Check for a null object
	if (newValue == null) {
		// Null clears the type as well, so afterwards isNull() is true and toString() returns "".
		this.value = null;
		this.type = null;
		return;
	}
		
	if (newValue instanceof Vector) {
		this.setArrayValues((Vector) newValue);
		return;
	} else {
		int foundType = CIMDataType.findType(newValue);
		if (foundType == -1
			|| CIMDataType.getPredefinedType(foundType).isArrayType())
			throw new IllegalArgumentException(
				"Invalid type for object: " + newValue.getClass().getName());
		this.value = newValue;
		if (newValue instanceof CIMObjectPath) {
			// Reference types are named after the path's object name, not the generic reference
			// type.
			this.type = new CIMDataType(((CIMObjectPath) newValue).getObjectName());
		} else {
			this.type = CIMDataType.getPredefinedType(foundType);
		}
	}
}




	
	
/**
 * Gets the string representation of this value.
 * Array values are written one per line.
 * @return java.lang.String the string representation of this value.
 */
public String toString() {
	// Returns "" when there is no type, no scalar value, or no Vector. Array elements each end
	// with a newline, so two elements a and b give "a\nb\n".
	if (type != null) {
		if (!type.isArrayType() && value != null) {
			return value.toString();
		} else if (type.isArrayType() && arrayValues != null) {
			java.util.Iterator iter;
			StringBuffer buf = new StringBuffer();
			iter = arrayValues.iterator();
			while (iter.hasNext()) {
				buf.append(iter.next());
				buf.append('\n');
			}
			return buf.toString();
		}
	}
	return "";
}
}
