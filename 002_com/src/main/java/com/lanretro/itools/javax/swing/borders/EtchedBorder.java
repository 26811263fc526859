/*
 * Adds getters and setters for Swing's etched border colors and lets the etch type change after
 * construction; the implicit constructor keeps the superclass default, a lowered etch.
 */
package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;
import java.io.Serializable;

public class EtchedBorder extends javax.swing.border.EtchedBorder implements Serializable {
	public Color getHighlightColor() {
		return highlight;
	}

	public Color getShadowColor() {
		return shadow;
	}

	public void setEtchType(int type) {
		// Only RAISED or LOWERED are accepted; others throw without changing the type.
		if (type != javax.swing.border.EtchedBorder.RAISED && type != javax.swing.border.EtchedBorder.LOWERED) {
			throw new IllegalArgumentException("etchType");
		}
		this.etchType = type;
	}

	public void setHighlightColor(Color newValue) {
		highlight = newValue;
	}

	public void setShadowColor(Color newValue) {
		shadow = newValue;
	}
}
