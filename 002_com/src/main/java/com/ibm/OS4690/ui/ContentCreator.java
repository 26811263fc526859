package com.ibm.OS4690.ui;

/**
 * Utility for creating content in the interface, most likely either in a text
 * or graphical user interface. However, this program used that the methods
 * would be used to create the content for the general user interface (GUIs and
 * and TUIs). It is possible to create either the general UI, the text UI, or
 * the GUI, but not all at once (unless separate instances of this class are
 * used). this is in a Utility class to reduce the amount of conditional
 * branching in the base code.
 */
public class ContentCreator
{
  /**
   * Must be set, either here or through setTarget, before any add method is called, or add throws
   * a NullPointerException.
   */
  private FContainer container;

  /**
   * Creates a creator with no target; setTarget must be called before any component is added.
   */
  public ContentCreator()
  {
    this(null);
  }

  /**
   * Creates a new ContentCreator object that could be used, most likely in the
   * interfaceController object, to add components of a Category one by one.
   * 
   * @param target
   *          is the FContainer that will be adding the added components.
   */
  public ContentCreator(FContainer target)
  {
    container = target;
  }

  public void setTarget(FContainer target)
  {
    container = target;
  }

  public FContainer getTarget()
  {
    return container;
  }

  /**
   * Adds a simple line of text to the content.
   */
  public FLabel addText(String text, boolean scrollable)
  {
    FLabel f;
    // Both kinds come from the toolkit chosen when FToolkit was loaded, so they match the text or
    // graphical mode.
    if (scrollable) f = FToolkit.getFToolkit().createFScrollLabel();
    else f = FToolkit.getFToolkit().createFLabel();
    f.setLabel(text);
    container.add(f);
    return f;
  }

  /**
   * Adds a list with buttons for each element.
   * 
   * @param label is the label to display for the list.
   * @param data is the list of elements that should be displayed
   * @param actions are the actions to run when the respective item is selected.
   * @param rows is passed to FToolkit.createFList when no drop list is created
   * @param dropList is whether the list should be a simple button menu (normal
   * button for non-graphical) or a drop list (an actual list to select the
   * Strings from). This distinction is typically made for graphical
   * interfaces. For text (or TUI) interfaces, this should make no difference.
   */
  public FList addList(String label, Object data[], FAction actions[], int rows, boolean dropList)
  {
    FList list;
    // The rows argument is ignored for drop lists.
    if (dropList) list = FToolkit.getFToolkit().createFDropList();
    else list = FToolkit.getFToolkit().createFList(rows);
    // Data and actions are set before the list is added, so the container only ever sees it fully
    // filled.
    list.setData(data, actions);
    list.setLabel(label);
    container.add(list);
    return list;
  }

  /**
   * Adds an interactive field that allows for numbers to be entered and
   * retrieved.
   * 
   * @param label is the String to be displayed next to this field
   * @param columns is the number of columns to allow for the field input area.
   */
  public FIntegerField addIntegerInput(String label, int columns)
  {
    // Each add method builds, configures and adds one component, and returns it so the caller can
    // keep a handle for reading input.
    FIntegerField f = FToolkit.getFToolkit().createFIntegerField();
    f.setLabel(label);
    f.setColumns(columns);
    container.add(f);
    return f;
  }

  /**
   * Adds an interactive (editable) text field that accepts alphanumeric input.
   * 
   * @param label is the String to display to the left of the text area
   * @param columns is the number of columns that this text area can accept, if
   * it is no expandable. If it is, then this is the default # of columns.
   * @param expandable is whether the field would allow multiple lines (if
   * supported by underlying graphical render mode: if not, then it must be a
   * single line)
   */
  public FInputField addTextInput(String label, int columns, boolean expandable)
  {
    FInputField f = FToolkit.getFToolkit().createFInputField();
    f.setLabel(label);
    f.setColumns(columns);
    // Must come after setColumns; for a non-expandable field the column count is the fixed width.
    f.setExpandable(expandable);
    container.add(f);
    return f;
  }

  /**
   * Similar to FInputField, except this text area is always in multiple line
   * mode (if graphical rendering). This means that the number of rows is fixed,
   * and that if an accessed from TUI the number of rows is ignored (usually).
   * But the same number of columns is still honored.
   * 
   * @param label is the String to display to the left of the text area
   * @param rows is the number of rows of text that can be entered in this area.
   * @param columns is the number of columns that this text area can accept.
   */
  public FInputArea addTextArea(String label, int rows, int columns, boolean expandable)
  {
    FInputArea f = FToolkit.getFToolkit().createFInputArea();
    f.setLabel(label);
    f.setRows(rows);
    f.setColumns(columns);
    // FInputArea is always multi-line, so the expandable flag may have no visible effect on an
    // area.
    f.setExpandable(expandable);
    container.add(f);
    return f;
  }

  /**
   * Adds an interactive button that stays either in its "pressed" or
   * "unpressed" state.
   * 
   * @param label is the String to be displayed with this toggle button
   * @param trueAction is the FAction to run when the button is displayed in its
   * aTrue state. this will run whenever the toggle button is selected (unless
   * already in that state).
   * @param falseAction is the FAction to run when the button is in its aFalse
   * state.
   */
  public FToggle addToggle(String label, FAction trueAction, FAction falseAction)
  {
    FToggle f = FToolkit.getFToolkit().createFToggle();
    f.setLabel(label);
    // TRUE and FALSE are the indexes 0 and 1, so this binds one action to each state; either
    // action may be null.
    f.setSelectionAction(FToggle.TRUE, trueAction);
    f.setSelectionAction(FToggle.FALSE, falseAction);
    container.add(f);
    return f;
  }

  /**
   * Adds a special interactive field that allows for IP addresses to be entered
   * and retrieved.
   * @param label is the String to be displayed next to this field.
   */
  public FIPAddress addIPAddress(String label)
  {
    FIPAddress fld = FToolkit.getFToolkit().createFIPAddress();
    fld.setLabel(label);
    container.add(fld);
    return fld;
  }
}
