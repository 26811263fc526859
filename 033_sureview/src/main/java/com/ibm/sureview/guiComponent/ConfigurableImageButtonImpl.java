/*
 * A button drawn entirely from images: a normal, a pressed and a disabled one, each loaded by key
 * or by file name from element events. paintComponent picks the image from the button model's
 * enabled and pressed state. paintImageButton places it within the button according to the
 * horizontal and vertical position attributes. imageWidth and imageHeight, filled in endElement or
 * by imageUpdate as the main image loads, drive both placement and the preferred size.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.EnablableElement;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

import javax.swing.Icon;

public class ConfigurableImageButtonImpl extends TouchButton 
    implements EnablableElement
  {
    private final static String copyrightNotice =
      "Licensed Materials - Property of Examplesoft " +
      "Restricted Materials of Examplesoft " +
      "5799-RQQ, 5639-N74 " +
      "(c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Examplesoft Inc.";

    public ConfigurableImageButtonImpl( String id, Hashtable attribs ) {
    	super( id, attribs );

		// Unrecognised position values are kept as given, and paintImageButton then leaves that
		// coordinate at 0.
		horizontalPosition = (String) attribs.get( "horizontalPositioning" );
		if( horizontalPosition == null )
			horizontalPosition = "left";

		verticalPosition = (String) attribs.get( "verticalPositioning" );
		if( verticalPosition == null )
			verticalPosition = "top";
    }

    protected void initialize( Hashtable attribs ) {
	    super.initialize( attribs );

		// Without content-area filling, only the drawn image covers the button area.
		setContentAreaFilled( false );

		if (image != null && pressedImage != null && disabledImage != null)
		  {
		  }
    }

    /**
     * Text and icon setters are ignored, so the image alone represents the button.
     */
    public void setIcon( Icon ico ) { }
    public void setText( String txt ) { }

    public boolean hasImage () {  return true;  }

    /**
     * Left empty so no border is painted around the image.
     */
    public void paintBorder(Graphics g)
		{
		}

    protected void paintComponent(Graphics g)
      {
		// The off-screen copies are made once, on the first paint after the image size is known.
		if (pressedImageBuffer == null && pressedImage != null &&
		    imageWidth > 0 && imageHeight > 0)
		  {
			pressedImageBuffer = createImage(imageWidth, imageHeight).getGraphics();
			pressedImageBuffer.drawImage(pressedImage, 0, 0, this);
		  }
		if (disabledImageBuffer == null && disabledImage != null &&
		    imageWidth > 0 && imageHeight > 0)
		  {
			disabledImageBuffer = createImage(imageWidth, imageHeight).getGraphics();
			disabledImageBuffer.drawImage(disabledImage, 0, 0, this);
		  }

        // Nothing is drawn without a main image, even if pressed or disabled images exist. A
        // disabled or pressed state whose image is missing draws nothing and does not fall back to
        // the main image.
        if( image != null ) {
            if( !getModel().isEnabled() ) {
                if( disabledImage != null )
					paintImageButton( g, disabledImage );
            } else {
            	if( getModel().isPressed() ) {
                	if( pressedImage != null )
						paintImageButton( g, pressedImage );
            	} else {					// Enabled and not pressed
					paintImageButton( g, image );
            	}
            }
        }

        // The superclass paints after the image, so anything it draws appears on top.
        super.paintComponent( g );
      }

    /**
     * For example, with width 100 and imageWidth 40, "center" gives 50 - 20 = 30 and "right" gives
     * 100 - 40 = 60. With imageWidth 120, both would be negative and become 0. The vertical axis
     * works the same way with height.
     */
    protected void paintImageButton( Graphics g, Image theImage ) {
		Rectangle rect = new Rectangle( 0, 0, getWidth(), getHeight() );
        int xCoord = rect.x;
        int yCoord = rect.y;

        if( horizontalPosition.equals("left") ){
        	xCoord = rect.x;
		} else if (horizontalPosition.equals("center")) {
			int midpoint = rect.width / 2;
			xCoord = midpoint - imageWidth / 2;
			if( xCoord < 0 )
				xCoord = rect.x;
		} else if (horizontalPosition.equals("right")) {
			xCoord = rect.width - imageWidth;
			if( xCoord < 0 )
				xCoord = rect.x;
		}

		if( verticalPosition.equals("top")) {
			yCoord = rect.y;
		} else if (verticalPosition.equals("center")) {
			int midpoint = rect.height / 2;
			yCoord = midpoint - imageHeight / 2;
			if( yCoord < 0 )
				yCoord = rect.y;
		} else if (verticalPosition.equals("bottom")) {
			yCoord = rect.height - imageHeight;
			if( yCoord < 0 )
				yCoord = rect.y;
		}

        g.drawImage( theImage, xCoord, yCoord, this );
    }

    /**
     * Only updates for the main image record its size. The HEIGHT and WIDTH flags mark which
     * arguments are valid.
     */
    public boolean imageUpdate( Image img, int infoflags, int x, int y, int width, int height ) {
    	// if width & height supplied, use them
    	if( img == image ) {
    		if( (infoflags&ImageObserver.HEIGHT) != 0 )
    			imageHeight = height;

    		if( (infoflags&ImageObserver.WIDTH) != 0 )
    			imageWidth = width;
     	}

    	return super.imageUpdate( img, infoflags, x, y, width, height );
    }

    public void startElement (ElementEvent e)
     {
       super.startElement (e);
       if (e.getElementType().equals("image-key"))
         {
           String imageStr = e.getElementValue();
           // Keyed variants resolve through IconManager.getImage, plain ones through
           // getImageFromName. A later element for the same state replaces the earlier image.
           image = IconManager.getImage(imageStr);
           if (image == null)
               SureviewUtilities.dump (" No image found for <image-key> on image-button.  Key="+imageStr+" id="+e.getAttributes().get("id"));
         }
       else if (e.getElementType().equals("image"))
         {
           String imageStr = e.getElementValue();
           image = IconManager.getImageFromName(imageStr);
           if (image == null)
               SureviewUtilities.dump (" No image found for <image> on image-button.  File="+imageStr+" id="+e.getAttributes().get("id"));
         }
       else if (e.getElementType().equals("pressed-image-key"))
         {
           String imageStr = e.getElementValue();
           pressedImage = IconManager.getImage(imageStr);
           if (pressedImage == null)
               SureviewUtilities.dump (" No image found for <pressed-image-key> on image-button.  Key="+imageStr+" id="+e.getAttributes().get("id"));
         }
       else if (e.getElementType().equals("pressed-image"))
         {
           String imageStr = e.getElementValue();
           pressedImage = IconManager.getImageFromName(imageStr);
           if (pressedImage == null)
               SureviewUtilities.dump (" No image found for <pressed-image> on image-button.  File="+imageStr+" id="+e.getAttributes().get("id"));
         }
       else if (e.getElementType().equals("disabled-image-key"))
         {
           String imageStr = e.getElementValue();
           disabledImage = IconManager.getImage(imageStr);
           if (disabledImage == null)
               SureviewUtilities.dump (" No image found for <disabled-image-key> on image-button.  Key="+imageStr+" id="+e.getAttributes().get("id"));
         }
       else if (e.getElementType().equals("disabled-image"))
         {
           String imageStr = e.getElementValue();
           disabledImage = IconManager.getImageFromName(imageStr);
           if (disabledImage == null)
               SureviewUtilities.dump (" No image found for <disabled-image> on image-button.  File="+imageStr+" id="+e.getAttributes().get("id"));
         }

     } // end startElement

    public void endElement (ElementEvent e)
     {
       super.endElement (e);

       // This runs on every closing event, not only the button's own. The preferred size follows
       // the main image alone.
       Dimension size = getPreferredSize();
       if (image != null)
         {
           // Image.getWidth and getHeight return -1 while the image is still loading. The
           // preferred size is then left unchanged, and imageUpdate supplies the dimensions later.
           imageWidth = image.getWidth(this);
           imageHeight = image.getHeight(this);

           // If we have only one image defined, then use that as giving us the size.
           // If we have more than one image, assume they are all the same size
           if (imageWidth > 0 && imageHeight > 0)
             {
               size.width = imageWidth;
               size.height = imageHeight;
               setPreferredSize(size);
             }
         }
       else
         {
           imageWidth = 0;
           imageHeight = 0;
         }

     } // end endElement


    public String getElementType()
     {
        return elemType;
     }

    public void setElementType(String type)
     {
        elemType = type;
     }

	public int imageWidth = 0;
	public int imageHeight = 0;
    public Image pressedImage;
    public Image image;
    public Image disabledImage;
	public Graphics pressedImageBuffer = null;
	public Graphics disabledImageBuffer = null;

    public String button_id;
	public String horizontalPosition;
	public String verticalPosition;
	
    public String elemType = null;
}
