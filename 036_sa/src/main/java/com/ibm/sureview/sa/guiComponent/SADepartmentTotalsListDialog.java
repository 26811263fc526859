/*
 * Offers a list of departments to choose from for department totals. addElements puts an
 * all-departments entry bound to the TOTAL function first, then one entry per department from the
 * terminal options table, each carrying the department ID as data and its description as name,
 * kept sorted by description. show preselects the first entry; cancelling posts VOID and then
 * TOTAL to the input sequences.
 */
package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.POSDepartmentData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.inputSequences.InputSequences;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;

public class SADepartmentTotalsListDialog extends ListDialog
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    public SADepartmentTotalsListDialog(Frame frame)
    {
        super(frame);
        setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectDept"));
    }


    public void addElements(DefaultListModel model)
    {
       //create a vector for the department totals buttons
       Vector actionVector  = new Vector();

       //make an action button to represent totals for all departments
       SimpleKeyAction totalAction = FactoryTable.getActionFactory().makeSimpleKeyAction("EnterAction");

       totalAction.setName(FactoryTable.getI18NFactory().makeButtonLabelBundle().getString("allDepts"));
       totalAction.setFunctionKeyConstant(CommonFunctionCode.TOTAL);

       // The total entry goes in first and stays there; later departments are sorted after it by name.
       actionVector.addElement(totalAction);//add the action to the vector of buttons for the panel

       TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
       // The table maps keys to POSDepartmentData; Hashtable enumeration order is unspecified, so
       // the displayed order comes from the insertion step below.
       Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_DEPARTMENT_DATA_TABLE);

	   //for each department, build a button
	   Enumeration e = ht.keys();
	   POSDepartmentData deptData;

	   SimpleKeyAction action;

	   // The first department is appended directly; with only the total entry present, the loop
	   // below would append it at the same place anyway.
	   if(e.hasMoreElements())
	   {
	       Object key = e.nextElement();
	       deptData = (POSDepartmentData)ht.get(key);
	       action = FactoryTable.getActionFactory().makeSimpleKeyAction("EnterAction");
	       action.setData(deptData.getID());
	       action.setName(deptData.getDepartmentDescription());
	       actionVector.addElement(action);
	   }

	   while (e.hasMoreElements())
	   {
	       Object key = e.nextElement();
	       deptData = (POSDepartmentData)ht.get(key);
	       action = FactoryTable.getActionFactory().makeSimpleKeyAction("EnterAction");
       	   action.setData(deptData.getID());
       	   action.setName(deptData.getDepartmentDescription());

	       String thisString = deptData.getDepartmentDescription();

           //figure out the proper index of where to place this string
           boolean inserted = false;

           //go through every place in the vector
           int size = actionVector.size();

           // Insertion sort by description starting at index 1, so the total entry at index 0 is
           // never compared or displaced; the new entry goes before the first name that compares
           // greater. For example, with Bakery and Produce present, Dairy is inserted at index 2,
           // between them.
           for(int i = 1; !inserted && i < size; i++)
           {
               String newString = ((SimpleKeyAction)actionVector.elementAt(i)).getName();
               // compareTo is case-sensitive, and a description equal to an existing one is placed
               // after it because only a result below zero inserts.
               if(thisString.compareTo(newString) < 0)
               {
                   //the new string must go before this one
                   actionVector.insertElementAt(action, i);

                   inserted = true;
               }
           }

           // A name greater than every existing one is appended at the end.
           if(!inserted)
           {
               actionVector.addElement(action);
           }
       }
       for(int i = 0; i < actionVector.size(); i++)
       {
           model.addElement(actionVector.elementAt(i));
       }

    }

    public void setCancelPressed(boolean b)
    {
        super.setCancelPressed(b);
        if(b)
        {
            InputSequences inp = SureviewApplication.getInstance().getInputSequences();
            // VOID is posted before TOTAL, and only when cancel is set to true.
            inp.postCommand(CommonFunctionCode.VOID);
            inp.postCommand(CommonFunctionCode.TOTAL);
        }
    }

    public void show()
    {
        cancelButton.setEnabled(true);
        // Index 0 holds the all-departments entry built first in addElements, so that entry is
        // preselected.
        listBox.setSelectedIndex(0);
        okButton.setEnabled(true);
        super.show();
    }
}
