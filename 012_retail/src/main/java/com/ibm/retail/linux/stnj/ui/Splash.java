package com.ibm.retail.linux.stnj.ui;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

/**
 * Displays and hides a splash window containing a splash screen.
 */
public class Splash extends Window {

    private static Splash _singleton;

    private Image image;
    private boolean hasPainted;

    /**
     * Display the splash screen.
     *
     * @param imgurl The image URL.
     */
    public static void splash(URL imgurl) {
        // A null URL means no splash is shown and the call returns at once.
        if (imgurl == null)
            return;
        Image image = Toolkit.getDefaultToolkit().createImage(imgurl);
        Frame f = new Frame();
        splash(f, image);
    }

    /**
     * Display the splash screen.
     *
     * @param f The owner of the window
     * @param image The splash screen image.
     */
    private static void splash(Frame f, Image image) {
        if (image == null)
            return;
        // Only one splash can exist at a time; further calls do nothing until unsplash().
        if (_singleton != null)
            return;

        _singleton = new Splash(f, image);
        // An image that could not be loaded has no size and is never painted, so no splash is shown.
        if (image.getWidth(null) <= 0 || image.getHeight(null) <= 0) {
            f.dispose();
            _singleton = null;
            return;
        }
        _singleton.show();

        // Off the event dispatch thread, this blocks until the first paint so the splash is really
        // on screen before startup goes on. On the dispatch thread it cannot wait, because paint
        // runs on that same thread.
        if (! EventQueue.isDispatchThread()) {
            synchronized(_singleton) {
                while (! _singleton.hasPainted) {
                    try {
                        _singleton.wait();
                    }
                    catch (InterruptedException e) {
                        ;
                    }
                }
            }
        }
    }

    /**
     * Hide the splash screen.
     */
    public static void unsplash() {
        if (_singleton == null)
            return;
        // Disposing the hidden owner frame also disposes the splash window it owns.
        _singleton.getOwner().dispose();
        _singleton = null;
    }

    private Splash(Frame f, Image image) {
        super(f);
        this.image = image;

        // Waits for the image to load fully so that its width and height are known before sizing
        // and centring the window.
        MediaTracker m = new MediaTracker(this);
        m.addImage(image, 27);
        try {
            m.waitForID(27);
        }
        catch (InterruptedException e) {
            ;
        }

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int width = image.getWidth(this);
        int height = image.getHeight(this);

        setSize(width, height);
        int x = (screen.width - width) / 2;
        int y = (screen.height - height) / 2;

        setLocation(x, y);
    }

    /**
     * Paints without clearing first, so the image does not flicker.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, this);
        // Wakes a thread waiting in splash() once, on the first paint.
        if (! hasPainted) {
            hasPainted = true;
            synchronized(this) {
                notify();
            }
        }
    }

}
