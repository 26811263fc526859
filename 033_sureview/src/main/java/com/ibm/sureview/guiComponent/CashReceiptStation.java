/*
 * Wraps a cash receipt in a panel and, when expanding is enabled, adds a touch button below it
 * that switches the receipt between a collapsed rectangle and an expanded rectangle. The
 * no-argument constructor builds the panel from global properties and initializes it at once. The
 * configured constructor reads the attribute table, and startElement collects color, scroll, font,
 * border and decorator settings until the matching endElement calls initializeComponent and saves
 * state. Sizing goes through the container given to setParent, which is told each new rectangle;
 * without a parent the receipt toggles its own size. Scroll positions go to a dispatcher only when
 * synchronized scroll bars and dual display are both enabled.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * <code>CashReceiptStation</code> combines a CashReceipt and an optional
 * resize button in one panel.
 */
public class CashReceiptStation extends JPanel implements ActionListener, ConfigurableGUIComponent, ElementListener
{
    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                                  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright Examplesoft 1997, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - Use, duplication " +
                                                  "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";

    public static String UP   = "up";
    public static String DOWN = "down";

    /**
     * Create a default CashReceiptStation.
     */
    public CashReceiptStation()
    {
        // Unlike the configured constructor, this path initializes right away, because no parser
        // events will follow to trigger initializeComponent.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        cashReceipt = makeCashReceipt();
        cashReceipt.setParent(this);
        // This must be read before initializeComponent, because it decides whether setResizable
        // builds the button.
        useResizeButton = SVProperties.getCashReceiptResizable();

        initializeComponent();

        // Register synchronized connection
        if (SVProperties.enableSynchronizedScrollBars() && SVProperties.isDualDisplayActive())
            registerConnection();

    }

    /**
     * No component setup happens here: the layout is filled only when endElement sees the closing
     * tag that matches getElementType.
     */
    public CashReceiptStation(String cashReceiptID,
                              Hashtable attributes)
    {
        myID = cashReceiptID;
        setLayout( new BorderLayout());
        cashReceipt = makeCashReceipt(cashReceiptID);
        cashReceipt.setParent(this);

        // This also sets useResizeButton, which must be done before the receipt is ever made
        // resizable or sized.
        initializeAttributes(attributes);

        if (SVProperties.enableSynchronizedScrollBars() && SVProperties.isDualDisplayActive())
            registerConnection();
    }


    protected CashReceipt makeCashReceipt()
    {
        return FactoryTable.getGUIComponentFactory().makeCashReceipt();
    }
    
    protected CashReceipt makeCashReceipt(String id)
    {
        return FactoryTable.getGUIComponentFactory().makeCashReceipt(id);
    }

    public void init()
    {
        getCashReceipt().showLastItem();
    }

    public void initializeAttributes(Hashtable attributes)
    {
        // Boolean.valueOf is case-insensitive, so any value other than "true" makes the receipt
        // fixed-size.
        String s = (String) attributes.get("is-expandable");

        if (s != null)
            setExpandable(Boolean.valueOf(s).booleanValue());
        else
            setExpandable(SVProperties.getCashReceiptResizable());

        // An inline "rectangle" wins over "rectangle-ref"; when both are absent rect stays null,
        // and setInitialSize then lets the receipt size itself.
        s = (String) attributes.get("rectangle");
        if (s != null)
            setRectangle(FactoryTable.getGUIComponentFactory().makeRectangle(s));
        else
        {
            s = (String) attributes.get("rectangle-ref");

            if (s != null)
                setRectangle(FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(s));
        }

        // The expanded rectangle is read only when expanding is on, which is why is-expandable is
        // parsed first.
        if (useResizeButton)
        {
            s = (String) attributes.get("expanded-rectangle");

            if (s != null)
                setExpandedRectangle(FactoryTable.getGUIComponentFactory().makeRectangle(s));
            else
            {
                s = (String) attributes.get("expanded-rectangle-ref");

                if (s != null)
                    setExpandedRectangle(FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(s));
            }
        }

        String visible = (String) attributes.get( "visible" );
        if (visible != null)
            setVisible( Boolean.valueOf(visible).booleanValue() );
        else
            setVisible(true);
        
        // A non-numeric value is reported and skipped, so the renderer keeps its current spacing.
        String cSpacing = (String) attributes.get("cell-spacing");
        if (cSpacing != null)
        {
            try
            {
                getCashReceipt().getCellRenderer().setCellSpacing(Integer.parseInt(cSpacing));
            }
            catch (NumberFormatException nfe)
            {
                SureviewUtilities.caught("Error parsing receipt cell-spacing attribute (" + cSpacing + ")", nfe);
            }
        }
    }

    /**
     * Font, scroll policy and color scheme are loaded from the "default-receipt" configuration
     * only when parser elements have not already supplied them.
     */
    public void initializeComponent()
    {
        if (receiptFont == null)
        {
            fontImpl = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-receipt");

            if (fontImpl != null)
                receiptFont = fontImpl.getFont();
        }

        if (scrollPolicy == null)
            scrollPolicy = FactoryTable.getGUIComponentFactory().makeConfigurableScrollBarPolicy("default-receipt");

        if (colorScheme == null)
            colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableReceiptColorSchemeImpl("default-receipt");

        upIcon = IconManager.getIcon("radioupGIF");
        downIcon = IconManager.getIcon("radiodownGIF");

        // This fallback is used when no configured font exists or that font returns null.
        if (receiptFont == null)
        {
            String receiptFontName = SVProperties.getCashReceiptFontName();
            int receiptFontStyle = SVProperties.getCashReceiptFontStyle();
            int receiptFontSize = SVProperties.getCashReceiptFontSize();

            receiptFont = new Font( receiptFontName, receiptFontStyle, receiptFontSize);
        }

        if (scrollPolicy != null)
        {
            getCashReceipt().setVerticalScrollPolicy(scrollPolicy.getVerticalPolicy());
            getCashReceipt().setHorizontalScrollPolicy(scrollPolicy.getHorizontalPolicy());
        }

        if (colorScheme != null)
        {
            getCashReceipt().setBackgroundColor(colorScheme.getBackground());
            getCashReceipt().setForegroundColor(colorScheme.getForeground());
            buttonForeground = colorScheme.getButtonForeground();
            buttonBackground = colorScheme.getButtonBackground();
        }

        // Schemes are applied in the order their elements arrived, void and decorator schemes
        // alike.
        if (dSchemes.size() > 0)
        {
            Enumeration e = dSchemes.elements();

            CashReceiptCellRenderer crcr = getCashReceipt().getCellRenderer();

            while (e.hasMoreElements())
                crcr.setDecoratorScheme((ConfigurableReceiptDecoratorSchemeImpl) e.nextElement());
        }

        if (border != null)
        {
            Border b = border.getBorder();

            if (b != null)
                getCashReceipt().setBorder(b);
        }
        
        getCashReceipt().initializeComponent();
        
        add(cashReceipt, BorderLayout.CENTER);

        cashReceipt.setReceiptFont(receiptFont);

        // This runs last, so the button takes the colors set above and the receipt is already
        // added before setInitialSize sizes it.
        setResizable(useResizeButton);
    }

    /**
     * With a parent, a maximized receipt collapses to rect; otherwise it expands to expRect. If
     * expRect is null and the receipt is not maximized, only the icon is refreshed.
     */
    public void actionPerformed(ActionEvent ae)
    {
        if (parent == null)
        {
            cashReceipt.toggleSize();
        }
        else
        {
            if (cashReceipt.isMaximumSize())
            {
                resizeConfigurableReceipt(rect, false);
                cashReceipt.expandedSize = false;
            }
            else if (expRect != null)
            {
                resizeConfigurableReceipt(expRect, true);
                cashReceipt.expandedSize = true;
            }
        }

        // The icon is updated after the resize so it reflects the new state.
        reSizeButton.setIcon(getStationIcon());
    }

    public ImageIcon getStationIcon()
    {
        ImageIcon theIcon;

        // The up icon marks a maximized receipt and the down icon a collapsed one.
        if (cashReceipt.isMaximumSize())
        {
            theIcon = upIcon;
        }
        else
        {
            theIcon = downIcon;
        }

        return theIcon;
    }

    public void setResizable(boolean isResizable)
    {
        if (isResizable)
        {
            reSizeButton = new TouchButton();
            reSizeButton.setActionCommand( "Resize" );
            reSizeButton.setIcon(getStationIcon());

            if (buttonForeground != null)
                reSizeButton.setForeground(buttonForeground);

            if (buttonBackground != null)
                reSizeButton.setBackground(buttonBackground);

            buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            buttonPanel.add(reSizeButton);

            // The receipt keeps a reference to the button, and the button sits in the SOUTH slot
            // below the centered receipt.
            cashReceipt.addResizeButton(reSizeButton);

            add(buttonPanel, BorderLayout.SOUTH);
            reSizeButton.addActionListener(this);

            // Set initial size after the cash receipt has been added.
            setInitialSize();
        }
        else
        {
            cashReceipt.removeResizeButton();

            setInitialSize();
        }
    }

    /**
     * If rect is set but there is no parent yet, nothing happens here; setParent calls this again
     * once the container is known.
     */
    public void setInitialSize()
    {
        if (rect == null)
        {
            cashReceipt.setInitialSize();
        }
        else if (parent != null)
        {
            // Starts collapsed when the receipt asks for a small initial size, when expanding is
            // turned off or when no expanded rectangle is set; otherwise it starts at the expanded rectangle.
            if (cashReceipt.smallInitialSize || (useResizeButton == false) || (getExpandedRectangle() == null))
            {
                cashReceipt.expandedSize = false;
                resizeConfigurableReceipt(getRectangle(), false);
            }
            else
            {
                cashReceipt.expandedSize = true;
                resizeConfigurableReceipt(getExpandedRectangle(), true);
            }
        }
    }

    /**
     * The parent is dereferenced without a check, so callers reach this only when a parent is set.
     * When a button is shown, its height is added to the receipt: for rect 300x200 and a 40-pixel
     * button, the receipt becomes 300x240.
     */
    public void resizeConfigurableReceipt(Rectangle rect, boolean isExpand)
    {
        // resize the component
        if (useResizeButton && (reSizeButton != null))
        {
            Dimension dims = reSizeButton.getSize();
            cashReceipt.setSize(rect.width, rect.height + dims.height);
        }
        else
            cashReceipt.setSize(rect.width, rect.height);

        cashReceipt.invalidate();   // force layout adjustment

        // The container gets the unpadded rectangle, and isExpand tells it which state is being
        // applied.
        parent.resizeCashReceipt(this, rect, isExpand);

        // Showing the last item and posting scroll changes keeps the newest line visible after the
        // viewport size changes.
        cashReceipt.showLastItem();

        cashReceipt.postScrollChanges();
    }

    public CashReceipt getCashReceipt()
    {
        return cashReceipt;
    }

    /**
     * Later elements of the same kind overwrite earlier color, scroll, font and border settings,
     * while decorator schemes accumulate in dSchemes.
     */
    public void startElement(ElementEvent e)
    {
        Hashtable h = null;

        if (e.getElementType().equals("receipt-color-scheme"))
        {
            colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableReceiptColorSchemeImpl(
                                (String) e.getAttributes().get("id"), e.getAttributes());
        }
        else if (e.getElementType().equals("receipt-void-scheme"))
        {
            decoratorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableReceiptDecoratorSchemeImpl(
                                  (String) e.getAttributes().get("id"), e.getAttributes());

            // Void schemes share the decorator list, so they are applied the same way as decorator
            // schemes during initializeComponent.
            dSchemes.addElement(decoratorScheme);
        }
        else if (e.getElementType().equals("receipt-decorator-scheme"))
        {
            decoratorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableReceiptDecoratorSchemeImpl(
                                  (String) e.getAttributes().get("id"), e.getAttributes());

            dSchemes.addElement(decoratorScheme);
        }
        else if (e.getElementType().equals("scroll-bar-policy"))
        {
            scrollPolicy = FactoryTable.getGUIComponentFactory().makeConfigurableScrollBarPolicy(
                               (String) e.getAttributes().get("id"), e.getAttributes());
        }
        else if (e.getElementType().equals("font"))
        {
            fontImpl = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl(
                           (String) e.getAttributes().get("id"), e.getAttributes());
        }
        else if (e.getElementType().equals("border"))
        {
            // Make the border that we are going to use for the receipt.
            h = e.getAttributes();

            border = FactoryTable.getGUIComponentFactory().makeConfigurableBorderImpl(
                         (String) h.get("id"), h);
        }
    }

    public void endElement(ElementEvent e)
    {
        // If setElementType was never called, getElementType returns null and this test never
        // matches, so no initialization runs.
        if (e.getElementType().equals(getElementType()))
        {
            // Initialize this with default or specialized values set from the parser.

            if (fontImpl != null)
                receiptFont = fontImpl.getFont();

            initializeComponent();

            // Save our current state.
            saveInternalState();
        }
    }

    public String getElementType()
    {
        return elementType;
    }

    public void setElementType(String string)
    {
        elementType = string;
    }


    public Rectangle getRectangle()
    {
        return rect;
    }
               
    public void setRectangle(Rectangle rect)
    {
        this.rect = rect;
    }

    public Rectangle getExpandedRectangle()
    {
        return expRect;
    }

    public void setExpandedRectangle(Rectangle rect)
    {
        this.expRect = rect;
    }

    public String getID()
    {
        return myID;
    }

    //----------------------------------------------------------------------------------------
    //  ConfigurableComponent Interface Implementation
    //----------------------------------------------------------------------------------------

    public void setComponentVisible( boolean visible )
    {
        setVisible(visible);

        // On becoming visible, init scrolls so the last item is shown.
        if (visible)
            init();
    }

    public void setExpandable( boolean expandable )
    {
        this.useResizeButton = expandable;
    }

    public void setParent(ConfigurableContainer parent)
    {
        this.parent = parent;
        // Setting a parent triggers sizing, because rect-based sizing is skipped while the parent
        // is null.
        setInitialSize(); // Initialize proper state on the receipt
    }

    //----------------------------------------------------------------------------------------
    // Methods to support State Save
    //----------------------------------------------------------------------------------------

    public boolean isComponentVisible()
    {
        return super.isVisible();
    }

    public void saveInternalState()
    {
        internalState = FactoryTable.getGUIComponentFactory().makeCashReceiptStateImpl(this);
    }

    public void restoreInternalState()
    {
        // This does nothing if no state has been saved yet, so it is a no-op before endElement or
        // saveInternalState.
        if (internalState != null)
            internalState.restoreComponent();
    }

    public void scroll( final String direction, final int lines )
    {
        cashReceipt.scroll( direction, lines );
    }

    public void showTopLineAs( final int topLineIndex )
    {
        cashReceipt.showTopLineAs( topLineIndex );
    }

    public void registerConnection()
    {
        crsDispatcher = FactoryTable.getGUIComponentFactory().makeCashReceiptScrollDispatcher();
    }

    /**
     * Post a change cash receipt scroll event.
     * @param  lineNumber The number of the top line of this cash receipt
     */
    public void postCashReceiptScrollEvent(int lineNumber)
    {
        // These are the same conditions under which the constructors call registerConnection,
        // which sets crsDispatcher.
        if (SVProperties.enableSynchronizedScrollBars() && SVProperties.isDualDisplayActive())
            crsDispatcher.cashReceiptScrolledTo(lineNumber);
    }

    protected String          elementType           = null;
    /**
     * rect is the collapsed size and expRect the expanded size; both are null until set from
     * attributes.
     */
    protected Rectangle       rect;
    protected Rectangle       expRect;
    protected int             currentNode           = 0;
    protected Color           buttonForeground      = null;
    protected Color           buttonBackground      = null;
    protected String          myID                  = null;
    /**
     * When this is null, resizing is left to the receipt itself through toggleSize and
     * setInitialSize.
     */
    protected ConfigurableContainer parent  = null;
    protected ConfigurableScrollBarPolicyImpl  scrollPolicy = null;
    protected ConfigurableReceiptColorSchemeImpl colorScheme  = null;
    protected ConfigurableReceiptDecoratorSchemeImpl decoratorScheme  = null;
    /**
     * This holds every decorator and void scheme from startElement, in arrival order;
     * decoratorScheme holds only the most recent one.
     */
    protected Vector          dSchemes              = new Vector();
    protected ConfigurableFontImpl       fontImpl      = null;
    protected CashReceiptScrollDispatcher crsDispatcher;

    public ConfigurableBorderImpl border  = null;
    /**
     * This decides whether a resize button is built and whether expanded sizing and button-height
     * padding apply.
     */
    private boolean useResizeButton;

    protected JPanel buttonPanel;
    protected CashReceipt     cashReceipt;
    protected Font            receiptFont           = null;
    private ImageIcon         upIcon;
    private ImageIcon         downIcon;
    private TouchButton       reSizeButton;
    
    public ConfigurableComponentState internalState = null;

}
