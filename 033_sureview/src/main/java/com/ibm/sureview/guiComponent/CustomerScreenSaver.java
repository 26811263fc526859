package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.CustomerViewController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
  Screen saver shown on the customer display.
*/

public class CustomerScreenSaver extends ScreenSaver {
    /** Copyright statement */
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   // Window component of the customer view
   protected Component getWindowImplementation(){
      // The screen saver attaches to the customer view window, not to the operator window used by
      // the base class.
      return CustomerViewController.getInstance().getWindowImplementation().getLocalWindowComponent();
   }
   

   /**
    * Adds the screen saver product name as the only a label in a panel on the north
	* side of the refresher.
   */
	protected void addNorthPanel(){
	   labelText = FactoryTable.getI18NFactory().makeLabelBundle();
     	JLabel titleLabel = new JLabel(labelText.getString("CGUIScreenSaver.productTitle"),JLabel.CENTER);
		titleLabel.setForeground(Color.BLACK);

      // The title height comes from properties; if that property is missing, intValue throws a
      // NullPointerException.
      Integer ProductTitleHeight = SVProperties.getIntegerValue("CGUIScreenSaverImage.productTitleHeight");
		// imageWidth must already be set by loadConfig, or this dimension has no width to use.
		Dimension labelDimension = new Dimension(imageWidth,ProductTitleHeight.intValue());
      titleLabel.setMaximumSize(labelDimension);

      // The value 1 is FlowLayout.CENTER.
      JPanel labelPanel = new JPanel(new FlowLayout(1));
      labelPanel.setMaximumSize(labelDimension);
      labelPanel.setBackground(Color.white);
      labelPanel.add(titleLabel);
		add(labelPanel,"North");
	}

   /**
    * Overrides the base class configuration because the
	* Customer Screen Saver image file is only obtainable from the
	* property file.
   */

      protected void loadConfig() {
      // The width, height and image file all come from the properties file rather than the base
      // class configuration.
      Integer Width = SVProperties.getIntegerValue("CGUIScreenSaverImage.width");
		imageWidth = Width;
      Integer Height = SVProperties.getIntegerValue("CGUIScreenSaverImage.height");
		imageHeight = Height;
      dataFileName = SVProperties.getStringValue("resource.CGUIScreenSaverFile");

      }

    /**
	 * Start the image refresh thread.
	 */
    public void start() {
      super.start();
    }


    protected ResourceBundle labelText = null;

 }
