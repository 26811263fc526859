package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.ResourceManager;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * This class displays multiple html files for a defined period of time
 */

public class HTMLViewer extends JPanel implements MouseListener
{
	private static final String copyrightNotice =
		"Licensed Materials - Property of Example Vendor " +
		"Restricted Materials of Example Vendor "+
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright Example Vendor 1997, 2003  " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Vendor.";

	private FileReader fr = null;
	private BufferedReader br = null;
  
	private int wait = 5000;
	private Vector urlList;
	private int currentURL = 0;
	private Vector historyList = null;
	private Timer timer = null;
	private int lastURL = 0;
	private boolean hasData;
	private EmptyBorder border;
	private Dimension prefDim;
	/**
	 * The browser adapter is created at field initialization, before the constructor body runs.
	 */
	protected JPanel htmlPanel;
	protected BrowserAdapter browserAdapter = FactoryTable.getGUIComponentFactory().makeBrowserAdapter();
	protected Vector timerActionListeners;
  

	/** 
	 * The constructor passes the file name that contains the html files to be displayed.
	 * The file is of the format
	 * first line:		TIMER=10 
	 *				    10 represents the number of seconds to bring up the next html file
	 * remaining lines: filename.html or URL
	 *
	 * @param htmlFileName  File containing file names to be cycled.
	 */ 

	public HTMLViewer( String htmlFileName ) {

		htmlPanel = browserAdapter.getPanel();
		timerActionListeners = new Vector();
		
		setLayout(new BorderLayout());
		add(htmlPanel, BorderLayout.CENTER);
		
		htmlPanel.addMouseListener(this);
		 
		// The size is read before the panel is laid out, so it is normally 0x0, and
		// getPreferredSize returns this fixed value.
		int width = htmlPanel.getSize().width;
		int height = htmlPanel.getSize().height;
		prefDim = new Dimension(width, height);
		
		
		urlList = new Vector();
		
		if ((htmlFileName != null) && (htmlFileName.length() > 0)){
			readFile(htmlFileName);
		}
		
		// init runs in both branches; hasData only records whether any URLs were read.
		if (urlList.isEmpty()) {
			hasData = false;
			init();
		}
		else {
			hasData = true;
			init();
		}
	}
	
	
	/** 
	 * The default method used to initialize the HTMLViewer.
	 */

  	public void init() {
  		htmlPanel.setDoubleBuffered(true);
		currentURL = 0;
		lastURL = 0;
    	// wait is in milliseconds, 5000 by default. A file line "TIMER=10" sets it to 10000;
    	// "TIMER=0" sets it to 0, which creates no timer and shows only the first page.
    	if (wait > 0) {
			timer = new Timer(wait, new ActionListener()
	     	{
				public void actionPerformed(ActionEvent e)
				{
		  			// The panel is hidden while listeners run and the page changes, then shown
		  			// again.
		  			htmlPanel.setVisible(false);
		  			// Notify anyone who cares that time has expired
		  			fireActionEvent(e);
		  			// Show whatever the updated Component is going to be
		  			updateView();
		  			// And this now
		  			htmlPanel.setVisible(true);
				}
      		});
    	}
 	}


  	/** 
   	 * This method reads the info from the file passed in to get the list
   	 * of HTML files to be displayed.
   	 *
   	 * @param fileName String
   	 */

  	protected void readFile(String fileName) {
		String urlStr;
		ResourceManager resourceManager = FactoryTable.getI18NFactory().makeResourceManager();
		BufferedReader br = null;
		URL myURL = null;
    
    	try {
	    	// get stream for the file from the class path,
			// if it is not there look in the file system
	    	InputStream aStream = getClass().getResourceAsStream(fileName);
            InputStreamReader isr;
	    	if(aStream != null) {
                isr = new InputStreamReader(aStream);
            } else {
                isr = new FileReader(fileName);
            }
            br = new BufferedReader(isr, 1024);

			// Check if timer info is present
	  		urlStr = br.readLine();
	  		if (urlStr != null) {
	    		int timeIndex = urlStr.indexOf("TIMER=");
	    		if( timeIndex != -1) {
          			try {
	      				// The text after "TIMER=" must be an integer with nothing after it:
	      				// "TIMER=10" parses, while "TIMER=10 s" keeps the default. Negative values
	      				// are ignored.
	      				int timeVal = Integer.parseInt(urlStr.substring(timeIndex + 6));
	      				if (timeVal > -1) {
							wait = timeVal * 1000;
		  				}
	    			} catch (NumberFormatException nf) {
	      				// Use default
	    			}
				  	// The second line is read only when the first line held "TIMER="; otherwise
				  	// the first line is treated as a URL.
				  	urlStr = br.readLine();
	  			}
	  		}
	  
			while (urlStr != null) {
				urlStr = processURLName(urlStr);	
				// Lines that do not resolve to a URL are traced and skipped.
				myURL = resourceManager.getResourceURL( urlStr );
				if (myURL != null)
					urlList.addElement(myURL);
	    		else
	      			SureviewUtilities.trace("HTMLViewer-CUST0018::readFile url is null");
	    		urlStr = br.readLine();
	  		}
        
    		br.close();
    
    	} catch (FileNotFoundException e) {
			SureviewUtilities.caught("File Name = "+fileName, e);
    	} catch (IOException e) {
			SureviewUtilities.caught("File Name = "+fileName, e);
    	} finally {
	  		if( br != null )
	    		try {
					br.close();
	    		} catch (IOException e) {
          			SureviewUtilities.caught("File Name = "+fileName, e);
	    		}
	  			br = null;
		}
	}

  /** 
   * This method starts the HTMLViewer.
   */


  public void start()
  {
    if (timer != null) {
      updateView();
      timer.start();
    } else {
      // Without a timer only the first URL is shown. An empty list throws
      // ArrayIndexOutOfBoundsException here.
      URL myURL;
	    myURL = (URL) urlList.elementAt(0);
	    browserAdapter.setURL( myURL.toString() );
    }
  }


  /**
   * This method stops the timer on the HTMLViewer.
   */

  public void stop()
  {
    if (timer != null) {
      timer.stop();
      // lastURL is recorded here but never read.
      lastURL = currentURL;
    }
  }

 
  /**
   * This method retrieves the file name for the next HTML file and updates the
   * viewed file.
   */

  protected void updateView()
  {
	  URL myURL = null;
	  if (!urlList.isEmpty()) {
	    // The index wraps, so the pages cycle: with three URLs the order is 0, 1, 2, 0, and so on.
	    if (currentURL >= urlList.size()) {
	      currentURL = 0;
 	    }
	    myURL = (URL) urlList.elementAt(currentURL);
	    browserAdapter.setURL( myURL.toString() );
	    currentURL++;
	  }
   }
  

   /**
    * Returns true if any URLs were read from the file
    */

   public boolean hasData() { return hasData; };
   

   public Dimension getPreferredSize() { return prefDim; };

    
   /**
    * Register the specified <CODE>ActionListener</CODE> so that
    * it will receive <CODE>ActionEvents</CODE> from me.
    * @param al    The <CODE>ActionListener</CODE> to be registered
    * @see #removeActionListener
    */

   public void addActionListener(ActionListener al) {
  		// Duplicate listeners are ignored, so each listener is notified once per tick.
  		if (!timerActionListeners.contains(al)) { 
  			timerActionListeners.addElement(al); 
  		} 
	}


  /**
   * Remove the specified <CODE>ActionListener</CODE> so that
   * it will receive no further <CODE>ActionEvents</CODE> from me.
   * @param al The <CODE>ActionListener</CODE> to be deregistered
   * @see #addActionListener(java.awt.event.ActionListener)
   */

  public void removeActionListener(ActionListener al) {
    timerActionListeners.removeElement(al);
  }


   /**
 	* Fire an <CODE>ActionEvent</CODE> on behalf of my caller.
 	*
 	* @see #addActionListener
 	* @param   ae An <CODE>ActionEvent</CODE> to be dispatched
 	*/

	protected void fireActionEvent(ActionEvent ae) {
 		Enumeration e = timerActionListeners.elements(); 
 		while (e.hasMoreElements()) { 
 			ActionListener al = (ActionListener) e.nextElement(); 
 			al.actionPerformed(ae);
	 	}
	}


  /**
   * Processes the file URL name. This version checks if it is specifying
   * a file & if so, replaces "FILE:" with "FILE:/"
   * @param urlName String representation of URL
   * @return String
   */
   
   protected String processURLName(String urlName) {
	  String fileUrl = new String("FILE:");
      // The match ignores case, but the result always uses "FILE:". For example, "file:c:/a.html"
      // becomes "FILE:/c:/a.html", and any text before the prefix is dropped.
      String newString = new String(urlName).toUpperCase();
      
      // Check if the URL contains "FILE:", if so, it is a file
      int loc = newString.indexOf(fileUrl);  
      if (loc != -1) {
      	urlName = fileUrl + "/" + urlName.substring(loc + fileUrl.length());  
      }
      
      return urlName;
    }
   
    
   public void mouseClicked( MouseEvent evt ) {}

   public void mousePressed( MouseEvent evt ) {}
   
   
   // Forward mouse releases on the browser panel to this viewer
   public void mouseReleased( MouseEvent evt ) {
	   // The release is re-dispatched to this viewer; the event keeps the browser panel as its
	   // source and coordinates.
	   dispatchEvent(evt);
   }
   
   public void mouseEntered( MouseEvent evt ) {}

   public void mouseExited( MouseEvent evt ) {}
   
}
