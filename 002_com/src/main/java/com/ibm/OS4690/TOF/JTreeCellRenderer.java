package com.ibm.OS4690.TOF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
*<p>
*This class cover the display of the data on the JTree
*</p>
*/
public final class JTreeCellRenderer extends JLabel implements TreeCellRenderer, TOFConfigConst
{

    /**
     * Font chosen once in the constructor from TOFEdit.isSmallFont(); later changes to that
     * setting do not reach an existing renderer.
     */
    private Font  theFont;
    /**
    *<p>
    *theCollapsedIcon - JTree icon for collapse child element
    *</p>
    */
    private ImageIcon  theCollapsedIcon;
    /**
    *<p>
    *theExpandedIcon - JTree icon for expand list of child element
    *</p>
    */
    private ImageIcon  theExpandedIcon;
    /**
    *<p>
    *theBlankIcon - JTree icon for non child element
    *</p>
    */
    private ImageIcon  theBlankIcon;
    /**
    *<p>
    *theSelectedBackground - color for selected node
    *</p>
    */
    private Color theSelectedBackground = new Color( 204 , 204 , 255 );
    /**
    *<p>
    *theNormalBackground - color for node
    *</p>
    */
    private Color theNormalBackground   = Color.white;
    /**
    *<p>
    *theForeground - color for text
    *</p>
    */
    private Color theForeground         = Color.black;
    /**
    *<p>
    *isSelected - is node selected
    *</p>
    */
    private boolean isSelected = false;
    /**
    *<p>
    *hasFocus - is node has focus
    *</p>
*/
    private boolean hasFocus = false;

    /**
    *<p>
    *Constructor - create JTreeCellRenderer
    *</p>
    */
    public JTreeCellRenderer()
    {
        super( "" );
        
        // TREE_FONT and BIG_TREE_FONT come from TOFConfigConst, which this class implements.
        if ( TOFEdit.isSmallFont() )
        {
        	theFont =TREE_FONT;
        }
        else
        {
        	theFont =BIG_TREE_FONT;
        }
        
        setForeground( theForeground );
    }

    /**
    *<p>
    *Configures the renderer for a particular node
    *</p>
    *
    *@param  tree         - JTree reference
    *@param  value        - value of Node object
    *@param  isSelected   - is node selected
    *@param  expanded     - is node expanded
    *@param  leaf         - is node leaf (has no child elements)
    *@param  row          - row number
    *@param  hasFocus     - is node has focus
    *
    *@return Component 		- this renderer
    */
    public Component getTreeCellRendererComponent( JTree tree,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean expanded,
                                                   boolean leaf,
                                                   int row,
                                                   boolean hasFocus )
    {
        // The focus flag passed here is the field from the previous call, not the hasFocus
        // parameter, so the text conversion sees the prior node's focus state.
        this.setText( tree.convertValueToText( value,
                                               isSelected,
                                               expanded,
                                               leaf,
                                               row,
                                               this.hasFocus ) );

        // Expanded takes priority over leaf; a leaf reported as expanded still gets the expanded
        // icon.
        if ( expanded )
        {
            // The three icon fields are never assigned in this class, so setIcon receives null
            // unless they are set elsewhere, and paint then fills the whole cell.
            setIcon( theExpandedIcon );
        }
        else if ( !leaf )
        {
            setIcon( theCollapsedIcon );
        }
        else
        {
            setIcon( theBlankIcon );
        }

        setFont( theFont );

        // Stored for paint(), which runs after this method returns; one renderer instance is
        // reused for every row, so these reflect the last configured node.
        this.isSelected = isSelected;
        this.hasFocus  = hasFocus;

        // Returning the same instance is the usual Swing renderer contract; the tree stamps it per
        // row.
        return this;
    }

    /**
    *<p>
    *Paint - drawing object on JTree
    *</p>
    *
    *@param  graphics - graphic context
    */
    public void paint( Graphics graphics )
    {
        Icon icon = getIcon();

        // Background is painted by hand before super.paint so the label's own opaque fill is not
        // relied on.
        Color color = isSelected ? theSelectedBackground : theNormalBackground;

        graphics.setColor( color );

        // With an icon, the fill starts past the icon and gap so only the text area is
        // highlighted; e.g. a 16 px icon with a 4 px gap leaves x 0..19 unfilled.
        if ( ( icon != null ) && ( getText() != null ) )
        {
            int offset = 0;

            offset = icon.getIconWidth() + getIconTextGap();

            // Width and height minus one keep the rectangle inside the bounds so drawRect's
            // outline, which covers one extra pixel, stays visible.
            graphics.fillRect( offset, 0, ( getWidth() - 1 - offset ), ( getHeight() - 1 ) );

            if ( hasFocus )
            {
                graphics.setColor(Color.black);
                graphics.drawRect( offset, 0, ( getWidth() - 1 - offset ), ( getHeight() - 1 ) );
                // Colour restored so later drawing in this call uses the background colour again.
                graphics.setColor( color );
            }
        }
        else
        {
            graphics.fillRect( 0, 0, ( getWidth() - 1 ), ( getHeight() - 1 ) );

            if ( hasFocus )
            {
                graphics.setColor(Color.black);
                graphics.drawRect( 0, 0, ( getWidth() - 1 ), ( getHeight() - 1 ) );
                graphics.setColor( color );
            }
        }

        // Called last so icon and text are drawn over the background and focus box.
        super.paint( graphics );
    }

    /**
    *<p>
    *Resource bundle
    *</p>
    */
    static ResourceBundle jTreeCellRendererBundle
        = ResourceBundle.getBundle( "com.ibm.OS4690.TOF.JTreeCellRendererBundle" );
}
