package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** 
* The browser window used to display the HTML page.
*/
public class BrowserWindow extends JFrame {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
/**
* Constructs the browser window.
* Position the window on the screen and show it.
*/
    public BrowserWindow() {
        createBrowserWindow();

        // The window is sized before it is centered, so getCenter uses the final size; with a
        // screen-sized frame this gives (0, 0).
        setLocation(getCenter()); 
        setVisible(true);
        // Resizing is turned off only after the window is already visible.
        if (!SVProperties.getApplicationResizable()) {
            setResizable(false);
        }
    }

/**
* Constructs the contents of this window: an outer panel
* holding the browser component, sized to the screen.
*/
    protected void createBrowserWindow() {

         Container pane = this.getContentPane();
         pane.setLayout(new BorderLayout());

         panel1 = new JPanel();
         panel1.setLayout(new BorderLayout());

         // Calls the GUIComponent Factory to create the browser
         // component.
         browser=FactoryTable.getGUIComponentFactory().makeBrowserAdapter();

         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

         this.setForeground(SVProperties.getApplicationForegroundColor());
         this.setBackground(SVProperties.getApplicationBackgroundColor());

         // The frame always fills the whole screen; minWidth and minHeight are not applied here.
         setSize(screenSize.width, screenSize.height);

         // Cover the center of the outer panel with the browser component.
         panel1.add(browser.getPanel(),BorderLayout.CENTER);

        // add components to the pane
        pane.add(panel1,BorderLayout.CENTER);

    }

    protected Point getCenter() {

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenDimension = tk.getScreenSize();
        // Integer division rounds down; a window larger than the screen gives a negative offset.
        int x = (screenDimension.width - this.getSize().width) / 2;
        int y = (screenDimension.height - this.getSize().height) / 2;
        return new Point(x, y);
    }

    private int minWidth = 400;
    private int minHeight = 200;
    private JLabel statusLabel;
    private JProgressBar progressBar;
    private JPanel panel1;
    private JPanel panel2;
    private BrowserAdapter browser;
}
