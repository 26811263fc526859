package com.ibm.retail.AEF.data;

/**
 * List of constants and data abstractions related to method calls involving Points
 */
public interface PointsProperties extends LineItemProperties
{
  /**
   * Category key for points data. Inherits the line item keys through LineItemProperties.
   */
  public static final String CATEGORY = "POINTS";
  
  public static final String ID = "id";
  public static final String ID_QUALIFIER = "idQualifier";
  public static final String TYPE = "type";
  /**
   * The key "points" holds the points total.
   */
  public static final String TOTAL = "points";
  public static final String POINTS_REDEEMED = "redeemed";
  /**
   * The key is "isVoided" and holds the void flag for points, not a count.
   */
  public static final String POINTS_VOIDED  = "isVoided";
  public static final String ADDITIONAL_POINTS_TOTALS = "pointsTotals";
}
