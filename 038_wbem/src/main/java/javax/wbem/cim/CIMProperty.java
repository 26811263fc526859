package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Named property holding a value plus optional explicit type, origin class, overriding name, key
 * flag and access flags. Readable defaults true, writeable false.
 */
public class CIMProperty extends CIMElement implements Serializable, Cloneable {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  static final long serialVersionUID = 2929882959575871034L;

  private CIMValue value = null;

  private CIMDataType type = null;

  private String originClass = "";

  private String overridingProperty = "";

  private boolean key = false;

  private int size = 0;

  /**
   * Created lazily; null means no qualifiers, and each accessor checks for it.
   */
  private Map qualifiers = null;

  private boolean readable = true;

  private boolean writeable = false;

  /**
   * This constructs a CIMProperty with an empty name.
   *
   */
  public CIMProperty() {
    this("");
  }

  public CIMProperty(String name) {
    super(name);
    // A property made with only a name has a null value; getType then returns null unless a type
    // is set.
    this.value = null;
  }

  /**
   * This constructs a new property with the given name and value.
   *
   */
  public CIMProperty(String name, CIMValue value) {
    super(name);
    this.value = value;
  }

  /**
   * This adds the given qualifier to this element. If a qualifier with that name already exists for
   * this element, then this method is a NOP.
   *
   */

  public void addQualifier(CIMQualifier qualifier) {
    if (qualifiers == null) {
      qualifiers = new HashMap(0);
    }
    if (!qualifiers.containsKey(qualifier.getName())) {
      qualifiers.put(qualifier.getName(), qualifier);
    }
  }

  /**
   * @return The names of all the qualifiers associated with this element.
   */
  public Vector getQualifiers() {
    if (qualifiers == null) {
      return new Vector(0);
    }
    return new Vector(qualifiers.keySet());
  }

  /**
   * This retuns the qualifier with the given name.
   *
   * @return The qualifier with the given name, or null if none.
   */
  public CIMQualifier getQualifier(String name) {
    if (qualifiers != null && qualifiers.containsKey(name)) {
      return (CIMQualifier) qualifiers.get(name);
    } else {
      return null;
    }
  }

  /**
   * This sets the qualifiers for this element, replacing any qualifiers already existing.
   *
   */
  public void setQualifiers(Vector qualifierList) {
    if (qualifiers != null) {
      qualifiers.clear();
    } else {
      // Sized to the new list on first use; later calls reuse and clear the existing map.
      qualifiers = new HashMap(qualifierList.size());
    }
    CIMQualifier q = null;

    for (Iterator iter = qualifierList.iterator(); iter.hasNext();) {
      q = (CIMQualifier) iter.next();
      qualifiers.put(q.getName(), q);
    }
  }

  /**
   * This returns the type of this property, taken from its value if no type is set.
   *
   * @return The type of the property, or null if unknown.
   */
  public CIMDataType getType() {
    if (type != null) {
      return type;
    } else if (value != null) {
      return value.getType();
    }
    return null;
  }

  public CIMValue getValue() {
    return value;
  }

  public boolean isKey() {
    return key;
  }

  /**
   * The explicit type takes precedence over the value's type; with neither set the property is not
   * a reference.
   */
  public boolean isReference() {
    if (type != null) {
      return type.isReferenceType();
    } else if (value != null) {
      return value.getType().isReferenceType();
    } else {
      return false;
    }
  }

  /**
   * This removes the qualifier with the given name from this element.
   *
   */
  public void removeQualifier(String name) {
    if (qualifiers != null) {
      if (qualifiers.containsKey(name)) {
        qualifiers.remove(name);
      }
    }
  }

  /**
   * This replaces an existing qualifier of the same name; unknown qualifiers are ignored.
   *
   */
  public void setQualifier(CIMQualifier qualifier) {
    // Unlike addQualifier, this never creates the map or adds a new name, so it does nothing
    // before the first add or set.
    if (qualifiers != null) {
      if (qualifiers.containsKey(qualifier.getName())) {
        qualifiers.put(qualifier.getName(), qualifier);
      }
    }
  }

  public String getOriginClass() {
    return originClass;
  }

  public int getSize() {
    return size;
  }

  public void setKey(boolean key) {
    this.key = key;
  }

  public void setOriginClass(String originClass) {
    this.originClass = originClass;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setType(CIMDataType type) {
    this.type = type;
  }

  /**
   * This sets the value of this property.
   *
   */
  public void setValue(CIMValue value) {
    this.value = value;
  }

  public String getOverridingProperty() {
    return overridingProperty;
  }

  public void setOverridingProperty(String overridingProperty) {
    this.overridingProperty = overridingProperty;
  }

  public boolean isReadable() {
    return readable;
  }

  public boolean isWriteable() {
    return writeable;
  }

  public void setReadable(boolean readable) {
    this.readable = readable;
  }

  public void setWriteable(boolean writeable) {
    this.writeable = writeable;
  }

  /**
   * The value is printed via its own toString; a null value prints as "null".
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append("Name: ").append(super.getName());
    buf.append(" Value: ");
    if (value == null) {
      buf.append("null");
    } else {
      buf.append(value.toString());
    }

    return buf.toString();
  }
}
