package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.MICRServiceState;

/**
 * Polls MICR device status on its own thread every 250 ms while a command is in progress.
 */
class MICRStatusThread implements Runnable {
			
			DeviceInfo myDev;
			MICRServiceState serviceState;
		    OS4690MICRServiceImp MICRImp;
			int fnum = -1;
			boolean[] inProgress = new boolean[1];
			private Thread t;
			private boolean stopped=false;
			private boolean alive=true;
			private boolean[] firstTime = new boolean[1];

			
			/*
			 * Thread constructor requires MICRServiceState reference and (first) check printer status
			 * Starts thread
			 */
			MICRStatusThread(DeviceInfo devInfo, MICRServiceState serviceState, OS4690MICRServiceImp MICRImp) {
				this.myDev = devInfo;
				this.serviceState = serviceState;
				this.MICRImp = MICRImp;
				inProgress[0] = false;

				t = new Thread(this);
				t.setName(this.myDev.driverName + ".StatusThread");

				// firstTime must be true before the thread starts, or run() could skip
				// setSemaphores() and the notify the constructor waits for.
				firstTime[0]=true; t.start();
				
				synchronized(firstTime){
					// Blocks until run() has set the semaphores. If run() never sees a positive
					// fnum, this wait never returns; an interrupt ends it early.
					try {while(firstTime[0]) firstTime.wait();} catch (InterruptedException ignored) {}  // make sure thread has executed MICRImp.setSemaphores() (or blow out) before returing control to Service init()						
				}				
				
			} // end constructor
			
			// the thread run() method
			public void run() {
				// A first status check that reports a change forces the AD present status out
				// once.
				boolean adPresentStatusReported = true;		// Initially true to force an update
				boolean initSuccess = false;
				
				if(!initSuccess){
					while(true) {
						// A file number of zero or less means the device is not open yet, so this
						// retries every 275 ms until it is.
						if(myDev.getFnum() > 0){
							// retry open
							MICRImp.initializeMICR(this.myDev);
							synchronized(firstTime){
								// Only the first pass does the status check, sets the semaphores
								// and releases the constructor.
								if(firstTime[0]){	// if first time return after setting semaphores
									MICRImp.checkPrinterStatus(this.myDev,this.serviceState, MICRImp, adPresentStatusReported);	
									MICRImp.setSemaphores();
									firstTime[0]=false;
									firstTime.notify();	// control can return from Service init()		
								}
							}			
							break;
						}
						try{
							Thread.sleep(275);
						} catch (InterruptedException ignore) {}
					}
				}	
				
				while(!stopped){								
					
					synchronized(inProgress) {
						if(this.myDev.getFnum() > 0){
							// Status is polled only while a command holds inProgress; otherwise
							// the loop just sleeps.
							if (inProgress[0]) {	// enables frequent checking of AD present status
								MICRImp.checkPrinterStatus(this.myDev,this.serviceState, MICRImp);
							}						
						}						
					}

					try{
						Thread.sleep(250);
					} catch (InterruptedException ignore) {}					
				}	
			}		
			
			//stops this Thread
			public void stop(){ 
				// stopped is not volatile and run() reads it without this lock, so the loop may
				// take up to one 250 ms cycle, or longer, to see it.
				synchronized(this) {
					stopped=true; 
					notifyAll();//no new commands should be sent in the future
				}
			}	  	

} // End MICRStatusThread
