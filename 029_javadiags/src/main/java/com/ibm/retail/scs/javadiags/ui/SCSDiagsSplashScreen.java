/*
 * Shows a borderless, always-on-top dialog with two centred text lines and an indeterminate
 * progress bar, optionally with an mm:ss countdown that can end the process when it reaches zero.
 * One shared instance comes from getInstance. All geometry is written for a 768-pixel-high screen
 * and multiplied by a factor taken from the real screen height. The timed displaySplash schedules
 * startTimer on the event thread, which runs this object's run loop on a new thread. timerThread
 * marks which countdown is current, and exitApp, which hideSplash clears for good, decides whether
 * a finished countdown calls System.exit.
 */
package com.ibm.retail.scs.javadiags.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * This class is used to display splash screen, when diagnostic application is starts
 * 
 */
public class SCSDiagsSplashScreen extends JDialog implements Runnable {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel basePane = null;
	private JProgressBar splashProgess = null;
	private JLabel splashTopMsg = null;
	private JLabel splashDownMsg = null;
	private JLabel timeoutStatus = null;
	
	private static SCSDiagsSplashScreen instance = null;
	
	private Logger log = Logger.getLogger(this.getClass().getName());	
	/**
	 * Starts at 1 and is replaced by loadScaleFactor before any component is sized.
	 */
	private float scaleFactor = 1;
	/**
	 * Base dialog size in 768-high design units; the two displaySplash variants reassign it before
	 * rescaling the bounds.
	 */
	private int width = 1024, height = 730;
	/**
	 * Seconds for the next countdown; run copies it once at start, so later writes do not change a
	 * running timer.
	 */
	private int maxTimeout = 0;
	/**
	 * Static, so it is shared across instances and can be set through setInitFlag by code that
	 * holds no instance.
	 */
	private static boolean initFlag = false;
	/**
	 * Starts true and only hideSplash changes it, so once the splash has been hidden, a finished
	 * countdown no longer exits the application.
	 */
	private boolean exitApp = true;
	/**
	 * Volatile so the countdown thread sees replacements or clearing done on other threads at its
	 * next loop check.
	 */
	private volatile Thread timerThread = null;

	/**
	 * Creates the splash dialog for the given owner
	 */
	public SCSDiagsSplashScreen(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        loadScaleFactor();
		// With a 1080-high screen the factor is 1.40625, giving bounds x 0, y 49, width 1440,
		// height 1027 (730 × 1.40625 = 1026.56, rounded).
		this.setBounds(Math.round(0*scaleFactor), Math.round(35*scaleFactor), Math.round(width*scaleFactor), 
				Math.round(height*scaleFactor));
		this.setContentPane(getBasePane());
		// setUndecorated must run before the dialog becomes displayable, which is why it sits in
		// the constructor path before any setVisible.
		this.setUndecorated(true);
        this.setAlwaysOnTop(true);
	}

	/**
	 * This method initializes basePane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getBasePane() {
		if (basePane == null) {
            
			splashDownMsg = new JLabel();
			splashDownMsg.setBounds(new Rectangle(Math.round(190*scaleFactor), Math.round(280*scaleFactor), 
					Math.round(644*scaleFactor), Math.round(60*scaleFactor)));
			splashDownMsg.setHorizontalAlignment(SwingConstants.CENTER);
            splashDownMsg.setFont(new Font("Dialog", Font.BOLD, Math.round(30*scaleFactor)));
            splashDownMsg.setVerticalAlignment(SwingConstants.CENTER);
            
			splashTopMsg = new JLabel();
			splashTopMsg.setBounds(new Rectangle(Math.round(190*scaleFactor), Math.round(180*scaleFactor),
					Math.round(644*scaleFactor), Math.round(60*scaleFactor)));
            splashTopMsg.setHorizontalAlignment(SwingConstants.CENTER);
            splashTopMsg.setFont(new Font("Dialog", Font.BOLD, Math.round(30*scaleFactor)));
            splashTopMsg.setVerticalAlignment(SwingConstants.CENTER);
            
            basePane = new JPanel();
            // With no layout manager, each child appears only where its own setBounds puts it.
            basePane.setLayout(null);
            basePane.add(getSplashProgess(), null);
            basePane.add(splashTopMsg, null);
            basePane.add(splashDownMsg, null);
            // The timeout label is added hidden; startTimer makes it visible.
            basePane.add(showTimeout(), null);
            
		}
		return basePane;
	}
	
   public void displaySplash(String topMessage, String downMessage) {
	   // When a caller has raised the flag, this variant clears it and restores the 1024x730 size
	   // at y 35.
	   if (isInitFlag()) {
		   setInitFlag(false);
		   width = 1024; height = 730;
		   this.setBounds(Math.round(0*scaleFactor), Math.round(35*scaleFactor), Math.round(width*scaleFactor), 
					Math.round(height*scaleFactor));
		   System.out.println("Init flag is set");
	   }
	   // Clearing the current-timer mark makes any running countdown fail its identity check at
	   // the next tick, so it stops without reaching the exit path.
	   timerThread = null;
	   if (timeoutStatus.isVisible()) {
          timeoutStatus.setVisible(false);
	   }
	   this.setAlwaysOnTop(true);
       splashTopMsg.setText(topMessage);
       splashDownMsg.setText(downMessage);        
       splashProgess.setIndeterminate(true);
       // If the dialog was created modal, this call blocks the caller until the dialog is hidden.
       this.setVisible(true);
       log.info("displaySplash(): splash screen is Visible");
    }
    public void displaySplash(String topMessage, String downMessage, int timeOutInSecs) {
    	// Unlike the untimed variant, this one leaves the flag set and uses the full 1024x768 size
    	// from y 0.
    	if (isInitFlag()) {
 		   width = 1024; height = 768; 
 		   this.setBounds(Math.round(0*scaleFactor), Math.round(0*scaleFactor), Math.round(width*scaleFactor), 
 					Math.round(height*scaleFactor));
 		} 
    	log.info("displaySplash() - splash is visible with timeout value: " + timeOutInSecs + " seconds"); 	
        this.setAlwaysOnTop(true);
        splashTopMsg.setText(topMessage);
        splashDownMsg.setText(downMessage);
        splashProgess.setIndeterminate(true);
        // Stored before the deferred task runs, so the run loop started by startTimer reads this
        // value.
        maxTimeout = timeOutInSecs;
        // The timer is started before setVisible in the same event-thread task, because a modal
        // setVisible would block and delay the countdown.
        SwingUtilities.invokeLater(new Runnable() {
           public void run() {
              startTimer();
              setVisible(true);
           }
        });
    }

    public void hideSplash() {
    	// This does not stop a running countdown; the thread keeps updating the hidden label and
    	// at zero only drops always-on-top.
    	if(exitApp){
    		exitApp=false;
    	}
        this.setVisible(false);
        log.info("hideSplash(): splash screen setVisible to false");
    }
    /**
     * Changes the texts only; visibility, progress bar and any countdown are left as they are.
     */
    public void updateSplash(String topMessage, String downMessage){
      splashTopMsg.setText(topMessage);
      splashDownMsg.setText(downMessage); 
    }
    /**
     * Each call starts a new countdown thread on this instance. An older one stops at its next
     * tick, without writing the label or reaching the exit check.
     */
    public void startTimer() {
       if(!(timeoutStatus.isVisible())) {
          timeoutStatus.setVisible(true);
       }
       Thread timer = new Thread(this);
       // Recorded before start so that the new thread's first loop check matches itself.
       timerThread = timer;
       timer.start();
    }
	/**
	 * This method initializes splashProgess	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	private JProgressBar getSplashProgess() {
		if (splashProgess == null) {
			splashProgess = new JProgressBar();
			splashProgess.setBounds(new Rectangle(Math.round(190*scaleFactor), Math.round(380*scaleFactor), 
					Math.round(644*scaleFactor), Math.round(35*scaleFactor)));
			splashProgess.setIgnoreRepaint(false);
			splashProgess.setForeground(Color.GRAY);
			splashProgess.setBorderPainted(true);
			splashProgess.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
		return splashProgess;
	}
	
	/**
     * This method is for showing timeout status
     * 
     * @return JLabel
     */
    private JLabel showTimeout() {
       // Placed at the lower right (x 900, width 100 in design units) and hidden until startTimer
       // shows it.
       if (timeoutStatus == null) {
          timeoutStatus = new JLabel();
          timeoutStatus.setBounds(new Rectangle(Math.round(900*scaleFactor), Math.round(620*scaleFactor), 
				Math.round(100*scaleFactor), Math.round(60*scaleFactor)));
          timeoutStatus.setHorizontalAlignment(SwingConstants.CENTER);
          timeoutStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(30*scaleFactor)));
          timeoutStatus.setVerticalAlignment(SwingConstants.CENTER);
          timeoutStatus.setVisible(false);
       }
       return timeoutStatus;
    }

	/**
	 * This method is singular factory method, to get reference of this class
	 * instance
	 * 
	 * @param f
	 * @param modal
	 * @return SCSDiagsSplashScreen
	 */
	public static SCSDiagsSplashScreen getInstance(Frame f, boolean modal) {
		// The first call's owner and modal flag fix the instance; later arguments are ignored.
		if (instance == null) {
			instance = new SCSDiagsSplashScreen(f, modal);
		}
		return instance;
	}
    /**
     * Scale factor values loaded according to resolution.
     */
    private void loadScaleFactor() {
    	Toolkit toolkit = Toolkit.getDefaultToolkit();
		 Dimension scrnsize = toolkit.getScreenSize();
		 int height = scrnsize.height;
		 // For example, 1080 / 768 gives 1.40625, and a 768-high screen gives exactly 1.
		 scaleFactor = (float)height/768.0F;
    }
	@Override
	public void run() {
	    // Local copy, so each countdown owns its own remaining seconds.
	    int maxAllowedTime = maxTimeout; 
	    String sec = "00"; String min = "00";
	    while(maxAllowedTime>0 && Thread.currentThread() == timerThread) {
	       try {
	            // For 125 seconds, sec is "5" and min is "2", padded to "02:05"; minutes above 99
	            // show three digits.
	            sec = String.valueOf(maxAllowedTime%60);
	            min = String.valueOf(maxAllowedTime/60);
	            if(sec.length() == 1) {
	               sec = "0" + sec;
	            }
	            if(min.length() == 1) {
	               min = "0" + min;
	            }
	           timeoutStatus.setText(min + ":" + sec);
	           // The decrement comes before the sleep, so the last text shown is "00:01" and the
	           // loop ends at zero without showing "00:00".
	           maxAllowedTime--;
	           Thread.currentThread().sleep(1000);
	       } catch(InterruptedException inte) {
	          log.error("run() : Thread inturruptedException occurred", inte);
	          inte.printStackTrace();
	       } catch(Exception ex) {
	    	   log.error("run() : General exception occurred", ex);
	    	   ex.printStackTrace();
	       }
	    }
	    // True only for the current timer once its count reached zero; a replaced timer leaves the
	    // loop early, and a zero or negative timeout skips the loop. When hideSplash has not run
	    // since the timer started, the countdown ending closes the whole application.
	    if (maxAllowedTime==0 && Thread.currentThread() == timerThread) {
	       // Cleared so that a later startTimer without a new timeout value runs no countdown.
	       maxTimeout = 0; 
	       this.setAlwaysOnTop(false);
	       if(exitApp){
	    	   // The dialog is disposed before System.exit ends the whole JVM.
	    	   this.dispose();
	    	   System.exit(0);
	       }
	    }
	}
	public static boolean isInitFlag() {
		return initFlag;
	}
	public static void setInitFlag(boolean initFlag) {
		SCSDiagsSplashScreen.initFlag = initFlag;
	}
}
