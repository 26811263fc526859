/*
 * Describes a CIM method by name, return type, size, origin class, overriding method, a parameter
 * Vector and a name-keyed qualifier map. Qualifiers are replaced as a whole through setQualifiers
 * and read back by name or as a list of names, and toString renders name, type and size for
 * display.
 */
package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class CIMMethod extends CIMElement implements Serializable, Cloneable {

  static final long serialVersionUID = -7969146145792064986L;

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private String overridingMethod = "";

  private String originClass = "";

  private int size = 0;

  private CIMDataType type = null;

  /**
   * Starts as an empty Vector in the constructor; setParameters swaps in the caller's Vector and
   * getParameters hands out the stored one.
   */
  private Vector parameters = null;

  private Map qualifiers = new HashMap(0);

  /**
   * Constructs a CIMMethod with an empty name.
   *
   */
  public CIMMethod() {
    this("");
  }

  /**
   * Constructs a CIMMethod with the given name.
   *
   */
  public CIMMethod(String name) {
    super(name);
    parameters = new Vector(0);
  }

  public Vector getParameters() {
    return parameters;
  }

  public String getOriginClass() {
    return originClass;
  }

  public String getOverridingMethod() {
    return overridingMethod;
  }

  public int getSize() {
    return size;
  }

  public CIMDataType getType() {
    return type;
  }

  public void setOriginClass(String originClass) {
    this.originClass = originClass;
  }

  public void setOverridingMethod(String overridingMethod) {
    this.overridingMethod = overridingMethod;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setType(CIMDataType type) {
    this.type = type;
  }

  public void setParameters(Vector parameters) {
    this.parameters = parameters;
  }

  /**
   * Returns the qualifier names, not the CIMQualifier objects; getQualifier fetches an object by
   * one of these names.
   */
  public Vector getQualifiers() {
    return new Vector(qualifiers.keySet());
  }

  public CIMQualifier getQualifier(String name) {
    if (qualifiers.containsKey(name)) {
      return (CIMQualifier) qualifiers.get(name);
    } else {
      return null;
    }
  }

  /**
   * The map is cleared first, so the list fully replaces the old qualifiers; if two share a name,
   * the later one in the list wins.
   */
  public void setQualifiers(Vector qualifierList) {
    qualifiers.clear();
    CIMQualifier q = null;
    for (Iterator iter = qualifierList.iterator(); iter.hasNext();) {
      q = (CIMQualifier) iter.next();
      qualifiers.put(q.getName(), q);
    }
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();

    // Fields are appended with no separator: a method m with no type and size 0 gives
    // Name="m"Type=["null"]Size="0".
    buf.append("Name=\"").append(getName()).append('"');
    buf.append("Type=[");
    if (type == null) {
      buf.append("\"null\"]");
    } else {
      buf.append(type).append("\"]");
    }
    buf.append("Size=\"").append(size).append('"');

    return buf.toString();
  }
}
