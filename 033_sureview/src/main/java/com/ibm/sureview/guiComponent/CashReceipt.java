package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Displays the cash receipt data from POS in receipt form
 * accessible from a vertical list. Colors, fonts and sizes may be changed.
 */
public class CashReceipt extends JScrollPane implements javax.swing.event.ListSelectionListener, ComponentListener, POSPrinterCodes, PrintLineListener, PropertyChangeListener { 

   private static final String copyrightNotice =
           "Licensed Materials - Property of Example Vendor " +
           "Restricted Materials of Example Vendor " +
           "5799-RQQ, 5639-N74 " +
           "(c) Copyright Example Vendor 1997, 2003 " +
           " All Rights Reserved. " +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by " +
           "GSA ADP Schedule Contract with Example Vendor.";

   public static boolean enable4610PaperCutOnly = SVProperties.getBooleanValue("cashReceipt.enable4610PaperCutOnly");

/**
 * CashReceipt - Constructor.  CashReceipt is a JScrollPane.  It has a JList inside of
 * it, which is accessed via the JScrollPane's JViewPort.  The JList has a cell
 * renderer associated with it that decorates the JList cells with various colors
 * and fonts.
 *
 */

    public CashReceipt() {
        super();

        setDefaultValues();
        initializeComponent();
    }

/**
 * CashReceipt - Constructor that only loads the default values; the list is not created.
 *
 */
    public CashReceipt(String aID) {
        setDefaultValues();
    }

    /**
     * Registers for POS data changes and reads the settings from the property file
     */
    public void setDefaultValues() {
        SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.PRINT_LINE, this);
        SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.CLEAR_RECEIPT, this);

        minimumRows = SVProperties.getCashReceiptSmallStationLineCount();
        smallInitialSize = SVProperties.getCashReceiptInitialStationSmall();
        maximumRows = SVProperties.getCashReceiptLargeStationLineCount();

        foreground = SVProperties.getCashReceiptTextForegroundColor();
        background = SVProperties.getCashReceiptTextBackgroundColor();

        horzScrollPolicy = SVProperties.getCashReceiptHorizontalScrollBarPolicy();
        vertScrollPolicy = SVProperties.getCashReceiptVerticalScrollBarPolicy();

        cells = FactoryTable.getGUIComponentFactory().makeCashReceiptCellRenderer();
    }


    @SuppressWarnings("rawtypes")
    public void initializeComponent() {
        // Create the JList and the DefaultListModel

        items = new DefaultListModel();
        // Subclass JList so that scrolling by unit or block is treated as local scrolling
        rList = new JList(items) {
           public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
              remoteScrollEnabled = true;
              return super.getScrollableUnitIncrement(visibleRect, orientation, direction);
           }
           public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
              remoteScrollEnabled = true;
              return super.getScrollableBlockIncrement(visibleRect, orientation, direction);
           }
        };
        rList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        addBorder();

        rList.setCellRenderer(cells);
        rList.setForeground(foreground);
        rList.setBackground(background);
        
        setHorizontalScrollBarPolicy(horzScrollPolicy);
        setVerticalScrollBarPolicy(vertScrollPolicy);

        getViewport().add(rList);
        getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        rList.addListSelectionListener(this);
        rList.setPrototypeCellValue("123456789012345678901234567890");

        if (smallInitialSize) {
            rList.setVisibleRowCount(minimumRows);
        }
        else {
            rList.setVisibleRowCount(maximumRows);
        }
        scrollBar = getVerticalScrollBar();
        if (scrollBar != null) {
           scrollBar.addAdjustmentListener(new AdjustmentListener() {
              public void adjustmentValueChanged(AdjustmentEvent ae) {
                 // first identify if the source of the event is local or remote.
                 // Detect local scrolling by the user holding the mouse button down on the scrollbar.
                 if (scrollBar.getValueIsAdjusting()) {
                    remoteScrollEnabled = true;
                 }
                 // if local scrolling generated the event, then process the scrolling topLine changes
                 if (remoteScrollEnabled) {
                   postScrollChanges();
                 }
              }
           });
        }
        SureviewApplication.getInstance().getPOSMediator().addPrintLineListener((PrintLineListener)this);
    }

   // The following method is to add the ResizeButton so it may be changed when the list changes size
   // The button is made invisible if the initial list is small.  It will be made visible when
   // the number of items reaches the visible row count.
   public void addResizeButton(TouchButton r) {
       if (resizeButton == null) {
           addComponentListener(this);
       }
       resizeButton = r;
       if (smallInitialSize) {
           resizeButton.setVisible(false);
       }
   }
   public void removeResizeButton() {
       if (resizeButton != null) {
           resizeButton = null;
           removeComponentListener(this);
       }
   }
    public void printLineAvailable(CashReceiptEvent cre) {
        String ignore = (String)cre.getProperty("GUIIgnore");
        if ((ignore == null) || (ignore.equals("false"))) {

            int lf = 1;  // default to 1 line feed count
            try {
                lf = cre.getLineFeeds();
            }
            catch (AEFException aefe) {
            }
            
            boolean hasPaperCut = false;
            
            try {
            	hasPaperCut = cre.isPaperCut();	            	
            }	catch (AEFException aefe) {
            }

            Collection pLines = cre.getPrintLines();
            Iterator it = pLines.iterator();
            // loop through all the lines pulling out the escape sequences and adding the lines to the display
            while (it.hasNext()) {
                String workString = (String)it.next();

                // Lines starting with GS k are shown as a blank line
                if (workString.startsWith(String.valueOf('\u001d') + String.valueOf('k') )) {
					workString = " ";
                }

                // Remove Escape Sequences next.
                int escIndex = 0;
                while ((escIndex = workString.indexOf(String.valueOf('\u001b'), escIndex)) > -1) {
                    // remove the escape sequence
                    workString = removeEscSequenceAt(escIndex, workString);
                } // while ESC > -1

                // Remove GS Sequences.
                int gsIndex = 0;
                while ((gsIndex = workString.indexOf(String.valueOf('\u001d'), gsIndex)) > -1) {
                    // remove the group separator sequence
                    workString = removeGSSequenceAt(gsIndex, workString);
                } // while GS > -1

                // Add the resultant string as a line to be displayed to the JList Data Structure
                addItem(workString);

                // A LineFeed count at or above the 'paper cut' LF count clears the receipt
                if (lf >= SVProperties.getCashReceiptNumLinesForPaperCut()) {
                    clear();
                }
                // else calculate the lines to be advanced given the LineFeed count
                else {
                    for (int i = 1; i < lf; i++) {
                        addItem(" ");
                    } // for i - minus one because the line has already been added!
                } // else lf = 1
            } // while in-lines

            // On a paper cut, clear the receipt if no transaction is in progress
            if (hasPaperCut) {
                WorkstationStatus wkStat = SureviewApplication.getInstance().getWorkstationStatus();
                boolean salesTrxActive = (Boolean) wkStat.get(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS);
                boolean nonSalesTrxActive = (Boolean) wkStat.get(WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS);
                if (!salesTrxActive && !nonSalesTrxActive) {
                    clear();
                }
            }
        } // if not to be ignored
    }

    public String removeEscSequenceAt(int escIndex, String workString) {
        int sizeOfSeq = 1;
        String resultString;

        String escType = workString.substring(escIndex + 1, escIndex + 2);
        // This GUI is not concerned with the printer attributes,
        // so the sequences are only stripped from the line.
        if (escType.equals(String.valueOf(' ')) ||
                 escType.equals(String.valueOf('!')) ||
                 escType.equals(String.valueOf('G')) ||
                 escType.equals(String.valueOf('W')) ||
                 escType.equals(String.valueOf('h'))) {
            // these sequences are three bytes long
            // ESC sp
            // ESC !
            // ESC G
            // ESC W
            // ESC h
            sizeOfSeq = 3;
            if (escIndex > 0) {
               resultString = workString.substring(0, escIndex) + workString.substring(escIndex + sizeOfSeq, workString.length());
            }
            else {
               resultString = workString.substring(sizeOfSeq, workString.length());
            }
        }
        else if (escType.equals(String.valueOf('\u000e')) ||
                 escType.equals(String.valueOf('\u0017')) ||
                 escType.equals(String.valueOf(':')) ||
                 escType.equals(String.valueOf(';')) ||
                 escType.equals(String.valueOf('E'))) {
            // these sequences are two bytes long
            // ESC SO
            // ESC ETB
            // ESC :
            // ESC ;
            // ESC E
            sizeOfSeq = 2;
            if (escIndex > 0) {
               resultString = workString.substring(0, escIndex) + workString.substring(escIndex + sizeOfSeq, workString.length());
            }
            else {
               resultString = workString.substring(sizeOfSeq, workString.length());
            }
        }
        else {
            // any other sequence: only the ESC byte is stripped off
            sizeOfSeq = 1;
            if (escIndex > 0) {
               resultString = workString.substring(0, escIndex) + workString.substring(escIndex + sizeOfSeq, workString.length());
            }
            else {
               resultString = workString.substring(sizeOfSeq, workString.length());
            }
        }
        return resultString;
    }

    public String removeGSSequenceAt(int gsIndex, String workString) {
        int sizeOfSeq = 1;
        String resultString;

        String gsType = workString.substring(gsIndex + 1, gsIndex + 2);
        if (gsType.equals(String.valueOf('H')) ||
            gsType.equals(String.valueOf('^')) ||
            gsType.equals(String.valueOf('f')) ||
            gsType.equals(String.valueOf('h')) ||
            gsType.equals(String.valueOf('w'))) {
            // these sequences are three bytes long
            // GS H
            // GS ^
            // GS f
            // GS h
            // GS w
            sizeOfSeq = 3;
        }
        else if (gsType.equals(String.valueOf('/'))) {
            // this sequence is four bytes long
            //   GS /
            sizeOfSeq = 4;
        }

        if (gsIndex > 0) {
            resultString = workString.substring(0, gsIndex) + workString.substring(gsIndex + sizeOfSeq, workString.length());
        }
        else {
            resultString = workString.substring(sizeOfSeq, workString.length());
        }

        return resultString;
    }

    // The following methods may be used to set the font
    public void setReceiptFont(Font aFont) {
        cells.setFont(aFont);
    }

    // Method: setInitialSize() sizes this component to one of minimum or maximum depending on set flag
    public void setInitialSize() {

       if (smallInitialSize) {
           expandedSize = false;
           resize(minimumRows);
       }
       else {
           expandedSize = true;
           resize(maximumRows);
       }
    }

    // Method: toggleSize() sizes this component to one of minimum or maximum depending on current size.
    public void toggleSize() {
       // resize this component, note scrolling is not retained.
       if (!expandedSize) {
           expandedSize = true;
           resize(maximumRows);
       }
       else {
           expandedSize = false;
           resize(minimumRows);
       }
    }

    // if the maximum number of data rows are being displayed return true else false
    public boolean isMaximumSize() {
        return expandedSize;
    }
    // The following method is used to resize the visible rows in the JList
    // Note this method does not retain scrolling.
    public void resize(int rowCount) {
        currentRows = rowCount;
        rowCount++;  // To get the complete line
        rList.setVisibleRowCount(rowCount);
        rList.invalidate();
        getParent().validate();
        setButtonSize();
        showLastItem();
    }
    public void showLastItem() {
        if (items != null) {
            int lastItem = items.getSize()-1;
            rList.ensureIndexIsVisible(lastItem);
        }
    }
    public void scroll(String direction, int lines) {
        remoteScrollEnabled = true;
        if (direction.equalsIgnoreCase(CashReceiptStation.UP)) {
           int topIndex = rList.getFirstVisibleIndex();
           int newIndex = topIndex - lines;
           if (newIndex < 0) {
              newIndex = 0;
           }
           rList.ensureIndexIsVisible(newIndex);
        }
        else if (direction.equalsIgnoreCase(CashReceiptStation.DOWN)) {
           int bottomIndex = rList.getLastVisibleIndex();
           int size = rList.getModel().getSize();
           int newIndex = bottomIndex + lines;
           if (newIndex > size-1) {
              newIndex= size-1;
           }
           rList.ensureIndexIsVisible(newIndex);
        }
        if (scrollBar == null) {
           // since a scrollBar is not attached to this list,
           // list scrolling will go unnoticed by the adjustment listener
           postScrollChanges();
        }
    }

    public void postScrollChanges() {
       int indexToShow = 0;
       if (scrollBar != null) {
          int curVal = scrollBar.getValue();
          int maxScrollVal = scrollBar.getMaximum();
          int extent = scrollBar.getVisibleAmount();

          if (curVal == maxScrollVal - extent) {
             indexToShow = rList.getLastVisibleIndex();
          }
          else {
             indexToShow = rList.getFirstVisibleIndex();
          }
          if (indexToShow >= 0) {
             parent.postCashReceiptScrollEvent(indexToShow);
          }
       }
       remoteScrollEnabled = false;
    }

    public void showTopLineAs(int topLine) {
        int lastItem = 0;
        if (items != null) {
            lastItem = items.getSize()-1;
        }

        if (lastItem == topLine) {
            rList.ensureIndexIsVisible(topLine);
        }
        else {
            Point p = rList.indexToLocation(topLine);
            if (p != null) {
               getViewport().setViewPosition(p);
            }
        }
    }
    public Dimension getMaximumSize() {
        Dimension pd = super.getPreferredSize();
        Dimension md = super.getMaximumSize();
        md.height = pd.height;
        return md;
    }

    public Dimension getMinimumSize() {
        Dimension pd = super.getPreferredSize();
        Dimension md = super.getMinimumSize();
        md.height = pd.height;
        return md;
    }

    // Method clear() removes all lines and resizes to minimum
    public void clear() {
        if (!SwingUtilities.isEventDispatchThread()) {
            // Queue the clear behind the lines already queued for display by addItem
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    clear();
                }
            });
            return;
        }
        items.clear();

        // Now reset back to initial size
        if (resizeButton != null && smallInitialSize) {
           if (parent != null) {
              parent.setInitialSize();
           }
           else {
              resize(minimumRows);
           }
           resizeButton.setVisible(false);
           resizeButton.invalidate();
           getParent().validate();
        }
    }

    // Method addItem() adds lines to the DefaultListModel.  If the button
    // is not visible and the total lines reach the current visible row count,
    // the resize button will be made visible.
    public void addItem(String newItem) {

        if(!SwingUtilities.isEventDispatchThread()) {
           final String newItemToAdd = newItem;
           // Wrap it in a Runnable and have the event queue to execute it.
           SwingUtilities.invokeLater(new Runnable(){
              public void run() {
                 addItemToList(newItemToAdd);
              }
           });
        }
        else{
            // We are in the event dispatch thread so just call addItemToList directly.
            addItemToList(newItem);
        }
    }

    public void addItemToList(String newItem) {
        items.addElement(newItem);
        // Make sure the new item is selected and added to the visible box
        int lastItem = items.getSize()-1;
        rList.ensureIndexIsVisible(lastItem);
        rList.setSelectedIndex(lastItem);

        if (resizeButton != null && items.getSize() == rList.getVisibleRowCount() && !resizeButton.isVisible()) {
            resizeButton.setVisible(true);
            resizeButton.invalidate();
            getParent().validate();
            showLastItem();
        }
    }


    // Method: valueChanged() handles the case where an item in the JList has been selected.
    // For this use, we already know something got selected because we added it.  So we will
    // simply act by deselecting it.
    public void valueChanged(ListSelectionEvent event) {
        rList.clearSelection();
    }

    // The following method handles a resizing of this component by resizing the resizeButton.
    public void componentResized(ComponentEvent e) {
       setButtonSize();
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    protected void setButtonSize() {
        if (resizeButton != null) {
            Dimension buttonDim = resizeButton.getPreferredSize();
            // The width of the button will be the same as this component.
            buttonDim.width = getWidth();
            resizeButton.setPreferredSize(buttonDim);
            resizeButton.invalidate();
            getParent().validate();
        }
    }

    public CashReceiptCellRenderer getCellRenderer() {
       return cells;
    }

    public void setVerticalScrollPolicy(int policy) {
        vertScrollPolicy = policy;
    }
    public void setHorizontalScrollPolicy(int policy) {
        horzScrollPolicy = policy;
    }
    public void setBackgroundColor(Color col) {
       background = col;
       getCellRenderer().setTextBackground(col);
    }
    public void setForegroundColor(Color col) {
       foreground = col;
       getCellRenderer().setTextForeground(col);
    }
    public void setMinimumRows(int rows) {
       minimumRows = rows;
    }
    public void setMaximumRows(int rows) {
       maximumRows = rows;
    }
    public void setSmallInitialSize(boolean init) {
       smallInitialSize = init;
    }

    public void setParent(CashReceiptStation parent) {
       this.parent = parent;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(POSData.PRINT_LINE)) { 
           addItem((String)evt.getNewValue());

        } else if (evt.getPropertyName().equals(POSData.CLEAR_RECEIPT)) { 
           String clearIt = (String)evt.getNewValue();
           if (clearIt.toLowerCase().equals("true")) {
               clear();
           }
        }
    }

    // Remove the borders of the JScrollPane and its viewport so items will display from side to side
    public void addBorder() {
        setViewportBorder(null);
        setBorder(null);
    };

    public DefaultListModel items = null;
    public JList rList = null;
    public TouchButton resizeButton = null;
    public CashReceiptCellRenderer cells = null;
    public int currentRows = 0;
    public StringBuffer bufferedItem = new StringBuffer(1024);
    public POSPrinterData posPrinterData = null;

    // The following may be changed via property file settings
    public Color background = null;
    public Color foreground = null;
    public int vertScrollPolicy;
    public int horzScrollPolicy;

    protected CashReceiptStation parent = null;

    public int minimumRows;
    public int maximumRows;
    public boolean smallInitialSize;
    public boolean expandedSize = false;
    protected JScrollBar scrollBar;
    protected boolean remoteScrollEnabled = false;
}
