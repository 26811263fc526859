/*
 * Loads the ACE button label, label and help URL resource bundles and the ACE resource manager,
 * each once and then reused. The caches are static, so every instance of this factory shares them.
 */
package com.ibm.sureview.ace.factory;

import com.ibm.sureview.ace.resource.ACEResourceManager;
import com.ibm.sureview.factory.I18NFactory;
import com.ibm.sureview.resource.ResourceManager;

import java.util.Locale;
import java.util.ResourceBundle;

public class ACEI18NFactory implements I18NFactory {

  private static final String copyrightNotice = 
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme " + 
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Acme Corp. 1998, 2003 " +
    " All Rights Reserved. " + 
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " + 
    "GSA ADP Schedule Contract with Acme Corp.";

  public ResourceBundle makeButtonLabelBundle() {
    if (buttonLabelBundle == null) {
      // The default locale is read only on the first successful load, and later changes to it do
      // not reload the bundle. If the bundle is missing, getBundle throws MissingResourceException
      // and the field stays null, so the next call tries again.
      buttonLabelBundle = ResourceBundle.getBundle(
        "com.ibm.sureview.ace.resource.ACEButtonBundle", Locale.getDefault());
    }
    return buttonLabelBundle;
  }
  public ResourceBundle makeLabelBundle() {
    if (labelBundle == null) {
      labelBundle = ResourceBundle.getBundle(
        "com.ibm.sureview.ace.resource.ACELabelBundle", Locale.getDefault());
    }
    return labelBundle;
  }
  public ResourceBundle makeHelpURLBundle() {
    if (helpURLBundle == null) {
      helpURLBundle = ResourceBundle.getBundle(
        "com.ibm.sureview.ace.resource.ACEHelpURLBundle", Locale.getDefault());
    }
    return helpURLBundle;
  }
  public ResourceManager makeResourceManager() {
    if (resourceManager == null) {
      resourceManager = new ACEResourceManager();
    }
    return resourceManager;
  }
  
  /**
   * These caches are static, unlike the instance caches in the other ACE factories, so a second
   * ACEI18NFactory returns the same objects.
   */
  protected static ResourceBundle buttonLabelBundle = null;
  protected static ResourceBundle labelBundle = null;
  protected static ResourceBundle helpURLBundle = null;
  protected static ResourceManager resourceManager = null;
}
