package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** 
 * <EM>HTMLDialog</EM> implements a dialog 
 * that displays HTML-formatted text
 * via a <EM>BrowserAdapter</EM>.
 */
public class HTMLDialog implements ActionListener {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Vendor "+
	    "Restricted Materials of Example Vendor "+
        "5799-RQQ, 5639-N74 "+ 
	    "(c) Copyright Example Vendor 1999, 2003  "+
        "All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+ 
        "Contract with Example Vendor.";
	
	/**
	 * A <CODE>JDialog</CODE> implements the pop-up
	 * that displays the HTML page.
	 */
	
	protected JDialog htmlDialog;
    
    /**
	 * A <CODE>JScrollPane</CODE> for Dialog.
	 */
	protected JScrollPane htmlSP;
	
	/**
	 * A <CODE>TouchButton</CODE> to exit HTMLDialog.
	 */
	 
	protected TouchButton exitHTMLButton;
	
	/**
	 * A <CODE>TouchButton</CODE> to maximize HTMLDialog.
	 */
	 
	protected TouchButton maximizeRestoreButton;


	/**
	 * <CODE>ResourceBundle</CODE> extracts the label text.
	 */
	
	protected ResourceBundle labelText;
	protected ResourceBundle buttonText;
	
	/**
	 * <CODE>originalSize</CODE> and <CODE>originalLocation</CODE>
	 * hold the size and location of the dialog prior to maximizing it.
	 */
	 
	protected Dimension originalSize;
	protected Point originalLocation;
	 
	/**
	 * <CODE>maximizeSize</CODE> and <CODE>maximizeLocation</CODE>
	 * hold the size and location of the dialog when it is maximized.
	 */
	
	protected Dimension maximizeSize;
	protected Point maximizeLocation;
	
	/**
	 * <CODE>currentLocation</CODE> contains the current location of the HTMLDialog
	 */
	protected Point currentLocation;
	
	/**
	 * <CODE>layout</CODE> is a standard Java Layout
	 */
	protected BorderLayout layout;
	
	/**
	 * <CODE>buttonPane</CODE> is the panel holding the dialog buttons
	 */
	protected JPanel buttonPane;
	
	/**
	 * <CODE>browser</CODE> is an implementation of the browser for the
	 * HTMLDialog
	 */
	protected BrowserAdapter browser;
	
	/**
	 * <CODE>HTMLDialog</CODE> is the class that extracts the label text
	 * from a property file and displays in a dialog and provides for 
	 * scrolling.  
	 */
	
	public HTMLDialog() {
		labelText = FactoryTable.getI18NFactory().makeLabelBundle();
		buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
        // Order matters: createDialog adds the browser panel and the button panel, so both must
        // exist before it runs.
        createEditorPanel();
		createButtonPanel();
        createDialog(); 
    }
	
	protected void createEditorPanel() {
		browser = FactoryTable.getGUIComponentFactory().makeBrowserAdapter();

	}
   /**
	 * Creates the <CODE>JPanel</CODE> for the <CODE>JDialog</CODE> 
	 * with the <EM>Exit</EM> and <EM>Maximize</EM> buttons.
	 */
	
	protected void createButtonPanel() {
		buttonPane = new JPanel(new FlowLayout());
				
		exitHTMLButton = new TouchButton(buttonText.getString("Exit"), IconManager.getIcon("exit_GIF"));
		// actionPerformed compares commands with ==, which works only because these same literals
		// are set as the commands.
		exitHTMLButton.setActionCommand("Exit");
		buttonPane.add(exitHTMLButton);
		exitHTMLButton.setEnabled(true);
		exitHTMLButton.addActionListener(this);
		
		maximizeRestoreButton = new TouchButton(buttonText.getString("Maximize"), IconManager.getIcon("maximize_GIF"));
		maximizeRestoreButton.setActionCommand("Maximize");
		buttonPane.add(maximizeRestoreButton);
		maximizeRestoreButton.setEnabled(true);
		maximizeRestoreButton.addActionListener(this);
    }

	/** 
	 * Creates the dialog window for the HTMLDialog
	 */
	
    public void createDialog() {
		htmlDialog = new SureviewDialog(WindowImplementation.getFrame());
		
		if (!SVProperties.getApplicationResizable()) {
			htmlDialog.setResizable(false);
		}
		// The dialog is modal, so showPage blocks in setVisible until the dialog is closed.
		htmlDialog.setModal(true);
		htmlDialog.setTitle(getTitle());
		layout = new BorderLayout();
		
		htmlDialog.getContentPane().setLayout(layout);
		htmlDialog.getContentPane().add(browser.getPanel());
		htmlDialog.getContentPane().add(buttonPane, BorderLayout.SOUTH);
		      
    }
	
	public String getTitle() {
		// A single space is used as the title; subclasses override this.
		return " ";
	}

	/** 
	 * Shows the HTMLDialog with the given page, or the default page
	 */
	
	public void showPage(Point location, Dimension size, Point maxLocation, Dimension maxSize, URL aURL, URL defaultURL ) {
		  originalSize=size;
		  originalLocation=location;
		  maximizeSize = maxSize;
		  maximizeLocation = maxLocation;
		  currentLocation = location;
		  // Every showing starts at the restored size, with the button reset to "Maximize".
		  restoreHTML();
		  htmlDialog.setLocation(location);
		  // The page loads before setVisible, because the modal setVisible call does not return
		  // while the dialog is open.
		  loadHTML(aURL, defaultURL);
		  htmlDialog.setVisible(true);
	}

	/** 
	 * Disposes the HTMLDialog 
	 */

	protected void removeHTML() {
		htmlDialog.dispose();
	}
	
	/** 
	 * Maximizes the HTMLDialog
	 */

	protected void maximizeHTML() {
		htmlDialog.setSize(maximizeSize);
		htmlDialog.setLocation(maximizeLocation);
		htmlDialog.getContentPane().validate();
		htmlDialog.validate();
		maximizeRestoreButton.setText(buttonText.getString("Restore"));
		maximizeRestoreButton.setIcon(IconManager.getIcon("restore_GIF"));
		maximizeRestoreButton.setActionCommand("Restore");
	}
	
	/** 
	 * Restores the HTMLDialog to its original size
	 */

	protected void restoreHTML() {
		htmlDialog.setSize(originalSize);
		// Restores to currentLocation, not originalLocation; showPage sets both to the same point.
		htmlDialog.setLocation(currentLocation);
		htmlDialog.validate();
		maximizeRestoreButton.setText(buttonText.getString("Maximize"));
		maximizeRestoreButton.setIcon(IconManager.getIcon("maximize_GIF"));
		maximizeRestoreButton.setActionCommand("Maximize");
	}
	
	/**
	 * Loads the given URL, falling back to the second URL if it is missing
	 * or fails to load
	 */
	
	protected void loadHTML(URL newURL, URL fallbackURL) {
		boolean successful = false;
		// A wait cursor is shown while the page loads and the previous cursor is put back
		// afterwards.
		Cursor oldCursor = htmlDialog.getCursor();
		
		htmlDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		if ( newURL != null ) {
				browser.setURL(newURL.toString());
		}
		// The fallback is used when the primary load fails or when no primary URL was given. If
		// both URLs are null, the browser keeps its previous page.
		if ( !browser.URLLoadSucessful() && (fallbackURL != null )) {
			browser.setURL(fallbackURL.toString());
		} else 
			if( (newURL == null) && (fallbackURL != null) ) {
				browser.setURL(fallbackURL.toString());
		}
		
		htmlDialog.setCursor(oldCursor);
	}

	
	/**
	 * The registered listener is called back with an ActionEvent when
	 * an action occurs on one of the buttons.  The action can be one of
	 * "Exit", "Maximize" or "Restore".
	 * 
	 * @param e <CODE>ActionEvent</CODE>
	 */
	public void actionPerformed(ActionEvent e) {
		
		String cmd = e.getActionCommand();
		
		if( cmd == "Exit" ) {
			removeHTML();
		}
		else if( cmd == "Maximize" ) {
			maximizeHTML();
		}
		else if( cmd == "Restore" ) {
			restoreHTML();
		} 
	}
}
