package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;

/**
 *   CIMElement is a generic class that can hold information about
 * all elements of CIM.  It is the base for most all other CIM data types
 */
public class CIMElement implements Serializable {

	public static final String COPYRIGHT =
			Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 5939010134198719588L;

	private String name = null;

	/**
	 * Creates an instance of CIMElement
	 */
	public CIMElement() {
		// The default name is the empty string, not null.
		name = "";
	}

	/**
	 * Creates an instance of CIMElement from another CIMElement
	 *
	 * @param element Object to make a copy of
	 */
	public CIMElement(CIMElement element) {
		name = element.getName();
	}

	/**
	 * Creates an instance of CIMElement
	 *
	 * @param elementName name of the element
	 */
	public CIMElement(String elementName) {
		name = elementName;
	}

	/**
	 * Returns the name of this element
	 *
	 * @return name of the element
	 */
	public String getName() {
		return name;
	}

	/**
	 * Tests for equality
	 *
	 * @param o the reference object with which to compare.
	 *
	 * @return true - if this object is the same as the object
	 * argument; false otherwise.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof CIMElement)) {
			return false;
		}

		CIMElement other = (CIMElement)o;

		// Only the names are compared, case-sensitively, so any two elements with the same name
		// are equal whatever their subclass. Two null names are also equal.
		return name != null ? name.equals(other.getName()) :
			other.getName() == null;

	}  // end of equals()

	/**
	 * Sets the element name
	 *
	 * @param name element name
	 */
	public void setName(String name) {
		this.name = name;
	}
}
