/*
 * Paints a JLabel whose text contains newline characters as a stack of lines, and hands any other
 * label to the Metal painter. paint splits the text into TextLine records holding each line's text
 * and top-left corner, shifts them for centered alignment, then passes each one to paintText,
 * which draws it at its baseline. createUI gives each label its own instance, and nothing is kept
 * between paint calls.
 */
package com.ibm.sureview.guiComponent;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalLabelUI;

/** The TouchLabelUI paints labels whose text spans several lines for the touch look and feel.
*/
public class TouchLabelUI extends MetalLabelUI
{

    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /* Construct a LabelUI implementation for the given JComponent.
    */
    public static ComponentUI createUI( JComponent c )
    {
	return new TouchLabelUI();
    }


    // overide the paint method to handle \n
    public void paint(Graphics g, JComponent c) {

	JLabel label = (JLabel)c;
	String labelText = label.getText();

	int textRectX = 0, textRectY = 0, iconRectX = 0, iconRectY = 0;
	int adjust = 0, maxTextWidth = 0;
	String textLine = null;

	Insets ins = null;
	Rectangle iconRect = null, textRect = null, focusRect = null, viewRect;
	Dimension size = null;
	FontMetrics fm = null;


	int eolPresent, heightForIcon = 0, textHeight = 0, numLines = 0;
	boolean done;
	Vector textLines = null;
	Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();


	if (label.isVisible()) {



	labelText = label.getText();
	if (labelText == null || labelText == "") {
	    // no \n, use the super paint
            super.paint(g, c);
	    return;
	}
	eolPresent = labelText.indexOf("\n");
	// Text without a newline goes to MetalLabelUI, which handles its icon and alignment; only
	// multi-line text takes the path below, and that path draws text and no icon.
	if (eolPresent == -1) {
	    // no \n, use the super paint
            super.paint(g, c);
	    return;
	    }



        
	size = label.getSize();
	fm = g.getFontMetrics();
	ins = c.getInsets();
        
	// The view rectangle is the label's size minus its insets: a 100x50 label with insets of 2 on
	// each side gives (2, 2, 96, 46).
	viewRect = new Rectangle( size );
	viewRect.x += ins.left;
	viewRect.y += ins.top;
	viewRect.width -= (ins.right + viewRect.x);
	viewRect.height -= (ins.bottom + viewRect.y);

	// Paint the text
	if (labelText == null) {
	    labelText = "";
	}

	if (labelText != "") {

	    // split the text into lines, each placed one font height below the previous
	    textLines = new Vector();
	    textLine = labelText;
	    textRectX = viewRect.x;
	    textRectY = viewRect.y;
	    textHeight = fm.getHeight();
	    done = false;
	    // Each pass cuts the text at its first newline, records that piece at the current y and
	    // continues with the rest, so a trailing newline yields a final empty line: "A\n" becomes
	    // "A" and "".
	    while (!done) {
		eolPresent = textLine.indexOf("\n");
		if (eolPresent == -1) {
		    textLines.addElement( new TextLine(textLine, textRectX, textRectY));
		    numLines++;
		    textHeight = numLines * fm.getHeight();
		    done = true;
		} else if (eolPresent == textLine.length()){
		    String lineToAdd = textLine.substring(0, eolPresent);
		    textLines.addElement( new TextLine(lineToAdd, textRectX, textRectY));
		    numLines++;
		    textHeight = numLines * fm.getHeight();
		    done = true;
		} else {
		    String lineToAdd = textLine.substring(0, eolPresent);
		    textLines.addElement( new TextLine(lineToAdd, textRectX, textRectY));
		    numLines++;
		    String endOfLine = textLine.substring(eolPresent+1);
		    textHeight = numLines * fm.getHeight();
		    // Lines sit one font height apart: with height 15 and view top 2, "A\nBC" gets lines
		    // at y 2 and 17, and textHeight ends at 30.
		    textRectY = viewRect.y + textHeight;
		    textLine = endOfLine;
		}
	    }           

	}

	if (label.getHorizontalAlignment() == SwingConstants.CENTER) {
	    maxTextWidth =  SwingUtilities.computeStringWidth (fm, ((TextLine)textLines.elementAt(0)).textLine);
	    for ( int i = 1 ; i < numLines ; i++) {
		adjust =  SwingUtilities.computeStringWidth (fm, ((TextLine)textLines.elementAt(i)).textLine);
		if (adjust > maxTextWidth) {
		    maxTextWidth = adjust;
		}
	    }
	    if (maxTextWidth > 0) {
		// Every line moves by one amount based on the widest line, so the lines stay left-aligned
		// to a shared column: in a 96-wide view, a widest line of 40 shifts all of them right by
		// 28, and text wider than the view is not moved.
		adjust = (viewRect.width - maxTextWidth)/2;
		if (adjust > 0) {
		    for (int i = 0 ; i < numLines ; i++) {
			((TextLine)textLines.elementAt(i)).textRectX += adjust;
		    }
		}
	    }
	}

	if (label.getVerticalAlignment() == SwingConstants.CENTER) {
	    // Continuing the example, a 46-high view gives (46 - 30 - 0)/2 = 8, moving the lines to y
	    // 10 and 25; text taller than the view gives a negative shift that moves the lines upward.
	    adjust = (viewRect.height - textHeight - heightForIcon)/2;
	    for (int i = 0 ; i < numLines ; i++) {
		((TextLine)textLines.elementAt(i)).textRectY += adjust;
	    }
	}


	Font f = c.getFont();
	g.setFont(f);
	g.setColor(label.getBackground());
	for ( int i = 0 ; i < numLines ; i++) {
	    textRectY = ((TextLine)textLines.elementAt(i)).textRectY;
	    textRectX = ((TextLine)textLines.elementAt(i)).textRectX;
	    textLine = ((TextLine)textLines.elementAt(i)).textLine;
	    // paintText reads only the x and y of this rectangle, so its width has no effect on
	    // drawing.
	    textRect =  new Rectangle(textRectX, textRectY, maxTextWidth, fm.getHeight());
	    paintText(g, c, textRect, textLine);
	}


        
        
        
    }
    }


protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text){
    JLabel label = (JLabel)c;
    FontMetrics fm = g.getFontMetrics();


    g.setColor(label.getForeground());
    // drawString expects a baseline, so the ascent is added to the line's top; the mnemonic
    // character is underlined at its first occurrence in each line.
    BasicGraphicsUtils.drawString(g, text, label.getDisplayedMnemonic(), textRect.x, textRect.y + fm.getAscent());

}


/**
 * One line of the split text and the top-left corner it is drawn at; the alignment passes in paint
 * change the coordinates in place.
 */
protected class TextLine {
    public String textLine = null;
    public int textRectX = 0, textRectY = 0;
    public TextLine(String s, int x, int y) {
	textLine = s;
	textRectX = x;
	textRectY = y;
	
    }
}


}
