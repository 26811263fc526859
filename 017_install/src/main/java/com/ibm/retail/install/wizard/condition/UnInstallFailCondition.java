package com.ibm.retail.install.wizard.condition;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Bean to determine if the uninstall has failed or not 
 */
public class UnInstallFailCondition extends WizardBeanCondition
{
  
  private static final String PRODUCT_RESOURCES_BUNDLE = "com.installshield.product.i18n.ProductResources";
  
  /**
   * Constructor
   */
  public UnInstallFailCondition() 
  {
    super();
  }
 
  /**
   * Returns a short description of this bean for wizard tree. 
   */
  public String describe()
  {
    String msg = "UnInstall ";
    // 2 means the condition is evaluated as false
    if (getEvaluate() == 2) msg += "not be ";
    msg += "failed";
    return msg;
  }

  /** 
   * Default name shown when the bean has not been customized.
   */
  public String defaultName()
  {
    return "UnInstall Failed Condition";
  }
 
  /**
   * @see com.installshield.wizard.WizardBeanCondition#evaluateTrueCondition()
   *
   * True if any line of the uninstall summary contains the localized
   * uninstallation failed message.
   */
  protected boolean evaluateTrueCondition()
  {
    boolean condition = false;
    // Summary type 4 is passed through to getProductSummary as given.
    int summaryType = 4;

    // The text is resolved from the product's own resources, so the match follows the installer's
    // locale.
    String checkStr = LocalizedStringResolver.resolve(PRODUCT_RESOURCES_BUNDLE, "PureJavaProductServiceImpl.uninstallationFailed");
    Properties summaryProperties;
    try
    {
      ProductService ps = (ProductService)getWizardBean().getServices().getService( "productService" );
      summaryProperties = ps.getProductSummary( "/product.xml", summaryType, "text" );
    }
    catch( ServiceException se )
    {
      logEvent( this, "err", "ProductService or product summary not available" );
      logEvent( this, "err", se );
      // When the summary cannot be read, the uninstall is not treated as failed.
      return false;
    }
    // Lines are split on newline only; a line ending in "\r" still matches because the search
    // looks at every position in the line.
    StringTokenizer lineTokenizer = new StringTokenizer(summaryProperties.getProperty("summary.msg"),"\n");
    while (lineTokenizer.hasMoreTokens())
    {
      String line = lineTokenizer.nextToken();
      // This scans every start position, the same as a substring search; if checkStr is longer
      // than the line, the loop never runs.
      for (int startPos = 0; startPos <= line.length()-checkStr.length(); startPos++)
        if(line.regionMatches(startPos, checkStr, 0, checkStr.length()))
        {
          condition = true;
          return condition;
        }
    }
    return condition;
  }
  

  /**
  * @see com.installshield.wizard.WizardBean#build(com.installshield.wizard.WizardBuilderSupport)
  */
 public void build(WizardBuilderSupport support)
 {
   // Declares the product service so it is present at runtime for the summary lookup.
   support.putRequiredService("productService");   
 }
 
  /**
   * @see com.installshield.wizard.WizardBean#isImmutable()
   * overrides method to make this bean immutable at runtime
   */
  public boolean isImmutable()
  {
    // Marked immutable so the bean cannot be changed at runtime.
    return true;
  }

}
