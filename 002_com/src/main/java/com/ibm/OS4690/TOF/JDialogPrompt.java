/*
 * Builds a modal message box with a text pane, an optional icon column and up to three response
 * buttons, shows a caller's message, and reports which button was pressed. The constructor lays
 * out the components and reads their default strings from a resource bundle. showMessage relabels
 * and reveals as many buttons as it is given labels, fills in the text and opens the dialog. The
 * dialog then blocks until a button handler stores that button's label in response and hides the
 * dialog. Callers read the label once through getResponse, which clears it. The close box does
 * nothing, so the user can end the prompt only with a button.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EmptyBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Modal dialog box that presents a message and response buttons.
 */
public class JDialogPrompt extends JDialog
implements TOFConfigConst {
    /** If a button other than the close box was clicked, who clicked it? */
    private String response = "";           
    
    /**
     * Paragraph style with the Dialog font family at textSize, applied again to the whole pane
     * each time setMessageText replaces the text.
     */
    MutableAttributeSet normalStyle;
	StyledDocument theDoc;
	/**
	 * The constructor replaces this with one of the two message-dialog sizes from TOFConfigConst,
	 * so the 10 only holds until then.
	 */
	int textSize = 10;

    /**
     * Every other constructor runs through this one; the component fields are already built by
     * their initializers when this body starts.
     */
    public JDialogPrompt (Frame parent)
    {
        super(parent);
        // The title, tooltips, text and action commands all come from jDialogPromptBundle; a
        // tooltip key with an empty value becomes null, which leaves that component without a
        // tooltip.
        setTitle(jDialogPromptBundle.getString("JDialogPrompt_title"));
        setModal(true);
        // Clicking the close box leaves the prompt open, so response can only be set by one of the
        // three buttons.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout(0, 0));
        setSize(411, 226);
        // Goes through the overridden setVisible with false, so no centering happens here.
        setVisible(false);
    
        JScrollPane1.setOpaque(true);
        JScrollPane1.setBorder(emptyBorder1);
        JScrollPane1.setToolTipText(jDialogPromptBundle.getString("JScrollPane1_toolTipText").length() != 0 ? jDialogPromptBundle.getString("JScrollPane1_toolTipText") : null);
        getContentPane().add("Center", JScrollPane1);
        // The BorderLayout set above recomputes these bounds when the dialog is laid out, so the
        // regions are sized by the layouts and preferred sizes rather than by these numbers.
        JScrollPane1.setBounds(15, 0, 396, 211);
    
        JTextPane1.setContentType(jDialogPromptBundle.getString("JTextPane1_contentType"));
        JTextPane1.setText(jDialogPromptBundle.getString("JTextPane1_text"));
        JTextPane1.setBorder(emptyBorder1);
        JTextPane1.setToolTipText(jDialogPromptBundle.getString("JTextPane1_toolTipText").length() != 0 ? jDialogPromptBundle.getString("JTextPane1_toolTipText") : null);
        JScrollPane1.getViewport().add(JTextPane1);
        JTextPane1.setBackground(new Color(204, 204, 204));
        JTextPane1.setBounds(0, 0, 396, 211);
    
        jpanelButton.setToolTipText(jDialogPromptBundle.getString("jpanelButton_toolTipText").length() != 0 ? jDialogPromptBundle.getString("jpanelButton_toolTipText") : null);
        jpanelButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        getContentPane().add("South", jpanelButton);
        jpanelButton.setBounds(0, 211, 411, 15);
    
        JButton1.setText(jDialogPromptBundle.getString("JButton1_text"));
        JButton1.setActionCommand(jDialogPromptBundle.getString("JButton1_actionCommand"));
        JButton1.setSelected(true);
        JButton1.setBorder(bevelBorder1);
        JButton1.setToolTipText(jDialogPromptBundle.getString("JButton1_toolTipText").length() != 0 ? jDialogPromptBundle.getString("JButton1_toolTipText") : null);
        jpanelButton.add(JButton1);
        JButton1.setFont(new Font("Serif", Font.PLAIN, 14));
        JButton1.setBounds(193, 5, 5, 5);
        // Buttons start hidden; showMessage reveals only the ones it has labels for.
        JButton1.setVisible(false);
    
        JButton2.setText(jDialogPromptBundle.getString("JButton2_text"));
        JButton2.setActionCommand(jDialogPromptBundle.getString("JButton2_actionCommand"));
        JButton2.setBorder(bevelBorder1);
        JButton2.setToolTipText(jDialogPromptBundle.getString("JButton2_toolTipText").length() != 0 ? jDialogPromptBundle.getString("JButton2_toolTipText") : null);
        jpanelButton.add(JButton2);
        JButton2.setFont(new Font("Serif", Font.PLAIN, 14));
        JButton2.setBounds(203, 5, 5, 5);
        JButton2.setVisible(false);
    
        JButton3.setText(jDialogPromptBundle.getString("JButton3_text"));
        JButton3.setActionCommand(jDialogPromptBundle.getString("JButton3_actionCommand"));
        JButton3.setBorder(bevelBorder1);
        JButton3.setToolTipText(jDialogPromptBundle.getString("JButton3_toolTipText").length() != 0 ? jDialogPromptBundle.getString("JButton3_toolTipText") : null);
        jpanelButton.add(JButton3);
        JButton3.setFont(new Font("Serif", Font.PLAIN, 14));
        JButton3.setBounds(213, 5, 5, 5);
        JButton3.setVisible(false);
    
        jPanelIcon.setToolTipText(jDialogPromptBundle.getString("jPanelIcon_toolTipText").length() != 0 ? jDialogPromptBundle.getString("jPanelIcon_toolTipText") : null);
        jPanelIcon.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        getContentPane().add("West", jPanelIcon);
        jPanelIcon.setBackground(new Color(204, 204, 204));
        jPanelIcon.setBounds(0, 0, 15, 211);
    
        jLabelFillerPanel.setText(jDialogPromptBundle.getString("jLabelFillerPanel_text"));
        jLabelFillerPanel.setToolTipText(jDialogPromptBundle.getString("jLabelFillerPanel_toolTipText").length() != 0 ? jDialogPromptBundle.getString("jLabelFillerPanel_toolTipText") : null);
        jPanelIcon.add(jLabelFillerPanel);
        jLabelFillerPanel.setBounds(7, 5, 0, 0);
    
        jLabelIcon.setText(jDialogPromptBundle.getString("jLabelIcon_text"));
        jLabelIcon.setToolTipText(jDialogPromptBundle.getString("jLabelIcon_toolTipText").length() != 0 ? jDialogPromptBundle.getString("jLabelIcon_toolTipText") : null);
        jPanelIcon.add(jLabelIcon);
        jLabelIcon.setBounds(12, 5, 0, 0);
    
        /* attend to preferred button sizes */
        Dimension buttonDim = new Dimension(73,25);
        // A fixed 73 by 25 preferred size keeps the three buttons equal in the FlowLayout row,
        // whatever the length of their labels.
        JButton1.setPreferredSize(buttonDim);
        JButton1.setMinimumSize(buttonDim);
        JButton2.setPreferredSize(buttonDim);
        JButton2.setMinimumSize(buttonDim);
        JButton3.setPreferredSize(buttonDim);
        JButton3.setMinimumSize(buttonDim);
        
        // This runs after the per-button Serif fonts above, so BUTTON_FONT replaces them; textSize
        // must be set here because normalStyle is built from it below.
        if (TOFEdit.isSmallFont())
        {
            setFonts();
            textSize = MESSAGE_DIALOG_SMALL_FONT_SIZE;
        }
        else textSize = MESSAGE_DIALOG_LARGE_FONT_SIZE;
        
        SymAction lSymAction = new SymAction();
        JButton1.addActionListener(lSymAction);
        JButton2.addActionListener(lSymAction);
        JButton3.addActionListener(lSymAction);
        // The focus listener hands the dialog's own focus on to the first button.
        JDialogPrompt.SymFocus aSymFocus = new JDialogPrompt.SymFocus(this);
        this.addFocusListener(aSymFocus);
        
        normalStyle = new SimpleAttributeSet();
		StyleConstants.setFontFamily(normalStyle, "Dialog");
		StyleConstants.setFontSize(normalStyle, textSize);
		StyleConstants.setAlignment(normalStyle, StyleConstants.ALIGN_LEFT);
		StyleConstants.setBold(normalStyle, false);
		
		JTextPane1.setCaretPosition(0);
		JTextPane1.setParagraphAttributes(normalStyle, true);
		theDoc = JTextPane1.getStyledDocument();
    }
    
    
    //Used by addNotify
    boolean frameSizeAdjusted = false;

    public JDialogPrompt () {
         this((Frame)null);   
    }

    public JDialogPrompt (String sTitle)
    {
        this();
        setTitle(sTitle);
    }

    /**
     * Shows the message at once; because the dialog is modal, this constructor (like the one
     * below) returns only after a button has hidden it, and getResponse then gives that button's
     * label.
     */
    public JDialogPrompt (Frame parent, String message, String [] buttonDesc, String title)
    {
    	this (parent);
    	showMessage (message, buttonDesc, title);
    }

    public JDialogPrompt (String message, String [] buttonDesc, String title)
    {
        this();
        showMessage (message, buttonDesc, title);
    }

    /** Shows or hides the dialog depending on a boolean parameter */
    public void setVisible(boolean b)
    {
    	// Centering comes before super.setVisible, so the dialog appears already in place each
    	// time it is shown.
    	if (b == true) centerOnScreen();
        super.setVisible(b);
    }

    /** Entry point to test the class */
    static public void main (String args[]) {
        (new JDialogPrompt()).setVisible(true);
    }

    /** 
     * Used for addNotify check.
     */
    public void addNotify () {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        // The size is read before super.addNotify because the insets are only known once the
        // native window exists.
        super.addNotify();

        // The flag keeps the insets from being added a second time if the dialog becomes
        // displayable again.
        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets
        Insets insets = getInsets();
        // Grows the window so the content keeps its designed size inside the frame; for example,
        // 411 by 226 with insets of 4 left, 4 right, 23 top and 4 bottom becomes 419 by 253.
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    }

    /**
     * These initializers run before the constructor body, so the constructor can configure the
     * components even though they are declared below it.
     */
    JScrollPane JScrollPane1 = new JScrollPane();
	JTextPane JTextPane1 = new JTextPane();
    JPanel jpanelButton = new JPanel();
    JButton JButton1 = new JButton();
    JButton JButton2 = new JButton();
    JButton JButton3 = new JButton();
    EmptyBorder emptyBorder1 = new EmptyBorder();
    JPanel jPanelIcon = new JPanel();
    JLabel jLabelFillerPanel = new JLabel();
    JLabel jLabelIcon = new JLabel();
    BevelBorder bevelBorder1 = new BevelBorder();
    
    
    /**
     * One instance serves all three buttons and forwards each event to the handler of the button
     * that fired it.
     */
    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == JButton1)
                JButton1_actionPerformed(event);
            else if (object == JButton2)
            	JButton2_actionPerformed(event);
            else if (object == JButton3)
            	JButton3_actionPerformed(event);
        }
    }
    
    
    /**
     * Static, so it holds its dialog in owner and forwards only the focus that the dialog itself
     * gains.
     */
    static class SymFocus extends java.awt.event.FocusAdapter
    {
        public void focusGained (java.awt.event.FocusEvent event)
        {
            Object object = event.getSource();
            if (object == owner) {
                owner.JDialogPrompt_focusGained(event);
            }
        }
        
        SymFocus (JDialogPrompt parent)
        {
            owner = parent;
            owner = parent;
        }
        
        private JDialogPrompt owner;
        
    }

    
    /**
     * Called only in the small-font case, after the constructor's own setFont calls.
     */
    private void setFonts()
    {
    	JButton1.setFont(BUTTON_FONT);
    	JButton2.setFont(BUTTON_FONT);
    	JButton3.setFont(BUTTON_FONT);
    }
    
    
    /**
     * centers the dialog on the screen
     */
    private void centerOnScreen() {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Integer division: on a 1024 by 768 screen, a 411 by 226 dialog lands at 306, 271; a
        // dialog larger than the screen gets a negative coordinate.
        setLocation((dim.width - this.getSize().width) / 2, (dim.height - this.getSize().height) / 2); // Center on Screen
    }
 
    
    /**
     * Widens the west icon column to 75 pixels and puts a 75 by 25 filler label ahead of the icon.
     * With the panel's 5 pixel gaps, the filler fills the first FlowLayout row, so the icon drops
     * to the row below it. The three-argument showMessage does the rest.
     */
    void showMessage (String message, String[] buttonDesc, String title, ImageIcon icon)
    {
    	Dimension newDim = new Dimension (75,75);
    	Dimension jLabeDim = new Dimension (75,25);
    	jLabelFillerPanel.setMinimumSize(jLabeDim);
    	jLabelFillerPanel.setPreferredSize(jLabeDim);
    	jLabelIcon.setIcon(icon);
    	jPanelIcon.setMinimumSize(newDim);
    	jPanelIcon.setPreferredSize(newDim);
    	showMessage (message, buttonDesc, title);
			
    }
    
    
    /**
     * 
     * show the message, with all the response buttons labeled via buttonDesc
     * this version meant to be called explicitly, as it 
     * sets the dialog visible
     * @param message The message given the user
     * @param buttonDesc the button labels to be accessed
     * @param title the dialog title
     */
    void showMessage (String message, String[] buttonDesc, String title) {
		/* hide all       */
		/*---------------*/
		JButton3.setVisible(false);
		JButton2.setVisible(false);
		JButton1.setVisible(false);

		// buttonDesc must not be null, since its length is read directly.
		int nbuttons = buttonDesc.length;

		// With no labels or more than three, the method returns before showing anything, leaving
		// all buttons hidden and the old title and text in place.
		if (nbuttons == 0 || nbuttons > 3) return;
		// Each case falls through to the next, so n labels reveal buttons n down to 1. With two
		// labels, JButton2 gets buttonDesc[1], JButton1 gets buttonDesc[0] and JButton3 stays
		// hidden. Every accepted count ends in case 1, which shows the dialog.
		switch (nbuttons) {
			case 3: {
			    JButton3.setText (buttonDesc[2]);
			    JButton3.setVisible (true);
			}
			case 2: { 
			    JButton2.setText (buttonDesc[1]);
			    JButton2.setVisible (true);
			}
			case 1: {
			    /***********************/
				/* make first active   */
				/***********************/
				JButton1.setText (buttonDesc[0]);
				JButton1.setVisible(true);
				JButton1.requestFocus();
				setTitle (title);
				// A leading newline puts a blank line above the message.
				setMessageText (new StringBuffer("\n").append(message).toString());
        		// The dialog is modal, so this call blocks until a button handler hides it.
        		setVisible(true);
			}
		}
	}

	/** 
	 * Set the message text for the dialog
	 */
	private void setMessageText(String text)
	{
		/* remove everything that's in there now */
		/*---------------------------------------*/
		JTextPane1.setEditable (true);
		// The pane is made editable first because replaceSelection does nothing on a read-only
		// text component; selecting all and then replacing swaps out the whole old message.
		JTextPane1.setCaretPosition (0);
		JTextPane1.selectAll();
	    // Applies normalStyle to the selected paragraphs before the new text goes in.
	    JTextPane1.setParagraphAttributes(normalStyle, true);
	    JTextPane1.replaceSelection(text);
		// Moves the caret back to the start so the scroll pane shows the top of the message, then
		// makes the pane read-only again so the user cannot type into it.
		JTextPane1.setCaretPosition (0);
		JTextPane1.setEditable(false);
	}
	

    /**
     * Read-and-clear: a second call, or a call before any button is pressed, gives an empty
     * string.
     */
    String getResponse () { 
    	String s = response; 
    	response = "";
    	return s;
	}

    /**
     * The response is the button's label, so callers compare it with the strings they passed in
     * buttonDesc; hiding the dialog releases the blocked showMessage call.
     */
    void JButton1_actionPerformed(java.awt.event.ActionEvent event) {
		response = JButton1.getText();
		setVisible(false);
    }

	void JButton2_actionPerformed(java.awt.event.ActionEvent event) {
		response = JButton2.getText();
		setVisible(false);
	}


	void JButton3_actionPerformed(java.awt.event.ActionEvent event) {
		response = JButton3.getText();
		setVisible(false);
	}


	/**
	 * Passes focus to the first button so keyboard activation lands on it.
	 */
	void JDialogPrompt_focusGained(java.awt.event.FocusEvent event) {
		if (JButton1 != null) {
			JButton1.requestFocus();
		}
	}
	
   /**
    * Loaded once when the class initializes, before any constructor runs. getBundle uses the
    * default locale and falls back to the base JDialogPromptBundle; getString throws
    * MissingResourceException for a key it cannot find.
    */
   static ResourceBundle jDialogPromptBundle =
    ResourceBundle.getBundle("com.ibm.OS4690.TOF.JDialogPromptBundle");
}
