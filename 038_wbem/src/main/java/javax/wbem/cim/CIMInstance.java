/*
 * Holds one CIM instance: its class name, alias, object path, qualifier list and a name-keyed map
 * of properties. Properties enter through setProperty or setProperties, which only add names not
 * yet present. After that they change only through updatePropertyValue(s), which replace existing
 * entries and reject unknown names with a CIMException. getProperty looks a name up, optionally
 * following a property's overriding-property chain, and getKeyValuePairs builds fresh key
 * properties from the map. setObjectPath also overwrites the class name with the path's object
 * name, so a later setObjectPath replaces any class name set before it.
 */
package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CIMInstance extends CIMElement implements Serializable {

  static final long serialVersionUID = -5007715554172597409L;

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private CIMObjectPath objPath = null;

  private String alias = null;

  private String className = null;

  private Vector qualifiers = null;

  /**
   * Maps a property name to its CIMProperty; being a HashMap, it gives getProperties and
   * getKeyValuePairs their properties in no set order.
   */
  private Map properties = null;

  /**
   * Every field starts non-null and empty, so a fresh instance returns empty values rather than
   * null from its getters.
   */
  public CIMInstance() {
    super();
    objPath = new CIMObjectPath();
    alias = "";
    className = "";
    qualifiers = new Vector(0);
    properties = new HashMap(0);
  }

  public CIMObjectPath getObjectPath() {
    return objPath;
  }

  public Vector getProperties() {
    // The result is a new Vector of the map's values, so adding to or removing from it leaves the
    // instance's properties unchanged.
    return new Vector(properties.values());
  }

  public CIMProperty getProperty(String name) {

    if (name == null) {
      return null;
    }

    // a name of the form "property.originClass" is split and looked up by origin class
    if (name.indexOf('.') != -1) {
      String propName = name.substring(0, name.indexOf('.'));
      // For Name.CIM_Foo this yields propName Name and originClass .CIM_Foo with the dot kept; the
      // two-argument lookup only checks that originClass is non-null.
      String originClass = name.substring(name.indexOf('.'), name.length());
      return getProperty(propName, originClass);
    }

    if (properties.containsKey(name)) {
      return (CIMProperty) properties.get(name);
    } else {
      return null;
    }
  }

  public CIMProperty getProperty(String name, String originClass) {

    if (name == null) {
      return null;
    }

    if (originClass != null) {

      CIMProperty p = null;
      p = getProperty(name);
      if (p == null) {
        return null;
      }
      // Follows the overriding property chain by name; the origin class is passed along but never
      // compared. A property that names no overriding property ("") or overrides itself (ignoring
      // case) ends the chain.
      if (p.getOverridingProperty() != null && !p.getOverridingProperty().equals("")
          && !p.getOverridingProperty().equalsIgnoreCase(name)) {
        return getProperty(p.getOverridingProperty(), originClass);
      } else {
        return p;
      }
    } else {
      return getProperty(name);
    }

  }

  public void setProperty(String name, CIMValue value) {

    if (name == null) {
      throw new IllegalArgumentException("Null CIMProperty name");
    }
    if (value == null) {
      throw new IllegalArgumentException("Null CIMProperty value");
    }

    setProperty(new CIMProperty(name, value));
  }

  public void setProperty(CIMProperty prop) {

    if (prop == null) {
      throw new IllegalArgumentException("Null CIMProperty object");
    }
    if (prop.getName() == null) {
      throw new IllegalArgumentException("Null CIMProperty name");
    }

    // The first property stored under a name is kept and a later one with the same name is
    // silently ignored, so changing a value needs updatePropertyValue.
    if (!properties.containsKey(prop.getName())) {
      properties.put(prop.getName(), prop);
    }
  }

  public String getName() {
    return super.getName();
  }

  public String getAlias() {
    return alias;
  }

  public String getClassName() {
    return className;
  }

  public Vector getQualifiers() {
    return qualifiers;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  /**
   * Each element goes through setProperty, so a null element or null name throws partway with
   * earlier elements already added, and names already present keep their old property.
   */
  public void setProperties(Vector props) {

    CIMProperty p = null;

    for (Iterator iter = props.iterator(); iter.hasNext();) {
      p = (CIMProperty) iter.next();
      this.setProperty(p);
    }
  }

  public void setQualifiers(Vector qualifiers) {
    this.qualifiers = qualifiers;
  }

  public CIMInstance filterProperties(String[] propertyList,
                                      boolean includeQualifier,
                                      boolean includeClassOrigin) {
    return null;
  }

  /**
   * Copies only the key properties that name no overriding property; each copy carries just name,
   * value, key flag and origin class, not the original's type, size or qualifiers.
   */
  public Vector getKeyValuePairs() {

    Vector retVal = new Vector(properties.size());

    CIMProperty p = null;
    synchronized (properties) {

      for (Iterator iter = properties.values().iterator(); iter.hasNext();) {

        p = (CIMProperty) iter.next();

        if (p.isKey() && (p.getOverridingProperty() == null || p.getOverridingProperty().equals(""))) {

          CIMProperty key = new CIMProperty(p.getName(), p.getValue());
          key.setKey(true);
          key.setOriginClass(p.getOriginClass());

          retVal.add(key);
        }
      }
    }
    return retVal;
  }

  /**
   * Updates run in list order; the first unknown name throws and leaves the properties before it
   * already replaced.
   */
  public void updatePropertyValues(Vector v) throws CIMException {

    CIMProperty pe = null;

    for (Iterator iter = v.iterator(); iter.hasNext();) {

      pe = (CIMProperty) iter.next();
      updatePropertyValue(pe);
    }
  }

  public void updatePropertyValue(CIMProperty pe) throws CIMException {

    // The whole stored property is replaced by pe, not just its value, so pe's key flag and origin
    // class become the instance's.
    if (properties.containsKey(pe.getName())) {
      properties.put(pe.getName(), pe);
    } else {
      throw new CIMException("Property: "
                             + pe.getName()
                             + " does not exist for instance");
    }
  }

  public CIMInstance localElements() {
    return new CIMInstance();
  }

  public CIMInstance localElements(List list) {
    return new CIMInstance();
  }

  /**
   * Setting a path whose object name is CIM_Foo makes getClassName return CIM_Foo.
   */
  public void setObjectPath(CIMObjectPath path) {
    if (path == null) {
      throw new IllegalArgumentException("ObjectPath cannot be null");
    }
    this.objPath = path;
    this.className = path.getObjectName();
  }

}
