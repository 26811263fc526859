package com.ibm.OS4690.ui;

import com.ibm.OS4690.ui.gui.GUIFToolkit;
import com.ibm.OS4690.ui.text.TextFToolkit;

import java.awt.Dimension;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * The FToolkit class is the specialized abstraction of the generic Toolkit concept.
 * Instead of being dealing solely with toolbars and graphics objects, it is
 * meant to encapsulate the FLibrary toolkit and keep track of a running or
 * runnable application. In a basic sense, it gets the necessary FLibrary object
 * that represents a certain object to a GUI (for example, an FList object to a
 * JComboBox or a JCheckboxMenu). The graphical or the text toolkit is chosen
 * once, when this class is loaded.
 */
public abstract class FToolkit
{
  
  // finds out which mode to set
  public static final String UI_MODE_SYS_PROP = "com.ibm.OS4690.ui.mode";
  public static final String UI_MODE_TEXT_STR = "text";
  public static final String UI_MODE_GUI_STR  = "gui";
  public static final int RENDER_MODE_TEXT = 1;
  public static final int RENDER_MODE_GUI  = 2;
  
  static {
	  // Runs once, when the class loads, so the mode can't change later in that JVM.
	  if (FToolkitUtil.useGraphics()) {
		  // Static initializers run in source order, and this block comes before the field
		  // declarations; because those declarations have no initializers, they don't reset the
		  // values set here.
		  instance = new GUIFToolkit();
		  renderMode = RENDER_MODE_GUI;
	  } else {
		  instance = new TextFToolkit();
		  renderMode = RENDER_MODE_TEXT;
	  }
      try {
          /* Redirect standard output and standard error to files */
          FileOutputStream fParms;
          // Redirects output for the whole JVM, so anything printed after this class loads goes to
          // toolkit.out and toolkit.err in the working directory.
          fParms = new FileOutputStream("toolkit.out");
          System.setOut(new PrintStream(fParms));
          fParms = new FileOutputStream("toolkit.err");
          // If opening either file fails, the remaining streams keep their current targets.
          System.setErr(new PrintStream(fParms));
      } catch (Exception e) {
          /* Ignore */
      }
  }
  
  private static FToolkit instance;
  private static int renderMode;

  public static final int LIST_TYPE_BUTTONS = 0;
  public static final int LIST_TYPE_LIST = 1;
  public static final int MENU_BUTTON_TYPE_BIG_ROUND = 0;
  public static final int MENU_BUTTON_TYPE_SQUARE = 1;
  
  /**
   * Never null once the class has loaded, because the static block always assigns it.
   */
  public final static FToolkit getFToolkit()
  {
    return instance;
  }
  
  public final static int getRenderMode()
  {
    // Returns RENDER_MODE_GUI or RENDER_MODE_TEXT, matching the toolkit class that was created.
    return renderMode;
  }
  
  /**
   * The status is passed by the caller; what it means is up to the concrete toolkit.
   */
  public abstract void exit(int status);
  
  /**
   * Returns the smallest screen size for which the interface is to be
   * supported.
   */
  public abstract Dimension getScreenSize();
  
  /**
   * Returns the base FRootPane object, that is, the window that will appear on
   * the screen. Although this may be encapsulated in an AWT object, it is in
   * no way safe to get the object directly and work on it since the library may
   * work directly on the class type of the object.
   */
  public abstract FRootContainer getFRootContainer();

  /**
   * Gets an FContainer object, most likely to represent new content for the
   * FRootContainer window.
   */
  public abstract FContainer createFContainer();
  
  /**
   * Gets an FContentPanel object, most likely to represent new content for the
   * FRootContainer window, being another toplevel object for the user to
   * display
   */
  public abstract FContentPanel createFContentPanel();

  /**
   * Gets an FLabel type of object
   */
  public abstract FLabel createFLabel();
  
  /**
   * Gets a special FLabel object. These are used to display multiple lines of
   * data (as in a simple text-display object). Note that if the number of
   * columns is unspecified, then !text may be truncated to fit the scrollable
   * window.!
   */
  public abstract FScrollLabel createFScrollLabel();
  
  /**
   * Gets a visually-based object for users to input some data.
   */ 
  public abstract FInputField createFInputField();
  
  /**
   * Gets an input-based object that allows for multiple lines of text to be
   * entered. FInputArea is much like FInputField, but it is always a source of
   * multi-line input. This is the deciding factor with FInputField, which
   * resizes according to the multiline setting much like a JTextComponent. This
   * change happens mostly with GUI rendering, as text-based input is, of
   * course, text-based.
   */
  public abstract FInputArea createFInputArea();
  
  /**
   * Gets an FIntegerField object, which allows for simple numeric input on a
   * non-text field (on GUIs, this is usually a class of input that is
   * different from text input, for text widths and colors). This does not mean
   * an immediate impression on any text field, mimicking a Java integer. The
   * field is visually represented as a field with the numeric characters
   * 0-9 (space or - may be allowed) only. If user attempts to enter any
   * non-numeric character into the field, then it is unreadable by attempting
   * to decode it as a number. If no numeric characters are present in this
   * field while the library attempts to attempt to decode this FIntegerField to
   * a number, then an exception should be thrown.
   */
  public abstract FIntegerField createFIntegerField();
  
  /**
   * Gets a list of Objects that is not to be displayed on the application-level
   * graphics, but to an implementation of a list to select. An FList is
   * different from the other FWidgets in two ways: 1) an FList can't ever be
   * displayed to the user (it may be a menu or a list) 2) an FList must have
   * some sort of action associated with the item that a user selects from the
   * list. FLists just say that the user had some capability are picking from a
   * set, unlike toggle buttons and checkboxes that do not.
   * 
   * The actions for the data values are managed using the FList.setData method.
   * There are to setData methods, one with actions, and one without. Calling
   * setData with actions changes the object entirely and cancels any previous
   * actions. the set data method without the actions does not change any
   * previous action list.
   * 
   * @param listType
   *          is whether the FList should be treated as a set of completely new
   *          buttons or if it should be a list of items. Note that in a
   *          completely text-based approach, this makes no difference.
   *          otherwise the default should be just a menu of self-contained
   *          buttons.
   */
  public abstract FList createFList(int listType);
  
  /**
   * Creates a drop down list for "hosting" the selection of some object or
   * action. An FDropList object is different in purpose from an FList object as
   * it is meant to appear to be a single-value button that when selected will
   * allow for a drop down list from which to choose entries. In a text-only
   * interface, this will be treated exactly like an FList. Because of this,
   * FList objects may be used to render some object in a bundled mode as well.
   * This is also the class that will implement data listeners in a GUI
   * interface library mentality.
   */
  public abstract FDropList createFDropList();
  
  /**
   * creates and initial an FMenu object. An FMenu is like an FList, except that
   * is usually is not meant to simply be composed of menu items for an
   * application, not for a few simple options. For example, a GUI might have a
   * menu for a first menu screen for an application and may use an FToolBar for
   * simpler binary toggles and other controls for the same application. In a
   * text-only interface, this is treated like an FList. If there is no item in
   * the list when an FMenu is selected, then no action should be performed nor
   * should anything ever happen.
   * 
   * some fast notes on menus: the implementation of FMenu is similar to the
   * JMenu type of object, a standard menu pad that might be made up of buttons.
   * That means that this must be able to emulate key action selection (people
   * can "mash the buttons" to their hearts content)
   */
  public abstract FMenu createFMenu(int menuType);

  /**
   * Creates an instance of FToggle (used to select between 2 options per
   * object)
   */
  public abstract FToggle createFToggle();

  /**
   * initializes the toolkit to run a toolbar as last specified (or not at all
   * if this has not been specified)
   * 
   * This can be thought as the object that has much similarity to an FIndexList
   * object, but that is only displayed when the GUI supports it. it can also
   * perform some other administrative tasks for GUIs that support differently.
   */
  public abstract FToolBar createFToolBar();
  
  /**
   * Gets a special form of an FInputField component that can contain an IP
   * address.
   */
  public abstract FIPAddress createFIPAddress();

}
