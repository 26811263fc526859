/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.OS4690.ui.gui;

class GUIFIPAddress$1 {
}
