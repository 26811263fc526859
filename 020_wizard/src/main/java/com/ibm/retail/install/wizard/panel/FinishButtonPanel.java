/*
 * Reuses TextDisplayPanel unchanged; its UI subclasses add the finish and quit behaviour.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.wizardx.panels.TextDisplayPanel;

public class FinishButtonPanel extends TextDisplayPanel {

}
