package com.ibm.OS4690.ui.text;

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

import java.awt.Color;
import java.awt.Dimension;

/**
* This is the text-mode implementation class of {@link FToolkit}.
*/
public class TextFToolkit extends FToolkit {
    private TextFocusManager foc;
    private TextFRootContainer rootCont;
    
    /**
     * Constructs a TextFToolkit.
     */
    public TextFToolkit() {
        try {
                // If the console cannot be cleared or the event thread cannot start, the process
                // exits with status 1.
                Console.cls();
                // Key input is handled on this thread; the root container starts more
                // TextEventThreads while a modal message blocks.
                new TextEventThread().start();
        } catch (Exception e) {
                e.printStackTrace();
                System.exit(1);
        }
    }
     
    /**
     * Cleans up the screen and exits the application with a status code.
     *
     * @param rc the status code for the return code.
     */
    public void exit(int rc) {
        cleanup();
        System.exit(rc);
    }
    
    public void cleanup() {
        // Resets the screen to black with light grey text before exiting.
        Console.cls();
        Console.setBackground(Console.getColorValue(Color.black));
        Console.setForeground(Console.getColorValue(Color.lightGray));
    }
    
    /**
     * Returns the screen dimensions.
     *
     * @return a fixed size of 80 x 25.
     */
    public Dimension getScreenSize() {
        // The size is fixed; every layout in this package is worked out from these 80 x 25 cells.
        return new Dimension(80, 25);
    }
    
    /**
     * Returns the focus manager.
     *
     * @return a text implementation of the focus manager.
     */
    public TextFocusManager getFocusManager() {
        // Lazily created without synchronization, unlike getFRootContainer.
        if (foc == null ) {
            foc = new TextFocusManager();
        }
        return foc;
    }
    
    /**
     * Returns the root container.
     *
     * @return a text implementation of FRootContainer.
     */
    public synchronized FRootContainer getFRootContainer() {
        if (rootCont == null) {
            rootCont = new TextFRootContainer();
            rootCont.init();
        }
        return rootCont;
    }
    
    /**
     * Create a TextFContainer.
     *
     * @return a text implementation of FContainer.
     */
    public FContainer createFContainer() {
        return new TextFContainer();
    }  
    
    /**
     * Create a TextFContentPanel.
     *
     * @return a text implementation of FContentPanel.
     */
    public FContentPanel createFContentPanel() {
        return new TextFContentPanel();
    }  
    
    /**
     * Create a TextFLabel.
     *
     * @return a text implementation of FLabel.
     */
    public FLabel createFLabel() {
        return new TextFLabel();
    }

    /**
     * Create a TextFScrollLabel.
     *
     * @return a text implementation of FScrollLabel.
     */
    public FScrollLabel createFScrollLabel() {
        return new TextFScrollLabel();
    }

    /**
     * Create a TextFInputField.
     * @return a text implementation of FInputField.
     */
    public FInputField createFInputField() {
        return new TextFInputField();
    }
    
    /**
     * Create a TextFInputArea.
     *
     * @return a text implementation of FInputArea.
     */
    public FInputArea createFInputArea() {
        return new TextFInputArea();
    }

    /**
     * Create a TextFIntegerField.
     * @return a text implementation of FIntegerField.
     */
    public FIntegerField createFIntegerField() {
        return new TextFIntegerField();
    }
    
    /**
     * Create a TextFList.
     * @param type the list type; not used in text mode.
     * @return a text implementation of FList.
     */
    public FList createFList(int type) {
        return new TextFList();
    }
    
    /**
     * Create a TextFDropList.
     *
     * @return a text implementation of FDropList.
     */
    public FDropList createFDropList() {
        return new TextFDropList();
    }
    
    /**
     * Create a TextFMenu.
     * @param type the menu type; not used in text mode.
     * @return a text implementation of FMenu.
     */
    public FMenu createFMenu(int type) {
        return new TextFMenu();
    }

    /**
     * Create a TextFToggle.
     *
     * @return a text implementation of FToggle.
     */
    public FToggle createFToggle() {
        return new TextFToggle();
    }

    /**
     * Create a TextFToolBar.
     *
     * @return a text implementation of FToolBar.
     */
    public FToolBar createFToolBar() {
        return new TextFToolBar();
    }
    
    /**
     * Create a TextFIPAddress.
     *
     * @return a text implementation of FIPAddress.
     */
    public FIPAddress createFIPAddress() {
        return new TextFIPAddress();
    }
}
