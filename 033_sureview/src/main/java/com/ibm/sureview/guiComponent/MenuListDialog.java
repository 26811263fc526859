package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.BrowserAction;
import com.ibm.sureview.action.ShowDynamicKeyPadAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * MenuListDialog class holds a list of sureview
 * actions. Each action may be enabled or disabled
 * for the current context.
 */
public class MenuListDialog extends ListDialog {

    /**
     * Constructs an empty list
     * @param frame:  The frame that is the parent of this list
     */
    public MenuListDialog(Frame frame) {
        super(frame);
        // The title comes from the localized label bundle key selectMenuOpt.
        setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectMenuOpt"));
        // Non-modal, so the rest of the application stays usable while the menu is open.
        setModal(false);
    }

    /**
     * addElements
     * add the sureview actions to the control.
     * @param model:  List data model
     */
    public void addElements(DefaultListModel model) {

        addSureviewElements(model);
    }

    /**
     * addSureviewElements
     * Appends all of sureview's list items to the list.
     * @param model:  List data model
     */
    public void addSureviewElements(DefaultListModel model) {

        Vector v = new Vector();

        // The order of these checks fixes the order of items in the menu.
        if(SVProperties.enableNTServer()) {
            SureviewAction ntServerAct = FactoryTable.getActionFactory().makeExecAction("NTServer", "java -Dinstall.root=c:\\ com.citrix.JICA -address:203.0.113.4 -height:600 -width:800", true);
            v.addElement(ntServerAct);
        }
        if(SVProperties.enableBrowser()) {
            SureviewAction browserAct = new BrowserAction();
            v.addElement(browserAct);
        }
        if(!SVProperties.usePOSData()){
            SureviewAction dynamicKeyPadAct = new ShowDynamicKeyPadAction();
            v.addElement(dynamicKeyPadAct);
        }
        if(SVProperties.isDebugOn || SVProperties.enableTraceViewer()) {
            // add debug menu element
            SureviewAction debugAct =
                FactoryTable.getActionFactory().makeDebugTextDialogAction("Debug");
            v.addElement(debugAct);
        }

        // The toggle is offered only when control IDs are not validated and fifty-key button mode
        // is 1.
        if((!SVProperties.validateControlID()) && (SVProperties.getFiftyKeyButtonMode() == 1) ) {// show this menu option only in fifty key button mode 1
            // add fifty toggle item to the menu list
            SureviewAction fkTogAct =
                FactoryTable.getActionFactory().makeFiftyKeyViewToggleAction("FiftyKeyToggle");
           v.addElement(fkTogAct);
        }
        Enumeration e = v.elements();
        while(e.hasMoreElements()) {
            SureviewAction act = (SureviewAction)e.nextElement();

            boolean hasIcon = false;
            boolean hasName = false;
            // An icon reporting -1 width or height counts as having no image.
            if((act.getIcon() != null) &&
                (act.getIcon().getIconHeight() != -1) &&
                (act.getIcon().getIconWidth() != -1)) {
                hasIcon = true;
            }
            // The name is checked only when there is no usable icon. A blank or all-space name
            // drops the action.
            if((!hasIcon) && (act.getName() != null)
                && (act.getName().trim().length() > 0)) {
                hasName = true;
            }
            // add elements where there is a valid icon or a valid name
            if(hasIcon || hasName) {
                model.addElement(act);
            }
        }
    }

    /**
     * close the dialog
     */
    public void dispose() {
        // Dispose only hides the dialog, so the same instance can be shown again.
        setVisible(false);
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
    }

    /**
     * getInitialIndex - returns the index of the initially selected item
     */
    public int getInitialIndex()
    {
        // The initial selection is always index 2, whatever the number of items added.
        return 2;
    }

    public boolean isEmpty()
    {
        return model.isEmpty();
    }

    /**
     * activateAction()
     * Executes the selected item in this menu by calling the actionPerformed()
     * method in the appropriate SureviewAction object.
     */
    public void activateAction()
    {
        SureviewAction act = (SureviewAction)listBox.getSelectedValue();

        // An empty selection does nothing and the dialog stays open.
        if ( act != null )
        {
            // run the selected action
            act.actionPerformed(null);

            // now, dispose of 'this'
            dispose();

            // next, we tell the application that this is the next command executed
            commandStr = act.getName();

            // commandStr is set first so listeners see the executed action's name.
            notifyListeners();
        }
    }

    // class data

    private static final String copyrightNotice =
"Licensed Materials - Property of Example Vendor "+
"Restricted Materials of Example Vendor "+
"5799-RQQ, 5639-N74 "+
"(c) Copyright Example Vendor 1998, 2003  All Rights Reserved. "+
"US Government Users Restricted Rights - "+
"Use, duplication or disclosure restricted by "+
"GSA ADP Schedule Contract with Example Vendor";
}
