package com.ibm.retail.si.mgmt.ui.core.navigation;

import java.io.Serializable;
import java.util.List;

import javax.management.ObjectName;

/**
 * Simple helper class for navigation tree parents.
 * 
 */
public abstract class NavigationTreeParent extends NavigationTreeNode implements
    Serializable {
  
  /**
   * Adds an MBean to the specific component.
   * 
   * @param name
   *            ObjectName of the MBean to add.
   */
  protected abstract void addMBean(ObjectName name);
  
  /**
   * Returns the list of nodes that are children of this node.
   * 
   * @return List of nodes that are children of this node.
   */
  public abstract List getNodes();
  
  /**
   * Helper method used to indent the next line of a String.
   * 
   * @param obj The object to indent.
   * @return a String representing the object indented once.
   */
  protected String indent(Object obj) {
    // Every line, including the last one and one with no trailing newline, gets a single leading
    // tab. For example "a\nb" becomes "\ta\n\tb".
    String text = obj.toString();
    
    StringBuffer buf = new StringBuffer();
    int index = -1;
    while ((index = text.indexOf('\n')) > -1) {
      String line = text.substring(0, index + 1);
      buf.append("\t").append(line);
      
      // Each pass removes the line just copied, so the loop ends once no newline is left.
      text = text.substring(index + 1);
    }
    
    buf.append("\t").append(text);
    
    return buf.toString();
  }
  
  /**
   * Finds a node by its hashcode encoded as a String. If not found, returns
   * null.
   * 
   * @param hash
   *            the String representation of the node's hashcode.
   * @return the tree node found, or null if not found.
   */
  public abstract NavigationTreeNode findChildByHash(String hash);
  
  /**
   * Fetches the NavigationTreeNode corresponding to the given ObjectName.
   * 
   * @param name
   *            The ObjectName for the MBean to be found in the navigation tree.
   * @return The NavigationTreeNode corresponding to the ObjectName if it exists
   *         in the navigation tree or else null if it does not exist.
   */
  public abstract NavigationTreeNode findChildByName(ObjectName name);
  
  /**
   * Returns the number of children under this node.
   * 
   * @return the number of children under this node.
   */
  public abstract int size();
  
  /**
   * Returns true or false depending whether we are online or not.
   * @return true or false depending whether we are online or not.
   */
  public abstract boolean isOnline();
}
