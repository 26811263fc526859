package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.JWrappingLabel;
import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * TOFEdit is the main window to the configuration tools. It provides access to
 * Configuration xml file maintenance functions.
 * 
 * <p>
 * TOFEdit contains the main panel, which display the existing xml property files.
 * Provided functions include:
 * <ol type="1">
 * <li>Create a TOF property file.</li>
 * <li>Rename a TOF property file.</li>
 * <li>Delete a TOF property file.</li>
 * <li>Select (modify) an existing TOF property file.</li>
 * <li>Create OS4690 configuration files using the selected TOF property file.</li>
 * </ol>
 * 
 * <p>
 * During the navigation of TOFEdit, various dialog windows are created and destroyed.
 * 
 */

public final class TOFEdit extends JFrame implements TOFConfigConst, PropertyFileConst 
{


	// used to store the reference to frame that initially called this frame
	JFrame callingFrame ;
	
	/** 
	 * used as pointer to dialog box, where user creates a new TDC
	 */
	public static JDialogNewPropFile theTOFNewFrame = null ;
	
	/** 
	 * used as pointer to dialog box, where user renames existing tdc xml file
	 */
	public static JDialogRenamePropFile theTOFRenameFrame = null ;
	
	/** 
	 * used as pointer to dialog box, where user changes a TDC configuration
	 */
	public static TOFConfigChange theTOFChangeFrame = null ;
	
	/** 
	 * used as pointer to message dialog box, where user responds to message
	 */
	public static JDialogPrompt theMsgDialog = null ;
	
	/** pointer to the help dialog
	 */
	private JDialogHelp theHelpDialog ;
	
	/** the program is to use small fonts
	 * 
	 * <p>Set from the BigFont system property, with default to small
	 */
	static boolean smallFont ;
	
	/** list data model for the TDC list
	 */
	private DefaultListModel theListModel = 
							new DefaultListModel() ;
	
	
	/** the list of TDC entries
	 */
	private PropertyFileList thePropertyFileList ;
	
	/** the name of the property file
	 */
	private PropertyFile thePropertyFile ;

	
	/** the path to this TOF property maintenance
	 */
	static String theTOFPath = "C:/TOF";
	
	
	/**
	 * Used to indicate if the frame has already been sized correctly
	 */
	boolean frameSizeAdjusted = false;
	
	/**
	 * Used as refernce to selected file to be saved
	 */
	
	FileDialog saveFileDialog = new FileDialog(this);
	/**
	 * Used as a reference to a selected file to opened
	 */
	FileDialog openFileDialog = new FileDialog(this);
	
	/** The button panel, contains the buttons
	 */
	JPanel buttonPanel = new JPanel() ;
	
	/** The Help button
	 */
	JButton buttonHelp = new JButton() ;
	
	/** The Return button to exit from dialog
	 */
	JButton buttonReturn = new JButton() ;
	
	/** The etched border around panels
	 */
	EtchedBorder etchedBorder1 = new EtchedBorder() ;
	
	/** The main work area panel for TOFEdit
	 */
	JPanel jpanelMainPanel = new JPanel();
	
	/** label displayed on Banner for this applet
	 */
	JLabel jlabelMasthead = new JLabel();
	
	/** prompt text shown above the list of property files
	 */
	JWrappingLabel labelPromptWrapping = new JWrappingLabel() ;
	
	/** button to create a new TDC entry
	 */
	JButton buttonNew = new JButton() ;
	
	/** button to delete an existing TDC entry
	 */
	JButton buttonDelete = new JButton() ;
	
	/** button to change a TDC entry
	 */
	JButton buttonChange = new JButton() ;
	
	/** button to rename a TDC entry
	 */
	JButton buttonRename = new JButton() ;
	
	/** scroll panel to hold the list of TDC entries
	 */
	JScrollPane scrollpanePropFiles = new JScrollPane() ;
	
	/** list containing the TDC entries
	 */
	JList listPropFiles = new JList<>() ;
	
	/** button to run TOFCreate on the selected property file
	 */
	JButton buttonReset = new JButton() ;
	
	
	/** message line at the bottom of the frame
	 */
	JLabel jlabelMsg = new JLabel() ;
	
	/** show status of current xml file
	 */
	JLabel jlabelStatus = new JLabel();
	
	/** Border around the message and status labels
	 */
	BevelBorder bevelBorder1 = new BevelBorder() ;
	
	/** Used by buttons
	 */
	BevelBorder bevelBorder2 = new BevelBorder() ;

	
	/** resource bundle for user prompts
	 */
	static ResourceBundle tOFEditBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFEditBundle");
	
	/** main icon to be displayed on banner
	 */
	public ImageIcon bannerImageIcon ;
	
	/** query icon to be displayed on message dialog box
	 */
	public ImageIcon questionIcon ;
	
	/** informational icon to be displayed on message dialog 
	 * box
	 */
	public ImageIcon informIcon ;
	
	/** warning icon to be displayed on message dialog box
	 */
	public ImageIcon warnIcon ;
	
	/** error icon to be displayed on message dialog box
	 */
	public ImageIcon errorIcon ;
	
	
	/** Constructor 
	 * Initialize the frame with all components
	 */
	public TOFEdit() {
		super();
		
		setTitle(tOFEditBundle.getString("TOFEdit_title"));
		setResizable(false);
		// Closing is handled by SymWindow, which calls exitApplication instead of the default
		// close.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// The layout is null, so every component needs explicit setBounds. The fixed pixel
		// positions below assume the 640x480 size.
		getContentPane().setLayout(null);
		
		getContentPane().setFont(new Font("Serif", Font.PLAIN, 12));
		setSize(640,480);
		setVisible(false);
		
		
		saveFileDialog.setMode(FileDialog.SAVE);
		saveFileDialog.setTitle(tOFEditBundle.getString("saveFileDialog_title"));
		saveFileDialog.setDirectory(tOFEditBundle.getString("saveFileDialog_directory"));
		saveFileDialog.setFile(tOFEditBundle.getString("saveFileDialog_file"));
		openFileDialog.setMode(FileDialog.LOAD);
		openFileDialog.setTitle(tOFEditBundle.getString("openFileDialog_title"));
		openFileDialog.setDirectory(tOFEditBundle.getString("openFileDialog_directory"));
		openFileDialog.setFile(tOFEditBundle.getString("openFileDialog_file"));
		
		buttonPanel.setBorder(etchedBorder1);
		// A tooltip text of empty length is turned into null, so no empty tooltip is shown. The
		// same pattern is used for every component below.
		buttonPanel.setToolTipText(tOFEditBundle.getString("buttonPanel_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonPanel_toolTipText") : null);
		buttonPanel.setLayout(null);
		getContentPane().add(buttonPanel);
		buttonPanel.setBounds(6,396,622,36);
		buttonHelp.setText(tOFEditBundle.getString("buttonHelp_text"));
		buttonHelp.setActionCommand(tOFEditBundle.getString("buttonHelp_actionCommand"));
		buttonHelp.setBorder(bevelBorder2);
		buttonHelp.setToolTipText(tOFEditBundle.getString("buttonHelp_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonHelp_toolTipText") : null);
		buttonPanel.add(buttonHelp);
		buttonHelp.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonHelp.setBounds(468,6,73,25);
		buttonReturn.setText(tOFEditBundle.getString("buttonReturn_text"));
		buttonReturn.setActionCommand(tOFEditBundle.getString("buttonReturn_actionCommand"));
		buttonReturn.setBorder(bevelBorder2);
		buttonReturn.setToolTipText(tOFEditBundle.getString("buttonReturn_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonReturn_toolTipText") : null);
		buttonPanel.add(buttonReturn);
		buttonReturn.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonReturn.setBounds(384,6,73,25);
		jpanelMainPanel.setBorder(etchedBorder1);
		jpanelMainPanel.setToolTipText(tOFEditBundle.getString("jpanelMainPanel_toolTipText").length() != 0   ? tOFEditBundle.getString("jpanelMainPanel_toolTipText") : null);
		jpanelMainPanel.setLayout(null);
		getContentPane().add(jpanelMainPanel);
		jpanelMainPanel.setBounds(6,6,622,390);
		jlabelMasthead.setHorizontalTextPosition(SwingConstants.CENTER);
		jlabelMasthead.setVerticalAlignment(SwingConstants.TOP);
		jlabelMasthead.setText(tOFEditBundle.getString("jlabelMasthead_text"));
		jlabelMasthead.setOpaque(true);
		jlabelMasthead.setToolTipText(tOFEditBundle.getString("jlabelMasthead_toolTipText").length() != 0   ? tOFEditBundle.getString("jlabelMasthead_toolTipText") : null);
		jpanelMainPanel.add(jlabelMasthead);
		jlabelMasthead.setForeground(Color.white);
		jlabelMasthead.setFont(new Font("Serif", Font.BOLD, 32));
		jlabelMasthead.setBounds(2,4,616,62);
		// JWrappingLabel.setText declares PropertyVetoException. When it is thrown, the prompt
		// label is left without text.
		try
		{
			labelPromptWrapping.setText(tOFEditBundle.getString("labelPromptWrapping_text"));
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		labelPromptWrapping.setToolTipText(tOFEditBundle.getString("labelPromptWrapping_toolTipText").length() != 0   ? tOFEditBundle.getString("labelPromptWrapping_toolTipText") : null);
		jpanelMainPanel.add(labelPromptWrapping);
		labelPromptWrapping.setFont(new Font("Serif", Font.PLAIN, 14));
		labelPromptWrapping.setBounds(36,90,558,36);
		buttonNew.setText(tOFEditBundle.getString("buttonNew_text"));
		buttonNew.setActionCommand(tOFEditBundle.getString("buttonNew_actionCommand"));
		buttonNew.setBorder(bevelBorder2);
		buttonNew.setToolTipText(tOFEditBundle.getString("buttonNew_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonNew_toolTipText") : null);
		jpanelMainPanel.add(buttonNew);
		buttonNew.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonNew.setBounds(54,300,96,24);
		buttonDelete.setText(tOFEditBundle.getString("buttonDelete_text"));
		buttonDelete.setActionCommand(tOFEditBundle.getString("buttonDelete_actionCommand"));
		buttonDelete.setBorder(bevelBorder2);
		buttonDelete.setToolTipText(tOFEditBundle.getString("buttonDelete_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonDelete_toolTipText") : null);
		jpanelMainPanel.add(buttonDelete);
		buttonDelete.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonDelete.setBounds(270,300,96,24);
		buttonChange.setText(tOFEditBundle.getString("buttonChange_text"));
		buttonChange.setActionCommand(tOFEditBundle.getString("buttonChange_actionCommand"));
		buttonChange.setBorder(bevelBorder2);
		buttonChange.setToolTipText(tOFEditBundle.getString("buttonChange_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonChange_toolTipText") : null);
		jpanelMainPanel.add(buttonChange);
		buttonChange.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonChange.setBounds(54,330,420,24);
		buttonRename.setText(tOFEditBundle.getString("buttonRename_text"));
		buttonRename.setActionCommand(tOFEditBundle.getString("buttonRename_actionCommand"));
		buttonRename.setBorder(bevelBorder2);
		buttonRename.setToolTipText(tOFEditBundle.getString("buttonRename_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonRename_toolTipText") : null);
		jpanelMainPanel.add(buttonRename);
		buttonRename.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonRename.setBounds(162,300,96,24);
		
		scrollpanePropFiles.setOpaque(true);
		scrollpanePropFiles.setToolTipText(tOFEditBundle.getString("scrollpanePropFiles_toolTipText").length() != 0   ? tOFEditBundle.getString("scrollpanePropFiles_toolTipText") : null);
		jpanelMainPanel.add(scrollpanePropFiles);
		scrollpanePropFiles.setBounds(54,126,420,156);
		listPropFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listPropFiles.setToolTipText(tOFEditBundle.getString("listPropFiles_toolTipText").length() != 0   ? tOFEditBundle.getString("listPropFiles_toolTipText") : null);
		scrollpanePropFiles.getViewport().add(listPropFiles);
		listPropFiles.setFont(new Font("Serif", Font.PLAIN, 14));
		listPropFiles.setBounds(0,0,417,153);
		

		buttonReset.setText(tOFEditBundle.getString("buttonReset_text"));
		buttonReset.setActionCommand(tOFEditBundle.getString("buttonReset_actionCommand"));
		buttonReset.setBorder(bevelBorder2);
		buttonReset.setToolTipText(tOFEditBundle.getString("buttonReset_toolTipText").length() != 0   ? tOFEditBundle.getString("buttonReset_toolTipText") : null);
		jpanelMainPanel.add(buttonReset);
		buttonReset.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonReset.setBounds(378,300,96,24);

		
		jlabelMsg.setText(tOFEditBundle.getString("jlabelMsg_text"));
		jlabelMsg.setAlignmentX(0.5F);
		jlabelMsg.setBorder(bevelBorder1);
		jlabelMsg.setToolTipText(tOFEditBundle.getString("jlabelMsg_toolTipText").length() != 0   ? tOFEditBundle.getString("jlabelMsg_toolTipText") : null);
		getContentPane().add(jlabelMsg);
		jlabelMsg.setForeground(Color.black);
		jlabelMsg.setFont(new Font("Serif", Font.PLAIN, 12));
		jlabelMsg.setBounds(6,433,345,18);
		jlabelStatus.setText(tOFEditBundle.getString("jlabelStatus_text"));
		jlabelStatus.setAlignmentX(0.5F);
		jlabelStatus.setBorder(bevelBorder1);
		jlabelStatus.setToolTipText(tOFEditBundle.getString("jlabelStatus_toolTipText").length() != 0   ? tOFEditBundle.getString("jlabelStatus_toolTipText") : null);
		jlabelStatus.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		getContentPane().add(jlabelStatus);
		jlabelStatus.setForeground(Color.black);
		jlabelStatus.setFont(new Font("Serif", Font.PLAIN, 12));
		jlabelStatus.setBounds(354,433,273,18);
		bevelBorder1.setBevelType(1);

		addWindowListener(new SymWindow(this)) ;
		SymAction action = new SymAction();
		SymKey key = new SymKey(this);
		
		addKeyListener(key);
		buttonReturn.addActionListener(action);
		buttonHelp.addActionListener(action);
		buttonChange.addActionListener(action);
		buttonNew.addActionListener(action);
		buttonRename.addActionListener(action);
		buttonDelete.addActionListener(action);
		buttonReset.addActionListener(action);
		addFocusListener(new SymFocus(this)) ;			
		
		SymMouse mouseAdapter = new SymMouse(this);
		
		listPropFiles.addMouseListener(mouseAdapter);
		listPropFiles.addKeyListener(key);	

		// The message dialog is created before any handler can call showMessageDialog. Until then,
		// those calls return "".
		theMsgDialog = new JDialogPrompt() ;
		
		bannerImageIcon = new ImageIcon( 
					  TOFEdit.class.getResource( "/images/banner.gif" )) ;
		questionIcon = new ImageIcon( 
				  TOFEdit.class.getResource( "/images/Question.gif" )) ;
		errorIcon = new ImageIcon( 
				  TOFEdit.class.getResource( "/images/Error.gif" )) ;
		informIcon = new ImageIcon( 
				  TOFEdit.class.getResource( "/images/Inform.gif" )) ;
		warnIcon = new ImageIcon( 
				  TOFEdit.class.getResource( "/images/Warn.gif" )) ;

		jlabelMasthead.setIcon(bannerImageIcon);

		theHelpDialog = new JDialogHelp();		
		
		listPropFiles.setModel(theListModel);

		// setFonts replaces the Serif fonts set above, so this must run after all components are
		// built.
		if (isSmallFont()) {
			setFonts();
		}
		
		// The list is read from theTOFPath as it stands at construction time, so main must set the
		// path before creating the frame.
		thePropertyFileList =
			new PropertyFileList(theTOFPath ) ;
		
		thePropertyFileList.displayFileList(theListModel) ;
		
		thePropertyFileList.displayFileListStats(jlabelMsg) ;
	}

	/** main frame title if the main frame is given the title
	 * at contruction
	 * 
	 * @param name main frame title
	 */
	public TOFEdit(String name) {
		this();
		setTitle(name);
	}


	/**
	 * Adds a feature to, or overrides, the addNotify method.
	 * this ensures that the frame is correctly displayed on 
	 * all displays
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// The insets are added only once. Without this flag, every later addNotify would make the
		// frame bigger again.
		if (frameSizeAdjusted) {
			return;
		}

		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets and menu bar
		JComponent jMenuBar = (JComponent)getRootPane().getJMenuBar();
		int menuBarHeight = 0;
		if (jMenuBar != null) {
			menuBarHeight = jMenuBar.getPreferredSize().height;
		}
		Insets insets = getInsets();
		// The content size recorded before super.addNotify has the insets and any menu bar height
		// added to it. For example, 640x480 with 4/4/30/4 insets and no menu bar becomes 648x514.
		setSize(insets.left + insets.right + size.width,
				insets.top + insets.bottom + size.height + menuBarHeight);
	}


	/**
	 * If the path to the xml property files is passed
	 * as a parameter, this allows the construction of
	 * full path filenames for I/O operations.
	 * 
	 * <ol type="1">
	 * <li> the BigFont system property will set frame up with large fonts.</li>
	 * </ol>
	 * 
	 * <p> <b>Input parameters:</b>
	 * 
	 * <pre>
	 * 
	 *  args          the main directory for tof xml files.
	 * </pre>
	 * 
	 * <p> <b>Output parameters:</b>
	 * 
	 * <pre>
	 * 
	 *  NONE       
	 * </pre>
	 * 
	 */
	public static void main(String args[]) 
	{
		String inPath ;
		
		// Only zero or one argument is accepted. With more, the program prints the parameter error
		// and exits with status 1 before any output is redirected.
		if (args.length > 1) {
			System.out.println(TOFERR_PARAM);
			System.out.println("");
			System.exit(1);
		}
		
		if (args.length == 1) {
			inPath = args[0] ;
			// Backslashes are changed to forward slashes so paths built later with "/" stay
			// consistent. Only one trailing slash is removed, so "C:/TOF//" becomes "C:/TOF/".
			inPath = inPath.replace('\\', '/'); // replace backward slashes with forward slashes

			// remove trailing slashes if present.
			if (inPath.endsWith("/")) {
				inPath = inPath.substring(0, inPath.length() - 1);
			}
			theTOFPath = inPath ;
		}
		
		// redirect Stdout and Stderr 
		try {
			// Once this runs, stdout and stderr go to files in the TOF directory. If that
			// directory does not exist, FileOutputStream throws. If stderr fails after stdout, the
			// error message goes into TOFEdit.out.
			System.setOut(new PrintStream(new FileOutputStream(theTOFPath+"/"+"TOFEdit.out")));
			System.setErr(new PrintStream(new FileOutputStream(theTOFPath+"/"+"TOFEdit.err")));
		} catch (IOException e) {
			System.out.println(TOFERR_REDIRECT + e);
			System.exit(1);
		}
			
		try {
			// Any value of BigFont, even an empty one, turns on large fonts. The flag is static,
			// so frames created later use the same setting.
			String fontparm = System.getProperty("BigFont");
			if (fontparm != null) {
				setSmallFont(false); // clear global flag, so new frames will use large fonts also
			}
			else
			{
				setSmallFont(true);				
			}
			TOFEdit main =new TOFEdit();
			main.setVisible(true);
			
		} catch (Throwable t) {
			t.printStackTrace();
			//Ensure the application exits with an error condition.
			System.exit(1);
		}
	}
	
//	========= event handling for this Frame ==============
	
	/** method to clean up when window is closed
	 * @param event irrelavant for this event
	 * 
	 *  
	 */  
	void TOFEdit_windowClosing(WindowEvent event) {
		try {
			 exitApplication() ;
		} catch (Exception e){}
	}
	
	
	static class SymWindow extends WindowAdapter {
		
		private TOFEdit tofEdit ;
		
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource() ;
			if (object == tofEdit) {
				tofEdit.TOFEdit_windowClosing(event) ;
			}
		}

		SymWindow(TOFEdit myFrame) {						
			tofEdit = myFrame ;
		}
	}	
	
	/**
	 * Method to handle keystrokes
	 */
	void TOFEdit_keyPressed(KeyEvent event) {
		// This compares the locale-dependent key text with "F1". It works only where getKeyText
		// gives that exact text for the F1 key.
		String keysPressed = KeyEvent.getKeyText(event.getKeyCode()); 
		if (keysPressed.equals("F1")) {
			buttonHelp.doClick();
		}
	}

	
	

//	========= event handling for this Panel ==============
	/** method exits this frame and frees up memory
	 * @param event irrelavant for this event
	 * 
	 *  
	 */  
	void buttonReturn_actionPerformed(java.awt.event.ActionEvent event) {
		try {
			exitApplication() ;		
		} catch (Exception e){}
	}

	/** method to handle when the user clicks on help button
	 * @param event irrelavant for this event
	 * 
	 *  
	 */  
	void buttonHelp_actionPerformed(java.awt.event.ActionEvent event) {
		showHelp(this, MAIN_HELP);
	}

	
	
	/** method to handle when the user clicks on change list button
	 * @param event irrelavant for this event
	 * 
	 *  
	 */  
	void buttonChange_actionPerformed(java.awt.event.ActionEvent event) {
		int theSelectedItem = listPropFiles.getSelectedIndex() ;
		if (theSelectedItem == -1) {
			jlabelMsg.setText(TOFERR_NOSELECTION) ;
			return ;
		}
		
		String name = thePropertyFileList.getPropertyName(theSelectedItem) ;
		String desc = thePropertyFileList.getPropertyDesc(theSelectedItem) ;
	  
		try {
			thePropertyFile = 
				new PropertyFile(name, desc, theTOFPath, true) ;			
			loadTOFChangeFrame(thePropertyFile, true) ;
			jlabelStatus.setText(name+" - "+desc);
			
		} catch (TOFConfigException e)	{				
			showError(this, e.toString()) ;			
		} 		
		catch (IOException e)
		{
			showError(this, e.toString()) ;		
		}
		

	}
	
	/** method to handle when the user clicks on the new
	 * TDC list button
	 * @param event irrelavant for this event
	 * 
	 *  
	 */  
	void buttonNew_actionPerformed(java.awt.event.ActionEvent event) {
		// if a TDC already open, don't open another
		if (theTOFChangeFrame != null && theTOFChangeFrame.isVisible())
		{
			return;
		}

		// selection order of new entry
		int nextNumber = listPropFiles.getSelectedIndex()  ;
		// With no selection, the new entry gets number 1. Otherwise it gets the selected index
		// plus one, so selecting row 0 also gives 1, and selecting row 2 gives 3.
		if (nextNumber == -1) {
			nextNumber = 1 ;
		} else {
			nextNumber++ ;
		}
				

		// The dialog is built only once. Its number and list are fixed when it is created, so
		// while it lives a later call keeps the old nextNumber. handleNewTOF clears the reference
		// so the next call builds it anew.
		if (theTOFNewFrame == null)
		{
			theTOFNewFrame = new JDialogNewPropFile(this, nextNumber, thePropertyFileList) ;		
		}
		
		Point p = this.getLocationOnScreen();
		// This centres the dialog on this frame rather than on the screen. For example, a 640x480
		// frame at (100,50) with a 300x200 dialog gives (100+320-150, 50+240-100) = (270,190).
		theTOFNewFrame.setLocation(p.x+(getSize().width/2)-(theTOFNewFrame.getSize().width/2), p.y+(getSize().height/2)-(theTOFNewFrame.getSize().height/2));
		theTOFNewFrame.show();


	}
	
	
	/** method to handle the next steps in managing TOF xml files,
	 * opening the change frame for the given property file
	 * 
	 * @param newConfig the property file to change
	 * @param msg passed on to the change frame
	 */
	void loadTOFChangeFrame(PropertyFile newConfig, boolean msg)
	{
		// The change frame is reused while the reference is set, so newConfig and msg are used
		// only on first creation. handleChangeTOF nulls the reference, so each open-close cycle
		// gets a fresh frame with the current file.
		if (theTOFChangeFrame == null)
		{
			theTOFChangeFrame = 
				new TOFConfigChange(newConfig, msg, this) ;
		}
			theTOFChangeFrame.setLocation(this.getLocation());

		
		// now open the change frame
		theTOFChangeFrame.show() ;
		
		// close this frame so main prompter does not appear
		setVisible(false);
		
		return ;
	}

	
	/** method to handle the next steps when a TDC is
	 * being newly created
	 * 
	 * @param newTDC the new frame that is to be closed
	 * @param newConfig a new, unsaved, TDC configuration
	 */
	void handleNewTOF(JDialogNewPropFile newTDC, PropertyFile newConfig)
	{
		newTDC.setVisible(false);
		
		// A null config means the new-file dialog ended without a file, so only the dialog is
		// closed and the change frame is not opened.
		if (newConfig != null) loadTOFChangeFrame(newConfig, false) ;

		newTDC.dispose() ;
		// Clearing the reference makes buttonNew build a new dialog next time, with the current
		// selection number.
		theTOFNewFrame = null;
		
		return ;
	}
	
	/** method to handle user request to rename a TOF
	 * xml property file
	 * 
	 * 
	 * @param renameTDC the rename dialog that is to be closed
	 * @param changedName true if the list is to be refreshed to show the current name
	 */
	void handleRenameTOF(JDialogRenamePropFile renameTDC, 
						 boolean changedName)
	{
		if (changedName) {
			// refresh the list data model
			thePropertyFileList.displayFileList(theListModel);
		}
			
		renameTDC.setVisible(false);
		renameTDC.dispose() ;
		// Clearing the reference makes the next rename build a dialog for the item selected at
		// that time.
		theTOFRenameFrame = null;
		return ;
	}
	

	/** method to get control back when user changing
	 * TOF xml property file.
	 * 
	 * @param aTOFFrame the TOF Change frame supplied at invocation
	 * @param changed if a change was made to the file xml file
	 */
	void handleChangeTOF(TOFConfigChange aTOFFrame, boolean changed)
	{

		jlabelMsg.setText("") ;
		aTOFFrame.setVisible(false);
		aTOFFrame.dispose() ;
		// Clearing the reference lets loadTOFChangeFrame create a new change frame for the next
		// file. It also re-enables New, Rename, Delete and Reset, which check this reference.
		theTOFChangeFrame = null;

		// if a change was made, reload the list
		if (changed)
		{
			// refresh the list data model
			thePropertyFileList.refresh();
			thePropertyFileList.displayFileList(theListModel);
		}

		return ;
	}
	

	private final void setFonts() {
		buttonHelp.setFont(BUTTON_FONT);
		buttonReturn.setFont(BUTTON_FONT);
		jlabelMasthead.setFont(BANNER_FONT);
		labelPromptWrapping.setFont(NORMAL_FONT);
		listPropFiles.setFont(NORMAL_FONT);
		buttonNew.setFont(BUTTON_FONT);
		buttonDelete.setFont(BUTTON_FONT);
		buttonChange.setFont(BUTTON_FONT);
		buttonReset.setFont(BUTTON_FONT);
		buttonRename.setFont(BUTTON_FONT);
		jlabelMsg.setFont(STATUS_BAR_FONT);
		jlabelStatus.setFont(STATUS_BAR_FONT);
	}
	
	/************************************************************************************************
	 * Method to rename a TDC list filename
	 *  
	 *  
	 */
	/**
	 * @param event
	 */
	void buttonRename_actionPerformed(java.awt.event.ActionEvent event) {
		// if a TDC Change Frame is open, do not rename any more files
		if (theTOFChangeFrame != null && theTOFChangeFrame.isVisible())
		{
			return;
		}

		// get the current selected item in the list
		int theSelectedItem = listPropFiles.getSelectedIndex() ;

		if (theSelectedItem == -1) {
			jlabelMsg.setText(TOFERR_NOSELECTION) ;
			return ;
		}
		
		// The rename dialog is bound to the item selected when it was first built. While the
		// reference is set, later selections are not passed to it.
		if (theTOFRenameFrame == null)
		{
			theTOFRenameFrame = new JDialogRenamePropFile(this, 
													  	 thePropertyFileList,
													  	 theSelectedItem) ;		
		}
		

	
		centerDialogOnScreen(theTOFRenameFrame) ;
		
		
		theTOFRenameFrame.show();		
	}
	
	
	/************************************************************************************************
	 * Method to delete a TDC list object, after the user confirms the delete
	 *  
	 *  
	 */
	/**
	 * @param event
	 */
	void buttonDelete_actionPerformed(java.awt.event.ActionEvent event) {
		// if a TDC Change Frame is open, do not delete any more files
		if (theTOFChangeFrame != null && theTOFChangeFrame.isVisible())
		{
			return;
		}
		
		// get the current selected item in the list
		int theSelectedItem = listPropFiles.getSelectedIndex() ;

		if (theSelectedItem == -1) {
			jlabelMsg.setText(TOFERR_NOSELECTION) ;
			return ;
		}
				
		String ans = showMessageDialog(this, TOF_DELETE_Q, DIALOG_YES_NO, 
												  TOF_DELETE_TITLE,DIALOG_WARN_ICON) ;
		
		// This compares references, not text, so it holds only if the dialog returns the very
		// String object from DIALOG_YES_NO. An equal string built elsewhere would count as "no".
		if (ans == DIALOG_YES_NO[0]) {
			try {
				String theName = thePropertyFileList.getPropertyName(theSelectedItem) ;
				// The file is deleted before the list entry is removed, so a failed delete throws
				// before removeEntry runs and the list keeps matching the disk.
				thePropertyFileList.delete(theName) ;
				thePropertyFileList.removeEntry(theSelectedItem, theListModel) ;
			} catch (TOFConfigException e) {
				// some file or directory error
				showError(null, TOFERR_DELETE + e.getErrorCode()) ;
			}
		}
	}

	protected final void fillTDCList(boolean saveLabels) {
		// Without saveLabels, selection goes back to row 0. With saveLabels but no selection, row
		// 0 is also used.
		int theSelectedItem = 0 ;
		
		if (saveLabels)
		{
			theSelectedItem = listPropFiles.getSelectedIndex() ;
			
			if (theSelectedItem == -1) {
				theSelectedItem = 0 ;
			}
		}

		// first clear any existing elements
		theListModel.removeAllElements();
		
		Vector myVector = new Vector() ;
		
		// myVector is always new and empty here, so this block never runs and the method only
		// clears the list.
		if (myVector.size() > 0)
		{
			// now reload data model with user data defined names
			for (int i = 0; i < myVector.size(); i++)
			{
				theListModel.addElement(myVector.elementAt(i));
			}

			// set focus
			if (saveLabels)
				listPropFiles.setSelectedIndex(theSelectedItem);
			else
				listPropFiles.setSelectedIndex(0);
	
		}
	}


	public void showError(Frame frame, String s)
	{
		showMessageDialog(frame, s, DIALOG_OK, 
				MAINTOF_ERRORTITLE,DIALOG_ERROR_ICON) ;
		
	}


	
	

	/** handle user raises the reset button: runs TOFCreate
	 * on the selected property file
	 * 
	 * @param event button option selection
	 */
	void buttonReset_actionPerformed(java.awt.event.ActionEvent event) {
		// if a TOF change frame is open, 
		// do not allow reset to continue	
		if (theTOFChangeFrame != null && theTOFChangeFrame.isVisible())
		{
			return;
		}
				
		// get the current selected item in the list
		int theSelectedItem = listPropFiles.getSelectedIndex() ;

		if (theSelectedItem == -1) {
			jlabelMsg.setText(TOFERR_NOSELECTION) ;
			return ;
		}

		String msg = TOFMSG_INVOKEDELAY ;
    	jlabelMsg.setText(msg) ;

		// warn user of consequences of running
		showMessageDialog(null,TOFMSG_RUN_DIALOG, 
													DIALOG_OK,
													TOFMSG_RUN_TITLE,
													DIALOG_INFORM_ICON);
		
		// This is the full path given to TOFCreate: list path + "/" + name + ".pro". For example,
		// C:/TOF and name STORE1 give C:/TOF/STORE1.pro.
		String theName = thePropertyFileList.getPath()+"/"+ thePropertyFileList.getPropertyName(theSelectedItem)+".pro" ;

		Class classObj = null ;
		
    	
		 String [] theArgs = {theName} ;
		 
	     try {
	        // TOFCreate is looked up and run by reflection, in this same JVM and on the event
	        // thread. The window does not respond until its main returns.
	        classObj = Class.forName("com.ibm.OS4690.TOF.TOFCreate");
	     } catch (Exception e) {
				showError(null, TOFERR_CLASSEX+ e.toString()) ;
				jlabelMsg.setText("") ; 
				return ;
	     }
	        
		  Method main_method;
	      try { 
	          // get the signature for main method that allows an
	          // array of strings to be passed
	          main_method = classObj.getMethod("main", 
	                                          new Class[] {String[].class});
				
	      } catch (Exception e) {
				showError(null, TOFERR_MAINEX+ e.toString()) ;
				jlabelMsg.setText("") ; 
				return ;
	     }

	      try {
	          // call the main method with the params provided
	    	  	main_method.invoke(null,new Object[] { theArgs });
	      } catch (Exception e) {
				showError(null, TOFERR_MAININVOKE+ e.toString()) ;
				jlabelMsg.setText("") ; 
				return ;
	     }
		// This message is shown only when main returned normally. Each failure path above clears
		// the message line and returns early.
		msg = TOFMSG_INVOKE ;
    	jlabelMsg.setText(msg) ;

	}
	
	
	/** method to handle double click on prop file
	 * 
	 * @param event mouse click
	 */
	void listPropFiles_mouseClicked(java.awt.event.MouseEvent event) {
		if (event.getClickCount() == 2 ) {
			buttonChange.doClick() ;
		}
		
	}
	
	static class SymMouse extends java.awt.event.MouseAdapter {
		private TOFEdit tofEdit ;
		
		public void mouseClicked(java.awt.event.MouseEvent event) {
			Object object = event.getSource() ;
			if (object == tofEdit.listPropFiles) {
				tofEdit.listPropFiles_mouseClicked(event) ;
			}
		}

		SymMouse(TOFEdit myFrame) {						
			tofEdit = myFrame ;
		}
	}	
	/**
	 * Implement key typed event 
	 */
	void listPropFiles_keyTyped(java.awt.event.KeyEvent event) {
	}
	
	/**
	 * Implement key pressed event 
	 */
	void listPropFiles_keyPressed(java.awt.event.KeyEvent event) {
		// Enter or Space on the list opens the selected file, the same as a double-click.
		if ((event.getKeyCode() == KeyEvent.VK_ENTER) || (event.getKeyCode() == KeyEvent.VK_SPACE)) {
			buttonChange.doClick();
		}
	}

	
	
	static class SymKey extends java.awt.event.KeyAdapter {
		private TOFEdit tofEdit ;
		
		public void keyTyped(java.awt.event.KeyEvent event) {
			Object object = event.getSource() ;
			if (object == tofEdit.listPropFiles) {
				tofEdit.listPropFiles_keyTyped(event) ;
			}
		}		

		public void keyPressed(java.awt.event.KeyEvent event) {
			Object object = event.getSource() ;
			// Keys on the frame itself go to the F1 help handler, and keys on the list go to the
			// list handler. Any other source is ignored.
			if (object == tofEdit) {
				tofEdit.TOFEdit_keyPressed(event) ;
			} else if (object == tofEdit.listPropFiles) {
				tofEdit.listPropFiles_keyPressed(event);
			}	
						
		}

		SymKey(TOFEdit myFrame) {						
			tofEdit = myFrame ;
		}
	}	
	
	
//=================================================



	public String showMessageDialog(Frame frm, String msg, String [] options, String title)
	{
		// When there is no message dialog, the method returns an empty string, which never matches
		// any option. Callers therefore treat that case as a refusal.
		if (theMsgDialog == null) return "" ;
		theMsgDialog.showMessage(msg, options, title) ;
		return theMsgDialog.getResponse() ;

	}

	public String showMessageDialog(Frame frm, String msg, String [] options, String title, int msgIcon)
	{
		ImageIcon msgIs = null ;
		
		// When there is no message dialog, the method returns an empty string, so a yes/no prompt
		// counts as "no" and nothing is deleted.
		if (theMsgDialog == null) return "" ;

		switch (msgIcon)
		{
			case DIALOG_QUESTION_ICON:
					msgIs = questionIcon ;
					break;
			case DIALOG_INFORM_ICON:
					msgIs = informIcon ;
					break;
			case DIALOG_ERROR_ICON:
					msgIs = errorIcon ;
					break;
			case DIALOG_WARN_ICON:
					msgIs = warnIcon ;
			// With no break here, case 4 falls through into default; it still works only because
			// default does nothing, so any code added under default would also run for warnings.
			default:
					break;
		}
		theMsgDialog.showMessage(msg, options, title, msgIs) ;
		return theMsgDialog.getResponse() ;

	}


	class SymAction implements java.awt.event.ActionListener
	{
		// there is a problem that sometimes the processing of 
		// actionPerformed will get called again from within 
		// actionPerformed
		
		boolean processingActionPerformedEvent = false;
		
		public void actionPerformed(java.awt.event.ActionEvent event) 
		{
			// This guard drops an action that arrives while another button's handler is still
			// running, for example a doClick fired from inside a handler. The flag is set only
			// around each dispatch, so a handler that throws leaves it true and every later button
			// press is ignored.
			if( processingActionPerformedEvent == true ) {
				return;
			}
			
			// always clear out the message line before other processing
			jlabelMsg.setText("") ;

			Object object = event.getSource(); 
		
			if (object == buttonReturn) 
			{ 
				processingActionPerformedEvent = true;
				buttonReturn_actionPerformed(event);
				processingActionPerformedEvent = false;
			} 

			else if (object == buttonHelp) 
			{ 
				processingActionPerformedEvent = true;
				buttonHelp_actionPerformed(event);
				processingActionPerformedEvent = false;
			} 
			else if(object == buttonChange)
			{ 
				processingActionPerformedEvent = true;
				buttonChange_actionPerformed(event) ;
				processingActionPerformedEvent = false;
			} 
			else if(object == buttonNew)
			{ 
				processingActionPerformedEvent = true;
				buttonNew_actionPerformed(event) ;
				processingActionPerformedEvent = false;
			}			
			else if (object == buttonRename)
			{ 
				processingActionPerformedEvent = true;
				buttonRename_actionPerformed(event) ;
				processingActionPerformedEvent = false;
			}			
			else if (object == buttonDelete)
			{ 
				processingActionPerformedEvent = true;		
				buttonDelete_actionPerformed(event) ;
				processingActionPerformedEvent = false;
			}						
			else if (object == buttonReset)
			{ 
				processingActionPerformedEvent = true;	
				buttonReset_actionPerformed(event) ;
				processingActionPerformedEvent = false;
			}								
	    }
	}
	
	
	static class SymFocus extends java.awt.event.FocusAdapter
	{

		private TOFEdit tofEdit ;
		public void focusGained(java.awt.event.FocusEvent event) 
		{
			Object object = event.getSource() ;
			if (object == tofEdit) {
				// Focus given to the frame is passed on to the list, so Enter, Space and
				// double-click act on the list right away.
				tofEdit.listPropFiles.requestFocus() ;
			}
		}
		SymFocus(TOFEdit myEdit)
		{
			tofEdit = myEdit ;
		}
	}

	// Exit cleanly from application
	void exitApplication() 
	{
		setVisible(false);
		dispose();
		// System.exit ends the whole JVM, so this closes any open change or dialog windows without
		// saving them.
		System.exit(0);		
	}
	
	/******************************************************************************
	 * Method that centers an input frame.
	 *  
	 * <p><b>Input parameters:</b>
	 * <pre>JFrame frame - the frame to center; nothing is done if null
	 * </pre> 
	 * <p><b>Output parameters:</b>
	 * <pre>None
	 * </pre>
	 ******************************************************************************/
	static final void centerFrameOnScreen(JFrame frame) {
		// If frame is null, return
		if (frame == null) return;
		
		//Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// If the frame is larger than the screen, the result is negative and the frame is placed
		// partly off-screen.
		frame.setLocation((screenSize.width - frame.getSize().width ) / 2,
						   (screenSize.height - frame.getSize().height) / 2);
	}

	/******************************************************************************
	 * Method that displays the help window.
	 * <p><b>Input parameters:</b>
	 * <pre>frame       - the calling frame
	 * helpSection - the help section to show
	 * </pre> 
	 * <p><b>Output parameters:</b>
	 * <pre>None
	 * </pre>
	 ******************************************************************************/
	public final void showHelp(JFrame frame, int helpSection) {
		// select the help section if the help object exists
		if (theHelpDialog != null) theHelpDialog.showHelp( helpSection);

		// This runs even when theHelpDialog is null, so the null check on the line above does not
		// stop a NullPointerException here. The constructor always sets the field, though.
		theHelpDialog.show() ;
	}	

	public final void showErrorDialog(String msg, String title) {
		showMessageDialog(null, msg, DIALOG_OK, title,DIALOG_ERROR_ICON) ;
	}

	/*******************************************************************************
	 * Returns the value of the smallFont attribute.  When not true, 
	 * the fonts will not be set to the smaller size.
	 *******************************************************************************/
	static boolean isSmallFont() {
		return smallFont;
	}
	/*******************************************************************************
	 * Sets the value of the smallFont attribute.  When not true, 
	 * the fonts will not be set to the smaller size.
	 *******************************************************************************/
	static void setSmallFont(boolean smallFontIn) {
		smallFont = smallFontIn;
	}

	/*******************************************************************************
	* Given a vector containing error messages it returns a String ready for display
	* with messages numbered and each starting on a new line.
	*******************************************************************************/
	static String formatErrorMessage(Vector list) {
			StringBuffer out = new StringBuffer();
			// The header is followed by a numbered line for each trimmed message. For example, two
			// messages give TOF_ERRAPPEND + "2\n", then "\n 1. a" and "\n 2. b".
			out.append(TOF_ERRAPPEND+list.size()+"\n");
			for (int i = 0; i < list.size(); i++)
				out.append("\n "+(i+1)+". "+((String) list.elementAt(i)).trim());
			return out.toString();
	}

	/*******************************************************************************
	* Center the dialog box on the screen
	******************************************************************************/
	 public static final void centerDialogOnScreen(JDialog f) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();		  
		try {
			// Exceptions are swallowed, so a null dialog is simply left where it is.
			f.setLocation((screenSize.width - f.getSize().width ) / 2,
						   (screenSize.height - f.getSize().height) / 2);
		}  catch (Exception e) {
		}	
	}

}
