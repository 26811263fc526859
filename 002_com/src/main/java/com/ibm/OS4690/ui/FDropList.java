package com.ibm.OS4690.ui;

/**
 * This object represents a list that is meant to be displayed as its own button
 * on a graphical display. While associated with the base FList interface, the
 * FActions associated with FDropList may be used for renderings. That is, in a
 * bundled mode, a drop down list will need to know how to draw itself and its
 * subcomponents. At runtime, during a bundled mode, an instantiation of a
 * listener class may perform this rendering.
 * 
 * Listeners will most likely handle elegantly the display of FDropList objects
 * at runtime.
 */
public interface FDropList extends FList
{

}
