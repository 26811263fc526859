/*
 * Shows a fixed text message in a read-only, word-wrapped area while input is disabled, and is
 * controlled through the shared UserData map rather than POS state changes. show records
 * DISABLE_INPUT_DIALOG_WITH_TEXT_SHOWING as "true". The dialog closes when the
 * DISMISS_DISABLE_INPUT_DIALOG_WITH_TEXT property changes, and dispose clears the showing key,
 * stops listening and resets the dismiss value to "false". Size and position follow the same
 * screenSize table and centring as the plain disable-input dialog.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.UserData;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class DisableInputDialogWithText extends SureviewDialog implements
                                                                  PropertyChangeListener
{
    private static final String copyrightNotice = 
            "Licensed Materials - Property of Acme " +
            "Restricted Materials of Acme " +
            "5799-RQQ, 5639-N74 " +
            "(c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * UserData key; a change to it closes a listening dialog, and dispose resets it to "false".
     */
    public static String DISMISS_DISABLE_INPUT_DIALOG_WITH_TEXT = "DismissDisableInputDialogWithText";
    /**
     * UserData key set to "true" while the dialog is shown and removed on dispose, so its presence
     * marks a visible dialog.
     */
    public static String DISABLE_INPUT_DIALOG_WITH_TEXT_SHOWING = "DisableInputDialogWithTextShowing";
    protected Container pane;
    protected JPanel messagePanel;
    protected ResourceBundle labelText;

    public DisableInputDialogWithText(Frame frame, String msgText)
    {
        super(frame, true);
        setTitle();

        pane = getContentPane();
        pane.setLayout(new BorderLayout(0, 5));

        // The 30 rows by 10 columns only set the preferred size used by pack, which setSize below
        // overrides.
        JTextArea ta = new JTextArea(msgText,30,10);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        ta.setEditable(false);
        ta.setBackground(FactoryTable.getGUIComponentFactory().makeConfigurableColor("surevision-grey"));

        pane.add(ta, BorderLayout.CENTER);

        //=====================================
        // Resize and position dialog
        //=====================================

        pack();
        Dimension screenSize;
        Point startingPoint;

        if  (frame != null)
        {
            screenSize = frame.getSize();
            startingPoint = frame.getLocation();
        }
        else
        {
            screenSize = WindowImplementation.getSize();
            startingPoint = WindowImplementation.getLocation();
        }

        Dimension dialogSize = getInitialSize();
        setSize(dialogSize);
        startingPoint.x += (screenSize.width / 2) - (dialogSize.width / 2);
        startingPoint.y += (screenSize.height / 2) - (dialogSize.height / 2);
        setLocation(startingPoint);

        pane.validate();
        
        UserData userData = SureviewApplication.getInstance().getUserData();
        userData.addPropertyChangeListener(DISMISS_DISABLE_INPUT_DIALOG_WITH_TEXT, this);
    }

    public void setTitle()
    {
        labelText = FactoryTable.getI18NFactory().makeLabelBundle();
        super.setTitle(labelText.getString("disableInputDialog"));
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // Registration is by this property name, and the name is checked again here; any new
        // value, not only "true", closes the dialog.
        if (evt.getPropertyName().equals(DISMISS_DISABLE_INPUT_DIALOG_WITH_TEXT)) 
        {
            dispose();
        }
    }

    public Dimension getInitialSize()
    {
        int w, h;

        if(SVProperties.screenSize == 1 )
        {
            w = 300;
            h = 170;
        }
        else if(SVProperties.screenSize == 2)
        {
            w = 380;
            h = 200;
        }
        else
        {
            w = 240;
            h = 160;
        }
        return new Dimension(w, h);
    }

    public void dispose()
    {
        UserData userData = SureviewApplication.getInstance().getUserData();
        userData.remove(DISABLE_INPUT_DIALOG_WITH_TEXT_SHOWING);
        // The listener is removed before the dismiss key is reset to "false", so a change event
        // from that put cannot call dispose again on this dialog.
        userData.removePropertyChangeListener(DISMISS_DISABLE_INPUT_DIALOG_WITH_TEXT, this);
        userData.put(DISMISS_DISABLE_INPUT_DIALOG_WITH_TEXT, "false");
        super.dispose();
    }
    
    public void show()
    {
        UserData userData = SureviewApplication.getInstance().getUserData();
        // Marked as showing before super.show runs, so the key is present from the moment the
        // dialog appears.
        userData.put(DISABLE_INPUT_DIALOG_WITH_TEXT_SHOWING, "true");
        super.show();
    }
}
