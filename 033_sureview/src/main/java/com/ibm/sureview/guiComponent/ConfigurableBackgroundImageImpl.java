/*
 * Paints a background image into a rectangle of a component, either tiled from the rectangle's
 * top-left corner or drawn once where the horizontal and vertical position keywords place it. The
 * constructor reads the tiling, positioning and integer scale attributes. The XML callbacks then
 * load the image, by key in startElement, and record its size and scale it in endElement. Because
 * the image may still be loading, the instance also acts as its ImageObserver: imageUpdate stores
 * each dimension as it arrives, scales once, and repaints the last component that was painted once
 * all bits are in.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

public class ConfigurableBackgroundImageImpl
    implements ElementListener, ImageObserver {

    final private static String copyrightNotice = "Licensed Materials - Property of Acme Systems " +
        "Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 " +
        "(c) Copyright Acme Systems 2002, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Systems.";

    /**
     * Only the case of the "tiled" value matters to Boolean.valueOf, so "TRUE" tiles and any other
     * text disables tiling.
     */
    public ConfigurableBackgroundImageImpl(String id, Hashtable attrs) {
        String tiledStr = (String) attrs.get("tiled");
        if (tiledStr != null) {
            tiled = Boolean.valueOf(tiledStr).booleanValue();
        } else {
            tiled = false;
        }
        
        // Missing positions default to the top-left corner, which is also what paintBackground
        // falls back to for any keyword it does not recognise.
        horizontalPosition =(String) attrs.get("horizontalPositioning");
        if (horizontalPosition == null) {
            horizontalPosition = "left";
        }
        
        verticalPosition = (String) attrs.get("verticalPositioning");
        if (verticalPosition == null) {
            verticalPosition = "top";
        }
        
        // The scale is a whole-number multiplier where 0 means unscaled; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException out of the constructor.
        String scaleValue = (String) (attrs.get("scale"));
        if (scaleValue == null) {
            imageScale = 0;
        } else {
            imageScale = Integer.parseInt(scaleValue);
        }
    }


    /**
     * Gets the image for the background.
     */
    public Image getImage() {
        return image;
    }


    public String getHorizontalPositioning() {
        return horizontalPosition;
    }

    public String getVerticalPositioning() {
        return verticalPosition;
    }

    
    /**
     * Returns a value indicating whether or not the background should
     * be tiled.
     */
    public boolean isTiled() {
        return tiled;
    }


    /**
     * Paints the background image for a graphics component.
     */
    public void paintBackground(Component comp, Graphics g, Rectangle rect) {
        // A dimension of -1 means the observer did not yet know the size, so it is asked again
        // here; with no image the rectangle's own size is used instead.
        if (imageHeight == -1) {
            if (image != null) {
                imageHeight = image.getHeight(this);
            } else {
                imageHeight = rect.height;
            }
        }
        
        if (imageWidth == -1) {
            if (image != null) {
                imageWidth = image.getWidth(this);
            } else {
                imageWidth = rect.width;
            }
        }
        
        
        // Remembered so imageUpdate can repaint this component when loading finishes.
        parent = comp;
        
        if (image != null) {
            if (tiled) {
                int tileRows = 1;
                int tileCols = 1;
                
                // Compute the number of rows and columns to draw.
                tileRows = (rect.height / imageHeight) + 1;
                // One extra row and column cover any remainder, e.g. a rect height of 100 with
                // 30-pixel tiles gives 100/30+1 = 4 rows, drawing 120 pixels.
                tileCols = (rect.width / imageWidth) + 1;
                
                int x = rect.x;
                int y = rect.y;
                
                // Tiles are laid out row by row, resetting x to the left edge after each row.
                for (int i = 0; i < tileRows; i++) {
                    for (int j = 0; j < tileCols; j++) {
                        g.drawImage(image, x, y, this);
                        x += imageWidth;
                    }
                    
                    x = rect.x;
                    y += imageHeight;
                }
        
                return;
            } else {
                int xCoord = rect.x;
                int yCoord = rect.y;

                // The position is on an edge or in the center of the
                // container.  Figure out where
                // first, the horizontal position
                if (horizontalPosition.equals("left")) {
                    xCoord = rect.x;
                }
                else if (horizontalPosition.equals("center")) {
                    // The midpoint is offset by rect.x so the image is centred within the
                    // rectangle.
                    int midpoint = rect.x + rect.width / 2;
                    // Example: rect.x 10, width 200, image width 50 gives midpoint 110 and xCoord
                    // 85; an image wider than the rectangle is pinned to rect.x instead.
                    xCoord = midpoint - (imageWidth / 2);
                    
                    if (xCoord < rect.x) {
                        xCoord = rect.x;
                    }
                }
                else if (horizontalPosition.equals("right")) {
                    // Example: rect.x 10, width 200, image width 50 gives 160, so the image's
                    // right edge meets the rectangle's.
                    xCoord = rect.x + rect.width - imageWidth;

                    if (xCoord < rect.x) {
                        xCoord = rect.x;
                    }
                }
                
                // Now, the vertical position...
                if (verticalPosition.equals("top")) {
                    yCoord = rect.y;
                }
                else if (verticalPosition.equals("center")) {
                    int midpoint = rect.y + rect.height / 2;
                    // Same centring as the horizontal case, clamped so the image never starts
                    // above rect.y.
                    yCoord = midpoint - (imageHeight / 2);

                    if (yCoord < rect.y) {
                        yCoord = rect.y;
                    }
                }
                else if (verticalPosition.equals("bottom")) {
                    yCoord = rect.y + rect.height - imageHeight;

                    if (yCoord < rect.y) {
                        yCoord = rect.y;
                    }
                }

                g.drawImage(image, xCoord, yCoord, this);
            }
        }
    }


    /**
     * Called by the image loader as data arrives; the HEIGHT and WIDTH flags carry the real size,
     * replacing any -1 stored earlier.
     */
    public boolean imageUpdate(Image img, int infoflags,
                               int x, int y, int width, int height) {
        boolean retVal = true;

        if ((infoflags & ImageObserver.HEIGHT) != 0) {
            imageHeight = height;
        }

        if ((infoflags & ImageObserver.WIDTH) != 0) {
            imageWidth = width;
        }

        // Returning false tells the loader no more updates are needed once the whole image is
        // available.
        if ((infoflags & ImageObserver.ALLBITS) != 0) {
            retVal = false;

            if (parent != null) {
                parent.repaint();
            }
        }

        // Runs on every update, but the scaled flag limits the actual rescaling to the first call
        // that gets past the zero-scale check.
        scaleImage();
        
        return retVal;
    }


    /**
     * Multiplies both dimensions by imageScale, e.g. a 40x20 image with scale 2 becomes 80x40, and
     * replaces the image with the scaled instance.
     */
    protected void scaleImage() {
        if (imageScale == 0) {
            return;
        }
        
        if (!scaled) {
            scaled = true;
            
            Image scaledImage = image.getScaledInstance(imageWidth * imageScale,
                                                        imageHeight * imageScale,
                                                        Image.SCALE_DEFAULT);
            
            if (scaledImage != null) {
                image = scaledImage;
                imageWidth *= imageScale;
                imageHeight *= imageScale;
            }
        }
    }
    

    /**
     * "image-key" loads through the icon manager's key lookup, while "image" treats the value as a
     * file name; a failed lookup is only traced and leaves image null.
     */
    public void startElement(ElementEvent e) {
        if (e.getElementType().equals("image-key")) {
            String imageStr = e.getElementValue();
            image = IconManager.getImage(imageStr);
            
            if (image == null) {
                SureviewUtilities.trace("No background image found.  Key=" + imageStr +
                                        " Component=" + e.getAttributes().get("id"));
            }
        } else if (e.getElementType().equals("image")) {
            String imageStr = e.getElementValue();
            image = IconManager.getImageFromName(imageStr);

            if (image == null) {
                SureviewUtilities.trace("No background image found.  File=" + imageStr +
                                        " Component=" + e.getAttributes().get("id"));
            }
        }
    }


    /**
     * The size is read here with this object as observer, so sizes not yet known come back as -1
     * and are later supplied through imageUpdate.
     */
    public void endElement(ElementEvent e) {
        if (image != null) {
            imageWidth = image.getWidth(this);
            imageHeight = image.getHeight(this);

            // Scaling waits until both dimensions are known, otherwise the multiplied size would
            // be negative.
            if (imageWidth >= 0 && imageHeight >= 0) {
                scaleImage();
            }
        }
    }



    /**
     * Returns the element ID.
     *
     * @return identifies the element ID for the component.
     */
    public String getElementType() {
        return elemType;
    }



    /**
     * Sets the element ID.
     *
     * Many properties files can define a component, and any number of
     * properties files may be parsed.  To keep the elements specific
     * and distinct, a component ID is needed.  This method sets
     * the element ID.
     *
     * @param String type the identify ID of the component
     */
    public void setElementType(String type) {
        elemType = type;
    }



    public String elemType = null;
    public Image image = null;
    public int imageHeight = 0;
    public int imageWidth = 0;
    /**
     * Zero disables scaling in scaleImage.
     */
    public int imageScale = 0;
    public boolean tiled = false;
    public String horizontalPosition;
    public String verticalPosition;

    /**
     * Set on the first scaling so the image is not multiplied again on later updates.
     */
    protected boolean scaled = false;
    /**
     * The component last passed to paintBackground; null until the first paint, in which case
     * imageUpdate skips the repaint.
     */
    protected Component parent;
}
