package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Base class for dialogs that show JDBC search results in a table.
 */
public abstract class JDBCSearchResultsDialog  implements ActionListener
{
  private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Dialog to show Item-level information.
   */
  protected JDialog jdbcDialog;
  /**
   * Panel that holds the buttons.
   */
  protected JPanel buttonPanel;
  /**
   * Panel that contains the table
   */
  protected JPanel resultsPanel;
  /**
   * Scroller for table.
   */
  protected JScrollPane resultScrollPane;
  /**
   * Label Text
   */
  protected ResourceBundle labelText;
  /**
   * Button Text
   */
  protected ResourceBundle buttonText;
  /**
   * Table Layout
   */
  protected BorderLayout layout;
  /**
   * Add Button.
   */
  protected TouchButton addButton;

  /**
   * Cancel Button.
   */
  protected TouchButton cancelButton;
    /**
     * Table that contains search results.
     */
  protected JTable table;
    /**
     * Array to store Vector Data
     */
    protected String[] stringArrayData;

    /**
     * Constructor for JDBCSearchResultsDialog. Constructs the dialog and calls methods necessary to initialize
     * the components and shows the dialog.
     * @param data     A Vector of Vectors, each child Vector represents a row
     * @param colNames A String representation of the column names separated by a ","
     */
   public JDBCSearchResultsDialog(Vector data, String colNames) {
      // Order matters: the bundles must exist before the button panel reads labels, and both
      // panels must exist before startDialog adds them to the dialog.
      labelText =  FactoryTable.getI18NFactory().makeLabelBundle();
      buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
      createButtonPanel();
      createResultsPanel(data, colNames);
      // The dialog is modal, so the constructor does not return until it is closed.
      startDialog();
   }

   /**
    * Default constructor of JDBCSearchResultsDialog. Doesn't do anything.
    */
   public JDBCSearchResultsDialog() {
   }
   
   /**
    * Start the dialog.
    */
   protected void startDialog()
   {
      createDialog();
      // show() on a modal dialog blocks until the dialog is disposed.
      jdbcDialog.show();
   }

  /**
   * Create the button panel.
   */
  protected void createButtonPanel()
  {
      // Create the button panel
      buttonPanel = new JPanel();

      addButton = new TouchButton(buttonText.getString("addToTransaction"));

      // The add button goes to the subclass actionPerformed; cancel only disposes the dialog.
      addButton.addActionListener(this);

      cancelButton = new TouchButton(buttonText.getString("Cancel"));
      cancelButton.addActionListener( new ActionListener() {
          public void actionPerformed(ActionEvent e)
             {
                jdbcDialog.dispose();
             }
      });

      JPanel wrapper = new JPanel();
       // One row with as many columns as needed; the blank panel spaces the two buttons apart.
       wrapper.setLayout( new GridLayout( 1 , 0 ) );
       wrapper.add(addButton);
       wrapper.add(new JPanel());
       wrapper.add(cancelButton);
       buttonPanel.add(wrapper);

   }

   /**
    * Implementation of ActionListener interface since this Dialog is
    * an action listener. to add an item to the cart
    * @param ae    ActionEvent
    */
   public abstract void actionPerformed( ActionEvent ae );

  /**
   * Create the panel that holds the results table.
   */

   protected void createResultsPanel(Vector rows, String colNames) {
          resultsPanel = new JPanel();
          resultsPanel.setLayout(new BorderLayout());
          Vector columnNames = new Vector();
          // Empty tokens are skipped, so ",," gives no blank column; spaces around names are kept.
          StringTokenizer st = new StringTokenizer(colNames,",");
          while (st.hasMoreTokens()) {
           columnNames.addElement(st.nextToken());
          }
          createTable(rows, columnNames);
          JScrollPane scrollPane =
           new JScrollPane(getTable());
          resultsPanel.add(scrollPane, BorderLayout.CENTER);
  }

  /**
   * Set the column widths of the table. Does nothing by default.
   */
  public void setTableColumnWidths(JTable table) {
  }


  //Create the table.
  public void createTable(Vector rows, Vector columnNames) {
     // setTableColumnWidths runs after the table is built and before it is put in the scroll pane,
     // so subclass widths apply from the first display.
     table = FactoryTable.getGUIComponentFactory().makeSureviewSortableTable(rows, columnNames);
     table.setRowHeight( 45 );
     table.setColumnSelectionAllowed(false);
     table.setRowSelectionAllowed(true);
     // Reordering is disabled because subclasses read data by column index, such as the item ID at
     // 0.
     table.getTableHeader().setReorderingAllowed(false); //don't allow columns to be reordered
     setTableColumnWidths(table);
   }

  /**
   * Create the dialog.
   */
  public void createDialog()
  {
    // Create the dialog
    Frame frame = WindowImplementation.getFrame();
    // The frame may be null; centering then falls back to the window size and position.
    jdbcDialog = new SureviewDialog( frame );
   
    boolean res = SVProperties.getApplicationResizable();
    if (!res)
    {
      // Only allow resize if set in properties
      jdbcDialog.setResizable(false);
    }


    jdbcDialog.setModal( true );

    jdbcDialog.setTitle( getTitle() );

    // Add any additional components
    layout = new BorderLayout();
    // The layout must be assigned before this call, since addComponentsToDialog applies it.
    addComponentsToDialog( jdbcDialog.getContentPane() );

    // Size the dialog and center it over the frame
    jdbcDialog.pack();

    Dimension frameSize;
    Point framePosition;

    if ( frame != null ) {
      frameSize = frame.getSize();
      framePosition = frame.getLocation();
    }
    else {
      frameSize = WindowImplementation.getSize();
      framePosition = WindowImplementation.getLocation();
    }

    Dimension dialogSize = this.getDialogSize();

    // The fixed size replaces the size just computed by pack.
    jdbcDialog.setSize( dialogSize );

    // Centering example: a frame at x 0 with width 800 and a dialog 590 wide gives x = 0 + 400 -
    // 295 = 105; a dialog larger than the frame gives a negative offset.
    framePosition.x += (frameSize.width / 2) - (dialogSize.width / 2);
    framePosition.y += (frameSize.height / 2) - (dialogSize.height / 2);
    jdbcDialog.setLocation( framePosition );
  }

    /**
     * getDialogSize
     *
     * @return Dimension
     */
    public Dimension getDialogSize() {

        int w = 0;
        int h = 0;

        // 1 = medium screen, 2 = large screen
        if ( SVProperties.screenSize == 1 ) {

            w = 750;
            h = 550;
        }
        else if ( SVProperties.screenSize == 2 ) {
            w = 975;
            h = 718;
        }
        else {
            w = 590;
            h = 430;
        }

        return new Dimension( w, h );
    }

  public abstract String getTitle();

   /**
    * Add components specific to this dialog to the specified
    * Container.
    *
    * @param pane    a Container to which components specific to this
    *                dialog should be added
    */
   public void addComponentsToDialog( Container pane )
   {
        pane.setLayout(layout);
        pane.add( resultsPanel, BorderLayout.CENTER );
        pane.add( buttonPanel, BorderLayout.SOUTH );
    }

    /**
     * getTable
     *
     * @return JTable
     */
    public JTable getTable() {

        return table;
    }
}
