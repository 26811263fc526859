/*
 * A modal Swing dialog that lets the user change the name and description of one entry in a
 * PropertyFileList, then stores the change on disk. The three-argument constructor loads the entry
 * at the given index into two text fields. The Rename button runs jbuttonRename_actionPerformed,
 * which first checks the input. If only the description changed, it rewrites the old PropertyFile.
 * Otherwise it writes a new file, moves the matching .rco and .duo files, deletes the old entry
 * and updates the list slot. Both Rename and Cancel report back to the owning TOFEdit through
 * handleRenameTOF. All visible texts come from JDialogRenamePropFileBundle for the default locale.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.borders.BevelBorder;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
Dialog for renaming a Property File
*/
public class JDialogRenamePropFile extends JDialog implements TOFConfigConst, PropertyFileConst
{
	/**
	 * Index of the entry being edited. setNewName receives it so the list updates that same slot.
	 * Only the three-argument constructor sets it.
	 */
	private int                 theRenamedIndex;
	/**
	 * Supplies the old name and description, the duplicate check, the directory path and the
	 * delete step. The rename handler relies on it, so the dialog has to be built with the
	 * three-argument constructor.
	 */
	private PropertyFileList    thePropertyFileList;

	/**
	 * The owning frame, cast from the constructor argument. Passing a Frame that is not a TOFEdit
	 * throws ClassCastException at the end of construction.
	 */
	private TOFEdit             theParent;
	/**
	 * Name and description as they were when the dialog opened. The rename handler compares the
	 * edited text against them to choose between a description-only update and a full rename.
	 */
	private String              theOldName;
	private String              theOldDesc;

	/**
	 * Routes button clicks by comparing the event source against each button by identity. The
	 * action command strings from the bundle therefore play no part in dispatch.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if ( object == jbuttonCancel )
				jbuttonCancel_actionPerformed(event);
			else if ( object == jbuttonHelp )
				jbuttonHelp_actionPerformed(event);
			else if ( object == jbuttonRename )
				jbuttonRename_actionPerformed(event);
		}
	}

	/**
	 * Passes focus from the dialog window to the name field. Each field selects all of its text on
	 * focus gain, so typing replaces the whole value, and clears the selection on focus loss.
	 */
	static class SymFocus extends java.awt.event.FocusAdapter
	{
		private JDialogRenamePropFile adaptee;

		public void focusGained(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if ( object == adaptee )
				adaptee.jtextfieldName.requestFocus();
			else if ( object == adaptee.jtextfieldName )
				adaptee.jtextfieldName.selectAll();
			else if ( object == adaptee.jtextfieldDesc )
				adaptee.jtextfieldDesc.selectAll();
		}

		public void focusLost(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if ( object == adaptee.jtextfieldName )
				adaptee.jtextfieldName.select(0, 0);
			else if ( object == adaptee.jtextfieldDesc )
				adaptee.jtextfieldDesc.select(0, 0);
		}

		SymFocus(JDialogRenamePropFile obj)
		{
			adaptee = obj;
		}
	}

	/**
	 * Reacts only to key events whose source is the dialog itself. Key presses go to the F1 help
	 * check.
	 */
	static class SymKey extends java.awt.event.KeyAdapter
	{
		private JDialogRenamePropFile adaptee;
		public void keyReleased(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if ( object == adaptee )
				adaptee.JDialogRenamePropFile_keyReleased(event);
		}

		public void keyPressed(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if ( object == adaptee )
				adaptee.JDialogRenameTDC_keyPressed(event);
		}

		SymKey(JDialogRenamePropFile adaptee)
		{
			this.adaptee = adaptee;
		}
	}

	/**
	 * Forwards mouse presses on the dialog to JDialogRenamePropFile_mousePressed, whose body is
	 * empty.
	 */
	static class SymMouse extends java.awt.event.MouseAdapter
	{
		private JDialogRenamePropFile adaptee;

		public void mousePressed(java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
			if ( object == adaptee )
				adaptee.JDialogRenamePropFile_mousePressed(event);
		}

		SymMouse(JDialogRenamePropFile adaptee)
		{
			this.adaptee = adaptee;
		}
	}

	/**
	 * Forwards drags on the Rename button to jbuttonRename_mouseDragged, whose body is empty.
	 */
	static class SymMouseMotion extends java.awt.event.MouseMotionAdapter
	{
		private JDialogRenamePropFile adaptee;

		public void mouseDragged(java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
				if ( object == adaptee.jbuttonRename )
					adaptee.jbuttonRename_mouseDragged(event);
		}
		SymMouseMotion(JDialogRenamePropFile adaptee)
		{
			this.adaptee = adaptee;
		}
	}

	/**
	 * Builds the whole layout with absolute bounds, because the layout manager is null. It wires
	 * the listeners, then applies the small-font override if needed, and leaves the fields holding
	 * the bundle's default text.
	 */
	public JDialogRenamePropFile( Frame frame )
	{
		super( frame );
		setTitle(                                       jDialogRenamePropFileBundle.getString("JDialogRenamePropFile_title"));
		setModal( true);
		getContentPane().setLayout(null);
		// This is the client-area size. addNotify later grows it by the window insets, so the
		// components keep the bounds set below.
		setSize(450, 169);
		setVisible(false);

		jlabelName.setText(
		jDialogRenamePropFileBundle.getString("jlabelName_text") );
		// An empty bundle string becomes null, which makes Swing show no tooltip. Every tooltip
		// value in the shown bundles is empty.
		jlabelName.setToolTipText(
		jDialogRenamePropFileBundle.getString("jlabelName_toolTipText").length() != 0 ? jDialogRenamePropFileBundle.getString("jlabelName_toolTipText") : null );
		getContentPane().add(jlabelName);
		jlabelName.setForeground(java.awt.Color.black);
		jlabelName.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelName.setBounds(24, 40, 132, 25);

		jlabelDesc.setText(
		jDialogRenamePropFileBundle.getString("jlabelDesc_text") );
		jlabelDesc.setToolTipText(
		jDialogRenamePropFileBundle.getString("jlabelDesc_toolTipText").length() != 0 ? jDialogRenamePropFileBundle.getString("jlabelDesc_toolTipText") : null );
		getContentPane().add(jlabelDesc);
		jlabelDesc.setForeground(java.awt.Color.black);
		jlabelDesc.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelDesc.setBounds(24, 80, 132, 25);

		jtextfieldName.setText(
		jDialogRenamePropFileBundle.getString("jtextfieldName_text") );
		jtextfieldName.setColumns( 8);
		jtextfieldName.setToolTipText(
		jDialogRenamePropFileBundle.getString("jtextfieldName_toolTipText").length() != 0 ? jDialogRenamePropFileBundle.getString("jtextfieldName_toolTipText") : null );
		getContentPane().add(jtextfieldName);
		jtextfieldName.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldName.setBounds(168, 36, 264, 24);

		jtextfieldDesc.setText(
		jDialogRenamePropFileBundle.getString("jtextfieldDesc_text") );
		jtextfieldDesc.setColumns( 39);
		jtextfieldDesc.setToolTipText(
		jDialogRenamePropFileBundle.getString("jtextfieldDesc_toolTipText").length() != 0 ? jDialogRenamePropFileBundle.getString("jtextfieldDesc_toolTipText") : null );
		getContentPane().add(jtextfieldDesc);
		jtextfieldDesc.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldDesc.setBounds(168, 84, 264, 24);

		jbuttonRename.setText(
		jDialogRenamePropFileBundle.getString("jbuttonRename_text") );
		jbuttonRename.setActionCommand(
		jDialogRenamePropFileBundle.getString("jbuttonRename_actionCommand") );
		jbuttonRename.setBorder(bevelBorder1);
		jbuttonRename.setToolTipText(
		jDialogRenamePropFileBundle.getString("jbuttonRename_toolTipText").length() != 0 ? jDialogRenamePropFileBundle.getString("jbuttonRename_toolTipText") : null );
		getContentPane().add(jbuttonRename);
		jbuttonRename.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonRename.setBounds(168, 132, 84, 25);

		jbuttonCancel.setText(
		jDialogRenamePropFileBundle.getString("jbuttonCancel_text") );
		jbuttonCancel.setActionCommand(
		jDialogRenamePropFileBundle.getString("jbuttonCancel_actionCommand") );
		jbuttonCancel.setBorder(bevelBorder1);
		jbuttonCancel.setToolTipText(
		jDialogRenamePropFileBundle.getString("jbuttonCancel_toolTipText").length() != 0 ? jDialogRenamePropFileBundle.getString("jbuttonCancel_toolTipText") : null );
		getContentPane().add(jbuttonCancel);
		jbuttonCancel.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonCancel.setBounds(258, 132, 84, 25);

		jbuttonHelp.setText(
		jDialogRenamePropFileBundle.getString("jbuttonHelp_text") );
		jbuttonHelp.setActionCommand(
		jDialogRenamePropFileBundle.getString("jbuttonHelp_actionCommand") );
		jbuttonHelp.setBorder(bevelBorder1);
		jbuttonHelp.setToolTipText(
		jDialogRenamePropFileBundle.getString("jbuttonHelp_toolTipText").length() != 0 ? jDialogRenamePropFileBundle.getString("jbuttonHelp_toolTipText") : null );
		getContentPane().add(jbuttonHelp);
		jbuttonHelp.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonHelp.setBounds(348, 132, 84, 25);

		SymAction lSymAction = new SymAction();

		jbuttonCancel.addActionListener(lSymAction);
		jbuttonHelp.addActionListener(lSymAction);
		jbuttonRename.addActionListener(lSymAction);

		SymFocus lSymFocus = new SymFocus(this);
		this.addFocusListener(lSymFocus);
		jtextfieldName.addFocusListener(lSymFocus);
		jtextfieldDesc.addFocusListener(lSymFocus);

		this.addKeyListener(new SymKey(this));

		SymMouse aSymMouse = new SymMouse(this);
		this.addMouseListener(aSymMouse);
		SymMouseMotion aSymMouseMotion = new SymMouseMotion(this);
		jbuttonRename.addMouseMotionListener(aSymMouseMotion);

		// When TOFEdit reports small fonts, the shared font constants replace the per-component
		// fonts set above.
		if( TOFEdit.isSmallFont() ) setFonts();

		this.theParent = (TOFEdit)frame;
	}

	/**
	 * Runs the layout constructor first, then overwrites the fields with the entry's current name
	 * and description. renamedIndex must be valid for the list.
	 */
	public JDialogRenamePropFile( Frame frame, PropertyFileList propertyFileList, int renamedIndex )
	{
		this(frame);
		this.thePropertyFileList = propertyFileList;
		this.theOldName = thePropertyFileList.getPropertyName(renamedIndex);
		this.theOldDesc = thePropertyFileList.getPropertyDesc(renamedIndex);
		jtextfieldName.setText(theOldName);
		jtextfieldDesc.setText(theOldDesc);
		this.theRenamedIndex = renamedIndex;
	}

	private final void setFonts()
	{
        jbuttonCancel.setFont(BUTTON_FONT);
        jbuttonHelp.setFont(BUTTON_FONT);
        jbuttonRename.setFont(BUTTON_FONT);

        jlabelName.setFont(NORMAL_FONT);
        jlabelDesc.setFont(NORMAL_FONT);

        jtextfieldName.setFont(TEXT_ENTRY_FONT);
        jtextfieldDesc.setFont(TEXT_ENTRY_FONT);
	}

	/**
	 * Each time the dialog is shown it moves to screen position (50, 50). Hiding it leaves the
	 * position alone.
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
			this.setLocation(50, 50);

		super.setVisible(visible);
	}

	/**
	 * Records the size before super.addNotify, because the insets are only known once the native
	 * peer exists. The flag limits the adjustment to the first call. For example, 450x169 with
	 * insets of left 4, right 4, top 23 and bottom 4 becomes 458x196.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if ( frameSizeAdjusted )
			return;

		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}

	boolean frameSizeAdjusted = false;

	JLabel        jlabelName = new JLabel();
	JLabel        jlabelDesc = new JLabel();
	JTextField    jtextfieldName = new JTextField();
	JTextField    jtextfieldDesc = new JTextField();
	JButton       jbuttonRename = new JButton();
	JButton       jbuttonCancel = new JButton();
	JButton       jbuttonHelp = new JButton();
	BevelBorder   bevelBorder1 = new BevelBorder();

	/**
	 * Reports a cancel (false) to the parent, which then handles the dialog.
	 */
	void jbuttonCancel_actionPerformed(java.awt.event.ActionEvent event)
	{
		theParent.handleRenameTOF(this, false);
	}

	void jbuttonHelp_actionPerformed(java.awt.event.ActionEvent event)
	{
		theParent.showHelp(theParent, RENAME_PROPFILE_HELP);
	}

	/**
	 * Checks run in this order: empty name, duplicate name (only if the name changed), description
	 * over 80 characters, and no change at all. Any failure shows an error, puts focus on the
	 * field at fault and returns, so the dialog stays open.
	 */
	void jbuttonRename_actionPerformed(java.awt.event.ActionEvent event)
	{
		String replaceTxt = null;
		boolean nameMatch = false;

		replaceTxt = jtextfieldName.getText().trim();
		// Writes the trimmed value back, so the field shows exactly the name that was checked.
		jtextfieldName.setText(replaceTxt);

		// A name of only spaces, such as "   ", trims to "" and is rejected here.
		if ( replaceTxt.length() < 1 )
		{
			theParent.showError(null, TOFERR_NEWNAME);
			jtextfieldName.requestFocus();
			return;
		}

		// The comparison is case-sensitive. Changing "ABC" to "abc" counts as a rename and goes
		// through the duplicate check.
		if (theOldName.equals(replaceTxt))
		{
			nameMatch = true;
		}
		else
		{
			// Make sure that the name is not a duplicate of a file already
			// in the list.
			if (thePropertyFileList.isDuplicateName(replaceTxt))
			{
				theParent.showError(null, TOFERR_DUPNAME);
				jtextfieldName.requestFocus();
				return;
			}
		}

		String newDesc = jtextfieldDesc.getText().trim();

		// The limit applies after trimming. An 81-character description is rejected; one of
		// exactly 80 characters is accepted.
		if( newDesc.length() > 80 )
		{
			theParent.showError(null, TOFERR_BIGDESC);
			jtextfieldDesc.requestFocus();
			return;
		}

		// Only when both the name and the description are unchanged is this treated as no change.
		if ( nameMatch && newDesc.equals( theOldDesc ) )
		{
			theParent.showError(null, TOFERR_NOCHANGE);
			jtextfieldName.requestFocus();
			return;
		}

		String thePath = thePropertyFileList.getPath();

		// Description-only path. If the write throws, the list entry is left as it was.
		if (nameMatch)
		{
			// If the name has not been changed then just update
			// the description of the PROP file.
			try
			{
				PropertyFile theFile = new PropertyFile(theOldName, theOldDesc, thePath, true);
				theFile.setHDDescription(newDesc);
				theFile.write();
				thePropertyFileList.setNewName(theRenamedIndex, theOldName, newDesc);
			}
			catch(Exception ex)
			{
				theParent.showError(null, TOFERR_DESC);
				return; // Nothing is done if description change failed.
			}

		}
		else
		{
			try
			{
				// The new file is built from the old one and written before anything is moved or
				// deleted. A failure here therefore leaves the old entry and its files untouched.
				PropertyFile theOldFile = new PropertyFile(theOldName, theOldDesc, thePath, true);
				PropertyFile theNewFile = new PropertyFile(replaceTxt, newDesc, theOldFile);
				theNewFile.write();
			}
			catch(Exception ex)
			{
				theParent.showError(null, TOFERR_BADRENAME);
				return; // Nothing is done if new file create and write failed.
			}

			// Move any existing output files of the old entry to the new name.
			String theDir = thePath.concat("/");
			String theIdXFile = "";
			String newIdXFile = "";

			try
			{
				// First the .rco output file
				theIdXFile = theDir + theOldName + ".rco";
				newIdXFile = theDir + replaceTxt + ".rco";
				File testFile = new File(theIdXFile);

				if (testFile.exists())
				{
					File renDrawer = new File(newIdXFile);
					// File.renameTo signals failure by returning false, not by throwing. The catch
					// below only sees exceptions such as SecurityException.
					testFile.renameTo(renDrawer);
				}

				// Then the .duo output file
				theIdXFile = theDir + theOldName + ".duo";
				newIdXFile = theDir + replaceTxt + ".duo";

				testFile = new File(theIdXFile);
				if (testFile.exists())
				{
					File renDrawer = new File(newIdXFile);
					testFile.renameTo(renDrawer);
				}
			}
			catch(Exception ex)
			{
				theParent.showError(null, TOFERR_RENAMEOUTPUT);	// Not completely renamed
				return;
			}

            // Delete the old file
			try
			{
				// The old entry is deleted only after the new file exists and the output files
				// have been moved.
				thePropertyFileList.delete(theOldName); // Get rid of old one
			}
			catch(TOFConfigException e)
			{
				// The exception's error code is appended as text to the delete error shown to the
				// user.
				theParent.showError(null, TOFERR_DELETE + String.valueOf(e.getErrorCode()));
				return;
			}

	        // The list slot takes the new name and description only after every earlier step has
	        // succeeded.
	        thePropertyFileList.setNewName(theRenamedIndex, replaceTxt, newDesc);
	    }

		// Reached on success for both paths, and reports true to the parent.
		theParent.handleRenameTOF(this, true);
	}

	/**
	 * Detects F1 by the key's display text, not by its code. doClick runs the same help action as
	 * a mouse click.
	 */
	void JDialogRenameTDC_keyPressed(KeyEvent event)
	{
		// If F1 help is pressed...
		if( KeyEvent.getKeyText(event.getKeyCode()).equals("F1"))
		jbuttonHelp.doClick();
	}

	void  JDialogRenamePropFile_keyReleased(KeyEvent event)
	{
	}

	void JDialogRenamePropFile_mousePressed(MouseEvent event)
	{
	}

	void jbuttonRename_mouseDragged(MouseEvent event)
	{
	}
	/**
	 * Loaded once, when the class is initialised, for the default locale. The constructor reads
	 * every key, so a key missing from all bundles in the chain throws MissingResourceException.
	 */
	static ResourceBundle jDialogRenamePropFileBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.JDialogRenamePropFileBundle");
}
