/*
 * Transparent panel that paints a string wrapped to its own width and centered as a block, in the
 * font given at construction. setText stores the text as an attributed string carrying that font.
 * paint runs a LineBreakMeasurer over it twice: first to measure the widest line and the total
 * height, then to draw each line from the computed origin. Without text, nothing is painted.
 */
package com.ibm.retail.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.util.HashMap;

import javax.swing.JPanel;

public class MultiLineLabel extends JPanel {

    private AttributedString attributeString;
    private String text;
    /**
     * Quality and antialiasing hints are added to the Graphics on every paint.
     */
    private HashMap hints;
    
    public MultiLineLabel(String text, Font font) {
        super(true);
        this.setLayout(new BorderLayout());
        hints = new HashMap(3);
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        setFont(font);
        if (text != null) {
            setText(text);
        }
        this.setOpaque(false);
    }
    
    /**
     * Precondition: text must not be null. The font is read at call time, so a later setFont
     * leaves already set text in the old font.
     */
    public void setText(String text) {
        attributeString = new AttributedString(text);
        // An empty text has no range to carry an attribute (AttributedString refuses 0..0).
        if (text.length() > 0)
            attributeString.addAttribute(TextAttribute.FONT, this.getFont(), 0, text.length());
        this.text = text;
    }
    
    public void paint(Graphics g) {
        if (attributeString == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D)g;
        g2.addRenderingHints(hints);
        FontRenderContext frc = g2.getFontRenderContext();
        LineBreakMeasurer measurer = new LineBreakMeasurer(attributeString.getIterator(), frc);

        g2.setColor(this.getForeground());

        // set up the loop...
        int width = this.getWidth();
        int height = this.getHeight();
        // A zero-sized panel has no width to wrap into, so painting stops here.
        if (width == 0 || height == 0) {
            return;
        }
        TextLayout layout = null;
        Point p = new Point(0, 0);
        Point d = null;
        float wrappingWidth = width;
        
        // figure out how big the text will be at the current size
        while (measurer.getPosition() < text.length()) {
            layout = measurer.nextLayout(wrappingWidth);
            if (layout == null) break;
            // The block width is the widest line's advance, and its height is the sum of each
            // line's ascent, descent and leading; lines of advance 90 and 120, each 20 high, give
            // a 120 by 40 block.
            p.x = Math.max(p.x, (int)layout.getAdvance());
            p.y = (int)(p.y + (layout.getAscent() + layout.getDescent() + layout.getLeading()));
        }

        // figure the offset to center the text...
        int centerx = width / 2;
        int centery = height / 2;
        // Top-left of the centered block: a 200 by 100 panel with a 120 by 40 block gives (40,
        // 30).
        d = new Point(centerx - (p.x / 2),
                      centery - (p.y / 2));

        // actually *DRAW* it
        measurer.setPosition(0);
        // The measurer was rewound to 0, so this pass repeats the same breaks as the measuring
        // pass. Each baseline sits one ascent below the bottom of the previous line.
        while (measurer.getPosition() < text.length()) {
            layout = measurer.nextLayout(wrappingWidth);
            if (layout == null) break;
            d.y += layout.getAscent();
            // Right-to-left lines are aligned to the right edge of the centered text block.
            float dx = layout.isLeftToRight() ?
                       0 : (p.x - layout.getAdvance());
            // With a 120-wide block, a right-to-left line of advance 80 is drawn at d.x + 40.
            layout.draw(g2, d.x + dx, d.y);
            d.y += (layout.getDescent() + layout.getLeading());
        }
    }
}
