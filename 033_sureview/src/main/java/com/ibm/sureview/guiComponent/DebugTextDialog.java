package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A list dialog used to display debugging information to the user.
 */
public class DebugTextDialog extends BasicListDialog   {
   /** Copyright statement */
   private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 1999  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Constructor.
    */
   public DebugTextDialog( Frame frame )   {
      super( frame );
   }

    /**
    * Extension of superclass to set scroll bar maximum.
    */
    protected void createDialog()    {
       // The scroll position is set after the superclass has built the dialog and its list, which
       // moves the view to the newest trace entries.
       super.createDialog();

       // setting the maximum value without having the value in the dialog
       // first did not work so well...
        scrollPane.getVerticalScrollBar().setValue(
            scrollPane.getVerticalScrollBar().getMaximum() );
    }

    /**
     * Fills the list.
     * @return JList containing the trace buffer.
     */
   public JList createList()   {
      JList myListBox = null;
      try   {
       String[] buffer = SureviewApplication.getInstance().getSession().
          getTraceBuffer();
       myListBox = new JList( buffer );
      } catch ( RemoteException re )      {
       myListBox = new JList();
       // A Label added as a child of the JList is not a list element, so the list model stays
       // empty.
       myListBox.add( new Label("Could not get trace entries") );
      }
      return myListBox;
   }

   /**
    * Add buttons to panel.
    * @return JPanel button panel
    */
   public JPanel createButtonPanel()   {
      JPanel myButtonPanel = new JPanel();
      myButtonPanel.setLayout(new BorderLayout());

        JPanel innerPanel = new JPanel();
        myButtonPanel.add(innerPanel, BorderLayout.CENTER);
        progressBar = new JProgressBar();
        myButtonPanel.add(progressBar, BorderLayout.SOUTH);

        cancelButton = createCancelButton();
        saveButton = createSaveButton();

        innerPanel.add( saveButton );
        innerPanel.add( cancelButton );

      //If turned on, this makes the low-level XML traces appear in the trace file
        createXMLBox( innerPanel );

        return myButtonPanel;
    }

    /**
     * Create "Save" button.
     * @return TouchButton "Save" button
     */
    public TouchButton createSaveButton()   {
	   TouchButton button = new TouchButton("Save");

	      button.addActionListener(new ActionListener()
	      {
	         public void actionPerformed( ActionEvent e )
	         {
	            String tempString = null;
	            String[] traceStrings = null;
	            Object substitutionArguments[] = new Object[1];
	         	PrintWriter pw = null;
				boolean fileError = false;
				// The name is taken before fileIndex is advanced, so the index only moves on after
				// it has been used.
				String fileName =  getTraceFileName();
				substitutionArguments[0] = fileName;

	            try {
	               traceStrings = SureviewApplication.getInstance().
	                  getSession().getTraceBuffer();
				pw = new PrintWriter(new FileOutputStream(fileName));
				}
   			catch (Exception e1)	{
	            // One catch covers both failures: a failed trace fetch or a failed file open both
	            // skip the write.
	            fileError = true;
   			tempString = labelText.getString("openError");
   			if (tempString == null)
   				tempString = "Error opening {0}";
	            progressBar.setString(MessageFormat.format(tempString, substitutionArguments));
   			}	

				// The index advances even after an error and wraps from 999 to 0, so names stay
				// three digits and the oldest files are overwritten.
				fileIndex++;	
				if(fileIndex == 1000)
					fileIndex = 0;

   			if (!fileError)	{
   				progressBar.setMaximum(traceStrings.length);
		        for (int i=0; i< traceStrings.length; i++) {
					try {
	          		// PrintWriter does not throw on write errors, so this catch is expected to be
	          		// reached rarely.
	          		pw.println(traceStrings[i]);
					}
   				catch (Exception e1)		{
   	            	fileError = true;
   					tempString = labelText.getString("writeError");
   					if (tempString == null)
   						tempString = "Error writing to {0}";
	          		progressBar.setString(MessageFormat.format(tempString, substitutionArguments));
   				    }
                    // The last value set is length - 1, so the bar never quite reaches its
                    // maximum.
                    progressBar.setValue(i);
		        }

   				if (!fileError)	{
   					tempString = labelText.getString("traceSaved");
   					if (tempString == null)
   						tempString = "Trace saved as {0}";
            		progressBar.setString(MessageFormat.format(tempString, substitutionArguments));
   				}
	        	pw.close();
   			}
            progressBar.setStringPainted(true);
            // The clear waits 5 seconds on its own thread, then resets the bar on the event thread.
            new Thread(new QueuedProgressClearEvent()).start();
	         }
	      });
	   return button;
	}


    /**
    * Create the checkbox that turns XML transport traces on an off
    * @param panel JPanel for our checkbox
    */
    public void createXMLBox( JPanel panel ) {
    	if (SVProperties.enableXMLCheckbox()) {
	        Checkbox xmlBox = null;
	        try {
	            int level = SureviewApplication.getInstance().
	                    getSession().getSessionTraceLevel();
				// Levels above 1 mean XML traces are on; the box is omitted entirely if the level
				// cannot be read.
				xmlBox = new Checkbox("Include XML", (level > 1));
				panel.add(xmlBox);
	        } catch (RemoteException re) {
	            // we don't do anything here becuase it's not critical functionality
	        }
	        if (xmlBox != null) {
	        xmlBox.addItemListener(new ItemListener() {
	            /** Override <code>itemStateChanged</code> <code>ItemListener</code> method */
	            public void itemStateChanged(ItemEvent e) {
	                try {
	                    // Once the trace level has been changed the cancel button reads "OK".
	                    cancelButton.setText("OK");
	                    Checkbox theBox = (Checkbox) e.getSource();
	                    if (theBox.getState()) {
	                        SureviewApplication.getInstance().getSession().
	                            setSessionTraceLevel(2);
	                    } else {
	                        SureviewApplication.getInstance().getSession().
	                            setSessionTraceLevel(1);
	                    }
	                } catch (RemoteException re) {
	                }
	            }
	        });
	        }
    	}
    }

    /**
    * Does nothing; the list is filled by createList.
    * @param model DefaultListModel
    */
    public void addElements(DefaultListModel model){
    }


   /**
    * Attempts to determine a unique filename that can be used as the 'target'
    * name for a trace by retrieving the terminal number from the
    * <code>WorkstationStatus</code> object.
    * This name has the form:
    * <pre>
    *   <Path to log directory>/SAVEttt.nnn
    *      where:
    *             ttt is three characters of zero-filled terminal number
    *             nnn is three characters of decimal, zero-filled trace number
    * </pre>
    * @return String The trace file name
    */
	public String getTraceFileName()	{
		StringBuffer fileNameBuffer = new StringBuffer();

		if (SVProperties.is4690)
	    	fileNameBuffer.append("R::C:\\SILOGS\\");
		else
	    	fileNameBuffer.append("C:\\");

		fileNameBuffer.append("SAVE");

		// The terminal number must be present, or length() throws a NullPointerException.
		String termNum = (String) SureviewApplication.getInstance().getWorkstationStatus().get(WorkstationStatus.TERMINAL_NUMBER);
		// Zero-filled to three characters; for example "7" becomes "007". Longer numbers are left
		// as they are.
		while (termNum.length() < 3)
			termNum = new StringBuffer().append("0").append(termNum).toString();

		fileNameBuffer.append(termNum);

	    fileNameBuffer.append(".");

		fileNameBuffer.append(make3Chars(fileIndex));

		return new String(fileNameBuffer);
	}

   // Zero-fills a number to three characters
   public static String make3Chars(int number)   {
      if ( number < 100 ) {
         if (number < 10) {
            return new StringBuffer().append("00").append(String.valueOf(number)).toString();
         }
         return new StringBuffer().append("0").append(String.valueOf(number)).toString();
      }
      return String.valueOf(number);
   }

	// Unique trace index portion of filename
	protected static int fileIndex = 0;

	protected TouchButton saveButton;
	protected JProgressBar progressBar;
  protected ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();

	//  Allowing the progress to sit around for 5 seconds before clearing it
	protected class QueuedProgressClearEvent implements Runnable
	{
		QueuedProgressClearEvent()   {}

		public void run()   {
			try
			{
				Thread.sleep(5000);
			}
			catch(Exception ex) {}
			SwingUtilities.invokeLater(new Runnable()   {
				public void run()   {
					progressBar.setStringPainted(false);
					progressBar.setValue(0);
				}
			});
		}
	}
}
