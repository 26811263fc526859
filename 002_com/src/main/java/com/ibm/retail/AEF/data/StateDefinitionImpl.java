/*
 * Plain mutable holder implementing StateDefinition. Each setter stores its argument in a
 * protected field, and the matching getter returns it unchanged, with no checks or derived values.
 * No constructor is declared, so a new instance starts with id 0, a null prompt and null function
 * codes, every int at 0 and every boolean false, until setters fill it in. toString reports only
 * the id.
 */
package com.ibm.retail.AEF.data;

public class StateDefinitionImpl implements StateDefinition
{
  /**
   * Fields are protected, so subclasses and classes in this package can change them directly
   * without going through the setters.
   */
  protected int id;
  protected String prompt; 
  protected int promptRow;
  protected int promptColumn;
  /**
   * Nothing ties this count to validFunctionCodes.length; setting one leaves the other as it was.
   */
  protected int numberOfFunctionCodes;
  protected FunctionCodeDefinition[] validFunctionCodes;
  protected boolean sequenceStart;
  protected boolean scannerAllowed;
  protected boolean keyboardAllowed;
  protected boolean dataDisplayed; 
  protected boolean dataDisplayedWithEditing;
  protected boolean dataDisplayedWithOutEditing;
  protected boolean dataDisplayedPerFCode;
  protected int dataDisplayStartPosition;
  protected int dataDisplayEndPosition;
  protected boolean autoEOF; 
  protected int autoEOFCount;
  protected int autoEOFFunctionCode;



  public int getID()
  {
    return id;
  }

  /**
   * Renders only the id, so a state with id 12 prints as "12", and two different states that share
   * an id print alike.
   */
  public String toString()
  {
    return String.valueOf(id);
  }

  public String getPrompt()
  {
    return prompt;
  }

  public int getPromptRow()
  {
    return promptRow;
  }

  public int getPromptColumn()
  {
    return promptColumn;
  }

  public int getNumberOfFunctionCodes()
  {
    return numberOfFunctionCodes;
  }

  /**
   * Returns the stored array itself, not a copy, so writing into its elements changes this
   * definition's codes. It stays null until setValidFunctionCodes is called.
   */
  public FunctionCodeDefinition[] getValidFunctionCodes()
  {
    return validFunctionCodes;
  }

  public boolean isSequenceStart()
  {
    return sequenceStart;
  }

  public boolean isScannerAllowed()
  {
    return scannerAllowed;
  }

  public boolean isKeyboardAllowed()
  {
    return keyboardAllowed;
  }

  public boolean isDataDisplayed()
  {
    return dataDisplayed; 
  }

  public boolean isDataDisplayedWithEditing()
  {
    return dataDisplayedWithEditing;
  }

  public boolean isDataDisplayedWithOutEditing()
  {
    return dataDisplayedWithOutEditing;
  }

  public boolean isDataDisplayedPerFCode()
  {
    return dataDisplayedPerFCode;
  }

  /**
   * Named without a get prefix to match the interface; the field shares the method's name, which
   * Java allows.
   */
  public int dataDisplayStartPosition()
  {
    return dataDisplayStartPosition;
  }

  public int dataDisplayEndPosition()
  {
    return dataDisplayEndPosition;
  }

  public boolean isAutoEOF()
  {
    return autoEOF;
  }

  public int getAutoEOFCount()
  {
    return autoEOFCount;
  }

  public int getAutoEOFFunctionCode()
  {
    return autoEOFFunctionCode;
  }

  //Set methods
  public void setID(int id)
  {
    this.id = id;
  }

  public void setPrompt(String prompt)
  {
    this.prompt = prompt;
  }

  public void setPromptRow(int promptRow)
  {
    this.promptRow = promptRow;
  }

  public void setPromptColumn(int promptCol)
  {
    promptColumn = promptCol;
  }

  public void setNumberOfFunctionCodes(int numFCodes)
  {
    numberOfFunctionCodes = numFCodes;
  }

  /**
   * Keeps the caller's array reference, so later changes the caller makes to that array show
   * through getValidFunctionCodes. A null argument is accepted and stored.
   */
  public void setValidFunctionCodes(FunctionCodeDefinition[] fcode)
  {
    validFunctionCodes = fcode;
  }

  public void setSequenceStart(boolean isSeqStart)
  {
    sequenceStart = isSeqStart;
  }

  public void setScannerAllowed(boolean isScanAllowed)
  {
    scannerAllowed = isScanAllowed;
  }

  public void setKeyboardAllowed(boolean isKybdAllowed)
  {
    keyboardAllowed = isKybdAllowed;
  }

  public void setDataDisplayed(boolean isDataDisplayed)
  {
    dataDisplayed = isDataDisplayed;
  }

  public void setDataDisplayedWithEditing(boolean isDataDispWithEdit)
  {
    dataDisplayedWithEditing = isDataDispWithEdit;
  }

  public void setDataDisplayedWithOutEditing(boolean isDataDispWOEdit)
  {
    dataDisplayedWithOutEditing = isDataDispWOEdit;
  }

  public void setDataDisplayedPerFCode(boolean isDataPerFCode)
  {
    dataDisplayedPerFCode = isDataPerFCode;
  }

  public void setDataDisplayStartPosition(int position)
  {
    dataDisplayStartPosition = position;
  }

  public void setDataDisplayEndPosition(int position)
  {
    dataDisplayEndPosition = position;
  }

  /**
   * The auto-EOF flag, count and function code are set independently; nothing here requires the
   * count or code to be set when the flag is true.
   */
  public void setAutoEOF(boolean value)
  {
    autoEOF = value;
  }

  public void setAutoEOFCount(int value)
  {
    autoEOFCount = value;
  }

  public void setAutoEOFFunctionCode(int value)
  {
    autoEOFFunctionCode = value;
  }
}
