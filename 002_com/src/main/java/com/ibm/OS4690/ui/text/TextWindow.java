package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Dimension;
import java.util.Vector;

/**
 * A frame of content, a rectangular panel in which other visual components
 * reside.
 *
 */
public class TextWindow extends TextFContainer {
    /** 
     * Window stacking order (0 = bottom, last element = front/top)
     */
    private static Vector windowStackOrder = new Vector();
    /**
     * Dumps the window stacking order.
     *
     */
protected static void dumpWindowTrees() {
        System.out.println("=== WINDOW TREE DUMP ===");
        for (int i=0; i<windowStackOrder.size(); i++) {
            System.out.println("--- WINDOW "+i+" ---");
            ((TextWindow) windowStackOrder.elementAt(i)).dumpTree();    
        }
        System.out.println("___ END WINDOW TREE DUMP ___");
        System.out.flush();
    }   
 
    /**
     * Constructor.
     */
protected TextWindow() {
        // windows are NOT visible by default
        super.setVisible(false);
    }
    /**
     * Repaints the bottom window of the stack.
     */
private void repaintStack() {
        // Only the bottom window is repainted. Each window's paint() then repaints the window
        // above it, so the whole stack is redrawn in order.
        if (windowStackOrder.size()>0) {
            // paint the first element only, other elements will be painted
            // automatically
            ((TextWindow) windowStackOrder.firstElement()).repaint();
        }
    }
    /**
     * Puts this window at the stack bottom.
     *
     */
    public void toBack() {
        windowStackOrder.removeElement(this);
        // The window is removed first, so it is never listed twice. Both toBack() and toFront()
        // repaint the stack.
        windowStackOrder.insertElementAt(this, 0);
        repaintStack();
    }
    /**
     * Puts this window at the stack top (front).
     *
     */
    public void toFront() {
        windowStackOrder.removeElement(this);
        windowStackOrder.addElement(this);
        repaintStack();
    }
    /**
     * Shows or hides this <code>Component</code> depending on the value
     * of parameter <code>b</code>.
     * @param b  if <code>true</code>, shows this component;
     * otherwise, hides this component.
     * @see #isVisible
     */
    public void setVisible(boolean b) {
        if (b && !isVisible()) {
            // A window joins the stack only when it changes from hidden to visible, so showing it
            // again does not add a duplicate.
            if (!windowStackOrder.contains(this)) {
                windowStackOrder.addElement(this);
            }
        } else if (!b && isVisible()) {
            windowStackOrder.removeElement(this);            
        }
        super.setVisible(b);
        repaintStack();
    }
    /** 
     * Sets the size and repaints the window stack if this window is visible.
     *
     */
    public void setSize(int width, int height) {
        super.setSize(width, height);
        if (isVisible()) {
            repaintStack();
        }
    }
    /** 
     * Sets the location and repaints the window stack if this window is visible.
     *
     */
    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        if (isVisible()) {
            repaintStack();
        }
    }   
    /** 
     * Paints the window directly above the root window of the component.
     *
     * @param g Graphics context
     */
protected static void paintAboveWindows(TextGraphics g, TextFComponent fComponent) {
        // walk up tree until we find the root window
        while (fComponent.parent!=null) {
            fComponent = fComponent.parent;
        }
        if (fComponent instanceof TextWindow) {
            int windowIdx = windowStackOrder.indexOf(fComponent);
            // indexOf gives -1 for a window not in the stack, so this then paints the bottom
            // window.
            windowIdx++;
            // paint the next window above only
            if (windowIdx < windowStackOrder.size()) {
                ((TextWindow) windowStackOrder.elementAt(windowIdx)).paint(g);
            }
        }
    }
    /**
     * Overridden due to the need for a window to check
     * the window stack and paint any windows above it.
     *
     * @param g Graphics context
     */
    public void paint(TextGraphics g) {
        int windowIdx = windowStackOrder.indexOf(this);
        // ensure that window is on the screen        
        Dimension dim = FToolkit.getFToolkit().getScreenSize();
        int taskBarSpace = this instanceof FRootContainer?0:1; 
        // The window is shifted back inside the screen; non-root windows also leave one row free
        // at the bottom.
        if (this.x + width >= dim.width) this.x = dim.width - width;
        if (this.y+height >= dim.height-taskBarSpace) this.y = dim.height - height-taskBarSpace;
        g.setTarget(this);
        try {
            super.paint(g);
        } catch (Throwable t) {
            System.err.println("naughty window: "+this);
            t.printStackTrace();
            System.out.println("TREE DUMP AFTER PAINT ERROR:");
            dumpWindowTrees();
            // Any failure while painting dumps every window tree and ends the VM.
            System.exit(1);
        }
        // A window missing from the stack gives an index of -1, which repaints the bottom window.
        if (windowIdx < windowStackOrder.size()-1) {
            ((TextWindow) windowStackOrder.elementAt(windowIdx+1)).repaint();
        }
    }
}
