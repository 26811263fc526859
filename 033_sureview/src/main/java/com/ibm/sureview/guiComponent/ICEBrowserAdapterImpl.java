/*
 * Hosts an ICE browser engine (StormBase) in a Swing panel and loads pages into it. setURL first
 * tries the string as a class resource, then as an absolute URL. On the first resolved URL it
 * calls initializeBrowser, which registers the http/https stream handlers, a cookie manager, the
 * BrowserHttp handler and the BrowserCallback. It then renders into the "ConfigurableBrowser"
 * viewport. The navigation methods forward to the callback's current BrowserFrame, and
 * URLLoadSucessful reports how the last setURL call ended.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.util.SureviewUtilities;

import ice.net.CookieManager;
import ice.net.HttpURLConnection;
import ice.storm.ImageCache;
import ice.storm.StormBase;
import ice.util.net.URLStreamHandlerFactory;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class ICEBrowserAdapterImpl
     extends JPanel implements BrowserAdapter, PropertyChangeListener
{

  public ICEBrowserAdapterImpl()
  {
    setLayout(new BorderLayout());
    // This empty table is what BrowserCallback receives when initializeBrowser creates it.
    elementsToUse = new Hashtable();
  }

  public ICEBrowserAdapterImpl(Hashtable elements)
  {
    setLayout(new BorderLayout());
    // The caller's table is kept as given and is later passed to BrowserCallback in
    // initializeBrowser.
    elementsToUse = elements;
  }

  public JPanel getPanel()
  {
    return this;
  }

  public void propertyChange(PropertyChangeEvent ev)
  {
    // StormBase sends these events because initializeBrowser registers this panel as a listener.
    // The new value is cast to String, so a non-String value would throw.
    if (ev.getPropertyName().equals("contentLoading"))
    {
      if (((String)ev.getNewValue()).equals("end"))
      {
        // When loading ends, the panel is laid out again so the rendered components are sized and
        // shown.
        validate();
      }
    }
  }



  public void setURL(String urlString)
  {
    // The flag is reset on each call, so a failure from an earlier call does not carry over.
    URLLoadSucessful = true;
    URL aURL = null;
    // Check if it's relative to our package
    try {
     	// getResource resolves a name without a leading slash relative to this class's package.
     	aURL = getClass().getResource(urlString);
    }
    catch (Exception ex) {
      aURL = null;
    }
    if (aURL == null)
    {
      // No, it's a URL
      try
      {
          // A malformed string throws here and is only traced, which leaves aURL null and marks
          // the load as failed below.
          aURL = new URL(urlString);
      }
      catch (Throwable th) {
              SureviewUtilities.trace(" Error or Exception in setURL() - exception = " + th.toString());
              SureviewUtilities.trace(" th.getmessage = " + th.getMessage());
      }
      if (aURL == null)
      {
        SureviewUtilities.trace("ConfigurableBrowserImpl.setURL() - problem creating URL =" + urlString);
        URLLoadSucessful = false;
      }
    }
    if (aURL != null) {
       try {
         // The engine is built once. Later calls reuse base, even after a render failure.
         if (base == null) {
           initializeBrowser();

          // Keep cached images for a day
          if (URLFilenameKey != null) {
            ImageCache imageCache = ImageCache.get(base.getSession());
            // The expiry is given in seconds: 86400 = 24 × 60 × 60, one day.
            imageCache.setExpire( 86400 );
          }
         }
         // Show browsable pages
         base.renderContent( aURL.toString(), null, "ConfigurableBrowser");
         bcb.show("ConfigurableBrowser");
       }
       catch (Exception ex) {
         SureviewUtilities.trace("ICEBrowserAdapterImpl - exception examining URL + [" + aURL + "]");
         URLLoadSucessful = false;

       }
    }
   }

   public boolean URLLoadSucessful()
   {
    return URLLoadSucessful;
   }

  protected void initializeBrowser()
  {
        System.err.println("***** INITIALIZING ICE BROWSER *****");
        // Clear any states left over from previous uses
        URLStreamHandlerFactory urlFactory = new URLStreamHandlerFactory();
        // Removing both handlers before adding them keeps a repeated initialization from stacking
        // stale registrations.
        URLStreamHandlerFactory.removeStreamHandler("http");
        URLStreamHandlerFactory.removeStreamHandler("https");

        URLStreamHandlerFactory.addStreamHandler("http",
                                       "ice.net.HttpURLStreamHandler");

        // Assign a cookie manager for HTTP connections
        CookieManager cookieManager = new CookieManager();
        HttpURLConnection.setCookieManager(cookieManager);

        URLStreamHandlerFactory.addStreamHandler("https",
                                       "ice.net.HttpsURLStreamHandler");



    // This is here in case the URL handler has already been set


          try {
            if (URLFilenameKey == null) {
                // The JDK allows a URL stream handler factory to be set only once per JVM and
                // throws an Error on a second attempt. The empty catch below absorbs that Error.
                URL.setURLStreamHandlerFactory(urlFactory);
            }
          }
          catch (Throwable th) {
	  }

          try {
          authHandler = new BrowserHttp();
          authHandler.run();
          }
          catch (Exception ex) {
          System.out.println("Could not load module http");
          }

          base = new StormBase();
          // Registering here is what lets propertyChange react to the contentLoading events.
          base.addPropertyChangeListener(this, (String) null);
          base.setComponentToolkitName( "swing");
          // An existing callback is kept, so its viewport and scripter hooks are attached only
          // once.
          if (bcb == null) {
            bcb = new BrowserCallback(this, elementsToUse);
            base.setViewportCallback( bcb );
            base.setScripterCallback( bcb );
          }

          // Proxy setup happens only if setSocksHost was called before the first load.
          if (socksHost != null) {
            authHandler.setProxyManager();
          }
  }

  /** setter for the HomePage */
  public void setHomePage(String hp)
  {
     homePage = hp;
  }

  public void setSocksHost(String sh)
  {
     socksHost = sh;
  }

  /** getter for the Home Page   */
  public String getHomePage()
  {
     return homePage;
  }

  public void goBack(){
      // Each navigation method follows this pattern and silently does nothing until the browser
      // exists and the callback has a current frame.
      if (bcb != null) {
          BrowserFrame currentFrame = bcb.getBrowserFrame();
          if(currentFrame != null) {
              currentFrame.goBack();
          }
      }
  }

  public void goForward(){
      if (bcb != null) {
          BrowserFrame currentFrame = bcb.getBrowserFrame();
          if(currentFrame != null) {
              currentFrame.goForward();
          }
      }
  }

  public void goHome(){
      if (bcb != null) {
          BrowserFrame currentFrame = bcb.getBrowserFrame();
          if(currentFrame != null) {
              currentFrame.goHome();
          }
      }
  }

  public void stopLoading(){
      if (bcb != null) {
          BrowserFrame currentFrame = bcb.getBrowserFrame();
          if(currentFrame != null) {
              currentFrame.stopLoading();
          }
      }
  }

  public void closeBrowser(){
      if (bcb != null) {
          BrowserFrame currentFrame = bcb.getBrowserFrame();
          if(currentFrame != null) {
              currentFrame.closeBrowser();
          }
      }
  }

  public void reloadPage(){
      if (bcb != null) {
          BrowserFrame currentFrame = bcb.getBrowserFrame();
          if(currentFrame != null) {
              currentFrame.reloadPage();
          }
      }
  }

  protected String homePage = null;
  protected String socksHost = null;
  protected StormBase base = null;
  protected boolean visibility = true;
  protected Hashtable elementsToUse;
  protected BrowserHttp authHandler = null;
  protected byte[] postData;
  protected ResourceBundle buttonText;
  protected ResourceBundle labelText;
  protected BrowserFrame bf = null;
  protected JPanel displayPanel = null;
  protected BrowserCallback bcb;
  protected String URLFilenameKey = null;
  protected boolean URLLoadSucessful = true;

}
