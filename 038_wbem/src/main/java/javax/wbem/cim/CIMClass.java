package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * The Java representation of CIMClass.  This class specifies
 * a CIM data type and the set of its associated methods.
 *
 */
public class CIMClass extends CIMElement implements Serializable {

	public static final String COPYRIGHT =
			Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = -5113013699959019137L;

	/**
	 * An empty string, not null, means there is no superclass.
	 */
	private String superClass = "";
	private boolean isKeyed = false;
	private boolean isAssociation = false;
	/**
	 * The methods and properties maps hold only entries that name no overriding element. The
	 * overridden maps hold every element added. In both, the first element added under a name is
	 * kept and later ones are ignored.
	 */
	private Map methods = new HashMap(0);
	private Map overriddenMethods = new HashMap(0);
	private Map properties = new HashMap(0);
	private Map overriddenProps = new HashMap(0);

	/**
	 * Creates an instance of CIMClass
	 */
	public CIMClass() {
		super();
	}

	/**
	 * Creates an instance of CIMClass
	 *
	 * @param name name of the CIMClass
	 */
	public CIMClass(String name) {
		super(name);
	}

	/**
	 * Adds a method to the method set of this object
	 *
	 * @param method CIMMethod to add to the list
	 */
	public void addMethod(CIMMethod method) {
		// A method that names an overriding method is left out of the plain set but still reaches
		// the "overridden" set below; null and "" name none.
		if (method.getOverridingMethod() == null || method.getOverridingMethod().equals("")) {
			if (!methods.containsKey(method.getName())) {
				methods.put(method.getName(), method);
			}

		}

		if (!overriddenMethods.containsKey(method.getName())) {
			overriddenMethods.put(method.getName(), method);
		}
	}

	/**
	 * Returns the list of all methods of this CIMClass.
	 *
	 * @return Vector of CIMMethod objects
	 */
	public Vector getMethods() {
		return new Vector(methods.values());
	}

	/**
	 * Returns the list of all methods of this CIMClass.  This is
	 * the "overridden" set of methods
	 *
	 * @return Vector of CIMMethod objects
	 */
	public Vector getAllMethods() {
		return new Vector(overriddenMethods.values());
	}

	/**
	 * Sets the list of methods
	 *
	 * @param methodList Vector of CIMMethod objects
	 */
	public void setMethods(Vector methodList) {
		CIMMethod m = null;
		// Only the plain set is cleared. The "overridden" set keeps every method added before, so
		// getAllMethods reflects all earlier calls as well as this list.
		methods.clear();
		Iterator iter = methodList.iterator();
		while (iter.hasNext()) {
			m = (CIMMethod)iter.next();
			this.addMethod(m);
		}
	}  // end of setMethods()

	/**
	 * Gets the method with the specified name
	 *
	 * @param name CIMMethod name
	 *
	 * @return CIMMethod object or null if it could not be found
	 */
	public CIMMethod getMethod(String name) {
		if (name == null) {
			return null;
		}

		//***************************************************************
		// If the method name contains ".", this is a reference to
		// the method in the indicated originclass.
		//***************************************************************

		if (name.indexOf('.') != -1) {
			// The name is split at the first dot, and the dot stays at the front of the origin
			// part. For example "Reset.Base" gives "Reset" and ".Base".
			String methodName = name.substring(0, name.indexOf('.'));
			String originClass = name.substring(name.indexOf('.'),
					name.length());
			return getMethod(methodName, originClass);
		}

		if (methods.containsKey(name)) {
			return (CIMMethod)methods.get(name);
		}
		else {
			return null;
		}

	}  // end of getMethod(name)

	/**
	 * Gets the method with the specified name and the specified
	 * origin class
	 *
	 * @param name CIMMethod name
	 * @param originClass name of the orgin class
	 *
	 * @return CIMMethod object or null if it could not be found
	 */
	public CIMMethod getMethod(String name, String originClass) {
		if (name == null) {
			return null;
		}

		// The origin class only selects this path. The lookup follows each overriding method by
		// name, and stops when the overriding name equals the current name, ignoring case.
		if (originClass != null) {
			CIMMethod m = null;
			m = this.getMethod(name);

			if (m != null && m.getOverridingMethod() != null && !m.getOverridingMethod().equals("")) {
				if (!m.getOverridingMethod().equalsIgnoreCase(name)) {
					return getMethod(m.getOverridingMethod(),
							originClass);
				}
			}

			return m;
		}
		else {
			return getMethod(name);
		}

	}  // end of getMethod(name,originClass)

	/**
	 * Adds a CIMProperty to the property set on this object
	 *
	 * @param property CIMProperty to add to the list
	 */
	public void addProperty(CIMProperty property) {
		// A property that names an overriding property is kept out of the plain set but still
		// reaches the "overridden" set; null and "" name none.
		if (property.getOverridingProperty() == null || property.getOverridingProperty().equals("")) {
			if (!properties.containsKey(property.getName())) {
				properties.put(property.getName(), property);
			}

		}

		if (!overriddenProps.containsKey(property.getName())) {
			overriddenProps.put(property.getName(), property);
		}
	}  // end of addProperty()

	/**
	 * Gets the Vector of Properties.
	 *
	 * @return Vector of CIMProperty objects
	 */
	public Vector getProperties() {
		return new Vector(properties.values());
	}

	/**
	 * Gets the Vector of Properties.  This is
	 * the "overridden" set of properties
	 *
	 * @return Vector of CIMProperty objects
	 */
	public Vector getAllProperties() {
		return new Vector(overriddenProps.values());
	}

	/**
	 * Get the property with the specified name
	 *
	 * @param name CIMProperty name
	 *
	 * @return CIMProperty or null if it could not be found
	 */
	public CIMProperty getProperty(String name) {

		//***************************************************************
		// If the property name contains ".", this is a reference to
		// the property in the indicated originclass.
		//***************************************************************
		if (name == null) {
			return null;
		}

		// Same split as for methods: "Size.Base" looks up "Size" with the origin ".Base".
		if (name.indexOf('.') != -1) {
			String propName = name.substring(0, name.indexOf('.'));
			String originClass = name.substring(name.indexOf('.'),
					name.length());
			return getProperty(propName, originClass);
		}

		if (properties.containsKey(name)) {
			return (CIMProperty)properties.get(name);
		}
		else {
			return null;
		}

	}  // end of getProperty()

	/**
	 * Gets the property with the specified name and the specified
	 * origin class
	 *
	 * @param name CIMProperty name
	 * @param originClass name of the orgin class
	 *
	 * @return CIMProperty object or null if it could not be found
	 */
	public CIMProperty getProperty(String name, String originClass) {
		if (name == null) {
			return null;
		}

		// The overriding chain is followed by name until a property overrides itself, ignoring
		// case.
		if (originClass != null) {
			CIMProperty p = null;
			p = this.getProperty(name);

			if (p != null && p.getOverridingProperty() != null && !p.getOverridingProperty().equals("")) {
				if (!p.getOverridingProperty().equalsIgnoreCase(name)) {
					return getProperty(p.getOverridingProperty(),
							originClass);
				}
			}

			return p;
		}
		else {
			return getProperty(name);
		}

	}  // end of getProperty(name,originClass)

	/**
	 * Sets the Vector of Properties
	 *
	 * @param props Vector of CIMProperty objects that
	 * will replace the original set
	 */
	public void setProperties(Vector props) {
		// Only the plain set is cleared. getAllProperties still includes properties added before
		// this call.
		properties.clear();
		CIMProperty prop = null;
		Iterator iter = props.iterator();
		while (iter.hasNext()) {
			prop = (CIMProperty)iter.next();
			this.addProperty(prop);
		}

	}  // end of setProperties()

	/**
	 * Get the number of property elements
	 *
	 * @return the number of property elements
	 */
	public int numberProperties() {
		return properties.size();
	}

	/**
	 * Get the set of CIMProperty elements which are keys of this CIMClass
	 *
	 * @return Vector of CIMProperty objects
	 */
	public Vector getKeys() {
		// Keys are chosen by each property's own isKey, independently of the isKeyed flag.
		// Capacity is sized for the case where every property is a key.
		Vector retVal = new Vector(properties.size());

		CIMProperty prop = null;

		Iterator iter = properties.values().iterator();
		while (iter.hasNext()) {
			prop = (CIMProperty)iter.next();
			if (prop.isKey()) {
				retVal.add(prop);
			}
		}
		return retVal;
	}  // end of getKeys()

	/**
	 * Creates a new CIMInstance of this CIMClass
	 *
	 * @return new CIMInstance of this CIMClass
	 */
	public CIMInstance newInstance() {
		CIMInstance instance = new CIMInstance();
		instance.setClassName(getName());
		instance.setProperties(getAllProperties());
		return instance;
	}

	/**
	 * Gets am indication as to whether this class is an association
	 * type.
	 *
	 * @return true;  means this class is an association type
	 */
	public boolean isAssociation() {
		return isAssociation;
	}

	/**
	 * Gets see if this class has any key qualifiers.
	 *
	 * @return true;  means this class has key properties
	 */
	public boolean isKeyed() {
		return isKeyed;
	}

	/**
	 * Gets the super class of this class.  If there is no
	 * super class, and empty string is returned
	 *
	 * @return superclass name or ""
	 */
	public String getSuperClass() {
		return superClass;
	}

	/**
	 * Sets the is association flag
	 *
	 * @param association true, if this class is an association type
	 */
	public void setIsAssociation(boolean association) {
		isAssociation = association;
	}

	/**
	 * Sets the key flag
	 *
	 * @param keyed true, if this class has key qualifiers
	 */
	public void setIsKeyed(boolean keyed) {
		isKeyed = keyed;
	}

	/**
	 * Sets the superclass name
	 *
	 * @param superClassName name superclass name of "" if there is none
	 */
	public void setSuperClass(String superClassName) {
		superClass = superClassName;
	}

	/**
	 * Gets a String representation of this object
	 *
	 * @return String representation of the class
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Name=\"").append(this.getName()).append('"');
		buf.append("Superclass=\"").append(superClass).append('"');
		buf.append("isAssociation=\"").append(isAssociation).append('"');
		buf.append("isKeyed=\"").append(isKeyed).append('"');
		buf.append("Methods=[");
		// The listing uses the full "overridden" set and leaves a comma after every method.
		Iterator iter = this.getAllMethods().iterator();
		while (iter.hasNext()) {
			buf.append(iter.next().toString());
			buf.append(',');
		}

		buf.append(']');
		return buf.toString();
	}

}
