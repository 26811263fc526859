package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.CashCountAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.screen.ConfigurableScreenImpl;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Description: Panel allows cash managers to perform a blind cash count of all cash wells.  
 *  This component implements both a cash count pane with a list of cash counts for each tender type
 *  as well as a keypad for counting the cash.
 *        
 */
public class CashCountEntryPanel extends JPanel
    implements
      ConfigurableGUIComponent,
      ListSelectionListener,
      StateChangeListener,
      KeyPadListener
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  protected ConfigurableScreenImpl myScreen;
  protected ResourceBundle labelText;
  protected Calculator calculator;
  protected CashCountPane countPane;
  protected CardLayout cardLayout;
  protected JPanel cardPanel;
  protected JList tenderList;
  protected NumberFormat numberFormat;
  protected int tenderIndex;
  protected SureviewAction currentAction;
  protected String calculatorPrompt;
  protected String doneMessage;
  protected String negativeMessage;
  protected static String COUNTPANE = "COUNTPANE";
  protected static String CALCULATOR = "CALCULATOR";
  protected boolean usingKeyPad = false;
  protected boolean initialized = false;

  /**
     * Construct the panel, setting components visible
     */
  public CashCountEntryPanel(String id, java.util.Hashtable attributes)
  {
    // The id is stored before the attributes are read, so getID works even while initialization is
    // still running.
    this.id = id;
    initializeAttributes(attributes);
    labelText = FactoryTable.getI18NFactory().makeLabelBundle();
    numberFormat = NumberFormat.getCurrencyInstance();
    calculatorPrompt = labelText.getString("cashCountAmount");
    doneMessage = labelText.getString("doneComplete");
    negativeMessage = labelText.getString("negativeAmount");
    setLayout(new BorderLayout());
  }

  public void initializeAttributes(Hashtable attrs)
  {
    // An inline "rectangle" takes priority over "rectangle-ref". If neither is given, rect stays
    // null.
    String rectStr = (String) attrs.get("rectangle");
    if (rectStr != null)
      this.rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
    else
    {
      String rectID = (String) attrs.get("rectangle-ref");
      if (rectID != null)
        rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
    }
    // A missing "visible" attribute defaults to visible. Any value other than "true" (case
    // ignored) hides the panel.
    String visStr = (String) attrs.get("visible");
    if (visStr != null)
      setVisible(Boolean.valueOf(visStr).booleanValue());
    else
      setVisible(true);
  }

  /**
   *  Sets the screen that shows this panel's prompts and messages
   **/
  public void setScreen(ConfigurableScreenImpl cScreen)
  {
    this.myScreen = cScreen;
  }

  /**
     * Initialize the cash count screen
     * @param stateID the state coming into the screen
     */
  public void init(int stateID)
  {
    SureviewApplication.getInstance().addStateChangeListener(this);
    countPane.init();
    tenderList = countPane.getTenderList();
    tenderList.addListSelectionListener(this);
    calculator.setVisible(false);
    calculator.close();
    cardLayout.show(cardPanel, COUNTPANE);
    // show the completion prompt
    myScreen.updateInformation(doneMessage);
  }

  /**
     * When closing, we remove ourself as a listener and tell the calculator to reset itself
     */
  public void close()
  {
    SureviewApplication.getInstance().removeStateChangeListener(this);
    tenderList.removeListSelectionListener(this);
    calculator.removeKeyPadListener(this);
    calculator.close();
  }

  // Bring up the tender type selection panel
  public void promptForTenderType()
  {
    cardLayout.show(cardPanel, COUNTPANE);
    calculator.removeKeyPadListener(this);
    calculator.close();
  }

  protected void createEntryPanel()
  {
    // Get the card panel
    cardPanel = new JPanel();

    cardPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    cardLayout = new CardLayout();
    cardPanel.setLayout(cardLayout);

    // Get the tender panel
    countPane = FactoryTable.getGUIComponentFactory().makeCashCountPane();

    // Get the calculator
    calculator = FactoryTable.getGUIComponentFactory().makeCalculator();

    cardPanel.add(countPane, COUNTPANE);
    cardPanel.add(calculator, CALCULATOR);

    add(cardPanel, BorderLayout.CENTER);
    cardLayout.show(cardPanel, COUNTPANE);
  }

  /**
     * Listens for a tender type to be selected and notifies the calculator when appropriate
     * @param e The event received
     */
  public void valueChanged(ListSelectionEvent e)
  {
    if (tenderList.isSelectionEmpty())
    {
      calculator.setVisible(false);
      tenderIndex = -1;
      currentAction = null;
      return;
    }

    String temp; // NumberFormat needs a string
    Number tempNumber; // NumberFormat throws an exception if the string does not begin with a number
    double tenderAmount = 0;
    // Changes still marked as adjusting are skipped, so the calculator opens once per selection
    // instead of once per intermediate event.
    if (!e.getValueIsAdjusting())
    {
      tenderIndex = tenderList.getSelectedIndex();
      currentAction = (CashCountAction) tenderList.getModel().getElementAt(tenderIndex);
      String tender = ((CashCountAction) currentAction).getName();

      // The action runs before its total is read. That order lets the total reflect whatever the
      // action sets up.
      currentAction.actionPerformed(null);

      // Get the total for the tender being edited
      try
      {
        temp = ((CashCountAction) currentAction).getTotal();
        // The total is parsed as a currency string, for example "$12.50" gives 12.5. A plain
        // "12.50" with no symbol fails to parse, and the starting amount stays 0.
        tempNumber = numberFormat.parse(temp);
        tenderAmount = tempNumber.doubleValue();
      }
      catch (Exception ex)
      { /* an unparsable total leaves the amount at zero */
      }
      // update the prompt
      Hashtable atts = new Hashtable();
      atts.put("class", "SetLineDisplayTextAction");
      SureviewAction updatePrompt =
          FactoryTable.getActionFactory().makeSetLineDisplayTextAction("calcPrompt", atts);
      updatePrompt.setPromptMessage(calculatorPrompt);
      updatePrompt.actionPerformed(null);

      cardLayout.show(cardPanel, CALCULATOR);
      calculator.initialize(tenderAmount, tender);
      // The listener is added each time a tender is selected. Every path that leaves the
      // calculator removes it, so it is never registered twice.
      calculator.addKeyPadListener(this);
    }
  }

  /**
     * KeyPadListener interface method.  When enter is pressed, the calculator sends this message.
     * Upon this message the show is changed to the CashCountPane.
     */

  public void enterPressed(KeyPadEvent kpe)
  {
    // Calls with no event are ignored, and the calculator stays open.
    if (kpe == null)
      return;
    String newTotal = null;
    newTotal = calculator.getTotal();
    if (newTotal != null)
    {
      double tempD = 0;
      Number tempNumber;

      try
      {
        tempNumber = numberFormat.parse(newTotal);
        tempD = tempNumber.doubleValue();
        String warningMessage =
            isCashCountValid(
                tempD,
                ((CashCountAction) currentAction).getTenderType());
        // When the amount is rejected, the method returns before the input is stored and before
        // the calculator closes. The user stays on the same tender and can correct the amount.
        if (warningMessage != null)
        {
          myScreen.displayMessage(labelText.getString("warning"),warningMessage);  
          return;
        }
      }
      catch (Exception e)
      {
      }
      // pass the entered total to the current action
      currentAction.processInput(newTotal);
      // clear the tender list selection
      tenderList.clearSelection();
    }
    calculator.removeKeyPadListener(this);
    calculator.close();
    cardLayout.show(cardPanel, COUNTPANE);
  }

  /**
     * KeyPadListener interface method.
     */
  public void cancelPressed()
  {
  }

  /**
     * KeyPadListener interface method.
     */
  public void functionKeyPressed(KeyPadEvent kpe)
  {
    // The first function-key press hides the running totals for the rest of the count. Only init
    // shows them again.
    if (!usingKeyPad)
    {
      usingKeyPad = true;
      countPane.disableTotals();
    }
  }

  /**
     * Check the validity of the entered cash count
     */
  public String isCashCountValid(double amt, int tenderType)
  {
    String retVal = null;
    // Only negative amounts are rejected; zero is accepted. tenderType is not used in this check.
    if (amt < 0.0)
      retVal = negativeMessage;

    return retVal;
  }

  /**
   * On entering the cash count state, shows the completion prompt and
   * brings back the tender type selection.
   */
  public void stateChanged(StateChangeEvent sc) 
  {
    // Reacts only to the cash count state; every other state change is ignored.
    if (sc.getStateId() == StateID.CASHCNT)
    {
      myScreen.updateInformation(doneMessage);
      promptForTenderType();
    }
  }

  public void setComponentVisible(boolean makeVisible)
  {
    this.setVisible(makeVisible);
  }

  public void startElement(ElementEvent e)
  {}

  public void endElement(ElementEvent e)
  {
    /* create entry panel */
    createEntryPanel();
    if (getParent() != null)
    {
      // Assumes the parent is a ConfigurableContainerImpl. Its column and row counts are used
      // directly as the preferred width and height.
      int rows = ((ConfigurableContainerImpl) getParent()).getRows();
      int columns = ((ConfigurableContainerImpl) getParent()).getColumns();

      setPreferredSize(new Dimension(columns, rows));
    }
  }

  public String getElementType()
  {
    return elemType;
  }

  public void setElementType(String type)
  {
    this.elemType = type;
  }

  public String getID()
  {
    return id;
  }

  public Rectangle getRectangle()
  {
    return rect;
  }

  public void setRectangle(Rectangle rectangle)
  {
    this.rect = rectangle;
  }

  public boolean isComponentVisible()
  {
    return super.isVisible();
  }

  public void saveInternalState()
  {
    internalState = FactoryTable.getGUIComponentFactory().makeConfigurableComponentState(this);
  }

  public void restoreInternalState()
  {
    if (internalState != null)
      internalState.restoreComponent();
  }

  public String id = null;
  public Rectangle rect = null;
  public String elemType = null;
  public ConfigurableComponentState internalState = null;
}
