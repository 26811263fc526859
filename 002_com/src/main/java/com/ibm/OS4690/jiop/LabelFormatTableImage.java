package com.ibm.OS4690.jiop;

/**
 * This class containes a complete label format table.
*/
final class LabelFormatTableImage {
  /**
   * labelDefinitions holds one entry for each definition the header counts.
   */
  LabelFormatTableHeader labelFormatTableHeader;
  LabelDefinition[] labelDefinitions;
}
