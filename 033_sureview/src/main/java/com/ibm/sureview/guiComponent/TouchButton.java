package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.BaseAction;
import com.ibm.sureview.action.ButtonAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.ConfigurableScreenImpl;
import com.ibm.sureview.screen.ViewController;
import com.ibm.sureview.util.SureviewSystemMonitor;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;

/**
 * A JToggleButton that can be latched and that is configured from parsed elements (color scheme, font and actions).
 * It only becomes visible once it has text or an icon.
 */
public class TouchButton extends JToggleButton implements PropertyChangeListener, ElementListener, ConfigurableGUIComponent
{

  /**
   * This is a STATIC FLAG that the button can or cannot be touched. This is __NOT__ per object, this is for ALL
   * instances. It is cleared while an action is being fired, so that a press on another button is ignored until the
   * current action has completed.
   */
  public static Boolean BUTTON_CAN_BE_TOUCHED = null;
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Systems Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 (c) Copyright Acme Systems 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
  protected static int ARC_WIDTH = 20;
  protected static int ARC_HEIGHT = 20;

  /**
   * Creates a button with no set text or icon.
   */
  public TouchButton()
  {

    super();
    initialize();
  }

  public TouchButton(String id, Hashtable attribs)
  {
    this.id = id;
    this.setVisible(true);
    initialize(attribs);
  }

  public String getID()
  {
    return id;
  }

  public void setID(String id)
  {
    this.id = id;
  }

  /**
   * Creates a button with text.
   */
  public TouchButton(String label)
  {
    this();
    setText(label);
  }

  /**
   * Creates a button with an icon.
   */
  public TouchButton(Icon ico)
  {
    this();
    setIcon(ico);
  }

  /**
   * Creates a button with text and an icon.
   */
  public TouchButton(String lab, Icon ico)
  {
    this();
    setText(lab);
    setIcon(ico);
  }

  /**
   * A <tt>PropertyChangeEvent</tt> was detected from an internal object which we are interested in. We look for
   * "latched" and "enabled" changes, "Name" changes (to change the text) and "SmallIcon" changes (to change the icon).
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName().equals("latched"))
    {
      setLatched(((Boolean)evt.getNewValue()).booleanValue());
    }
    else if (evt.getPropertyName().equals("enabled"))
    {
      boolean enabled = ((Boolean)evt.getNewValue()).booleanValue();
      setEnabled(enabled);
    }
    else if (evt.getPropertyName().equals("Name"))
    {
      setText((String)evt.getNewValue());
    }
    else if (evt.getPropertyName().equals("SmallIcon"))
    {
      setIcon((Icon)evt.getNewValue());
    }
  } // propertyChange

  /**
   * Sets the icon for image to this button. After setting the icon, we set the horizontal and vertical text position
   * (relative to the icon), then validate(). If this button is invisible and the icon is valid (height or width
   * greater than -1), the button is made visible. If this button is visible and it has neither a valid icon nor any
   * text, then the button is hidden.
   *
   * @param ico The icon to set as the button image.
   */
  public void setIcon(Icon ico)
  {
    super.setIcon(ico);
    setHorizontalTextPosition(SwingConstants.CENTER);
    setVerticalTextPosition(SwingConstants.TOP);
    validate();

    // Visibility uses this component's own flag, not whether its parents are showing, so a button
    // on a hidden screen is still updated.
    if (!isComponentVisible())
    {
      // First check that ico is valid. Then check the height and width to make sure that they are >-1.
      if (ico != null)
      {
        // A size of 0 counts as valid here; only an icon whose height and width are both -1 leaves
        // the button hidden.
        if ((ico.getIconHeight() > -1) || (ico.getIconWidth() > -1))
        {
          setVisible(true);
        }
      }
    }
    else
    {
      // button is currently visible.
      // Without an ico, or with an ico whose height and width are both -1,
      // hide the button unless it has text.
      boolean hasIcon = true;
      if (ico == null)
      {
        hasIcon = false;
      }
      else // ico is !null
      {
        // This matches the rule above: the icon counts as missing only when both sizes are -1.
        if ((ico.getIconHeight() == -1) && (ico.getIconWidth() == -1))
        {
          hasIcon = false;
        }
      }

      if (!hasIcon)
      {
        String txt = getText();
        if (txt == null)
        {
          setVisible(false);
        }
        else // have a String
        {
          if (txt.length() == 0)
          {
            setVisible(false);
          }
        }
      }
    }
  } // setIcon

  /**
   * Sets the text of the button. If this button is invisible and the text is non-empty, the button is made visible.
   * If this button is visible and it has neither text nor a valid icon, then the button is hidden. Finally the button
   * is revalidated so that the layout gets refreshed.
   *
   * @param txt The text to set on the button.
   */

  public void setText(String txt)
  {
    super.setText(txt);
    // Only a non-empty string shows a hidden button; null and "" leave it hidden.
    if (!isComponentVisible())
    {
      // If the text is valid, then we make the button visible.
      if (txt != null)
      {
        if (txt.length() > 0)
        {
          setVisible(true);
        }
      }
    }
    else
    {
      // button is currently visible.
      // Check to see if we have a text string. If we do, then check to make sure it is not 0 length.
      boolean hasText = true;
      if (txt == null)
      {
        hasText = false;
      }
      else // txt is !null
      {
        if (txt.length() == 0)
        {
          hasText = false;
        }
      }

      // Clearing the text hides the button unless the current icon still counts as valid by the
      // same -1 rule that setIcon uses.
      if (!hasText)
      {
        Icon ico = getIcon();
        if (ico == null)
        {
          setVisible(false);
        }
        else // ico is !null
        {
          if ((ico.getIconHeight() == -1) && (ico.getIconWidth() == -1))
          {
            setVisible(false);
          }
        }
      }
    }
    // Longer or shorter text changes the preferred size, so the layout has to be recomputed.
    revalidate();
  } // setText

  /**
   * Sets this to be a latched button. It sets some flags and sets the <tt>selected</tt> state (from the underlying
   * AbstractButton).
   *
   * @param tf The state to set the button to.
   */
  public void setLatched(boolean tf)
  {
    // The Swing selected state changes first and the latched field after it; isLatched reads only
    // the field.
    setSelected(tf);
    latched = tf;
  }

  /**
   * Determine if this button is currently latched down or not.
   *
   * @return latched value.
   */
  public boolean isLatched()
  {
    return latched;
  }

  /**
   * Hides the button and applies the "default-button" color scheme and font.
   */
  protected void initialize()
  {
    // Buttons start hidden and are shown later by setText or setIcon.
    setVisible(false);
    // Create an invisible button by default, it will get visible
    // when the true image/text settings are set.

    // get the configurable color scheme
    colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableButtonColorSchemeImpl("default-button");
    if (colorScheme != null)
    {
      setForeground(colorScheme.getForeground());
      setBackground(colorScheme.getBackground());
      ButtonUI bui = getUI();
      // Pressed colors only take effect when the SureviewTouchButtonUI delegate is installed; any
      // other UI keeps just the plain foreground and background.
      if (bui instanceof SureviewTouchButtonUI)
      {
        ((SureviewTouchButtonUI)bui).setTextSelectedColor(colorScheme.getPressedForeground());
        ((SureviewTouchButtonUI)bui).setSelectColor(colorScheme.getPressedBackground());
      }
    }
    font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-button");
    if (font != null)
    {
      setFont(font.getFont());
    }
  } // initialize()

  protected void initialize(Hashtable attribs)
  {
    // The "visible" attribute below goes through setComponentVisible, so "false" also sets
    // visibleOverride and keeps the button hidden after later setVisible(true) calls.
    setVisible(false);
    Enumeration enumeration = attribs.keys();
    while (enumeration.hasMoreElements())
    {
      String thisAttrib = (String)enumeration.nextElement();
      if (thisAttrib.equals("rectangle"))
      {
        String rectStr = (String)attribs.get("rectangle");
        // When both "rectangle" and "rectangle-ref" are given, whichever key the Hashtable lists
        // last wins.
        rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
      }
      else if (thisAttrib.equals("rectangle-ref"))
      {
        String rectID = (String)attribs.get("rectangle-ref");
        rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
      }
      else if (thisAttrib.equals("group"))
      {
        groupID = (String)attribs.get("group");
      }
      else if (thisAttrib.equals("id"))
      {
        id = (String)attribs.get("id");
      }
      else if (thisAttrib.equals("class"))
      {
        className = (String)attribs.get("class");
      }
      else if (thisAttrib.equals("visible"))
      {
        String visStr = (String)attribs.get("visible");
        setComponentVisible(Boolean.valueOf(visStr).booleanValue());
      }
    }

    // An hPos value other than left, center or right falls back to CENTER.
    hPos = (String)attribs.get("horizontalPositioning");
    int defHorizPos = SwingConstants.CENTER;
    if (hPos != null)
    {
      if (hPos.equals("left"))
        defHorizPos = SwingConstants.LEFT;
      else if (hPos.equals("center"))
        defHorizPos = SwingConstants.CENTER;
      else if (hPos.equals("right"))
        defHorizPos = SwingConstants.RIGHT;
    }

    setHorizontalAlignment(defHorizPos);
  }

  /**
   * This allows other objects in this VM to enable or disable the object from being pressed again.
   */
  public static void setButtonEnabled(boolean enable)
  {
    BUTTON_CAN_BE_TOUCHED = new Boolean(enable);
  }

  /**
   * Fires the action only if no other button action is in progress and the system is not busy.
   * <ul>
   * <li>setButtonEnabled(false): set the buttons to be "_NOT_" touchable while this action runs.</li>
   * <li>reset the screen saver timer.</li>
   * <li>call the action in the superclass.</li>
   * <li>if this button is not latchable, then it is set back to the unlatched state.</li>
   * <li>finally, <tt>setButtonEnabled(true)</tt> so that the next button can be pressed.</li>
   * </ul>
   */
  protected void fireActionPerformed(ActionEvent evt)
  {
    // The shared flag starts null, so the first press on any button sets it to true before it is
    // read.
    if (BUTTON_CAN_BE_TOUCHED == null)
    {
      setButtonEnabled(true);
    }

    // A press that arrives while another action holds the flag is dropped; a non-latchable button
    // is popped back up so it does not stay drawn as pressed.
    if (BUTTON_CAN_BE_TOUCHED.booleanValue() == false)
    {
      if (latchable == false)
        setLatched(false);
      // already busy
      log("Action already in progress");
      return;
    }
    else
    {
      // lock on to this one
      setButtonEnabled(false);
    }

    // Any accepted press restarts the screen saver countdown, even one then refused because the
    // system is busy.
    ViewController.getInstance().getWindowImplementation().setScreenSaverTimer(0);

    // The flag was cleared just above, so this early return must set it back to true itself; the
    // finally block below does not cover it.
    if (SureviewApplication.getInstance().isSystemBusy())
    {
      if (latchable == false)
        setLatched(false);
      setButtonEnabled(true);
      log("System Busy");
      return;
    }

    try
    {
      log("Fire Action");
      // Secondary actions added in startElement are plain action listeners too, so they run here
      // along with the main action.
      super.fireActionPerformed(evt);
      if (latchable == false)
        setLatched(false);
    }
    catch (Exception e)
    {
      // After the exception is reported, a non-latchable button stays selected because the unlatch
      // above is skipped; the finally block still frees the flag.
      SureviewSystemMonitor.getInstance().uncaughtException(null,e);
      return;
    }
    finally
    {
      // This runs on every path out of the try, including the return in the catch, so one failing
      // action cannot leave all buttons locked.
      setButtonEnabled(true);
    }
  } // fireActionPerformed

  /**
   * The button is not latchable by default. The "latchable" attribute must be explicitly set on through the use of
   * this method. If the button is NOT latchable, then after the command is executed (in the
   * {@link #fireActionPerformed} method), the button is reverted to the unlatched state.
   */
  public void setLatchable(boolean tf)
  {
    latchable = tf;
  }

  /**
   * The button is only shown if it is enabled and its visibility has not been turned off through
   * {@link #setComponentVisible}. Hiding always takes effect.
   */
  public void setVisible(boolean makeVisible)
  {
    boolean oldValue = false;
    if (makeVisible)
    {
      // A show request is ignored while the button is disabled or turned off with
      // setComponentVisible(false); in that case oldValue stays false.
      if (isEnabled() && visibleOverride)
      {
        // Only show things that are **NOT** specifically turned off by the "visible" attribute
        oldValue = isComponentVisible();
        super.setVisible(makeVisible);
      }
    }
    else
    {
      oldValue = isComponentVisible();
      super.setVisible(makeVisible);
      if (getParent() != null)
      {
        // ConfigurableScreenImpl parents are left out of the repaint here; every other parent is
        // repainted to clear the area the button used.
        if (!(getParent() instanceof ConfigurableScreenImpl))
          getParent().repaint();
      }
    }
    this.repaint();
    // The event always reports the requested value, even when a show request was ignored above.
    firePropertyChange("visible", new Boolean(oldValue), new Boolean(makeVisible));
  }

  public void setComponentVisible(boolean makeVisible)
  {
    visibleOverride = makeVisible;
    setVisible(makeVisible);
  }

  public void setEnabled(boolean enable)
  {
    super.setEnabled(enable);
    // when control IDs are validated, visibility follows the enabled state
    if (SVProperties.validateControlID())
    {
      // With control ID validation on, disabling a button also hides it and enabling tries to show
      // it.
      setVisible(enable);
    }
  }

  public ButtonAction getButtonAction()
  {
    return action;
  }

  /**
   * Creates the actions, color scheme and font of this button from the parsed child elements.
   */
  public void startElement(ElementEvent e)
  {
    String elementType = e.getElementType();
    if (elementType.equals("action"))
    {
      Hashtable ht = e.getAttributes();
      if (ht != null)
      {
        String id = (String)ht.get("id");
        // The first action element becomes the main ButtonAction, so it must be a ButtonAction or
        // the cast fails. Later actions are only added as listeners.
        if (action == null)
        {
          action = (ButtonAction)FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
        }
        else
        {
          // More than 1 action per button, so we will not force a cast
          BaseAction secondaryAction = FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
          addActionListener(secondaryAction);
        }
      }
    }
    else if (elementType.indexOf("Action") != -1)
    {
      Hashtable ht = e.getAttributes();
      String className = (String)ht.get("class");
      // Element names containing "Action" act as their own class name when no "class" attribute is
      // set. The attribute map is changed in place.
      if (className == null || className.length() == 0)
      {
        ht.put("class", elementType);
      }
      String id = (String)ht.get("id");
      if (action == null)
      {
        action = (ButtonAction)FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
      }
      else
      {
        // More than 1 action per button, so we will not force a cast
        BaseAction secondaryAction = FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
        addActionListener(secondaryAction);
      }
    }
    else if (elementType.equals("button-color-scheme"))
    {
      colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableButtonColorSchemeImpl((String)e.getAttributes()
                                                                                                 .get("id"), e.getAttributes());
    }
    else if (elementType.equals("font"))
    {
      font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl((String)e.getAttributes().get("id"),
                                                                            e.getAttributes());
    }
  }

  /**
   * If the element that we completed parsing is this element, then do the finalization.  We apply the color scheme and
   * font, and set our icon and text from the ButtonAction which we read.
   */
  public void endElement(ElementEvent e)
  {
    if (e.getElementType().equals(getElementType()))
    {
      // The default scheme is the fallback only when no button-color-scheme element was parsed.
      if (colorScheme == null)
      {
        colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableButtonColorSchemeImpl("default-button");
      }

      if (colorScheme != null)
      {
        setForeground(colorScheme.getForeground());
        setBackground(colorScheme.getBackground());
        ButtonUI bui = getUI();
        if (bui instanceof SureviewTouchButtonUI)
        {
          ((SureviewTouchButtonUI)bui).setTextSelectedColor(colorScheme.getPressedForeground());
          ((SureviewTouchButtonUI)bui).setSelectColor(colorScheme.getPressedBackground());
        }
      }

      Font newFont = null;
      if (font == null)
      {
        // Font order: the parsed font element, then the action's font, then "default-button".
        if (action != null)
          newFont = action.getFont();
        if (newFont == null)
        {
          font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-button");
          if (font != null)
            newFont = font.getFont();
        }
      }
      else
      {
        newFont = font.getFont();
      }

      if (newFont != null)
      {
        setFont(newFont);
      }

      if (action != null)
      {
        SureviewApplication.getInstance().getPOSMediator().registerEnablableComponent(action, action.getComponentID());
        SureviewApplication.getInstance().getPOSMediator().registerDisablableComponent(action, action.getComponentID());

        String text = action.getName();
        if (text != null)
          setText(text);

        addActionListener(action);
        // Register to get text change and icon change events from the action
        action.addPropertyChangeListener(this);
        setLatchable(action.isLatchable());
        setEnabled(action.isEnabled());
        // Visibility follows the action's enabled state; setEnabled may already have done this
        // when control ID validation is on.
        setVisible(action.isEnabled());

        if (!SVProperties.usePOSData())
        {
          // This allows the button to work if there is no POS data.
          action.setEnabled(true);
        }

        Icon image = action.getIcon();
        if (image != null)
          setIcon(image);

        // If there is neither text nor an image, then we hide this button
        if (!hasText())
        {
          if (!hasImage())
          {
            setVisible(false);
          }
        }
      }

      if (groupID != null)
      {
        String ena = (String)SureviewApplication.getInstance().getUserData().get("enableableGroup" + groupID);
        if (ena != null)
        {
          if (ena.equals("enable"))
          {

            // An "enable" group value restores the enabled state only when the button is not
            // turned off by its "visible" attribute.
            setEnabled(visibleOverride);
          }
          else if (ena.equals("disable"))
            setEnabled(false);
        }
      }

      // Save off internal state for restoration if someone cleans up the screen
      saveInternalState();
    }
  }

  /**
   * Determines if the accompanying action contains any text, i.e. a non-null name. The action must be set.
   *
   * @return true if the accompanying action has non-null text, false otherwise.
   */
  public boolean hasText()
  {
    // Throws NullPointerException if no action was parsed.
    String text = action.getName();
    if (text != null)
      return true;
    else
      return false;
  }

  /**
   * Determines if the accompanying action contains any image, i.e. a non-null icon. The action must be set.
   *
   * @return true if the accompanying action has a non-null icon, false otherwise.
   */
  public boolean hasImage()
  {
    Icon image = action.getIcon();
    if (image != null)
      return true;
    else
      return false;
  }

  /**
   * This is the String that defines the element being parsed that will affect this object.  It is defined by the
   * setElementType() method.
   *
   * @return the element type of this button
   * @see #setElementType
   */
  public String getElementType()
  {
    return elemType;
  }

  /**
   * Sets the element type that will map into this object.
   */
  public void setElementType(String type)
  {
    elemType = type;
  }

  public Rectangle getRectangle()
  {
    return rect;
  }

  /**
   * This sets the physical location (just a Rectangle() object) at which this item is displayed.
   *
   * @param rect The rectangle defining the location and size of this button.
   */
  public void setRectangle(Rectangle rect)
  {
    this.rect = rect;
  }

  /**
   * Returns this component's own visible flag, independent of whether its parents are showing.
   */
  public boolean isComponentVisible()
  {
    return super.isVisible();
  }

  // Persistence

  public void saveInternalState()
  {
    internalState = FactoryTable.getGUIComponentFactory().makeConfigurableComponentState(this);
  }

  public void restoreInternalState()
  {
    if (internalState != null)
      internalState.restoreComponent();
  }

  public void setButtonUI(ComponentUI ui)
  {
    setUI(ui);
  }

  /**
   * Prints out some nice logging info that this button was pressed.
   */
  protected void log(String msg)
  {
    String id = getID();
    if (id != null)
    {
      SureviewUtilities.trace("Touch Button (id = " + id + ") pressed. " + msg);
    }
  }

  // DATA
  protected boolean latchable = false; // signifies that "latched" state can be edited
  protected boolean latched = false;
  protected Rectangle rect = null;
  protected String groupID = null;
  protected String id = null;
  protected String className = null;
  protected ButtonAction action = null;
  protected ConfigurableButtonColorSchemeImpl colorScheme = null;
  protected ConfigurableFontImpl font = null;
  public String elemType = null;
  public boolean visibleOverride = true;

  public ConfigurableComponentState internalState = null;
  public String hPos = null;
  public String vPos = null;

}
// TouchButton
