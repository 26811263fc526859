/*
 * An abstract screen that lays out a user input panel at the top, a cash receipt station in the
 * centre and, when POS data is used, a running total panel at the bottom. Its entry area shows an
 * actions notebook that can be swapped for a numeric keypad. init resets the input panel, notebook
 * and receipt for a new state and leaves the input field cleared and read-only. startKeyPadInput
 * shows the keypad and registers this screen as its listener, and endKeyPadInput undoes both.
 * Pressing Enter hands the field text to the current action, whose result in moreInput decides
 * whether initializeEntryPanel may remove the keypad; subclasses supply the notebook through
 * createActionsNotebook.
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ActionsNotebook;
import com.ibm.sureview.guiComponent.CashReceiptStation;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.UserInputPanel;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <code>NotebookEntryScreen</code> is an abstract panel class which
 * defines a standard screen layout for SVJ operation with the notebook
 * data entry methodology.
 * <p>
 */
public abstract class NotebookEntryScreen extends Screen
{
   private static final String copyrightNotice = 
      "Licensed Materials - Property of Example Corp. All Rights Reserved.";

  /**
   * Filled by the subclass's createActionsNotebook, either from createEntryPanel or lazily from
   * getActionsNotebook; it may stay null, and every use here checks for that.
   */
  protected ActionsNotebook notebook;
  protected UserInputPanel inputPanel;
  protected JPanel totalPanel; 
  protected JLabel totalLabel,totalField;
  /**
   * Holds the boolean the current action returned for the last validated Enter; while it is true,
   * initializeEntryPanel leaves the keypad and entry panel untouched so the action can take
   * further input.
   */
  protected boolean moreInput = false;
  protected JPanel totalWrapper;
  protected CashReceiptStation cashReceipt;

  /**
   * Runs the base init first, then resets each sub-component that exists, so a screen reused for
   * another state starts with an empty, read-only input field and fresh notebook and receipt
   * contents.
   */
  public void init(int stateID)
  {
      super.init(stateID);

      if(inputPanel != null)
      {
         inputPanel.init();
      }

      // Builds the notebook if createEntryPanel did not, so the null check below only skips it
      // when the subclass creates none.
      getActionsNotebook();
      if(notebook != null)
      {
          notebook.init(stateID);
      }

      clearInputField();
      // Relies on currentInputField having been set by createUserInputPanel; making it read-only
      // here means the field is not typed into directly once init has run.
      currentInputField.setEditable(false);

      if (cashReceipt != null)
      {
         cashReceipt.init();
      }
  }

  /**
   * With moreInput false (for example after an action returned false), the keypad is taken down
   * and the entry panel reinitialised; with moreInput true, nothing changes.
   */
  public void initializeEntryPanel()
  {
     if(!(moreInput))
     {
        endKeyPadInput();
        entryPanel.initialize();
     }
  }

  /**
   * If postValidate rejects the text, the action is not called and moreInput keeps its previous
   * value.
   */
  public void enterPressed(KeyPadEvent kpe)
  {
     if(currentInputField.postValidate())
     {
         SureviewAction act = 
           SureviewApplication.getInstance().getCurrentAction();
         moreInput = act.processInput(currentInputField.getText());
     }
  }

  /**
   * The notebook is closed only when the screen was initialised, and this happens before the base
   * close runs.
   */
  public void close()
  {
     if(initialized && (notebook != null))
     {
        notebook.close();
     }

     super.close();
  }

  /**
    * creates the display panel with all its components
    */
  protected void createDisplayPanel()
  {
     // The base class creates displayPanel, which is then filled by border region: input panel
     // north, receipt centre, optional totals south, and a 1-pixel strut on each side as a margin.
     super.createDisplayPanel();
     createUserInputPanel();
     displayPanel.add(inputPanel,BorderLayout.NORTH);

     cashReceipt = FactoryTable.getGUIComponentFactory().makeCashReceiptStation();
     displayPanel.add(cashReceipt,BorderLayout.CENTER);


     // Without POS data, no total panel is built, so totalPanel, totalLabel and totalField stay
     // null and the south region stays empty.
     if (SVProperties.usePOSData())
     {
        createTotalPanel();
        displayPanel.add(totalPanel, BorderLayout.SOUTH); 
     }

     displayPanel.add(Box.createHorizontalStrut(1),BorderLayout.WEST);
     displayPanel.add(Box.createHorizontalStrut(1),BorderLayout.EAST);
  }

  /**
   * Builds the totals as a two-column grid of right-aligned captions and left-aligned values, with
   * optional subtotal and tax rows ahead of the total row. Each value label starts at
   * getDefaultTotalString and is registered with the POS mediator under its own key. For example,
   * with both options enabled the grid has three rows (subtotal, tax, total); with neither, it has
   * one.
   */
  protected void createTotalPanel()
  {
      POSMediator posMed = 
          SureviewApplication.getInstance().getPOSMediator();

      JLabel taxLabel = null;
      JLabel taxField = null;  
      JLabel subTotalLabel = null;
      JLabel subTotalField = null;

      totalWrapper = new JPanel();
      // Zero rows with two columns lets the grid grow by rows, so components fill it
      // caption-then-value in the order they are added.
      totalWrapper.setLayout(new GridLayout(0, 2));
      totalWrapper.setForeground(
          SVProperties.getRunningTotalPanelForegroundColor());
      totalWrapper.setBackground(
          SVProperties.getRunningTotalPanelBackgroundColor());

      if (SVProperties.getRunningSubTotalEnabled())
      {
         subTotalLabel = new JLabel(labelText.getString("subTotal"), SwingConstants.RIGHT);
         subTotalLabel.setFont(SVProperties.runningSubTotalFont);
         subTotalLabel.setForeground(
             SVProperties.getRunningSubTotalPanelForegroundColor());
         subTotalLabel.setBackground(
             SVProperties.getRunningSubTotalPanelBackgroundColor());
         // JLabels are not opaque by default, so without this call the subtotal colours would not
         // be painted; the total row below skips it and shows the wrapper's background instead.
         subTotalLabel.setOpaque(true); 

         subTotalField = new JLabel(getDefaultTotalString(), 
                                          SwingConstants.LEFT);
         subTotalField.setFont(SVProperties.runningSubTotalFont);
         subTotalField.setForeground(
             SVProperties.getRunningSubTotalPanelForegroundColor());
         subTotalField.setBackground(
             SVProperties.getRunningSubTotalPanelBackgroundColor());
         subTotalField.setOpaque(true);
         posMed.registerDisplayLabel(subTotalField, "subtot_val");

         totalWrapper.add(subTotalLabel);
         totalWrapper.add(subTotalField);
      }

      if(SVProperties.getRunningTaxEnabled())
      {
         taxLabel = new JLabel(labelText.getString("tax"), SwingConstants.RIGHT);
         taxLabel.setFont(SVProperties.runningTaxFont);
         taxLabel.setForeground(
             SVProperties.getRunningTaxPanelForegroundColor());
         taxLabel.setBackground(
             SVProperties.getRunningTaxPanelBackgroundColor());
         taxLabel.setOpaque(true); 

         taxField = new JLabel(getDefaultTotalString(), 
                              SwingConstants.LEFT);
         taxField.setFont(SVProperties.runningTaxFont);
         taxField.setForeground(
             SVProperties.getRunningTaxPanelForegroundColor());
         taxField.setBackground(
             SVProperties.getRunningTaxPanelBackgroundColor());
         taxField.setOpaque(true);
         posMed.registerDisplayLabel(taxField, "tax_val");

         totalWrapper.add(taxLabel);
         totalWrapper.add(taxField);
      }

      totalPanel = new JPanel();
      // A raised bevel, 3-pixel layout gaps and 2-pixel vertical struts above and below pad the
      // grid inside the border.
      totalPanel.setBorder(BorderFactory.createRaisedBevelBorder());
      totalPanel.setForeground(
          SVProperties.getRunningTotalPanelForegroundColor());
      totalPanel.setBackground(
          SVProperties.getRunningTotalPanelBackgroundColor());
      totalPanel.setLayout(new BorderLayout(3,3));
      
      totalLabel = new JLabel(labelText.getString("total"), SwingConstants.RIGHT);
      totalLabel.setFont(SVProperties.runningTotalFont);
      totalLabel.setForeground(
          SVProperties.getRunningTotalPanelForegroundColor());
      totalLabel.setBackground(
          SVProperties.getRunningTotalPanelBackgroundColor());


      totalField = new JLabel(getDefaultTotalString(), SwingConstants.LEFT);
      totalField.setFont(SVProperties.runningTotalFont);
      totalField.setForeground(
          SVProperties.getRunningTotalPanelForegroundColor());
      totalField.setBackground(
          SVProperties.getRunningTotalPanelBackgroundColor());
      posMed.registerDisplayLabel(totalField, "tot_val");

      totalWrapper.add(totalLabel);
      totalWrapper.add(totalField);

      totalPanel.add(Box.createVerticalStrut(2), BorderLayout.NORTH);
      totalPanel.add(totalWrapper, BorderLayout.CENTER);
      totalPanel.add(Box.createVerticalStrut(2), BorderLayout.SOUTH); 
  }




  /**
    * creates the user input panel with all its components
    */
   protected void createUserInputPanel()
   {
      // The factory builds the panel around the display handler; its data entry field becomes the
      // screen's current input field and gets the base class listeners.
      inputPanel = FactoryTable.getGUIComponentFactory().makeUserInputPanel(myANDisplayHandler);
      currentInputField = inputPanel.getDataEntryField();
      addListeners(currentInputField);
   }

  /**
    * creates the input panel with all its entry panel components
    */
   protected void createEntryPanel()
   {
      // The notebook becomes the entry panel's default centre content; the keypad is created here
      // but only appears when startKeyPadInput is called.
      super.createEntryPanel();
      createActionsNotebook();

      if(notebook != null)
      {
         entryPanel.startInput(notebook,BorderLayout.CENTER);
      }

      keyPad = FactoryTable.getGUIComponentFactory().makeKeyPad(5,4);
   }

   /**
    * Delegates to the input panel, so createDisplayPanel must have run first.
    */
   public Component getDefaultFocusComponent()
   {
       return inputPanel.getDefaultFocusComponent();
   }

   /**
    * The current field is refreshed on every call, but the keypad is inserted and the listener
    * added only once while keyPadDisplayed is false, so repeated calls register no duplicate
    * listener.
    */
   public void startKeyPadInput()
   {
       updateCurrentInputField(currentInputField);
       if(!(keyPadDisplayed))
       {
          entryPanel.startInput(keyPad, BorderLayout.CENTER);
          keyPad.addKeyPadListener(this);
          keyPadDisplayed = true;
       }
   }

   /**
    * Mirrors startKeyPadInput: the keypad is removed, the entry field reset and the listener
    * dropped only if the keypad is shown, and the flag is cleared so it can be shown again.
    */
   public void endKeyPadInput()
   {
      if(keyPadDisplayed)
      {
         entryPanel.stopInput();
         inputPanel.resetDataEntryField();
         keyPad.removeKeyPadListener(this);
         keyPadDisplayed = false;
      }
   }


   public ActionsNotebook getActionsNotebook()
   {
       if (notebook == null)
           createActionsNotebook();
       return notebook;
   }

   /**
    * Create the ActionsNotebook and store it in <code>notebook</code>.
    */
   public abstract void createActionsNotebook();

   /**
    * Any label input simply ends keypad input; the label text itself is not used.
    */
   public void labelInput(String label)
   {
       endKeyPadInput();
   }

   /**
    * The text each running-total value label shows until the POS mediator changes it; subclasses
    * may override it.
    */
   protected String getDefaultTotalString()
   {
      return "0.00";
   }
}
