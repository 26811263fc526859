package com.ibm.sureview.guiComponent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* A multi-line text component that can
* be used instead of the <code>MultiLabel</code> class, but
* will break lines based on a number of characters rather
* than a number of pixels.
*/
public class BrowserMultiLabel extends Component {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
     
    /** 
    * Constructor for the multi-line text label.
    * 
    */
    public BrowserMultiLabel() {}

    /** 
    * Constructor for the multi-line text label.
    * 
    * @param s the label text
   * @param maxChars maximum number of characters per line
    */
    public BrowserMultiLabel(String s, int maxChars) {
       // maxChars is assigned before setText because setText reads it to decide whether to split
       // long lines.
       this.maxChars = maxChars;
       setText(s,false);
    }

    /** 
    * Sets the maximum number of characters per line.
    * 
    * @param m maximum number of characters per line
    */
    public void setMaxChars(int m) {
        maxChars = m; 
    }
   
    /** 
    * Sets the text and layout for the multi-line text label.
    * 
    * @param s the label text
    * @param aDrawBorder if true a 1-pixel border is drawn 
       around the component
    */
    public void setText(String s, boolean aDrawBorder) {
       drawBorder = aDrawBorder;
       // Tabs become single spaces so each character counts as one column when lines are cut by
       // length.
       s = s.replace('\t',' ');

        // tokenize on standard line breaks
        StringTokenizer st = new StringTokenizer(s,"\n\r",false); 

        // break the text based on number of characters
        if ((maxChars>0) && (s.length() > maxChars)) {
            Vector v = new Vector();
            String t;
            while (st.hasMoreTokens()) {
                t = st.nextToken();
                // Each line is cut into chunks of maxChars characters; with maxChars 10, a
                // 25-character line gives chunks of 10, 10 and 5.
                while (t.length()>maxChars) {
                    v.addElement(t.substring(0,maxChars));
                    t = t.substring(maxChars);
                }
                // The remainder is always added, so a line whose length is an exact multiple of
                // maxChars is still split into full chunks with nothing empty after them.
                v.addElement(t);
            }
            lines = new String[v.size()];
            v.copyInto((Object[])lines);
            return;
        } 

        // just split on line breaks from original text
        lines = new String[st.countTokens()];
        int i=0;
        while (st.hasMoreTokens()) lines[i++]=st.nextToken();
    }

    /** 
    * Specify the preferred size for the component
    * {@link java.awt.Component#getPreferredSize}.
    * Overrides method in superclass.
    * 
    * @return returns the preferred size to the calling layout manager
    */
    public Dimension getPreferredSize() {

        int w=0, h=0, t;

        // have to do this in case setFont has been called
        FontMetrics fm=getFontMetrics(getFont());
        String[] tt = lines; 
        // Returns null rather than a size when lines has been cleared; lines starts as an empty
        // array, so an empty label gets width 6 and height 2.
        if (tt==null) return null;
        for (int i=0; i<tt.length; i++) {
            t=fm.stringWidth(tt[i]);
            if (t>w) w=t;
            h+=fm.getHeight();
        }

        // Six pixels of width leave three pixels on each side, matching the x offset of 3 used in
        // paint.
        prefSize.width = w+6;
        prefSize.height = h+2; //extra height for border

        // The same Dimension object is returned on every call, so a caller that changes it changes
        // the label's stored size.
        return prefSize;
    }

    /** 
    * Paints the component.
    * Overrides method in superclass.
    * 
    * @param g the graphics context
    */
    public void paint(Graphics g) {

        String[] tt = lines;

        if (tt==null) return;

        FontMetrics fm = getFontMetrics(getFont());
        // The first baseline sits one ascent below the top; every later line is one font height
        // lower.
        int y=fm.getAscent();
        int dy=fm.getHeight();
        for (int i=0;i<tt.length;i++,y+=dy)
            g.drawString(tt[i],3,y);

        if (drawBorder) 
            g.drawRect(0,0,getSize().width-1,getSize().height-1);

    }
    
    private Dimension prefSize = new Dimension();
    private String[] lines = new String[0];
    private boolean drawBorder=false;
    private int maxChars=0;

}
