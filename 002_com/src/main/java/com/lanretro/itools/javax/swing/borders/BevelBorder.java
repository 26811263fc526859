/*
 * Exposes the four bevel colors of Swing's bevel border through getters and setters and lets the
 * bevel type change after construction.
 */
package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;
import java.io.Serializable;

public class BevelBorder extends javax.swing.border.BevelBorder implements	Serializable {

	public BevelBorder() {
		// Colors stay null, so Swing derives them from the painted component's background until a
		// setter supplies one.
		super(javax.swing.border.BevelBorder.RAISED);
	}

	public Color getHighlightInnerColor() {
		return highlightInner;
	}

	public Color getHighlightOuterColor() {
		return highlightOuter;
	}

	public Color getShadowInnerColor() {
		return shadowInner;
	}

	public Color getShadowOuterColor() {
		return shadowOuter;
	}

	public void setBevelType(int type) {
		// Any value other than RAISED or LOWERED is rejected before the field changes.
		if (type != javax.swing.border.BevelBorder.RAISED && type != javax.swing.border.BevelBorder.LOWERED) {
			throw new IllegalArgumentException("bevelType");
		}
		this.bevelType = type;
	}

	public void setHighlightInnerColor(Color newValue) {
		highlightInner = newValue;
	}

	public void setHighlightOuterColor(Color newValue) {
		highlightOuter = newValue;
	}

	public void setShadowInnerColor(Color newValue) {
		shadowInner = newValue;
	}

	public void setShadowOuterColor(Color newValue) {
		shadowOuter = newValue;
	}
}
