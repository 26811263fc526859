/*
 * A fixed-size Swing frame for editing one configuration held in a PropertyFile. A tree on the
 * left picks which of seven absolutely positioned panels a CardLayout shows; the panels hold check
 * boxes, text fields and one-entry-per-line text areas for general, resource-check,
 * dependency-check, include, exclude, jar-list and application settings. The three-argument
 * constructor first builds the widgets through the no-argument constructor, then stores the parent
 * TOFEdit frame and the property file, and initialize copies the file's values onto the screen and
 * keeps a second PropertyFile as a baseline. Save and Return both pull the screen back into that
 * same property file through getScreenData; Save then writes it and rebuilds the baseline, while
 * Return compares against the baseline and asks before leaving with changes. Leaving through
 * Return or the close box goes through exitApplication, which shows the parent frame again and
 * reports back through handleChangeTOF.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.JWrappingLabel;
import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;

import java.awt.CardLayout;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;


/**
 * The unqualified constants used below, such as the message texts, fonts, dialog option arrays and
 * help base, are reached through TOFConfigConst.
 */
public final class TOFConfigChange extends JFrame implements TOFConfigConst
{

	/**
	 * The one-argument and no-argument constructors leave this null, which is why exitApplication
	 * checks it. When set, it also supplies the dialogs, help, banner icon and error display.
	 */
	private TOFEdit             callingFrame;       //parent frame reference
	/**
	 * getScreenData writes screen values straight into this object, so it can hold user edits
	 * before any Save.
	 */
	private PropertyFile 		thePropertyFile;
	/**
	 * Baseline for the equals test in the Return handler; built in initialize and rebuilt after
	 * each successful write.
	 */
	private PropertyFile		theOldPropertyFile;	//old copy of pfile
	/**
	 * False for a new configuration, which changes the Return prompts and the result handed to the
	 * parent.
	 */
	private boolean 			isUpdate = false;	//update flag	
	/**
	 * Index of the tree node whose card is showing. Each tree selection sets it and the Help
	 * button reads it; it stays -1 until the first selection.
	 */
	public int					activePanel = -1;	//current visible panel
	private int					errorPanel = -1;	//error panel
	private TOFTreeModel		theTOFTreeModel;	//TOFTreeModel
	/**
	 * Layout of jpanelDevChar, fetched once in the constructor; the cards in it are named "card"
	 * followed by a node index.
	 */
	private CardLayout			theCardLayout;		//used to select panels
	private String				theTDCRecordName;
	private int 				theTDCAction;
	private boolean				theNewSaveFlag = false;	//true once a new file has been saved

   /**
    * Inner, non-static listener, so it can reach the tree and the handler directly; it forwards
    * only events whose source is jtreePropertyList.
    */
   class SymTreeSelection implements javax.swing.event.TreeSelectionListener
	{

		public void valueChanged(javax.swing.event.TreeSelectionEvent event)
		{
			if (event.getSource() == jtreePropertyList)
				jtreePropertyList_valueChanged(event);
		}
	}


	/**
	 * Static helper that holds its frame in owner. It is registered on the tree, the card panel,
	 * the general panel and the frame, but forwards only events whose source is the frame itself,
	 * so focus moving among the inner components triggers nothing here.
	 */
	static class SymFocus extends java.awt.event.FocusAdapter
	{
		private TOFConfigChange owner;
		public void focusLost(java.awt.event.FocusEvent event)
		{
			if (event.getSource() == owner)
				owner.TOFConfigChange_focusLost(event);
		}
		public void focusGained(java.awt.event.FocusEvent event)
		{
			if (event.getSource() == owner)
				owner.TOFConfigChange_focusGained(event);
		}
		SymFocus(TOFConfigChange o)
		{
			owner = o;
		}
	}



	/**
	 * Its itemStateChanged body is empty, so any event it received would be ignored.
	 */
	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
		}
	}


									

	/**
	 * Builds the widgets through the no-argument constructor and only replaces the title. No
	 * property file or parent is stored and initialize is not run, so the screen keeps the bundle
	 * defaults.
	 */
	public TOFConfigChange(String title)
	{
		this();
		setTitle(title);
	}

	/**
	 * this() must run first so every widget, listener and the tree model exist. The fields are
	 * then stored before initialize, which dereferences both tf and pf.
	 */
	public TOFConfigChange(PropertyFile pf, boolean ub, TOFEdit tf)
	{
		this();
		callingFrame = tf;
		thePropertyFile = pf;
		isUpdate = ub;
		initialize();
	}


	/** Returns control to the calling frame. */
	void exitApplication()
	{
		// result tells the parent whether a new configuration was saved here: true only when
		// isUpdate is false and Save has succeeded at least once. Example: a new file saved once
		// gives true; an existing file gives false whether or not it was saved.
		boolean result = false;
		// Without a parent there is nothing to return to, so the call does nothing.
		if (callingFrame != null)
		{
			if (isUpdate || (!theNewSaveFlag))
				result = false;
			else
				result = true;
			// The parent is moved to this frame's position before it is shown, so it reappears
			// where this frame stood.
			callingFrame.setLocation(this.getLocation());
			callingFrame.setVisible(true);
			// This method itself neither hides nor disposes this frame; it only hands the frame
			// and the flag to the parent.
			callingFrame.handleChangeTOF(this, result);
		}
	}

	/** Exit the Application */
	void TOFConfigChange_windowClosing(java.awt.event.WindowEvent event)
	{
		// Exceptions raised while returning to the parent are swallowed here. Because
		// DO_NOTHING_ON_CLOSE is set, this call is everything that closing the window does.
		try
		{
			exitApplication();
		}
		catch(Exception e)
		{ }
	}



	/** Invoked when the user clicks on the "Return" button */
	void buttonReturn_actionPerformed(java.awt.event.ActionEvent event) 
	{
		Object resultString = null;
		
		try
		{
			//check if the configuration is a new configuration
			if (isUpdate || theNewSaveFlag)
			{
				// For an existing or already-saved configuration, the screen is first harvested
				// into thePropertyFile, with its error messages collected in a throwaway vector,
				// and then compared with the baseline. Leaving without a prompt needs both a valid
				// drive field and no difference. For example, an empty drive field always leads to
				// the question even when nothing else changed. The harvest also leaves the edits
				// in thePropertyFile whichever way the user answers.
				if ((getScreenData(new Vector(4,4)) == 0) && (thePropertyFile.equals(theOldPropertyFile)))
				{
					exitApplication();
				}
				else
				{
					// The dialog asks whether to leave with unsaved changes. DIALOG_YES_NO[1] is
					// treated as "no" and keeps the user here; any other answer leaves.
					resultString = callingFrame.showMessageDialog(this,
												TOF_OLD_RETURN_Q, DIALOG_YES_NO,
												TOF_WARN_TITLE, DIALOG_WARN_ICON);
					
					if (resultString == DIALOG_YES_NO[1])
					{
						//result was no
					}
					else
					{
						//return to calling dialog
						exitApplication();
					}
				}
			}
			else
			{
				//it is a new configuration
				resultString = callingFrame.showMessageDialog(this,
											TOF_NEW_RETURN_Q, DIALOG_YES_NO,
											TOF_WARN_TITLE, DIALOG_WARN_ICON);
				
				// A new configuration that was never saved always gets this question, with no
				// comparison. A null answer would make equals throw, and the catch below turns
				// that into the general status message.
				if (resultString.equals(DIALOG_YES_NO[1]))
				{
					//result was no
				}
				else
				{
					//return to calling dialog
					exitApplication();
				}
			}


		}
		catch (Exception e)
		{
			// Any exception on the Return path, including one from the parent's dialog or from
			// exitApplication, ends here and leaves this frame open with a general message in the
			// status cell.
			jlabelMsg.setText(STATUS_BAR_GENERAL_EXCEPTION_MESSAGE);
		}
	}

	/** Invoked when the user clicks on the "Help" button */
	void buttonHelp_actionPerformed(java.awt.event.ActionEvent event)
	{
		// The help topic is chosen from TOF_HELPBASE together with activePanel, so help follows
		// the card being shown; before any tree selection the index is -1.
		callingFrame.showHelp(this, TOF_HELPBASE + activePanel);
	}


	//
	// method to handle saving the current TOF.  Before the save, data is 
	// placed into the property record file from all of the screen panels.
	//
	void buttonSave_actionPerformed(java.awt.event.ActionEvent event)
	{
		//Vector to hold possible error messages
		Vector errVector = new Vector(4, 4);
		int errorFlag = 0;
		String errInfoMsg = null;
		
		// getScreenData updates thePropertyFile in every case. A nonzero result only blocks the
		// write, so the in-memory file may already hold the other edited values.
		errorFlag = getScreenData(errVector);
		
		if (errorFlag != 0)	//error occurred
		{
			//report an error wasn't saved.
			jlabelMsg.setText(TOFERR_NOSAVE);
			//
			//convert error vector to string with lines wrapping for display
			//
			errInfoMsg = TOFEdit.formatErrorMessage(errVector);
			
			// All collected messages appear in one error dialog, and the save-failure text set
			// above stays in the status cell.
			callingFrame.showMessageDialog(this,
											errInfoMsg, DIALOG_OK,
											TOF_CONFIG_ERR_TITLE,
											DIALOG_ERROR_ICON);
			// A positive flag is also used as the tree index of the panel holding the bad field.
			// getScreenData returns only 1, which names card1, the general panel with the drive
			// field, so the user is taken there.
			if (errorFlag > 0)
			{
				//select the tree node of the panel with the error
				jtreePropertyList.setSelectionPath(theTOFTreeModel.
									indexToTreePath(errorFlag));
			}
		}
		else
		{
			try
			{
				// If write throws TOFConfigException, nothing below it in this block runs, so the
				// baseline and the save flag keep their old values.
				thePropertyFile.write();
				// A fresh baseline is built from the state just written, so a later Return with no
				// further edits leaves without asking.
				theOldPropertyFile = new PropertyFile(thePropertyFile.getHDName(),
										thePropertyFile.getHDDescription(),
										thePropertyFile);
				// Only new configurations set this flag. From then on Return compares against the
				// baseline instead of always asking, and exitApplication reports true.
				if (!isUpdate)
					theNewSaveFlag = true;
				jlabelMsg.setText(TOF_PFILE_SAVE);
			}
			catch (TOFConfigException e)
			{
				// The message is TOFERR_WRITE followed by the numeric code; for example, code 3 is
				// appended as "3".
				String errorMsg = new StringBuffer(TOFERR_WRITE).
					append(String.valueOf(e.getErrorCode())).toString();

				callingFrame.showError(this, errorMsg);
			}
		}
	}

	//
	// method to handle user selection of new active panel through the tree.
	// Determines which node is selected, then passes that index number 
	// (index of the node in the tree panel) to show in the CardLayout manager.
	//
	void jtreePropertyList_valueChanged(javax.swing.event.TreeSelectionEvent event)
	{
		// Clears the old status first so a message from another panel does not linger.
		jlabelMsg.setText("");
		// The last element of the path is the node just selected; the cast expects the tree model
		// to hold DefaultMutableTreeNode nodes.
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)event.getPath().getLastPathComponent();
		int indexOfNode = theTOFTreeModel.nodeIndex(selectedNode);
		// The node index picks the card by name: index 3 becomes "card3", the dependency panel
		// added in the constructor. CardLayout.show ignores a name that has no card and keeps the
		// current one showing, but activePanel is still updated.
		theCardLayout.show(jpanelDevChar, 
				new StringBuffer("card").append(String.valueOf(indexOfNode)).toString());
		activePanel = indexOfNode;
		
	}

	/**
	 * Runs when the frame itself gains focus (see SymFocus) and resets the view: every row
	 * expanded, the first row selected, instructions shown, and focus moved to the tree.
	 */
	void TOFConfigChange_focusGained(java.awt.event.FocusEvent event)
	{
		//expand the tree, select top node, set focus there w/ instructions
		for (int i = 0; i < jtreePropertyList.getRowCount(); i++)
		{
			// getRowCount is read again on each pass, so rows revealed by an expansion are
			// expanded as well and the loop ends with the whole tree open.
			jtreePropertyList.expandRow(i);
		}
		// If this changes the selection, jtreePropertyList_valueChanged runs and clears jlabelMsg,
		// which is why the instructions are set only afterwards.
		jtreePropertyList.setSelectionRow(0);
		jlabelMsg.setText(TOF_CLICK_INSTR);
		// SymFocus forwards only the frame's own focus events, so the tree gaining focus here does
		// not call this method again.
		jtreePropertyList.requestFocus();

	}

	void TOFConfigChange_focusLost(java.awt.event.FocusEvent event) 
	{
	}

	//Sets all of the fonts to the sizes used for small font screens.
	void setFonts()
	{
		// The constructor calls this only after every widget has received its default Serif font,
		// so these constants replace those defaults; calling it earlier would let the defaults
		// overwrite them.
		buttonHelp.setFont(BUTTON_FONT);
		buttonReturn.setFont(BUTTON_FONT);
		buttonSave.setFont(BUTTON_FONT);
		jlabelMasthead.setFont(BANNER_FONT);
		jtreePropertyList.setFont(TREE_FONT);
		jlabelStatus.setFont(STATUS_BAR_FONT);
		jlabelMsg.setFont(STATUS_BAR_FONT);
		jlabelExecution.setFont(SUBHEAD_FONT);
		jlabelExample.setFont(NORMAL_FONT);
		jlabelComponents.setFont(NORMAL_FONT);
		cbResource.setFont(NORMAL_FONT);
		cbDependency.setFont(NORMAL_FONT);
		jlabelDrive.setFont(NORMAL_FONT);
		textfieldDrive.setFont(TEXT_ENTRY_FONT);
		jwrapResourceMsg.setFont(NORMAL_FONT);
		jlabelScanners.setFont(SUBHEAD_FONT);
		cbResourceDebug.setFont(NORMAL_FONT);
		jlabelResourceList.setFont(NORMAL_FONT);
		textAreaResource.setFont(NORMAL_FONT);
		jlabelDependencyCheck.setFont(SUBHEAD_FONT);
		jwrapDependMsg.setFont(NORMAL_FONT);
		cbDependDebug.setFont(NORMAL_FONT);
		cbResume.setFont(NORMAL_FONT);
		jlabelSwingVer.setFont(NORMAL_FONT);
		jtextfieldSwing.setFont(TEXT_ENTRY_FONT);
		jlabelClassname.setFont(NORMAL_FONT);
		jtextfieldClassname.setFont(TEXT_ENTRY_FONT);
		jlabelDepInclude.setFont(SUBHEAD_FONT);
		jwrapDepIncMsg.setFont(NORMAL_FONT);
		textareaInclude.setFont(NORMAL_FONT);
		jlabelList.setFont(NORMAL_FONT);
		jlabelDepExclude.setFont(SUBHEAD_FONT);
		jwrapDepExcludeMsg.setFont(NORMAL_FONT);
		textareaExclude.setFont(NORMAL_FONT);
		jlabelExList.setFont(NORMAL_FONT);
		jlabelJarList.setFont(SUBHEAD_FONT);
		jwrapJarListMsg.setFont(NORMAL_FONT);
		textareaJarList.setFont(NORMAL_FONT);
		jlabelJarTitle.setFont(NORMAL_FONT);
		jlabelAppl.setFont(SUBHEAD_FONT);
		jwrapApplMsg.setFont(NORMAL_FONT);
		jlabelApplNameLabel.setFont(NORMAL_FONT);
		jlabelApplName.setFont(NORMAL_FONT);
		jlabelApplArguements.setFont(NORMAL_FONT);
		jtextfieldApplArguements.setFont(TEXT_ENTRY_FONT);


	}

	//
	// method to handle any initialization needed when the form is first
	// displayed.
	//
	public void initialize()
	{
		// Needs callingFrame and thePropertyFile already set; the three-argument constructor
		// stores both before calling this.
		jlabelMasthead.setIcon(callingFrame.bannerImageIcon);
		// The baseline is taken before any screen edit, so the Return handler can later tell
		// whether anything changed.
		theOldPropertyFile = new PropertyFile(thePropertyFile.getHDName(),
							thePropertyFile.getHDDescription(), thePropertyFile);
		// The status cell shows the configuration name and its description joined by " - ".
		jlabelStatus.setText(new StringBuffer(String.valueOf(thePropertyFile.getHDName())).append(
			" - ").append(thePropertyFile.getHDDescription()).toString());
		//set up general tab 
		cbResource.setSelected(thePropertyFile.getRCRun());
		cbDependency.setSelected(thePropertyFile.getDCRun());
		textfieldDrive.setText(thePropertyFile.getHDFilePrefix());
		//set up resource panel
		cbResourceDebug.setSelected(thePropertyFile.getRCDebug());
		// Each text area is cleared and then filled with one entry per line ending in "\r\n".
		// getScreenData splits on those characters, so an entry comes back unchanged after a load
		// and harvest as long as it contains no \r or \n of its own.
		textAreaResource.setText("");
		Vector tempVector = thePropertyFile.getRCFileListData();
		for (int i = 0; i < tempVector.size(); i++)
		{
			textAreaResource.append(new StringBuffer(String.valueOf((String)tempVector.
				elementAt(i))).append("\r\n").toString());
		}
		//set up dependency panel
		cbDependDebug.setSelected(thePropertyFile.getDCDebug());
		cbResume.setSelected(thePropertyFile.getDCUseLastRun());
		jtextfieldSwing.setText(thePropertyFile.getDCSwingVer());
		jtextfieldClassname.setText(thePropertyFile.getDCApplName());
		//these next panels are scrollable.
		textareaInclude.setText("");
		// The include, exclude and jar lists are filled the same way; each element is cast to
		// String, so each getter must return a Vector of Strings.
		tempVector = thePropertyFile.getDCIncludeFileData();
		for (int i = 0; i < tempVector.size(); i++)
			{
				textareaInclude.append(new StringBuffer(String.valueOf((String)tempVector.
					elementAt(i))).append("\r\n").toString());
			}
		textareaExclude.setText("");
		tempVector = thePropertyFile.getDCExcludeFileData();
		for (int i = 0; i < tempVector.size(); i++)
			{
				textareaExclude.append(new StringBuffer(String.valueOf((String)tempVector.
					elementAt(i))).append("\r\n").toString());
			}
		textareaJarList.setText("");
		tempVector = thePropertyFile.getDCJarFileData();
       			for (int i = 0; i < tempVector.size(); i++)
			{
				textareaJarList.append(new StringBuffer(String.valueOf((String)tempVector.
					elementAt(i))).append("\r\n").toString());
			}
		//Application panel
		jlabelApplName.setText(thePropertyFile.getAPClassname());
		jtextfieldApplArguements.setText(thePropertyFile.getAPArguements());
		
	}

	//
	// method to harvest the data from all tabs.  Performs edits on the data
	// necessary to ensure dependency checking can function.
	//
	int getScreenData(Vector errArray)
	{
		// Copies every panel back into thePropertyFile and returns 0, or 1 when the drive field
		// fails a check, adding messages to errArray. Only the drive field is checked; a bad drive
		// leaves the stored prefix unchanged while every other field is still written.
		int errFlag = 0;		//set no errors to start
		int errInt = 0;
		Object errObject = null;
		//general panel
		thePropertyFile.setRCRun(cbResource.isSelected());
		thePropertyFile.setDCRun(cbDependency.isSelected());
		
		String drive = textfieldDrive.getText();

		// The checks run in order and stop at the first failure, so at most one drive message is
		// added. Null or "" gives TOFERR_CTRLDRIVE, a single character such as "C" gives
		// TOFERR_CTRLDRIVE2, any slash or backslash such as "C:\x" gives TOFERR_CTRLDRIVE3, and
		// "C:" is accepted.
		if (drive == null)
		{
			errFlag = 1;
			errArray.addElement(TOFERR_CTRLDRIVE);
		}
		else if (drive.equals(""))
		{
			errFlag = 1;
			errArray.addElement(TOFERR_CTRLDRIVE);
		}
		else if (drive.length() < 2) //must be at least two characters
		{
			errFlag = 1;
			errArray.addElement(TOFERR_CTRLDRIVE2);
		}
		else if (drive.indexOf('/') != -1 || 
					drive.indexOf('\\') != -1)
		{
			errFlag = 1;
			errArray.addElement(TOFERR_CTRLDRIVE3);
		}
		else
		{	
			thePropertyFile.setHDFilePrefix(drive);
		}

		//resource panel		
		thePropertyFile.setRCDebug(cbResourceDebug.isSelected());
		// The delimiter set is \r and \n as single characters, so CRLF, a lone LF and blank lines
		// all split alike and empty lines give no entry: "a\r\n\r\nb" yields [a, b]. Spaces inside
		// a line are kept.
		StringTokenizer rcTokenizer = new StringTokenizer(textAreaResource.getText(),
			"\r\n");
		// The Vector from the getter is emptied and refilled in place with no setter call. The
		// change reaches the property file only if that Vector is the one the file holds.
		Vector rcTempVector = thePropertyFile.getRCFileListData();
		rcTempVector.removeAllElements();
		// countTokens is read once before the loop and equals the number of nextToken calls the
		// loop makes.
		int arraySize = rcTokenizer.countTokens();
		for (int i = 0; i < arraySize; i++)
		{
			rcTempVector.addElement(rcTokenizer.nextToken());
		}

		//dependency panels
		thePropertyFile.setDCDebug(cbDependDebug.isSelected());
		thePropertyFile.setDCUseLastRun(cbResume.isSelected());
		thePropertyFile.setDCSwingVer(jtextfieldSwing.getText());
		// One field feeds the dependency-check application name and, further down, the application
		// panel's class name, and also updates the read-only label, so all three match after each
		// harvest.
		String applName = jtextfieldClassname.getText();
		thePropertyFile.setDCApplName(applName);
		jlabelApplName.setText(applName);
		
		// The include, exclude and jar lists are rebuilt with the same split-and-refill steps as
		// the resource list.
		StringTokenizer dcIncludeTokenizer = new StringTokenizer(textareaInclude.getText(),
			"\r\n");
		Vector tempVector = thePropertyFile.getDCIncludeFileData();
		tempVector.removeAllElements();
		arraySize = dcIncludeTokenizer.countTokens();
		for (int i = 0; i < arraySize; i++)
		{
			tempVector.addElement(dcIncludeTokenizer.nextToken());
		}
		StringTokenizer dcExcludeTokenizer = new StringTokenizer(textareaExclude.getText(),
			"\r\n");
		tempVector = thePropertyFile.getDCExcludeFileData();
		tempVector.removeAllElements();
		arraySize = dcExcludeTokenizer.countTokens();
		for (int i = 0; i < arraySize; i++)
		{
			tempVector.addElement(dcExcludeTokenizer.nextToken());
		}
		StringTokenizer dcJarTokenizer = new StringTokenizer(textareaJarList.getText(),
			"\r\n");
		tempVector = thePropertyFile.getDCJarFileData();
		tempVector.removeAllElements();
		arraySize = dcJarTokenizer.countTokens();
		for (int i = 0; i < arraySize; i++)
		{
			tempVector.addElement(dcJarTokenizer.nextToken());
		}

		//Application Panel
		thePropertyFile.setAPClassname(applName);
		// Arguments are stored exactly as typed, with no parsing or trimming.
		thePropertyFile.setAPArguements(jtextfieldApplArguements.getText());
		
		// Zero means the drive passed its checks; it is the only value that lets Save write and
		// lets Return leave without asking.
		return errFlag;
	
	}

	private byte stringToByte(String field, int minVal, int maxVal) 
		throws TOFConfigException 
	{
        // Parses a trimmed field into a byte within [minVal, maxVal] or throws TOFConfigException
        // with a code: 1 for empty, 2 for unparsable, 3 for below the minimum, 4 for above the
        // maximum.
        byte        result = 0;        			//Function return value
		String      trimmedField = "";        	//Trimmed copy of field;

		// field must not be null. Trimming means "  7 " parses as 7, while "   " counts as empty
		// and gives code 1.
		trimmedField = field.trim();            //Trim whitespace from fld
		
		//check for empty field
		if (trimmedField.equals(""))            //If fld is empty string
			throw new TOFConfigException(1);
	
		//attempt to parse value out of string, throw a TOFConfigException
		//if it can't be done
		try
		{
			// Byte.parseByte accepts only -128 to 127, so larger text fails here with code 2
			// rather than as a range error. For example, "200" with maxVal 255 gives code 2, while
			// "100" with maxVal 50 gives code 4.
			result = Byte.parseByte(trimmedField);
		}
		catch(Exception e)
		{
			throw new TOFConfigException(2);
		}
		
		//Check that it is not less than the minimum and not more than
		//the maximum values
		if (result < minVal)
			throw new TOFConfigException(3);
		
		if (result > maxVal)
			throw new TOFConfigException(4);
				
		return result;
	}

	//
	//Converts a string (from a text field) into an integer.
	//
	private int stringToInt(String field, int minVal, int maxVal) 
		throws TOFConfigException 
	{
        // Same checks as stringToByte but over int. For example, " 12 " with range 1 to 10 trims
        // to 12 and throws code 4, while "1.5" or text beyond the int range throws code 2.
        int        result = 0;        			//Function return value
		String      trimmedField = "";        	//Trimmed copy of field;

		trimmedField = field.trim();            //Trim whitespace from fld
		
		//check for empty field
		if (trimmedField.equals(""))            //If fld is empty string
			throw new TOFConfigException(1);
	
		//attempt to parse value out of string, throw a TOFConfigException
		//if it can't be done
		try
		{
			result = Integer.parseInt(trimmedField);
		}
		catch(Exception e)
		{
			throw new TOFConfigException(2);
		}
		
		//Check that it is not less than the minimum and not more than
		//the maximum values
		if (result < minVal)
			throw new TOFConfigException(3);
		
		if (result > maxVal)
			throw new TOFConfigException(4);
				
		return result;
	}



/**
 * Runs the frame on its own with bundle defaults only: no parent or property file is attached, and
 * initialize is never called.
 */
public static void main(String args[])
	{

		try
		{
			//Create a new instance of our application's frame, and make it visible.
			(new TOFConfigChange()).setVisible(true);
		}
		catch (Throwable t)
		{
			// Any startup failure, including a missing resource bundle, is printed and the process
			// exits with status 1.
			t.printStackTrace();
			//Ensure the application exits with an error condition.
			System.exit(1);
		}
	}


/**
 * Loaded once when the class initializes. A missing bundle makes class initialization fail, and a
 * missing key makes getString throw MissingResourceException in the constructor.
 */
static ResourceBundle  tOFConfigChangeBundle =
					ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFConfigChangeBundle");
/**
 * Builds every widget, registers the listeners and installs the tree model, but reads no
 * configuration. The instance fields declared below are created before this body runs, so every
 * widget already exists here.
 */
public TOFConfigChange()
	{

		setTitle(tOFConfigChangeBundle.getString("TOFConfigChange_title"));
		setResizable(false);
		// The frame ignores the close box by itself; SymWindow turns the close request into a call
		// to exitApplication.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// With a null layout each widget sits at the fixed pixel bounds given below, laid out for
		// the 640x480 frame size set next.
		getContentPane().setLayout(null);
		setSize(640,480);
		setVisible(false);
		buttonPanel.setBorder(etchedBorder1);
		// Every tooltip below follows this pattern: an empty bundle string becomes null, which
		// turns the tooltip off instead of showing an empty one.
		buttonPanel.setToolTipText(tOFConfigChangeBundle.getString("buttonPanel_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("buttonPanel_toolTipText"));
		buttonPanel.setLayout(null);
		getContentPane().add(buttonPanel);
		buttonPanel.setBounds(6,395,622,36);
		buttonHelp.setText(tOFConfigChangeBundle.getString("buttonHelp_text"));
		buttonHelp.setActionCommand(tOFConfigChangeBundle.getString("buttonHelp_actionCommand"));
		// Focus order is set by hand: Save, then Return, then Help, then the tree.
		buttonHelp.setNextFocusableComponent(jtreePropertyList);
		buttonHelp.setBorder(bevelBorder2);
		buttonHelp.setToolTipText(tOFConfigChangeBundle.getString("buttonHelp_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("buttonHelp_toolTipText"));
		buttonPanel.add(buttonHelp);
		buttonHelp.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonHelp.setBounds(468,6,73,25);
		buttonReturn.setText(tOFConfigChangeBundle.getString("buttonReturn_text"));
		buttonReturn.setActionCommand(tOFConfigChangeBundle.getString("buttonReturn_actionCommand"));
		buttonReturn.setNextFocusableComponent(buttonHelp);
		buttonReturn.setBorder(bevelBorder2);
		buttonReturn.setToolTipText(tOFConfigChangeBundle.getString("buttonReturn_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("buttonReturn_toolTipText"));
		buttonPanel.add(buttonReturn);
		buttonReturn.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonReturn.setBounds(384,6,73,25);
		buttonSave.setText(tOFConfigChangeBundle.getString("buttonSave_text"));
		buttonSave.setActionCommand(tOFConfigChangeBundle.getString("buttonSave_actionCommand"));
		buttonSave.setNextFocusableComponent(buttonReturn);
		buttonSave.setBorder(bevelBorder2);
		buttonSave.setToolTipText(tOFConfigChangeBundle.getString("buttonSave_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("buttonSave_toolTipText"));
		buttonPanel.add(buttonSave);
		buttonSave.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonSave.setBounds(300,6,73,25);
		jpanelMainPanel.setBorder(etchedBorder1);
		jpanelMainPanel.setToolTipText(tOFConfigChangeBundle.getString("jpanelMainPanel_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelMainPanel_toolTipText"));
		jpanelMainPanel.setLayout(null);
		getContentPane().add(jpanelMainPanel);
		jpanelMainPanel.setBounds(6,6,622,389);
		jlabelMasthead.setHorizontalTextPosition(SwingConstants.CENTER);
		jlabelMasthead.setVerticalAlignment(SwingConstants.TOP);
		jlabelMasthead.setText(tOFConfigChangeBundle.getString("jlabelMasthead_text"));
		jlabelMasthead.setOpaque(true);
		jlabelMasthead.setToolTipText(tOFConfigChangeBundle.getString("jlabelMasthead_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelMasthead_toolTipText"));
		jpanelMainPanel.add(jlabelMasthead);
		jlabelMasthead.setForeground(java.awt.Color.white);
		jlabelMasthead.setFont(new Font("Serif", Font.BOLD, 32));
		jlabelMasthead.setBounds(2,4,616,62);
		jscrollpaneTree.setOpaque(true);
		jscrollpaneTree.setToolTipText(tOFConfigChangeBundle.getString("jscrollpaneTree_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jscrollpaneTree_toolTipText"));
		jpanelMainPanel.add(jscrollpaneTree);
		jscrollpaneTree.setBounds(6,66,207,317);
		jtreePropertyList.setRootVisible(false);
		jtreePropertyList.setToolTipText(tOFConfigChangeBundle.getString("jtreePropertyList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jtreePropertyList_toolTipText"));
		jscrollpaneTree.getViewport().add(jtreePropertyList);
		jtreePropertyList.setBounds(0,0,204,314);
		jpanelDevChar.setToolTipText(tOFConfigChangeBundle.getString("jpanelDevChar_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelDevChar_toolTipText"));
		// Each panel added to jpanelDevChar below is named "card" plus its tree index, 1 to 7, and
		// jtreePropertyList_valueChanged relies on this naming.
		jpanelDevChar.setLayout(new CardLayout(0,0));
		jpanelMainPanel.add(jpanelDevChar);
		jpanelDevChar.setBounds(216,66,400,317);
		jpanelExecution.setBorder(etchedBorder1);
		jpanelExecution.setToolTipText(tOFConfigChangeBundle.getString("jpanelExecution_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelExecution_toolTipText"));
		jpanelExecution.setLayout(null);
		// CardLayout shows the first card added, so the general panel is visible first.
		jpanelDevChar.add(jpanelExecution,"card1");
		jpanelExecution.setFont(new Font("Serif", Font.PLAIN, 14));
		jpanelExecution.setBounds(0,0,400,317);
		jlabelExecution.setText(tOFConfigChangeBundle.getString("jlabelExecution_text"));
		jlabelExecution.setOpaque(true);
		jlabelExecution.setToolTipText(tOFConfigChangeBundle.getString("jlabelExecution_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelExecution_toolTipText"));
		jpanelExecution.add(jlabelExecution);
		jlabelExecution.setBackground(java.awt.Color.gray);
		jlabelExecution.setForeground(java.awt.Color.white);
		jlabelExecution.setFont(new Font("Serif", Font.BOLD, 14));
		jlabelExecution.setBounds(6,6,387,24);
		jlabelExample.setText(tOFConfigChangeBundle.getString("jlabelExample_text"));
		jlabelExample.setToolTipText(tOFConfigChangeBundle.getString("jlabelExample_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelExample_toolTipText"));
		jpanelExecution.add(jlabelExample);
		jlabelExample.setForeground(java.awt.Color.black);
		jlabelExample.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelExample.setBounds(12,220,380,24);
		jlabelComponents.setText(tOFConfigChangeBundle.getString("jlabelComponents_text"));
		jlabelComponents.setToolTipText(tOFConfigChangeBundle.getString("jlabelComponents_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelComponents_toolTipText"));
		jpanelExecution.add(jlabelComponents);
		jlabelComponents.setForeground(java.awt.Color.black);
		jlabelComponents.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelComponents.setBounds(12,32,380,24);
		cbResource.setText(tOFConfigChangeBundle.getString("cbResource_text"));
		cbResource.setActionCommand(tOFConfigChangeBundle.getString("cbResource_actionCommand"));
		cbResource.setToolTipText(tOFConfigChangeBundle.getString("cbResource_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("cbResource_toolTipText"));
		jpanelExecution.add(cbResource);
		cbResource.setFont(new Font("Serif", Font.PLAIN, 14));
		cbResource.setBounds(12,60,380,24);
		cbDependency.setText(tOFConfigChangeBundle.getString("cbDependency_text"));
		cbDependency.setActionCommand(tOFConfigChangeBundle.getString("cbDependency_actionCommand"));
		cbDependency.setToolTipText(tOFConfigChangeBundle.getString("cbDependency_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("cbDependency_toolTipText"));
		jpanelExecution.add(cbDependency);
		cbDependency.setFont(new Font("Serif", Font.PLAIN, 14));
		cbDependency.setBounds(12,84,380,24);
		jlabelDrive.setText(tOFConfigChangeBundle.getString("jlabelDrive_text"));
		jlabelDrive.setToolTipText(tOFConfigChangeBundle.getString("jlabelDrive_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelDrive_toolTipText"));
		jpanelExecution.add(jlabelDrive);
		jlabelDrive.setForeground(java.awt.Color.black);
		jlabelDrive.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelDrive.setBounds(12,168,380,24);
		// Bundle default text; when a property file is attached, initialize replaces it with the
		// stored file prefix.
		textfieldDrive.setText(tOFConfigChangeBundle.getString("textfieldDrive_text"));
		textfieldDrive.setToolTipText(tOFConfigChangeBundle.getString("textfieldDrive_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("textfieldDrive_toolTipText"));
		jpanelExecution.add(textfieldDrive);
		textfieldDrive.setBounds(12,196,64,24);
		jpanelResource.setBorder(etchedBorder1);
		jpanelResource.setToolTipText(tOFConfigChangeBundle.getString("jpanelResource_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelResource_toolTipText"));
		jpanelResource.setLayout(null);
		jpanelDevChar.add(jpanelResource,"card2");
		jpanelResource.setBounds(0,0,400,317);
		// Later cards start hidden; CardLayout in any case makes only the chosen card visible.
		jpanelResource.setVisible(false);
		try
		{
			// The wrapping label's setText declares PropertyVetoException; if it is vetoed, the
			// text stays unset and construction carries on.
			jwrapResourceMsg.setText(tOFConfigChangeBundle.getString("jwrapResourceMsg_text"));
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		jwrapResourceMsg.setToolTipText(tOFConfigChangeBundle.getString("jwrapResourceMsg_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jwrapResourceMsg_toolTipText"));
		jpanelResource.add(jwrapResourceMsg);
		jwrapResourceMsg.setFont(new Font("Serif", Font.PLAIN, 14));
		jwrapResourceMsg.setBounds(12,32,380,36);
		jlabelScanners.setText(tOFConfigChangeBundle.getString("jlabelScanners_text"));
		jlabelScanners.setOpaque(true);
		jlabelScanners.setToolTipText(tOFConfigChangeBundle.getString("jlabelScanners_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelScanners_toolTipText"));
		jpanelResource.add(jlabelScanners);
		jlabelScanners.setBackground(java.awt.Color.gray);
		jlabelScanners.setForeground(java.awt.Color.white);
		jlabelScanners.setFont(new Font("Serif", Font.BOLD, 14));
		jlabelScanners.setBounds(6,6,387,24);
		cbResourceDebug.setText(tOFConfigChangeBundle.getString("cbResourceDebug_text"));
		cbResourceDebug.setActionCommand(tOFConfigChangeBundle.getString("cbResourceDebug_actionCommand"));
		cbResourceDebug.setToolTipText(tOFConfigChangeBundle.getString("cbResourceDebug_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("cbResourceDebug_toolTipText"));
		jpanelResource.add(cbResourceDebug);
		cbResourceDebug.setFont(new Font("Serif", Font.PLAIN, 14));
		cbResourceDebug.setBounds(12,72,380,24);
		jlabelResourceList.setText(tOFConfigChangeBundle.getString("jlabelResourceList_text"));
		jlabelResourceList.setToolTipText(tOFConfigChangeBundle.getString("jlabelResourceList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelResourceList_toolTipText"));
		jpanelResource.add(jlabelResourceList);
		jlabelResourceList.setForeground(java.awt.Color.black);
		jlabelResourceList.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelResourceList.setBounds(12,100,380,24);
		scrollpaneResource.setOpaque(true);
		scrollpaneResource.setToolTipText(tOFConfigChangeBundle.getString("scrollpaneResource_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("scrollpaneResource_toolTipText"));
		jpanelResource.add(scrollpaneResource);
		scrollpaneResource.setBounds(12,124,380,188);
		textAreaResource.setText(tOFConfigChangeBundle.getString("textAreaResource_text"));
		textAreaResource.setToolTipText(tOFConfigChangeBundle.getString("textAreaResource_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("textAreaResource_toolTipText"));
		scrollpaneResource.getViewport().add(textAreaResource);
		textAreaResource.setBounds(0,0,377,185);
		jpanelDependency.setBorder(etchedBorder1);
		jpanelDependency.setToolTipText(tOFConfigChangeBundle.getString("jpanelDependency_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelDependency_toolTipText"));
		jpanelDependency.setLayout(null);
		jpanelDevChar.add(jpanelDependency,"card3");
		jpanelDependency.setBounds(0,0,400,317);
		jpanelDependency.setVisible(false);
		jlabelDependencyCheck.setText(tOFConfigChangeBundle.getString("jlabelDependencyCheck_text"));
		jlabelDependencyCheck.setOpaque(true);
		jlabelDependencyCheck.setToolTipText(tOFConfigChangeBundle.getString("jlabelDependencyCheck_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelDependencyCheck_toolTipText"));
		jpanelDependency.add(jlabelDependencyCheck);
		jlabelDependencyCheck.setBackground(java.awt.Color.gray);
		jlabelDependencyCheck.setForeground(java.awt.Color.white);
		jlabelDependencyCheck.setFont(new Font("Serif", Font.BOLD, 14));
		jlabelDependencyCheck.setBounds(6,6,387,24);
		try
		{
			jwrapDependMsg.setText(tOFConfigChangeBundle.getString("jwrapDependMsg_text"));
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		jwrapDependMsg.setToolTipText(tOFConfigChangeBundle.getString("jwrapDependMsg_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jwrapDependMsg_toolTipText"));
		jpanelDependency.add(jwrapDependMsg);
		jwrapDependMsg.setFont(new Font("Serif", Font.PLAIN, 14));
		jwrapDependMsg.setBounds(12,32,380,36);
		cbDependDebug.setText(tOFConfigChangeBundle.getString("cbDependDebug_text"));
		cbDependDebug.setActionCommand(tOFConfigChangeBundle.getString("cbDependDebug_actionCommand"));
		cbDependDebug.setToolTipText(tOFConfigChangeBundle.getString("cbDependDebug_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("cbDependDebug_toolTipText"));
		jpanelDependency.add(cbDependDebug);
		cbDependDebug.setFont(new Font("Serif", Font.PLAIN, 14));
		cbDependDebug.setBounds(12,72,380,24);
		cbResume.setText(tOFConfigChangeBundle.getString("cbResume_text"));
		cbResume.setActionCommand(tOFConfigChangeBundle.getString("cbResume_actionCommand"));
		cbResume.setToolTipText(tOFConfigChangeBundle.getString("cbResume_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("cbResume_toolTipText"));
		jpanelDependency.add(cbResume);
		cbResume.setFont(new Font("Serif", Font.PLAIN, 14));
		cbResume.setBounds(12,96,380,24);
		jlabelSwingVer.setText(tOFConfigChangeBundle.getString("jlabelSwingVer_text"));
		jlabelSwingVer.setToolTipText(tOFConfigChangeBundle.getString("jlabelSwingVer_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelSwingVer_toolTipText"));
		jpanelDependency.add(jlabelSwingVer);
		jlabelSwingVer.setForeground(java.awt.Color.black);
		jlabelSwingVer.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelSwingVer.setBounds(12,132,220,24);
		jtextfieldSwing.setText(tOFConfigChangeBundle.getString("jtextfieldSwing_text"));
		jtextfieldSwing.setToolTipText(tOFConfigChangeBundle.getString("jtextfieldSwing_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jtextfieldSwing_toolTipText"));
		jpanelDependency.add(jtextfieldSwing);
		jtextfieldSwing.setBounds(236,132,60,24);
		jlabelClassname.setText(tOFConfigChangeBundle.getString("jlabelClassname_text"));
		jlabelClassname.setToolTipText(tOFConfigChangeBundle.getString("jlabelClassname_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelClassname_toolTipText"));
		jpanelDependency.add(jlabelClassname);
		jlabelClassname.setForeground(java.awt.Color.black);
		jlabelClassname.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelClassname.setBounds(12,168,380,24);
		jtextfieldClassname.setText(tOFConfigChangeBundle.getString("jtextfieldClassname_text"));
		jtextfieldClassname.setToolTipText(tOFConfigChangeBundle.getString("jtextfieldClassname_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jtextfieldClassname_toolTipText"));
		jpanelDependency.add(jtextfieldClassname);
		jtextfieldClassname.setBounds(12,192,240,24);
		jpanelDepInclude.setBorder(etchedBorder1);
		jpanelDepInclude.setToolTipText(tOFConfigChangeBundle.getString("jpanelDepInclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelDepInclude_toolTipText"));
		jpanelDepInclude.setLayout(null);
		jpanelDevChar.add(jpanelDepInclude,"card4");
		jpanelDepInclude.setBounds(0,0,400,317);
		jpanelDepInclude.setVisible(false);
		jlabelDepInclude.setText(tOFConfigChangeBundle.getString("jlabelDepInclude_text"));
		jlabelDepInclude.setOpaque(true);
		jlabelDepInclude.setToolTipText(tOFConfigChangeBundle.getString("jlabelDepInclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelDepInclude_toolTipText"));
		jpanelDepInclude.add(jlabelDepInclude);
		jlabelDepInclude.setBackground(java.awt.Color.gray);
		jlabelDepInclude.setForeground(java.awt.Color.white);
		jlabelDepInclude.setFont(new Font("Serif", Font.BOLD, 14));
		jlabelDepInclude.setBounds(6,6,387,24);
		try
		{
			jwrapDepIncMsg.setText(tOFConfigChangeBundle.getString("jwrapDepIncMsg_text"));
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		jwrapDepIncMsg.setToolTipText(tOFConfigChangeBundle.getString("jwrapDepIncMsg_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jwrapDepIncMsg_toolTipText"));
		jpanelDepInclude.add(jwrapDepIncMsg);
		jwrapDepIncMsg.setFont(new Font("Serif", Font.PLAIN, 14));
		jwrapDepIncMsg.setBounds(12,32,380,48);
		scrollpaneInclude.setOpaque(true);
		scrollpaneInclude.setToolTipText(tOFConfigChangeBundle.getString("scrollpaneInclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("scrollpaneInclude_toolTipText"));
		jpanelDepInclude.add(scrollpaneInclude);
		scrollpaneInclude.setBounds(12,124,380,188);
		textareaInclude.setText(tOFConfigChangeBundle.getString("textareaInclude_text"));
		textareaInclude.setToolTipText(tOFConfigChangeBundle.getString("textareaInclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("textareaInclude_toolTipText"));
		scrollpaneInclude.getViewport().add(textareaInclude);
		textareaInclude.setBounds(0,0,377,185);
		jlabelList.setText(tOFConfigChangeBundle.getString("jlabelList_text"));
		jlabelList.setToolTipText(tOFConfigChangeBundle.getString("jlabelList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelList_toolTipText"));
		jpanelDepInclude.add(jlabelList);
		jlabelList.setForeground(java.awt.Color.black);
		jlabelList.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelList.setBounds(12,100,380,24);
		jpanelDepExclude.setBorder(etchedBorder1);
		jpanelDepExclude.setToolTipText(tOFConfigChangeBundle.getString("jpanelDepExclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelDepExclude_toolTipText"));
		jpanelDepExclude.setLayout(null);
		jpanelDevChar.add(jpanelDepExclude,"card5");
		jpanelDepExclude.setBounds(0,0,400,317);
		jpanelDepExclude.setVisible(false);
		jlabelDepExclude.setText(tOFConfigChangeBundle.getString("jlabelDepExclude_text"));
		jlabelDepExclude.setOpaque(true);
		jlabelDepExclude.setToolTipText(tOFConfigChangeBundle.getString("jlabelDepExclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelDepExclude_toolTipText"));
		jpanelDepExclude.add(jlabelDepExclude);
		jlabelDepExclude.setBackground(java.awt.Color.gray);
		jlabelDepExclude.setForeground(java.awt.Color.white);
		jlabelDepExclude.setFont(new Font("Serif", Font.BOLD, 14));
		jlabelDepExclude.setBounds(6,6,387,24);
		try
		{
			jwrapDepExcludeMsg.setText(tOFConfigChangeBundle.getString("jwrapDepExcludeMsg_text"));
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		jwrapDepExcludeMsg.setToolTipText(tOFConfigChangeBundle.getString("jwrapDepExcludeMsg_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jwrapDepExcludeMsg_toolTipText"));
		jpanelDepExclude.add(jwrapDepExcludeMsg);
		jwrapDepExcludeMsg.setFont(new Font("Serif", Font.PLAIN, 14));
		jwrapDepExcludeMsg.setBounds(12,32,380,48);
		scrollpaneExclude.setOpaque(true);
		scrollpaneExclude.setToolTipText(tOFConfigChangeBundle.getString("scrollpaneExclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("scrollpaneExclude_toolTipText"));
		jpanelDepExclude.add(scrollpaneExclude);
		scrollpaneExclude.setBounds(12,124,380,188);
		textareaExclude.setText(tOFConfigChangeBundle.getString("textareaExclude_text"));
		textareaExclude.setToolTipText(tOFConfigChangeBundle.getString("textareaExclude_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("textareaExclude_toolTipText"));
		scrollpaneExclude.getViewport().add(textareaExclude);
		textareaExclude.setBounds(0,0,377,185);
		jlabelExList.setText(tOFConfigChangeBundle.getString("jlabelExList_text"));
		jlabelExList.setToolTipText(tOFConfigChangeBundle.getString("jlabelExList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelExList_toolTipText"));
		jpanelDepExclude.add(jlabelExList);
		jlabelExList.setForeground(java.awt.Color.black);
		jlabelExList.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelExList.setBounds(12,100,380,24);
		jpanelJarList.setBorder(etchedBorder1);
		jpanelJarList.setToolTipText(tOFConfigChangeBundle.getString("jpanelJarList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelJarList_toolTipText"));
		jpanelJarList.setLayout(null);
		jpanelDevChar.add(jpanelJarList,"card6");
		jpanelJarList.setBounds(0,0,400,317);
		jpanelJarList.setVisible(false);
		jlabelJarList.setText(tOFConfigChangeBundle.getString("jlabelJarList_text"));
		jlabelJarList.setOpaque(true);
		jlabelJarList.setToolTipText(tOFConfigChangeBundle.getString("jlabelJarList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelJarList_toolTipText"));
		jpanelJarList.add(jlabelJarList);
		jlabelJarList.setBackground(java.awt.Color.gray);
		jlabelJarList.setForeground(java.awt.Color.white);
		jlabelJarList.setFont(new Font("Serif", Font.BOLD, 14));
		jlabelJarList.setBounds(6,6,387,24);
		try
		{
			jwrapJarListMsg.setText(tOFConfigChangeBundle.getString("jwrapJarListMsg_text"));
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		jwrapJarListMsg.setToolTipText(tOFConfigChangeBundle.getString("jwrapJarListMsg_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jwrapJarListMsg_toolTipText"));
		jpanelJarList.add(jwrapJarListMsg);
		jwrapJarListMsg.setFont(new Font("Serif", Font.PLAIN, 14));
		jwrapJarListMsg.setBounds(12,32,380,48);
		scrollpaneJarList.setOpaque(true);
		scrollpaneJarList.setToolTipText(tOFConfigChangeBundle.getString("scrollpaneJarList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("scrollpaneJarList_toolTipText"));
		jpanelJarList.add(scrollpaneJarList);
		scrollpaneJarList.setBounds(12,124,380,188);
		textareaJarList.setText(tOFConfigChangeBundle.getString("textareaJarList_text"));
		textareaJarList.setToolTipText(tOFConfigChangeBundle.getString("textareaJarList_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("textareaJarList_toolTipText"));
		scrollpaneJarList.getViewport().add(textareaJarList);
		textareaJarList.setBounds(0,0,377,185);
		jlabelJarTitle.setText(tOFConfigChangeBundle.getString("jlabelJarTitle_text"));
		jlabelJarTitle.setToolTipText(tOFConfigChangeBundle.getString("jlabelJarTitle_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelJarTitle_toolTipText"));
		jpanelJarList.add(jlabelJarTitle);
		jlabelJarTitle.setForeground(java.awt.Color.black);
		jlabelJarTitle.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelJarTitle.setBounds(12,100,380,24);
		jpanelAppl.setBorder(etchedBorder1);
		jpanelAppl.setToolTipText(tOFConfigChangeBundle.getString("jpanelAppl_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jpanelAppl_toolTipText"));
		jpanelAppl.setLayout(null);
		jpanelDevChar.add(jpanelAppl,"card7");
		jpanelAppl.setBounds(0,0,400,317);
		jpanelAppl.setVisible(false);
		jlabelAppl.setText(tOFConfigChangeBundle.getString("jlabelAppl_text"));
		jlabelAppl.setOpaque(true);
		jlabelAppl.setToolTipText(tOFConfigChangeBundle.getString("jlabelAppl_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelAppl_toolTipText"));
		jpanelAppl.add(jlabelAppl);
		jlabelAppl.setBackground(java.awt.Color.gray);
		jlabelAppl.setForeground(java.awt.Color.white);
		jlabelAppl.setFont(new Font("Serif", Font.BOLD, 14));
		jlabelAppl.setBounds(6,6,387,24);
		try
		{
			jwrapApplMsg.setText(tOFConfigChangeBundle.getString("jwrapApplMsg_text"));
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		jwrapApplMsg.setToolTipText(tOFConfigChangeBundle.getString("jwrapApplMsg_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jwrapApplMsg_toolTipText"));
		jpanelAppl.add(jwrapApplMsg);
		jwrapApplMsg.setFont(new Font("Serif", Font.PLAIN, 14));
		jwrapApplMsg.setBounds(12,32,380,48);
		jlabelApplNameLabel.setText(tOFConfigChangeBundle.getString("jlabelApplNameLabel_text"));
		jlabelApplNameLabel.setToolTipText(tOFConfigChangeBundle.getString("jlabelApplNameLabel_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelApplNameLabel_toolTipText"));
		jpanelAppl.add(jlabelApplNameLabel);
		jlabelApplNameLabel.setForeground(java.awt.Color.black);
		jlabelApplNameLabel.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelApplNameLabel.setBounds(12,104,380,24);
		jlabelApplName.setText(tOFConfigChangeBundle.getString("jlabelApplName_text"));
		jlabelApplName.setToolTipText(tOFConfigChangeBundle.getString("jlabelApplName_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelApplName_toolTipText"));
		jpanelAppl.add(jlabelApplName);
		jlabelApplName.setForeground(java.awt.Color.blue);
		jlabelApplName.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelApplName.setBounds(12,128,380,24);
		jlabelApplArguements.setText(tOFConfigChangeBundle.getString("jlabelApplArguements_text"));
		jlabelApplArguements.setToolTipText(tOFConfigChangeBundle.getString("jlabelApplArguements_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelApplArguements_toolTipText"));
		jpanelAppl.add(jlabelApplArguements);
		jlabelApplArguements.setForeground(java.awt.Color.black);
		jlabelApplArguements.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelApplArguements.setBounds(12,164,380,24);
		jtextfieldApplArguements.setText(tOFConfigChangeBundle.getString("jtextfieldApplArguements_text"));
		jtextfieldApplArguements.setToolTipText(tOFConfigChangeBundle.getString("jtextfieldApplArguements_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jtextfieldApplArguements_toolTipText"));
		jpanelAppl.add(jtextfieldApplArguements);
		jtextfieldApplArguements.setBounds(12,188,380,24);
		// Left status cell for short messages; the action, key and tree handlers clear it.
		jlabelMsg.setText(tOFConfigChangeBundle.getString("jlabelMsg_text"));
		jlabelMsg.setAlignmentX(0.5F);
		jlabelMsg.setBorder(bevelBorder1);
		jlabelMsg.setToolTipText(tOFConfigChangeBundle.getString("jlabelMsg_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelMsg_toolTipText"));
		getContentPane().add(jlabelMsg);
		jlabelMsg.setForeground(java.awt.Color.black);
		jlabelMsg.setFont(new Font("Serif", Font.PLAIN, 12));
		jlabelMsg.setBounds(6,433,345,18);
		// Right status cell; initialize overwrites it with the configuration name and description.
		jlabelStatus.setText(tOFConfigChangeBundle.getString("jlabelStatus_text"));
		jlabelStatus.setAlignmentX(0.5F);
		jlabelStatus.setBorder(bevelBorder1);
		jlabelStatus.setToolTipText(tOFConfigChangeBundle.getString("jlabelStatus_toolTipText")
			.length()==0 ? null:
			tOFConfigChangeBundle.getString("jlabelStatus_toolTipText"));
		getContentPane().add(jlabelStatus);
		jlabelStatus.setForeground(java.awt.Color.black);
		jlabelStatus.setFont(new Font("Serif", Font.PLAIN, 12));
		jlabelStatus.setBounds(354,433,273,18);
		bevelBorder1.setBevelType(1);
		getContentPane().add(jlabelStatus);
		

		
		// The window, focus and key listeners are static classes given this frame, while the
		// action and tree listeners are inner classes that reach the frame directly.
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);

		// Register an AWT event listener to handle all action events.
		SymAction lSymAction = new SymAction();
		buttonReturn.addActionListener(lSymAction);
		buttonHelp.addActionListener(lSymAction);
		
		// Register a tree selection listener
		SymTreeSelection selectionListener = new SymTreeSelection();
		jtreePropertyList.addTreeSelectionListener(selectionListener);

		// Register an AWT event listener to handle focus events.
		SymFocus lFocusListener = new SymFocus(this);
		jtreePropertyList.addFocusListener(lFocusListener);
		this.addFocusListener(lFocusListener);

		//item listener is created but not registered
		SymItem lSymItem = new SymItem();
		jpanelDevChar.addFocusListener(lFocusListener);
	
		//Register a listener for the Save button
		buttonSave.addActionListener(lSymAction);
	
		//Add focus listener to base panel
		jpanelExecution.addFocusListener(lFocusListener);

		//add key listener
		this.addKeyListener(new SymKey(this));
 
		//check screen resolution and set fonts
		if (TOFEdit.isSmallFont()) setFonts();
		// This must be set before the tree's first selection below, because the selection handler
		// uses it.
		theCardLayout = (CardLayout)jpanelDevChar.getLayout();
		
		//set up model for tree panel and set renderer for that tree.
		
		jtreePropertyList.setCellRenderer(new JTreeCellRenderer());
		// Both theCardLayout and theTOFTreeModel are assigned before setSelectionRow(0), so the
		// selection event it raises can show the matching card and set activePanel.
		theTOFTreeModel = new TOFTreeModel();
		jtreePropertyList.setModel(theTOFTreeModel);
		jtreePropertyList.getSelectionModel().
			setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jtreePropertyList.setSelectionRow(0);
		for (int i = 0; i < jtreePropertyList.getRowCount(); i++)
			jtreePropertyList.expandRow(i);

	}

    
	/**
	 * Widget fields: their initializers run before any constructor body, so the constructor can
	 * configure them although they are declared after it.
	 */
	JPanel buttonPanel = new JPanel();
	JButton buttonHelp = new JButton();
	JButton buttonReturn = new JButton();
	JButton buttonSave = new JButton();
	JPanel jpanelMainPanel = new JPanel();
	JLabel jlabelMasthead = new JLabel();
	JScrollPane jscrollpaneTree = new JScrollPane();
	JTree jtreePropertyList = new JTree();
	JPanel jpanelDevChar = new JPanel();
	JPanel jpanelExecution = new JPanel();
	JLabel jlabelExecution = new JLabel();
	JLabel jlabelExample = new JLabel();
	JLabel jlabelComponents = new JLabel();
	JCheckBox cbResource = new JCheckBox();
	JCheckBox cbDependency = new JCheckBox();
	JLabel jlabelDrive = new JLabel();
	JTextField textfieldDrive = new JTextField();
	JPanel jpanelResource = new JPanel();
	JWrappingLabel jwrapResourceMsg = new JWrappingLabel();
	JLabel jlabelScanners = new JLabel();
	JCheckBox cbResourceDebug = new JCheckBox();
	JLabel jlabelResourceList = new JLabel();
	JScrollPane scrollpaneResource = new JScrollPane();

	JTextArea textAreaResource = new JTextArea();

	JPanel jpanelDependency = new JPanel();
	JLabel jlabelDependencyCheck = new JLabel();
	JWrappingLabel jwrapDependMsg = new JWrappingLabel();
	JCheckBox cbDependDebug = new JCheckBox();
	JCheckBox cbResume = new JCheckBox();
	JLabel jlabelSwingVer = new JLabel();
	JTextField jtextfieldSwing = new JTextField();
	JLabel jlabelClassname = new JLabel();
	JTextField jtextfieldClassname = new JTextField();
	JPanel jpanelDepInclude = new JPanel();
	JLabel jlabelDepInclude = new JLabel();
	JWrappingLabel jwrapDepIncMsg = new JWrappingLabel();
	JScrollPane scrollpaneInclude = new JScrollPane();

	JTextArea textareaInclude = new JTextArea();
	JLabel jlabelList = new JLabel();
	JPanel jpanelDepExclude = new JPanel();
	JLabel jlabelDepExclude = new JLabel();
	JWrappingLabel jwrapDepExcludeMsg = new JWrappingLabel();
	JScrollPane scrollpaneExclude = new JScrollPane();
	JTextArea textareaExclude = new JTextArea();
	JLabel jlabelExList = new JLabel();
	JPanel jpanelJarList = new JPanel();
	JLabel jlabelJarList = new JLabel();
	JWrappingLabel jwrapJarListMsg = new JWrappingLabel();
	JScrollPane scrollpaneJarList = new JScrollPane();

	JTextArea textareaJarList = new JTextArea();

	JLabel jlabelJarTitle = new JLabel();
	JPanel jpanelAppl = new JPanel();
	JLabel jlabelAppl = new JLabel();
	JWrappingLabel jwrapApplMsg = new JWrappingLabel();
	JLabel jlabelApplNameLabel = new JLabel();
	JLabel jlabelApplName = new JLabel();
	JLabel jlabelApplArguements = new JLabel();
	JTextField jtextfieldApplArguements = new JTextField();
	JLabel jlabelMsg = new JLabel();
	BevelBorder bevelBorder1 = new BevelBorder();
	JLabel jlabelStatus = new JLabel();
	EtchedBorder etchedBorder1 = new EtchedBorder();
	BevelBorder bevelBorder2 = new BevelBorder();


	/**
	 * Static key listener bound to one frame: every key press clears the message cell, and F1
	 * becomes a Help click.
	 */
	static class SymKey extends java.awt.event.KeyAdapter
	{

		private TOFConfigChange owner;

		public void keyTyped(java.awt.event.KeyEvent event)
		{
		}

		public void keyPressed(java.awt.event.KeyEvent event)
		{
			owner.jlabelMsg.setText("");
			// The key's display text is compared with "F1"; doClick then fires Help through
			// SymAction just like a mouse click, busy check included.
			String KeyName=java.awt.event.KeyEvent.getKeyText(event.getKeyCode()); // get symbolic name of key
			if(KeyName.equals("F1"))
			{
				//help
				owner.buttonHelp.doClick();
			}	        	
		}
	
		SymKey(TOFConfigChange target)
		{
			owner = target;
		}
	}


	/**
	 * Forwards the close request only when it comes from its own frame.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private TOFConfigChange owner;
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			if (event.getSource() == owner)
				owner.TOFConfigChange_windowClosing(event);
		}
		SymWindow(TOFConfigChange t)
		{
			owner = t;
		}
	}

	/**
	 * SymAction listener class to process all ActionEvents generated in 
	 * this dialog's frame.
	 *
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		/**
		 * Busy flag shared by the three buttons. It is set around each handler, so an action event
		 * that arrives before the current handler returns is ignored.
		 */
		boolean processingActionPerformedEvent = false;
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			// Protect against entry to this handler while  
			// main code is still executing from a prior event.
			if (processingActionPerformedEvent == true)
			{
				return;
			}
			// Clearing the status cell before dispatch leaves the handler's own message as the one
			// showing.
			jlabelMsg.setText("");
			Object object = event.getSource();
			// The handler is chosen by comparing the event source with each button.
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
			else if (object == buttonSave)
			{
				processingActionPerformedEvent = true;
				buttonSave_actionPerformed(event);
				processingActionPerformedEvent = false;
			}
		}
	}

}
