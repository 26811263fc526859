package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.MouseUpAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.DateFormat;
import com.ibm.sureview.util.SureviewFormat;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;

/**
 * A text field whose document is swapped to match its input mode (numeric, alpha, alphanumeric and
 * their enhanced forms) and which can be configured from element attributes and nested action
 * elements.
 */
public class TouchTextField extends SureviewTextField implements ConfigurableGUIComponent {
   public void saveInternalState() {
      // The snapshot is taken at the end of configuration, so restoreInternalState returns the
      // field to its configured state rather than to any later runtime changes.
      internalState = FactoryTable.getGUIComponentFactory().makeTouchTextFieldStateImpl(this);
   }

   public void restoreInternalState() {
      // Nothing is restored until saveInternalState has run, which happens only when the closing
      // element of this component is seen.
      if (internalState != null) {
         internalState.restoreComponent();
      }
   }

   public void setMouseClicked(boolean wasClicked) {
      mouseClicked = wasClicked;
   }

   public boolean mouseClicked() {
      return mouseClicked;
   }

   public void setVisible(boolean makeVisible) {
      super.setVisible(makeVisible);
      // Re-evaluated after every visibility change so the mouse-up listener follows the field's
      // state.
      checkMouseBehaviorChange();
   }

   public void setEditable(boolean makeEditable) {
      super.setEditable(makeEditable);
      checkMouseBehaviorChange();
   }

   public void setEnabled(boolean makeEnabled) {
      super.setEnabled(makeEnabled);
      checkMouseBehaviorChange();
   }


   /**
    * Registers the mouse-up listener only while the field is visible, editable and enabled.
    */
   public void checkMouseBehaviorChange() {
      // Null until a MouseUpAction element has been parsed; before that there is nothing to
      // register.
      if (mouseAdap != null) {
         if (isVisible() && isEditable() && isEnabled()) {
            // Removing before adding keeps the listener registered at most once, since each of the
            // three setters calls this method and a repeat add would fire the action several times
            // per release.
            removeMouseListener(mouseAdap);
            addMouseListener(mouseAdap);
         }
         else {
            removeMouseListener(mouseAdap);
         }
      }
   }

   private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. "
      + "Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 "
      + "(c) Copyright Example Corp. 1999, 2003  All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Corp.";
	  
   protected SureviewDocument myDocument = null;

   private boolean touchable = false;

   protected boolean isNumeric = true;
   protected boolean isAlpha = false;
   protected boolean isEnhancedAlpha = false;
   protected boolean isAlphanumeric = false;
   protected boolean isEnhancedAlphanumeric = false;
   
   protected MouseAdapter mouseAdap = null;
   protected boolean mouseClicked = false;
   protected MouseUpAction mouseUpAction = null;


   public static int DEFAULT_LENGTH = 10;

   public static int MIN_TOUCHABLE_HEIGHT = 35;

   public static int count = 0;


   /**
    * Constructs a new touchable TextField from its configuration attributes.  The position
    * and size are taken from the rectangle attributes.
    *
    * @param id
    * @param attrs
    */
   public TouchTextField(String id, Hashtable attrs) {
      // The superclass constructor may call createDefaultModel, which fills myDocument before any
      // of the setters below use it.
      super(id, attrs);
      // Stored again here because the id field is declared in this class and the superclass
      // constructor cannot set it.
      this.id = id;
      initializeAttributes(attrs);
   }

   public void initializeAttributes(Hashtable attrs) {
      String rectStr = (String) attrs.get("rectangle");
      if (rectStr != null) {
         rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
      }
      else {
         String rectID = (String) attrs.get("rectangle-ref");
         if (rectID != null) {
            rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
         }
      }
      String visStr = (String) attrs.get("visible");
      if (visStr != null) {
         // Boolean.valueOf treats any value other than "true", ignoring case, as false.
         setVisible(Boolean.valueOf(visStr).booleanValue());
      }
      else {
         setVisible(true);
      }
      // Kept as a string and applied only in endElement, so the field is disabled unless
      // configuration says otherwise.
      enabledStr = (String) attrs.get("enabled");
      boolean numericAllowed = true;
      boolean alphaAllowed = false;
      boolean specialAllowed = false;
      String tempStr = (String) attrs.get("allow-alpha");
      if (tempStr != null) {
         alphaAllowed = Boolean.valueOf(tempStr).booleanValue();
      }
      tempStr = null;
      tempStr = (String) attrs.get("allow-numeric");
      if (tempStr != null) {
         numericAllowed = Boolean.valueOf(tempStr).booleanValue();
      }
      tempStr = null;
      tempStr = (String) attrs.get("allow-special");
      if (tempStr != null) {
         specialAllowed = Boolean.valueOf(tempStr).booleanValue();
      }
      // allow-numeric defaults to true and the other two to false, so an empty attribute set gives
      // a numeric-only field; special characters take effect only together with alpha.
      if (numericAllowed) {
         if (alphaAllowed) {
            if (specialAllowed) {
               setEnhancedAlphanumeric();
            }
            else {
               setAlphanumeric();
            }
         }
         else {
            setNumericOnly();
         }
      }
      else {
         if (alphaAllowed) {
            if (specialAllowed) {
               setEnhancedAlpha();
            }
            else {
               setAlphaOnly();
            }
         }
         else {
            //force it to where it is by default
            setNumericOnly();
         }
      }
      String colStr = (String) attrs.get("text-columns");
      if (colStr != null) {
         try {
            // An unparsable value is logged and the column count is left unchanged.
            super.setColumns(Integer.parseInt(colStr));
         }
         catch (NumberFormatException nfe) {
            SureviewUtilities
               .caught("Error parsing text-columns attribute (" + colStr + ") for object id = " + id, nfe);
         }
      }
      String echoCharStr = (String) attrs.get("echo-char");
      if (echoCharStr != null) {
         // Only the first character is used; an empty string here would throw
         // StringIndexOutOfBoundsException.
         echoChar = echoCharStr.charAt(0);
      }
      tempStr = null;
      tempStr = (String) attrs.get("data-required");
      if (tempStr != null) {
         // Requires myDocument to exist, which the mode setters above guarantee.
         setDataRequired(Boolean.valueOf(tempStr).booleanValue());
      }
      tempStr = null;
      tempStr = (String) attrs.get("default-focus");
      if (tempStr != null) {
         defaultFocus = Boolean.valueOf(tempStr).booleanValue();
      }
   }


   public TouchTextField() {
      setNumericOnly();
   }


   /**
    * Constructs a new touchable TextField.  A default model is created, the initial string is null,
    * and the number of columns is set to the value passed in.
    *
    * @param columns
    * @see #createDefaultModel
    */
   public TouchTextField(int columns) {
      super(columns);
      setNumericOnly();
   }


   /**
    * Constructs a new touchable TextField initialized with the specified text.
    * A default model is created and the number of columns in 0.
    *
    * @param text
    * @see #createDefaultModel
    */
   public TouchTextField(String text) {
      super(text);
      setNumericOnly();
   }


   /**
    * Constructs a new touchable TextField initialized with the specified text and columns.
    * A default model is created.
    *
    * @param text
    * @param columns
    * @see #createDefaultModel
    */
   public TouchTextField(String text, int columns) {
      super(text, columns);
      setNumericOnly();
   }

   public TouchTextField(InputValidation iv) {
      setNumericOnly();
      // Without a data length from the validation the field gets DEFAULT_LENGTH columns, e.g. 10.
      int fieldLength = DEFAULT_LENGTH;
      if (iv != null && iv.hasDataLength()) {
         fieldLength = iv.getMaximumDataLength();
      }
      super.setColumns(fieldLength);
      // Money formatting is skipped entirely when the currency format flag is "none"; alignment
      // and caret keep their defaults.
      if (!SVProperties.getCurrencyFormatFlag().equals("none")) {
         if (iv != null) {
            // if input validation set to money setup the widget parameters
            if (iv.isMoney()) {
               setHorizontalAlignment(TouchTextField.RIGHT);
               // For money the caret is hidden, stops blinking and is painted white so it does not
               // show inside the right-aligned amount.
               getCaret().setVisible(false);
               getCaret().setBlinkRate(0);
               setCaretColor(Color.white);
            }
            else {
               setHorizontalAlignment(TouchTextField.LEFT);
               getCaret().setVisible(true);
               // A fresh DefaultCaret supplies the standard blink rate to restore after a money
               // setting turned it off.
               getCaret().setBlinkRate(new DefaultCaret().getBlinkRate());
               setCaretColor(Color.black);
            }
         }
         else {
            //if not money set it normal
            setHorizontalAlignment(TouchTextField.LEFT);
            getCaret().setVisible(true);
            getCaret().setBlinkRate(new DefaultCaret().getBlinkRate());
            setCaretColor(Color.black);
         }
      }
      setInputValidation(iv);
   }

   public String getID() {
      return id;
   }

   /**
    * Gets the font of this ConfigurableGUIComponent.  NOTE:  All
    * components posess a general java font object.  This method
    * is NOT for obtaining that font.  It is for obtaining the font
    * which shall be used globally by applications which are configured
    * with paragraphs or composite components.
    *
    * @see java.awt.Component
    */
   public Font getFont() {
      // Returns null when no font element was configured, even though the component itself always
      // has an AWT font.
      Font retFont = null;
      if (font != null) {
         retFont = font.getFont();
      }
      return retFont;
   }
   
   /**
    * Gets the echo character of this text field.
    */
   public char getEchoChar() {
      return echoChar;
   }

   /**
    * Creates the default document model, a numeric text document.
    */
   protected Document createDefaultModel() {
      // Also records the document so the validation and listener methods below can reach it; they
      // assume it is non-null.
      myDocument = FactoryTable.getGUIComponentFactory().makeNumericTextDocument();
      return myDocument;
   }

   /**
    * Set the Input Validation boundaries object for this document.
    *
    * @param iv
    */
   public void setInputValidation(InputValidation iv) {
      // A null validation leaves the document, columns and caret as they are.
      if (iv != null) {
         myDocument.setInputValidation(iv);
         if (iv.hasDataLength()) {
            int fieldLength = iv.getMaximumDataLength();
            setColumns(fieldLength);
         }
         if (!SVProperties.getCurrencyFormatFlag().equals("none")) {
            if (iv.isMoney()) {
               // if input validation set to money setup the widget parameters
               setHorizontalAlignment(TouchTextField.RIGHT);
               getCaret().setVisible(false);
               getCaret().setBlinkRate(0);
               setCaretColor(Color.white);
            }
            else {
               //if not money set it normal
               setHorizontalAlignment(TouchTextField.LEFT);
               getCaret().setVisible(true);
               getCaret().setBlinkRate(new DefaultCaret().getBlinkRate());
               setCaretColor(Color.black);
            }
         }
      }
   }

   /**
    * Performs post-validation on current data in the field.
    * @return true if no errors.
    */
   public boolean postValidate() {
      return myDocument.postValidate();
   }

   /**
    * Add/remove range listeners that will get notification when the value in
    * the text field is out-of-range.
    */
   public synchronized void addRangeListener(RangeListener l) {
      myDocument.addRangeListener(l);
   }

   public synchronized void removeRangeListener(RangeListener l) {
      myDocument.removeRangeListener(l);
   }

   /**
    * Add/remove invalid input listeners that will get notification when the value in
    * the text field is invalid.
    */
   public synchronized void addInvalidInputListener(InvalidInputListener l) {
      myDocument.addInvalidInputListener(l);
   }

   public synchronized void removeInvalidInputListener(InvalidInputListener l) {
      myDocument.removeInvalidInputListener(l);
   }


   /* (non-Javadoc)
    * @see com.ibm.sureview.guiComponent.SureviewTextField#processKey(java.awt.event.KeyEvent)
    */
   public void processKey(KeyEvent evt) {
      super.processKey(evt);
   }

   /**
    * Set the touchable flag to be true or false.
    *
    * @param b
    */
   public void setTouchable(boolean b) {
      touchable = b;
   }

   /**
    * Restricts the field to numeric entries.
    */
   public void setNumericOnly() {
      // Called from constructors, possibly before the superclass has built a model, so the default
      // model is created on demand.
      if (myDocument == null) {
         myDocument = (SureviewDocument) createDefaultModel();
      }
      // The current validation is read before the document may be replaced, then reapplied so
      // switching modes keeps the same limits.
      InputValidation iv = myDocument.getInputValidation();
   
      if (!(myDocument instanceof NumericTextDocument)) {
         myDocument =
            FactoryTable.getGUIComponentFactory().makeNumericTextDocument();
      }
      isNumeric = true;
      isAlpha = false;
      isAlphanumeric = false;
      // Installing the document is what makes the mode take effect; until then the old document
      // keeps filtering input.
      setDocument(myDocument);
      if (iv != null) {
         setInputValidation(iv);
      }
      // Moves the caret to the end of whatever text the installed document holds.
      setCaretPosition(getText().length());
   }


   /**
    * Restricts the field to alphanumeric entries.
    */
   public void setAlphanumeric() {
      if (myDocument == null) {
         myDocument = (SureviewDocument) createDefaultModel();
      }
      InputValidation iv = myDocument.getInputValidation();
   
      if (!(myDocument instanceof AlphanumericTextDocument)) {
         myDocument =
            FactoryTable.getGUIComponentFactory().makeAlphanumericTextDocument(
               SureviewDocument.ALPHANUMERIC_FIELD);
      }
      else {
         // An alphanumeric document of another subtype is replaced too, since the subtype decides
         // which characters are accepted.
         if (((AlphanumericTextDocument) myDocument).getType()
            != SureviewDocument.ALPHANUMERIC_FIELD) {
            myDocument =
               FactoryTable.getGUIComponentFactory()
                  .makeAlphanumericTextDocument(SureviewDocument.ALPHANUMERIC_FIELD);
         }
      }
      isNumeric = false;
      isAlphanumeric = true;
      isAlpha = false;
      setDocument(myDocument);
      if (iv != null) {
         setInputValidation(iv);
      }
      setCaretPosition(getText().length());
   }


   /**
    * Restricts the field to alphabetic entries.
    */
   public void setAlphaOnly() {
      if (myDocument == null) {
         myDocument = (SureviewDocument) createDefaultModel();
      }
      InputValidation iv = myDocument.getInputValidation();
   
      if (!(myDocument instanceof AlphanumericTextDocument)) {
         myDocument =
            FactoryTable.getGUIComponentFactory().makeAlphanumericTextDocument(
               SureviewDocument.ALPHA_FIELD);
      }
      else {
         if (((AlphanumericTextDocument) myDocument).getType()
            != SureviewDocument.ALPHA_FIELD) {
            myDocument =
               FactoryTable.getGUIComponentFactory()
                  .makeAlphanumericTextDocument(SureviewDocument.ALPHA_FIELD);
         }
      }
      isAlpha = true;
      isNumeric = false;
      isAlphanumeric = false;
      isEnhancedAlpha = false;
      setDocument(myDocument);
      if (iv != null) {
         setInputValidation(iv);
      }
      setCaretPosition(getText().length());
   }


   /**
    * Restricts the field to enhanced alphabetic entries.
    */
   public void setEnhancedAlpha() {
      if (myDocument == null) {
         myDocument = (SureviewDocument) createDefaultModel();
      }
      InputValidation iv = myDocument.getInputValidation();
   
      if (!(myDocument instanceof AlphanumericTextDocument)) {
         myDocument =
            FactoryTable.getGUIComponentFactory().makeAlphanumericTextDocument(
               SureviewDocument.ENHANCED_ALPHA_FIELD);
      }
      else {
         if (((AlphanumericTextDocument) myDocument).getType()
            != SureviewDocument.ENHANCED_ALPHA_FIELD) {
            myDocument =
               FactoryTable.getGUIComponentFactory()
                  .makeAlphanumericTextDocument(SureviewDocument.ENHANCED_ALPHA_FIELD);
         }
      }
      isAlpha = false;
      isNumeric = false;
      isAlphanumeric = false;
      isEnhancedAlpha = true;
      setDocument(myDocument);
      if (iv != null) {
         setInputValidation(iv);
      }
      setCaretPosition(getText().length());
   }


   /**
    * Restricts the field to enhanced alphanumeric entries.
    */
   public void setEnhancedAlphanumeric() {
      if (myDocument == null) {
         myDocument = (SureviewDocument) createDefaultModel();
      }
      InputValidation iv = myDocument.getInputValidation();
   
      if (!(myDocument instanceof AlphanumericTextDocument)) {
         myDocument =
            FactoryTable.getGUIComponentFactory().makeAlphanumericTextDocument(
               SureviewDocument.ENHANCED_ALPHANUMERIC_FIELD);
      }
      else {
         if (((AlphanumericTextDocument) myDocument).getType()
            != SureviewDocument.ENHANCED_ALPHANUMERIC_FIELD) {
            myDocument =
               FactoryTable.getGUIComponentFactory()
                  .makeAlphanumericTextDocument(SureviewDocument.ENHANCED_ALPHANUMERIC_FIELD);
         }
      }
      isAlpha = false;
      isNumeric = false;
      // Both flags are set here, so isAlphanumeric also reports true for the enhanced alphanumeric
      // mode.
      isAlphanumeric = true;
      isEnhancedAlphanumeric = true;
      setDocument(myDocument);
      if (iv != null) {
         setInputValidation(iv);
      }
      setCaretPosition(getText().length());
   }


   /* (non-Javadoc)
    * @see javax.swing.text.JTextComponent#getPreferredSize()
    */
   public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      // Only touchable fields are enlarged, to at least MIN_TOUCHABLE_HEIGHT, e.g. 20 becomes 35;
      // the component is also resized to match.
      if (touchable && d.height < MIN_TOUCHABLE_HEIGHT) {
         d.height = MIN_TOUCHABLE_HEIGHT;
         setSize(d);
      }
      return d;
   }


   /**
    * Tests if this object allows negative data.
    * @return true if this object allows negative data, false otherwise.
    */
   public boolean isNegativeDataAllowed() {
      InputValidation iv = myDocument.getInputValidation();
      if (iv != null) {
         return iv.isNegativeDataAllowed();
      }
      // Validation settings take precedence; the superclass answer is used only without
      // validation.
      return super.isNegativeDataAllowed();
   }


   /**
    * Tests if this object allows decimal data.
    * @return true if this object allows decimal data, false otherwise.
    */
   public boolean isDecimalDataAllowed() {
      InputValidation iv = myDocument.getInputValidation();
      if (iv != null) {
         return iv.isDecimalDataAllowed();
      }
      return super.isDecimalDataAllowed();
   }


   /**
    * Tests if key board is allowed for this field
    * @return true if allowed, false otherwise.
    */
   public boolean isKeyboardAllowed() {
      // Keyboard entry is allowed unless a validation object forbids it.
      boolean retVal = true;
      InputValidation iv = myDocument.getInputValidation();
      if (iv != null) {
         retVal = iv.isKeyboardAllowed();
      }
      return retVal;
   }


   /**
    * Tests if match has only numeric entries or not
    * @return true if numeric entries are allowed, false otherwise.
    */
   public boolean isNumericOnly() {
      return (isNumeric);
   }

   /**
    * Tests if match has only alphanumeric entries or not
    * @return true if alphanumeric entries are allowed, false otherwise.
    */
   public boolean isAlphanumeric() {
      return (isAlphanumeric);
   }

   public boolean isEnhancedAlphanumeric() {
      return (isEnhancedAlphanumeric);
   }


   /**
    * Tests if match has only alphabetic entries or not
    * @return true if alpha entries are allowed, false otherwise.
    */
   public boolean isAlpha() {
      return (isAlpha);
   }

   public boolean isEnhancedAlpha() {
      return (isEnhancedAlpha);
   }


   /**
    * Gets the input required Flag
    * @return boolean
    */
   public boolean isDataRequired() {
      return (myDocument.isDataRequired());
   }


   /**
    * Enables/Disables the InputValidation.
    * @param flag
    */
   public void setInputValidationEnabled(boolean flag) {
      if (myDocument != null) {
         myDocument.setInputValidationEnabled(flag);
      }
   }


   /**
    * Sets the input required Flag
    * @param b
    */
   public void setDataRequired(boolean b) {
      myDocument.setDataRequired(b);
   }


   /**
    * Adds a formatter to this text field.
    * @param fmt
    */
   public void setFormatter(SureviewFormat fmt) {
      myDocument.setFormatter(fmt);
      if (fmt != null) {
         // The column count follows the formatter's maximum length, replacing any earlier setting.
         super.setColumns(fmt.getMaximumLength());
         if (fmt instanceof DateFormat) {
            getCaret().setVisible(false);
            getCaret().setBlinkRate(0);
            setCaretColor(Color.white);
         }
      }
      // Alignment is reset to left on every call, including when fmt is null, undoing a money
      // right alignment.
      setHorizontalAlignment(TouchTextField.LEFT);
   }
   public void startElement(ElementEvent e) {
      if (e.getElementType().equals("text-field-color-scheme")) {
         colorScheme =
            FactoryTable.getGUIComponentFactory().makeConfigurableTextFieldColorSchemeImpl(
               (String) e.getAttributes().get("id"),
               e.getAttributes());
      }
      if (e.getElementType().equals("font")) {
         font =
            FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl(
               (String) e.getAttributes().get("id"),
               e.getAttributes());
      }
      if (e.getElementType().equals("action")) {
         Hashtable ht = e.getAttributes();
         if (ht != null) {
            String id = (String) ht.get("id");
            SureviewAction action =
               (SureviewAction) FactoryTable.getActionFactory().makeConfigurableAction(
                  id,
                  e.getAttributes());
         }
      }
      else if (e.getElementType().indexOf("Action") != -1) {
         Hashtable ht = e.getAttributes();
         String actionClass = (String) ht.get("class");
         if (actionClass == null || actionClass.length() <= 0) {
            // When no class attribute is given, the element name is used as the action class.
            ht.put("class", e.getElementType());
         }
         String id = (String) ht.get("id");
         SureviewAction action =
            (SureviewAction) FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
         if (e.getElementType().equals("MouseUpAction")) {
            mouseUpAction = (MouseUpAction) action;
            // A new adapter replaces any earlier one, but an adapter already registered as a
            // listener stays registered.
            mouseAdap = new MouseAdapter() {
               public void mouseReleased(MouseEvent evt) {
                  if (isEnabled() && (isEditable())) {
                     setVisible(true);
                     setEditable(true);
                     setEnabled(true);
                     // The clicked flag is true only while the action runs, so the action can tell
                     // a touch-triggered call from others.
                     setMouseClicked(true);
                     mouseUpAction.actionPerformed(null);
                     setMouseClicked(false);
                  }
               }
            };
         }
      }
   }
   public void endElement(ElementEvent e) {
      // Defaults are filled in and state is saved only when this component's own element closes,
      // not for nested elements.
      if (e.getElementType().equals(this.getElementType())) {
         if (colorScheme == null) {
            colorScheme =
               FactoryTable.getGUIComponentFactory().makeConfigurableTextFieldColorSchemeImpl(
                  "default-text-field");
         }
         if (font == null) {
            font =
               FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl(
                  "default-text-field");
         }
         if (font != null && font.getFont() != null) {
            setFont(font.getFont());
         }

         if (enabledStr != null) {
            setEnabled(Boolean.valueOf(enabledStr).booleanValue());
         }
         else {
            // With no enabled attribute the field ends up disabled.
            setEnabled(false);
         }
         // Cleared so a later endElement does not apply the stale configured value again.
         enabledStr = null;

         saveInternalState();
      }
   }
   public String getElementType() {
      return elemType;
   }

   public void setElementType(String type) {
      elemType = type;
   }

   public Rectangle getRectangle() {
      return rect;
   }

   public void setRectangle(Rectangle rectangle) {
      rect = rectangle;
   }

   public void setComponentVisible(boolean makeVisible) {
      setVisible(makeVisible);
   }
   public boolean isDefaultFocus() {
      return defaultFocus;
   }
   public boolean isComponentVisible() {
      return super.isVisible();
   }

   public String id = null;
   public String elemType = null;
   public Rectangle rect = null;
   public char echoChar = SureviewTextField.ECHO_CHAR;
   public String enabledStr = null;
   public boolean defaultFocus = false;
   public ConfigurableComponentState internalState = null;
}
