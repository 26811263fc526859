package com.ibm.sureview.screen;

import com.ibm.sureview.application.DBConnector;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.CustomerSearchButtonBar;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.guiComponent.TouchTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.ConnectException;
import java.net.SocketException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Customer Lookup Screen.
 */
public class CustomerLookupScreen extends AlphanumericKeyPadNotebookScreen implements PropertyChangeListener{

  /**
   * Unique Copyright Notice
   */     
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Default constructor.
   */
  public CustomerLookupScreen() {
      // add this screen as a PropertyChangeListener for STORE_STATE
      SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.STORE_STATE,this);
  }

  /**
   * Initializes the fields and the displays for the screen.
   * @param stateID  The state associated with the screen.
   */
  public void init(int stateID) {
    // The connector is fetched once and kept for later inits; the screen then starts each visit
    // assuming the database is usable.
    if (dbConnector == null) {
        dbConnector = SureviewApplication.getInstance().getDBConnector();
      }
      databaseReady = true;
    // The current field must be nameField1 before lines 72-73, which make it editable and register
    // it as the current field.
    setInitialInputField();
    // The key pad is taken from the notebook's active page so endKeyPadInput later removes the
    // listener from the same key pad.
    keyPad = notebook.getActiveKeyPad();

    super.init(stateID);

    inputPanel.init	
	();
    // The input panel's own data entry field stays hidden; entry goes into the search fields
    // instead.
    inputPanel.setDataEntryFieldDisplayable(false);
    currentInputField.setEditable(true);
    updateCurrentInputField(currentInputField);
    // Clearing here also puts the store's state back into the state field, so a search left over
    // from the last visit never carries into this one.
    resetInputFields();
    // This clears a flag that could still be set if an earlier search never returned, which would
    // otherwise make searchDataBase skip every query.
    searchInProgress = false;

    // Bring up the keyboard for entering search values
    if (notebook != null) {
      notebook.getDisplayedPageCommand();
      notebook.showFrontPage();
    }

    // Clear the message bar.
    setMessageBarText(MessageBar.defaultMessage);

    // Update prompt
    if (stateID == StateID.CUSTOMER_QUERY) {
		// The prompt is only replaced for the customer query state; other states keep whatever
		// super.init set.
		updatePrompt(labelText.getString("customerLookup"), 1);
      }
    ((CustomerSearchButtonBar) buttonBar).search.setEnabled(true);
    startKeyPadInput();
  }

  /**
   * Closes the window and cleans up any resources.
   */
  public void close() {
      // The input panel may not exist if the display was never built.
      if (inputPanel != null ) {
          inputPanel.close();
      }
    super.close();
  }


  /**
   * Sets the initial input field to the first field.
   */
  protected void setInitialInputField() {
    // Initialize the currentInputField to nameField1.
      currentInputField = nameField1;
  }

  /**
   * Creates all of the components of the displayPanel.
   */
  protected void createDisplayPanel() {
      // The base display panel must exist before the input panel and the outer panel are added to
      // it at lines 123-124.
      super.createDisplayPanel();
      createOuterPanel();
      createCenterPanel();
      createBottomPanel();
      outerPanel.add(centerSearchPanel, BorderLayout.NORTH);
      outerPanel.add(bottomPanel, BorderLayout.SOUTH);
      displayPanel.add(inputPanel, BorderLayout.NORTH);
      displayPanel.add(outerPanel, BorderLayout.CENTER);
  }

  /**
   * Creates and configures the JPanel that contains the display of the
   * Customer Lookup Screen active search and the search fields.
   */
  protected void createOuterPanel() {
      outerPanel =  new JPanel();
      outerPanel.setLayout(new BorderLayout());
  }
    
  /**
   *  Creates and configures the JPanel that contains the fields to be searched
   *  and their corresponding information.
   */
  protected void createCenterPanel() {
      centerSearchPanel = new JPanel();
      // Zero rows means the grid grows as needed with two columns. Each create*Info call adds a
      // label and then its field, so the call order below sets the row order on screen.
      centerSearchPanel.setLayout(new GridLayout(0,2));
      createNameInfo();
      createPhoneInfo();
      createAddressInfo();
      createCityInfo();
      createStateInfo();
      createZipCodeInfo();
  }
    
  /**
   * Creates and configures the bottom JPanel with a vertical spacer.
   */
  protected void createBottomPanel() {
      bottomPanel = new JPanel();
      bottomPanel.setLayout(new GridLayout(2, 1));
      // Only one of the two grid cells is filled, so the strut takes half the panel height as
      // blank space.
      bottomPanel.add(Box.createVerticalStrut(30));
  }

  /**
   * Creates a label and a field for the user to enter for name information.
   */
  protected void createNameInfo() {
      JLabel nameLabel = new JLabel(labelText.getString("nameLabel"), SwingConstants.LEFT);
      nameLabel.setBorder(BorderFactory.createEtchedBorder());
      // lengthOfField is shared scratch state. Each create*Info call sets it just before building
      // its own field, so its value after construction is whatever the last call left (10, from
      // the zip code field).
      lengthOfField = 20;
      nameField1 = new TouchTextField(lengthOfField);
      nameField1.setTouchable(true);
      nameField1.setAlphanumeric();
      addToFocusRing(nameField1);
      JPanel field1Panel = new JPanel();
      field1Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
      field1Panel.setBorder(BorderFactory.createEtchedBorder());
	field1Panel.add(nameField1);
      centerSearchPanel.add(nameLabel);
      centerSearchPanel.add(field1Panel);
  }

  /**
   * Creates a label and a field for the user to enter for phone information.
   */
  protected void createPhoneInfo() {
      phoneNumberLabel = new JLabel(labelText.getString("phoneSearchLabel"), SwingConstants.LEFT);
      phoneNumberLabel.setBorder(BorderFactory.createEtchedBorder());
      lengthOfField = 13;
      phoneField = new TouchTextField(lengthOfField);
      phoneField.setTouchable(true);
      phoneField.setNumericOnly();
      // The phone field accepts digits only. The formatter sets how they are shown, and 13 columns
      // leave room for the formatting characters.
      phoneField.setFormatter(FactoryTable.getGUIComponentFactory().makePhoneFormat());
      addToFocusRing(phoneField);
      JPanel fieldPanel = new JPanel();
      fieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      fieldPanel.setBorder(BorderFactory.createEtchedBorder());
	fieldPanel.add(phoneField);
      centerSearchPanel.add(phoneNumberLabel);
      centerSearchPanel.add(fieldPanel);
  }

  /**
   * Creates a label and a field for the user to enter for city information.
   */
  protected void createCityInfo() {
      cityLabel = new JLabel(labelText.getString("citySearchLabel"), SwingConstants.LEFT);
      cityLabel.setBorder(BorderFactory.createEtchedBorder());
      lengthOfField = 14;
      cityField = new TouchTextField(lengthOfField);
      cityField.setTouchable(true);
      cityField.setAlphaOnly();
      addToFocusRing(cityField);
      JPanel fieldPanel = new JPanel();
      fieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      fieldPanel.setBorder(BorderFactory.createEtchedBorder());
	fieldPanel.add(cityField);
      centerSearchPanel.add(cityLabel);
      centerSearchPanel.add(fieldPanel);
  }

  /**
   * Creates a label and a field for the user to enter for state information.
   */
  protected void createStateInfo() {
      stateLabel = new JLabel(labelText.getString("stateSearchLabel"), SwingConstants.LEFT);
      stateLabel.setBorder(BorderFactory.createEtchedBorder());
      // Two columns hold a state code such as the store's STORE_STATE value.
      lengthOfField = 2;
      stateField = new TouchTextField(lengthOfField);
      stateField.setTouchable(true);
      // default it to STORE_STATE value
      POSData pd = SureviewApplication.getInstance().getPOSData();
      stateField.setAlphaOnly();
      // The field starts with the store's own state, so a search is limited to that state unless
      // the user clears or changes it.
      stateField.setText((String) pd.get(POSData.STORE_STATE));
      addToFocusRing(stateField);
      JPanel labelPanel = new JPanel();
      labelPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      labelPanel.add(stateLabel);
      JPanel fieldPanel = new JPanel();
      fieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      fieldPanel.setBorder(BorderFactory.createEtchedBorder());
	fieldPanel.add(stateField);
      centerSearchPanel.add(stateLabel);
      centerSearchPanel.add(fieldPanel);
  }

  /**
   * Creates a label and a field for the user to enter for zip code information.
   */
  protected void createZipCodeInfo() {
      zipCodeLabel = new JLabel(labelText.getString("zipCodeSearchLabel"), SwingConstants.LEFT);
      zipCodeLabel.setBorder(BorderFactory.createEtchedBorder());
      lengthOfField = 10;
      zipCodeField = new TouchTextField(lengthOfField);
      zipCodeField.setTouchable(true);
      zipCodeField.setNumericOnly();
      addToFocusRing(zipCodeField);
      JPanel fieldPanel = new JPanel();
      fieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      fieldPanel.setBorder(BorderFactory.createEtchedBorder());
	fieldPanel.add(zipCodeField);
      centerSearchPanel.add(zipCodeLabel);
      centerSearchPanel.add(fieldPanel);
  }


  /**
   * Creates a label and a field for the user to enter for address information.
   */
  protected void createAddressInfo() {
      addressLabel = new JLabel(labelText.getString("addressSearchLabel"), SwingConstants.LEFT);
      addressLabel.setBorder(BorderFactory.createEtchedBorder());
      lengthOfField = 14;
      addressField = new TouchTextField(lengthOfField);
      addressField.setTouchable(true);
      addressField.setEnhancedAlphanumeric();
      addToFocusRing(addressField);
      JPanel fieldPanel = new JPanel();
      fieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      fieldPanel.setBorder(BorderFactory.createEtchedBorder());
	fieldPanel.add(addressField);
      centerSearchPanel.add(addressLabel);
      centerSearchPanel.add(fieldPanel);
  }

  /**
   * Returns the String containing the title for the Customer Lookup Screen.
   * @return String containing the title for the Customer Lookup Screen.
   */
  public String getTitle() {
      return labelText.getString("customerLookupTitle");
  }

  /**
   * Returns the component that is to have the initial focus.
   */
  public Component getDefaultFocusComponent() {
      return nameField1;
  }

  /**
   * Performs a database search for the fields entered by the user.
   * The lookup is a like query with % signs appended to the front and
   * back of each entered field.
   */
  public void searchDataBase() {
    // Key pad input is detached for the whole query, so key presses made while it runs do not
    // reach the fields. It is attached again at the end of this method.
    endKeyPadInput();

    // disable search button
    ((CustomerSearchButtonBar) buttonBar).search.setEnabled(false);
    updateInformation(" ");
    Vector result;
    // searchInProgress stops a second query from starting while one is already running. Even if
    // the query is skipped, the button and key pad are still turned back on below.
    if(!searchInProgress){
        searchInProgress = true;
        result = queryDB(getSearchString());
        searchInProgress = false;
        if ((result != null) && 
          (result.size() != 0)) {
        updateInformation(" ");
        // display result
        displayResults(result);
        } else {	// display noMatch if there was no error with database and notes no results of search
	    // databaseReady is false only when queryDB failed and has already shown its own error. In
	    // that case the "no match" warning is not shown.
	    if (databaseReady) {
		SureviewOptionPane.showWarningMessageDialog(this, null, labelText.getString("noMatch"));
	    }
	    // The flag is reset so the next search's failure or success is judged on its own.
	    databaseReady = true; // set back because error should be new
        }
    }
    // enable back search button and read keypad input again
    ((CustomerSearchButtonBar) buttonBar).search.setEnabled(true);
    startKeyPadInput();
  }

  /**
   * Ends the keypad input.
   */
  public void endKeyPadInput() {
      keyPad.removeKeyPadListener(this);
      keyPadDisplayed = false;
      notebook.getDisplayedKeyPad().removeKeyPadAsPOSKeyListener();
  }

  /**
   * Gets the String to use for searching the database based on what user entered
   * on the screen.
   * @return The search String, based on what user entered on the screen.
   */
  protected String getSearchString() {
      // The name condition is always added, even when the field is empty. An empty name gives LIKE
      // '%%', which matches any last name that is not null. Every value is uppercased and compared
      // against UCASE of the column, so the match ignores case. shshtyp='R' and the join on
      // shrfnbr=sashnbr limit results to addresses of matching shoppers. The seven selected
      // columns must stay in the same order as the seven headings in getColumnNames.
      StringBuffer searchString = new StringBuffer("SELECT sanick, salname, safname, saaddr1, sacity, sastate, sazipc FROM shaddr, shopper WHERE shshtyp='R' AND shrfnbr=sashnbr AND UCASE(salname) LIKE '%"+escapeQuotes(nameField1.getText().toUpperCase())+"%'");
      // The other fields add an AND condition only when they hold text, so a blank field does not
      // narrow the search.
      if (phoneField.getText().length()>0) {
          searchString.append(" AND UCASE(saphone1) LIKE '%"+escapeQuotes(phoneField.getText().toUpperCase())+"%'");
      }
      if (cityField.getText().length()>0) {
          searchString.append(" AND UCASE(sacity) LIKE '%"+escapeQuotes(cityField.getText().toUpperCase())+"%'");
      }
      if (stateField.getText().length()>0) {
          searchString.append(" AND UCASE(sastate) LIKE '%"+escapeQuotes(stateField.getText().toUpperCase())+"%'");
      }
      if (zipCodeField.getText().length()>0) {
          searchString.append(" AND UCASE(sazipc) LIKE '%"+escapeQuotes(zipCodeField.getText().toUpperCase())+"%'");
      }
      if (addressField.getText().length()>0) {
          searchString.append(" AND UCASE(saaddr1) LIKE '%"+escapeQuotes(addressField.getText().toUpperCase())+"%'");
      }
      return (searchString.toString());
  }

  /**
   * Doubles single quotes so that entered text stays inside its SQL string literal.
   * @param value The text to escape.
   * @return The escaped text.
   */
  private static String escapeQuotes(String value) {
      // Each single quote becomes two quotes and every other character is copied as it is. For
      // example, O'NEIL becomes O''NEIL. A null value is not accepted.
      StringBuffer escaped = new StringBuffer();
      for (int i = 0; i < value.length(); i++) {
          char c = value.charAt(i);
          if (c == '\'') {
              escaped.append('\'');
          }
          escaped.append(c);
      }
      return escaped.toString();
  }

  /**
   * Executes the Customer Search Query SQLString.
   * @param stmt  The query being executed.
   */
  protected Vector queryDB(String stmt) {
      try {
	return dbConnector.executeQueryWithVectorResults(stmt);
      } catch (ConnectException conex) {
          // Each failure sets databaseReady to false and returns null. searchDataBase then skips
          // its "no match" warning because an error message was already shown.
          SureviewOptionPane.showWarningMessageDialog(this, null, labelText.getString("databaseNotConnectedError"));
          databaseReady = false;
          return null;
      } catch (SocketException socex) {
          SureviewOptionPane.showWarningMessageDialog(this, null, labelText.getString("databaseInitMessage"));
          databaseReady = false;
          return null;
      } catch (Throwable sqlE) {
          // if something goes wrong here say so
          updateInformation(labelText.getString("sqlError") + sqlE);
          databaseReady = false;
          return null;
      }
   }

  /**
   * Displays the results of the customer search in a results dialog.
   * @param result Vector containing the results of the query.
   */
  public void displayResults(Vector result) {
      // The headings are passed as one comma-separated string, so a heading text must not contain
      // a comma.
      FactoryTable.getGUIComponentFactory().makeCustomerSearchResultsDialog(result,getColumnNames());
   }
    
  /**
   * Gets the column headings for the Customer List information.
   * @return The comma separated String of the Customer List column headings.
   */
  protected String getColumnNames() {
      return (new String(labelText.getString("custAlphaCol1") + "," +
                         labelText.getString("custAlphaCol2") + "," +
                         labelText.getString("custAlphaCol3") + "," +
                         labelText.getString("custAlphaCol4") + "," + 
                         labelText.getString("custAlphaCol5") + "," +
                         labelText.getString("custAlphaCol6") + "," +
                         labelText.getString("custAlphaCol7")));
  }

  /**
   * Clears all of the data fields.
   */
  public void resetInputFields() {
      nameField1.setText("");
      phoneField.setText("");
      cityField.setText("");
      // default it to STORE_STATE value
      POSData pd = SureviewApplication.getInstance().getPOSData();
      // The state field goes back to the store state, not to blank.
      stateField.setText((String) pd.get(POSData.STORE_STATE));
      zipCodeField.setText("");
      addressField.setText("");
      // The focus sequence is reset so that input starts again from the first field in the focus
      // ring.
      resetFocusRingSequence();
  }

  /**
   * Processes the Enter key press.
   * @param kpe  The KeyPadEvent associated with the Enter key.
   */
  public void enterPressed(KeyPadEvent kpe) {
      // The current field is made editable again before the base class handles Enter, because the
      // base class may move to the next field.
      currentInputField.setEditable(true);
      super.enterPressed(kpe);
  }

    /**
     * Creates the UserInputPanel associated with the screen.
     */
    protected void createUserInputPanel() {
        inputPanel = (FactoryTable.getGUIComponentFactory()).makeUserInputPanel(myANDisplayHandler);
        inputPanel.setDataEntryFieldDisplayable(false);
    }

    /**
     * Creates the AlphaNumericKeyPadNotebook associated with the screen.
     */
    public void createAlphanumericKeyPadNotebook() {
        notebook = (FactoryTable.getGUIComponentFactory()).makeEnhancedAlphanumericKeyPadNotebook();
    }
    
    /**
     * Creates the ButtonBar associated with the screen.
    */
    public ButtonBar createButtonBar() {
        // The bar is built only once and then reused on later calls. searchDataBase and init cast
        // it to CustomerSearchButtonBar, so a factory must return that type.
        if (buttonBar == null) {		
	      buttonBar = (FactoryTable.getGUIComponentFactory()).makeCustomerSearchButtonBar();
        }
      return buttonBar;
    }
    
    /**
     * Implements the PropertyChangeListener for the POSData. Updates
     * the state field when the store state changes.
     * @param evt  The PropertyChangeEvent caused by the event.
     */
    public void propertyChange(PropertyChangeEvent evt) {
      
        // The constructor registers only for STORE_STATE, but the name is still checked. The field
        // follows a change to the store state even while the user is editing it.
        if (evt.getPropertyName().equals(POSData.STORE_STATE)) {
  	    stateField.setText((String) evt.getNewValue());
        }
    }

  protected JPanel userInputPanel = null;
  protected JLabel nameLabel;
  protected JLabel phoneNumberLabel;
  protected JLabel cityLabel;
  protected JLabel stateLabel;
  protected JLabel zipCodeLabel;
  protected JLabel addressLabel;
  protected JLabel andLabel;

  protected TouchTextField nameField1;
  protected TouchTextField phoneField;
  protected TouchTextField cityField;
  protected TouchTextField stateField;
  protected TouchTextField zipCodeField;
  protected TouchTextField addressField;
  protected JPanel nameTextFieldPanel;
  protected JPanel nameFieldsPanel;
  protected JPanel outerPanel;
  protected JPanel centerSearchPanel;
  protected JPanel bottomPanel;
  protected int lengthOfField;
  protected boolean searchInProgress = false;
  /**
   * This is cleared by queryDB on failure and set back to true by init and searchDataBase.
   */
  protected boolean databaseReady = true;		// is true if there are no database errors.
  protected DBConnector dbConnector;
}
