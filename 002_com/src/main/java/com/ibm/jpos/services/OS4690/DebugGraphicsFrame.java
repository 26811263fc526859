package com.ibm.jpos.services.OS4690;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Handle the display of the debug frame.
 *
 */
class DebugGraphicsFrame extends Frame implements WindowListener
{
    Image image;
    Image scaledImage;
    Image bwImage;

    public DebugGraphicsFrame()
    {
        // Give the window a title.
        super("Image Display Test");

        // Set the layout manager to FlowLayout.
        setLayout(new FlowLayout());

        // Size the window to fit its components.
        pack();
    }

    public void setImages(Image logo, Image scale, Image bw)
    {
        image = logo;
        bwImage = bw;
        scaledImage = scale;
    }

    public void paint(Graphics g)
    {
        // Draw the image, and specify "this" (current object) as the
        // image observer.
        g.drawImage(image, 0, 0,this);
        g.drawImage(scaledImage, image.getWidth(this)+20, 0, this);
        g.drawImage(bwImage, image.getWidth(this)+scaledImage.getWidth(this) + 40, 0, this);
    }

    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowClosing(WindowEvent e) { dispose(); }
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
