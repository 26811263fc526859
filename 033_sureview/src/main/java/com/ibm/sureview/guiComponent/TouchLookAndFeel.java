/*
 * Defines a Swing look and feel built on Metal that swaps in Touch UI delegates and fills the
 * defaults table with fonts, colors, borders and icons taken from SVProperties, the GUI component
 * factory and IconManager. Swing's defaults setup calls initClassDefaults and later
 * initComponentDefaults on the same table, and the latter calls initDefaultFonts and then
 * initDefaultColors. Color schemes are requested from the factory by name; when one comes back
 * null, the matching SVProperties colors are used.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** The TouchLookAndFeel class provides the implementation for the Touch look and feel.
  The look and feel is applied globally for all swing components.  To apply the look and feel,
  add the following statements to the application:
  <pre>
  try {
    UIManager.setLookAndFeel(new TouchLookAndFeel());
  } catch (Exception e) {
    // handle exception
  }</pre>
*/

public class TouchLookAndFeel extends MetalLookAndFeel
{

    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    public String getName()
    {
	return "Touch Look and Feel";
    }

    public String getDescription()
    {
	return "The Sureview Touch Look and Feel";
    }


    public String getID()
    {
	return "Touch";
    }


    public boolean isNativeLookAndFeel()
    {
	return false;
    }


    /**
     * UIManager.setLookAndFeel refuses a look and feel that reports itself unsupported, so
     * returning true lets this one install on any platform.
     */
    public boolean isSupportedLookAndFeel()
    {
	return true;
    }


    protected void initClassDefaults( UIDefaults table )
    {
	String sureviewPackageName = "com.ibm.sureview.guiComponent.";

	// Metal's entries go in first so the puts below replace them; any UI key not listed here keeps
	// its Metal delegate.
	super.initClassDefaults(table);


	// Sureview look and feel uses it's own custom implementations of these ui components.
	table.put("TextFieldUI", sureviewPackageName + "TouchTextFieldUI");
	// Values are class names: UIDefaults loads each class by name and calls its static
	// createUI(JComponent), so a renamed or moved Touch class breaks only when a component of that
	// kind is first given its UI.
	table.put("ButtonUI", sureviewPackageName + "TouchButtonUI");
	table.put("ToggleButtonUI", sureviewPackageName + "TouchToggleButtonUI");
	table.put("LabelUI", sureviewPackageName + "TouchLabelUI");
	table.put("PasswordFieldUI", sureviewPackageName + "TouchPasswordFieldUI");
	table.put("TabbedPaneUI", sureviewPackageName + "TouchTabbedPaneUI");
        table.put("OptionPaneUI", sureviewPackageName + "TouchOptionPaneUI");
        table.put("TableHeaderUI", sureviewPackageName + "TouchTableHeaderUI");
        table.put("ComboBoxUI", sureviewPackageName + "TouchComboBoxUI");
    }


    protected void initComponentDefaults( UIDefaults table )
    {
	// Metal's component defaults go in first so the fonts, colors and other entries set afterwards
	// override them.
	super.initComponentDefaults(table);	

	initDefaultFonts(table);
	initDefaultColors(table);

	/* Get the border to use for buttons from the factory.
	 */
      Border border = FactoryTable.getGUIComponentFactory().makeTouchButtonBorder();
            	
      // Buttons and toggle buttons share one border instance made by the factory.
      table.put("Button.border",border);
      table.put("ToggleButton.border",border);

      // The message-type icons are looked up in IconManager by name each time the defaults are
      // built.
      table.put("OptionPane.errorIcon", IconManager.getIcon("errorGIF") );
      table.put("OptionPane.informationIcon", IconManager.getIcon("informGIF") );
      table.put("OptionPane.questionIcon", IconManager.getIcon("questionGIF") );
      table.put("OptionPane.warningIcon", IconManager.getIcon("warningGIF") );
      
      Object tabbedPaneContentBorderInsets = new InsetsUIResource(1,1,1,1);
      table.put("TabbedPane.contentBorderInsets", tabbedPaneContentBorderInsets);
      
      // MetalScrollBarUI reads this key as an Integer when sizing scroll bars.
      table.put("ScrollBar.width", SVProperties.getScrollBarWidth());
      
    }


	public void initDefaultFonts( UIDefaults table )
	{
		// FontUIResource marks the font as a look-and-feel default, so Swing swaps it on a later
		// look-and-feel change but leaves fonts that code has set directly on a component; one
		// instance serves every key below.
		defaultFont = new FontUIResource(SVProperties.defaultFont);

		table.put("Panel.font", defaultFont);
		table.put("Button.font", defaultFont);
		table.put("CheckBox.font", defaultFont);
		table.put("ToggleButton.font", defaultFont);
		table.put("RadioButton.font", defaultFont);

		table.put("MenuBar.font", defaultFont);
		table.put("Menu.font", defaultFont);
		table.put("MenuItem.font", defaultFont);
		table.put("PopupMenu.font", defaultFont);

		table.put("Label.font", defaultFont);
		table.put("List.font", defaultFont);
		table.put("ComboBox.font", defaultFont);

		table.put("TextField.font", defaultFont);
		table.put("PasswordField.font", defaultFont);
		table.put("TextArea.font", defaultFont);
		table.put("TextPane.font", defaultFont);
		table.put("EditorPane.font", defaultFont);

		table.put("ScrollPane.font", defaultFont);
		table.put("TabbedPane.font", defaultFont);
		table.put("Table.font", defaultFont);
		table.put("TableHeader.font", defaultFont);

		table.put("TitledBorder.font", defaultFont);
		table.put("ToolBar.font", defaultFont);
		table.put("ToolTip.font", defaultFont);
		table.put("Tree.font", defaultFont);

		table.put("ProgressBar.font", defaultFont);
		table.put("OptionPane.font", defaultFont);
		table.put("ColorChooser.font", defaultFont);
		table.put("InternalFrame.titleFont", defaultFont);
	}
	
	public void initDefaultColors( UIDefaults table )
	{
		// pull out the ConfigurableColorSchemeImpl rather than the Color 
		// to get the correct foreground/background pair
		ConfigurableColorSchemeImpl colorScheme = FactoryTable.getGUIComponentFactory().
			makeConfigurableColorSchemeImpl("default-screen");
		// The "default-screen" scheme gives panels and labels a matched foreground and background;
		// without it, both colors come from the application colors in SVProperties.
		if (colorScheme != null) {
			table.put("Panel.background",colorScheme.getBackground());	
			table.put("Panel.foreground",colorScheme.getForeground());	
		} else {
			table.put("Panel.background",SVProperties.getApplicationBackgroundColor());	
			table.put("Panel.foreground",SVProperties.getApplicationForegroundColor());	
		}
		
		// Button.select is the fill Metal paints while a button is pressed; buttons and toggle
		// buttons get the same three colors.
		table.put("Button.select",SVProperties.getButtonPressedBackgroundColor());
		table.put("Button.background",SVProperties.getButtonBackgroundColor());
		table.put("Button.foreground",SVProperties.getButtonForegroundColor());
				
		table.put("ToggleButton.select",SVProperties.getButtonPressedBackgroundColor());
		table.put("ToggleButton.background",SVProperties.getButtonBackgroundColor());
		table.put("ToggleButton.foreground",SVProperties.getButtonForegroundColor());
		
		if (colorScheme != null) {
			table.put("Label.foreground",colorScheme.getForeground());	
			table.put("Label.background",colorScheme.getBackground());	
		} else {
			table.put("Label.foreground",SVProperties.getApplicationForegroundColor());	
			table.put("Label.background",SVProperties.getApplicationBackgroundColor());	
		}
		
		table.put("TextField.foreground",SVProperties.getTextFieldForegroundColor());
		table.put("TextField.background",SVProperties.getTextFieldBackgroundColor());
		table.put("TextField.inactiveForeground",SVProperties.getTextFieldDisabledForegroundColor());
		table.put("TextField.inactiveBackground",SVProperties.getTextFieldDisabledBackgroundColor());
		
		table.put("Table.foreground",SVProperties.getTableForegroundColor());
		table.put("Table.background",SVProperties.getTableBackgroundColor());
		table.put("Table.selectionForeground",SVProperties.getTableSelectionForegroundColor());
		table.put("Table.selectionBackground",SVProperties.getTableSelectionBackgroundColor());

                // The focused table cell uses the selection colors, so it is colored like a
                // selected one.
                table.put("Table.focusCellForeground",SVProperties.getTableSelectionForegroundColor());
		table.put("Table.focusCellBackground",SVProperties.getTableSelectionBackgroundColor());
		
		// The scheme variable is reused for "default-frame"; when that is null the tab area and
		// tab background keep Metal's values, while the selected-tab colors are set either way.
		colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-frame");
		if (colorScheme != null) {
			table.put("TabbedPane.tabAreaBackground",colorScheme.getBackground());
		}
		table.put("TabbedPane.selected",SVProperties.getNotebookButtonPaletteBackgroundColor());
		table.put("TabbedPane.selectHighlight",SVProperties.getNotebookButtonPaletteBackgroundColor());
		if (colorScheme != null) {
			table.put("TabbedPane.background",colorScheme.getBackground());
		}
		
		// The fallback is the notebook palette color, the same color TouchOptionPaneUI paints its
		// message and button areas with.
		colorScheme = FactoryTable.getGUIComponentFactory().
			makeConfigurableColorSchemeImpl("default-modal-message");
		if (colorScheme != null) {
			table.put("OptionPane.background",colorScheme.getBackground());	
		} else {
			table.put("OptionPane.background",SVProperties.getNotebookButtonPaletteBackgroundColor());	
		}
	}


	/**
	 * Holds the font built by initDefaultFonts; null until the component defaults have been set
	 * up.
	 */
	FontUIResource defaultFont = null;
}
