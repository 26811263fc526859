package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Defines a button panel
 */
public class ButtonPalette extends JPanel implements PropertyChangeListener {
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final int NUMBER_OF_ROWS = 10;
    private static final int NUMBER_OF_COLUMNS = 10;

    private static final int HORIZONTAL_GAP = 5;
    private static final int VERTICAL_GAP = 5;

public ButtonPalette()	{
    super();
    init();
}
/**
 * Sets up the colors, borders and button panel, then adds the actions.
 */
public void init() {
    // Use the palette color scheme if one is configured
    ConfigurableColorSchemeImpl colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-palette");
    // A color scheme without a background falls back to the notebook palette default from
    // properties.
    if (colorScheme!=null && colorScheme.getBackground()!=null) {
        backgroundColor = colorScheme.getBackground();
    } else {
        backgroundColor = SVProperties.getNotebookButtonPaletteBackgroundColor();
    }
    setBackground(backgroundColor);

    theBorder = getPaletteBorder();
    if (theBorder != null)
        setBorder(getPaletteBorder());
    // Layout is set after the border and before the button panel is added at CENTER.
    setLayout(new BorderLayout());

    buttonPanel = createButtonPanel();
    theBorder = getPanelBorder(); 
    if (theBorder != null)
        buttonPanel.setBorder(theBorder);

    add(buttonPanel, BorderLayout.CENTER);
    // useButtonPanel relies on this flag; it must be true before addActions can trigger visibility
    // changes.
    buttonPanelDisplayed = true;

    // add each action...  Or, subclasses override addActions
    addActions();

    // If there are buttons but none of them is visible, show the
    // strut panel instead of the button panel.
    Component[] comps = getButtonComponents();
    int numComps = getButtonComponentCount();
    boolean hasButton = false;
    int i;
    // Stops at the first TouchButton; a placeholder counts too, since it is also a TouchButton.
    for (i = 0; i< numComps; i++) { 
        // see if we have a touch button.
        if (comps[i] instanceof TouchButton) {
            hasButton = true;
            break;
        }
    }
    // When there are buttons but none is visible, the panel is swapped for a strut so the palette
    // keeps its height.
    if (hasButton && (numVisibleButtons == 0)) {
        useStrutPanel();
    }
}
/**
 * @param title java.lang.String
*/
public ButtonPalette(String title)	{
    this();
    setTitle(title);
}
/**
 * @param title java.lang.String
*/
public ButtonPalette(String title, int rows, int cols)	{
    // numRows and numCols are set before init, so createButtonPanel builds the grid from them.
    numRows = rows;
    numCols = cols;
    init();
    setTitle(title);
}
/**
 * @return JPanel
 */
protected JPanel createButtonPanel() {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(getBackgroundColor());
    buttonPanel.setLayout(new GridLayout(getNumberOfRows(),
                                         getNumberOfColumns(),
                                         getHorizontalGap(),
                                     getVerticalGap()));
    return buttonPanel;
}
/**
 * @return int
 */
public int getNumberOfRows() {
    return numRows;
}
/**
 * @return int
 */
public int getNumberOfColumns() {
    return numCols;
}
/**
 * @return int
 */
protected int getHorizontalGap() {
    return HORIZONTAL_GAP;
}
/**
 * @return int
 */
protected int getVerticalGap() {
    return VERTICAL_GAP;
}
/**
 * @return javax.swing.border.Border
 */
protected Border getPanelBorder() {
    return null;
}
/**
 * @return javax.swing.border.Border
 */
protected Border getPaletteBorder() {
    return BorderFactory.createLoweredBevelBorder();
}
    /**
     * Get the value of backgroundColor.
     * @return Value of backgroundColor.
     */
     protected Color getBackgroundColor()  {
        return backgroundColor; }
    protected void addActions() 
    {
    }
/**
 * Add a button to the palette that
 *  has the text from action a
 * as a label
 */
public TouchButton add(SureviewAction a) 
{
    Object property = null;
    Icon icon = null;
    String label = null;
    TouchButton button = new TouchButton();

    if (a == null) {
        button.setVisible(false);
    } else {
        // register the action for both enabling and disabling
        SureviewApplication.getInstance().getPOSMediator().registerEnablableComponent(a, a.getComponentID());
        SureviewApplication.getInstance().getPOSMediator().registerDisablableComponent(a, a.getComponentID());
        label = a.getName();
        button.setText(label);
        button.setToolTipText(a.getToolTip());
        icon = a.getIcon();
        button.setIcon(icon);
        button.addActionListener(a);
        a.addPropertyChangeListener(button);
        button.setLatchable(a.isLatchable());
        button.setEnabled(a.isEnabled());
        // A button for an action that is disabled now starts hidden, and it is not counted as
        // visible here.
        button.setVisible(a.isEnabled()); //Don't show if cannot be invoked
        // Without POS data the action is enabled after the button state was copied, so the button
        // stays hidden until a property change reaches it.
        if (!SVProperties.usePOSData()) a.setEnabled(true);
        if (a.isEnabled() && button.isVisible())
            numVisibleButtons++;
    }
    this.buttonPanel.add(button);
    // The listener is added after the initial setVisible, so visibility set above is not counted
    // twice by propertyChange.
    button.addPropertyChangeListener(this);
    return button;
}
/**
 * Always allows the action to be added.
 * @param a com.ibm.sureview.action.SureviewAction
 * @return boolean
 */
public boolean addCheck(SureviewAction a)
{
    return true;
}
/**
 * Adds an invisible button to keep its place in the grid.
 */
public void addPlaceHolder()
{
    TouchButton button = new TouchButton();
    button.setVisible(false);
    this.buttonPanel.add(button);
}
/**
 * @param title java.lang.String
 */
public void setTitle(String title)	{
    paletteTitle = new JLabel(title, JLabel.CENTER);
    this.add(paletteTitle, BorderLayout.NORTH);
}
/**
 * Get the recommended insets for this component
 * @return java.awt.Insets
 */
public Insets getInsets() {	return defaultInsets; }

/**
 * @see java.awt.Component#getPreferredSize
 */
public Dimension getPreferredSize() { 
    Dimension d = super.getPreferredSize(); 
    // if width has not been explicitly set by an action button
    // (remember, this is a generic class of panel shared by different
    // action views), then use a nominal value that will allow several
    // buttons to be displayed.
    if (d.width < 140) { 
        // The width is raised to at least 140 pixels; the height is left as computed.
        d.width = 140; 
    }
    return d;
}
/**
 * @return java.awt.Component []
 */
public Component[] getButtonComponents() {
    if (buttonPanel != null) {
        return buttonPanel.getComponents();
    }

    return (Component[]) null;
}
/**
 * @return int
 */
public int getButtonComponentCount() {
    int retVal = 0;
    if (buttonPanel != null) {
        retVal = buttonPanel.getComponentCount();
    }
    return (retVal);
}
/***********
A button's visible property has changed, so if number of visible buttons is
zero, switch out button panel for an empty panel; this will suppress the
borders on the containing button palette, creating a more attractive look.
The flip side is we need to keep track of the number of visible buttons.
***********/
public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("visible")) {
        Boolean newVal = (Boolean)evt.getNewValue();
        if (newVal.equals(Boolean.TRUE)) {
            numVisibleButtons++;
        } else if (numVisibleButtons > 0) {
            numVisibleButtons--;
        }
        if (numVisibleButtons == 0) {
            useStrutPanel();
        } else {
            useButtonPanel();
        }
    }
}
protected void useStrutPanel() {
    if (strutPanel == null) {
        strutPanel = new JPanel();
        strutPanel.setBackground(backgroundColor);
        // Use the current height of the button panel, with a minimum
        // of 79.
        int minHeight = buttonPanel.getSize().height;
        if (minHeight < 79) {
            minHeight = 79;
        }
        strutPanel.add(Box.createVerticalStrut(minHeight));
    }
    // The button panel is removed even if the strut is already showing.
    remove(buttonPanel);
    buttonPanelDisplayed = false;
    add(strutPanel,BorderLayout.CENTER);
    repaint();
}
protected void useButtonPanel() {
    if (!buttonPanelDisplayed) {
        // Swaps back only if the strut was ever created; otherwise the button panel was never
        // removed.
        if (strutPanel != null) {
            remove(strutPanel);
            add(buttonPanel, BorderLayout.CENTER);
            buttonPanelDisplayed = true;
            repaint();
        }
    }
}
/**
 * Sets backgroundColor to default value if parameter is null.
 */
public void setBackground (Color color) {
    if (color == null) {
        // A null color falls back to the notebook palette default, so the palette never has a null
        // background.
        super.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
    } else {
        super.setBackground(color);
    }
}
/**
 * Returns the ActionsNotebook that this ButtonPalette participates in.
 * @return com.ibm.sureview.guiComponent.ActionsNotebook
 */
public ActionsNotebook getActionsNotebook() {
    return notebook;
}
/**
 * Sets the ActionsNotebook that this ButtonPalette participates in.
 * @param nb
 */
public void setActionsNotebook(ActionsNotebook nb) {
    notebook = nb;
}
protected JLabel paletteTitle = null;

private JPanel buttonPanel = null;
private JPanel strutPanel;
private JPanel savedButtonPanel;
private Insets defaultInsets = new Insets(5,5,5,5);
private boolean buttonPanelDisplayed;

    protected int numRows = NUMBER_OF_ROWS;
    protected int numCols = NUMBER_OF_COLUMNS;

    protected int numVisibleButtons = 0;

    protected Border theBorder = null;

    protected ActionsNotebook notebook = null;

    protected Color backgroundColor = null;
      
}
