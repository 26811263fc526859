package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FScrollLabel;

public class TextFScrollLabel extends TextFLabel implements FScrollLabel {
    /**
     * Creates a scrollable label. The Scroll label appears as a 
     * scrollable multi-line non editable text.
     */ 
    public TextFScrollLabel() {
        // Keeping it focus traversable lets the user move focus onto the label to scroll it, even
        // though it cannot be edited.
        super();
        // make the component focus traversable
        setFocusTraversable(true);
        setEditable(false);
    }

}
