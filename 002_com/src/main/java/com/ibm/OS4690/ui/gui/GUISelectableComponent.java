/*
 * Declares the selection, data and focus operations GUIListList calls on its wrapped widget;
 * extending ItemSelectable adds the item listeners it uses to run per-index actions.
 */
package com.ibm.OS4690.ui.gui;

import java.awt.ItemSelectable;
import java.awt.event.FocusListener;

/**
 * Interface specifies the methods from JList that we use.
 *
 */
public interface GUISelectableComponent extends ItemSelectable {
   
   public void setSelectedIndex(int n);
   
   public int getSelectedIndex();
   
   public void setSelectedObject(Object obj);
   
   public Object getSelectedObject();
   
   public void setListData(Object[] data);
   
   public void setRows(int rows);
   
   public void addFocusListener(FocusListener listener);
   
}
