package com.ibm.sureview.guiComponent;

import java.util.EventListener;

/**
 * Specification for a listener that is interested in an invalid input event.
 */
public interface InvalidInputListener extends EventListener {
  /** Copyright Notice */
  public final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Called when an invalid input was entered.
   *
   * @param evt the invalid input event
   */
  public void invalidCharacterEntered(InvalidInputEvent evt);

  /**
   * Called when an invalid input was cleared.
   *
   * @param evt the invalid input event
   */
  public void invalidCharacterCleared(InvalidInputEvent evt);
}
