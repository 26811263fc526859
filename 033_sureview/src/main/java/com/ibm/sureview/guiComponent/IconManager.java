package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.BundleFactory;
import com.ibm.sureview.resource.Bundle;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;

/**
 * Implementation of the IconManager supports storing and
 * retrieving of images that are used throughout the application.
 */

public class IconManager
{
  private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /* Single IconManager instance */
  public static IconManager iconManagerInstance = null;

  // Properties file name
  public static final String ICON_MANAGER_PROPERTIES
                             = "com.ibm.sureview.guiComponent.IconManager";


  //  Resource bundle
  protected Bundle bundle;

  /**
   * Initialized before the constructor body runs, so the null check there sees the factory result.
   */
  protected BundleFactory bundleFactory = BundleFactory.getInstance();

  /**
   * No Arg Constructor
   */
  private IconManager()
  {
    if (bundleFactory == null) {
      bundleFactory = new BundleFactory();
    }
    bundle = bundleFactory.getIconManagerBundle( ICON_MANAGER_PROPERTIES );

  }

  /**
   * Returns an ImageIcon for the desired key.
   *
   * @param iconKey        key used to retrieve icon
   *
   * @return ImageIcon object representing the icon
   */
  public static ImageIcon getIcon( String iconKey )
  {
    String iconName = null;
    ImageIcon icon = null;
  
    if (iconManagerInstance == null) {
      iconManagerInstance = new IconManager();
    }
    if ( iconKey != null ) {
      try {
         iconName = iconManagerInstance.bundle.getString(iconKey);
      }
      catch (MissingResourceException ex) {
         // no icon name for this key
      }
      // Runs with a null name when the key is missing, and that call then returns null.
      icon = getIconFromName(iconName);
    }
 
    return icon;
  }


  /**
   * Returns an ImageIcon for the desired name.  The
   * ImageIcon is not stored in the manager.
   *
   * @param iconName String name of the icon.
   *
   * @return ImageIcon object representing the icon
   */
  public static ImageIcon getIconFromName( String iconName )
  {
    ImageIcon icon = null;

    URL iconURL = null;
  
    if (iconManagerInstance == null) {
      iconManagerInstance = new IconManager();
    }
    if ( iconName != null ) {
      // Add a slash to the name if it doesn't have one
      if (!iconName.startsWith("/")) {
        iconName = "/" + iconName;
      }
      // getResource returns null when nothing is found, so a missing image gives a null icon, not
      // an error.
      iconURL = iconManagerInstance.getClass().getResource( iconName );
      if ( iconURL != null ) {
        icon = new ImageIcon( iconURL );
      }
    }

    return icon;
  }

  /**
   * Returns an Image for the desired key.
   *
   * @param imageKey        key used to retrieve image
   *
   * @return Image
   */
  public static Image getImage( String imageKey )
  {
    String imageName = null;
    Image image = null;
  
    if (iconManagerInstance == null) {
      iconManagerInstance = new IconManager();
    }
    if ( imageKey != null ) {
      try {
         imageName = iconManagerInstance.bundle.getString(imageKey);
      }
      catch (MissingResourceException ex) {
         // no image name for this key
      }
      image = getImageFromName(imageName);
    }
 
    return image;
  }


  /**
   * Returns an Image for the desired name.  The
   * Image is not stored in the manager.
   *
   * @param imageName String name of the image.
   *
   * @return Image
   */
  public static Image getImageFromName( String imageName )
  {
    Image image = null;

    URL imageURL = null;
  
    if (iconManagerInstance == null) {
      iconManagerInstance = new IconManager();
    }
    if ( imageName != null ) {
      // Add a slash to the name if it doesn't have one
      if (!imageName.startsWith("/")) {
        imageName = "/" + imageName;
      }
      imageURL = iconManagerInstance.getClass().getResource( imageName );
      if ( imageURL != null ) {
        // The Toolkit loads images asynchronously, so the returned Image may not be fully loaded
        // yet.
        image = Toolkit.getDefaultToolkit().getImage( imageURL );
      }
    }

    return image;
  }


}
