/*
 * Rewrites the SSL properties file under the product install location so its key-file and
 * trust-file entries point at the rsskeys and rssstore files in the same classes directory. The
 * three paths are resolved once from the install location. Then each line read from the properties
 * file is checked against four property markers, and each matching line is replaced in place
 * through the file service. build must declare the file service that install fetches by name. A
 * null install location or a missing properties file leaves everything unchanged, and exceptions
 * inside the try block are logged rather than rethrown.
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

public class UpdateSslPropertiesAction extends ProductAction
{

///////////////////////////////////////////////////////////////////////////
//   build (ProductBuilderSupport)
///////////////////////////////////////////////////////////////////////////

public void build (ProductBuilderSupport support)
{
    super.build(support);

    // Needed so that getService("fileService") in install can return the service.
    support.putRequiredService ("fileService");
}

///////////////////////////////////////////////////////////////////////////
//   install (ProductActionSupport)
///////////////////////////////////////////////////////////////////////////

public void install (ProductActionSupport support)
    throws ProductException
{
    ProductComponent pc = getParentComponent();
    Product          prod = (Product)pc.getParent();

    String baseInstallDir = prod.getInstallLocation();

    if (baseInstallDir != null)
    {
        // Define location of the ssl property file
        String sslPropPath = "$PATH(" + baseInstallDir + sslPropFile + ")";
        sslPropPath = resolveString(sslPropPath);
        
        logEvent(this, "dbg", ">> sslPropPath=" + sslPropPath);
        
        // Define the value to be updated in the ssl property file
        String sslKeyPath = "$N( $PATH("+baseInstallDir+sslKeyFile+"), / )";
        // Resolved once, outside the loop, so every key-file line receives the same value.
        sslKeyPath = resolveString(sslKeyPath);
        
        // Define the value to be updated in the ssl property file
        String sslTrustPath = "$N( $PATH("+baseInstallDir+sslTrustFile+"), / )";
        sslTrustPath = resolveString(sslTrustPath);
        
        try
        {
            // Get services
            FileService fileService = (FileService) getService ("fileService");

		    // Verify that the ssl property file exists
		    if ( fileService.fileExists(sslPropPath) )
		    {
		        String [] fileContents = fileService.readAsciiFile (sslPropPath);
                String [] updateLine = null;
                // Unlike the policy action, this loop does not stop at the first match. It walks
                // the lines read before any update, and for each match it passes that line's index
                // i to updateAsciiFile with a one-element array holding the new text.
                for (int i = 0; ( i < fileContents.length ); i++)
                {
                    // Each marker ends in '=', so on a matching line indexOf("=") is never -1.
                    // Everything after the first '=' is discarded.
                    if (fileContents[i].indexOf (SERVER_KEY_FNAM_STR) != -1)
                    {
                        // replace the value after '=' with the key file path
                        int idx = fileContents[i].indexOf("=");
                        updateLine = new String[1];
                        // For example, "SSL.ServerKeyFileName=old" keeps "SSL.ServerKeyFileName="
                        // and gains the resolved key path after it.
                        updateLine[0] = fileContents[i].substring(0, idx + 1) + sslKeyPath;
                        fileService.updateAsciiFile (sslPropPath, updateLine, i);
                        
                    }
                    else if (fileContents[i].indexOf (KEY_FNAM_STR) != -1)
                    {
                        int idx = fileContents[i].indexOf("=");
                        updateLine = new String[1];
                        updateLine[0] = fileContents[i].substring(0, idx + 1) + sslKeyPath;
                        fileService.updateAsciiFile (sslPropPath, updateLine, i);
                    }
                    else if (fileContents[i].indexOf (SERVER_TRUST_FNAM_STR) != -1)
                    {
                        // Both trust markers receive sslTrustPath rather than the key path.
                        int idx = fileContents[i].indexOf("=");
                        updateLine = new String[1];
                        updateLine[0] = fileContents[i].substring(0, idx + 1) + sslTrustPath;
                        fileService.updateAsciiFile (sslPropPath, updateLine, i);
                    }
                    else if (fileContents[i].indexOf (TRUST_FNAM_STR) != -1)
                    {
                        int idx = fileContents[i].indexOf("=");
                        updateLine = new String[1];
                        updateLine[0] = fileContents[i].substring(0, idx + 1) + sslTrustPath;
                        fileService.updateAsciiFile (sslPropPath, updateLine, i);
                    }               
                }
		        
		        // Logged whenever the file exists, even if no line matched and nothing was
		        // rewritten.
		        logEvent(this, "dbg", ">> UpdateSslPropertiesAction - modified "+sslPropPath);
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

private static final String sslPropFile = "/classes/ssl.properties";
/**
 * Both files are relative to the install location, in the same classes directory as
 * ssl.properties.
 */
private static final String sslKeyFile = "/classes/rsskeys";
private static final String sslTrustFile = "/classes/rssstore";

/**
 * Markers are matched anywhere in a line with indexOf, not only at its start.
 */
private static final String SERVER_KEY_FNAM_STR  = "SSL.ServerKeyFileName=";

private static final String KEY_FNAM_STR  = "SSL.KeyFileName=";

private static final String SERVER_TRUST_FNAM_STR  = "SSL.ServerTrustFileName=";

private static final String TRUST_FNAM_STR  = "SSL.TrustFileName=";

} // class UpdateSslPropertiesAction
