package com.ibm.sureview.screen;

import com.ibm.sureview.application.DBConnector;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.ItemSearchButtonBar;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.ConnectException;
import java.net.SocketException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * 
 * ItemLookupScreen displays an interface to obtain input used to search for items
 *
 */
public class ItemLookupScreen 
	extends AlphanumericKeyPadNotebookScreen 
	implements ItemListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp "
		+ "Restricted Materials of Example Corp 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Example Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Corp.";

	protected JPanel userInputPanel=null;
	protected JLabel andLabel;
	protected TouchTextField searchItemField1;
	protected TouchTextField searchItemField2;
	protected TouchTextField searchItemField3;
	protected JPanel searchTextFieldPanel;
	protected JPanel searchFieldsPanel;
	protected JPanel outerPanel;
	protected JPanel topPanel;
	protected JPanel centerPanel;
	protected JPanel bottomPanel;
	protected int lengthOfField;
	protected DBConnector dbConnector;
	protected Vector result;
	protected boolean databaseReady = true;
	
	/**
	 * Initialize AlphanumericKeyPadNotebookScreen when it becomes active
	 * 
	 * @param stateID int
	 */
	public void init( int stateID )
	{
		// The connector is fetched once and kept for later searches.
		if (dbConnector == null)
			dbConnector = SureviewApplication.getInstance().getDBConnector();
		
		// Each activation clears any earlier connection failure so the next empty result is
		// reported again.
		databaseReady = true;
		currentInputField = searchItemField1;
		
		// The active key pad must be set before the parent init, which may start key pad input on
		// it.
		keyPad = notebook.getActiveKeyPad();
		super.init(stateID);
		
		inputPanel.init();
		inputPanel.setDataEntryFieldDisplayable( false );
		
		currentInputField.setEditable( true );
		
		updateCurrentInputField( currentInputField );
		
		if( notebook != null )
		{
			notebook.getDisplayedPageCommand();
			notebook.showFrontPage();
		}

		setMessageBarText(MessageBar.defaultMessage);

		if ( stateID == StateID.ITEM_QUERY )
			updatePrompt( labelText.getString("itemLookup"), 1 );

		// Fields are cleared on every activation so an earlier search does not carry over.
		resetInputFields();
		
     	((ItemSearchButtonBar)buttonBar).search.setEnabled(true);
		startKeyPadInput();
	}
	
	
	public void close()
	{
		super.close();
		
		if ( inputPanel != null )
		{
			inputPanel.close();
		}
	}
	
	/** 
	 * createDisplayPanel
	 */
	protected void createDisplayPanel()
	{
		/*create display panel*/
		super.createDisplayPanel();
		outerPanel = new JPanel();
		outerPanel.setLayout( new BorderLayout( ) );

		/*create Search by fields*/
		createSearchFieldInfo();
		outerPanel.add( topPanel, BorderLayout.NORTH );
				
		centerPanel = new JPanel();
		centerPanel.setLayout( new GridLayout(0, 2) );
		
		/*add panels to display pane*/
		displayPanel.add( inputPanel, BorderLayout.NORTH );
		displayPanel.add( outerPanel, BorderLayout.CENTER );
	}
	
		
	/** 
	 * createSearchFieldInfo is used to setup the components that mimic
	 * the DB query. This method creates text fields for each of the search terms.
	 */
	protected void createSearchFieldInfo()
	{
		/*top panel*/
		topPanel = new JPanel();
		
		/*and label*/
		andLabel = new JLabel( labelText.getString("andLabel"), SwingConstants.CENTER);
		
		/*text fields*/
		lengthOfField = 20;
		searchItemField1 = new TouchTextField( lengthOfField );
		searchItemField1.setTouchable(true);
		searchItemField1.setAlphanumeric();
		addToFocusRing( searchItemField1 );
		
		JPanel field1Panel = new JPanel();
		field1Panel.setLayout(new FlowLayout( FlowLayout.LEFT ) );
		field1Panel.add( searchItemField1 );
		
		searchItemField2 = new TouchTextField( lengthOfField );
		searchItemField2.setTouchable(true);
		searchItemField2.setAlphanumeric();
		addToFocusRing( searchItemField2 );
		
		JPanel field2Panel = new JPanel();
		field2Panel.setLayout(new FlowLayout( FlowLayout.LEFT ) );
		field2Panel.add( searchItemField2 );
		
		searchItemField3 = new TouchTextField( lengthOfField );
		searchItemField3.setTouchable(true);
		searchItemField3.setAlphanumeric();
		addToFocusRing( searchItemField3  );
		
		JPanel field3Panel = new JPanel();
		field3Panel.setLayout(new FlowLayout( FlowLayout.LEFT ) );
		field3Panel.add( searchItemField3 );
		
		searchTextFieldPanel = new JPanel();
		searchTextFieldPanel.setLayout( new GridLayout(0,1) );
		searchTextFieldPanel.add( field1Panel );
		searchTextFieldPanel.add( field2Panel );
		searchTextFieldPanel.add( field3Panel );
		
		searchFieldsPanel = new JPanel();
		searchFieldsPanel.setLayout( new BorderLayout() );
		searchFieldsPanel.add( andLabel, BorderLayout.CENTER );
		searchFieldsPanel.add( searchTextFieldPanel, BorderLayout.EAST );
		
		topPanel.add( searchFieldsPanel );
		
		//init border
		TitledBorder tb = new TitledBorder( BorderFactory.createEtchedBorder(),
			labelText.getString("itemSearchLabel") );
		tb.setTitleColor( SVProperties.getApplicationForegroundColor() );

		topPanel.setBorder( tb );
	}
	
	/** 
	 * Returns the title of the screen
	 * 
	 * @return java.lang.String
	 */
	public String getTitle()
	{
		return labelText.getString("itemLookupTitle");
	}
	
	/**
	 * Method itemStateChanged.
	 * 
	 * @param e ItemEvent
	 */
	public void itemStateChanged(ItemEvent e)
	{
	}
	
	/** 
	 * getDefaultFocusComponent is used to set the current focus
	 * return first text field as default
	 * 
	 * @return java.awt.Component
	 */
	public Component getDefaultFocusComponent()
	{
		return searchItemField1;
	}

	// DB searching, should be called after pressing search button
	/**
 	* This method should initiate a seach via RDBMS. 
 	*/
	public void searchDataBase()
	{
		endKeyPadInput();//disable key pad entry.

		((ItemSearchButtonBar)buttonBar).search.setEnabled(false);
		updateInformation(" ");
		
		//perform data base search
		Vector result = queryDB( getSearchString() );
			
		// Null means the query failed; an empty vector means no rows. A no-match warning is shown
		// only if the connection did not fail, so a connection error is not followed by a second
		// dialog.
		if ( result == null || result.size() == 0 )
		{
			if ( databaseReady )
				SureviewOptionPane.showWarningMessageDialog(this, null, 
					labelText.getString("noMatch") ); 
	                                                      				
			// Resets the flag so the next search shows a no-match warning again if nothing is
			// found.
			databaseReady = true;
		}
		else
		{
			updateInformation(" ");
			displayResults( result );
		}
	
		((ItemSearchButtonBar)buttonBar).search.setEnabled(true);
		startKeyPadInput();//enable key pad entry
  	}
	
	/**
	 * Stops key pad input for this screen.
	 */
	public void endKeyPadInput()
	{
		keyPad.removeKeyPadListener( this );
		
		//set state to indicate that keyPad is not displayed;
		keyPadDisplayed = false;	
		// Detaches the displayed key pad from POS keys as well as this screen's listener, so key
		// presses go nowhere until input is restarted.
		notebook.getDisplayedKeyPad().removeKeyPadAsPOSKeyListener();
	}

	/**
	 * getColumnNames constructs table names from property file to send into ItemSearchResultsDialog
	 * 
	 * @return java.lang.String
	 */
	protected String getColumnNames()
	{
	    return new String( new StringBuffer().append( labelText.getString("itemAlphaCol1") ).
		    append(",").append( labelText.getString("itemAlphaCol2") ).
		    append(",").append( labelText.getString("itemAlphaCol3") ).toString() );
	}
	
	/**
	 * getSearchString builds the SQL query from the three search fields
	 * 
	 * @return java.lang.String
	 */
	protected String getSearchString()
	{
		// Each field adds a case-insensitive substring match on the description, and all three
		// must match. An empty field becomes LIKE '%%', which matches every description, so three
		// empty fields return every priced product.
		return new String( new StringBuffer().append("SELECT prnbr, prsdesc, ppprc FROM product, prodprcs ").
			append("WHERE prrfnbr=ppprnbr AND pppre=0 AND ").
			append("UCASE(prsdesc) LIKE '%").append(escapeSqlLiteral(searchItemField1.getText().toUpperCase())).append("%'").
			append(" AND ").
			append("UCASE(prsdesc) LIKE '%").append(escapeSqlLiteral(searchItemField2.getText().toUpperCase())).append("%'").
			append(" AND ").
			append("UCASE(prsdesc) LIKE '%").append(escapeSqlLiteral(searchItemField3.getText().toUpperCase())).append("%'").toString() );
	}
	
	/**
	 * Doubles single quotes so the text stays inside its SQL string literal.
	 */
	private static String escapeSqlLiteral(String text)
	{
		// Example: O'Brien becomes O''Brien, keeping the text inside the quoted LIKE pattern.
		return text.replace("'", "''");
	}
	
	/**
	 * queryDB method queries (hardcoded) database depending on search string from searchItemFields.
	 * Then returns results in Vector if found.
	 * 
	 * @return java.util.Vector
	 */
	protected Vector queryDB(String stmt)
	{
		try
		{
		  return dbConnector.executeQueryWithVectorResults(stmt);//get database results
		}
		catch(ConnectException conex)
		{
			SureviewOptionPane.showWarningMessageDialog(this, null, 
			labelText.getString("databaseNotConnectedError") ); 
			
			databaseReady = false;
		}
		catch(SocketException socex)
		{
			SureviewOptionPane.showWarningMessageDialog(this, null, 
			labelText.getString("databaseInitMessage") ); 
			
			databaseReady = false;
		}
		catch(Throwable sqlE)
		{
			updateInformation( new StringBuffer().append(labelText.getString("sqlError")).
			append( sqlE ).toString() );
		}

		return null;
	}
	
	/**
	 * displayResults puts result into dialog box to be displayed
	 */
	public void displayResults(Vector result)
	{
		FactoryTable.getGUIComponentFactory().makeItemSearchResultsDialog( result, getColumnNames() );				
	}
	
	/** 
	 * resetInputFields prepares text fields to receive input
	 */
	public void resetInputFields()
	{
		searchItemField1.setText( "" );
		searchItemField2.setText( "" );
		searchItemField3.setText( "" );
	}
	
	/**
	 * This is called by the keyPad that has been pressed.
	 * 
	 */
	public void enterPressed( KeyPadEvent kpe )
	{
		// Makes sure the field accepts input again before the parent processes enter.
		currentInputField.setEditable( true );
		
		super.enterPressed( kpe );
	}
       
    protected void createUserInputPanel()
    {
	    inputPanel =  FactoryTable.getGUIComponentFactory().makeUserInputPanel( myANDisplayHandler );
	    inputPanel.setDataEntryFieldDisplayable( false );
    }
    
    public void createAlphanumericKeyPadNotebook()
    {
	    notebook = FactoryTable.getGUIComponentFactory().makeEnhancedAlphanumericKeyPadNotebook();
    }
    
    public ButtonBar createButtonBar()
    {
	    if ( buttonBar == null )
		      buttonBar = FactoryTable.getGUIComponentFactory().makeItemSearchButtonBar();
		
	    return buttonBar;
    }
	    
}
