package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FDropList;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.FInputArea;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FIntegerField;
import com.ibm.OS4690.ui.FLabel;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FScrollLabel;
import com.ibm.OS4690.ui.FToggle;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Dimension;
import java.awt.Toolkit;

/** GUI implementation of the FToolkit interface.
* @see com.ibm.OS4690.ui.FToolkit
*/
public class GUIFToolkit extends FToolkit {
   
   /** The root container for the frame.*/
   GUIFRootContainer rootContainer;
   
   /**
    * This exits the application.
    * @param resultCode   the exit code.
    */
   public void exit(int resultCode) {
      // Ends the whole JVM. resultCode becomes the process exit status.
      System.exit(resultCode);
   }
   
   /**
    * This returns the size of the screen.
    * @return the size of the screen.
    */
   public Dimension getScreenSize() {
      // This is the full screen size from the AWT default toolkit.
      return Toolkit.getDefaultToolkit().getScreenSize();
   }
   
   /**
    * Retrieve the root container for this application, as described by FRootContainer.
    * @return the root container for this application.
    */
   public synchronized FRootContainer getFRootContainer() {
      // Synchronized lazy creation gives one root container per toolkit, and init() has run before
      // any caller receives it.
      if (rootContainer == null) {
         rootContainer = new GUIFRootContainer();
         rootContainer.init();
      }
      return rootContainer;
   }
   
   /**
    * Create a container instance required by the toolkit, as described by FContainer.
    * @return the container.
    */
   public FContainer createFContainer() {
      // Each create method returns a new instance on every call. Nothing is cached except the root
      // container.
      return new GUIFContainer();
   }
   
   /**
    * Create a content panel instance required by the toolkit, as described by FContentPanel.
    * @return the content panel.
    */
   public FContentPanel createFContentPanel() {
      return new GUIFContentPanel();
   }
   
   /**
    * Create a label instance required by the toolkit, as described by FLabel.
    * @return the label.
    */
   public FLabel createFLabel() {
      return new GUIFLabel();
   }
   
   /**
    * Create a scrolling label instance required by the toolkit, as described by FScrollLabel.
    * @return the scrolling label.
    */
   public FScrollLabel createFScrollLabel() {
      return new GUIFScrollLabel();
   }
   
   /**
    * Create a 1 line input field control instance required by the toolkit, as described by FInputField.
    * @return the 1 line input field control.
    */
   public FInputField createFInputField() {
      return new GUIFInputField();
   }
   
   /**
    * Create a multi-line input field control instance required by the toolkit, as described by FInputArea.
    * @return the multi-line input field control.
    */
   public FInputArea createFInputArea() {
      return new GUIFInputArea();
   }
   
   /**
    * Create an integer field control instance required by the toolkit, as described by FIntegerField.
    * @return the integer field control.
    */
   public FIntegerField createFIntegerField() {
      return new GUIFIntegerField();
   }
   
   /**
    * Create a list control instance required by the toolkit, as described by FList.
    * @param lmode   0 for a list of radio buttons, any other value for a plain list.
    * @return the list control.
    */
   public FList createFList(int lmode) {
      FList list;
      // lmode 0 builds a button list of radio buttons, loading the class by name.
      // ClassNotFoundException is rethrown unchecked so callers need not declare it.
      if (lmode == 0) {
         try {
            list = new GUIButtonList(Class.forName("javax.swing.JRadioButton"));
         } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("Failed to get class for javax.swing.JButton");
         }
      } else {
         // Any other lmode gives a plain JList, which GUIListList places inside a scroll pane.
         list = new GUIListList(new GUISelectableJList());
      }
      return list;
   }

   /**
    * Create a droplist control instance required by the toolkit, as described by FDropList.
    * @return the droplist control.
    */
   public FDropList createFDropList() {
      // The droplist reuses GUIListList with a combo box. setRows has no effect on it.
      return new GUIListList(new GUISelectableJComboBox());
   }
   
   /**
    * Create a menu instance required by the toolkit, as described by FMenu.
    * @return the menu.
    */
   public FMenu createFMenu(int lmode) {
      return new GUIFMenu(lmode);
   }
   
   /**
    * Create a control instance required by the toolkit, as described by FToggle.
    * @return the control.
    */
   public FToggle createFToggle() {
      return new GUIFToggle();
   }
   
   public FToolBar createFToolBar() {
      return new GUIFToolBar();
   }

   @Override
   public FIPAddress createFIPAddress() {
      return new GUIFIPAddress();
   }
   
}
