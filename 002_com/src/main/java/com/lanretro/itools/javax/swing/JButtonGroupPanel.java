/*
 * Lays out a set of buttons in a panel, keeps them mutually exclusive through one internal
 * ButtonGroup, and republishes their clicks as the panel's own action events. Buttons enter
 * through the container add path, which registers each one in the buttons list and the group, and
 * subscribes the panel to its clicks. Selection queries map the group's selected model back to a
 * held button.
 */
package com.lanretro.itools.javax.swing;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;

public class JButtonGroupPanel extends JPanel implements ActionListener {
	/**
	 * Buttons in insertion order, used to map a ButtonModel back to its button and to match
	 * buttons by text.
	 */
	protected Vector buttons = new Vector();

	protected Vector listeners;

	protected ButtonGroup group = new ButtonGroup();

	public JButtonGroupPanel() {
		this.listeners = new Vector();
		// The no-argument GridLayout puts all children in one row, one equal-sized cell each.
		super.setLayout(new GridLayout());
	}

	public JButtonGroupPanel(ButtonGroup checkBoxGroup) {
		this.listeners = new Vector();

		// Each button goes through add, so it joins this panel's own group, gains this panel as
		// listener and becomes a child component.
		Enumeration enumer = checkBoxGroup.getElements();

		while (enumer.hasMoreElements()) {
			add((AbstractButton) enumer.nextElement()); 
		}
	}

	public void actionPerformed(ActionEvent aevt) {
		Vector listeners;

		// Snapshot the list under its lock so the loop below walks a fixed copy even if a listener
		// adds or removes listeners while being notified.
		synchronized (this.listeners) { 
			listeners = (Vector) this.listeners.clone(); 
		}

		// The forwarded event names the panel as source and carries the clicked button's text as
		// its action command; the cast relies on this panel being registered only on
		// AbstractButtons in addImpl.
		ActionEvent aevt1 = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
				((AbstractButton) aevt.getSource()).getText());
		Enumeration enumer = listeners.elements();

		while (enumer.hasMoreElements()) {
			((ActionListener) enumer.nextElement()).actionPerformed(aevt1); 
		}
	}

	public void addActionListener(ActionListener actionListener) {
		// A listener already present is ignored, so it is notified once per click however often it
		// is added.
		if (!this.listeners.contains(actionListener)) {
			this.listeners.addElement(actionListener); 
		}
	}

	/**
	 * Every Container add overload ends here, so buttons are registered whichever add form is
	 * used. A button already held is dropped entirely, not re-added; other components go straight
	 * to the superclass.
	 */
	protected void addImpl(Component component, Object constraints, int index) {
		if (component instanceof AbstractButton) {
			AbstractButton button = (AbstractButton) component;

			if (!this.buttons.contains(button)) {
				this.buttons.addElement(button);
				this.group.add(button); 
				button.addActionListener(this);
				super.addImpl(component, constraints, index);
			}
		} else {
			super.addImpl(component, constraints, index); 
		}
	}

	public Enumeration getElements() {
		return this.group.getElements();
	}

	public AbstractButton getSelection() {
		// The group only exposes the selected model, so it is matched by identity against each
		// held button; null when nothing is selected.
		ButtonModel model = this.group.getSelection();
		Enumeration enumer = this.buttons.elements();

		while (enumer.hasMoreElements()) {
			AbstractButton button = (AbstractButton) enumer.nextElement();

			if (button.getModel() == model) {
				return button;
			}
		}

		return null;
	}

	public boolean isSelected(String s) {
		AbstractButton selection = getSelection();
		// s must be non-null; with no selection the result is false.
		return selection != null && s.equals(selection.getText());
	}

	public boolean isSelected(AbstractButton button) {
		// With no selection, passing null returns true.
		return button == getSelection();
	}

	public void remove(AbstractButton button) {
		// Undoes each registration made in addImpl; buttons not held by this panel are ignored.
		if (this.buttons.contains(button)) {
			this.buttons.removeElement(button);
			this.group.remove(button); 
			button.removeActionListener(this);
			super.remove(button);
		}
	}

	public void removeActionListener(ActionListener actionListener) {
		if (this.listeners.contains(actionListener)) {
			this.listeners.removeElement(actionListener); 
		}
	}

	public void setSelection(String s, boolean b) {
		Enumeration enumer = this.buttons.elements();

		while (enumer.hasMoreElements()) {
			AbstractButton button = (AbstractButton) enumer.nextElement();

			// Every button with matching text is changed, not just the first; a button with null
			// text throws here.
			if (button.getText().equals(s)) {
				setSelection(button, b);
			}
		}
	}

	public void setSelection(AbstractButton button, boolean b) {
		// Acts on the model directly; within the group, selecting one model clears the others.
		button.getModel().setSelected(b);
	}
}
