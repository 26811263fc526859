package com.ibm.retail.install.wizard.condition;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Condition that is true when the product summary reports a failed installation.
 */
public class InstallFailCondition extends WizardBeanCondition {
    
    /**
     * 
     *  @return short description for this component
     */
    public String describe() {
        // Builds the designer text; evaluate mode 2 turns it into the negated form.
        String msg = "Install ";
        // evaluate mode 2 inverts the condition
        if(getEvaluate()==2){
            msg += "not be ";
        }
        msg += "failed";
        return msg;
    }
    /*
     * @see com.installshield.wizard.WizardBean#defaultName()
     */
    public String defaultName() {
        return "Install Failed Condition";
    }

  //the i18n resource bundle
  private static final String PRODUCT_RESOURCES_BUNDLE = "com.installshield.product.i18n.ProductResources";
    
    /*
     * @see com.installshield.wizard.WizardBeanCondition#evaluateTrueCondition()
     */
    protected boolean evaluateTrueCondition() {
        boolean condition = false;
        int summaryType = 2;
        // The localized "installation failed" message that the summary text is searched for.
        String checkStr = LocalizedStringResolver.resolve(PRODUCT_RESOURCES_BUNDLE, "PureJavaProductServiceImpl.installationFailed");
        Properties summaryProperties;

        try	{
			ProductService ps = (ProductService)getWizardBean().getServices().getService("productService");
            // get the summary
			summaryProperties = ps.getProductSummary( "/product.xml", summaryType, "text" );
        }
        catch( ServiceException se ){
            logEvent( this, "err", "ProductService or product summary not available" );
            logEvent( this, "err", se);
        	return false;
        }

        //
        // Now parse the text for the checkString
        //
        StringTokenizer lineTokenizer = new StringTokenizer( summaryProperties.getProperty("summary.msg"), "\n" );
        while( lineTokenizer.hasMoreTokens() ){
			String line = lineTokenizer.nextToken();
			// Checks every start offset for checkStr, which is a substring search; lines shorter
			// than checkStr are skipped.
			for (int startPos = 0; startPos <= line.length()-checkStr.length(); startPos++) {
				if (line.regionMatches(startPos, checkStr, 0, checkStr.length())) {
					condition = true;
					return condition;
				} // if
			} // for 
		} // while
        
        return condition;
    }


    /*=======================================================================
     * build method implementation
     * Registers the product service required at run time.
     *=======================================================================*/
    public void build( WizardBuilderSupport support ) {
		support.putRequiredService("productService");
    } // build

	/**
	 * Reported as immutable to the wizard framework.
	 */
	public boolean isImmutable() {
		return true;
	}

}
