/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.ibm.OS4690.ui.gui;

class GUIButtonList$1
{

  GUIButtonList$1()
  {
  }
}
