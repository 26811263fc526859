/*
 * Shows a modal help window whose text pane holds a title and body chosen by a numeric key. The
 * constructor builds the layout from the static bundle's strings, picks font sizes from TOFEdit's
 * small-font setting and prepares two paragraph styles. showHelp maps the key to HelpText
 * constants, clears the document and appends title then body through setHelpTitle and setHelpText.
 * Close hides the dialog, and focus on the dialog passes to that button.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EmptyBorder;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class JDialogHelp extends JDialog implements TOFConfigConst, HelpText
{
	/**
	 * Fetched last in the constructor; clear and both setters measure and edit it.
	 */
	StyledDocument theDoc;
	TOFEdit theParent;
	/**
	 * Body style: Dialog font at textFontSize; titleStyle starts as a copy of it.
	 */
	MutableAttributeSet normalStyle;
	MutableAttributeSet titleStyle;

class SymAction implements ActionListener
{
	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		if (object == buttonHelpClose)
			buttonHelpClose_actionPerformed(event);
	}
}

/**
 * Forwards focus gained on the dialog itself; events from other sources are ignored.
 */
static
		class SymFocus extends FocusAdapter {
	private JDialogHelp theJDialogHelp;

public void focusGained(java.awt.event.FocusEvent event) {
	Object object = event.getSource();
	if (object == theJDialogHelp)
		theJDialogHelp.JDialogHelp_focusGained(event);
}

SymFocus(JDialogHelp anAdaptee) {
	theJDialogHelp = anAdaptee;
}
}
int titleFontSize = 10;
int textFontSize = 10;
public JDialogHelp( java.awt.Frame parent)
{
	super(parent);
	setTitle( jDialogHelpBundle.getString("JDialogHelp_title"));
	//{{INIT_CONTROLS
	setModal(true);
	getContentPane().setLayout(new BorderLayout(0,0));
	setSize(405,305);
	setVisible(false);
	// Components declared further down are built by field initializers before this body runs, so
	// they are ready here; an empty resource string becomes a null tooltip, so none appears.
	panelHelp.setToolTipText( jDialogHelpBundle.getString("panelHelp_toolTipText").length() != 0 ? jDialogHelpBundle.getString("panelHelp_toolTipText") : null);
	panelHelp.setLayout(new BorderLayout(0,0));
	getContentPane().add("Center", panelHelp);
	panelHelp.setBackground(new Color(204, 204, 204));
	panelHelp.setBounds(0,0,405,274);
	scrollPaneHelp.setOpaque(true);
	scrollPaneHelp.setToolTipText( jDialogHelpBundle.getString("scrollPaneHelp_toolTipText").length() != 0 ? jDialogHelpBundle.getString("scrollPaneHelp_toolTipText") : null);
	panelHelp.add("Center", scrollPaneHelp);
	scrollPaneHelp.setBounds(0,0,405,274);
	jTextPaneHelp.setContentType( jDialogHelpBundle.getString("jTextPaneHelp_contentType"));
	jTextPaneHelp.setText( jDialogHelpBundle.getString("jTextPaneHelp_text"));
	jTextPaneHelp.setToolTipText( jDialogHelpBundle.getString("jTextPaneHelp_toolTipText").length() != 0 ? jDialogHelpBundle.getString("jTextPaneHelp_toolTipText") : null);
	scrollPaneHelp.getViewport().add(jTextPaneHelp);
	jTextPaneHelp.setBackground(Color.white);
	jTextPaneHelp.setBounds(0,0,402,271);
	panelHelpButtonPanel.setToolTipText( jDialogHelpBundle.getString("panelHelpButtonPanel_toolTipText").length() != 0 ? jDialogHelpBundle.getString("panelHelpButtonPanel_toolTipText") : null);
	panelHelpButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	getContentPane().add("South", panelHelpButtonPanel);
	panelHelpButtonPanel.setBackground(new Color(204, 204, 204));
	panelHelpButtonPanel.setBounds(0,274,405,31);
	buttonHelpClose.setText( jDialogHelpBundle.getString("buttonHelpClose_text"));
	buttonHelpClose.setActionCommand( jDialogHelpBundle.getString("buttonHelpClose_actionCommand"));
	buttonHelpClose.setBorder(bevelBorder1);
	buttonHelpClose.setToolTipText( jDialogHelpBundle.getString("buttonHelpClose_toolTipText").length() != 0 ? jDialogHelpBundle.getString("buttonHelpClose_toolTipText") : null);
	panelHelpButtonPanel.add(buttonHelpClose);
	buttonHelpClose.setFont(new Font("Serif", Font.PLAIN, 14));
	buttonHelpClose.setBounds(185,5,35,21);
	//}}

	//{{REGISTER_LISTENERS
	SymAction lSymAction = new SymAction();
	buttonHelpClose.addActionListener(lSymAction);
	SymFocus aSymFocus = new SymFocus( this );
	addFocusListener(aSymFocus);
	//}}
	theParent = (TOFEdit)parent;
	// Font sizes must be settled before the styles below read them: 10 and 8 in small-font mode,
	// otherwise 16 and 12; theParent is a cast, so a non-null parent must be a TOFEdit.
	if ( TOFEdit.isSmallFont() )
	{
		setFonts();
		titleFontSize = 10;
		textFontSize  = 8;
	}
	else
	{
		titleFontSize = 16;
		textFontSize = 12;
	}

	// Centered here at the preset 405 by 305 size and again on each setVisible(true).
	TOFEdit.centerDialogOnScreen( this );
	
	// set up min/prefered size for button
	Dimension closeDim = new Dimension( 73, 25 );
	// FlowLayout sizes the button from its preferred size, so this, not the earlier setBounds,
	// decides its size.
	buttonHelpClose.setMinimumSize( closeDim );
	buttonHelpClose.setPreferredSize( closeDim );

	// Setup style for document
	normalStyle = new SimpleAttributeSet();
	StyleConstants.setFontFamily(normalStyle, "Dialog");
	StyleConstants.setFontSize(normalStyle, textFontSize);

	// Setup style for document title
	titleStyle = new SimpleAttributeSet(normalStyle);
	// Only the attributes set below differ from normalStyle.
	StyleConstants.setFontFamily(titleStyle, "SansSerif");
	StyleConstants.setBold(titleStyle, true);
	StyleConstants.setItalic(titleStyle, true);	
	StyleConstants.setFontSize(titleStyle, titleFontSize);
	StyleConstants.setForeground(titleStyle, Color.blue);
	StyleConstants.setAlignment(titleStyle, StyleConstants.ALIGN_CENTER);

	//
	// Force the caret position to 0. before setting attributes to avoid
	// jTextPane from picking up the last position in the file.
	//
	jTextPaneHelp.setCaretPosition(0);
	jTextPaneHelp.setParagraphAttributes(normalStyle, true);
	// showHelp, clear and the setters rely on theDoc, so they need a finished constructor.
	theDoc = jTextPaneHelp.getStyledDocument();
}
/**
 * Fills the dialog for helpKey but does not show it.
 */
public JDialogHelp(java.awt.Frame parent, int helpKey)
{
	this(parent);
	showHelp( helpKey );
}
public JDialogHelp()
{
	this((java.awt.Frame)null);
}
public JDialogHelp(String title)
{
	this();
	setTitle(title);
}
public static void main (String args[])
{
	(new JDialogHelp()).setVisible(true);
}
/**
 * The preset size is meant as client area: it is read before the peer exists and then grown by the
 * insets, so 405 by 305 with insets 4, 4, 23 and 4 becomes 413 by 332.
 */
public void addNotify()
{
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();
	super.addNotify();
	// Keeps a recreated peer from adding the insets a second time.
	if (frameSizeAdjusted)
		return;
	frameSizeAdjusted = true;
	// Adjust size of frame according to the insets
	Insets	insets	= getInsets ();
	setSize (insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
}
boolean frameSizeAdjusted = false;
JPanel panelHelp = new JPanel();
JScrollPane scrollPaneHelp = new JScrollPane();
JTextPane jTextPaneHelp = new JTextPane();
JPanel panelHelpButtonPanel = new JPanel();
JButton buttonHelpClose = new JButton();
EtchedBorder etchedBorder1 = new EtchedBorder();
EmptyBorder emptyBorder1 = new EmptyBorder();
BevelBorder bevelBorder1 = new BevelBorder();
public void setVisible(boolean b)
{
	if ( b == true )
		TOFEdit.centerDialogOnScreen( this );
	super.setVisible(b);
}
/**
 * Keys 0, 1, 2 and 101 to 107 have their own text; any other key, negative ones included, gets the
 * default; for example 105 selects the dependency exclude help.
 */
public void showHelp( int key )
{
	String helpLabel = "";
	String helpText = "";
	switch ( key )
	{
		case 0 :			
			helpLabel   = HelpText.MAIN_HELP_LABEL;
			helpText    = HelpText.MAIN_HELP_TEXT;
			break;

		case 101 :			
			helpLabel   = HelpText.EXECUTION_PANEL_HELP_LABEL;
			helpText    = HelpText.EXECUTION_PANEL_HELP_TEXT;
			break;
			
		case 102 :			
			helpLabel   = HelpText.RESOURCE_CREATION_PANEL_HELP_LABEL;
			helpText    = HelpText.RESOURCE_CREATION_PANEL_HELP_TEXT;
			break;

		case 103 :			
			helpLabel   = HelpText.DEP_CHECKING_PANEL_HELP_LABEL;
			helpText    = HelpText.DEP_CHECKING_PANEL_HELP_TEXT;
			break;

		case 104 :			
			helpLabel   = HelpText.DEP_INCLUDE_PANEL_HELP_LABEL;
			helpText    = HelpText.DEP_INCLUDE_PANEL_HELP_TEXT;
			break;

		case 105 :			
			helpLabel   = HelpText.DEP_EXCLUDE_PANEL_HELP_LABEL;
			helpText    = HelpText.DEP_EXCLUDE_PANEL_HELP_TEXT;
			break;

		case 106 :			
			helpLabel   = HelpText.DEP_JAR_PANEL_HELP_LABEL;
			helpText    = HelpText.DEP_JAR_PANEL_HELP_TEXT;
			break;

		case 1 :			
			helpLabel   = HelpText.NEW_PROPFILE_HELP_LABEL;
			helpText    = HelpText.NEW_PROPFILE_HELP_TEXT;
			break;

		case 2 :			
			helpLabel   = HelpText.RENAME_PROPFILE_HELP_LABEL;
			helpText    = HelpText.RENAME_PROPFILE_HELP_TEXT;
			break;

		case 107 :			
			helpLabel   = HelpText.APPLICATION_PANEL_HELP_LABEL;
			helpText    = HelpText.APPLICATION_PANEL_HELP_TEXT;
			break;

		default:		
			/* if we do not understand the key, show the DEFAULT help */
			helpLabel   = HelpText.DEFAULT_HELP_LABEL;
			helpText    = HelpText.DEFAULT_HELP_TEXT;
			break;
	}
	// replaceSelection does nothing on a pane that is not editable, so editing is on only while
	// the help is rewritten.
	jTextPaneHelp.setEditable( true );
	clear();
	// The newlines leave a blank line above the label and one below it.
	setHelpTitle( "\n" + helpLabel + "\n" + "\n" );
	setHelpText( helpText );
	jTextPaneHelp.setEditable( false );
}
/**
 * Used only in small-font mode, with the shared fonts from TOFConfigConst.
 */
private void setFonts()
{
	Font buttonFont = TOFConfigConst.BUTTON_FONT;
	Font textFont   = TOFConfigConst.NORMAL_FONT;
	jTextPaneHelp.setFont( textFont );
	buttonHelpClose.setFont( buttonFont );
}

/**
 * With the parent at 100,50 sized 800 by 600 and the dialog 413 by 332, the location is 293,184;
 * the parent must be showing for getLocationOnScreen.
 */
private void centerOnFrame()
{
	Component parent = getParent();
	if ( parent != null )
	{
		Point parentLoc = parent.getLocationOnScreen();
		setLocation(parentLoc.x + (parent.getSize().width - getSize().width)/2,
			        parentLoc.y + (parent.getSize().height - getSize().height)/2);
	}
}
/**
 * With the caret at the end and nothing selected, replaceSelection appends in normalStyle; the
 * pane must be editable. Resetting the caret to 0 scrolls the view to the top.
 */
public void setHelpText( String helpText )
{
	jTextPaneHelp.setCaretPosition( theDoc.getLength() );
	jTextPaneHelp.setParagraphAttributes(normalStyle, true);
	jTextPaneHelp.replaceSelection(helpText);
	jTextPaneHelp.setCaretPosition(0);
}
/**
 * Leaves the caret at the end, so a following setHelpText continues right after the title.
 */
public void setHelpTitle( String helpTitle )
{
	jTextPaneHelp.setCaretPosition( theDoc.getLength() );
	jTextPaneHelp.setParagraphAttributes(titleStyle, true);
	jTextPaneHelp.replaceSelection(helpTitle);
}
/**
 * Any exception from the removal is ignored and the content stays as it was.
 */
public void clear()
{
	try
	{
		theDoc.remove( 0, theDoc.getLength() );
	}
	catch ( Exception e )
	{
	}
}
/**
 * Hides rather than disposes, so the same instance can be shown again.
 */
void buttonHelpClose_actionPerformed(ActionEvent event)
{
	setVisible( false );
}
void JDialogHelp_focusGained(FocusEvent event)
{
	//
	// Ensure keyboard focus is in a button
	//
	buttonHelpClose.requestFocus();
}

	/**
	 * Loaded once at class initialization; getBundle picks the variant for the default locale or
	 * falls back to the base bundle, and a missing key makes getString throw
	 * MissingResourceException.
	 */
	static ResourceBundle jDialogHelpBundle;

	static                    {
							  String bundleName = "com.ibm.OS4690.TOF.JDialogHelpBundle";
							  jDialogHelpBundle = ResourceBundle.getBundle(bundleName);
		  }
}
