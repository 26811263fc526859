package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToggle;

import java.util.ResourceBundle;

/**
 * A TextFToggle is a two-state button - "on" and "off".
 */
public class TextFToggle extends TextFList implements FToggle {
    /** 
     * A convenience class used to present "true"/"false"  as "yes"/"no" String
     */
    private class BooleanWrapper {
        /**
         * Holds the real Boolean behind each list item; getSelectedObject returns this field, not
         * the wrapper.
         */
        protected Boolean val;

        public BooleanWrapper(boolean val) {
            this.val = new Boolean(val);
        }

        /**
         * Comparing equal to a bare Boolean lets a Boolean value match a wrapped list item.
         */
        public boolean equals(Object o) {
            if (o instanceof Boolean) {
                return val.equals(o);
            } else if (o instanceof BooleanWrapper) {
                return val.equals(((BooleanWrapper)o).val);
            } else {
                return false;
            }
        }

        /**
         * The list shows items through toString, so the yes/no text comes from the resource
         * bundle.
         */
        public String toString() {
            if (val.booleanValue()) {
                return TextFToggle.toggleYes;
            } else {
                return TextFToggle.toggleNo;
            }
        }
    }
    
    /**
     * Loaded once when the class loads; a missing bundle or key fails class initialization for
     * every toggle.
     */
    static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
    private static final String toggleYes = rb.getString("yes");
    private static final String toggleNo = rb.getString("no");
    
    
    /**
     * Constructs a toggle.
     */
    
    public TextFToggle() {
        super();
        // Order matters: index 0 is "on" and index 1 is "off", and setSelected and isSelected
        // depend on it.
        BooleanWrapper[] items = new BooleanWrapper[2];
        items[0] = new BooleanWrapper(true);
        items[1] = new BooleanWrapper(false);
        setData(items);
        setFValueMode(2);
        setFValue(new Boolean(false));
    }

    public void setFValue(Object fValue) {
        // The value is parsed from its string form, so only text equal to "true" with any case
        // turns the toggle on; anything else, such as "yes", turns it off. A null value throws.
        setSelected((new Boolean(fValue.toString())).booleanValue());
    }

    public Object getFValue() {
        return getSelectedObject();
    }
    
    /**
     * Returns the selected object.
     * @return a Boolean.TRUE or Boolean.FALSE representing the current selected value.
     */
    public Object getSelectedObject() {
        return (((BooleanWrapper)(lstList.getSelectedObject())).val);
    }
    
    /**
     * Sets the toggle to a specified state.
     * @param sel set to true to turn on, or false to turn off.
     */
    public void setSelected(boolean sel) {
        if (sel) {
            lstList.setSelectedIndex(0);
        } else {
            lstList.setSelectedIndex(1);
        }
    }
    
    /**
    * Returns the state of the toggle; a return of true
    * indicates the on state.
    * @return true if the toggle is on.
    */
    public boolean isSelected() {
        // Only index 0 counts as on; any other index, including no selection, reads as off.
        if (lstList.getSelectedIndex() != 0) {
            return false;
        } else {
            return true;
        }
    }
}
