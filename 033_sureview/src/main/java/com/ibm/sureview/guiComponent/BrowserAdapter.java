package com.ibm.sureview.guiComponent;

import javax.swing.JPanel;

/**
 *<P>The browser adapter is used for custom browser 
 *   implementations.  A class implementing BrowserAdapter to be used
 *   as the SureVIEW browser must: <UL>
 *   <LI>Implement BrowserAdapter
 *   <LI>Use the method getPanel to display browser interface
 *   <LI>Use the method setURL when showBrowser is called from SureVIEW
 *       to point the browser to the correct URL.
 * </UL></P>
 */

public interface BrowserAdapter {

    /**
     * Retrieve the object that makes up the user interface 
     * for the browser
     *
     * @return JPanel        the user interface, should be a Container of the 
     *                       user interface.
     */
    public JPanel getPanel();

    /**
     * Used to set the URL address of the HTML document to display for the 
     * browser user interface
     *
     * @param url        URL Address to be set to the browser
     */
    public void setURL(String url);

    /**
     * Used to verify whether the document was loaded successfully.
     *
     * @return boolean     If true URL has been loaded sucessfuly, false if error occurred
     */
    public boolean URLLoadSucessful();
    
    /**
     * Used to set the Home Page, and to set the first page displayed when the browser
     * is activated.
     *
     */
    public void setHomePage(String homePage);

    /**
     * Set the proxy socks name or raw IP address
     * 
     */
    public void setSocksHost(String socksHostName);

    /**
     * Get the home page
     * 
     */
    public String getHomePage();

    /**
     * Go back a page in history
     *
     */
    public void goBack();

    /**
     * Go forward a page in history
     *
     */
    public void goForward();

    /**
     * Navigate to the home page and clear history
     *
     */
    public void goHome();

    /**
     * Stop loading
     *
     */
    public void stopLoading();

    /**
     * Terminate the browser, this method will be called when shutting down SureVIEW
     * so the browser vendor can to terminate any threads or background process that
     * were started.
     */
     public void closeBrowser();

    /**
     * Reload the current page
     *
     */
    public void reloadPage();


}
