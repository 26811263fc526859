package com.ibm.retail.install.wizard.panel;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * The SummaryPanel displays the summary of currently installed products, as well as
 * install actions.
 */
public class CustPreSummaryPanel extends WizardPanel {
	/**
	 * Summary type passed to the productService when requesting the summary.
	 */
	private int type = 1;
	/**
	 * The product's URL. Used by productService to getProductSummary.
	 */
	private final String productURL = "/product.xml";
	
	/**
	 * Title and description come from the WizardXResources bundle, which build() adds to the
	 * installer.
	 */
	public CustPreSummaryPanel() {
		setDescription("$L(com.installshield.wizardx.i18n.WizardXResources, SummaryPanel.description)");
		setTitle("$L(com.installshield.wizardx.i18n.WizardXResources, SummaryPanel.title)");
	}
	
	private boolean showBorder = false;
	/**
	 * Empty by default, so no busy indicator is shown unless a message is configured.
	 */
	private String busyMessage = "";
	/**
	 * The default empty regex matches at the start of any text, so replaceFirst runs with an empty
	 * pattern and inserts the replacement at the start.
	 */
	private String regex = "";
	private String replacement = "";	
	/**
	 * Overridden queryEnter() to add a string resource specified by the user for displaying
	 * a busy message when summary is being loaded.
	 */	
   	public boolean queryEnter( WizardBeanEvent event )
	{
   		String busy = resolveString(busyMessage);
		if (busy != null && busy.length() > 0) {
			event.getUserInterface().setBusy(busy);
		}
	    return super.queryEnter(event);
	}
	
	/**
	 * Package-private so the AWT, Swing and console implementations can fetch the summary text.
	 */
	String getSummary() {
		try {
			// Get product summary information from the productService
			ProductService productService = (ProductService)getService("productService");
			Properties summary = productService.getProductSummary(productURL, this.type, "html");
            // A summary without summary.msg leaves text null and the regex search below throws.
            String text = summary.getProperty("summary.msg");
			
			// Text in which the regex matches nowhere is returned unchanged.
			if (!Pattern.compile(getRegex()).matcher(text).find())
				return text;
			else
				return text.replaceFirst(getRegex(),getReplacement());
		} catch (ServiceException se) {
			logEvent(this, "err", se);
			// On service failure the localized error prefix plus the exception text is displayed
			// instead of the summary.
			return LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","errorOccured") + se;
		}
	}
	
	public void setShowBorder(boolean show) {
		this.showBorder = show;
		propertyChanged("showBorder");
	}
	
	public boolean isShowBorder() {
		return this.showBorder;
	}
	
	public String getBusyMessage() {
		return this.busyMessage;
	}
	
	public void setBusyMessage( String busyMessage ) {
		this.busyMessage = busyMessage;
	}

	public String getReplacement()
	{
		return replacement;
	}

	public void setReplacement(String replacement)
	{
		this.replacement = replacement;
	}

	public String getRegex()
	{
		return regex;
	}

	public void setRegex(String regex)
	{
		this.regex = regex;
	}

	/**
	 * Include resource bundles required by this wizard panel.
	 */
	public void build(WizardBuilderSupport builder) {
	    super.build(builder);

    		try {
        		builder.putResourceBundles("com.installshield.wizardx.i18n.WizardXResources");
    		} catch (IOException e) {
        		builder.logEvent(this,"err",e);
    		} 
	}	
}
