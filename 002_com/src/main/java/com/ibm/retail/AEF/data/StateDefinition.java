/*
 * Describes one POS input state through paired getters and setters. It covers the state's prompt
 * and where that prompt is placed, the function codes valid in the state, and whether scanner and
 * keyboard input are accepted. It also covers how entered data is displayed and its auto-EOF
 * settings. Because it extends Serializable, implementations can be passed by value, for example
 * as the result of POSDataProvider.getStateDefinition.
 */
package com.ibm.retail.AEF.data;

import java.io.Serializable;

public interface StateDefinition extends Serializable
{
  public int getID();
  public String getPrompt();
  public int getPromptRow();
  public int getPromptColumn();
  /**
   * The count is a property in its own right, separate from the array returned by
   * getValidFunctionCodes.
   */
  public int getNumberOfFunctionCodes();
  public FunctionCodeDefinition[] getValidFunctionCodes();
  public boolean isSequenceStart();
  public boolean isScannerAllowed();
  public boolean isKeyboardAllowed();
  public boolean isDataDisplayed();
  public boolean isDataDisplayedWithEditing();
  public boolean isDataDisplayedWithOutEditing();
  public boolean isDataDisplayedPerFCode();
  /**
   * These two readers have no get prefix, unlike their setters setDataDisplayStartPosition and
   * setDataDisplayEndPosition.
   */
  public int dataDisplayStartPosition();
  public int dataDisplayEndPosition();
  public boolean isAutoEOF();
  public int getAutoEOFCount();
  public int getAutoEOFFunctionCode();


  //Set methods
  public void setID(int id);
  public void setPrompt(String prompt);
  public void setPromptRow(int promptRow);
  public void setPromptColumn(int promptCol);
  public void setNumberOfFunctionCodes(int numFCodes);
  public void setValidFunctionCodes(FunctionCodeDefinition[] fcode);
  public void setSequenceStart(boolean isSeqStart);
  public void setScannerAllowed(boolean isScanAllowed);
  public void setKeyboardAllowed(boolean isKybdAllowed);
  public void setDataDisplayed(boolean isDataDisplayed); 
  public void setDataDisplayedWithEditing(boolean isDataDispWithEdit);
  public void setDataDisplayedWithOutEditing(boolean isDataDispWOEdit);
  public void setDataDisplayedPerFCode(boolean isDataPerFCode);
  public void setDataDisplayStartPosition(int startPosition);
  public void setDataDisplayEndPosition(int endPosition);
  public void setAutoEOF(boolean isAutoEOF); 
  public void setAutoEOFCount(int autoEOFCount);
  public void setAutoEOFFunctionCode(int autoEOFFunctionCode);
}
