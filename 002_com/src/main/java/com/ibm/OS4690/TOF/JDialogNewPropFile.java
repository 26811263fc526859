/*
 * A modal dialog that collects a name, a description and a source to copy defaults from, then
 * builds a new PropertyFile entry. The constructor lays out each component at a fixed pixel
 * position, using text from a locale-chosen resource bundle. The three-argument constructor fills
 * the source list from a PropertyFileList and preselects an entry. Create checks the input, builds
 * the entry and hands it to the owning TOFEdit through handleNewTOF; Cancel hands over null
 * instead. Create reads thePropertyFileList, and only the three-argument constructor sets it.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.JWrappingLabel;
import com.lanretro.itools.javax.swing.borders.BevelBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The error codes, help id and fonts used below without qualification come from the implemented
 * TOFConfigConst.
 */
public class JDialogNewPropFile extends JDialog implements TOFConfigConst
{


	/**
	 * The model behind jlistDefaults, attached at the end of the base constructor. The
	 * three-argument constructor fills it through displayCustomFileList.
	 */
	private DefaultListModel theListModel = new DefaultListModel();
	/**
	 * This stays null unless the three-argument constructor ran, and Create reads it without a
	 * check.
	 */
	private PropertyFileList thePropertyFileList;
	/**
	 * The owner, cast to TOFEdit in the constructor. A null owner, as from the no-argument
	 * constructor, leaves it null.
	 */
	private TOFEdit theParent;
	/**
	 * Set by Create and passed to handleNewTOF once a build succeeds.
	 */
	private PropertyFile theNewPropertyFile;

	public JDialogNewPropFile(Frame owner)
	{
		super(owner);

		this.setTitle(jDialogNewPropFileBundle.getString("JDialogNewPropFile_title"));
		this.setModal(true);
		// With a null layout, each setBounds below places its component in pixels. addNotify later
		// grows the 450x300 size by the window insets.
		getContentPane().setLayout(null);
		setSize(450, 300);
		setVisible(false);

		jlabelName.setText(jDialogNewPropFileBundle.getString("jlabelName_text"));
		// An empty tooltip resource becomes null, which shows no tooltip at all instead of an
		// empty one. Every setToolTipText below follows the same rule.
		jlabelName.setToolTipText((jDialogNewPropFileBundle.getString("jlabelName_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jlabelName_toolTipText") : null));
		getContentPane().add(jlabelName);
		jlabelName.setForeground(Color.black);
		jlabelName.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelName.setBounds(24, 40, 132, 25);
		jlabelDesc.setText(jDialogNewPropFileBundle.getString("jlabelDesc_text"));
		jlabelDesc.setToolTipText((jDialogNewPropFileBundle.getString("jlabelDesc_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jlabelDesc_toolTipText") : null));
		getContentPane().add(jlabelDesc);
		jlabelDesc.setForeground(Color.black);
		jlabelDesc.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelDesc.setBounds(24, 80, 132, 25);
		jtextfieldName.setText(jDialogNewPropFileBundle.getString("jtextfieldName_text"));
		jtextfieldName.setColumns(8);
		jtextfieldName.setToolTipText((jDialogNewPropFileBundle.getString("jtextfieldName_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jtextfieldName_toolTipText") : null));
		getContentPane().add(jtextfieldName);
		jtextfieldName.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldName.setBounds(168, 36, 264, 27);
		jtextfieldDesc.setText(jDialogNewPropFileBundle.getString("jtextfieldDesc_text"));
		jtextfieldDesc.setColumns(39);
		jtextfieldDesc.setToolTipText((jDialogNewPropFileBundle.getString("jtextfieldDesc_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jtextfieldDesc_toolTipText") : null));
		getContentPane().add(jtextfieldDesc);
		jtextfieldDesc.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldDesc.setBounds(168, 84, 264, 27);
		jbuttonCreate.setText(jDialogNewPropFileBundle.getString("jbuttonCreate_text"));
		jbuttonCreate.setActionCommand(jDialogNewPropFileBundle.getString("jbuttonCreate_actionCommand"));
		jbuttonCreate.setBorder(bevelBorder1);
		jbuttonCreate.setToolTipText((jDialogNewPropFileBundle.getString("jbuttonCreate_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jbuttonCreate_toolTipText") : null));
		getContentPane().add(jbuttonCreate);
		jbuttonCreate.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonCreate.setBounds(168, 264, 84, 25);
		jbuttonCancel.setText(jDialogNewPropFileBundle.getString("jbuttonCancel_text"));
		jbuttonCancel.setActionCommand(jDialogNewPropFileBundle.getString("jbuttonCancel_actionCommand"));
		jbuttonCancel.setBorder(bevelBorder1);
		jbuttonCancel.setToolTipText((jDialogNewPropFileBundle.getString("jbuttonCancel_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jbuttonCancel_toolTipText") : null));
		getContentPane().add(jbuttonCancel);
		jbuttonCancel.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonCancel.setBounds(258, 264, 84, 25);
		jbuttonHelp.setText(jDialogNewPropFileBundle.getString("jbuttonHelp_text"));
		jbuttonHelp.setActionCommand(jDialogNewPropFileBundle.getString("jbuttonHelp_actionCommand"));
		jbuttonHelp.setBorder(bevelBorder1);
		jbuttonHelp.setToolTipText((jDialogNewPropFileBundle.getString("jbuttonHelp_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jbuttonHelp_toolTipText") : null));
		getContentPane().add(jbuttonHelp);
		jbuttonHelp.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonHelp.setBounds(348, 264, 84, 25);
		JScrollPaneDefaults.setOpaque(true);
		JScrollPaneDefaults.setToolTipText((jDialogNewPropFileBundle.getString("JScrollPaneDefaults_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("JScrollPaneDefaults_toolTipText") : null));
		getContentPane().add(JScrollPaneDefaults);
		JScrollPaneDefaults.setBounds(168, 120, 264, 120);
		jlistDefaults.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlistDefaults.setToolTipText((jDialogNewPropFileBundle.getString("jlistDefaults_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("jlistDefaults_toolTipText") : null));
		// The list becomes the scroll pane's view, so longer lists scroll inside the 264x120 area.
		JScrollPaneDefaults.getViewport().add(jlistDefaults);
		jlistDefaults.setFont(new Font("Serif", Font.PLAIN, 14));
		jlistDefaults.setBounds(0, 0, 261, 117);
		// JWrappingLabel.setText declares the checked PropertyVetoException. If a veto occurs it
		// is ignored, and the label keeps its previous text.
		try
		{
			wraplabelCopy.setText(jDialogNewPropFileBundle.getString("wraplabelCopy_text"));
		}
		catch (PropertyVetoException e) {}
		wraplabelCopy.setToolTipText((jDialogNewPropFileBundle.getString("wraplabelCopy_toolTipText").length() != 0 ? jDialogNewPropFileBundle.getString("wraplabelCopy_toolTipText") : null));
		getContentPane().add(wraplabelCopy);
		wraplabelCopy.setFont(new Font("Serif", Font.PLAIN, 14));
		wraplabelCopy.setBounds(24, 120, 132, 48);

		// One listener serves all three buttons and dispatches on the event source, not the action
		// command. The localized action command strings therefore don't affect which handler runs.
		SymAction lSymAction = new SymAction();
		jbuttonCancel.addActionListener(lSymAction);
		jbuttonHelp.addActionListener(lSymAction);
		jbuttonCreate.addActionListener(lSymAction);
		// The dialog itself listens for focus so it can pass focus on to the name field. The text
		// fields listen so they can select and deselect their text.
		SymFocus aSymFocus = new SymFocus(this);
		this.addFocusListener(aSymFocus);
		jtextfieldName.addFocusListener(aSymFocus);
		jtextfieldDesc.addFocusListener(aSymFocus);

		// Key events are handled only when the dialog is their source; this is where F1 opens
		// help.
		this.addKeyListener(new SymKey(this));
		theParent = (TOFEdit) owner;
		TOFEdit.centerDialogOnScreen(this);
		// This must come after the setFont calls above, because the smaller fonts override them.
		if (TOFEdit.isSmallFont())
			setFonts();
		// The model is attached last. The three-argument constructor fills it after this returns,
		// and the list shows the new entries through the model.
		jlistDefaults.setModel(theListModel);
	}

	public JDialogNewPropFile()
	{
		this((Frame) null);
	}

	public JDialogNewPropFile(String title)
	{
		this();
		setTitle(title);
	}

	// Switches the dialog's components to the smaller fonts
	private final void setFonts()
	{
		jbuttonCancel.setFont(BUTTON_FONT);
		jbuttonHelp.setFont(BUTTON_FONT);
		jbuttonCreate.setFont(BUTTON_FONT);
		jlabelName.setFont(NORMAL_FONT);
		jlabelDesc.setFont(NORMAL_FONT);
		wraplabelCopy.setFont(NORMAL_FONT);
		jtextfieldName.setFont(TEXT_ENTRY_FONT);
		jtextfieldDesc.setFont(TEXT_ENTRY_FONT);
		jlistDefaults.setFont(NORMAL_FONT);
	}

	/**
	 * index refers to the filled list. Create treats position 0 as the blank-file choice and
	 * position n>0 as list entry n-1.
	 */
	public JDialogNewPropFile(Frame owner, int index, PropertyFileList pfList)
	{
		this(owner);
		thePropertyFileList = pfList;
		// This fills the shared model with the entries for TOF_DEFAULT_PROFILE before anything is
		// selected.
		thePropertyFileList.displayCustomFileList(theListModel, TOF_DEFAULT_PROFILE);
		jlistDefaults.setSelectedIndex(index);
		jlistDefaults.ensureIndexIsVisible(index);
	}

	/**
	 * The dialog is recentred every time it is shown, not just at construction.
	 */
	public void setVisible(boolean b)
	{
		if (b)
			TOFEdit.centerDialogOnScreen(this);
		super.setVisible(b);
	}

	public static void main(String args[])
	{
	}

	/**
	 * The size is read before super.addNotify, because the insets are only known once the native
	 * window exists. The size is then enlarged so the content area keeps the layout's 450x300. For
	 * example, insets of 30 top and 4 on the other sides give 458x334. frameSizeAdjusted makes
	 * this happen once, so a later addNotify doesn't grow the dialog again.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}

	/**
	 * This becomes true after the first inset adjustment in addNotify.
	 */
	boolean frameSizeAdjusted = false;

	JLabel jlabelName = new JLabel();
	JLabel jlabelDesc = new JLabel();
	JTextField jtextfieldName = new JTextField();
	JTextField jtextfieldDesc = new JTextField();
	JButton jbuttonCreate = new JButton();
	JButton jbuttonCancel = new JButton();
	JButton jbuttonHelp = new JButton();
	JScrollPane JScrollPaneDefaults = new JScrollPane();
	JList jlistDefaults = new JList();
	JWrappingLabel wraplabelCopy = new JWrappingLabel();
	BevelBorder bevelBorder1 = new BevelBorder();

	/**
	 * An inner, non-static class, so it can reach the buttons and handlers of its enclosing dialog
	 * directly.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == jbuttonCancel)
				jbuttonCancel_actionPerformed(event);
			else if (object == jbuttonHelp)
				jbuttonHelp_actionPerformed(event);
			else if (object == jbuttonCreate)
				jbuttonCreate_actionPerformed(event);
		}
	}

	/**
	 * A static nested class, so it reaches the dialog's fields through the reference passed to its
	 * constructor.
	 */
	static class SymFocus extends FocusAdapter
	{
		private JDialogNewPropFile dialog;

		public void focusGained(FocusEvent event)
		{
			Object object = event.getSource();
			// When the dialog itself gains focus, focus moves on to the name field, so typing
			// starts there.
			if (object == dialog)
				dialog.jtextfieldName.requestFocus();
			else if (object == dialog.jtextfieldName)
				dialog.jtextfieldName.selectAll();
			else if (object == dialog.jtextfieldDesc)
				dialog.jtextfieldDesc.selectAll();
		}

		public void focusLost(FocusEvent event)
		{
			Object object = event.getSource();
			// select(0, 0) collapses the selection to the start of the text, so a field without
			// focus shows no highlighted text.
			if (object == dialog.jtextfieldName)
				dialog.jtextfieldName.select(0, 0);
			else if (object == dialog.jtextfieldDesc)
				dialog.jtextfieldDesc.select(0, 0);
		}

		SymFocus(JDialogNewPropFile adaptee)
		{
			dialog = adaptee;
			this.dialog = adaptee;
		}
	}

	/**
	 * Passing null tells the parent that no entry was created. The parent then decides what
	 * happens to the dialog.
	 */
	void jbuttonCancel_actionPerformed(ActionEvent event)
	{
		// Cancel new property file operation -- nothing to be created
		theParent.handleNewTOF(this, null);
	}

	void jbuttonHelp_actionPerformed(ActionEvent event)
	{
		theParent.showHelp(theParent, NEW_PROPFILE_HELP);
	}

	/**
	 * The checks run in this order: name present, name unique, description length, then a source
	 * selected. Each failure shows an error, moves focus to the field at fault and leaves the
	 * dialog open with its input intact.
	 */
	void jbuttonCreate_actionPerformed(ActionEvent event)
	{
		//Create a new Property file.  Start with the name
		String field = jtextfieldName.getText().trim();

		// Display the trimmed version
		jtextfieldName.setText(field);

		// Check that it has been entered
		if (field.length() < 1)
		{
			theParent.showError(null, TOFERR_NONAME);
			jtextfieldName.requestFocus();
			return;
		}

		// Check that it is unique
		if (thePropertyFileList.isDuplicateName(field))
		{
			theParent.showError(null, TOFERR_DUPNAME);
			jtextfieldName.requestFocus();
			return;
		}

		// Ok, we have a unique entry name. Perform some basic checks on description
		String desc = jtextfieldDesc.getText().trim();
		// The limit applies after trimming, so 80 characters pass and 81 are rejected.
		if (desc.length() > 80)
		{
			theParent.showError(null, TOFERR_BIGDESC);
			jtextfieldDesc.requestFocus();
			return;
		}

		//Get current Property File folder path from Property File List
		String pfPath = thePropertyFileList.getPath();

		// It's time to construct a Property File entry

		// The selected index tells us where to search
		int selIndex = jlistDefaults.getSelectedIndex();
		// There is no return here, but the else branch means no entry is built and the dialog
		// stays open.
		if (selIndex == -1)
		{
			// Nothing selected 
			theParent.showError(null, TOFERR_NOMODEL);
			jlistDefaults.requestFocus();
		}
		else
		{
			if (selIndex == 0)
			{
				// Selected blank file
				try
				{
					// The blank choice builds the entry only from the name, the description and
					// the folder path, with the flag false.
					theNewPropertyFile = new PropertyFile(field, desc, pfPath, false);
				}
				catch (Exception e1)
				{
					// Could not create the property model file. Tell them and bail
					theParent.showError(null, TOFERR_BADDEFAULT);
					return;
				}
			}
			else
			{
				try
				{
					// List position 0 is the blank choice, so custom entries are shifted by one.
					// For example, list position 3 reads property list entry 2.
					selIndex--;

					// Selected a custom property model so get name and description of selected index
					String pfName = thePropertyFileList.getPropertyName(selIndex);
					String pfDesc = thePropertyFileList.getPropertyDesc(selIndex);

					// create the property file entry for the selected model file
					PropertyFile pf = new PropertyFile(pfName, pfDesc, pfPath, true);

					// Using the property file entry, create the new property file from it
					theNewPropertyFile = new PropertyFile(field, desc, pf);
				}
				catch (Exception e)
				{
					// An exception from either constructor lands here. It reports TOFERR_COPYPROP,
					// and no entry reaches the parent.
					theParent.showError(null, TOFERR_COPYPROP);
					return;
				}
			}

			// OK, we've created a new property file entry  Release dialog with created entry
			theParent.handleNewTOF(this, theNewPropertyFile);
		}
	}

	/**
	 * The key's text is compared with "F1", and doClick then runs the same path as clicking Help.
	 */
	void JDialogNewTOF_keyPressed(KeyEvent event)
	{
		//Check name against KeyEvent
		if (KeyEvent.getKeyText(event.getKeyCode()).equals("F1"))
			jbuttonHelp.doClick();
	}

	static class SymKey extends KeyAdapter
	{
		private JDialogNewPropFile dialog;

		/**
		 * Only events whose source is the dialog are passed on. The listener is registered only on
		 * the dialog, so keys typed inside child components don't reach it.
		 */
		public void keyPressed(KeyEvent event)
		{
			Object object = event.getSource();
			if (object == dialog)
				dialog.JDialogNewTOF_keyPressed(event);
		}

		SymKey(JDialogNewPropFile adaptee)
		{
			this.dialog = adaptee;
			dialog = adaptee;
		}
	}

	/** Gets the Properties for this object **/
	static ResourceBundle jDialogNewPropFileBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.JDialogNewPropFileBundle");
}
