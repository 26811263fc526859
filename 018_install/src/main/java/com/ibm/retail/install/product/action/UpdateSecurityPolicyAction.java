/*
 * Appends a grant block for the RMA Extensions code base to the Java security policy file under
 * the product's install location, but only when that file exists and no line of it already
 * mentions "RMA Extensions". build declares the file service, and install later fetches it by that
 * name. A null install location skips all work. Exceptions raised inside the try block are logged
 * as errors rather than rethrown, so a failed read or append leaves the install running.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

public class UpdateSecurityPolicyAction extends ProductAction
{

///////////////////////////////////////////////////////////////////////////
//   build (ProductBuilderSupport)
///////////////////////////////////////////////////////////////////////////

public void build (ProductBuilderSupport support)
{
    super.build(support);

    // Declaring the service here is what lets getService("fileService") in install return it.
    support.putRequiredService ("fileService");
}

///////////////////////////////////////////////////////////////////////////
//   install (ProductActionSupport)
///////////////////////////////////////////////////////////////////////////

public void install (ProductActionSupport support)
    throws ProductException
{
    ProductComponent pc = getParentComponent();
    // The install location comes from the Product bean that owns this action's parent component.
    Product          prod = (Product)pc.getParent();

    String baseInstallDir = prod.getInstallLocation();

    if (baseInstallDir != null)
    {
        // Define location of the policy file
        String policyPath = "$PATH(" + baseInstallDir + policyFile + ")";
        // resolveString expands the $PATH(...) expression into the concrete path used by every
        // file call below.
        policyPath = resolveString(policyPath);
        
        logEvent(this, "dbg", ">> polpath=" + policyPath);
        
        try
        {
            // Get services
            FileService fileService = (FileService) getService ("fileService");

		    // Verify that the policy file exists
		    if ( fileService.fileExists(policyPath) )
		    {
		        // Verify that the RMA Extensions permissions are not already defined
		        // in the policy file
		        String [] fileContents = fileService.readAsciiFile (policyPath);
                boolean found = false;
                // The scan stops at the first line holding the marker text. Because the appended
                // block's first line carries that same text, a second run finds it and appends
                // nothing.
                for (int i = 0; ( i < fileContents.length ) && !found; i++)
                {
                    if (fileContents[i].indexOf ("RMA Extensions") != -1)
                        found = true;
                }
                // If the permissions are not already defined then update the policy file
                if ( !found )
                {
			        // Append the permissions to the policy file
                    fileService.appendToAsciiFile (policyPath,RMA_GRANT_CODE);
		        
			        logEvent(this, "dbg", ">> UpdateSecurityPolicyAction - modifying "+policyPath);
                }
	        }
        }
        catch (ServiceException sx)
        {
            logEvent (this, "err", sx);
        }
        catch (Exception ex)
        {
            logEvent (this, "err", ex);
        }
    }
}

///////////////////////////////////////////////////////////////////////////
//   Constants
///////////////////////////////////////////////////////////////////////////

private static final String policyFile  = "/proddata/java/security.policy";

/**
 * Appended verbatim as four lines. The first line must keep the words "RMA Extensions", or the
 * duplicate check in install stops matching and each run appends another copy.
 */
private static final String[] RMA_GRANT_CODE = {
    "/* The following section grants access for RMA Extensions for IBM Director */",
    "grant codeBase \"file:${twg.code.base}/classes/*\" {",
    "  permission java.security.AllPermission;",
    "};"
};

} // class UpdateSecurityPolicyAction
