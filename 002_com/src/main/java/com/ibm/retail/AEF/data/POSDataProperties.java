/*
 * Declares one key, "element-name", inherited by interfaces that extend this one.
 */
package com.ibm.retail.AEF.data;

public interface POSDataProperties
{
  public static final String ELEMENT_NAME = "element-name";
}
