/*
 * Describes a CIM method parameter by name, data type, size and a name-keyed qualifier map that
 * setQualifiers replaces as a whole.
 */
package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * CIM method parameter model object.
 *
 */
public class CIMParameter extends CIMElement implements Serializable, Cloneable {

  static final long serialVersionUID = 2198025301960151101L;

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * Maps a qualifier name to its CIMQualifier; it starts empty and is never reassigned, so it is
   * never null.
   */
  private Map qualifiers = new HashMap(0);

  private CIMDataType type = null;

  private int size = 0;

  public CIMParameter() {
    super();
  }

  public CIMParameter(String name) {
    super(name);
  }

  public CIMDataType getType() {
    return type;
  }

  /**
   * Returns the names only; getQualifier(name) gives the object, or null if the name is absent.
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
   * The map is cleared first, so the list replaces all earlier qualifiers; of two with one name,
   * the later in the list is kept.
   */
  public void setQualifiers(Vector qualifierList) {
    qualifiers.clear();
    CIMQualifier q = null;
    for (Iterator iter = qualifierList.iterator(); iter.hasNext();) {
      q = (CIMQualifier) iter.next();
      qualifiers.put(q.getName(), q);
    }
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setType(CIMDataType type) {
    this.type = type;
  }
}
