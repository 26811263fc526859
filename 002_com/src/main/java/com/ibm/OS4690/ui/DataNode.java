package com.ibm.OS4690.ui;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DataNode is a tree structure composed of an unlimited number of nodes to
 * store values of the data model. This class is intended to be used in the case
 * of complex forms and interfaces. each DataNode may contain an FComponent for
 * user interaction (ideally, most should) and may have child nodes. This class
 * is intended to be used where structured data models are necessary.
 */
public class DataNode
{

  private String id;
  private FComponent representation;
  /**
   * Child order follows the order of addChild calls, which is also the order the depth-first
   * search uses.
   */
  private Vector children = new Vector();

  /**
   * Creates a new, childless DataNode object that is not associated with a GUI
   * component. The data for this node is retrieved by calling
   * getRepresentation().getFValue() for now.
   * 
   * @param id
   *          is the identification for this node. Usually, it's the name of the
   *          object being represented by this node.
   */
  public DataNode(String id)
  {
    this(id, null);
  }

  /**
   * Creates a new, childless DataNode object that may be associated with a GUI
   * component. A GUI component is not necessary for DataNode objects, or
   * structures to function.
   * 
   * @param id
   *          is the identification for this node. Usually, it's the name of the
   *          object being represented by this node.
   * @param representation
   *          is the value to be used in the case that this node represents some
   *          usuable data. If null, then this DataNode does not represent some
   *          usuable data and it is assumed to represent an array or some other
   *          structural object type for the value model.
   */
  public DataNode(String id, FComponent representation)
  {
    this.id = id;
    this.representation = representation;
  }

  /**
   * Get the representation for this node
   * @return representation for this node, as an {@link FComponent}. Null if
   * representation is not supported.
   */
  public FComponent getRepresentation()
  {
    return representation;
  }

  /**
   * Adds a child node to the DataNode tree under this node
   * @param t is the DataNode to add as a child
   */
  public void addChild(DataNode t)
  {
    children.addElement(t);
  }

  /**
   * Gets the ID for this DataNode. the ID is usually the name of the object
   * that this Node represents.
   */
  public String getID()
  {
    return id;
  }

  /**
   * Gets the value of this node, via Object by calling
   * getRepresentation().getFValue(). Subclasses may return actual values when
   * overloading getValue(), by querying the specific FComponent for its actual
   * value.
   * 
   * @return the Object that represents the value stored in this node
   */
  public Object getValue()
  {
    // Structural nodes, which have no representation, report a null value.
    if (representation != null) return representation.getFValue();
    else return null;
  }

  /**
   * Sets the value of this node, via Object by calling
   * getRepresentation().setFValue().
   * @param newVal is the new value to store in this node
   */
  public void setValue(Object newVal)
  {
    // Throws a NullPointerException on a structural node with no representation.
    representation.setFValue(newVal);
  }

  /**
   * Returns the DataNode with the id set as the parameter value. If a node with
   * that ID is not found within this structure of nodes, then null will be
   * returned instead. The search proceeds as a depth-first search
   * 
   * @param s is the ID of the node to find in this tree
   */
  public DataNode getNodeByID(String s)
  {
    DataNode d = getNodeByID(s, 0);
    // Also prints a diagnostic to standard error, which FToolkit redirects to toolkit.err once it
    // is loaded.
    if (d == null) System.err.println("Couldn't find datanode with id >" + s + "<");
    return d;
  }

  /**
   * internal method to search for a certain DataNode with a given ID. The
   * search will continue below this node offspring
   */
  private DataNode getNodeByID(String s, int level)
  {

    // Throws a NullPointerException if this node's id is null; a null search key simply never
    // matches.
    if (id.equals(s)) return this;
    if (hasChildren())
    {
      int i = 0, len = children.size();
      while (i < len)
      {
        // The level argument is only passed down; depth has no bearing on the search result.
        DataNode d = ((DataNode) children.elementAt(i)).getNodeByID(s, level + 1);
        // Returns the first match found in depth-first order, so among duplicate ids the
        // earliest-added branch wins.
        if (d != null) return d;
        i++;
      }
      return null;
    }
    else return null;
  }

  public boolean hasChildren()
  {
    if (children.size() == 0) return false;
    else return true;
  }

  public DataNodeEnumeration getChildren()
  {
    return new DataNodeEnumeration(children.elements());
  }

  public String toString()
  {
    String value;
    try
    {
      // A null value, as on a structural node, lands in the catch block and prints as "error".
      value = getValue().toString();
    }
    catch (Exception e)
    {
      value = "error";
    }
    return getClass().getName() + "(id=" + getID() + ", value=" + value + ")";
  }

  /**
   * The indent is shared by all nodes, so concurrent showTree calls interleave their indents.
   */
  private static String spaces = "";

  /**
   * Shows the tree of nodes below (and including) this DataNode
   */
  public void showTree()
  {
    showTree(System.out);
  }

  /**
   * Shows the tree of nodes below (and including) this DataNode, to the
   * PrintStream that is passed in as a parameter
   */
  public void showTree(PrintStream out)
  {
    out.println(spaces + toString());
    // Each nesting level adds two spaces, and line 650 removes them again on the way out.
    spaces += "  ";
    if (hasChildren())
    {
      Enumeration e = getChildren();
      while (e.hasMoreElements())
      {
        ((DataNode) e.nextElement()).showTree(out);
      }
    }
    // An exception thrown from a child skips this line and leaves the indent widened for later
    // calls.
    spaces = spaces.substring(0, spaces.length() - 2);
  }

}
