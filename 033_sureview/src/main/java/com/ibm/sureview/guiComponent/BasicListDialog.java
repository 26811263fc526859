/*
 * Shows a scrolling list of actions supplied by a subclass and runs the one the user picks. The
 * constructor calls createDialog, which builds the list and the button panel, sizes the dialog
 * with getInitialSize and centres it on the parent frame, or on the main window when there is no
 * parent. OK stays hidden until the first settled selection; pressing it disposes the dialog, runs
 * the selected SureviewAction, then sends that action's name to the registered ActionListeners.
 * Cancel sets cancelPressed and disposes. The dialog also listens to the application and disposes
 * itself when posState becomes CLEAR.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *<p>
 * A braindead class to handle the job of presenting a list of options.
 */
public abstract class BasicListDialog extends SureviewDialog
                                      implements PropertyChangeListener {

    private static final String copyrightNotice = Copyright2.notice;


    /**
     * Initializes the dialog.
     */
    public BasicListDialog(Frame frame) {
        super(frame, true);
    	// parent must be set before createDialog, which reads it to choose the area the dialog is
    	// centred on.
    	parent = frame;
        createDialog();
        // This registration is undone in dispose, so every path that closes the dialog through
        // dispose stops the state updates.
        SureviewApplication.getInstance().addPropertyChangeListener(this);
    }


    protected void  createDialog() {
        if(!SVProperties.getApplicationResizable()) {
            setResizable(false);
        }
        Container pane = getContentPane();
        pane.setLayout(new  BorderLayout());

        // createList must run before createButtonPanel, because createButtonPanel attaches the
        // selection listener to listBox and would fail on a null list.
        listBox = createList();
        buttonPanel = createButtonPanel();
        scrollPane = new JScrollPane(listBox);
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);
        scrollPane.setAlignmentY(TOP_ALIGNMENT);
        pane.add(scrollPane, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);
        pane.setBackground(Color.black);
        pack();

        /**
         * Center the dialog on the parent, or on the main window if there is no parent
         */
        Dimension screenSize;
        Point startingPoint;
        if(parent != null) {
        screenSize    = parent.getSize();
        startingPoint = parent.getLocation();
        }
        else {
    	  screenSize    = WindowImplementation.getSize();
    	  startingPoint = WindowImplementation.getLocation();
        }
        // The size from getInitialSize replaces the size pack chose, so subclasses control the
        // final size by overriding that method.
        Dimension dialogSize = getInitialSize();
        setSize(dialogSize);
        // For example, a parent at (100,50) sized 800x600 and a 480x360 dialog give x = 100 + 400
        // - 240 = 260 and y = 50 + 300 - 180 = 170; a dialog larger than the area gets a negative
        // offset.
        startingPoint.x += (screenSize.width/2) - (dialogSize.width/2);
        startingPoint.y += (screenSize.height/2) - (dialogSize.height/2);
        setLocation(startingPoint);
        pane.validate();
    }

    public JList createList(){
        // Every element added to the model must be a SureviewAction, because activateAction casts
        // the selected value to that type.
        model = new DefaultListModel();
        addElements(model);
        JList <SureviewAction> myListBox = new JList<SureviewAction>(model);
        myListBox.setBackground(SVProperties.getTableBackgroundColor());
        myListBox.setForeground(SVProperties.getTableForegroundColor());
        myListBox.setSelectionBackground(SVProperties.getTableSelectionBackgroundColor());
        myListBox.setSelectionForeground(SVProperties.getTableSelectionForegroundColor());
        myListBox.setFixedCellHeight(50);
        myListBox.setVisibleRowCount(4);

        return myListBox;
    }

    public JPanel createButtonPanel(){
        JPanel myButtonPanel = new JPanel();

        okButton = createOkButton();
        // The listener acts only on the final event of a selection change: it shows OK,
        // revalidates the panel so the button gets space, and then removes itself; reset adds it
        // back.
        selList = new ListSelectionListener() {
                     public void valueChanged(ListSelectionEvent e) {
                         if ( ! e.getValueIsAdjusting()) {
                            okButton.setVisible(true);
                            okButton.getParent().validate();
                            listBox.removeListSelectionListener(selList);
                         }
                     }
                  };
        listBox.addListSelectionListener(selList);

        cancelButton = createCancelButton();
        myButtonPanel.add(okButton);
        myButtonPanel.add(cancelButton);

        // OK is hidden after being added, so it has a place in the panel but cannot be pressed
        // before an item is selected.
        okButton.setVisible(false);

        return myButtonPanel;
    }

    public TouchButton createOkButton()    {
        TouchButton button = new TouchButton(buttonText.getString("okLabel"));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                activateAction();
            }
        });
        // Any key typed while OK has focus runs the selected action, the same as a click.
        button.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                activateAction();
            }}
        );
        return button;
    }

    public TouchButton createCancelButton(){
        // The flag is cleared whenever a Cancel button is built, so wasCancelPressed reads false
        // until Cancel is used.
        setCancelPressed(false);
        TouchButton button = new TouchButton(buttonText.getString("Cancel"));
        button.addActionListener(new ActionListener()  {
            public void actionPerformed(ActionEvent e) {
                setCancelPressed(true);
                dispose();
            }
        }
        );
        button.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                setCancelPressed(true);
                dispose();
            }}
        );

        return button;
    }

    public void activateAction() {
        // getSelectedValue returns null when nothing is selected, and then the method does
        // nothing.
        SureviewAction act = (SureviewAction) listBox.getSelectedValue();

        if (act != null)   {
            // The dialog is disposed first. Then the action runs with a null event, and listeners
            // get an ActionEvent whose command is the action's name.
            dispose();
            act.actionPerformed(null);

            commandStr = act.getName();
            notifyListeners();
        }

    }

    /**
     * Adds elements to the list model.
     */
    public abstract void addElements(DefaultListModel listModel);

    /**
     * Gets the initial index of the selected item.
     * @return the initial index of the selected item
     */
    public int getInitialIndex() {
        return -1;
    }

    /**
     * Gets the initial size.
     * @return the initial size of the dialog
     */
    public Dimension getInitialSize() {
        int w,h;
        // Screen size settings 1 and 2 use larger dialogs
        if( SVProperties.screenSize == 1 ) {
        w = 600;
        h = 420;
        }
        else if( SVProperties.screenSize == 2 ) {
    	w = 768;
    	h = 576;
        }
        else 
        {	
        w = 480;
        h = 360;
        }
        return new Dimension(w,h);
    }

    /**
     * Adds an ActionListener
     */
    public void addActionListener(ActionListener listener){
        // A listener that is already registered is not added again, so it gets each event once.
        if(!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    /**
     * Removes an ActionListener
     */
    public void removeActionListener(ActionListener listener){
        listeners.removeElement(listener);
    }

    /**
     * Notifies all of the action listeners.
     */
    public void notifyListeners(){
        // Listeners are called from a copy, so a listener can add or remove listeners during
        // notification without changing the loop.
        Vector copyOfListeners = (Vector)listeners.clone();
        ActionEvent event = new ActionEvent(this,
        ActionEvent.ACTION_PERFORMED,
        commandStr);

        Enumeration enumeration = copyOfListeners.elements();
        while (enumeration.hasMoreElements()) {
            ActionListener listener = (ActionListener)enumeration.nextElement();
            listener.actionPerformed(event);
        }
    }

    /**
     * Resets the list box for reuse.
     */
    public void reset(){
        // The selection is cleared before selList is added back, so the event from clearing cannot
        // show OK again.
        listBox.clearSelection();
        okButton.setVisible(false);
        setCancelPressed(false);
        listBox.addListSelectionListener(selList);
    }

    public void propertyChange(PropertyChangeEvent pce){
        // The new value of posState is cast to Integer, so that property must carry an Integer.
        if(pce.getPropertyName().equals("posState") == true &&
            ((Integer)pce.getNewValue()).intValue() == StateID.CLEAR)
        dispose();
    }

    public boolean wasCancelPressed() {
    	return cancelPressed;
    }
    
    public void setCancelPressed(boolean pressed) {
    	cancelPressed = pressed;
    }
    
    //--------------------------------------------------------------------
    // CLEANUP
    //--------------------------------------------------------------------
    public void dispose() {
        SureviewApplication.getInstance().removePropertyChangeListener(this);
        super.dispose();
    }


    /**
     * Field initializers run after the superclass constructor and before createDialog. So
     * buttonText, listeners and cancelPressed already hold values when the buttons are built.
     */
    protected ResourceBundle   buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();

    protected JList           listBox;
    protected JScrollPane     scrollPane;
    protected DefaultListModel  model;
    protected TouchButton      okButton;
    protected TouchButton      cancelButton;
    protected JPanel          buttonPanel = null;
    protected Vector          listeners = new Vector();
    protected String          commandStr;
    protected Frame           parent;
    protected ListSelectionListener selList;
    protected boolean         cancelPressed = false;

}
