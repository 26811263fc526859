package com.ibm.sureview.guiComponent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

/**
 *<P>This document object is for alphabetic/numeric data fields</P>
 */

public class AlphanumericTextDocument extends SureviewDocument {
    private static final String copyrightNotice = Copyright2.notice;

    /**
     * Stores the field type, which selects alpha, alphanumeric or enhanced alpha handling.
     */
    public AlphanumericTextDocument(int type) {
        fieldType = type;
    }

    public AlphanumericTextDocument() {

    }

    /**
     * Inserts a string of content. The Sureview version performs
     * input validation.
     * @param offs the starting offset &gt;= 0
     * @param str the string to insert; does nothing with null strings
     * @param a the attributes to associate with the inserted
     *   content.
     * @exception BadLocationException  the given insert position
     *   is not a valid position within the document
     */
    public void insertString(int offs, String str, AttributeSet a)
     throws BadLocationException {
        // A null insert is silently ignored.
        if (str == null) {
            return;
        }    

        /**
         * Check if the input is OK
         */
        if (inputValidator != null && getInputValidationEnabled()) {
          // validChars is never set to false here, so only the length check can reject input.
          boolean validChars = true,
                  goodLength = true;
          char badChar = ' ';

          if(validChars) {
            /**
             * Now, lets check our length
             */
            if(inputValidator.hasDataLength()) {
              // Total length after the insert; for example 8 existing plus 3 new against a maximum
              // of 10 gives 11 and rejects the whole string.
              int len = getLength() + str.length();
              if(len > inputValidator.getMaximumDataLength()) 
                goodLength = false;
            }

            // Code 2 reports a length error; nothing is inserted.
            if(!goodLength) 
              invalidInputError(badChar, 2);
            else
              super.insertString(offs, str, a);
          }
          else 
            invalidInputError(badChar, 0);
        } 
        else {
          /**
           * No input validation applies to the field so do the insert
           */
          super.insertString(offs, str, a);
        }
    }

    protected boolean isCharacterAllowed(char c) {
        boolean isOK = true;

        if(fieldType == SureviewDocument.ALPHA_FIELD
           || fieldType == SureviewDocument.ALPHANUMERIC_FIELD
           || fieldType == SureviewDocument.ENHANCED_ALPHA_FIELD) {
        }
        return isOK;
    }

    public void remove(int offs, int len) 
    throws BadLocationException {
      // Clearing text after an error fires a cleared event with code 3 before removing.
      if(errorPosted) {
        InvalidInputEvent evt = new InvalidInputEvent(this, ' ', 3);
        fireInvalidCharacterClearedEvent(evt);
      }
      super.remove(offs, len);
    }

    /**
     * Runs the post input validation.  Sees if we actually have input
     @return true if we have valid data, or false if errors
     */
    public boolean postValidate() {
      boolean retVal = true;
            
      if(inputValidator == null)
        retVal = true;
      else {
        int  len   = getLength();
        // Code 5 reports an empty required field; code 1 reports input shorter than the minimum.
        if (len == 0 && isDataRequired()) {
          invalidInputError(' ', 5);
          retVal = false;
        }
        else if (len < inputValidator.getMinimumDataLength() ) {
          if (isDataRequired()) {
            invalidInputError(' ', 1);
            retVal = false;
          }
          else if (len > 0) {
            invalidInputError(' ', 1);
            retVal = false;
          }
        }
        else if (len < inputValidator.getMinimumDataLength() && isDataRequired()) {
          invalidInputError(' ', 1);
          retVal = false;
        }
      }     
      return retVal;
    }

     /**
     * Fetches part of this model as a fragment.  This does not
     * copy the content, it only returns a reference to it.  The
     * fragment is not guaranteed to remain stable, so it should
     * be used with discretion.  If a partial buffer is returned,
     * the actual amount of text represented must be indicated by
     * the <code>count</code> field of the <code>Segment</code>.
     *
     * @param offset  the starting offset &gt;= 0
     * @param length  the number of characters to retrieve &gt;= 0
     * @param txt     the target location of the fragment
     * @exception BadLocationException  some part of the given range
     *   is not a valid part of the document
     * @see #getText
     */
    public void getText(int offset, int length, Segment txt)
    throws BadLocationException {
        super.getText(offset, length, txt);
        // The formatter alters the returned segment, so callers see formatted text rather than raw
        // content.
        if (formatter != null) {
             formatter.format(txt);
        }
    }

    /**
     * Accesses the type field for the field
     * @return the type for this field
     */
    public int getType() {
        return fieldType;
    }

    protected int fieldType = SureviewDocument.ALPHANUMERIC_FIELD;
}
