/*
 * Polls a printer's status on its own background thread. The constructor starts the thread and
 * blocks until it has done one setup pass. In that pass, run waits in 275 ms steps until the
 * device has a positive file number, then initializes the printer, does a first-run status check
 * and sets the semaphores. Only after that does it clear the flag and wake the constructor. The
 * thread then calls checkPrinterStatus every 275 ms until stop is called.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.POSPrinterServiceState;

/**
 * Reads printer status at regular intervals.
 */
class PrinterStatusThread implements Runnable
{
    DeviceInfo myDev;
    POSPrinterServiceState serviceState;
    OS4690POSPrinterServiceImp printerImp;
    private Thread thread;
    private boolean stopped =  false;
    private boolean alive =  true;
    /**
     * A one-element array serves as both the lock and the "first check pending" flag that the
     * constructor and the thread share.
     */
    private boolean[] firstTime = new boolean[1];
    int fnum =  -1;
    
    PrinterStatusThread( DeviceInfo d, POSPrinterServiceState ss, OS4690POSPrinterServiceImp imp )
    {
        myDev =  d;
        serviceState =  ss;
        printerImp =  imp;
        thread =  new Thread( this );
        thread.setName( new StringBuffer().append( myDev.driverName ).append( ".StatusThread" ).toString() );
        firstTime[0]  =  true;
        thread.start();
        synchronized( firstTime )
        {
            try
            {
                // Wait until the status thread has done its first status check
                while( firstTime[0] )
                {
                    firstTime.wait();
                }
            }
            catch( InterruptedException e )
            {
            }
        }
    }
    
    public void run()
    {
        boolean noFnum = true;
        while( noFnum )
        {
            
            // A file number of zero or less means the device is not usable yet, so the loop sleeps
            // 275 ms and tries again.
            if( myDev.getFnum() > 0 )
            {
                // Initialize the printer once the device has a file number
                printerImp.initializePrinter( myDev );
                noFnum =  false;
                boolean firstrun =  true;
                synchronized( firstTime )
                {
                    // The flag is tested and cleared under the same lock the constructor waits on,
                    // so the notify cannot be lost between its check and its wait.
                    if( firstTime[0] )
                    {
                        printerImp.checkPrinterStatus( myDev, serviceState, printerImp, firstrun );
                        printerImp.setSemaphores();
                        firstTime[0] =  false;
                        firstTime.notify();
                    }
                }
            }
            else
            {
                try
                {
                    Thread.sleep( 275 );
                }
                catch( InterruptedException e )
                {
                }
            }
        }
        
        // Poll the printer status until stopped
        while( ! stopped )
        {

            // The file number is checked again on every poll, and polling is skipped while it is
            // not positive.
            if( myDev.getFnum() > 0 )
            {
                printerImp.checkPrinterStatus( myDev, serviceState, printerImp );
            }
            try
            {
                Thread.sleep( 275 );
            }
            catch( InterruptedException e )
            {
            }
        }
    }
    
    /**
     * The thread is not interrupted, so it exits only after its current sleep ends, up to 275 ms
     * later.
     */
    public void stop()
    {
        synchronized( this )
        {
            stopped =  true;
            notifyAll();
        }
    }
}
