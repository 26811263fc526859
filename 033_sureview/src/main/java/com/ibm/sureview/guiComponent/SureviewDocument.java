package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.util.SureviewFormat;

import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;

/**
 * Plain document with input validation, formatter and invalid input / range listener support.
 */

public class SureviewDocument extends PlainDocument
{
  private final static String copyrightNotice =
            "Licensed Materials - Property of Acme Systems " +
            "Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 " +
            "(c) Copyright Acme Systems 1997, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Systems";

   //data type constants
   public static int NUMERIC_FIELD = 1;
   /**
    * These type codes are mutable statics, not constants, so assigning to one changes it for every
    * document.
    */
   public static int ALPHANUMERIC_FIELD = 2;
   public static int ALPHA_FIELD = 3;
   public static int ENHANCED_ALPHA_FIELD = 4;
   public static int ENHANCED_ALPHANUMERIC_FIELD = 5;

   /**
    * Post-process fields with data required or formatters specified
    */
   public boolean postValidate()
   {
      return true;
   }
   /**
    * Fires an invalid character entered event
    *
    *@param evt is an invalid input event
    */
   protected void fireInvalidCharacterEnteredEvent(InvalidInputEvent evt)
   {
      // If no listener was ever added, errorPosted is left unchanged by both fire methods.
      if (iiListeners == null)
      {
         return;
      }

      // errorPosted is set before the listeners are told, so they see the error state already
      // updated.
      errorPosted = true;
      Enumeration e = iiListeners.elements();
      while (e.hasMoreElements())
      {
         InvalidInputListener l = (InvalidInputListener)e.nextElement();
         l.invalidCharacterEntered(evt);
      }
   }

   /**
    * Fires an invalid character cleared event
    *
    *@param evt is an invalid input event
    */
   protected void fireInvalidCharacterClearedEvent(InvalidInputEvent evt)
   {
      if (iiListeners == null)
      {
         return;
      }

      errorPosted = false;
      Enumeration e = iiListeners.elements();
      while (e.hasMoreElements())
      {
         InvalidInputListener l = (InvalidInputListener)e.nextElement();
         l.invalidCharacterCleared(evt);
      }
   }

   /**
    * Fires a value too small event
    *
    *@param evt is a range event
    */
   protected void fireValueTooSmallEvent(RangeEvent evt)
   {
      if (rangeListeners == null)
      {
         return;
      }

      Enumeration e = rangeListeners.elements();
      while (e.hasMoreElements())
      {
         RangeListener l = (RangeListener)e.nextElement();
         l.valueTooSmall(evt);
      }
   }

   /**
    * Fires a value too large event
    *
    *@param evt is a range event
    */
   protected void fireValueTooLargeEvent(RangeEvent evt)
   {
      if (rangeListeners == null)
      {
         return;
      }

      Enumeration e = rangeListeners.elements();
      while (e.hasMoreElements())
      {
         RangeListener l = (RangeListener)e.nextElement();
         l.valueTooLarge(evt);
      }
   }

   /**
    * Add a range listener
    *
    *@param l is a range listener
    */
   public synchronized void addRangeListener(RangeListener l)
   {
      // Listeners are kept unique, so adding the same one twice still delivers each event to it
      // only once.
      if (rangeListeners == null)
      {
         rangeListeners = new Vector();
      }
      if (rangeListeners.contains(l))
      {
         return;
      }
      rangeListeners.addElement(l);
   }

   /**
    * Removes a range listener
    *
    *@param l is a range listener
    */
   public synchronized void removeRangeListener(RangeListener l)
   {
      if (rangeListeners == null)
      {
         return;
      }
      if ( ! rangeListeners.contains(l))
      {
         return;
      }
      rangeListeners.removeElement(l);
   }

   /**
    * Adds an invalid input listener
    *
    *@param l is an invalid input listener
    */
   public synchronized void addInvalidInputListener(InvalidInputListener l)
   {
      if (iiListeners == null)
      {
         iiListeners = new Vector();
      }
      if (iiListeners.contains(l))
      {
         return;
      }
      iiListeners.addElement(l);
   }

   /**
    * Removes an invalid character listener
    *
    *@param l is an invalid input listener
    */
   public synchronized void removeInvalidInputListener(InvalidInputListener l)
   {
      if (iiListeners == null)
      {
         return;
      }
      if ( ! iiListeners.contains(l))
      {
         return;
      }
      iiListeners.removeElement(l);
   }

   /**
    * Called by subclasses to enable/disable input validation as required
    *
    *@param flag specifies validation enabled/disabled
    */
   protected void setInputValidationEnabled(boolean flag)
   {
      validationActive = flag;
   }

   /**
    * Called when an invalid character is inserted
    *
    *@param ch is a character
    *@param errType specifies an error type
    */
   protected void invalidInputError(char ch, int errType)
   {
      // isBeepOnError always returns true here; a subclass overrides it to silence the beep.
      if (isBeepOnError())
      {
         Toolkit.getDefaultToolkit().beep();
      }
      InvalidInputEvent evt = new InvalidInputEvent(this, ch,errType);
      fireInvalidCharacterEnteredEvent(evt);
   }

   /**
    * Retrieve 'beepOnError' flag
    *
    *@return beep enabled/disabled
    */
   protected boolean isBeepOnError()
   {
      return true;
   }

   /**
    * Sets the input validation and enables validation
    *
    *@param validation is the input validation
    */
   public void setInputValidation(InputValidation validation)
   {
      inputValidator = validation;
      setInputValidationEnabled(true);
   }

   /**
    * Retrieves the input validation
    *
    *@return the inputValidator
    */
   public InputValidation getInputValidation()
   {
      return inputValidator;
   }

   /**
    * Determines if data is required
    *
    *@return whether data is required
    */
   public boolean isDataRequired()
   {
      boolean retVal = dataRequired;
      // Data is required when either the local flag or the validator asks for it; the validator
      // cannot turn off a flag set locally.
      if((inputValidator != null) && (inputValidator.isDataRequired()))
      {
         retVal = true;
      }
      return retVal;
   }

   /**
    * Returns the input validation enabled
    *
    *@return whether input validation is enabled
    */
   protected boolean getInputValidationEnabled()
   {
      return validationActive;
   }

   /**
    * Sets the dataRequired field
    *
    *@param required is data required
    */
   public void setDataRequired(boolean required)
   {
      dataRequired = required;
   }

   /**
    * Sets the formatter
    *
    *@param fmt is a specified format
    */
   public void setFormatter(SureviewFormat fmt)
   {
      formatter = fmt;
   }

   /**
    * Gets the formatter
    *
    *@return formatter
    */
   public SureviewFormat getFormatter()
   {
      return formatter;
   }


   protected InputValidation inputValidator = null;
   protected SureviewFormat formatter = null;
   protected Segment fmtSeg = null;
   protected boolean dataRequired = false;
   protected Vector iiListeners = null;
   protected Vector rangeListeners = null;
   protected boolean errorPosted = false;
   /**
    * Not initialised here, so validation is off, Java's default false, until setInputValidation or
    * a subclass enables it.
    */
   protected boolean validationActive;
}
