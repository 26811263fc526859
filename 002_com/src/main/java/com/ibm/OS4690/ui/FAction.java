package com.ibm.OS4690.ui;

/**
 * An action is a high-level notion of some operation taking place on an FObject.
 * An FComponent implementing this interface is interested in executing this code
 * when some event happens upon a graphical component. This is largely one of the
 * cases where GUIs and text/TUIs differ greatly, but the current methods where
 * considered to be a pretty good generalization that was not too difficult to
 * implement.
 * 
 * There is no standard implementation for which FComponents support which
 * actions. The classes that implement this class have their own specifications
 * in their class header files.
 */
public interface FAction
{
  /**
   * The method that gets called when a certain event takes place
   * @param listener is the FComponent that the performFAction happened on.
   * This should typically always be of the same class type as the class that
   * implements FAction (this will not be double checked)
   */
  public void performFAction(Object listener);
}
