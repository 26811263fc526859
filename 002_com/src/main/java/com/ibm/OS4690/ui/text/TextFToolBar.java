package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Dimension;

/**
 * A TextFToolBar represents the toolbar of text-mode AUI apps. It
 * is a container that holds all the function labels and their 
 * text. Each function label shows its function key, 'Fx', followed
 * by the action text. When the labels no longer fit in the 
 * container's width, inactive function labels are shrunk or hidden.
 */
public class TextFToolBar extends TextFContainer implements FToolBar, KeyDefs {
    public static final String ACTION_TEXT_ENTER = "ACTION_TEXT_ENTER";
	public static final String ACTION_TEXT_ESC = "ACTION_TEXT_ESC";

	/**
     * Convenience constant representing number of function keys: 10.
     */
    private static final int NUM_FUNCTIONS = 10;
    
    /**
     * Convenience attributes for holding function labels
     */
    protected ActionLabel[] labels = new ActionLabel[NUM_FUNCTIONS];
    /**
     * Slot i belongs to function key F(i+1).
     */
    protected FAction[] actions = new FAction[NUM_FUNCTIONS];
    protected FAction enterAction, escAction;

    /**
     * Labels are laid out from left to right, depending on space
     * available. Any remaining space is spread evenly between
     * the labels. If the labels don't fit, inactive labels are
     * clipped or hidden.
     */
    private static final int SHRINK_NONE = 0;
    private static final int SHRINK_CLIP_INACTIVE = 1;
    private static final int SHRINK_HIDE_INACTIVE = 2;
        
    /**
     * Creates a toolbar by setting up the layout manager, creating
     * each function label, and each function label setting up its
     * own layout manager.
     */
    protected TextFToolBar() {
        // Same as the field initializer; the array is fresh and empty.
        actions = new FAction[NUM_FUNCTIONS];
        for (int i = 0; i < NUM_FUNCTIONS; i++) {
            labels[i] = new ActionLabel(this, i+1);
        }
        // One row at full screen width, e.g. 80 x 1.
        setSize(FToolkit.getFToolkit().getScreenSize().width, 1); 
        for (int i = 0; i < NUM_FUNCTIONS; i++) {
            add(labels[i]);
        }
        ToolBarLayout layout = new ToolBarLayout();
        this.setFLayout(layout);
        doLayout();
    }      
    
	/**
	 * Performs the action associated with this function key, if any.
	 */
	protected void handleFunctionKey(int functionNumber) {
        // While a confirm or error is up, function keys do nothing, so the hidden screen's actions
        // cannot fire.
        if (!((TextFRootContainer)(FToolkit.getFToolkit().getFRootContainer())).showingConfirm()) {
            if (actions[functionNumber-1] != null) {
        	    actions[functionNumber-1].performFAction(this);
            }
        }
	}

    /**
     * Returns true only when an Enter or Esc action ran; while a confirm is showing the key goes
     * to the root container and false is returned.
     */
    protected boolean consumeKeyIfRegistered(int ascii) {
        boolean consume = false;
        if (!((TextFRootContainer)(FToolkit.getFToolkit().getFRootContainer())).showingConfirm()) {
            switch (ascii) {
                case KEY_ENTER:
                    if (enterAction != null) {
                        enterAction.performFAction(this);
                        consume = true;
                    }
                    break;
                case KEY_ESC:
                    if (escAction != null) {
                        escAction.performFAction(this);
                        consume = true;
                    }
                    break;
            }
        } else {
            ((TextFRootContainer)(FToolkit.getFToolkit().getFRootContainer())).handleKeypress(ascii);
            
        }
        return consume;
    }
    
    /**
    * Defines the appearance of an action for a function key.  The name
    * is the short phrase that describes the action, e.g.
    * <CODE>Copy</CODE>.  The function key index for the action is a value
    * between 0 and 7, inclusive.  Calling this method with a value < 0
    * or > 7 is the same as calling it with a value of 0.
    * <p>If the slot is already taken, the action is placed in the
    * first free slot; if there is none, the action is not displayed.
    * <p>
    * The text is derived from the name, by taking the first word
    * and stripping out format codes. The names ACTION_TEXT_ENTER and
    * ACTION_TEXT_ESC register the action for the Enter and Esc keys.
    */
    public void addAction(String name, int functionNumber, FAction action) {
        if (name == null) {
            throw new NullPointerException("name can't be null");
        }
    
        if (name.equals(ACTION_TEXT_ENTER)) {
            enterAction = action;
        } else if (name.equals(ACTION_TEXT_ESC)) {
            escAction = action;
        } else {
            // Accepts only 0 to 7, so F9 and F10 can be reached only through the free-slot search
            // below.
            if (functionNumber < 0 || functionNumber > 7) {
                functionNumber = 0;
            }
            if (actions[functionNumber] != null) {
                // Finds the first empty slot from 0; if all ten are taken functionNumber ends at
                // 10 and the action is dropped.
                for (functionNumber = 0; functionNumber < NUM_FUNCTIONS && actions[functionNumber] != null; functionNumber++);
            }
            if (functionNumber >= 0 && functionNumber < NUM_FUNCTIONS) {
                labels[functionNumber].setLabel(name);
                actions[functionNumber] = action;
            }
        }
        doLayout();
    }
    
    public void removeAction(String name) {
       // Matches the label the way setLabel cleans it, keeping only the first word.
       String txt = name.trim();
       int firstSpace = txt.indexOf(' ');
       if (firstSpace > -1) {
           txt = txt.substring(0, firstSpace);
       }
       txt = txt.replace('.', ' ');
       txt = txt.replace('\t', ' ');
       txt = txt.trim();
        for (int i = 0; i < NUM_FUNCTIONS; i++) {
            // Only the first label with matching text is removed.
            if (labels[i].getLabel().equals(txt)) {
                actions[i] = null;
                labels[i].deactivate();
                break;
            }
        }
        doLayout();
    }
    
    public void removeAllActions() {
        for (int i = 0; i < NUM_FUNCTIONS; i++) {
            actions[i] = null;
            labels[i].deactivate();
        }
        doLayout();
    }

    private class ToolBarLayout implements FLayoutManager {
        public void layoutContainer(FContainer cont) {
            int x = 0;
            int shrinkLevel = SHRINK_NONE;
            // Uses the widest layout if it fits; otherwise it tries trimming 2 columns from each
            // inactive label.
            int fullWidth = getRequiredWidth(SHRINK_NONE);
            int availWidth = cont.getSize().width;
            if (fullWidth > availWidth) {
                // The full width doesn't fit: shrink the inactive actions;
                // if clipping them is not enough, they are hidden instead
                fullWidth = getRequiredWidth(SHRINK_CLIP_INACTIVE);
                if (fullWidth > availWidth) {
                    // When clipping is not enough, inactive labels are hidden.
                    fullWidth = getRequiredWidth(SHRINK_HIDE_INACTIVE);
                    shrinkLevel = SHRINK_HIDE_INACTIVE;
                } else {
                    shrinkLevel = SHRINK_CLIP_INACTIVE;
                }
            }
            // Spare width is spread over the nine gaps between ten labels, e.g. (80 - 53) / 9 = 3
            // columns each; it drops to 0 when there is no spare width.
            int labelSeparationWidth = Math.max(0, (availWidth-fullWidth)/(NUM_FUNCTIONS-1));
            // --- Position and size the ActionLabels from left to right
            // --- Keep checking on the available page width
            int i;
            for (i = 0; i < NUM_FUNCTIONS; i++) {
                int labelWidth = getLabelWidth(labels[i], shrinkLevel);
                // Labels that would run past the right edge, and all labels after them, are hidden
                // by the loop below.
                if (x + labelWidth > cont.getSize().width) {
                    break;
                }
                setLabelVisibility(labels[i], shrinkLevel);
                if (labels[i].isVisible()) {
                    labels[i].setLocation(x, 0);
                    labels[i].setSize(labelWidth, 1);
                }
                // A hidden label has width 0, so x moves on only by the gap.
                x += labelWidth + labelSeparationWidth;
            }
            for (; i < NUM_FUNCTIONS; i++) {
                labels[i].setVisible(false);
            }
        }

        /**
         * Returns the sum of the widths that labels would take if
         * laid out with the specified shrink level.
         *
         * @param  shrinkLevel  one of SHRINK_NONE, SHRINK_CLIP_INACTIVE,
         *  SHRINK_HIDE_INACTIVE
         * @return  an integer representing the required width 
         */
        private int getRequiredWidth(int shrinkLevel) {
            int fullWidth=0;
            for (int i = 0; i < NUM_FUNCTIONS; i++) {
                int labelWidth = getLabelWidth(labels[i], shrinkLevel);
                fullWidth += labelWidth;
            }
            return fullWidth;
        }

        private int getLabelWidth(ActionLabel label, int shrinkLevel) {
            if (shrinkLevel == SHRINK_CLIP_INACTIVE) {
                if (label.isActive()) {
                    return label.getPreferredSize().width;
                } else {
                    // Cuts 2 columns off an inactive label's preferred width.
                    return label.getPreferredSize().width-2;
                }
            } else if (shrinkLevel == SHRINK_HIDE_INACTIVE) {
                if (label.isActive()) {
                    return label.getPreferredSize().width; 
                } else {
                    return 0;
                }
            } else {
                return label.getPreferredSize().width;
            }
        }

        private void setLabelVisibility(ActionLabel label, int shrinkLevel) {
            if (shrinkLevel == SHRINK_HIDE_INACTIVE && !label.isActive()) {
                label.setVisible(false);
            } else {
                label.setVisible(true);
            }
        }

        public Dimension minimumLayoutSize(FContainer cont) {
            return preferredLayoutSize(cont);
        }
        public Dimension preferredLayoutSize(FContainer cont) {
            // Starting at -1 counts one separator column per gap, nine in all, and none after the
            // last label.
            int width = -1;
            for (int i = 0; i < NUM_FUNCTIONS; i++) {
                width += labels[i].getPreferredSize().width + 1;
            }
            return new Dimension(width, 1);
        }
    }

    private static class ActionLabel extends TextFContainer {
    	private TextFToolBar toolBar;
        protected TextFLabel lblFunction;
        protected TextFLabel lblText;
        protected String origText;
        protected boolean active;

    	public ActionLabel(TextFToolBar tb, int function) {
    	    toolBar = tb;
    	    this.toolBar = tb;
            setFLayout(null);
            lblFunction = new TextFLabel();
            lblFunction.setLabel("F" + function);
    		add(lblFunction);
    	    lblText = new TextFLabel();
            // Starts inactive, with blank text of four spaces that keeps the label's width.
            deactivate();
    		add(lblText);
            setFLayout(tb.new ActionLabelLayout(this));
    	}

    	/**
    	 * Marks the label active, so deactivate must set active to false after this call.
    	 */
    	public void setLabel(String label) {
           origText = label;
           label = label.trim();
           // Only the first word of the name is shown.
           int firstSpace = label.indexOf(' ');
           if (firstSpace > -1) {
                label = label.substring(0, firstSpace);
           }
           // Replace format codes with spaces
           label = label.replace('.', ' ');
           label = label.replace('\t', ' ');
           label = label.trim();
           
           // An empty result, such as the blank text from deactivate, uses the default colours so
           // no toolbar bar is drawn.
           if (label.trim().length() > 0) {
                lblText.setForeground(TextFComponent.FG_TOOLBAR_COLOR);
                lblText.setBackground(TextFComponent.BG_TOOLBAR_COLOR);
           } else {
                lblText.setForeground(TextFComponent.FG_DEFAULT_COLOR);
                lblText.setBackground(TextFComponent.BG_DEFAULT_COLOR);
           }
            lblText.setLabel(label);
            active = true;
    	}
        
        public void deactivate() {
            // setLabel marks the label active, so active is cleared afterwards.
            setLabel("    ");
            this.active = false;
        }
        
        public boolean isActive() {
            return active;
        }
       
    	public String getLabel() {
    		return lblText.getLabel();
    	}
    
        public String toStringDetails() {
            return 
                  ",function=" + lblFunction.getText()
                + ",text=" + getLabel()
                + ",active=" + active;
        }
    }
    private class ActionLabelLayout implements FLayoutManager {
        protected ActionLabel label;

        public ActionLabelLayout(ActionLabel label) {
            super();
            this.label = label;
        }

        public Dimension minimumLayoutSize(FContainer cont) {
            return new Dimension(
                    label.lblFunction.getPreferredSize().width + label.lblText.getPreferredSize().width,
                    1);
        }

        public Dimension preferredLayoutSize(FContainer cont) {
            return minimumLayoutSize(cont);
        }

        public void layoutContainer(FContainer cont) {
            // The function key label comes first, the action text right after it
            label.lblFunction.setLocation(0, 0);
            label.lblFunction.setSize(label.lblFunction.getPreferredSize());
            // The text starts in the column right after the function key label, with no gap.
            label.lblText.setLocation(label.lblFunction.getSize().width, 0);
            label.lblText.setSize(label.lblText.getPreferredSize());
        }
    }

}
