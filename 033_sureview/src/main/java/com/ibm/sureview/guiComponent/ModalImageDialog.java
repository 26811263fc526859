package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** This is a modal dialog that displays an image with an OK button
 *
 */ 
public class ModalImageDialog extends SureviewDialog implements PropertyChangeListener {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Acme " +
		"Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
		"(c) Copyright Acme 1999, 2003 " +
		" All Rights Reserved. US Government Users Restricted " +
		"Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract " +
		"with Acme.";     

	protected ResourceBundle buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
	protected ImageIcon picture;
	protected TouchButton okButton;
	protected JPanel buttonPanel = null;
	protected JPanel imagePanel = null;
	protected Vector listeners = new Vector();
	protected Frame parent;
	protected Rectangle rect = null;
	protected Dimension dim;

	/** Constructor
	 *
	 */
	public ModalImageDialog(Frame frame)
	{
		// The true argument makes the dialog modal.
		super(frame, true);  // this is a modal dialog
		parent = frame;
		
		// listen to application property changes
		SureviewApplication.getInstance().addPropertyChangeListener(this);
	}

	/** This function sets the image that is used to display the window
	 */

	public void setImage(ImageIcon icon)
	{
		picture = icon;

		// initial size: the default size, or the image size plus margin if larger
		int width = 500;  
		int height = 320;
		// The default size is 500 x 320. A 600 x 200 image, for example, gives 620 x 320; the
		// extra 80 on height leaves room for the button row.
		if (icon.getIconWidth() > width)
			width = icon.getIconWidth() + 20;  // add some margin
		if (icon.getIconHeight() > height)
			height = icon.getIconHeight() + 80;  // Add some margin 

		setInitialSize(new Dimension(width, height));	
			
		// setImage builds the whole dialog, so it must be called once, after construction; a
		// second call adds the panels again.
		createDialog();
	}

	/**
	 * Create any components that are to be part of this Dialog
	 */
	protected void createDialog()
	{
		if (SVProperties.getApplicationResizable() == false)
			setResizable(false);

		Container pane = getContentPane();
		pane.setLayout(new BorderLayout());
		
		//- Add image panel to center
		imagePanel = createImagePanel();
		pane.add(imagePanel, BorderLayout.CENTER);

		//- Add Buttons to bottom of screen
		buttonPanel = createButtonPanel();
		pane.add(buttonPanel, BorderLayout.SOUTH);

		pane.setBackground(Color.black);
		
		pack();

		// set the appropriate size
		Dimension screenSize;
		Point startingPoint;
			
		// if owner exists, use the size/location of the owner frame
		if (parent != null)
		{
			screenSize = parent.getSize();
			startingPoint  = parent.getLocation();
		}
		else  // else, use the default window.
		{
			screenSize = WindowImplementation.getSize();
			startingPoint = WindowImplementation.getLocation();
		}
		
		// The size comes from setInitialSize, not from pack. pack is called earlier only to
		// realize the layout before it is overridden here.
		Dimension dialogSize = getInitialSize();
		
		setSize(dialogSize);
		// The dialog is centred on the owner. For example, an 800-wide owner at x=0 and a 500-wide
		// dialog give x = 400 - 250 = 150. A dialog larger than the owner gets a negative offset.
		startingPoint.x += (screenSize.width / 2) - (dialogSize.width / 2);
		startingPoint.y += (screenSize.height / 2) - (dialogSize.height / 2);
		setLocation(startingPoint);
		
		pane.validate();
	}

	/*
	 * Create the center imagepanel to show an image
	 */
	protected JPanel createImagePanel()
	{
		JPanel myImagePanel  = new JPanel();
		myImagePanel.setLayout(new BorderLayout());
		myImagePanel.setBorder(BorderFactory.createRaisedBevelBorder());
		myImagePanel.setBackground(Color.white);
		
		JLabel image = new JLabel(picture);

		myImagePanel.add(image, BorderLayout.CENTER);
		
		return myImagePanel;
	}

	/**
	 * Create a default panel of JButtons to be used at the bottom of the screen.
	 *
	 */
	public JPanel createButtonPanel()
	{
		JPanel myButtonPanel = new JPanel();

		// Just the OK button
		okButton = createOkButton();
		myButtonPanel.add(okButton);
		okButton.setVisible(true);
		
		return myButtonPanel;
	}


        /**
         * Define the okButton for the ButtonPanel
         *
         */
        public TouchButton createOkButton()
        {
                TouchButton button = new TouchButton(buttonText.getString("okLabel"));

                button.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e)
                        {
				dispose();
			}
                });
                button.addKeyListener(new KeyAdapter() {
                        // Any typed key on the focused button closes the dialog, just as a click
                        // does.
                        public void keyTyped(KeyEvent evt)
                        {
                                dispose();
                        }
                });

                return button;
        }

	public Dimension getInitialSize() {
		return dim;
	}

	public void setInitialSize(Dimension d) {
		dim = d;
	}

	public void addActionListener(java.awt.event.ActionListener listener) 
	{
		if (!listeners.contains(listener)) 
			listeners.addElement(listener);
	}

	public void removeActionListener(java.awt.event.ActionListener listener) 
	{
		listeners.removeElement(listener);
	}

	public void notifyListeners() 
	{
		// The vector is copied so that listeners can add or remove themselves while the copy is
		// walked.
		Vector copyOfListeners = (Vector)listeners.clone();
		Enumeration enumeration = copyOfListeners.elements();
		
		while (enumeration.hasMoreElements())
		{
			ActionListener listener = (ActionListener)enumeration.nextElement();
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
		}
	}

	/** We are listening to PropertyChanged events. If we see PosState is CLEAR, we dispose this dialog
	 *
	 */
	public void propertyChange(PropertyChangeEvent pce)
	{
		// The new value is cast to Integer, so "posState" events must carry Integer values.
		if (pce.getPropertyName().equals("posState") && ((Integer)pce.getNewValue()).intValue() == StateID.CLEAR)
		{
			this.dispose();
		}
	}

	/** Override dispose to also stop listening to property changes
	 *
	 */
	public void dispose()
	{
		// The listener is removed before the window is disposed, so a "posState" event cannot
		// reach a dialog that is already gone. dispose may run more than once, and removing an
		// absent listener is expected to be harmless.
		SureviewApplication.getInstance().removePropertyChangeListener(this);
		super.dispose();
	}
}
