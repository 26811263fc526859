package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The CashReceiptCellRenderer class provides the ability to "decorate" the JList with
 * various colors and fonts.  The receipt is an ASCII Listing of text and characters.
 * Certain lines of the receipt may need to be decorated (colored or marked with characters).
 */
public class CashReceiptCellRenderer extends JLabel implements ListCellRenderer {

   private static final String copyrightNotice =
           "Licensed Materials - Property of Example Vendor " +
           "Restricted Materials of Example Vendor " +
           "5799-RQQ, 5639-N74 " +
           "(c) Copyright Example Vendor 1997, 2003 " +
           " All Rights Reserved. " +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by " +
           "GSA ADP Schedule Contract with Example Vendor.";

    protected String decoratorString;
    protected String decoratorChar[];
    protected int decoratorCharTotal;
    protected int decoratorCharPosition;
    protected Color decoratorForegroundColor;
    protected Color decoratorBackgroundColor;
    protected Color textForegroundColor;
    protected Color textBackgroundColor;
    protected String fontName;
    protected int fontStyle;
    protected int fontSize;

    public CashReceiptCellRenderer() {
        super();
        setOpaque(true);
        setDefaults();
    }

    private void setDefaults() {
        // set the defaults from the property file
        hasDefaultDecorator = true;
        // Routed through setDecoratorScheme with the flag already set, so this default is the one
        // entry later removed.
        setDecoratorScheme(new ConfigurableReceiptDecoratorSchemeImpl("defaultDS", SVProperties.getCashReceiptVoidCharacter(),
                                                  SVProperties.getCashReceiptVoidCharacterPosition(),
                                                  SVProperties.getCashReceiptVoidForegroundColor(),
                                                  SVProperties.getCashReceiptVoidBackgroundColor()));

        textForegroundColor = SVProperties.getCashReceiptTextForegroundColor();
        textBackgroundColor = SVProperties.getCashReceiptTextBackgroundColor();
        fontName = SVProperties.getCashReceiptFontName();
        fontStyle = SVProperties.getCashReceiptFontStyle();
        fontSize = SVProperties.getCashReceiptFontSize();

        Font f = new Font(fontName, fontStyle, fontSize);
        setFont(f);
    }

    protected void initializeComponent() {
    }

    /**
     * The built-in default scheme is dropped as soon as any other scheme is added, so configured
     * schemes replace it and do not compete with it. Later schemes are appended after earlier ones
     * and only win when no earlier one matches.
     */
    public void setDecoratorScheme(ConfigurableReceiptDecoratorSchemeImpl scheme) {
        if (hasDefaultDecorator) {
            if (schemes.size() > 0) {
                ConfigurableReceiptDecoratorSchemeImpl sch = (ConfigurableReceiptDecoratorSchemeImpl)schemes.elementAt(0);
                if (sch.getId().equals("defaultDS")) {
                    schemes.removeElementAt(0);
                }
                hasDefaultDecorator = false;
            }
        }
        schemes.addElement(scheme);
    }

    /**
     * Called for every visible row on every repaint, so the single label is reused: text and both
     * colors are reset on each call and nothing from the previous row may be left over. A null
     * value throws here.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String printerString = value.toString();

        // Set this label to the string itself
        setText(printerString);
        //------ Now loop through the scheme data structure looking for a decorator.  First scheme at a time,
        // parse the decorator string looking for a match.

        ConfigurableReceiptDecoratorSchemeImpl scheme = getDecorator( printerString );
        if( scheme == null ) {
            setBackground(textBackgroundColor);
            setForeground(textForegroundColor);
        } else {
            setBackground(scheme.getDecoratorBackground());
            setForeground(scheme.getDecoratorForeground());
        }

        return this;
    }

    /**
     * Returns the first scheme, in insertion order, whose decorator text appears at its configured
     * position in the line; null if none matches. Scheme order therefore decides precedence when
     * several could match.
     */
    protected ConfigurableReceiptDecoratorSchemeImpl getDecorator(String pString) {
        ConfigurableReceiptDecoratorSchemeImpl retVal = null;
        Enumeration e = schemes.elements();
        boolean cont = true;

        // First find the correct scheme
        while (e.hasMoreElements() && cont) {
            ConfigurableReceiptDecoratorSchemeImpl scheme = (ConfigurableReceiptDecoratorSchemeImpl)e.nextElement();
            String decoratorString = scheme.getDecoratorString();

            // Now check if the string's character position on the line coincides with the decorator char
            // position and character.
            decoratorCharPosition = scheme.getDecoratorCharacterPosition();
            // If there are multiple characters as a comma separated string, then we must break
            //  out each character and do a substring comparison
            parseDecoratorString(decoratorString);
            boolean dFlag = false;

            // First scheme at a time, loop through all the characters of a decorator string searching
            //  for a substring match
            for (int i = 0; (!dFlag) && (i< decoratorCharTotal); i++) {
                // Example: position 40 with decorator "V" gives endPos 41, so the line must be at
                // least 41 characters long and its character at index 40 must be "V".
                int endPos = decoratorCharPosition + decoratorChar[i].length();

                // Only do the search if the prinstring is long enough
                if ((pString.length() > (endPos - 1)) && (pString.substring(decoratorCharPosition, (endPos)).equals(decoratorChar[i]))) {
                    dFlag = true;
                    retVal = scheme;
                    // Since it matched, we need to get out of the loop
                    cont = false;
                }
            }
        }
        return retVal;
    }

    // If a spacing between cells is specified, change the height of each cell
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Only a positive spacing changes the height; zero or negative spacing leaves the label's
        // own height.
        if (cellSpacing > 0) {
            d.height += cellSpacing;
        }
        return d;
    }

    /**
     * Splits a comma separated list into separate candidates, e.g. "V,*" gives two entries. Empty
     * tokens are dropped by StringTokenizer, so an empty string leaves no candidates and the
     * scheme never matches.
     */
    public void parseDecoratorString(String decoratorString) {
        StringTokenizer st= new StringTokenizer(decoratorString,",");
        decoratorCharTotal = st.countTokens();
        decoratorChar= new String[decoratorCharTotal];
        for (int i = 0; (st.hasMoreTokens()) && (i <= decoratorCharTotal);i++) {
            String temp = st.nextToken();
            decoratorChar[i]=temp;
        }
    }

    // Allow the default text colors and fonts to be set in instances where the property file is not used.
    public void setTextForeground(Color col) {
        textForegroundColor = col;
    }

    public void setTextBackground(Color col) {
        textBackgroundColor = col;
    }

    public void setFont(Font f) {
        super.setFont(f);
    }

    public void setCellSpacing(int spacing) {
        cellSpacing = spacing;
    }

    protected int cellSpacing = 0;
    protected Vector schemes = new Vector();
    protected boolean hasDefaultDecorator = false;
}
