/*
 * A sign-on screen with an HTML intro, or a fallback logo, at the top and operator ID and password
 * rows below, with a keypad shown in the entry panel from the start. Sign-on runs in two steps:
 * promptForSignOn makes the sign-on action current, targets the operator ID field and clears and
 * hides the password row; promptForPassword switches to the password action and reveals that row.
 * The HTML viewer is started on the first init and stopped on close once initialised. Both fields
 * are registered with the POS mediator, under "SignOn" and "Password".
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.HTMLViewer;
import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.guiComponent.TouchPasswordFieldUI;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <code>SignOnScreen</code> is a panel which allows a user to enter an
 * operator id followed by a password.
 * <p>
 */
public class SignOnScreen extends Screen
{
   private static final String copyrightNotice =
      "Licensed Materials - Property of Example Corp. All Rights Reserved.";

   public static final int LOGO_WIDTH = 360;
   public static final int LOGO_HEIGHT = 300;

   protected JPanel userInputPanel;
   protected JPanel operatorIDPanel;
   protected JPanel imagePanel;

   protected JLabel opIDLabel, pwLabel;
   protected TouchTextField operatorID;
   protected TouchTextField password;

   protected SureviewAction signOnAction;
   protected SureviewAction passwordAction;
   /**
    * Created by createImage; init and close call it without a null check, so the display panel
    * must be built first.
    */
   private HTMLViewer HTMLimage;
   private TouchButton handButton;
   private FlowLayout buttonLayout;

   /**
    * initializes the panel and starts displaying the html intro
    * @param stateID the state with which to initialize the panel
    */
   public void init(int stateID)
   {
      // The check runs before super.init, so the viewer is started only while initialized is still
      // false; promptForSignOn then resets the screen to the operator ID step on every init.
      if(!(initialized))
      {
         if (HTMLimage.hasData())
         {
            HTMLimage.start();
         }
      }
      super.init(stateID);
      promptForSignOn();
   }

   /**
    * closes the panel and stops displaying any html
    */
   public void close()
   {
      if(initialized && HTMLimage.hasData())
      {
         HTMLimage.stop();
      }
          
      super.close();
   }

    /**
     * Returns the title needed for this screen.
     * @return a String containing the title to be used in this screen
     */
    public String getTitle()
    {
        return labelText.getString("signOnTitle");
    }

   /**
    * creates the display panel for the first time.
    */
   protected void createDisplayPanel()
   {
      // The password row is built with the rest of the panel but hidden until promptForPassword.
      // The wrapper's default FlowLayout keeps userInputPanel at its preferred size instead of
      // stretching it across the centre region.
      super.createDisplayPanel();
      createImage();
      displayPanel.add(imagePanel, BorderLayout.NORTH);
      JPanel wrapper = new JPanel();
      userInputPanel = new JPanel();
      // Two columns hold captions and fields, filled row by row: operator ID first, then password.
      userInputPanel.setLayout(new GridLayout(0,2));
      buildUserInputPanel();
      wrapper.add(userInputPanel);
      displayPanel.add(wrapper, BorderLayout.CENTER);

       pwLabel.setVisible(false);
       password.setVisible(false);
   }

   protected void buildUserInputPanel()
   {
      createOperatorPanel();
      createPasswordPanel();
   }

   protected void createImage()
   {
      imagePanel = new JPanel();
      imagePanel.setLayout(new GridLayout(1,1));
      imagePanel.setBorder(BorderFactory.createRaisedBevelBorder());
      // The image area is half the window width and its height divided by 1.7, truncated; for
      // example, a height of 600 gives 352.
      int height = new Double(SureviewWindow.HEIGHT/1.7).intValue();
      Dimension dim = new Dimension(SureviewWindow.WIDTH/2,height);
      imagePanel.setPreferredSize(dim);

      String fileName = SVProperties.getSignOnViewerFile();
      HTMLimage = 
          FactoryTable.getGUIComponentFactory().makeHTMLViewer(fileName);

      // When the configured file has no data, the "sureviewGIF" icon is shown instead, and init
      // and close never start or stop the viewer.
      if (HTMLimage.hasData())
      {
         imagePanel.add(HTMLimage);
      }
      else
      {
         ImageIcon icon = IconManager.getIcon("sureviewGIF");
         JLabel image = new JLabel(icon);
         imagePanel.add(image);
      }
   }

   protected void createOperatorPanel()
   {
      createOperatorID();
      userInputPanel.add(opIDLabel);
      operatorIDPanel = new JPanel();
      // A left-aligned FlowLayout keeps the text field at its preferred size inside its grid cell.
      operatorIDPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      operatorIDPanel.add(operatorID);
      userInputPanel.add(operatorIDPanel);
   }

   protected void createPasswordPanel()
   {
      createPassword();
      userInputPanel.add(pwLabel);
      JPanel pwPanel = new JPanel();
      pwPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      pwPanel.add(password);
      userInputPanel.add(pwPanel);
   }

  /**
    * creates the TextField for this panel
    */
   protected void createOperatorID()
   {
      opIDLabel = new JLabel(labelText.getString("opID"), SwingConstants.RIGHT);

      // The field is built with the sign-on action's InputValidation, so it validates input with
      // the same object the action supplies.
      signOnAction = FactoryTable.getActionFactory().makeSignonAction();
      operatorID = new TouchTextField(
          signOnAction.getInputValidation());

      // listeners for dynamic keyboards
      addListeners(operatorID);

      SureviewApplication.getInstance().
          getPOSMediator().registerRequirableComponent(operatorID,"SignOn");

      // The operator ID field starts as the current input field, matching the first sign-on step.
      currentInputField = operatorID;
   }

   protected void createPassword()
   {
      pwLabel = new JLabel(labelText.getString("password"),
                                  SwingConstants.RIGHT);

      passwordAction = FactoryTable.getActionFactory().makeBasicInputAction("Password");
      password = new TouchTextField(
          passwordAction.getInputValidation());

      // Gives the password field the TouchPasswordFieldUI delegate in place of its default UI.
      password.setUI(new TouchPasswordFieldUI());

      // listeners for dynamic keyboards
      addListeners(password);

      SureviewApplication.getInstance().
          getPOSMediator().registerRequirableComponent(password,"Password");
   }

   /**
    * creates the input panel and all of its components.
    */
   protected void createEntryPanel()
   {
      // Unlike the base flow, the keypad is shown at once and listened to, and keyPadDisplayed is
      // set so the base keypad handling knows it is already up.
      super.createEntryPanel();
      keyPad = FactoryTable.getGUIComponentFactory().makeKeyPad(5,4);
      entryPanel.startInput(keyPad, BorderLayout.CENTER);
      keyPadDisplayed = true;
      keyPad.addKeyPadListener(this);
   }

   /**
    * creates the button bar for the panel.
    */
   public ButtonBar createButtonBar()
   {
      // Built once through the factory and reused on later calls.
      if(buttonBar == null)
      {
         buttonBar = FactoryTable.getGUIComponentFactory().makeSignOnButtonBar();
      }

      return buttonBar;
   }

   public Component getDefaultFocusComponent()
   {
       return operatorID;
   }

   /**
    * displays the sign on screen and requests input
    */
   public void promptForSignOn()
   {
      // The action is switched before the field so the operator ID step runs against signOnAction;
      // any password entered earlier is discarded and the row hidden.
      SureviewApplication.getInstance().setCurrentAction(signOnAction);
      updateCurrentInputField(operatorID);
      password.resetData();
      pwLabel.setVisible(false);
      password.setVisible(false);
      repaint();
   }

   /**
    * displays the password panel and requests input.
    */
   public void promptForPassword()
   {
      SureviewApplication.getInstance().setCurrentAction(passwordAction);
      updateCurrentInputField(password);
      pwLabel.setVisible(true);
      password.setVisible(true);
      // validate makes the grid lay out again now that the password row is visible.
      userInputPanel.validate();
   }
}
