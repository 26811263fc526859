package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The Java representation of CIMArgument.  This is
 * a wrapper for holding a CIM argument definition which could
 * be the in or out variety.
 *
 */
public class CIMArgument extends CIMElement
	implements Serializable, Cloneable {

	public static final String COPYRIGHT =
			Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 5676311483781451127L;

	/**
	 * Qualifiers are keyed by name, so there is at most one qualifier per name.
	 */
	private Map qualifiers;
	private CIMValue value;
	private CIMDataType type;

	/**
	 * Create a new instance of CIMArgument
	 */
	public CIMArgument() {
		super();
		qualifiers = new HashMap(0);
		value = null;
		type = null;
	}

	/**
	 * Creates a CIMArgument with the specified name
	 *
	 * @param name name of the argument
	 */
	public CIMArgument(String name) {
		super(name);
		qualifiers = new HashMap(0);
		value = null;
		type = null;
	}

	/**
	 * Creates an instance of CIMArgument
	 *
	 * @param name name of the argument
	 * @param value Value of the argument
	 */
	public CIMArgument(String name, CIMValue value) {
		super(name);
		qualifiers = new HashMap(0);

		if (value == null) {
			throw new IllegalArgumentException(
					"CIMValue cannot be null");
		}

		this.value = value;
		// The type is fixed from the value here. getType keeps returning it even if setValue later
		// supplies a value of another type.
		this.type = value.getType();

	}  // end of CIMArgument()

	/**
	 * Returns the qualifier set of this argument
	 *
	 * @return Array of zero or more CIMQualifier objects
	 */
	public CIMQualifier[] getQualifiers() {
		return (CIMQualifier[])qualifiers.values().toArray(
				new CIMQualifier[0]);
	}

	/**
	 * Returns the qualifier with the specified name
	 *
	 * @param name name of the qualifier to return
	 *
	 * @return CIMQualifier object or null if one of the
	 *         specified name does not exist
	 */
	public CIMQualifier getQualifier(java.lang.String name) {
		if (qualifiers.containsKey(name)) {
			return (CIMQualifier)qualifiers.get(name);
		}
		else {
			return null;
		}

	}  // end of getQualifier()

	/**
	 * Sets the qualifier set of this parameter
	 *
	 * @param qualifierList List of CIMQualifier objects
	 */
	public void setQualifiers(CIMQualifier[] qualifierList) {
		// The old set is cleared first, so this replaces the qualifiers rather than merging them.
		// If the array is null, the loop throws after the map has already been emptied.
		qualifiers.clear();
		CIMQualifier q = null;
		for (int i = 0; i < qualifierList.length; i++) {
			q = qualifierList[i];

			// If two qualifiers share a name, the later one in the array wins.
			qualifiers.put(q.getName(), q);
		}

	}

	/**
	 * Returns the CIM type that  this argument represents
	 *
	 * @return CIMType value that this argument represents
	 */
	public CIMDataType getType() {
		// An explicitly set type takes precedence over the value's own type. The result is null
		// only when neither a type nor a value is present.
		if (type != null) {
			return type;
		}
		if (value != null) {
			return value.getType();
		}

		return null;
	}

	/**
	 * Returns the value of this argument
	 *
	 * @return value  value of the argument
	 */
	public CIMValue getValue() {
		return value;
	}

	/**
	 * Sets the CIM data type for this argument
	 *
	 * @param type CIMDataType for this argument
	 */
	public void setType(CIMDataType type) {
		this.type = type;
	}

	/**
	 * Sets the value for this argument
	 *
	 * @param value value
	 */
	public void setValue(CIMValue value) {
		this.value = value;
	}

	/**
	 * Returns a String representation of this argument
	 *
	 * @return string containing the value, or "" if there is none
	 */
	public String toString() {
		// Without a value this returns the empty string, never null.
		if (value != null) {
			return value.toString();
		}
		else {
			return "";
		}

	}
}
