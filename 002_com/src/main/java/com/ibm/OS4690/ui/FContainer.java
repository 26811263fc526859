package com.ibm.OS4690.ui;

/**
 * An object that implements this class holds a container of components to be
 * displayed as one unit. It may call doLayout on itself if it has a proper
 * defined layout, but it may NOT lay itself out if there is a parent that
 * performs once action, unless that action is explicitly called by a super
 * container.
 *  
 */
public interface FContainer extends FComponent
{

  /**
   * Positions children using the layout from getFLayout, as described in the class comment.
   */
  public void doLayout();

  public FLayoutManager getFLayout();

  public void setFLayout(FLayoutManager layout);

  public void add(FComponent c);

  public void remove(FComponent c);

  /**
   * Layouts iterate this array, so its order is the order components are laid out in.
   */
  public FComponent[] getFComponents();
  
}
