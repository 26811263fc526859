package com.ibm.jpos.util.OS4690;

/**
 * Names of the JavaPOS registry entry properties that the IBM entry table sets, in the order of
 * its columns.
 */
public interface JposPropertiesConst
{
  /**
   * Element i names column i of the table, so reordering this array mislabels every column.
   */
  public static final String[] IBM_JPOS_ENTRY_TABLE_PROP_INDEX = {
    "logicalName",
    "deviceCategory",
    "serviceClass",
    "productName",
    "vendorName",
    "serviceImpClass",
    "serviceInstanceFactoryClass"
  };
}
