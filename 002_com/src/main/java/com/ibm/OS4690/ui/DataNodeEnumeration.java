/*
 * Wraps an Enumeration, such as the one DataNode.getChildren builds over its children, and passes
 * each call through, adding a typed read of the next element.
 */
package com.ibm.OS4690.ui;

import java.util.Enumeration;

public class DataNodeEnumeration implements Enumeration
{

  private Enumeration elements;

  public DataNodeEnumeration(Enumeration e)
  {
    elements = e;
  }

  public boolean hasMoreElements()
  {
    return elements.hasMoreElements();
  }

  public Object nextElement()
  {
    return elements.nextElement();
  }

  public DataNode nextDataNode()
  {
    // A ClassCastException is thrown here if the next element is not a DataNode.
    return (DataNode) elements.nextElement();
  }

}
