/*
 * Hosts a web browser inside a Swing panel that is laid out from configuration. The constructor
 * reads the panel's attributes, and startElement and endElement take the home page, SOCKS host,
 * color scheme and fallback rectangle from parsed configuration elements. The first setURL call
 * builds a BrowserAdapter from the collected settings, and navigation calls are passed through to
 * it, so setURL must run before them. Static fields shared by every instance hold the browser's
 * look and feel and the one active before it. Showing the component applies the browser's look and
 * feel, and closing the browser restores the earlier one.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class ConfigurableBrowserImpl extends JPanel implements ConfigurableGUIComponent
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Holdings " +
                                                 "Restricted Materials of Acme Holdings 5799-RQQ, 5639-N74 "+ 
                                                 "(c) Copyright Acme Holdings 1998, 2003  All Rights Reserved. "+
                                                 "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
                                                 "by GSA ADP Schedule Contract with Acme Holdings.";
  
  /**
   * Only ever set to true, by a constructor that finds the browser.lookAndFeel property.
   */
  public static boolean USE_BROWSER_LF = false;             // whether a browser look and feel is configured
  public static String DEFAULT_LF = null;                   // class name of the look and feel in use before the browser's
  public static String BROWSER_LF = null;                   // name of class that implements the LoookAndFeel

     // This method is supplied with an attribute list containing all tag/value pairs.
  public ConfigurableBrowserImpl(String id, Hashtable attribs)
  {
    // first get the look and feel for the browser
    setSystemProperties();
    // Re-read on every construction, so a missing property here clears a browser look and feel
    // that an earlier instance set, while USE_BROWSER_LF keeps its old value.
    BROWSER_LF = SVProperties.getStringValue("browser.lookAndFeel");
    if (BROWSER_LF != null) {
      USE_BROWSER_LF = true;  // if not null, the browser uses its own look and feel

      // Captured only the first time, so building a second browser while the browser look and feel
      // is active does not record that look and feel as the default.
      if (DEFAULT_LF == null) {
        DEFAULT_LF = javax.swing.UIManager.getLookAndFeel().getClass().getName();
      }
    }
    
    thisID = id;

    setLayout( new BorderLayout() );

    initializePanel(attribs);
  }


  // creates the browser adapter on first use, then loads the given URL
  public void setURL(String urlString)
  {
    // The adapter is built once and takes elementsToUse, homePage and socksHost as they are at
    // this moment, so later changes to those fields never reach it.
    if(adapter == null)
    {
      adapter = FactoryTable.getGUIComponentFactory().makeBrowserAdapter(elementsToUse);
      adapter.setHomePage(homePage);
      adapter.setSocksHost(socksHost);
      add(adapter.getPanel(),BorderLayout.CENTER);
    }

    adapter.setURL(urlString);
  }

  /**
   * Needs setURL to have run first, since the adapter is only created there.
   */
  public boolean URLLoadSucessful()
  {
    return adapter.URLLoadSucessful();
  }

  protected void initializePanel(Hashtable attr)
  {
    // An inline rectangle wins over rectangle-ref; with neither, rect stays null until endElement
    // supplies the default.
    String rectStr = (String) attr.get("rectangle");
    if (rectStr != null)
    {
      // this component has declared its rectangle explicitly
      rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
    }
    else
    {
      String rectID = (String) attr.get("rectangle-ref");
      if (rectID != null)
      {
        // rectangle instance exists
        rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
      }
    }

    String visStr = (String) attr.get("visible");
    if (visStr != null)
    {
      // Boolean.valueOf gives true only for "true" in any letter case, so a value such as "yes"
      // makes visibility false.
      visibility = Boolean.valueOf(visStr).booleanValue();
    }
    else
      visibility = true;

    String buttons = (String) attr.get("buttons");
    if (buttons!=null) // list of buttons must be supplied in configuration file (no default)
    {
      // Tokens are trimmed, so "back, home" enables both; names other than the seven listed are
      // dropped silently, and a repeated name just overwrites the same key.
      StringTokenizer tokenizer = new StringTokenizer(buttons,",");
      while (tokenizer.hasMoreTokens())
      {
        String thisToken = tokenizer.nextToken().trim();
        if (thisToken.equals("close"))
          elementsToUse.put(thisToken.trim(),new Boolean(true));
        else if (thisToken.equals("stop"))
          elementsToUse.put(thisToken.trim(),new Boolean(true));
        else if (thisToken.equals("home"))
          elementsToUse.put(thisToken.trim(),new Boolean(true));
        else if (thisToken.equals("forward"))
          elementsToUse.put(thisToken.trim(),new Boolean(true));
        else if (thisToken.equals("back"))
          elementsToUse.put(thisToken.trim(),new Boolean(true));
        else if (thisToken.equals("locationBar"))
          elementsToUse.put(thisToken.trim(),new Boolean(true));
        else if (thisToken.equals("status"))
          elementsToUse.put(thisToken.trim(),new Boolean(true));
        
      }
    }

    URLFilenameKey = (String)attr.get("URL-filename-key");

    if (URLFilenameKey != null)
    {
       // The attribute names a property whose value is the URL file name; if either is absent, no
       // URL file is read.
       String URLFileName = SVProperties.getStringValue(URLFilenameKey);
      if (URLFileName != null)
      {
        // read in the URL file and store the values
        FactoryTable.getGUIComponentFactory().makeURLFileBrowser(URLFileName,this);
      }
    }

    /* do optional color scheme processing if necessary
     */
    if (colorScheme != null)
      elementsToUse.put("color-scheme", colorScheme);
    
    /* if we don't know then keyboard input is allowed */
    String kbStr = (String)attr.get("allow-keyboard-input");

    // Keyboard input defaults to true and is turned off only by an explicit value other than
    // "true"; like the color scheme, it reaches the adapter through elementsToUse.
    boolean kbAllowed = true;
    if (kbStr != null)
      kbAllowed = Boolean.valueOf(kbStr).booleanValue();

    elementsToUse.put("allow-keyboard-input", new Boolean(kbAllowed));
  }


  /*
   * Parsing methods
   */
  public void startElement(ElementEvent e)
  {
    String eType = e.getElementType();

    if (eType.equals("URL"))
    {
      // homePage is kept even when it is not a valid URL, so setComponentVisible still passes it
      // to setURL; only thisURL stays unset.
      homePage = e.getElementValue();
      if (homePage != null)
      {
        // create the URL
        try
        {
          thisURL = new URL(homePage);
        }
        catch (MalformedURLException mfurl)
        {
            SureviewUtilities.trace(" URL ["+homePage+"] was malformed" + mfurl);
        }
      }
    }
    else if (eType.equals("socks-host"))
    {
      socksHost = e.getElementValue();
      if (socksHost != null)
      {
        /* set this host value as a system property
                  */
        Properties properties = System.getProperties();
        // socksProxyHost is a JVM-wide system property, so it affects later socket connections
        // across the whole process, not just this browser.
        properties.put("socksProxyHost", socksHost );
      }
    }
    else if (eType.equals("color-scheme"))
    {
      // The scheme's id comes from the element's own id attribute, and the full attribute table is
      // handed to the scheme.
      colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl((String)
                                                                                                                       e.getAttributes().get("id"),e.getAttributes());
    }
  }

  public void endElement(ElementEvent e)
  {
    // Only the closing tag of this component's own element type finishes it; nested elements such
    // as URL are ignored here.
    if (e.getElementType().equals(getElementType()))
    {

      // The default rectangle is assigned before the state is saved so that the snapshot includes
      // a rectangle.
      if (rect == null)
         rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle("default-browser-rect");

      saveInternalState();
    }
  }

  public String getElementType()
  {
    return elementType;
  }


  public void setElementType(String type)
  {
    elementType = type;
  }

  /*
   * ConfigurableGUIComponent Methods
   */

  public void setComponentVisible(boolean visible)
  {
    // Applied on every call, even when hiding, because only closeBrowser undoes the browser look
    // and feel.
    setBrowserLookAndFeel();  // force the look and feel for the browser
    setVisible(visible);

    // Each time the panel is shown it loads the home page; the first such call also creates the
    // adapter.
    if (homePage!=null && visible==true)
      setURL(homePage);
  }

  public String getID()
  {
    return thisID;
  }

  public void setRectangle(Rectangle rec)
  {
    rect = rec;
  }

  public Rectangle getRectangle()
  {
    return rect;
  }


  public boolean isComponentVisible()
  {
    return super.isVisible();
  }


  public void saveInternalState()
  {
    internalState =
      FactoryTable.getGUIComponentFactory().makeConfigurableComponentState(this);
  }


  public void restoreInternalState()
  {
    // Does nothing until endElement has saved a state.
    if (internalState!=null)
    {
      internalState.restoreComponent();
    }
  }


  /**
   * The following methods delegate to the browser adapter
   */
  public String getHomePage()
  {
    // Answers from the adapter rather than the homePage field, and needs setURL to have run.
    return adapter.getHomePage();
  }


  public void goBack()
  {
    adapter.goBack();
  }

  public void goForward()
  {
    adapter.goForward();
  }
  public void goHome()
  {
    
    adapter.goHome();
  }

  public void stopLoading()
  {
    adapter.stopLoading();
  }
  
  public void closeBrowser()
  {
      adapter.closeBrowser();
      // Restores the look and feel recorded in DEFAULT_LF; if none was recorded, the current one
      // stays.
      removeBrowserLookAndFeel();  // reset look and feel back to default
  }
  
  public void reloadPage()
  {
    adapter.reloadPage();
    
    // Only on a local terminal are the terminal's keys and screen handed back to Java after the
    // reload; a failure is printed and otherwise ignored.
    if (!SVProperties.isRemote)
    {
      try 
      {
      TerminalApplicationServices.setTermJavaKeysToAwt();
      TerminalApplicationServices.switchToJavaScreen();
      }
      catch(IOException flexe)
      {
        System.err.println("OS Exception = " + flexe);
      }
    }
  }
                          
  public static void setBrowserLookAndFeel()
  {
    if (BROWSER_LF != null)
    {
      try {
        // A failure, such as an unknown class name, is printed and leaves the current look and
        // feel in place.
        UIManager.setLookAndFeel( BROWSER_LF );
      }
      catch (Exception e) {
        System.err.println("ConfigurableBrowser.setBrowserLookAndFeel catch exception = " + e);
      }
    }
  }
  
  public static void removeBrowserLookAndFeel()
  {
    if (DEFAULT_LF != null)
    {
      try {
        UIManager.setLookAndFeel( DEFAULT_LF );
      }
      catch (Exception e) {
        
      }
    }
  }
  
  public static boolean isBrowserLookAndFeel()
  {
    // compare current L&F with browser L&F and return true if they are the same
    boolean result = true;
    // With no browser look and feel configured, the answer is true.
    if (BROWSER_LF != null)
    {
      try {
        String theLook = UIManager.getLookAndFeel().getClass().getName();
        if (!theLook.equals(BROWSER_LF))
           result = false;
      }
      catch (Exception e)
      {
        
      }
    }
    
    return result;
  }
  
  public static void setSystemProperties()
  {
  }
  

  /*
   * Data fields
   */
  // Element attributes
  protected  String                      elementType        = null;
  protected  String                      thisID             = null;
  protected  String                      homePage           = null;
  protected  String                      socksHost          = null;
  /**
   * Set only when homePage parses as a URL.
   */
  protected  URL                         thisURL            = null;
  protected  Rectangle                   rect               = null;
  protected  boolean                     visibility         = true;
  /**
   * Holds the enabled button names plus "color-scheme" and "allow-keyboard-input", and is passed
   * to the factory when the adapter is first built.
   */
  protected  Hashtable                   elementsToUse      = new Hashtable();
  protected  String                      URLFilenameKey     = null;

  public ConfigurableColorSchemeImpl    colorScheme        = null;

  // internal state information and element children
  public    ConfigurableComponentState  internalState     = null;


  // Browser Helper object created on the first call to setURL.
  protected BrowserAdapter adapter;

}
