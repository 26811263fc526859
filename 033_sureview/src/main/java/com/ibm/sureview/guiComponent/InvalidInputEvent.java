package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.text.MessageFormat;
import java.util.EventObject;
import java.util.ResourceBundle;

/**
 * Event reporting invalid input in a field, such as an invalid
 * character or too few or too many characters.
 */
public class InvalidInputEvent extends EventObject
{
    private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  /**
   * Invalid Input Types
   */
  public static final int INVALID_CHAR = 0;
  /**
   * Invalid Input TOO_FEW_CHARS
   */
  public static final int TOO_FEW_CHARS = 1;
  /**
   * Invalid Input TOO_MANY_CHARS
   */
  public static final int TOO_MANY_CHARS = 2;
  /**
   * Invalid Input CLEAR_ERROR
   */
  public static final int CLEAR_ERROR = 3;
  /**
   * Invalid Input START_OF_FIELD
   */
  public static final int START_OF_FIELD = 4;
  /**
   * Invalid Input DATA_REQUIRED
   */
  public static final int DATA_REQUIRED = 5;

  /**
   * Label Text
   */
  protected ResourceBundle labelText =
                    FactoryTable.getI18NFactory().makeLabelBundle();

  /**
   * Constructor for InvalidInputEvent.
   *
   * @param source         an SureviewTextField that is generating the event.
   * @param keyChar        a char that is the invalid input character.
   */
  public InvalidInputEvent(Object source, char keyChar)
  {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
    inputChar = keyChar;
    errorType = INVALID_CHAR;
  }

  /**
   * Constructor for InvalidInputEvent.
   *
   * @param source         an SureviewTextField that is generating the event.
   * @param keyChar        a char that is the invalid input character.
   * @param type           the error type.
   */
  public InvalidInputEvent(Object source,
                           char keyChar,
                           int type)
  {
    this(source, keyChar);
    errorType = type;
  }

  /**
   * Retrieves the char that caused the InputInvalidEvent to be generated.
   * @return          char representing the invalid character
   */
  public char getInputChar()
  {
    return inputChar;
  }

  /**
   * Retrieves the int that holds the type of error this is.
   * @return          int representing the error type
   */
  public int getErrorType()
  {
    return errorType;
  }

  /**
   * Retrieves the String to put into an error dialog their error
   * message corresponding to this 'inputInvalidEvent'.
   *
   * @return    String that holds the user-level text of the error.
   */
  public String getText()
  {
    String retVal = null;
    switch (errorType) {
      case TOO_FEW_CHARS:
        retVal = labelText.getString( "tooFewChars" );
        break;
      case  TOO_MANY_CHARS:
        retVal = labelText.getString( "tooManyChars" );
        break;
      case  CLEAR_ERROR:
        retVal = labelText.getString( "promptBlank" );
        break;
      case  START_OF_FIELD:
        retVal = labelText.getString( "startOfField" );
        break;
      case  DATA_REQUIRED:
        retVal = labelText.getString( "dataReq" );
        break;
      case INVALID_CHAR:
      // Unknown types fall through to the invalid-character text, with the offending character
      // filling the first placeholder of the "invalidChar" pattern.
      default:
        Object[] arguments = { String.valueOf(getInputChar()) };
        retVal = MessageFormat.format(
           labelText.getString( "invalidChar" ), arguments);
        break;
    }
    return retVal;
  }

  /**
   * Data to hold on the error.
   */
  private char inputChar;
  /**
   * Data to hold on the error type.
   */
  private int errorType;
}
