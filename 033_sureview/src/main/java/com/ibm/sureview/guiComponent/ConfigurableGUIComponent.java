/*
 * Defines the contract for GUI components built from configuration element events. Such a
 * component exposes its bounds and visibility, its parent container and a delayed repaint. It can
 * also snapshot its state with saveInternalState and later return to it with restoreInternalState.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.EnablableElement;

import java.awt.Container;
import java.awt.Rectangle;

public interface ConfigurableGUIComponent extends ConfigurableComponent, ElementListener, EnablableElement
  {
    final static String copyrightNotice =
      "Licensed Materials - Property of Examplesoft " +
      "Restricted Materials of Examplesoft " +
      "5799-RQQ, 5639-N74 " +
      "(c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Examplesoft Inc.";

    public Rectangle getRectangle ();

    public void setRectangle (Rectangle rectangle);

    public void setComponentVisible (boolean makeVisible);

    public boolean isComponentVisible ();

    public Container getParent ();

    public void repaint(long time);

    public void saveInternalState ();

    public void restoreInternalState ();

  }
