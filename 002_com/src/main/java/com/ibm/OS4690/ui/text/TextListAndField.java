/*
 * Pairs a label and an integer-only text field with the list in lstList, so that an item can be
 * chosen by typing its 1-based number. A text change selects the number minus one, the up and down
 * keys step the selection, and enter fires the list action. In the other direction,
 * overrideListSelection writes the selected index plus one into the field, and
 * processingTextSelection keeps a selection made from typed text from being written back.
 * Subclasses supply the label and the field.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FLabel;

public abstract class TextListAndField extends TextListWrapper implements KeyDefs {

	private class KeyUpAction implements FAction {
		public void performFAction(Object source) {
			lstList.setSelectedIndex(lstList.getSelectedIndex() - 1);
		}
	}

	private class KeyDownAction implements FAction {
		public void performFAction(Object source) {
			lstList.setSelectedIndex(lstList.getSelectedIndex() + 1);
		}
	}

	private class KeyEnterAction implements FAction {
		public void performFAction(Object source) {
			fireListAction();
		}
	}

	private class SelectionTextAction implements FAction {
		public void performFAction(Object source) {
			if (processingTextSelection)
				return;
			try {
				final int value =
					Integer.parseInt(txtText.getText().trim());
				// Example: the text " 3 " trims to 3 and selects index 2. While the flag is set,
				// overrideListSelection leaves the typed text alone.
				processingTextSelection = true;
				lstList.setSelectedIndex(value - 1);
				processingTextSelection = false;
			} catch (NumberFormatException e) {
				// text is not a number: keep the current selection
			}
		}
	}

	protected FLabel lblLabel;
	protected TextTextField txtText;

	/**
	 * overrideListSelection returns this, except that a programmatic selection makes it return
	 * false when this is not a TextFMenu.
	 */
	private boolean onEnterOnly = false;
	private boolean processingTextSelection = false;

	public TextListAndField() {
		lblLabel = constructLabel();
		add(lblLabel);
		txtText = constructTextField();
		txtText.setValidChars(TextTextArea.VALID_CHARS_INTEGER);
		add(txtText);
		txtText.setTextChangeAction(new SelectionTextAction());
		// cursor up, cursor down and enter keys
		txtText.setKeyAction(KEY_UP, new KeyUpAction());
		txtText.setKeyAction(KEY_DOWN, new KeyDownAction());
		txtText.setKeyAction(KEY_ENTER, new KeyEnterAction());
	}

	protected abstract FLabel constructLabel();

	protected abstract TextTextField constructTextField();

	public void setToolTipText(String text) {
		txtText.setToolTipText(text);
	}

	public String getToolTipText() {
		return txtText.getToolTipText();
	}

	public void setOnEnterOnly(boolean onEnterOnly) {
		this.onEnterOnly = onEnterOnly;
	}

	public void setEnabled(boolean enabled) {
		txtText.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	public String getLabel() {
		return lblLabel.getLabel();
	}

	public void setLabel(String label) {
		lblLabel.setLabel(label);
	}

	public void setData(Object[] data, FAction[] actions) {
		if (data != null) {
			// The field gets one column for fewer than 10 items and two otherwise: 9 items give 1
			// column, 12 give 2. Null data leaves the width unchanged.
			txtText.setColumns((data.length < 10) ? 1 : 2);
		}
		super.setData(data, actions);
	}

	protected boolean overrideListSelection() {
		// This is a local copy, so forcing false for a programmatic selection affects this call
		// only and leaves the setting unchanged.
		boolean onEnterOnly = this.onEnterOnly;
		if (!processingTextSelection) {
			txtText.setText(Integer.toString(lstList.getSelectedIndex() + 1));
		}
		if (!(this instanceof TextFMenu)) {
			if (isProgrammaticSelection())
				onEnterOnly = false;
		}
		return onEnterOnly;
	}

}
