package com.ibm.sureview.factory;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.action.WebAction;
import com.ibm.sureview.guiComponent.ActionListDialog;
import com.ibm.sureview.guiComponent.AlphaKeyPad;
import com.ibm.sureview.guiComponent.AlphanumericKeyPadNotebook;
import com.ibm.sureview.guiComponent.AlphanumericTextDocument;
import com.ibm.sureview.guiComponent.BasicListDialog;
import com.ibm.sureview.guiComponent.BrowserAdapter;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.ButtonPalette;
import com.ibm.sureview.guiComponent.ButtonPaletteStateImpl;
import com.ibm.sureview.guiComponent.Calculator;
import com.ibm.sureview.guiComponent.CancelButtonBar;
import com.ibm.sureview.guiComponent.CashCountButtonBar;
import com.ibm.sureview.guiComponent.CashCountCellRenderer;
import com.ibm.sureview.guiComponent.CashCountPane;
import com.ibm.sureview.guiComponent.CashReceipt;
import com.ibm.sureview.guiComponent.CashReceiptCellRenderer;
import com.ibm.sureview.guiComponent.CashReceiptScrollDispatcherImpl;
import com.ibm.sureview.guiComponent.CashReceiptStateImpl;
import com.ibm.sureview.guiComponent.CashReceiptStation;
import com.ibm.sureview.guiComponent.ConfigurableActionsNotebookImpl;
import com.ibm.sureview.guiComponent.ConfigurableBackgroundImageImpl;
import com.ibm.sureview.guiComponent.ConfigurableBorderImpl;
import com.ibm.sureview.guiComponent.ConfigurableBrowserImpl;
import com.ibm.sureview.guiComponent.ConfigurableButtonColorSchemeImpl;
import com.ibm.sureview.guiComponent.ConfigurableButtonPalette;
import com.ibm.sureview.guiComponent.ConfigurableButtonPaletteImpl;
import com.ibm.sureview.guiComponent.ConfigurableColorSchemeImpl;
import com.ibm.sureview.guiComponent.ConfigurableComponentState;
import com.ibm.sureview.guiComponent.ConfigurableComponentStateImpl;
import com.ibm.sureview.guiComponent.ConfigurableContainerStateImpl;
import com.ibm.sureview.guiComponent.ConfigurableFiftyKeyButtonPaletteImpl;
import com.ibm.sureview.guiComponent.ConfigurableFileList;
import com.ibm.sureview.guiComponent.ConfigurableFileListImpl;
import com.ibm.sureview.guiComponent.ConfigurableFontImpl;
import com.ibm.sureview.guiComponent.ConfigurableFrame;
import com.ibm.sureview.guiComponent.ConfigurableFrameImpl;
import com.ibm.sureview.guiComponent.ConfigurableGUIComponent;
import com.ibm.sureview.guiComponent.ConfigurableImageButtonImpl;
import com.ibm.sureview.guiComponent.ConfigurableLabel;
import com.ibm.sureview.guiComponent.ConfigurableLabelImpl;
import com.ibm.sureview.guiComponent.ConfigurableNotebook;
import com.ibm.sureview.guiComponent.ConfigurableNotebookStateImpl;
import com.ibm.sureview.guiComponent.ConfigurablePage;
import com.ibm.sureview.guiComponent.ConfigurablePageImpl;
import com.ibm.sureview.guiComponent.ConfigurablePageStateImpl;
import com.ibm.sureview.guiComponent.ConfigurableReceiptColorSchemeImpl;
import com.ibm.sureview.guiComponent.ConfigurableReceiptDecoratorSchemeImpl;
import com.ibm.sureview.guiComponent.ConfigurableScrollBarPolicyImpl;
import com.ibm.sureview.guiComponent.ConfigurableScrollFrame;
import com.ibm.sureview.guiComponent.ConfigurableScrollFrameImpl;
import com.ibm.sureview.guiComponent.ConfigurableStatusBar;
import com.ibm.sureview.guiComponent.ConfigurableStatusBarColorScheme;
import com.ibm.sureview.guiComponent.ConfigurableTabImpl;
import com.ibm.sureview.guiComponent.ConfigurableTextFieldColorSchemeImpl;
import com.ibm.sureview.guiComponent.ConfigurableTextImpl;
import com.ibm.sureview.guiComponent.ConnectionLostDialog;
import com.ibm.sureview.guiComponent.CustomerCashReceipt;
import com.ibm.sureview.guiComponent.CustomerCashReceiptStation;
import com.ibm.sureview.guiComponent.CustomerPromptData;
import com.ibm.sureview.guiComponent.CustomerScreenSaver;
import com.ibm.sureview.guiComponent.CustomerSearchButtonBar;
import com.ibm.sureview.guiComponent.DCSButtonBar;
import com.ibm.sureview.guiComponent.DebugTextDialog;
import com.ibm.sureview.guiComponent.DepartmentListDialog;
import com.ibm.sureview.guiComponent.DisableInputDialog;
import com.ibm.sureview.guiComponent.DisableInputDialogWithCancel;
import com.ibm.sureview.guiComponent.DisableInputDialogWithText;
import com.ibm.sureview.guiComponent.DynamicKeyboard;
import com.ibm.sureview.guiComponent.ElementCreator;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.EnhancedAlphanumericKeyPadNotebook;
import com.ibm.sureview.guiComponent.EntryPanelPaletteContainer;
import com.ibm.sureview.guiComponent.EntryPanelStack;
import com.ibm.sureview.guiComponent.FSVoidCancelDoneButtonBar;
import com.ibm.sureview.guiComponent.FiftyKeyTouchPad;
import com.ibm.sureview.guiComponent.GUIDisplay;
import com.ibm.sureview.guiComponent.GreenbarCellRenderer;
import com.ibm.sureview.guiComponent.HTMLViewer;
import com.ibm.sureview.guiComponent.HelpDialog;
import com.ibm.sureview.guiComponent.ICEBrowserAdapterImpl;
import com.ibm.sureview.guiComponent.IPLDialog;
import com.ibm.sureview.guiComponent.ItemDiscountButtonBar;
import com.ibm.sureview.guiComponent.ItemSearchButtonBar;
import com.ibm.sureview.guiComponent.JDBCCustomerSearchResultsDialog;
import com.ibm.sureview.guiComponent.JDBCItemSearchResultsDialog;
import com.ibm.sureview.guiComponent.KeyPad;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.LatchIndicatorPanel;
import com.ibm.sureview.guiComponent.LatchIndicatorPanelManager;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.guiComponent.MenuListDialog;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.guiComponent.NotebookHelper;
import com.ibm.sureview.guiComponent.NumberPad;
import com.ibm.sureview.guiComponent.NumericKeyPad;
import com.ibm.sureview.guiComponent.NumericTextDocument;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.PagingButton;
import com.ibm.sureview.guiComponent.PaletteHelper;
import com.ibm.sureview.guiComponent.PromptData;
import com.ibm.sureview.guiComponent.PromptFilter;
import com.ibm.sureview.guiComponent.RemoteCashReceiptScrollEventListenerImpl;
import com.ibm.sureview.guiComponent.RetrieveListDialog;
import com.ibm.sureview.guiComponent.SIRoundedBorder;
import com.ibm.sureview.guiComponent.SalesButtonBar;
import com.ibm.sureview.guiComponent.SalesButtonBarState;
import com.ibm.sureview.guiComponent.ScreenSaver;
import com.ibm.sureview.guiComponent.ScrollablePalette;
import com.ibm.sureview.guiComponent.ScrollablePaletteCellRenderer;
import com.ibm.sureview.guiComponent.SignOnButtonBar;
import com.ibm.sureview.guiComponent.SpecialCharactersKeyPad;
import com.ibm.sureview.guiComponent.StatusBar;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.guiComponent.SureviewButtonData;
import com.ibm.sureview.guiComponent.SureviewListSelectionModel;
import com.ibm.sureview.guiComponent.SureviewPageData;
import com.ibm.sureview.guiComponent.SureviewPaletteData;
import com.ibm.sureview.guiComponent.SureviewParser;
import com.ibm.sureview.guiComponent.SureviewSortableTable;
import com.ibm.sureview.guiComponent.SureviewTabData;
import com.ibm.sureview.guiComponent.SureviewTextData;
import com.ibm.sureview.guiComponent.SystemMessagesDialog;
import com.ibm.sureview.guiComponent.TenderEntryButtonBar;
import com.ibm.sureview.guiComponent.TextVariableManager;
import com.ibm.sureview.guiComponent.TextVariableModifier;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.guiComponent.TouchButtonBorder;
import com.ibm.sureview.guiComponent.TouchCheckBox;
import com.ibm.sureview.guiComponent.TouchListCellRenderer;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.guiComponent.TouchTextFieldStateImpl;
import com.ibm.sureview.guiComponent.URLFileBrowser;
import com.ibm.sureview.guiComponent.UserInputPanel;
import com.ibm.sureview.guiComponent.VoidCancelButtonBar;
import com.ibm.sureview.guiComponent.WebDialog;
import com.ibm.sureview.util.ConfigurableFormat;
import com.ibm.sureview.util.DateFormat;
import com.ibm.sureview.util.PhoneFormat;
import com.ibm.sureview.util.SureviewFormat;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

/**
 * This class contains factory methods that create GUI related objects
 * like keypads, buttons etc. Instead of using the new operator to
 * create GUI objects, use the factory method instantiated for your
 * sessions.  Factories are used so that different implementations can
 * be created instead of normal objects.
 *
 */
public class GUIComponentFactory extends SureviewFactory implements ElementCreator
{
  private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp "
        + "Restricted Materials of Example Corp "
        + "5799-RQQ, 5639-N74 "
        + "(c) Copyright Example Corp. 1998, 2003  All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Make an operator GUI prompt data.  A prompt data
   * is capable of prompting an operator for data of various types.
   *
   * @return An OperatorPromptData object.
   */
  public PromptData makeOperatorPromptData()
  {
    // One operator prompt data is built per factory and reused on later calls.
    if (operatorPromptData == null)
      operatorPromptData = new OperatorPromptData();

    return operatorPromptData;
  }

  /**
   * Make a customer GUI prompt data.  A prompt data
   * is capable of prompting an operator for data of various types.
   *
   * @return A CustomerPromptData object.
   */
  public PromptData makeCustomerPromptData()
  {
    // One customer prompt data is built per factory and reused on later calls.
    if (customerPromptData == null)
      customerPromptData = new CustomerPromptData();

    return customerPromptData;
  }

  /**
   * Make a numeric key pad.
   *
   * @param rows Number of rows.
   * @param columns Number of columns.
   * @return the key pad.
   */
  public KeyPad makeKeyPad(int rows, int columns)
  {
    return new NumericKeyPad(rows, columns);
  }

  /**
   * Create a configurable numeric key pad.
   *
   * @param id Sureview GUI ID.
   *
   * @return Configurable NumericKeyPad.
   */
  public KeyPad makeConfigurableNumericKeyPad(String id)
  {
    // Only asks the parser for the element with this id and type. Building the element happens in
    // the parser's callback to createElement, and whatever the parser returns is cast to a KeyPad.
    return (KeyPad)
    getSureviewParser().pushElementListener(this, id, "numeric-keypad");
  }

  /**
   * Create a configurable numeric key pad.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public KeyPad makeConfigurableNumericKeyPad(String id, Hashtable attributes)
  {
    // A non-empty "class" attribute replaces the default NumericKeyPad with an instance of that
    // class. Then the object joins its group, if one is named, and is pushed as the parser's
    // element listener so nested configuration reaches it. Last, it is cached under its own
    // element type and id. The other configurable factory methods in this class follow the same
    // steps.
    KeyPad keypad = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      keypad = (KeyPad)makeConfigurableObject(id, className, attributes);
    else
      keypad = makeConfigurableNumericKeyPadImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, keypad);

    // The object must be created before it is pushed, and it is cached under getElementType(), not
    // the tag name, so a subclass chosen through "class" is stored under whatever type it reports.
    getSureviewParser().pushElementListener(keypad);
    cacheObject(keypad.getElementType(), id, keypad);

    return keypad;
  }

  /**
   * Create a configurable numeric key pad.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public KeyPad makeConfigurableNumericKeyPadImpl(String id, Hashtable attributes)
  {
    return new NumericKeyPad(id, attributes);
  }

  /**
   * Make a alpha key pad.
   *
   * @param rows Number of rows.
   * @param columns Number of columns.
   * @return the key pad.
   */
  public KeyPad makeAlphaKeyPad(int rows, int columns)
  {
    return new AlphaKeyPad(rows, columns);
  }

  /**
   * Create a configurable alpha key pad.
   *
   * @param id Sureview GUI ID.
   *
   * @return Configurable Alpha key pad.
   */
  public KeyPad makeConfigurableAlphaKeyPad(String id)
  {
    return (KeyPad)
    getSureviewParser().pushElementListener(this, id, "alpha-keypad");
  }

  /**
   * Create a configurable alpha key pad.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public KeyPad makeConfigurableAlphaKeyPad(String id, Hashtable attributes)
  {
    KeyPad keypad = null;

    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      keypad = (KeyPad)makeConfigurableObject(id, className, attributes);
    else
      keypad = makeConfigurableAlphaKeyPadImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, keypad);

    getSureviewParser().pushElementListener(keypad);
    cacheObject(keypad.getElementType(), id, keypad);

    return keypad;
  }

  /**
   * Create a configurable alpha key pad.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public KeyPad makeConfigurableAlphaKeyPadImpl(String id, Hashtable attributes)
  {
    return new AlphaKeyPad(id, attributes);
  }

  /**
   * Make a special characters key pad.
   *
   * @param rows Number of rows.
   * @param columns Number of columns.
   * @return the key pad.
   */
  public KeyPad makeSpecialCharactersKeyPad(int rows, int columns)
  {
    return new SpecialCharactersKeyPad(rows, columns);
  }

  /**
   * Make a keypad event.
   *
   * @param source The key pad that generated the event.
   * @param command The key, function key or command for the event.
   * @return the key pad event.
   */
  public KeyPadEvent makeKeyPadEvent(Object source, String command)
  {
    return new KeyPadEvent(source, command);
  }

  /**
   * Create a NumericTextDocument object.
   *
   * @return The NumericTextDocument object.
   */
  public NumericTextDocument makeNumericTextDocument()
  {
    return new NumericTextDocument();
  }

  /**
   * Create a AlphanumericTextDocument object.
   *
   * @return The AlphanumericTextDocument object.
   */
  public AlphanumericTextDocument makeAlphanumericTextDocument(int type)
  {
    return new AlphanumericTextDocument(type);
  }

  /**
   * Create a ten key number pad object.
   *
   * @param rows Number of rows in the layout.
   * @param columns Number of columns in the layout.
   * @return The number pad.
   */
  public NumberPad makeNumberPad(int rows, int columns)
  {
    return new NumberPad(rows, columns);
  }

  /**
   * Create a dynamic keyboard.
   *
   * @return The dynamic keyboard.
   */
  public DynamicKeyboard makeDynamicKeyboard(int type)
  {
    return new DynamicKeyboard(type);
  }

  /**
   * Create a user input panel.
   *
   * @return User input panel.
   */
  public UserInputPanel makeUserInputPanel(GUIDisplay display)
  {
    return new UserInputPanel(display);
  }
  /**
   * Create a user input panel.
   *
   * @return User input panel.
   */
  public UserInputPanel makeUserInputPanel(GUIDisplay display,
                                           boolean needSignOff)
  {
    return new UserInputPanel(display, needSignOff);
  }
  /**
   * Create a Alphanumeric keypad notebook.
   *
   * @return Alphanumeric keypad notebook.
   */
  public AlphanumericKeyPadNotebook makeAlphanumericKeyPadNotebook()
  {
    return new AlphanumericKeyPadNotebook();
  }

  /**
   * Create a configurable alphanumeric keypad notebook.
   *
   * @param id Sureview GUI ID.
   *
   * @return Configurable alphanumeric keypad notebook.
   */
  public AlphanumericKeyPadNotebook makeConfigurableAlphanumericKeyPadNotebook(String id)
  {
    return (AlphanumericKeyPadNotebook)
    getSureviewParser().pushElementListener(this, id, "alphanumeric-keypad-notebook");
  }

  /**
   * Create a configurable alphanumeric keypad notebook.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public AlphanumericKeyPadNotebook makeConfigurableAlphanumericKeyPadNotebook(String id, Hashtable attributes)
  {
    AlphanumericKeyPadNotebook notebook = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      notebook = (AlphanumericKeyPadNotebook)makeConfigurableObject(id, className, attributes);
    else
      notebook = makeConfigurableAlphanumericKeyPadNotebookImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, notebook);

    getSureviewParser().pushElementListener(notebook);
    cacheObject(notebook.getElementType(), id, notebook);

    return notebook;
  }

  /**
   * Create a configurable alphanumeric keypad notebook.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public AlphanumericKeyPadNotebook makeConfigurableAlphanumericKeyPadNotebookImpl(String id, Hashtable attributes)
  {
    return new AlphanumericKeyPadNotebook(id, attributes);
  }

  /**
   * Create a Enhanced Alphanumeric keypad notebook.
   *
   * @return Enhanced alphanumeric keypad notebook.
   */
  public EnhancedAlphanumericKeyPadNotebook makeEnhancedAlphanumericKeyPadNotebook()
  {
    return new EnhancedAlphanumericKeyPadNotebook();
  }

  /**
   * Create a configurable EnhancedAlphanumericKeyPadNotebook.
   *
   * @param id Sureview GUI ID.
   *
   * @return Configurable alphanumeric keypad notebook.
   */
  public EnhancedAlphanumericKeyPadNotebook makeConfigurableEnhancedAlphanumericKeyPadNotebook(String id)
  {
    return (EnhancedAlphanumericKeyPadNotebook)
    getSureviewParser().pushElementListener(this, id, "enhanced-alphanumeric-keypad-notebook");
  }

  /**
   * Create a configurable EnhancedAlphanumericKeyPadNotebook.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public EnhancedAlphanumericKeyPadNotebook makeConfigurableEnhancedAlphanumericKeyPadNotebook(String id, Hashtable attributes)
  {
    EnhancedAlphanumericKeyPadNotebook notebook = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      notebook = (EnhancedAlphanumericKeyPadNotebook)makeConfigurableObject(id, className, attributes);
    else
      notebook = makeConfigurableEnhancedAlphanumericKeyPadNotebookImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, notebook);

    getSureviewParser().pushElementListener(notebook);
    cacheObject(notebook.getElementType(), id, notebook);

    return notebook;
  }

  /**
   * Create a configurable EnhancedAlphanumericKeyPadNotebook.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public EnhancedAlphanumericKeyPadNotebook makeConfigurableEnhancedAlphanumericKeyPadNotebookImpl(String id, Hashtable attributes)
  {
    return new EnhancedAlphanumericKeyPadNotebook(id, attributes);
  }

  /**
   * Create a sales button bar.
   *
   * @return The sales button bar.
   */
  public ButtonBar makeSalesButtonBar()
  {
    return new SalesButtonBar();
  }

  /**
   * Create a Button Palette for Quantity and Amount button.
   *
   * @return Always null.
   */
  public ButtonPalette makeQuantityAmountButtonPalette()
  {
    // This factory provides no quantity/amount palette. Callers must handle the null.
    return null;
  }

  /**
   * Create a configurable cash receipt station
   *
   * @param id Sureview UI ID.
   */
  public CashReceiptStation makeConfigurableCashReceiptStation(String id)
  {
    return (CashReceiptStation)
    getSureviewParser().pushElementListener(this, id, "receipt");
  }

  /**
   * Create a configurable cash receipt station
   *
   * @param id Sureview UI ID.
   * @param attributes List of attributes.
   */
  public CashReceiptStation makeConfigurableCashReceiptStation(String id, Hashtable attributes)
  {
    CashReceiptStation station = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      station = (CashReceiptStation)makeConfigurableObject(id, className, attributes);
    else
      station = makeCashReceiptStation(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, station);

    getSureviewParser().pushElementListener(station);
    cacheObject(station.getElementType(), id, station);

    return station;
  }

  /**
   * Create a cash receipt station that displays the cash register
   * scroll.
   *
   * @return a CashReceiptstation object.
   */
  public CashReceiptStation makeCashReceiptStation()
  {
    // The legacy station is cached under type "receipt" and id "legacy-receipt", the same key that
    // makeCustomerCashReceiptStation uses, so whichever of the two is made last is the one cached.
    CashReceiptStation station = new CashReceiptStation();

    cacheObject("receipt", "legacy-receipt", station);

    return station;
  }

  /**
   * Create a Configurable cash receipt station that displays the cash register
   * scroll.
   * @param id Sureview UI ID.
   * @param attributes List of attributes.
   * @return a CashReceiptstation object.
   */
  public CashReceiptStation makeCashReceiptStation(String id, Hashtable attributes)
  {
    return new CashReceiptStation(id, attributes);
  }

  /**
   * Create a customer cash receipt station that displays the cash
   * register scroll.
   *
   * @param id Sureview UI ID.
   */
  public CashReceiptStation makeConfigurableCustomerCashReceiptStation(String id)
  {
    // The "receipt" element is built by this creator, not by createElement, so a receipt without
    // a class attribute also becomes a customer station.
    return
    (CustomerCashReceiptStation)getSureviewParser().pushElementListener(new ElementCreator()
    {
      String type = null;
      public Object createElement(ElementEvent e)
      {
        return makeConfigurableCustomerCashReceiptStation((String)e.getAttributes().get("id"), e.getAttributes());
      }
      public void startElement(ElementEvent e) {}
      public void endElement(ElementEvent e) {}
      public String getElementType() { return type; }
      public void setElementType(String t) { type = t; }
    }, id, "receipt");
  }

  /**
   * Create a customer cash receipt station that displays the cash
   * register scroll.
   *
   * @param id Sureview UI ID.
   * @param attributes List of attributes.
   */
  public CashReceiptStation makeConfigurableCustomerCashReceiptStation(String id, Hashtable attributes)
  {
    CashReceiptStation station = null;
    String className = (String)attributes.get("class");

    if (className != null && className.length() != 0)
      station = (CustomerCashReceiptStation)makeConfigurableObject(id, className, attributes);
    else
      station = makeCustomerCashReceiptStation(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, station);

    getSureviewParser().pushElementListener(station);
    cacheObject(station.getElementType(), id, station);

    return station;
  }

  /**
   * Create a customer cash receipt station that displays the cash
   * register scroll.
   *
   * @return a CustomerCashReceiptStation object.
   */
  public CashReceiptStation makeCustomerCashReceiptStation()
  {
    // Uses the same cache key as makeCashReceiptStation, "receipt" with "legacy-receipt".
    CustomerCashReceiptStation station = new CustomerCashReceiptStation();
    cacheObject("receipt", "legacy-receipt", station);

    return station;
  }

  /**
   * Create a customer cash receipt station that displays the cash
   * register scroll.
   *
   * @param id Sureview UI ID.
   * @param attributes List of attributes.
   * @return a CustomerCashReceiptstation object.
   */
  public CashReceiptStation makeCustomerCashReceiptStation(String id, Hashtable attributes)
  {
    return new CustomerCashReceiptStation(id, attributes);
  }

  /**
   * Create a cash register scroll component.
   *
   * @return a CashReceipt object.
   */
  public CashReceipt makeCashReceipt()
  {
    return new CashReceipt();
  }

  /**
   * Create a cash register scroll component.
   *
   * @return a CashReceipt object.
   */
  public CashReceipt makeCashReceipt(String id)
  {
    return new CashReceipt(id);
  }

  /**
   * Create a customer cash register scroll component.
   *
   * @return a CustomerCashReceipt object.
   */
  public CustomerCashReceipt makeCustomerCashReceipt()
  {
    return new CustomerCashReceipt();
  }

  /**
   * Create a customer cash register scroll component.
   *
   * @return a CustomerCashReceipt object.
   */
  public CustomerCashReceipt makeCustomerCashReceipt(String id)
  {
    return new CustomerCashReceipt(id);
  }


  /**
   * Create a cash receipt cell renderer component.
   *
   * @return a CashReceiptCellRenderer object.
   */
  public CashReceiptCellRenderer makeCashReceiptCellRenderer()
  {
    return new CashReceiptCellRenderer();
  }

  /**
   * Create a configurable GUIComponent, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public ConfigurableFrame makeConfigurableFrame(String id)
  {
    return (ConfigurableFrame)
    getSureviewParser().pushElementListener(this, id, "frame");
  }

  /**
   * Create a configurable GUIComponent, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableFrame makeConfigurableFrame(String id, Hashtable attributes)
  {
    ConfigurableFrame frame = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      frame = (ConfigurableFrame)makeConfigurableObject(id, className, attributes);
    else
      frame = makeConfigurableFrameImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, frame);

    getSureviewParser().pushElementListener(frame);
    cacheObject(frame.getElementType(), id, frame);

    return frame;
  }

  /**
   * Create a configurable frame, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableFrame makeConfigurableFrameImpl(String id, Hashtable attributes)
  {
    return new ConfigurableFrameImpl(id, attributes);
  }

  /**
   * Create a configurable label, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public ConfigurableLabel makeConfigurableLabel(String id)
  {
    return (ConfigurableLabel)
    getSureviewParser().pushElementListener(this, id, "label");
  }

  /**
   * Create a configurable label, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableLabel makeConfigurableLabel(String id, Hashtable attributes)
  {
    ConfigurableLabel label = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      label = (ConfigurableLabel)makeConfigurableObject(id, className, attributes);
    else
      label = makeConfigurableLabelImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, label);

    getSureviewParser().pushElementListener(label);
    cacheObject(label.getElementType(), id, label);

    return label;
  }

  /**
   * Create a configurable label, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableLabel makeConfigurableLabelImpl(String id, Hashtable attributes)
  {
    return new ConfigurableLabelImpl(id, attributes);
  }

  /**
   * Create a configurable message bar, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public MessageBar makeConfigurableMessageBar(String id)
  {
    return (MessageBar)
    getSureviewParser().pushElementListener(this, id, "message-bar");
  }

  /**
   * Create a configurable message bar, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public MessageBar makeConfigurableMessageBar(String id, Hashtable attributes)
  {
    MessageBar bar = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      bar = (MessageBar)makeConfigurableObject(id, className, attributes);
    else
      bar = makeConfigurableMessageBarImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, bar);

    getSureviewParser().pushElementListener(bar);
    cacheObject(bar.getElementType(), id, bar);

    return bar;
  }

  /**
   * Create a configurable message bar, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public MessageBar makeConfigurableMessageBarImpl(String id, Hashtable attributes)
  {
    return new MessageBar(id, attributes);
  }

  /**
   * Create a configurable paging button, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public PagingButton makeConfigurablePagingButton(String id)
  {
    return (PagingButton)
    getSureviewParser().pushElementListener(this, id, "paging-button");
  }

  /**
   * Create a configurable paging button, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public PagingButton makeConfigurablePagingButton(String id, Hashtable attributes)
  {
    PagingButton button = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      button = (PagingButton)makeConfigurableObject(id, className, attributes);
    else
      button = makeConfigurablePagingButtonImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, button);

    getSureviewParser().pushElementListener(button);
    cacheObject(button.getElementType(), id, button);

    return button;
  }

  /**
   * Create a configurable paging button, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attrs List of attributes.
   */
  public PagingButton makeConfigurablePagingButtonImpl(String id, Hashtable attrs)
  {
    return new PagingButton(id, attrs);
  }

  /**
   * Create a configurable scroll frame, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public ConfigurableScrollFrame makeConfigurableScrollFrame(String id)
  {
    return (ConfigurableScrollFrame)
    getSureviewParser().pushElementListener(this, id, "scroll-frame");
  }

  /**
   * Create a configurable scroll frame, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableScrollFrame makeConfigurableScrollFrame(String id, Hashtable attributes)
  {
    ConfigurableScrollFrame scrollFrame = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      scrollFrame = (ConfigurableScrollFrame)makeConfigurableObject(id, className, attributes);
    else
      scrollFrame = makeConfigurableScrollFrameImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, scrollFrame);

    getSureviewParser().pushElementListener(scrollFrame);
    cacheObject(scrollFrame.getElementType(), id, scrollFrame);

    return scrollFrame;
  }

  /**
   * Create a configurable scroll frame, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableScrollFrame makeConfigurableScrollFrameImpl(String id, Hashtable attributes)
  {
    return new ConfigurableScrollFrameImpl(id, attributes);
  }

  /**
   * Create a configurable File List, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public ConfigurableFileList makeConfigurableFileList(String id)
  {
    return (ConfigurableFileList)
    getSureviewParser().pushElementListener(this, id, "file-list");
  }

  /**
   * Create a configurable File List, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableFileList makeConfigurableFileList(String id, Hashtable attributes)
  {
    ConfigurableFileList fileList = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      fileList = (ConfigurableFileList)makeConfigurableObject(id, className, attributes);
    else
      fileList = makeConfigurableFileListImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, fileList);

    getSureviewParser().pushElementListener(fileList);
    cacheObject(fileList.getElementType(), id, fileList);

    return fileList;
  }

  /**
   * Create a configurable File List, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableFileList makeConfigurableFileListImpl(String id, Hashtable attributes)
  {
    return new ConfigurableFileListImpl(id, attributes);
  }

  /**
   * Create a configurable GUIComponent, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public ConfigurableGUIComponent makeConfigurableUserComponent(String id)
  {
    return (ConfigurableGUIComponent)
    getSureviewParser().pushElementListener(this, id, "user-component");
  }

  /**
   * Create a configurable GUIComponent, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public ConfigurableGUIComponent makeConfigurableUserComponent(String id, Hashtable attributes)
  {
    // Unlike the other configurable methods, there is no default implementation here. Only the
    // "class" attribute decides what is built, and an empty class name is still passed to
    // makeConfigurableObject.
    ConfigurableGUIComponent comp = null;
    String className = (String)attributes.get("class");
    if (className != null)
      comp = (ConfigurableGUIComponent)makeConfigurableObject(id, className, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, comp);

    getSureviewParser().pushElementListener(comp);
    cacheObject(comp.getElementType(), id, comp);

    return comp;
  }

  /**
   * Create a configurable text field, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   */
  public TouchTextField makeConfigurableTouchTextField(String id)
  {
    return (TouchTextField)
    getSureviewParser().pushElementListener(this, id, "text-field");
  }

  /**
   * Create a configurable text field, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public TouchTextField makeConfigurableTouchTextField(String id, Hashtable attributes)
  {
    TouchTextField textfield = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      textfield = (TouchTextField)makeConfigurableObject(id, className, attributes);
    else
      textfield = makeConfigurableTouchTextFieldImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, textfield);

    getSureviewParser().pushElementListener(textfield);
    cacheObject(textfield.getElementType(), id, textfield);

    return textfield;
  }

  /**
   * Create a configurable text field, the parameters
   * for the object are taken from the xml configuration
   * element.
   *
   * @param id Sureview GUI ID.
   * @param attributes List of attributes.
   */
  public TouchTextField makeConfigurableTouchTextFieldImpl(String id, Hashtable attributes)
  {
    return new TouchTextField(id, attributes);
  }

  /**
   * Create a sign on button bar.
   *
   * @return The sign on button bar.
   */
  public ButtonBar makeSignOnButtonBar()
  {
    return new SignOnButtonBar();
  }

  /**
   * Create a DCS button bar.
   *
   * @return The DCS button bar.
   */
  public ButtonBar makeDCSButtonBar()
  {
    return new DCSButtonBar();
  }

  /**
   * Create an item discount button bar.
   *
   * @return The item discount button bar.
   */
  public ButtonBar makeItemDiscountButtonBar()
  {
    return new ItemDiscountButtonBar();
  }

  /**
   * Create the tender entry button bar.
   *
   * @return The tender entry button bar.
   */
  public ButtonBar makeTenderEntryButtonBar()
  {
    return new TenderEntryButtonBar();
  }

  /**
   * Create the change tax settings button bar.
   *
   * @return The change tax settings button bar.
   */
  public ButtonBar makeChangeTaxButtonBar()
  {
    // The change tax bar is a plain CancelButtonBar.
    return new CancelButtonBar();
  }

  /**
   * Static, so a single help dialog is shared by every factory instance.
   */
  protected static HelpDialog hd = null;
  /**
   * Create the help dialog; a single instance is shared.
   *
   * @return The help dialog.
   */
  public HelpDialog makeHelpDialog()
  {
    if (hd == null)
      hd = new HelpDialog();
    return hd;
  }

  /**
   * Create the inbox system message dialog.
   *
   * @return The system messages dialog.
   **/
  public SystemMessagesDialog makeSystemMessagesDialog()
  {
    return new SystemMessagesDialog();
  }

  /**
   * Create a dynamic HTML Viewer and set the HTML to render.
   *
   * @return a HTMLViewer object.
   */
  public HTMLViewer makeHTMLViewer(String fileName)
  {
    return new HTMLViewer(fileName);
  }

  /**
   * Create a latch indicator panel.
   * @param id
   * @param attribs
   * @return a LatchIndicatorPanel object.
   */
  public LatchIndicatorPanel makeLatchIndicatorPanel(String id, Hashtable attribs)
  {
    return new LatchIndicatorPanel(id, attribs);
  }

  /**
   * Create a latch indicator panel.
   * @param id
   * @return a LatchIndicatorPanel object.
   */
  public LatchIndicatorPanel makeConfigurableLatchIndicatorPanel(String id)
  {
    return (LatchIndicatorPanel)
    getSureviewParser().pushElementListener(this, id, "latch-indicator-panel");
  }

  /**
   * Create a latch indicator panel.
   * @param idStr A unique name for the panel.
   * @param attrs Attributes associated with the panel.
   * @return The latch indicator panel.
   */
  public LatchIndicatorPanel makeConfigurableLatchIndicatorPanel(String idStr,
          Hashtable attrs)
  {
    LatchIndicatorPanel lp = null;

    String className = (String)attrs.get("class");
    if (className != null && className.length() != 0)
      lp = (LatchIndicatorPanel)makeConfigurableObject(idStr, className, attrs);
    else
      lp = makeLatchIndicatorPanel(idStr, attrs);

    String group = (String)attrs.get("group");
    if (group != null)
      addObjectToGroup(group, lp);

    getSureviewParser().pushElementListener(lp);
    cacheObject(lp.getElementType(), idStr, lp);

    return lp;
  }

  /**
   * Create a List palette stack.  This holds palettes that represent
   * options at the screen layer.  At the next layer (the keypad
   * area), a data entry panel is used.
   *
   * @return a EntryPanelStack object.
   */
  public EntryPanelStack makeEntryPanelStack()
  {
    return new EntryPanelStack();
  }

  /**
   * Create a list dialog that shows a department list
   *
   * @param f the owner frame
   */
  public DepartmentListDialog makeDepartmentListDialog(Frame f)
  {
    return new DepartmentListDialog(f);
  }

  /**
   * Create a list dialog to show action list.
   *
   * @param f the owner frame
   */
  public ActionListDialog makeActionListDialog(Frame f)
  {
    return new ActionListDialog(f);
  }

  /**
   * Create a list dialog to show transaction type list.
   *
   * @param f the owner frame
   * @return Always null.
   */
  public ListDialog makeTransactionTypeListDialog(Frame f)
  {
    // This factory provides no transaction type list dialog. Callers must handle the null.
    return null;
  }

  /**
   * Create a list dialog to show retrieve ready list.
   *
   * @param f the owner frame
   */
  public RetrieveListDialog makeRetrieveListDialog(Frame f)
  {
    return new RetrieveListDialog(f);
  }

  /**
   * Create the sales button bar state container.
   *
   * @param buttons array of buttons
   * @param actions array of actions
   *
   */
  public SalesButtonBarState makeSalesButtonBarState(TouchButton[] buttons,
          SureviewAction[] actions)
  {
    return new SalesButtonBarState(buttons, actions);
  }

  /**
   * Static, so a single default GUIDisplay is shared by every factory. Configured line displays
   * made by makeGUIDisplay(id, attrs) are separate objects.
   */
  protected static GUIDisplay gd = null;
  public GUIDisplay makeGUIDisplay()
  {
    if (gd == null)
      gd = new GUIDisplay();
    return gd;
  }

  /**
   * Create a cash count button bar.
   *
   * @return The cash count button bar.
   */
  public CashCountButtonBar makeCashCountButtonBar()
  {
    return new CashCountButtonBar();
  }

  /**
   * Create a cash count pane.
   *
   * @return The cash count pane.
   */
  public CashCountPane makeCashCountPane()
  {
    return new CashCountPane();
  }

  /**
   * Create the cell renderer for cash count.
   *
   * @return the cash count renderer.
   */
  public CashCountCellRenderer makeCashCountCellRenderer()
  {
    return new CashCountCellRenderer();
  }

  /**
   * Create a calculator button pane.
   *
   * @return a calculator pane.
   */
  public Calculator makeCalculator()
  {
    return new Calculator();
  }

  /**
   * Create a dialog to render HTML.
   *
   * @param port port of url
   * @param action Associated action
   * @return Web dialog.
   */
  public WebDialog makeWebDialog(int port, WebAction action)
  {
    return new WebDialog(port, action);
  }

  /**
   * Creates a list of selection options for the user.
   *
   * @param f Dialog owner frame.
   * @return list dialog.
   */
  public MenuListDialog makeMenuListDialog(Frame f)
  {
    return new MenuListDialog(f);
  }

  /*
   *Create notebook helper, the class name will be provided to
   *the factory.
   */

  public NotebookHelper makeNotebookHelper(String helper)
  {
    // Returns null when helper is null, when the class cannot be created, or when the created
    // object is not a NotebookHelper.
    NotebookHelper nbh = null;

    if (helper != null)
    {
      Object obj = createObject(helper);
      if (obj instanceof NotebookHelper)
        nbh = (NotebookHelper)obj;
    }
    return nbh;
  }


  /**
   * Create a configurable sureview notebook.
   *
   * @param id A unique name for the sureview notebook.
   * @return The GUIComponent.
   */
  public ConfigurableNotebook makeConfigurableNotebook(String id)
  {
    // The cache is checked first, so a notebook that has already been built is returned without
    // asking the parser again.
    ConfigurableNotebook nb = (ConfigurableNotebook)retrieveCacheObject("notebook", id, false);

    if (nb == null)
      nb = (ConfigurableNotebook)getSureviewParser().pushElementListener(this, id, "notebook");

    return nb;
  }

  /**
   * Create a configurable sureview notebook.
   *
   * @param id A unique name for the sureview notebook.
   * @param attributes Attributes associated with the notebook.
   * @return The GUIComponent.
   */
  public ConfigurableNotebook makeConfigurableNotebook(String id, Hashtable attributes)
  {
    ConfigurableNotebook nb = null;
    String className = (String)attributes.get("class");
    // Without a "class" attribute, the default notebook is ConfigurableActionsNotebookImpl.
    if (className != null && className.length() != 0)
      nb = (ConfigurableNotebook)makeConfigurableObject(id, className, attributes);
    else
      nb = makeConfigurableActionsNotebookImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, nb);

    getSureviewParser().pushElementListener(nb);
    cacheObject(nb.getElementType(), id, nb);

    return nb;
  }

  /**
   * Create a configurable sureview notebook.
   *
   * @param id A unique name for the sureview notebook.
   * @param attributes Attributes associated with the notebook.
   * @return The GUIComponent.
   */
  public ConfigurableNotebook makeConfigurableActionsNotebookImpl(String id, Hashtable attributes)
  {
    return new ConfigurableActionsNotebookImpl(id, attributes);
  }

  /**
   * Create a configurable sureview page.
   *
   * @param id A unique name for the sureview page.
   * @return The GUIComponent.
   */
  public ConfigurablePage makeConfigurablePage(String id, Hashtable attributes)
  {
    // Pages are always built fresh and cached under their id. A second page with the same id is
    // cached again over the first.
    ConfigurablePage page = new ConfigurablePageImpl(id, attributes);

    getSureviewParser().pushElementListener(page);
    cacheObject(page.getElementType(), id, page);

    return page;
  }

  /**
   * Create a configurable sureview tab.
   *
   * @param id A unique name for the sureview tab.
   * @param attributes Attributes associated with the tab.
   * @return The GUIComponent.
   */
  public ConfigurableTabImpl makeConfigurableTabImpl(String id, Hashtable attributes)
  {
    // Tabs are reused: an existing cached tab with this id is returned, and its attributes are not
    // applied again.
    ConfigurableTabImpl tab =
    (ConfigurableTabImpl)retrieveCacheObject("tab", id, true);

    if (tab == null)
    {
      tab = new ConfigurableTabImpl(id, attributes);
      getSureviewParser().pushElementListener(tab);
      cacheObject(tab.getElementType(), id, tab);
    }

    return tab;
  }

  /**
   * Create a configurable sureview text.
   *
   * @param id A unique name for the sureview text.
   * @param attributes Attributes associated with the text.
   * @return The GUIComponent.
   */
  public ConfigurableTextImpl makeConfigurableTextImpl(String id, Hashtable attributes)
  {
    // Text elements are always built fresh and cached again, with no check for an existing one.
    ConfigurableTextImpl text = null;

    text = new ConfigurableTextImpl(id, attributes);
    getSureviewParser().pushElementListener(text);
    cacheObject(text.getElementType(), id, text);

    return text;
  }

  /**
   * Create a configurable sureview font.
   *
   * @param id A unique name for the sureview font.
   * @return The GUIComponent.
   */
  public ConfigurableFontImpl makeConfigurableFontImpl(String id)
  {
    ConfigurableFontImpl font =
    (ConfigurableFontImpl)retrieveCacheObject("font", id, false);

    if (font == null)
      font = (ConfigurableFontImpl)getSureviewParser().pushElementListener(this, id, "font");

    return font;
  }

  /**
   * Create a configurable sureview font.
   *
   * @param id A unique name for the sureview font.
   * @param attributes Attributes associated with the font.
   * @return The GUIComponent.
   */
  public ConfigurableFontImpl makeConfigurableFontImpl(String id, Hashtable attributes)
  {
    // Reuses a cached font with this id. Only a new font is pushed as the parser listener and
    // cached.
    ConfigurableFontImpl font =
    (ConfigurableFontImpl)retrieveCacheObject("font", id, true);

    if (font == null)
    {
      font = new ConfigurableFontImpl(id, attributes);
      getSureviewParser().pushElementListener(font);
      cacheObject(font.getElementType(), id, font);
    }

    return font;
  }


  public ConfigurableBackgroundImageImpl makeConfigurableBackgroundImageImpl(String id, Hashtable attributes)
  {
    ConfigurableBackgroundImageImpl bgImage = new ConfigurableBackgroundImageImpl(id, attributes);

    getSureviewParser().pushElementListener(bgImage);
    cacheObject(bgImage.getElementType(), id, bgImage);

    return bgImage;
  }

  public ConfigurableBackgroundImageImpl makeConfigurableBackgroundImageImpl(String id)
  {
    return (ConfigurableBackgroundImageImpl)
    getSureviewParser().pushElementListener(this, id, "background-image");
  }

  public ConfigurableBorderImpl makeConfigurableBorderImpl(String id)
  {
    return (ConfigurableBorderImpl)
    getSureviewParser().pushElementListener(this, id, "border");
  }


  public ConfigurableBorderImpl makeConfigurableBorderImpl(String id, Hashtable attributes)
  {
    ConfigurableBorderImpl border = new ConfigurableBorderImpl(id, attributes);
    getSureviewParser().pushElementListener(border);
    cacheObject(border.getElementType(), id, border);

    return border;
  }

  /**
   * Create a configurable sureview color scheme.
   *
   * @param id A unique name for the sureview color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableColorSchemeImpl makeConfigurableColorSchemeImpl(String id)
  {
    ConfigurableColorSchemeImpl cs =
    (ConfigurableColorSchemeImpl)retrieveCacheObject("color-scheme", id, false);

    if (cs == null)
      cs = (ConfigurableColorSchemeImpl)getSureviewParser().pushElementListener(this, id, "color-scheme");

    return cs;
  }

  /**
   * Create a configurable sureview color scheme.
   *
   * @param id A unique name for the sureview color scheme.
   * @param attributes Attributes associated with the color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableColorSchemeImpl makeConfigurableColorSchemeImpl(String id, Hashtable attributes)
  {
    // Color schemes are shared by id. The first definition wins, and later attributes for the same
    // id are ignored.
    ConfigurableColorSchemeImpl cs =
    (ConfigurableColorSchemeImpl)retrieveCacheObject("color-scheme", id, true);

    if (cs == null)
    {
      cs = new ConfigurableColorSchemeImpl(id, attributes);
      getSureviewParser().pushElementListener(cs);
      cacheObject(cs.getElementType(), id, cs);
    }

    return cs;
  }

  /**
   * Create a configurable sureview button color scheme.
   *
   * @param id A unique name for the sureview color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableButtonColorSchemeImpl makeConfigurableButtonColorSchemeImpl(String id)
  {
    ConfigurableButtonColorSchemeImpl cbcs =
    (ConfigurableButtonColorSchemeImpl)retrieveCacheObject("button-color-scheme", id, false);

    if (cbcs == null)
      cbcs = (ConfigurableButtonColorSchemeImpl)getSureviewParser().pushElementListener(this, id, "button-color-scheme");

    return cbcs;
  }

  /**
   * Create a configurable sureview button color scheme.
   *
   * @param id A unique name for the sureview color scheme.
   * @param attributes Attributes associated with the color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableButtonColorSchemeImpl makeConfigurableButtonColorSchemeImpl(String id, Hashtable attributes)
  {
    ConfigurableButtonColorSchemeImpl cbcs =
    (ConfigurableButtonColorSchemeImpl)retrieveCacheObject("button-color-scheme", id, true);

    if (cbcs == null)
    {
      cbcs = new ConfigurableButtonColorSchemeImpl(id, attributes);
      getSureviewParser().pushElementListener(cbcs);
      cacheObject(cbcs.getElementType(), id, cbcs);
    }

    return cbcs;
  }

  /**
   * Create a configurable sureview Void purpose scheme.
   *
   * @param id A unique name for the sureview Void Purpose scheme.
   * @return The GUIComponent.
   */
  public ConfigurableReceiptDecoratorSchemeImpl makeConfigurableReceiptVoidSchemeImpl(String id)
  {
    ConfigurableReceiptDecoratorSchemeImpl cs =
    (ConfigurableReceiptDecoratorSchemeImpl)retrieveCacheObject("receipt-void-scheme", id, false);

    if (cs == null)
      cs = (ConfigurableReceiptDecoratorSchemeImpl)getSureviewParser().pushElementListener(this, id, "receipt-void-scheme");

    return cs;
  }

  /**
   * Create a configurable sureview receipt decorator scheme.
   *
   * @param id A unique name for the sureview receipt decorator scheme.
   * @return The GUIComponent.
   */
  public ConfigurableReceiptDecoratorSchemeImpl makeConfigurableReceiptDecoratorSchemeImpl(String id)
  {
    ConfigurableReceiptDecoratorSchemeImpl cs =
    (ConfigurableReceiptDecoratorSchemeImpl)retrieveCacheObject("receipt-decorator-scheme", id, false);

    if (cs == null)
      cs = (ConfigurableReceiptDecoratorSchemeImpl)getSureviewParser().pushElementListener(this, id, "receipt-decorator-scheme");

    return cs;
  }

  /**
   * Create a configurable sureview Void purpose scheme.
   *
   * @param id A unique name for the sureview Void purpose scheme.
   * @param attributes Attributes associated with the scheme.
   * @return The GUIComponent.
   */
  public ConfigurableReceiptDecoratorSchemeImpl makeConfigurableReceiptVoidSchemeImpl(String id, Hashtable attributes)
  {
    // The void scheme uses the same implementation class as the decorator scheme, but it is cached
    // under "receipt-void-scheme", so the two types keep separate entries for the same id.
    ConfigurableReceiptDecoratorSchemeImpl cs =
    (ConfigurableReceiptDecoratorSchemeImpl)retrieveCacheObject("receipt-void-scheme", id, true);

    if (cs == null)
    {
      cs = new ConfigurableReceiptDecoratorSchemeImpl(id, attributes);
      getSureviewParser().pushElementListener(cs);
      cacheObject(cs.getElementType(), id, cs);
    }

    return cs;
  }


  /**
   * Create a configurable sureview receipt decorator scheme.
   *
   * @param id A unique name for the sureview receipt decorator scheme.
   * @param attributes Attributes associated with the scheme.
   * @return The GUIComponent.
   */
  public ConfigurableReceiptDecoratorSchemeImpl makeConfigurableReceiptDecoratorSchemeImpl(String id, Hashtable attributes)
  {
    ConfigurableReceiptDecoratorSchemeImpl cs =
    (ConfigurableReceiptDecoratorSchemeImpl)retrieveCacheObject("receipt-decorator-scheme", id, true);

    if (cs == null)
    {
      cs = new ConfigurableReceiptDecoratorSchemeImpl(id, attributes);
      getSureviewParser().pushElementListener(cs);
      cacheObject(cs.getElementType(), id, cs);
    }

    return cs;
  }

  /**
   * Create a configurable sureview text field color scheme.
   *
   * @param id A unique name for the sureview text field color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableTextFieldColorSchemeImpl makeConfigurableTextFieldColorSchemeImpl(String id)
  {
    ConfigurableTextFieldColorSchemeImpl ctfcs =
    (ConfigurableTextFieldColorSchemeImpl)retrieveCacheObject("text-field-color-scheme", id, false);

    if (ctfcs == null)
      ctfcs = (ConfigurableTextFieldColorSchemeImpl)getSureviewParser().pushElementListener(this, id, "text-field-color-scheme");

    return ctfcs;
  }

  /**
   * Create a configurable sureview text field color scheme.
   *
   * @param id A unique name for the sureview text field color scheme.
   * @param attributes Attributes associated with the color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableTextFieldColorSchemeImpl makeConfigurableTextFieldColorSchemeImpl(String id, Hashtable attributes)
  {
    ConfigurableTextFieldColorSchemeImpl ctfcs =
    (ConfigurableTextFieldColorSchemeImpl)retrieveCacheObject("text-field-color-scheme", id, true);

    if (ctfcs == null)
    {
      ctfcs = new ConfigurableTextFieldColorSchemeImpl(id, attributes);
      getSureviewParser().pushElementListener(ctfcs);
      cacheObject(ctfcs.getElementType(), id, ctfcs);
    }

    return ctfcs;
  }

  /**
   * Create a configurable sureview receipt color scheme.
   *
   * @param id A unique name for the sureview receipt color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableReceiptColorSchemeImpl makeConfigurableReceiptColorSchemeImpl(String id)
  {
    ConfigurableReceiptColorSchemeImpl crcs =
    (ConfigurableReceiptColorSchemeImpl)retrieveCacheObject("receipt-color-scheme", id, false);

    if (crcs == null)
      crcs = (ConfigurableReceiptColorSchemeImpl)getSureviewParser().pushElementListener(this, id, "receipt-color-scheme");

    return crcs;
  }

  /**
   * Create a configurable sureview receipt color scheme.
   *
   * @param id A unique name for the sureview receipt color scheme.
   * @param attributes Attributes associated with the color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableReceiptColorSchemeImpl makeConfigurableReceiptColorSchemeImpl(String id, Hashtable attributes)
  {
    ConfigurableReceiptColorSchemeImpl crcs =
    (ConfigurableReceiptColorSchemeImpl)retrieveCacheObject("receipt-color-scheme", id, true);

    if (crcs == null)
    {
      crcs = new ConfigurableReceiptColorSchemeImpl(id, attributes);
      getSureviewParser().pushElementListener(crcs);
      cacheObject(crcs.getElementType(), id, crcs);
    }

    return crcs;
  }

  /**
   * Create a configurable sureview status bar color scheme.
   *
   * @param id A unique name for the sureview status bar color scheme.
   * @return The ConfigurableStatusBarColorScheme.
   */
  public ConfigurableStatusBarColorScheme makeConfigurableStatusBarColorScheme(String id)
  {
    ConfigurableStatusBarColorScheme crcs =
    (ConfigurableStatusBarColorScheme)retrieveCacheObject("status-bar-color-scheme", id, false);

    if (crcs == null)
      crcs = (ConfigurableStatusBarColorScheme)getSureviewParser().pushElementListener(this, id, "status-bar-color-scheme");

    return crcs;
  }

  /**
   * Create a configurable sureview status bar color scheme.
   *
   * @param id A unique name for the sureview status bar color scheme.
   * @param attributes Attributes associated with the color scheme.
   * @return The GUIComponent.
   */
  public ConfigurableStatusBarColorScheme makeConfigurableStatusBarColorScheme(String id, Hashtable attributes)
  {
    ConfigurableStatusBarColorScheme crcs =
    (ConfigurableStatusBarColorScheme)retrieveCacheObject("status-bar-color-scheme", id, true);

    if (crcs == null)
    {
      crcs = new ConfigurableStatusBarColorScheme(id, attributes);
      getSureviewParser().pushElementListener(crcs);
      cacheObject(crcs.getElementType(), id, crcs);
    }

    return crcs;
  }

  /**
   * Create a button palette helper from the given class name.
   *
   * @return The ButtonPaletteHelper helper.
   */
  public PaletteHelper makePaletteHelper(String helper)
  {
    // Returns null when helper is null, when the class cannot be created, or when the created
    // object is not a PaletteHelper.
    PaletteHelper ph = null;

    if (helper != null)
    {
      Object obj = createObject(helper);
      if (obj instanceof PaletteHelper)
        ph = (PaletteHelper)obj;
    }
    return ph;
  }

  /**
   * Create a configurable sureview ButtonPalette
   *
   * @param id A unique name for the palette object
   * @param rows the number of rows in the palette
   * @param cols the number of columns in the palette
   * @return The ConfigurableButtonPalette.
   */
  public ConfigurableButtonPaletteImpl makeConfigurableButtonPaletteImpl(String id, int rows, int cols)
  {
    return new ConfigurableButtonPaletteImpl(id, rows, cols);
  }

  /**
   * Create a configurable sureview palette.
   *
   * @param id A unique name for the sureview palette.
   * @return The GUIComponent.
   */
  public ConfigurableButtonPalette makeConfigurableButtonPalette(String id)
  {
    // The palette cache is checked first, so repeated requests for one palette id return the same
    // object.
    ConfigurableButtonPalette pal = (ConfigurableButtonPalette)
                                    retrieveCacheObject("palette", id, true);

    if (pal == null)
      pal = (ConfigurableButtonPalette)getSureviewParser().pushElementListener(this, id, "palette");

    return pal;
  }

  /**
   * Create a configurable sureview palette.
   *
   * @param id A unique name for the sureview palette.
   * @param attributes Attributes associated with the palette.  If the
   * "class" attribute is given, that class is instantiated instead of
   * ConfigurableButtonPaletteImpl.
   * @return The GUIComponent.
   */
  public ConfigurableButtonPalette makeConfigurableButtonPalette(String id, Hashtable attributes)
  {
    ConfigurableButtonPalette pal = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      pal = (ConfigurableButtonPalette)makeConfigurableObject(id, className, attributes);
    else
      pal = makeConfigurableButtonPaletteImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, pal);

    getSureviewParser().pushElementListener(pal);
    cacheObject(pal.getElementType(), id, pal);

    return pal;
  }

  /**
   * Create a ConfigurableButtonPaletteImpl from specified configuration
   * attributes.
   *
   * @param id       A unique name for the sureview palette.
   * @param attributes Attributes associated with the palette.
   * @return The GUIComponent.
   */
  public ConfigurableButtonPalette makeConfigurableButtonPaletteImpl(String id, Hashtable attributes)
  {
    return new ConfigurableButtonPaletteImpl(id, attributes);
  }

  /**
   * A null helper leaves the "helper" key out of the attributes instead of storing a null value,
   * which a Hashtable would reject.
   */
  public ConfigurableButtonPalette makeConfigurableButtonPaletteImpl(String id, String helper)
  {
    Hashtable attrs = new Hashtable();
    if (helper != null)
      attrs.put("helper", helper);
    return new ConfigurableButtonPaletteImpl(id, attrs);
  }

  /**
   * Create a configurable sureview status bar.
   *
   * @param id A unique name for the sureview status bar.
   * @return The StatusBar.
   */
  public ConfigurableStatusBar makeConfigurableStatusBar(String id)
  {
    return (ConfigurableStatusBar)
                                 getSureviewParser().pushElementListener(this, id, "status-bar");
  }

  /**
   * Create a configurable sureview status bar.
   *
   * @param id A unique name for the sureview status bar.
   * @param attributes Attributes associated with the status bar.
   * @return The status bar.
   */
  public ConfigurableStatusBar makeConfigurableStatusBar(String id, Hashtable attributes)
  {
    ConfigurableStatusBar bar = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      bar = (ConfigurableStatusBar)makeConfigurableObject(id, className, attributes);
    else
      bar = makeConfigurableStatusBarImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, bar);

    getSureviewParser().pushElementListener(bar);
    cacheObject(bar.getElementType(), id, bar);

    return bar;
  }

  /**
   * Create a configurable sureview status bar implementation.
   *
   * @param id A unique name for the sureview status bar.
   * @param attributes Attributes associated with the status bar.
   * @return The status bar.
   */
  public ConfigurableStatusBar makeConfigurableStatusBarImpl(String id, Hashtable attributes)
  {
    return new ConfigurableStatusBar(id, attributes);
  }


  /**
   * Create a configurable 50 key button palette.
   *
   * @return The configurable 50 key button palette implementation.
   */
  public ConfigurableButtonPalette makeConfigurableFiftyKeyButtonPalette(String id)
  {
    return new ConfigurableFiftyKeyButtonPaletteImpl(id);
  }

  /**
   * Create a label component.  The id is used in resource lookup for
   * the text value and affected text button IDs.
   *
   * @return the label component.
   */
  public SureviewTextData makeSureviewTextData()
  {
    return new SureviewTextData();
  }

  /**
   * Create a tab component.  The id is used in resource lookup for
   * the text label and the text component associated with the tab.
   *
   * @return the tab component.
   */
  public SureviewTabData makeSureviewTabData()
  {
    return new SureviewTabData();
  }

  /**
   * Create a page component.  The id is used in resource lookup for
   * the text label and palette.
   *
   * @return the page component.
   */
  public SureviewPageData makeSureviewPageData()
  {
    return new SureviewPageData();
  }

  /**
   * Create a palette component.  The id is used in resource lookup
   * for the palette helper and components.
   *
   * @return palette.
   */
  public SureviewPaletteData makeSureviewPaletteData()
  {
    return new SureviewPaletteData();
  }

  /**
   * Create a button component.  The resource lookup is done with the
   * id to find the text and action id.
   *
   * @return button.
   */
  public SureviewButtonData makeSureviewButtonData()
  {
    return new SureviewButtonData();
  }

  /**
   * Create a action component.  The resource lookup is done with the
   * id to find the action object id.
   *
   * @return SureviewActionData
   */
  public SureviewActionData makeSureviewActionData()
  {
    return new SureviewActionData();
  }


  /**
   * make Message bar implementation
   *
   * @return MessageBar
   */
  protected MessageBar msgBar;
  /**
   * One message bar is built per factory and reused. Configured message bars are separate objects.
   */
  public MessageBar makeMessageBar()
  {
    if (msgBar == null)
      msgBar = new MessageBar();

    return msgBar;
  }

  /**
   * Create a data entry panel palette container.
   *
   * @return the palette container.
   */
  public EntryPanelPaletteContainer makeEntryPanelPaletteContainer()
  {
    return new EntryPanelPaletteContainer();
  }

  /**
   * Create a Screen Saver Instance
   *
   *
   */
  public ScreenSaver makeScreenSaver()
  {
    return new ScreenSaver();
  }

  /**
   * Create a customer Screen Saver Instance
   *
   *
   */
  public ScreenSaver makeCustomerScreenSaver()
  {
    return new CustomerScreenSaver();
  }

  /**
   * Create a Scrollable Palette instance for the SaleEntryContainer
   *
   * @return ScrollablePalette object
   **/
  public ScrollablePalette makeScrollablePalette()
  {
    return new ScrollablePalette();
  }

  /**
   * Create a ScrollablePaletteCellRenderer
   *
   * @return ScrollablePaletteCellRenderer object
   **/
  public ScrollablePaletteCellRenderer makeScrollablePaletteCellRenderer()
  {
    return new ScrollablePaletteCellRenderer();
  }


  /**
   * Make PhoneFormat Instance
   * @return
   */
  public SureviewFormat makePhoneFormat()
  {
    return new PhoneFormat();
  }

  /**
   * Make a PhoneFormat Instance using passed in attributes.
   * @param id UID identifing the entity
   * @param attrs Hashtable of attributes
   * @return
   */
  public SureviewFormat makePhoneFormat(String id, Hashtable attrs)
  {
    return new PhoneFormat(id, attrs);
  }

  /**
   * Make a DateFormat Instance using passed in attributes.
   * @param id UID identifing the entity
   * @param attrs Hashtable of attributes
   * @return
   */
  public SureviewFormat makeDateFormat(String id, Hashtable attrs)
  {
    return new DateFormat(id, attrs);
  }

  /**
   * Create a ConfigurableInputFormatter Instance
   *
   * @param id the id to use to retrieve the theme for the object created
   * @return ConfigurableFormat object
   **/
  public ConfigurableFormat makeConfigurableFormat(String id)
  {
    return (ConfigurableFormat)
                                getSureviewParser().pushElementListener(this, id, "input-formatter");
  }

  /**
   * Create a ConfigurableInputFormatter Instance
   *
   * @param id the id to use to retrieve the theme for the object created
   * @return ConfigurableInputFormatter object
   **/
  public ConfigurableFormat makeConfigurableFormat(String id, Hashtable attributes)
  {
    // A cached formatter with this id is returned as it is. A new one is built only from the
    // "class" attribute, because there is no default formatter class.
    ConfigurableFormat format =
    (ConfigurableFormat)retrieveCacheObject("input-formatter", id, true);

    if (format == null)
    {
      String className = (String)attributes.get("class");
      if (className != null)
        format = (ConfigurableFormat)makeConfigurableObject(id, className, attributes);

      String group = (String)attributes.get("group");
      if (group != null)
        addObjectToGroup(group, format);

      getSureviewParser().pushElementListener(format);
      cacheObject(format.getElementType(), id, format);
    }

    return format;
  }

  /**
   * Create a disable input dialog.
   *
   * @param f the owner frame
   */
  public DisableInputDialog makeDisableInputDialog(Frame f)
  {
    return new DisableInputDialog(f);
  }

  /**
   * Create a disable input dialog.
   *
   * @param f the owner frame
   */
  public DisableInputDialogWithCancel makeDisableInputDialogWithCancel(Frame f)
  {
    return new DisableInputDialogWithCancel(f);
  }

  /**
   * Create a disable input dialog with a text message.
   *
   * @param f the owner frame
   * @param msgText the message text
   */
  public DisableInputDialogWithText makeDisableInputDialogWithText(Frame f, String msgText)
  {
    return new DisableInputDialogWithText(f, msgText);
  }

  /**
   * Create a connection lost dialog.
   * @param f the owner frame
   * @param msgText the message text
   */
  public ConnectionLostDialog makeConnectionLostDialog(Frame f, String msgText)
  {
    return new ConnectionLostDialog(f, msgText);
  }

  /**
   * Create a Touch Button Instance
   *
   * @return TouchButton object
   **/
  public TouchButton makeTouchButton()
  {
    return new TouchButton();
  }

  /**
   * Create a configurable Touch Button
   * @param id A unique name for the sureview button.
   * @return The GUIComponent.
   */
  public TouchButton makeConfigurableTouchButton(String id)
  {
    return (TouchButton)
                         getSureviewParser().pushElementListener(this, id, "button");
  }

  /**
   * Create a configurable sureview button.
   *
   * @param id A unique name for the sureview buttons.
   * @param attributes Attributes associated with the buttons.
   * @return The button.
   */
  public TouchButton makeConfigurableTouchButton(String id, Hashtable attributes)
  {
    TouchButton button = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      button = (TouchButton)makeConfigurableObject(id, className, attributes);
    else
      button = makeConfigurableTouchButtonImpl(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, button);

    getSureviewParser().pushElementListener(button);
    cacheObject(button.getElementType(), id, button);

    return button;
  }

  /**
   * Create a configurable sureview button.
   *
   * @param id A unique name for the sureview buttons.
   * @param attrs Attributes associated with the buttons.
   * @return The button.
   */
  public TouchButton makeConfigurableTouchButtonImpl(String id, Hashtable attrs)
  {
    // Listeners are copied onto the button only when it is built, so a listener registered later
    // never reaches this button. Listeners for the button's own id are attached before those under
    // "all", which sets the order in which they are notified.
    TouchButton button = new TouchButton(id, attrs);

    if (actionListeners == null)
      actionListeners = new Hashtable();

    Vector vec = (Vector)actionListeners.get(id);
    if (vec != null)
    {
      Enumeration e = vec.elements();
      while (e.hasMoreElements())
      {
        ActionListener al = (ActionListener)e.nextElement();
        button.addActionListener(al);
      }
    }
    vec = (Vector)actionListeners.get("all");
    if (vec != null)
    {
      Enumeration e = vec.elements();
      while (e.hasMoreElements())
      {
        ActionListener al = (ActionListener)e.nextElement();
        button.addActionListener(al);
      }
    }

    return button;
  }

  /**
   * Make a touch button.
   *
   * @param id The id of the button.
   */
  public TouchButton makeTouchButton(String id)
  {
    // Uses the same listener wiring as makeConfigurableTouchButtonImpl: listeners for this id come
    // first, then those under "all", and only those registered before this call are attached.
    TouchButton button = new TouchButton(id);

    if (actionListeners == null)
      actionListeners = new Hashtable();

    Vector vec = (Vector)actionListeners.get(id);
    if (vec != null)
    {
      Enumeration e = vec.elements();
      while (e.hasMoreElements())
      {
        ActionListener al = (ActionListener)e.nextElement();
        button.addActionListener(al);
      }
    }
    vec = (Vector)actionListeners.get("all");
    if (vec != null)
    {
      Enumeration e = vec.elements();
      while (e.hasMoreElements())
      {
        ActionListener al = (ActionListener)e.nextElement();
        button.addActionListener(al);
      }
    }

    return button;
  }

  /**
   * Create a touch button border.
   */
  public Border makeTouchButtonBorder()
  {
    return new TouchButtonBorder();
  }

  /**
   * Make a rounded border
   */
  public Border makeSIRoundedBorder(boolean raised)
  {
    return new SIRoundedBorder(raised);
  }

  /**
   * Create a Configurable Image Button.
   *
   * @return Imagebutton
   */
  public ConfigurableImageButtonImpl makeConfigurableImageButton(String id,
          Hashtable attribs)
  {
    ConfigurableImageButtonImpl button = null;
    String className = (String)attribs.get("class");
    if (className != null && className.length() != 0)
      button = (ConfigurableImageButtonImpl)makeConfigurableObject(id, className, attribs);
    else
      button = makeConfigurableImageButtonImpl(id, attribs);

    String group = (String)attribs.get("group");
    if (group != null)
      addObjectToGroup(group, button);

    getSureviewParser().pushElementListener(button);
    cacheObject(button.getElementType(), id, button);

    return button;
  }

  public ConfigurableImageButtonImpl makeConfigurableImageButtonImpl(String id, Hashtable attrs)
  {
    // Same listener wiring as the touch buttons: listeners for this id first, then "all", captured
    // at creation time only.
    ConfigurableImageButtonImpl button = new ConfigurableImageButtonImpl(id, attrs);

    if (actionListeners == null)
      actionListeners = new Hashtable();

    Vector vec = (Vector)actionListeners.get(id);
    if (vec != null)
    {
      Enumeration e = vec.elements();
      while (e.hasMoreElements())
      {
        ActionListener al = (ActionListener)e.nextElement();
        button.addActionListener(al);
      }
    }
    vec = (Vector)actionListeners.get("all");
    if (vec != null)
    {
      Enumeration e = vec.elements();
      while (e.hasMoreElements())
      {
        ActionListener al = (ActionListener)e.nextElement();
        button.addActionListener(al);
      }
    }

    return button;
  }

  /**
   * Create a JDBCCustomerSearchResultsDialog
   *
   * @param data the data Vector
   */
  public JDBCCustomerSearchResultsDialog makeCustomerSearchResultsDialog(Vector data, String colNames)
  {
    return new JDBCCustomerSearchResultsDialog(data, colNames);
  }

  /**
   * Create a JDBCCustomerSearchResultsDialog
   *
   * @param data the data Vector
   */
  public JDBCCustomerSearchResultsDialog makeItemAlphaSearchResultsDialog(Vector data, String colNames)
  {
    // Item alpha search results use the customer search results dialog class.
    return new JDBCCustomerSearchResultsDialog(data, colNames);
  }

  /**
   * Create a JDBCItemSearchResultsDialog
   *
   * @param data the data Vector
   */
  public JDBCItemSearchResultsDialog makeItemSearchResultsDialog(Vector data, String colNames)
  {
    return new JDBCItemSearchResultsDialog(data, colNames);
  }

  /**
   * Create a date format object.
   *
   * @return a DateFormat object.
   */
  public SureviewFormat makeDateFormat()
  {
    return new DateFormat();
  }

  /**
   * Create a date format object.
   *
   * @param number value passed to the DateFormat constructor
   * @return a DateFormat object.
   */
  public SureviewFormat makeDateFormat(int number)
  {
    return new DateFormat(number);
  }

  protected Hashtable drillDownPalettes;
  /**
   * Wraps the named palette in a new entry panel container and stores it by palette name,
   * replacing any panel stored earlier under that name. With useWrapper, the container uses a
   * FlowLayout instead of its own layout.
   */
  public void createDrillDownPanel(String paletteName, boolean useWrapper)
  {
    if (drillDownPalettes == null)
      drillDownPalettes = new Hashtable();

    ConfigurableButtonPalette bpal = makeConfigurableButtonPalette(paletteName);
    if (bpal == null)
      SureviewUtilities.dump("Failure to create drill down palette with id " + paletteName);
    JPanel newPanel = makeEntryPanelPaletteContainer();
    if (useWrapper)
      newPanel.setLayout( new FlowLayout());

    // The palette is cast to JPanel, so any palette class named through "class" must be a JPanel.
    newPanel.add((JPanel)bpal);
    drillDownPalettes.put(paletteName, newPanel);
  }

  /**
   * Returns null if no drill-down panel was created under this name, or if none has been created
   * at all.
   */
  public JPanel getDrillDownPanel(String paletteName)
  {
    JPanel thePalette = null;
    if (drillDownPalettes != null)
      thePalette = (JPanel)drillDownPalettes.get(paletteName);
    return thePalette;
  }

  /* Create the void /cancel button controls*/
  public VoidCancelButtonBar makeVoidCancelButtonBar()
  {
    return new VoidCancelButtonBar();
  }
  /* Create the Function /Void /cancel /Done button controls*/
  public FSVoidCancelDoneButtonBar makeFSVoidCancelDoneButtonBar()
  {
    return new FSVoidCancelDoneButtonBar();
  }
  /**
   * Create a TouchListCellRenderer object.  The caller can change the
   * fonts and colors as needed.
   *
   * @return A TouchListCellRenderer object.
   */
  public TouchListCellRenderer makeTouchListCellRenderer()
  {
    return new TouchListCellRenderer();
  }
  /**
   * Create a TouchCheckBox.
   *
   * @param label Label for the check box
   * @return A TouchCheckBox object.
   */
  public TouchCheckBox makeTouchCheckBox(String label)
  {
    return new TouchCheckBox(label);
  }

  /**
   * Retrieves a Sureview compatible instance of JTable.
   *
   * @param rowData the cell data associated to the table
   * @param columnNames the column names for the table
   * @return a JTable object
   */
  public JTable makeSureviewSortableTable(Vector rowData, String columnNames)
  {
    return SureviewSortableTable.createSureviewSortableTable(rowData, columnNames);
  }

  /**
   * Retrieves a Sureview compatible instance of JTable.
   *
   * @param rowData the cell data associated to the table
   * @param columnNames the column names for the table
   * @return a JTable object
   */
  public JTable makeSureviewSortableTable(Vector rowData, Vector columnNames)
  {
    return SureviewSortableTable.createSureviewSortableTable(rowData, columnNames);
  }

  /**
   * Retrieves a Sureview compatible instance of JTable.
   *
   * @param model the TableModel that contains the data for this table
   * @return a JTable object
   */
  public JTable makeSureviewSortableTable(TableModel model)
  {
    return SureviewSortableTable.createSureviewSortableTable(model);
  }

  /**
   * Retrieves a Sureview compatible instance of ListSelectionModel
   *
   * @return a SureviewListSelectionModel object
   */
  public SureviewListSelectionModel makeSureviewListSelectionModel()
  {
    return new SureviewListSelectionModel();
  }

  /**
   * Get the PromptFilter object, which intercepts data from the store
   * system.
   *
   * @return the PromptFilter object.
   */
  public PromptFilter makePromptFilter()
  {
    return PromptFilter.init();
  }

  /**
   * Create a FiftyKeyTouchPad.
   *
   * @return the FiftyKeyTouchPad
   */
  public FiftyKeyTouchPad makeFiftyKeyTouchPad()
  {
    return new FiftyKeyTouchPad();
  }


  /**
   * Create a item search button bar.
   *
   * @return The ItemSearchButtonBar
   */
  public ItemSearchButtonBar makeItemSearchButtonBar()
  {
    return new ItemSearchButtonBar();
  }

  /**
   * Create a customer search button bar.
   *
   * @return The CustomerSearchButtonBar
   */
  public CustomerSearchButtonBar makeCustomerSearchButtonBar()
  {
    return new CustomerSearchButtonBar();
  }

  /**
   * Create a status bar.
   *
   * @return The StatusBar
   */
  protected StatusBar statusBar;
  /**
   * Tries the configured "default-status-bar" element first and falls back to a plain StatusBar
   * when the parser returns nothing. The statusBar field is not used here, so a new bar is
   * returned on each call.
   */
  public StatusBar makeStatusBar()
  {
    String id = "default-status-bar";
    StatusBar sbar = null;
    sbar = (ConfigurableStatusBar)
           getSureviewParser().pushElementListener(this, id, "status-bar");

    if (sbar == null)
      sbar = new StatusBar();

    return sbar;
  }

  /**
   * Cached prompt data instances.
   */
  protected PromptData operatorPromptData = null;
  protected PromptData customerPromptData = null;

  public BasicListDialog makeDebugTextDialog(Frame f)
  {
    return new DebugTextDialog(f);
  }

  protected static Hashtable classDefs = null;
  /**
   * Turns a class name into a new instance through its public no-argument constructor. Class
   * objects are kept in a static table shared by every factory, so each name is looked up once. If
   * the class cannot be found, instantiated or accessed, the error is logged and null is returned,
   * so callers must check the result.
   */
  static Object createObject(String className)
  {
    Class classDefinition = null;
    // The table is created lazily, so on the very first call the lookup is skipped and the class
    // is always loaded.
    if (classDefs == null)
      classDefs = new Hashtable();
    else
      classDefinition = (Class)classDefs.get(className);
    Object object = null;
    try
    {
      if (classDefinition == null)
      {
        classDefinition = Class.forName(className);
        // Only classes that resolved are remembered, so a name that failed once is looked up again
        // on the next call.
        if (classDefinition != null)
          classDefs.put(className, classDefinition);
      }
      object = classDefinition.newInstance();
    }
    catch (InstantiationException e)
    {
      SureviewUtilities.caught("GUIComponentFactory.createObject() error creating object for class " + className,
                               e);
    }
    catch (IllegalAccessException e)
    {
      SureviewUtilities.caught("GUIComponentFactory.createObject() error creating object for class " + className,
                               e);
    }
    catch (ClassNotFoundException e)
    {
      SureviewUtilities.caught("GUIComponentFactory.createObject() error creating object for class " + className,
                               e);
    }

    return object;
  }

  /**
   * Protected Data structures
   */
  protected Hashtable actionListeners = null;
  protected Hashtable colors = null;
  protected Hashtable fonts = null;
  protected Hashtable configcomponents = null;
  protected static SureviewParser sp  = null;

  /**
   * The parser is a single static instance shared by every factory. Only the first successful call
   * uses treeName; later calls return the existing parser whatever name they pass.
   */
  public static SureviewParser makeSureviewParser(String treeName)
  {
    if (sp == null)
    {
      try
      {
        sp = new SureviewParser(treeName);
      }
      catch (Exception e)
      {
        // Any construction failure leaves the parser null, so the next call tries again. Until one
        // succeeds, getSureviewParser returns null and every configurable factory method that uses
        // it fails.
        sp = null;
      }
    }

    return sp;
  }


  /**
   * Returns the shared parser built by makeSureviewParser, or null if that has not yet succeeded.
   */
  public SureviewParser getSureviewParser()
  {
    return sp;
  }

  /**
   * Listeners are stored per action id, and "all" is a shared key that every button made later
   * also receives. The same listener is added only once per id.
   */
  public void registerActionListener(String actId, ActionListener al)
  {
    if (actionListeners == null)
      actionListeners = new Hashtable();

    Vector vec = (Vector)actionListeners.get(actId);
    if (vec == null)
    {
      vec = new Vector();
      actionListeners.put(actId, vec);
    }

    if (!vec.contains(al))
      vec.addElement(al);
  }

  /**
   * Removing a listener affects only buttons created afterwards. Buttons that already received it
   * keep it.
   */
  public void deRegisterActionListener(String actId, ActionListener al)
  {
    if (actionListeners != null)
    {
      Vector vec = (Vector)actionListeners.get(actId);
      if (vec != null)
        vec.removeElement(al);
    }
  }
  protected CashReceiptScrollDispatcherImpl cashReceiptScrollDispatcherImpl;
  public GUIDisplay makeConfigurableLineDisplay(String id)
  {
    return (GUIDisplay)getSureviewParser().pushElementListener(this, id, "line-display");
  }

  public GUIDisplay makeConfigurableLineDisplay(String id, Hashtable attributes)
  {
    GUIDisplay guidis = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      guidis = (GUIDisplay)makeConfigurableObject(id, className, attributes);
    else
      guidis = makeGUIDisplay(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, guidis);

    getSureviewParser().pushElementListener(guidis);
    cacheObject(guidis.getElementType(), id, guidis);

    return guidis;
  }

  public GUIDisplay makeGUIDisplay(String id, Hashtable attrs)
  {
    return new GUIDisplay(id, attrs);
  }

  public Color makeConfigurableColor(String id)
  {
    Color color = (Color)retrieveCacheObject("color", id, false);

    if (color == null)
      color = (Color)getSureviewParser().pushElementListener(this, id, "color");

    return color;
  }

  /**
   * The color is cached under type "color" and this id, so makeConfigurableColor finds it later
   * without going back to the parser.
   */
  public Color makeAndCacheColor(String id, String str)
  {
    Color color = makeColor(str);
    cacheObject("color", id, color);
    return color;
  }

  /**
   * Accepts either "r,g,b" in decimal, for example "255,128,0" giving Color(255,128,0), or a hex
   * value whose first two characters are skipped, for example "0x00FF00" giving Color(0x00FF00).
   * Parsed colors are cached by their exact string, so "0x00ff00" and "0x00FF00" are cached as
   * separate entries.
   */
  public Color makeColor(String colorStr)
  {
    if (colors == null)
      colors = new Hashtable();
    Color retColor = (Color)colors.get(colorStr);
    if (retColor == null)
    {
      try
      {
        // A comma at position 0 does not count, so a string such as ",1,2" is treated as hex.
        if (colorStr.indexOf(",") > 0)
        {
          StringTokenizer st = new StringTokenizer(colorStr, ",");
          int r = Integer.parseInt(st.nextToken());
          int g = Integer.parseInt(st.nextToken());
          int b = Integer.parseInt(st.nextToken());
          retColor = new Color(r, g, b);
        }
        else
        {
          // hex value with a two character prefix, e.g. 0xRRGGBB
          retColor = new Color(Integer.parseInt(colorStr.substring(2), 16));
        }
        // Reached only when parsing succeeded. A string that fails is not cached, so it is parsed
        // and logged again on every call, and null is returned.
        colors.put(colorStr, retColor);
      }
      catch (NumberFormatException nfe)
      {
        SureviewUtilities.caught("Error creating color " + colorStr + ".", nfe);
      }
    }

    return retColor;
  }

  public Rectangle makeConfigurableRectangle(String id)
  {
    Rectangle rectangle = (Rectangle)retrieveCacheObject("rectangle", id, false);

    if (rectangle == null)
      rectangle = (Rectangle)getSureviewParser().pushElementListener(this, id, "rectangle");

    return rectangle;
  }

  /**
   * Caches the parsed rectangle under type "rectangle" and this id for makeConfigurableRectangle
   * to find later, even when parsing gave null.
   */
  public Rectangle makeAndCacheRectangle(String id, String str)
  {
    Rectangle rectangle = makeRectangle(str);
    cacheObject("rectangle", id, rectangle);
    return rectangle;
  }

  /**
   * Expects "x,y,width,height", for example "10,20,300,40" gives a rectangle at (10,20) that is
   * 300 wide and 40 high. Any parse failure, including too few fields, is logged and null is
   * returned. Results are not cached here.
   */
  public Rectangle makeRectangle(String rectStr)
  {
    Rectangle rect = null;
    try
    {
      StringTokenizer st = new StringTokenizer(rectStr, ",");
      int col = Integer.parseInt(st.nextToken());
      int row = Integer.parseInt(st.nextToken());
      int width = Integer.parseInt(st.nextToken());
      int height = Integer.parseInt(st.nextToken());
      rect = new Rectangle(col, row, width, height);
    }
    catch (NumberFormatException nfe)
    {
      SureviewUtilities.caught("Error creating Rectangle(" + rectStr + ").", nfe);
    }
    catch (Exception ex)
    {
      SureviewUtilities.caught("Error creating Rectangle(" + rectStr + ").", ex);
    }

    return rect;
  }

  /**
   * Fonts are cached under name + size + style joined with no separator, for example
   * "Arial12bold". Any style other than bold or italic (ignoring case) gives PLAIN, but the raw
   * style string is still part of the key, so "plain" and "regular" are cached separately. A size
   * that is not an integer is logged, null is returned and nothing is cached.
   */
  public Font makeFont(String name, String style, String size)
  {
    if (fonts == null)
      fonts = new Hashtable();
    Font retFont = (Font)fonts.get(name + size + style);
    if (retFont == null)
    {
      try
      {
        int sizeInt = Integer.parseInt(size);
        int styleInt = Font.PLAIN;

        if (style.equalsIgnoreCase("bold"))
          styleInt = Font.BOLD;
        else if (style.equalsIgnoreCase("italic"))
          styleInt = Font.ITALIC;

        retFont = new Font(name, styleInt, sizeInt);
        fonts.put(name + size + style, retFont);
      }
      catch (NumberFormatException nfe)
      {
        SureviewUtilities.caught("Error creating Font because of invalid size specification : " + name + ", " + size + ", " + style, nfe);
      }
    }
    return retFont;
  }

  /**
   * Create a configurable sureview scrollBarPolicy.
   *
   * @param id A unique name for the sureview scrollBarPolicy.
   * @return The GUIComponent.
   */
  public ConfigurableScrollBarPolicyImpl makeConfigurableScrollBarPolicy(String id)
  {
    ConfigurableScrollBarPolicyImpl sbp =
    (ConfigurableScrollBarPolicyImpl)retrieveCacheObject("scroll-bar-policy", id, false);

    if (sbp == null)
      sbp = (ConfigurableScrollBarPolicyImpl)getSureviewParser().pushElementListener(this, id, "scroll-bar-policy");

    return sbp;
  }

  /**
   * Create a configurable sureview scrollBarPolicy.
   *
   * @param id A unique name for the sureview scrollBarPolicy.
   * @param attributes Attributes associated with the scrollBarPolicy.
   * @return The GUIComponent.
   */
  public ConfigurableScrollBarPolicyImpl makeConfigurableScrollBarPolicy(String id, Hashtable attributes)
  {
    // Scroll bar policies are shared by id. The "class" and "group" attributes are used only when
    // the policy is first built.
    ConfigurableScrollBarPolicyImpl sbp = (ConfigurableScrollBarPolicyImpl)
                                          retrieveCacheObject("scroll-bar-policy", id, true);

    if (sbp == null)
    {
      String className = (String)attributes.get("class");
      if (className != null && className.length() != 0)
        sbp = (ConfigurableScrollBarPolicyImpl)makeConfigurableObject(id, className, attributes);
      else
        sbp = makeConfigurableScrollBarPolicyImpl(id, attributes);

      String group = (String)attributes.get("group");
      if (group != null)
        addObjectToGroup(group, sbp);

      getSureviewParser().pushElementListener(sbp);
      cacheObject(sbp.getElementType(), id, sbp);
    }

    return sbp;
  }

  public ConfigurableScrollBarPolicyImpl makeConfigurableScrollBarPolicyImpl(String id, Hashtable attrs)
  {
    return new ConfigurableScrollBarPolicyImpl(id, attrs);
  }

  public ConfigurableBrowserImpl makeConfigurableBrowserImpl(String id)
  {
    return (ConfigurableBrowserImpl)
                                      getSureviewParser().pushElementListener(this, id, "browser");
  }

  public ConfigurableBrowserImpl makeConfigurableBrowserImpl(String id, Hashtable attributes)
  {
    ConfigurableBrowserImpl browser = null;
    String className = (String)attributes.get("class");
    if (className != null && className.length() != 0)
      browser = (ConfigurableBrowserImpl)makeConfigurableObject(id, className, attributes);
    else
      browser = makeConfigurableBrowser(id, attributes);

    String group = (String)attributes.get("group");
    if (group != null)
      addObjectToGroup(group, browser);

    getSureviewParser().pushElementListener(browser);
    cacheObject(browser.getElementType(), id, browser);

    return browser;
  }

  public ConfigurableBrowserImpl makeConfigurableBrowser(String id, Hashtable attributes)
  {
    return new ConfigurableBrowserImpl(id, attributes);
  }

  public ConfigurableComponentState makeConfigurableComponentState(ConfigurableGUIComponent comp)
  {
    return new ConfigurableComponentStateImpl(comp);
  }
  public ConfigurableComponentState makeCashReceiptStateImpl(ConfigurableGUIComponent comp)
  {
    return new CashReceiptStateImpl(comp);
  }
  public ConfigurableComponentState makeTouchTextFieldStateImpl(ConfigurableGUIComponent comp)
  {
    return new TouchTextFieldStateImpl(comp);
  }
  public ConfigurableComponentState makeButtonPaletteStateImpl(ConfigurableGUIComponent comp)
  {
    return new ButtonPaletteStateImpl(comp);
  }
  public ConfigurableComponentState makeConfigurableContainerStateImpl(ConfigurableGUIComponent comp)
  {
    return new ConfigurableContainerStateImpl(comp);
  }
  public ConfigurableComponentState makeConfigurableNotebookStateImpl(ConfigurableGUIComponent comp)
  {
    return new ConfigurableNotebookStateImpl(comp);
  }
  public ConfigurableComponentState makeConfigurablePageStateImpl(ConfigurableGUIComponent comp)
  {
    return new ConfigurablePageStateImpl(comp);
  }
  protected LatchIndicatorPanelManager latchManager = null;
  /**
   * One latch indicator manager is built per factory and reused on later calls.
   */
  public LatchIndicatorPanelManager makeLatchIndicatorPanelManager()
  {
    if (latchManager == null)
      latchManager = new LatchIndicatorPanelManager();
    return latchManager;
  }
  public URLFileBrowser makeURLFileBrowser(String URLFileName, ConfigurableBrowserImpl browser)
  {
    return new URLFileBrowser(URLFileName, browser);
  }

  public GreenbarCellRenderer makeGreenbarCellRenderer(String id)
  {
    GreenbarCellRenderer gb =
    (GreenbarCellRenderer)retrieveCacheObject("greenbar", id, false);

    if (gb == null)
      gb = (GreenbarCellRenderer)getSureviewParser().pushElementListener(this, id, "greenbar");

    return gb;
  }

  public GreenbarCellRenderer makeGreenbarCellRenderer(String id, Hashtable attributes)
  {
    // Reuses a cached renderer with this id. Only a new one is pushed and cached.
    GreenbarCellRenderer gb =
    (GreenbarCellRenderer)retrieveCacheObject("greenbar", id, true);

    if (gb == null)
    {
      gb = new GreenbarCellRenderer(id, attributes);

      getSureviewParser().pushElementListener(gb);
      cacheObject(gb.getElementType(), id, gb);
    }

    return gb;
  }

  public BrowserAdapter makeBrowserAdapter()
  {
    return new ICEBrowserAdapterImpl();
  }

  public BrowserAdapter makeBrowserAdapter(Hashtable elements)
  {
    return new ICEBrowserAdapterImpl(elements);
  }

  public IPLDialog makeIPLDialog(Frame f)
  {
    return new IPLDialog(f);
  }

  /**
   * One scroll dispatcher is built per factory and reused on later calls.
   */
  public CashReceiptScrollDispatcherImpl makeCashReceiptScrollDispatcher()
  {
    if (cashReceiptScrollDispatcherImpl == null)
      cashReceiptScrollDispatcherImpl = new CashReceiptScrollDispatcherImpl();
    return cashReceiptScrollDispatcherImpl;
  }
  protected RemoteCashReceiptScrollEventListenerImpl remoteCashReceiptScrollEventListenerImpl;
  /**
   * One remote scroll listener is built per factory and reused on later calls.
   */
  public RemoteCashReceiptScrollEventListenerImpl makeRemoteCashReceiptScrollEventListener()
  {
    if (remoteCashReceiptScrollEventListenerImpl == null)
      remoteCashReceiptScrollEventListenerImpl = new RemoteCashReceiptScrollEventListenerImpl();
    return remoteCashReceiptScrollEventListenerImpl;
  }
  /**
   * One text variable manager is built per factory and reused on later calls.
   */
  public TextVariableManager makeTextVariableManager()
  {
    if (textVariableManager == null)
      textVariableManager = new TextVariableManager();

    return textVariableManager;
  }

  protected TextVariableManager textVariableManager;

  /**
   * Create a Text Variable Modifier
   */

  public TextVariableModifier makeTextVariableModifier(String propName)
  {
    return new TextVariableModifier(propName);
  }

  /**
   *  ElementCreator implementation
   */

  public Object createElementfromIDandType(String elementType, String elementID)
  {
    // This trace is printed to standard error on every call.
    System.err.println("GUIComponentFactory.createElementfromIDandType(" + elementType + "," + elementID + ")");
    Object retObj = null;
    if (elementType.equals("button"))

      retObj = makeConfigurableTouchButton(elementID);

    else if (elementType.equals("text-field"))
      retObj = makeConfigurableTouchTextField(elementID);

    else if (elementType.equals("frame"))
      retObj = makeConfigurableFrame(elementID);

    else if (elementType.equals("palette"))
      retObj = makeConfigurableButtonPalette(elementID);

    else if (elementType.equals("notebook"))
      retObj = makeConfigurableNotebook(elementID);

    // rectangles and colors are not created from an id alone
    else if (elementType.equals("rectangle"))
    {
    }

    else if (elementType.equals("color"))
      ;

    else if (elementType.equals("font"))
      retObj = makeConfigurableFontImpl(elementID);

    else if (elementType.equals("numeric-keypad"))
      retObj = makeConfigurableNumericKeyPad(elementID);

    else if (elementType.equals("color-scheme"))
      retObj = makeConfigurableColorSchemeImpl(elementID);

    else if (elementType.equals("button-color-scheme"))
      retObj = makeConfigurableButtonColorSchemeImpl(elementID);

    else if (elementType.equals("scroll-bar-policy"))
      retObj = makeConfigurableScrollBarPolicy(elementID);

    else if (elementType.equals("status-bar"))
      retObj = makeConfigurableStatusBar(elementID);

    else if (elementType.equals("line-display"))
      retObj = makeConfigurableLineDisplay(elementID);

    else if (elementType.equals("border"))
      retObj = makeConfigurableBorderImpl(elementID);

    else if (elementType.equals("text-field-color-scheme"))
      retObj = makeConfigurableTextFieldColorSchemeImpl(elementID);

    else if (elementType.equals("receipt-color-scheme"))
      retObj = makeConfigurableReceiptColorSchemeImpl(elementID);

    else if (elementType.equals("status-bar-color-scheme"))
      retObj = makeConfigurableStatusBarColorScheme(elementID);

    else if (elementType.equals("receipt"))
      retObj = makeConfigurableCashReceiptStation(elementID);

    else if (elementType.equals("message-bar"))
      retObj = makeConfigurableMessageBar(elementID);

    else if (elementType.equals("latch-indicator-panel"))
      retObj = makeConfigurableLatchIndicatorPanel(elementID);

    else if (elementType.equals("receipt-void-scheme"))
      retObj = makeConfigurableReceiptVoidSchemeImpl(elementID);

    else if (elementType.equals("alpha-keypad"))
      retObj = makeConfigurableAlphaKeyPad(elementID);

    else if (elementType.equals("alphanumeric-keypad-notebook"))
      retObj = makeConfigurableAlphanumericKeyPadNotebook(elementID);

    else if (elementType.equals("enhanced-alphanumeric-keypad-notebook"))
      retObj = makeConfigurableEnhancedAlphanumericKeyPadNotebook(elementID);

    else if (elementType.equals("user-component"))
      retObj = makeConfigurableUserComponent(elementID);

    else if (elementType.equals("browser"))
      retObj = makeConfigurableBrowserImpl(elementID);

    else if (elementType.equals("input-formatter"))
    {
    }
    else if (elementType.equals("background-image"))
      retObj = makeConfigurableBackgroundImageImpl(elementID);

    else if (elementType.equals("image-button"))
    {
    }
    else if (elementType.equals("greenbar"))

      retObj = makeGreenbarCellRenderer(elementID);

    return retObj;
  }


  /**
   * Parser callback that builds an element from its attributes and the "id" attribute. Unknown
   * element types, and "input-formatter", produce null. Rectangles read their geometry from the
   * "rectangle" attribute, while colors read theirs from the element's text value instead of an
   * attribute.
   */
  public Object createElement(ElementEvent e)
  {
    Object retObj = null;
    Hashtable attrs = e.getAttributes();
    String idStr = (String)attrs.get("id");
    String elementType = e.getElementType();

    if (elementType.equals("button"))
      retObj = makeConfigurableTouchButton(idStr, attrs);
    else if (elementType.equals("text-field"))
      retObj = makeConfigurableTouchTextField(idStr, attrs);
    else if (elementType.equals("label"))
      retObj = makeConfigurableLabel(idStr, attrs);
    else if (elementType.equals("frame"))
      retObj = makeConfigurableFrame(idStr, attrs);
    else if (elementType.equals("scroll-frame"))
      retObj = makeConfigurableScrollFrame(idStr, attrs);
    else if (elementType.equals("paging-button"))
      retObj = makeConfigurablePagingButton(idStr, attrs);
    else if (elementType.equals("file-list"))
      retObj = makeConfigurableFileList(idStr, attrs);
    else if (elementType.equals("palette"))
      retObj = makeConfigurableButtonPalette(idStr, attrs);
    else if (elementType.equals("notebook"))
      retObj = makeConfigurableNotebook(idStr, attrs);
    else if (elementType.equals("rectangle"))
      retObj = makeAndCacheRectangle(idStr, (String)e.getAttributes().get("rectangle"));
    else if (elementType.equals("color"))
      retObj = makeAndCacheColor(idStr, e.getElementValue());
    else if (elementType.equals("font"))
      retObj = makeConfigurableFontImpl(idStr, attrs);
    else if (elementType.equals("numeric-keypad"))
      retObj = makeConfigurableNumericKeyPad(idStr, attrs);
    else if (elementType.equals("color-scheme"))
      retObj = makeConfigurableColorSchemeImpl(idStr, attrs);
    else if (elementType.equals("button-color-scheme"))
      retObj = makeConfigurableButtonColorSchemeImpl(idStr, attrs);
    else if (elementType.equals("scroll-bar-policy"))
      retObj = makeConfigurableScrollBarPolicy(idStr, attrs);
    else if (elementType.equals("status-bar"))
      retObj = makeConfigurableStatusBar(idStr, attrs);
    else if (elementType.equals("line-display"))
      retObj = makeConfigurableLineDisplay(idStr, attrs);
    else if (elementType.equals("border"))
      retObj = makeConfigurableBorderImpl(idStr, attrs);
    else if (elementType.equals("text-field-color-scheme"))
      retObj = makeConfigurableTextFieldColorSchemeImpl(idStr, attrs);
    else if (elementType.equals("receipt-color-scheme"))
      retObj = makeConfigurableReceiptColorSchemeImpl(idStr, attrs);
    else if (elementType.equals("status-bar-color-scheme"))
      retObj = makeConfigurableStatusBarColorScheme(idStr, attrs);
    else if (elementType.equals("receipt"))
      retObj = makeConfigurableCashReceiptStation(idStr, attrs);
    else if (elementType.equals("message-bar"))
      retObj = makeConfigurableMessageBar(idStr, attrs);
    else if (elementType.equals("latch-indicator-panel"))
      retObj = makeConfigurableLatchIndicatorPanel(idStr, attrs);
    else if (elementType.equals("receipt-void-scheme"))
      retObj = makeConfigurableReceiptVoidSchemeImpl(idStr, attrs);
    else if (elementType.equals("receipt-decorator-scheme"))
      retObj = makeConfigurableReceiptDecoratorSchemeImpl(idStr, attrs);
    else if (elementType.equals("alpha-keypad"))
      retObj = makeConfigurableAlphaKeyPad(idStr, attrs);
    else if (elementType.equals("alphanumeric-keypad-notebook"))
      retObj = makeConfigurableAlphanumericKeyPadNotebook(idStr, attrs);
    else if (elementType.equals("enhanced-alphanumeric-keypad-notebook"))
      retObj = makeConfigurableEnhancedAlphanumericKeyPadNotebook(idStr, attrs);
    else if (elementType.equals("user-component"))
      retObj = makeConfigurableUserComponent(idStr, attrs);
    else if (elementType.equals("browser"))
      retObj = makeConfigurableBrowserImpl(idStr, attrs);
    else if (elementType.equals("input-formatter"))
      ;
    else if (e.getElementType().equals("background-image"))
      retObj = makeConfigurableBackgroundImageImpl(idStr, attrs);
    else if (e.getElementType().equals("image-button"))
    {
      retObj = makeConfigurableImageButton(idStr, attrs);
    }
    else if (e.getElementType().equals("greenbar"))
    {
      retObj = makeGreenbarCellRenderer(idStr, attrs);
    }

    return retObj;
  }

  /**
   * The factory takes no action when an element starts or ends. Building happens only in
   * createElement.
   */
  public void startElement(ElementEvent e)
  {
  }
  public void endElement(ElementEvent e)
  {
  }
  /**
   * Records the element type string for the ElementCreator interface. It starts as null.
   */
  public String getElementType()
  {
    return elemType;
  }
  public void setElementType(String type)
  {
    elemType = type;
  }
  public String elemType = null;
}
