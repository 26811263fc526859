package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FDropList;

/**
 * Contains a text field and a drop list that appears once the textfield is
 * selected.
 */
public class TextFDropList extends TextFList implements FDropList {

	private class TextFieldFocusAction implements FAction {
		
		/**
		 * shows the droplist if the textfield has focus, hides it otherwise
		 */
		public void performFAction(Object component) {
			TextFComponent c = (TextFComponent) component;
			// Runs on both focus in and focus out. hasFocus tells which, so the list opens when
			// the field gains focus and closes when it loses it.
			if (c.hasFocus()) {
				((TextDropList) lstList).showList();
			} else {
				((TextDropList) lstList).hideList();
			}
		}
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.OS4690.ui.text.TextFList#constructList()
	 */
	protected TextList constructList() {
		TextDropList dl = new TextDropList();
		// Focus traversal skips the list. It opens and closes through the text field's focus.
		dl.setFocusTraversable(false);
		return dl;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.OS4690.ui.text.TextFList#constructTextField()
	 */
	protected TextTextField constructTextField() {
		TextTextField tf = new TextTextField(false);
		tf.setColumns(2);
		tf.setFocusAction(new TextFieldFocusAction());
		return tf;
	}

}
