package com.ibm.retail.si.mgmt.ui.core.navigation;

import java.io.Serializable;
import java.util.Hashtable;

import javax.management.ObjectName;

/**
 * Simple leaf node that represents an MBean.
 * 
 */
public class NavigationTreeNode implements Comparable, Serializable {

  /** Name of this node for viewing. */
  private String name;

  /** Object name of the MBean which this node represents. */
  private ObjectName objectName;

  /** Reference to this node's parent. */
  private NavigationTreeParent parent;
  
  /** is this MBean considered to be active. */
  private boolean online = true;

  /**
   * Returns the name of this node.
   * 
   * @return the name of the node.
   */
  public String getName() {
    // The name is computed lazily and cached, so a later setObjectName does not change it unless
    // setName(null) is called first.
    if (name == null) {
      if (objectName != null) {
        name = objectName.getCanonicalKeyPropertyListString();
      } else {
        name = "";
      }
    }

    return name;
  }

  /**
   * Sets the name for this node.
   * 
   * @param value
   *            the value to initialize this node's name to.
   */
  public void setName(String value) {
    name = value;
  }

  /**
   * Returns the ObjectName of the MBean this represents.
   * 
   * @return the ObjectName of the MBean this represents.
   */
  public ObjectName getObjectName() {
    return objectName;
  }

  /**
   * Sets the ObjectName of this node.
   * 
   * @param name
   *            this node's new ObjectName.
   */
  public void setObjectName(ObjectName name) {
    objectName = name;
  }

  /**
   * Returns this node's parent or null if no parent.
   * 
   * @return the parent of this node.
   */
  public NavigationTreeParent getParent() {
    return parent;
  }

  /**
   * Sets this node's parent.
   * 
   * @param parent
   *            this node's parent.
   */
  public void setParent(NavigationTreeParent parent) {
    this.parent = parent;
  }

  /**
   * Returns this nodes name.
   * 
   * @return the name representing this node.
   */
  public String toString() {
    return getName();
  }

  /**
   * Compares this node's name with the name of the given object and returns the
   * value of the comparison.
   * 
   * @param o
   *            The object being compared.
   * @return A negative, 0, or positive int returned by comparing the current
   *         node's name with the name of the given object.
   */
  public int compareTo(Object o) {
    // Any other type sorts after this node.
    if (!(o instanceof NavigationTreeNode)) {
      return -1;
    }
    NavigationTreeNode node = (NavigationTreeNode) o;

    return getName().compareTo(node.getName());
  }

  /** Returns whether this MBean is considered to be active. */
  public boolean isOnline() {
    return online;
  }

  /** Marks this MBean as active or inactive. */
  protected void setOnline(boolean value) {
    online = value;
  }

  /** @see NavigationTreeDevice#findChildByHash(String) */
  public int hashCode() {
    // Determine if we have the critical pieces of the MBean ObjectName.
    if (objectName != null) {
      Hashtable keys = objectName.getKeyPropertyList();
      if (keys.containsKey("SIFComponent") && keys.containsKey("Id")) {

        // Create a unique hashcode from the MBean information.
        StringBuffer buf = new StringBuffer();

        // First the domain.
        buf.append(objectName.getDomain());
        
        // Next the SystemID, if any.
        if (objectName.getKeyProperty("SystemId") != null) {
          buf.append(objectName.getKeyProperty("SystemId"));
        }

        // Next the component.
        buf.append(objectName.getKeyProperty("SIFComponent"));

        // Finally the MBean ID.
        buf.append(objectName.getKeyProperty("Id"));

        // Once we've got the parts put them together and make a hashcode for
        // them.
        return buf.toString().hashCode();
      }
    }

    // If it is missing information use the default hashcode implementation.
    return super.hashCode();
  }
}
