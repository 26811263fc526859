/*
 * Wraps one TextList built by the subclass, forwarding value, selection and row calls to it while
 * keeping the caller's actions itself. setData gives the list an FActionTranslator per item, so a
 * confirmed selection reaches the translator. Unless overrideListSelection returns true, the
 * translator runs the caller's action for the selected index, with the wrapper as source.
 * Selections made through the wrapper's setters set programmaticSelection for the length of the
 * call, so subclasses can tell them from key presses through isProgrammaticSelection.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FValueDataAction;

public abstract class TextListWrapper extends TextFContainer implements FList {
	private class FActionTranslator implements FAction {
		public void performFAction(Object source) {
			if (!overrideListSelection()) {
				fireListAction();
			}
		}
	}
	
	private TextListWrapper _this = this;
	
    protected TextList lstList;
    private FActionTranslator actionTranslator = new FActionTranslator();
    private boolean programmaticSelection = false;  // when programme is doing selection rather than user

    protected Object []data;
    protected FAction [] userActions;

    /**
     * constructList runs in this constructor, before any subclass field initializers, so it must
     * not depend on subclass fields.
     */
    public TextListWrapper() {
        lstList = constructList();
        add(lstList);
    }
    // Used to construct the instance of a list
    protected abstract TextList constructList();
    
    /**
     * Enables or disables both the inner list and this container.
     */
    public void setEnabled(boolean b) {
    	lstList.setEnabled(b);
    	super.setEnabled(b);
    }
    
    public void setFValueMode(int mode) {
    	lstList.setFValueMode(mode);
    }
    
    public void setFValue(Object val) {
    	// An FValueDataAction replaces the items and actions instead of selecting anything.
    	if (val instanceof FValueDataAction) {
    		this.setData(((FValueDataAction)val).getData(), ((FValueDataAction)val).getActions());
    		return;
    	}
    	
    	programmaticSelection = true;
        lstList.setFValue(val);
        programmaticSelection = false;
    }
    
    public Object getFValue() {
        return lstList.getFValue();
    }

    public int getSelectedIndex() {
        return lstList.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
    	programmaticSelection = true;
        lstList.setSelectedIndex(index);
        programmaticSelection = false;
    }

    /**
     * position must lie inside userActions, which setData sizes to the action array it received.
     */
    public void setSelectionAction(int position, FAction action) {
        userActions[position] = action;
    }

    public void setSelectionAction(Object data, FAction action) {
        for (int i=0; i<this.data.length; i++)
            if (this.data[i].equals(data))
                setSelectionAction(i, action);
    }

    public Object[] getData() {
        return data;
    }

    public void setData(Object[] data) {
        setData(data, data == null ? null : new FAction[data.length]);
    }

    public void setData(Object[] data, FAction[] actions) {
        // Null data becomes an empty array, and null actions become empty slots of the same
        // length.
        if (data == null) {
        	data = new Object[0];
        }
        if (actions == null)
            actions = new FAction[data.length];

        FAction[] fActions = new FAction[data.length];

        // Only the first actions.length slots get the translator, so items past a short action
        // array fire nothing.
        for (int i=0; i<actions.length; i++)
            fActions[i] = actionTranslator;
        this.data = data;
        userActions = actions;

        lstList.setData(data, fActions);
    }
    
    public Object getSelectedObject() {
    	return lstList.getSelectedObject();
    }
    
    public void setSelectedObject(Object data) {
    	programmaticSelection = true;
    	lstList.setSelectedObject(data);
    	programmaticSelection = false;
    }

    public void setRows(int numRows) {
    	lstList.setRows(numRows);
    }

    protected boolean isProgrammaticSelection() {
        return programmaticSelection;
    }

    /**
     * gives subclasses a chance to override the default action of firing a
     * list action
     */
    protected boolean overrideListSelection() {
    	return false;
    }
    
    protected void fireListAction() {
    	int selIndex = lstList.getSelectedIndex();

    	// -1 means nothing is selected; the bounds check also covers a shorter action array.
    	if (selIndex > -1 && selIndex < userActions.length 
    			&& userActions[selIndex] != null) 
    		userActions[selIndex].performFAction(this);
    }

    public abstract String      getLabel();
    public abstract void        setLabel(String text);
}
