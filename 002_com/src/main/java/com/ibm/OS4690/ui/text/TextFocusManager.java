package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToolkit;

/**
 * Manages the keyboard focus of the text-mode components.
  */
public class TextFocusManager {
    
    protected TextFocusManager() {
    } 
    /**
     * Set when the instance is built, so the root container gets created before any focus call;
     * the cast needs TextFRootContainer to be a TextFContainer.
     */
    TextFContainer root = (TextFContainer) FToolkit.getFToolkit().getFRootContainer(); 
    TextFComponent curr;
    
    /**
     * Sets the focus so that the next focus traversable component in the root container
     * has the focus.
     */
    public void nextFocus() { 
        TextFComponent prev = curr;
        curr = root.nextFocus(true);
        // The old component loses focus before the new one gains it; when traversal returns the
        // same component, it gets a focus-out and then a focus-in.
        if (prev != null) {
            prev.handleFocusOut();
        }
        if (curr != null) {
            curr.handleFocusIn();
        }
    }

    /**
     * Sets the focus so that the previous focus traversable component in the root container
     * has the focus.
     */
    public void previousFocus() {
        TextFComponent prev = curr;
        curr = root.previousFocus(true);
        if (prev != null) {
            prev.handleFocusOut();
        }
        if (curr != null) {
            curr.handleFocusIn();
        }
    }

    /**
     * Retrieves the component that has the focus.
     * Note: some FComponents contain other sub-components and do not themselves take focus.
     * Those sub-components could be traversed by employing methods contained in the individual
     * FComponent that allow traversal of their sub-components.
     *
     * @return the component in the root container that currently has focus.
     */
    public TextFComponent getFocus() {
        // Focus can change without this manager, so the root's answer is compared with curr to
        // keep the focus-in and focus-out events in sync.
        TextFComponent f = ((TextFContainer)FToolkit.getFToolkit().getFRootContainer()).getFocus();
        if (f == null) {
        	// nothing has the focus yet: move it to the next component
        	nextFocus();
        	// Returns whatever nextFocus picked, which may still be null if nothing can take
        	// focus.
        	f = curr;
        }
        else if (f != curr) {
            TextFComponent prev = curr;
            curr = f;
            if (prev != null) {
                prev.handleFocusOut();
            }
            curr.handleFocusIn();
        }
        return f;
    }
  }
