/*
 * Snapshots a sales button bar for later restore: the actions array is copied, the buttons array
 * is held by reference, and each button's visibility and each action's enabled flag are recorded
 * when the snapshot is made.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;

/**
 * A SalesButtonBarState remembers the buttons and actions of a sales
 * button bar together with their visible and enabled states.
 */

public class SalesButtonBarState {
  protected TouchButton buttons [];
  protected SureviewAction actions [];
  protected boolean visible[];
  protected boolean enabled [];

  public SalesButtonBarState () {}
   
  public SalesButtonBarState (TouchButton   butts[]
                         , SureviewAction acts []  
                           ) {
    this ();

    buttons = butts;
    // Array clone is shallow: the actions themselves are shared, but later slot swaps in the bar
    // do not alter this copy.
    actions   = acts.clone ();

    visible = new boolean [butts.length];
    enabled = new boolean [acts.length]; 

    for (int i = 0 ; i < butts.length ; i++) 
      visible [i] = buttons[i].isVisible ();
      
      
    for (int i  = 0 ; i < acts.length ; i++)
      enabled [i] = acts [i].isEnabled ();
  }

  public TouchButton[]        buttons () {
    return buttons;
  }
  public TouchButton          button (int i) {
    return buttons[i];
  }

  public SureviewAction [] actions () {
    return actions;
  }
    

  public SureviewAction        action (int i) {
    return actions[i];
  }
    
  public boolean   isVisible (int i) {
    return visible [i];
  }
  public boolean   isEnabled (int i) {
    return enabled [i];
  }

}
