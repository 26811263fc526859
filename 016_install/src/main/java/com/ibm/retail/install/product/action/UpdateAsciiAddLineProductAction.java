package com.ibm.retail.install.product.action;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.actions.AsciiFileUpdateProductAction;
import com.installshield.wizardx.ascii.AddLine;

import java.util.Vector;

/*******************************************************************************
 * Update Ascii File Product Action
 *
 * Product Actions enable you to add functionality to your product by adding
 * jar files, modifying ASCII files, or creating a new directories. The
 * UpdateAsciiAddLineProductAction is used to add lines to an ASCII file which
 * was created using the AsciiFileUpdate Product Action.
 *
 *******************************************************************************
 */
public class UpdateAsciiAddLineProductAction extends ProductAction
{
    /**
     * ProductBeanName
     */
	private String productBeanId;
	/**
	 * Contents
	 */
	private String contents = "";
/**
 * Contents getter
 *
 * @return contents
 */
public String getContents() {
	return contents;
}
/**
 * Contents setter
 *
 * @param value
 */
public void setContents(String value) {
	contents = value;
}
public String getProductBeanId() {
	return productBeanId;
}
public void setProductBeanId(String productBeanId) {
	this.productBeanId = productBeanId;
}
/**
 * UpdateAsciiAddLineProductAction constructor
 *
 */
public UpdateAsciiAddLineProductAction()
{
	this.productBeanId = "";
}
/**
 * Build method
 *
 * @param support
 */
public void build(ProductBuilderSupport support)
{
	boolean verified = true;
	// A null or empty id is logged as an error, and the productService requirement is then not
	// registered.
	if (this.productBeanId == null ||
		this.productBeanId.length() <= 0)
	{
		support.logEvent(this,
				"err",
				"You must specify a value for the product bean id");
		verified = false;
	}
	if (verified)
	{
		support.putRequiredService("productService");
	}
	
}
/**
 * Install method
 *
 * @param support
 */
public void install(ProductActionSupport support) throws ProductException {
    // Each non-empty comma separated entry of contents becomes one line "start_<k>=<entry>", where
    // the first ':' in the entry is turned into ','. Example: contents "a:b, ,c:d:e" gives
    // "start_0=a,b" and "start_1=c,d:e".
    Vector addlinefile = new Vector();
    AddLine[] addline = null;
    contents = resolveString(contents.trim());
    if (contents != null) {
        String[] contentsArray = contents.split(",");
        // k counts only the entries kept, so blank entries leave no gap in the start_ numbering.
        int k = 0;
        for (int i = 0; i < contentsArray.length; i++) {
            if (!contentsArray[i].trim().equals("")) {
                addlinefile.add("start_" + k + "="
                        + contentsArray[i].trim().replaceFirst(":", ","));
                k++;
            }
        }
        if (addlinefile.size() > 0)	{
            // All generated lines go into a single AddLine action, which replaces whatever install
            // actions the target bean had before.
            addline = new AddLine[1];
            addline[0] = new AddLine();

            Object[] objects = addlinefile.toArray();
            String[] values = new String[objects.length];
            for(int s1=0;s1<values.length;s1++){ 
                values[s1] = (String)objects[s1];
            }
            addline[0].setTextLines(values);       
            
            // productBeanId must name an AsciiFileUpdateProductAction in the product tree; build
            // only checks that the id is non-empty.
            AsciiFileUpdateProductAction mybean = (AsciiFileUpdateProductAction)this.getProductTree().getBean(this.productBeanId);         
            Vector actionList = new Vector();
           
            mybean.setInstallActions(addline);
            actionList.add(mybean.getInstallActions());
        }
    }
}
/**
 * Replace method
 *
 * @param productAction
 * @param support
 */
public void replace(ProductAction productAction, ProductActionSupport support) throws ProductException {
    // Replace runs the same steps as install, so contents is resolved and the target bean's
    // install actions are set again.
    install(support);
}
}
