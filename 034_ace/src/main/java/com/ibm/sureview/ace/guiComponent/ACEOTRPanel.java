package com.ibm.sureview.ace.guiComponent;

import com.ibm.retail.AEF.client.ReportListenerProxy;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.ReportEvent;
import com.ibm.retail.AEF.event.ReportLine;
import com.ibm.retail.AEF.event.ReportListener;
import com.ibm.retail.AEF.event.ReportSection;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableComponentState;
import com.ibm.sureview.guiComponent.ConfigurableContainerImpl;
import com.ibm.sureview.guiComponent.ConfigurableGUIComponent;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/** This class represents the OTR panel.
  *
  */

public class ACEOTRPanel extends JScrollPane implements ReportListener, ConfigurableGUIComponent
{
	private static final String copyrightNotice = "Licensed Materials - Property of Acme "+
		"Restricted Materials of Acme "+
		"5799-RQQ, 5639-N74 "+
		"(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";
  private int rowsPerPage = 0;

  protected Color foregroundColor;
  protected Color backgroundColor;

  //----------------------------------------------------------------------------
  // constructor
  //-------------------------
  public ACEOTRPanel(String id, Hashtable attrs)	 {
	this.id = id;
	try {  	                 
		// Any failure from here on is swallowed by the outer catch, leaving later fields null; the
		// detail vector below is still created.
		labelText = FactoryTable.getI18NFactory().makeLabelBundle();

		// Add a foreground and background color based on UI properties
		foregroundColor = SVProperties.getObjectColor("screen.OTRForegroundColor");
		backgroundColor = SVProperties.getObjectColor("screen.OTRBackgroundColor");

		// Runs before the list exists, so the attributes may only touch the rectangle and
		// visibility.
		initializeAttributes(attrs);

		//OTR inherits from JScrollPane
		setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

 	    items = new DefaultListModel();
		rList = new JList(items);
		// Multiple interval selection is needed because every highlighted line is selected at
		// once.
		rList.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION); 
  		rList.setBackground(backgroundColor);
   		rList.setForeground(foregroundColor);
   		setBackground(backgroundColor);
   		setForeground(foregroundColor);
   	
		//Give the rList a rendering style
		cells = new ACEOTRCellRenderer();
		Font configuredFont = SVProperties.getFont("OTR");
		
		String otrHeaderString = new String(labelText.getString("otrHeader"));
		String otrHeaderOfflineString = new String(labelText.getString("otrHeaderOffline"));
	
		otrHeaderLabel = new JLabel(otrHeaderString);
     otrHeaderLabel.setBackground(Color.white);
     otrHeaderLabel.setForeground(Color.black);
     otrHeaderLabel.setFont(configuredFont);

		otrHeaderOfflineLabel = new JLabel(otrHeaderOfflineString);
     otrHeaderOfflineLabel.setBackground(Color.white);
     otrHeaderOfflineLabel.setForeground(Color.black);
     otrHeaderOfflineLabel.setFont(configuredFont);
      
		cells.setFont(configuredFont);
		
     rList.setCellRenderer(cells);
		
		//This will add the jList to the viewport
		getViewport().add(rList);
		// This border is replaced in calculateRows, which centres the rows vertically.
		setViewportBorder(BorderFactory.createMatteBorder(2,1,1,1,backgroundColor));

     //Make the ACEOTRPanel listen to the pos data provider
     try
     {
	    POSDataProvider posDataP = SureviewApplication.getInstance().getSession().getPOSDataProvider();
	    // The proxy registers this panel for report events; on failure the panel stays up but gets
	    // no data.
	    new ReportListenerProxy(posDataP, this);
     }
     catch (AEFException aefe)
     {
	    SureviewUtilities.caught("ACEOTRPanel AEFException from ctor aefe = " + aefe, aefe);
	 }
     catch (RemoteException re)
     {
       SureviewUtilities.caught("ACEOTRPanel RemoteException from ctor re = " + re, re);
     }
    }
    catch(Throwable t) {}

    OTRDetailLineVector = new Vector();
  }

  /**
   * With neither "rectangle" nor "rectangle-ref" the rectangle stays unchanged; a missing
   * "visible" means visible.
   */
  public void initializeAttributes(Hashtable attrs)
  {
	// set up the rectangle.
	String rectStr = (String) attrs.get ("rectangle");
	if (rectStr != null) 
	{
		rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
	} 
	else 
	{
		// do we have a reference to a rectangle
		String rectID = (String) attrs.get("rectangle-ref");
		if(rectID != null)
		{
			rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
		}
	}

      // set up the visibility
    String visStr = (String) attrs.get ("visible");
    if (visStr != null) 
    {
        setVisible(new Boolean(visStr).booleanValue());
    }		// default is visible
    else	    
	{
	setVisible(true);
    }

  }/*
    * calculateRows: Determine the number of rows per page.
    */

  protected int calculateRows()
  {
	int numLines = 0;
	Dimension panelSize = getPreferredSize();
	Insets OTRInsets = getInsets();
	Insets viewportInsets = (getViewportBorder()).getBorderInsets(getViewport());
	// Usable height is the preferred height less the scroll pane and viewport insets.
	int panelHeight = panelSize.height - OTRInsets.top - OTRInsets.bottom - viewportInsets.top - viewportInsets.bottom;
	Font configuredFont = SVProperties.getFont("OTR");
	FontMetrics fm = getFontMetrics(configuredFont);
	int fontHeight = fm.getHeight();

	// One font height is kept back, then what is left is split into whole rows. Example: usable
	// height 130, font height 15 leaves 115, giving 7 rows with 10 pixels over and a 5-pixel top
	// margin.
	if (panelHeight > fontHeight)
	{
		panelHeight -= fontHeight;
		numLines = panelHeight / fontHeight;
		int leftoverSpace = panelHeight % fontHeight;
		int topMargin = leftoverSpace / 2;
		rList.setVisibleRowCount(numLines);
		setViewportBorder(BorderFactory.createMatteBorder(topMargin + 2, 1, topMargin + 2, 1, backgroundColor));
	} 
	else 
	{
		// Too small for one row gives numLines 1 and so zero rows per page, for which the page
		// arithmetic in reportDataAvailable is skipped.
		numLines = 1;
	}

    // One less than the visible row count is used as the page size.
    rowsPerPage = numLines - 1;
	
	return numLines - 1;
  }/*
    * reportDataAvailable: Receive a dataEvent, parse it, and update your class
    * members accordingly.
    */

  public void reportDataAvailable(ReportEvent event)
  {
	int reportLineNumber = 0;
	String rptID;
	rptID = event.getID();
	String rptSectionId = "";

	// Events for any other report ID are ignored.
	if (rptID.equals(OTR_REPORT_ID)) 
	{
		Collection rptSections = event.getReportSections();
		Iterator sectionIterator = rptSections.iterator();

		while (sectionIterator.hasNext()) 
		{
			ReportSection rptSection = (ReportSection)sectionIterator.next();
			try{
				rptSectionId = rptSection.getID();
			}
			catch(NumberFormatException e){
				System.err.println("^^ACEOTRPanel.reportDataAvailable -- bad report section id: "+rptSection.getID());
			}
			Collection rptLines = rptSection.getReportLines();

	  		// The section handlers depend on order: a page swap only acts after a detail-line
	  		// section has filled the vector.
	  		if (rptSectionId.equals(OTRPageSwapSection)) 
	  		{ 
				//if we hadn't loaded any detail lines prior to now.
				if (OTRDetailLineVector.size() != 0) 
				{
		       		if (!initialized)
		       		{
					  setVisible(true);
					  initialized = true;
		       		}
		       		// Steps to the next page while one remains, otherwise wraps to the first.
		       		// Example: 20 lines and 7 rows per page show pages from lines 7 and 14, then
		       		// line 0 again.
		       		if ( (OTRDetailLineVector.size() > rowsPerPage) && (OTRDetailLineVector.size() > (rowsPerPage*theOTRPageNumber)) )
       				{
       					reportLineNumber = (theOTRPageNumber * rowsPerPage);
       					theOTRPageNumber++;
		       		} 
		       		else 
		       		{
		       			reportLineNumber = 0;
		       			theOTRPageNumber = 1;
		       		}

		       		//sets the top of the list visible
         			Point p = rList.indexToLocation(reportLineNumber);
         			if (p != null) 
         			{
         				(getViewport()).setViewPosition(p);
         			}
  		       		rList.ensureIndexIsVisible(reportLineNumber);
       	    	}
      	} 
      	else if (rptSectionId.equals(OTRClearSection)) 
      	{
      		// Counts as another header section
      		setColumnHeaderView(otrHeaderOfflineLabel);
      		// Clearing resets the page number to 0, but the detail vector stays, so the next swap
      		// wraps to line 0.
      		items.clear();
      		//The primary reset for OTR when the TerminalWindow state is entered.
      		reportLineNumber = 0;
      		theOTRPageNumber = 0;
      	}
      	else if (rptSectionId.equals(OTRHeaderSection))
      	{
	      	setColumnHeaderView(otrHeaderLabel);
      	}
      	else if (rptSectionId.equals(OTRDetailLineSection))
      	{
      		// Each detail section replaces the whole list and restarts at page 1.
      		items.clear();
      		OTRDetailLineVector.clear();
      		theOTRPageNumber = 1;

			int rptLineType = 0;
			String rptLineData = "";
			String newOTRData = null;
			ReportLine rptLine = null;
			int numSuspendedTransactions = 0;

			// Room for at most 100 highlighted lines; a 101st throws. Unused slots stay -1.
			int[] indices = new int[100];
			for(int i=0;i<indices.length;i++){
				indices[i] = -1;
			}

			int numberOfHighlights = 0;
			String previousTerminalNumber = null;

            String blanks = "          ";    //this is used to pad the terminal numbers
            Iterator lineIterator = rptLines.iterator();
			while (lineIterator.hasNext())
			{
				numSuspendedTransactions++;

				rptLine = (ReportLine)lineIterator.next();
				// Line types must be numeric and data must contain a space, or parsing throws.
				rptLineType = Integer.parseInt(rptLine.getType());
				rptLineData = rptLine.getData();
				int firstBlank = rptLineData.indexOf(" ");
				String terminalNumber = rptLineData.substring(0,firstBlank);

				//don't blank out the terminal numbers if the line is the 
				//first one on the screen, or the new terminal number is different
				//
				//note that when the screen is full, the first line on each
				//subsequent screen will have the terminal numbers, because
				//the modulus equals 0.
				if (!terminalNumber.equals(previousTerminalNumber) 
					|| (rowsPerPage > 0 && numSuspendedTransactions >= rowsPerPage 
						&& ((numSuspendedTransactions-1) % rowsPerPage) == 0)){
					previousTerminalNumber = terminalNumber;
				}
				else{
					newOTRData = blanks.substring(0,firstBlank).concat(rptLineData.substring(firstBlank, rptLineData.length()));
				}

				OTRDetailLineVector.add(rptLine);

				if (newOTRData == null){
					items.addElement(rptLineData);
				}
				else{
					items.addElement(newOTRData);
					newOTRData = null;
				}

				if (rptLineType == OTRLineHighLightNoBlink) {	//Highlight line
					indices[numberOfHighlights] = numSuspendedTransactions - 1;
					numberOfHighlights++;
				}
			}

			// Pads the last page with blank rows so paging always lands on full pages. Example: 10
			// lines at 7 per page adds 4 blanks to make 14.
			if (numSuspendedTransactions > 0 && rowsPerPage > 0 &&
				(numSuspendedTransactions%rowsPerPage) > 0){

				int pages = (numSuspendedTransactions / rowsPerPage) + 1;
				int extra = (pages * rowsPerPage) - numSuspendedTransactions;
				for (int i = 0; i < extra; i++)
					items.addElement(blanks);
			}

			if (numberOfHighlights > 0){
				rList.setSelectedIndices(indices);
			}

			//this just refreshes the screen - the file may need refresh
			//in order to fulfill requests for OTR paging - so the if below
			//this one just causes the screen to refresh

	  		//sets the top of the list visible
	     	Point p = rList.indexToLocation(reportLineNumber);
	     	if (p != null)
	     	{
	        	(getViewport()).setViewPosition(p);
	     	}
	  		rList.ensureIndexIsVisible(reportLineNumber);
	     	rList.setVisible(true);

	     	if (reportLineNumber >= 0) 
	     	{
				if (!items.isEmpty()) 
				{

					// Writing the same element back makes the model fire a change event, which
					// repaints the list.
					Object tObject = items.getElementAt(reportLineNumber);
					items.setElementAt(tObject,reportLineNumber);
				}
	     	}

      	}
    }
  }
}//-------------------------------------------------------------------------
  
  /**
   *  Set the font used to render the list cells.
   **/ 
  public void setReceiptFont(Font aFont)
  {
		cells.setFont(aFont);
  }

  /*---
    * setInitialSize: sets the number of visible rows of the list
    *   to the number of rows per page.
    */
  public void setInitialSize()
  {
    // rowsPerPage is 0 until setPreferredSize has run calculateRows.
    resize(rowsPerPage);
  }

  private void resize(int rowCount)
  {
    rList.setVisibleRowCount(rowCount);
    int lastItem = items.getSize()-1;
    // An empty list gives index -1.
    rList.ensureIndexIsVisible(lastItem);
  }

  public Dimension getMaximumSize()
  {
    Dimension pd = this.getPreferredSize();
    Dimension md = super.getMaximumSize();
    // Height is fixed to the preferred height while width keeps the superclass maximum.
    md.height = pd.height;
    return md;
  }

  public Dimension getMinimumSize()
  {
    Dimension pd = super.getPreferredSize();
    Dimension md = super.getMinimumSize();
    md.height = pd.height;
    return md;
  }

  /** Set the size.  
   *  Key on preferred size only for the height.
   */
  public void setPreferredSize(Dimension newSize)
  {
  	super.setPreferredSize(newSize);
  	// Changing the size recomputes the page size, the visible rows and the viewport border.
  	rowsPerPage = calculateRows();
  	resize(rowsPerPage);
  }

  /** Return the preferred size
   */
  public Dimension getPreferredSize()
  {
    return super.getPreferredSize();
  }
  /**
   * Sets the component visibility.
   * @param b Whether the component is visible or not.
   */

    public void setComponentVisible(boolean b) 
    {
        setVisible(b);
    }


  public void startElement(ElementEvent e) 
  {
  }


  public void endElement(ElementEvent e) 
  {

      if (getParent() != null) 
      {
	  
	      // get the size of the parent container
        int rows = ((ConfigurableContainerImpl)(Object)getParent()).getRows();
        int columns = ((ConfigurableContainerImpl)(Object)getParent()).getColumns();
	
	      // size the panel now
	      setPreferredSize(new Dimension(columns,rows));
      }
  }	  

  // The type of the element.
  public String getElementType(){ return elemType; }

  public void setElementType(String type){ elemType=type;}	

  // The id of the element
  public String getID () 
  {
      return id;
  }

    // The rectangle 
  public Rectangle getRectangle () 
  {
      return rect;
  }

    // the rectangle
  public void setRectangle(Rectangle rectangle) 
  {
      rect = rectangle;
  }

  public boolean isComponentVisible() 
  {
    return super.isVisible();
  }

  public void saveInternalState() 
  {
    internalState = FactoryTable.getGUIComponentFactory().
            makeConfigurableComponentState(this);

  }

  public void restoreInternalState() 
  {
     // Does nothing until saveInternalState has been called.
     if (internalState != null)
     {
          internalState.restoreComponent();
     }
  }		
  
  private DefaultListModel items = null;
  private JList rList = null;
  private ACEOTRCellRenderer cells = null;
  private int theOTRPageNumber = 0;
  /**
   * Type codes compared against the ReportLine type; only OTRLineHighLightNoBlink is acted on.
   */
  private static String optionsDataDelimiter = "'"; 

  //***** OTR Constants ********************************************************
	protected static final String OTR_REPORT_ID = "OTR";								// Report ID of OTR in AEF
	protected static final String OTRHeaderSection = "1";								// ID for Page Header section
	protected static final String OTRDetailLineSection = "2";						// ID for detail line section
	protected static final String OTRDisplaySection = "6";							// ID for display section
	protected static final String OTRPageSwapSection = "7";							// ID for Page Swap section
	protected static final String OTRClearSection = "8";  							// ID for clearing OTR
	protected static final int OTRLineHighLightNoBlink = 0;							// Type for a highlight OTR line
	protected static final int OTRLineNoHighLightNoBlink = 1;						// Type for a non-highlight OTR line
	protected static final int OTRLineHighLightAndBlink = 2;							// Type for a blinking highlight OTR line
	protected static final int OTRLineNoHighLightAndBlink = 3;						// Type for a blinking non-highlight OTR line


	protected JLabel otrHeaderLabel = null;
	protected JLabel otrHeaderOfflineLabel = null;
	protected boolean  initialized = false;

	public String id = null;
	public Rectangle rect = null;
	public String   elemType = null;
	public ConfigurableComponentState internalState = null;
	
	protected ResourceBundle labelText;
	
	protected Vector OTRDetailLineVector = null;
}
