package com.ibm.sureview.guiComponent;

import com.ibm.OS4690.jiop.util.OS4690Accessor;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewSystemMonitor;
import com.ibm.sureview.util.SureviewUtilities;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class POSPrinterData implements POSPrinterCodes {

	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM "
			+ "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
    
    /**
     * Vector of listeners interested in this guiComponent.
     */
    private static Vector listeners = new Vector();
    
    /**
     * One instance is shared by callers; each new construction replaces it.
     */
    private static POSPrinterData instance = null;

    public POSPrinterData() {
        instance = this;
        // In remote mode printerFilter stays null, so processQueuedData must not be called.
        if( !SVProperties.isRemote ) {
            if( OS4690Accessor.isPrinterA4610() )
                printerFilter = new POS4610PrinterFilter();
            else
                printerFilter = new POSModel3PrinterFilter();
        }
    } // end constructor POSPrinterData
    
    public static POSPrinterData getPOSPrinterData() {
        if( null == instance )
            instance = new POSPrinterData();
        return instance;
    } // end getPOSPrinterData

    /**
     * Queue a copy of the raw data on the event dispatch thread, which
     * processes the data and notifies the listeners after it is fully
     * formatted.  The formatted data is stored as rows of up to 38
     * characters, with the row length in the first column.
     *
     * @param        rawData - characters sent to the printer that need to be parsed.
     */
    public void printData(byte[] rawData) {
        Runnable queuedPrinterEvent = new QueuedPrinterEvent( rawData );
        SwingUtilities.invokeLater( queuedPrinterEvent );
    } // end printData
    
    class QueuedPrinterEvent implements Runnable {
        
        QueuedPrinterEvent( byte[] rawData ) {
            // The bytes are copied so that the caller may reuse its buffer before the queued event
            // runs.
            printerData = new byte[ rawData.length ];
            System.arraycopy( rawData, 0, printerData, 0, rawData.length );
        }
        
        public void run() {
            try {
                POSPrinterData.getPOSPrinterData().processQueuedData( printerData );
            }
            catch( Exception e ) {
                // Exceptions are caught so that one malformed print job does not stop the event
                // dispatch thread.
                System.err.println( "Exception caught by POSPrinterData: " + e.toString() );
                SureviewSystemMonitor.getInstance().uncaughtException( null, e );
            }
        } // end run
        
        private byte[] printerData = null;
        
    } // end Class QueuedPrinterEvent
    
    public void processQueuedData( byte[] rawData ) {
        // The same filteredData buffer is reused for every job, so listeners must read it before
        // the next job is processed.
        int lineCount = printerFilter.filter( rawData, filteredData );
        firePOSPrinterDataAvailableEvent( lineCount, filteredData );
    } // end processQueuedData
    
 	public synchronized void addPOSPrinterDataAvailableListener( POSPrinterDataAvailableListener listener ) {
 	    
 	    // A listener is added only once, so each event reaches it once.
 	    if( listeners.contains( listener ) )
 	        return;  // Don't add it if we already have it

 		listeners.addElement( listener );
 	} // end addPOSPrinterDataAvailableListener
 	
 	public synchronized void removePOSPrinterDataAvailableListener( POSPrinterDataAvailableListener listener ) {
 		listeners.removeElement( listener );
 	} // end removePOSPrinterDataAvailableListener
 	
 	protected synchronized void firePOSPrinterDataAvailableEvent( int lineCount, byte[][] filteredData ) {
 		Enumeration enumeration = listeners.elements();
 		POSPrinterDataAvailableEvent event;
 		POSPrinterDataAvailableListener l;

 		while ( enumeration.hasMoreElements() ) {
 			l = (POSPrinterDataAvailableListener) enumeration.nextElement();
 			// Every listener gets the same shared array, not a copy.
 			event = new POSPrinterDataAvailableEvent( this, lineCount, filteredData );
 			l.posPrinterDataAvailable( event );
 		} // end while
         SureviewUtilities.dump( "POSPrinterData called withe filteredData = " + filteredData );
 	} // end firePOSPrinterDataAvailableEvent
 	
    private POSPrinterFilter printerFilter = null;
    private byte[][] filteredData = new byte[MAX_LINES][MAX_CHARS + 1]; // Column 0 holds the row length

} // end class POSPrinterData
