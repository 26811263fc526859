package com.ibm.OS4690.ui;

/**
 * FMenu is like a specialized FList object that shows up as a pad of menu
 * buttons to the user (in a non-text rendering system)
 */
public interface FMenu extends FList {

}
