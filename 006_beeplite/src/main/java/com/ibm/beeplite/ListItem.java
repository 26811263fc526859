/*
 * Doubly linked node base; subclasses such as BufferSegment carry the data.
 */
package com.ibm.beeplite;

class ListItem {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    ListItem _prev;
    ListItem _next;
}
