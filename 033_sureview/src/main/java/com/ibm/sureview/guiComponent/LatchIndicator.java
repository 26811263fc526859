/*
 * Shows one text label with an icon that switches between a latched and an unlatched image, driven
 * by property change events from an action: "latched" swaps the icon, and "latchIndicatorText"
 * replaces the text. The label starts unlatched, with its font size and color taken from
 * application properties.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * INTERNAL CLASS<br>
 * A latch indicator expresses the state of a latchable action label.
 */

public class LatchIndicator extends JPanel
implements PropertyChangeListener 
{

	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Icon     theLatchedIcon;
	protected Icon     theUnlatchedIcon;
	protected JLabel   theLabel;

    protected Color foreground;

	public LatchIndicator(String text) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		theLatchedIcon   = IconManager.getIcon("latchedGIF");
		theUnlatchedIcon = IconManager.getIcon("unlatchedGIF");
		theLabel = new JLabel(text, theUnlatchedIcon, SwingConstants.LEFT);
		theLabel.setFont(new Font(getFont().getName(), getFont().getStyle(), SVProperties.getLatchIndicatorFontSize() ));
		theLabel.setForeground(SVProperties.getLatchIndicatorPanelLabelsForegroundColor());
		add(theLabel);
	}

	/**
	 * Overridden to mean latched state: true shows the latched icon and false the unlatched one.
	 * Super is not called, so the panel's own enabled flag does not change.
	 */
	public void setEnabled(boolean tf) {
		if(tf) {
			theLabel.setIcon(theLatchedIcon);
		} else {
			theLabel.setIcon(theUnlatchedIcon);
		}
	}

    /**
     * setText
     *
     * @param text String
     */
    public void setText( String text ) {
        theLabel.setText(text);
        // Reapplies the last color set through setForeground, so new text keeps it.
        if(foreground != null) {
            theLabel.setForeground(foreground);
        }
    }
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("latched")) {
			// The new value must be a Boolean for "latched" and a String for "latchIndicatorText".
			setEnabled(((Boolean) evt.getNewValue()).booleanValue());
		}
		else if (evt.getPropertyName().equals("latchIndicatorText")) {
            setText((String)evt.getNewValue());
		}
    }

    /**
     * setForeground
     *
     * @param color Color
     */
    public void setForeground( Color color ) {
        // The JPanel constructor can call this before theLabel is assigned, hence the null check.
        if(theLabel != null) {
            theLabel.setForeground(color);
        }
        foreground = color;
        super.setForeground(color);
    }
    /**
     * setLabelFont
     *
     * @param font Font
     */
	public void setLabelFont( Font font ) {
		theLabel.setFont(font);
	}
}
