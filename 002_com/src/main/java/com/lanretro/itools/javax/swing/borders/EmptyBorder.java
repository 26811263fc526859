package com.lanretro.itools.javax.swing.borders;

import java.io.Serializable;

public class EmptyBorder extends javax.swing.border.EmptyBorder implements Serializable {

	/**
	 * Takes no space on any side.
	 */
	public EmptyBorder() {
		super(0, 0, 0, 0);
	}
}
