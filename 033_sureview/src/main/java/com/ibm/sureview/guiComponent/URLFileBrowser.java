package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.client.CustomerListenerProxy;
import com.ibm.retail.AEF.client.OperatorListenerProxy;
import com.ibm.retail.AEF.client.TenderListenerProxy;
import com.ibm.retail.AEF.client.TransactionStatusListenerProxy;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CustomerEvent;
import com.ibm.retail.AEF.event.CustomerListener;
import com.ibm.retail.AEF.event.OperatorEvent;
import com.ibm.retail.AEF.event.OperatorListener;
import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Shows a timed rotation of URLs read from a scenario file; each event section in the file has its
 * own list, and POS events switch the rotation to that section's list.
 */
public class URLFileBrowser implements TransactionStatusListener, CustomerListener, OperatorListener, TenderListener
{

    private static final String copyrightNotice
            =     "Licensed Materials - Property of Northwind Systems "
            +     "Restricted Materials of Northwind Systems 5697-D82, 5639-M34, 5799-RQQ, 5639-N74 "
            +     "(c) Copyright Northwind Systems 2002, 2003  All Rights Reserved. "
            +     "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            +     "by GSA ADP Schedule Contract with Northwind Systems.";

    private static final String sccsid = "%W%  %E% %U% %Z%";

    protected ConfigurableBrowserImpl inputBrowser;
    protected String inputFile;
    protected static final String defaultHtml = "/com/ibm/sureview/images/dflt.htm";
    
    // structures to store information from scenario file

    protected Vector timeList;
    protected Vector urlListsList;
    protected Vector timeListsList;
    protected int eventIndex;
    protected int CustomerCardScannedIndex = -1;
    protected int StartTransactionIndex = -1;
    protected int EndTransactionIndex = -1;
    protected int TenderEntryIndex = -1;
    protected int SignOnIndex = -1;
    protected int SignOffIndex = -1;
    protected int delayInterval = 100;
    private int transactionCounter = 0;
    private static int defaultTime = 5000;

    // the length of time to wait between URLs
    // from the timeList vector
    protected int wait = 5000;		

    // a list of urls to display
    protected Vector urlList = null;		

    // the index of the current url to display
    protected int currentURL = 0;

    // timer that advances to the next url
    protected Timer timer = null;

    // the index of the last url
    protected int lastURL = 0;

    protected boolean hasError;
    protected boolean processingEvent;
    protected boolean processingTimerEvent;

    protected static boolean urlMemThresholdMsgTraced = false;

    protected int numberOfErrorPages = 0;

    protected TransactionStatusListenerProxy transStatusProxy;
    protected CustomerListenerProxy customerProxy;
    protected OperatorListenerProxy operatorProxy;
    protected TenderListenerProxy tenderProxy;

    protected String currentURLString;
    protected String previousURLString;

    public URLFileBrowser()
    {
        registerAsListener();
    }

    /**
     * With a null or empty file name nothing is loaded, no timer is created and no listener is
     * registered, so the event handlers must not be reached in that state.
     */
    public URLFileBrowser(String inputFileName, ConfigurableBrowserImpl input)
    {        
        inputBrowser = input;
        inputFile = new String(inputFileName);
        urlList = new Vector(75, 10);
        timeList = new Vector(75, 10);
        urlListsList = new Vector(75, 10);
        timeListsList = new Vector(75, 10);

        if ((null != inputFileName) && (0 != inputFileName.length()))
        {
            processFile(inputFileName);
            // A file with no event sections leaves every list empty; returning here skips the
            // timer and listener registration.
            if (true == urlListsList.isEmpty())
            {
                return;
            }

            // Without a SignOff section, a default entry is appended at the next event index, so
            // the rotation always starts on the SignOff list.
            if (SignOffIndex == -1)
            {
                SignOffIndex = eventIndex;
                createDefaultListEntry();
            }
            setList(SignOffIndex);

            // The first display time of the SignOff list decides the mode: a positive value starts
            // a rotating timer, otherwise the first URL is shown once.
            wait = ((Integer)(timeList.elementAt(0))).intValue();
            currentURL = 0;
            lastURL = 0;
            processingEvent = false;
            processingTimerEvent = false;

            if (wait > 0)
            {
                // The timer is only the wake-up source; updateView resets its initial delay on
                // each pass, so each URL gets its own display time.
                timer = new Timer(wait, new ActionListener(){
                    public void actionPerformed(ActionEvent e)
                    {
                        // A tick that arrives while a POS event is switching lists is dropped
                        // instead of being processed alongside it.
                        if (!processingEvent)
                        {
                            processingTimerEvent = true;
                            updateView();
                            processingTimerEvent = false;
                        }
                        else
                        {
                            SureviewUtilities.trace("URLFileBrowser-CUST0008::URLFileBrowser skipped a setPage");
                            processingTimerEvent = false;
                        }
                    }
                });
                timer.start();
                updateView();
            }
            else
            {
                setURL((String)(urlList.elementAt(0)));
            }
            registerAsListener();
        }
    }

    /**
     * Each proxy subscribes this object to one kind of POS event; if the session cannot supply a
     * provider, the failure is only traced and no events arrive.
     */
    public void registerAsListener()
    {
        try
        {
            POSDataProvider posDataP = SureviewApplication.getInstance().getSession().getPOSDataProvider();
            transStatusProxy = new TransactionStatusListenerProxy(posDataP, this);
            customerProxy = new CustomerListenerProxy(posDataP, this);
            operatorProxy = new OperatorListenerProxy(posDataP, this);
            tenderProxy = new TenderListenerProxy(posDataP, this);
        }
        catch(AEFException aefe)
        {
            SureviewUtilities.caught("SIAdapter AEFException from ctor:",aefe);
        }
        catch (RemoteException re)
        {
            SureviewUtilities.caught("SIAdapter RemoteException from ctor:", re);
        }
    }



    /**
    * Close the input file
    *
    * @param          BufferedReader reference to open channel to file which is being closed
    */

    protected void closeFile(BufferedReader br)
    {
        try
        {
            br.close();
        }
        catch (IOException exception)
        {
            SureviewUtilities.trace(new StringBuffer().append("URLFileBrowser::closeFile:IOException: ").append(br.toString()).toString());
            logException("CUST0012", exception, br.toString());
        }
    }

    /**
    * Search for the next line in the input file that contains an event name
    *
    * @param          BufferedReader reference to open channel to file
    *
    * @return         reference to a string contains the line found in the file
    */

    protected String findEvent(BufferedReader br)
    {
        String line = readFile(br);

        while (null != line)
        {
            if (false == isEvent(line))
            {
                line = readFile(br);
            }
            else
            {
                break;
            }
        }

        return line;
    }

    /**
    *find the first token in the string passed in as a parameter and try to convert it to an integer
    *
    * @param          StringTokenizer reference to input line (tokens contained within)
    *
    * @return         int value of found token or numeric field
    */

    protected int findTime(StringTokenizer st)
    {
        String time = null;

        // try extracting a time string
        try
        {
            time = st.nextToken();
        }
        catch (NoSuchElementException exception)
        {
            SureviewUtilities.trace("URLFileBrowser::findTime:NoSuchElementException");
            logException("CUST0012", exception, " ");
        }

        // try converting the time string to an integer
        // return the default value
        // if the conversion can not be processed
        try
        {
            int timeValue = Integer.parseInt(time);
            if (timeValue > 0)
            {
                return (timeValue * 1000);
            }
            else
            {
                SureviewUtilities.trace(new StringBuffer().append("URLFileBrowser - CUST0013:findTime::timeValue = ").append(timeValue).toString());
            }
        }
        catch (NumberFormatException exception)
        {
            SureviewUtilities.trace(new StringBuffer().append("URLFileBrowser - CUST0014::findTime:NumberFormatException: ").append(time).toString());
            logException("CUST0014", exception, time);
        }

        return wait;
    }

    /**
    *find the second token in the string passed in as a parameter
    *
    * @param          StringTokenizer reference to input line (tokens contained within)
    *
    * @return         string of found token or numeric field
    */

    protected String findURL(StringTokenizer st)
    {
        // try extracting a URL string
        try
        {
            return st.nextToken();
        }
        catch (NoSuchElementException exception)
        {
            SureviewUtilities.trace("URLFileBrowser::findURL:NoSuchElementException");
            logException("CUST0015", exception, " ");
        }

        return null;
    }

    /**
    *determine if the current line is an event string
    *the line must contain only one token and that token
    *must match one of the events CustomerCardScanned, StartTransaction,
    *EndTransaction, TenderEntry, SignOn or SignOff
    *
    * @return              true if the line contains a valid string
    */

    protected boolean isEvent(String line)
    {
        String token = null;
        StringTokenizer st = new StringTokenizer(line);

        // if there are no tokens or more than one
        // the file is invalid or there are no more tokens
        if (1 != st.countTokens())
        {
            // A URL line has at least two tokens, so it can never be taken as an event line.
            return false;
        }

        // try extracting a token
        try
        {
            token = st.nextToken();
        }
        catch (NoSuchElementException exception)
        {
            SureviewUtilities.trace("URLFileBrowser::isEvent:NoSuchElementException");
            logException("CUST0008", exception, " ");
            return false;
        }

        // determine event associated with current line
        if (true == token.toUpperCase().equals("CUSTOMERCARDSCANNED"))
        {
            CustomerCardScannedIndex = eventIndex;
        }
        else if (true == token.toUpperCase().equals("STARTTRANSACTION"))
        {
            StartTransactionIndex = eventIndex;
        }
        else if (true == token.toUpperCase().equals("ENDTRANSACTION"))
        {
            EndTransactionIndex = eventIndex;
        }
        else if (true == token.toUpperCase().equals("TENDERENTRY"))
        {
            TenderEntryIndex = eventIndex;
        }
        else if (true == token.toUpperCase().equals("SIGNON"))
        {
            SignOnIndex = eventIndex;
        }
        else if (true == token.toUpperCase().equals("SIGNOFF"))
        {
            SignOffIndex = eventIndex;
        }
        else
        {
            return false;
        }

        // if an event name has been found return true
        return true;
    }

    /**
    * Open a connection to the input file
    *
    * @return         returns a buffered reader object associated with the input file
    */

    protected BufferedReader openFile(String inputFile)
    {
        // try opening a connection to the file
        // name passed in as a parameter
        try
        {
            return new BufferedReader(new FileReader(inputFile), 1024);
        }
        catch (FileNotFoundException exception)
        {
            SureviewUtilities.trace("URLFileBrowser::openFile:FileNotFoundException");
            logException("CUST0003", exception, " ");
            return null;
        }
        catch (IOException e)
        {
            SureviewUtilities.trace("URLFileBrowser::openFile:IOException");
            logException("CUST0005", e, " ");
            return null;
        }
    }

    /**
     * The list at position n of urlListsList and timeListsList belongs to the event that isEvent
     * mapped to index n; both vectors always grow together.
     */
    protected void processFile(String input)
    {
        // find first event in file
        // call the isEvent method to identify each of the events
        // for each URL in the file
        // parse out the URL time and name
        eventIndex = 0;

        BufferedReader br = openFile(input);      // open input file

        // If the file cannot be opened, nothing is added and the lists stay empty.
        if (null != br)
        {
            // read in first event name
            String eventLine = findEvent(br);
            // URL lines before the first event name are skipped by findEvent and never loaded.
            if (eventLine == null)
            { 
                SureviewUtilities.trace("URLFileBrowser::processFile:eventLine is null");
                logException("CUST0017", null, " ");
            }

            // while there are more events in the file
            while (null != eventLine)
            {
                // put URL name in one vector and URL time in another
                Vector singleUrlList = new Vector(75,10);
                // The URL and time lists are filled in step, so the same position in each refers
                // to one entry.
                Vector singleTimeList = new Vector(75,10);

                // read in first url line
                String urlLine = readFile(br);

                // if there are more lines in the file
                // and the current line isn't an
                // event line
                while ((null != urlLine) && (false == isEvent(urlLine)))
                {
                    // if the first character is a #
                    // then the line is a comment
                    // and all processing should cease
                    // for this line
                    if (urlLine.length() > 0)
                    {
                        // Lines starting with '#' and blank lines are ignored.
                        if (urlLine.charAt(0) != '#')
                        {
                            // create StringTokenizer to process URL line
                            StringTokenizer st = new StringTokenizer(urlLine);

                            // if it is a valid URL line process it
                            // valid line should contain 2 tokens
                            // The first is a numeric value representing
                            // delay time (conversion error means default time)
                            // The second is the URL value (error means no data processed)
                            if (2 <= st.countTokens())
                            {
                                int time =  findTime(st);
                                String urlName = findURL(st);

                                // determine if tokens are valid
                                if (null != urlName)
                                {
                                    // normalize any file: prefix in the URL
                                    urlName = processURLName(urlName);

                                    // store the url and its display time
                                    singleUrlList.addElement(urlName);
                                    // The time is stored in milliseconds, as returned by findTime.
                                    singleTimeList.addElement(new Integer(time));
                                }
                            }
                        }
                    }

                    // read another line from the file
                    urlLine = readFile(br);

                }
                // isEvent is called again so the event index is recorded for this section only
                // now, after its URL lines have been read; while those lines were read, it was
                // only tested.
                if (false == singleUrlList.isEmpty())
                {
                    urlListsList.addElement(singleUrlList);
                    timeListsList.addElement(singleTimeList);
                    
                    // Calling isEvent again re-records the event at the same eventIndex under
                    // which its list was just stored.
                    isEvent(eventLine);
                    eventIndex++;
                }
                else
                {
                    // An event with no valid URLs still takes an index and gets the default page,
                    // which keeps list positions aligned with event indexes.
                    createDefaultListEntry();
                    isEvent(eventLine);
                    eventIndex++;
                }
                // read another event line from the file
                eventLine = urlLine;
            }

            // close input file
            closeFile(br);
        }
    }

    /**
    * Read in one line from the buffered reader
    *
    * @param          BufferedReader reference to open channel to file
    *
    * @return         string of entire line
    */

    protected String readFile(BufferedReader br)
    {
        try
        {
            return br.readLine();
        }
        catch (IOException exception)
        {
            SureviewUtilities.trace("URLFileBrowser::readFile:IOException");
            logException("CUST0005", exception, " ");
            return null;
        }
    }

    /**
     * Clears everything and reloads from the file, so changes to the file take effect at the next
     * sign-off; eventIndex is reset inside processFile.
     */
    protected void reProcessFile()
    {

        // These indexes are reset to -1 so that an event removed from the file is no longer mapped
        // to a list.
        urlList.removeAllElements();
        timeList.removeAllElements();
        urlListsList.removeAllElements();
        timeListsList.removeAllElements();

        CustomerCardScannedIndex = -1;
        StartTransactionIndex = -1;
        EndTransactionIndex = -1;
        TenderEntryIndex = -1;
        SignOnIndex = -1;
        SignOffIndex = -1;

        processFile(inputFile);

        if (SignOffIndex == -1)
        {
            SignOffIndex = eventIndex;
            createDefaultListEntry();
        }

    }

    /**
     * The index must be one of the stored list positions; -1 or an out-of-range value throws from
     * elementAt.
     */
    protected void setList(int index)
    {
        urlList = (Vector) urlListsList.elementAt(index);
        timeList = (Vector) timeListsList.elementAt(index);

        currentURL = 0;
    }

    /**
     * Shows the current URL, rearms the timer with that URL's display time and advances the
     * position, wrapping back to 0 at the end of the list.
     */
    protected void updateView()
    {

        // if the element is the last element in the
        // array then reset the currentURL value

        // otherwise increment the currentURL

        if (currentURL >= urlList.size())
        {
            currentURL = 0;
        }

        // The error-page count restarts at the beginning of each pass through the list.
        if (currentURL == 0)
        {
            numberOfErrorPages = 0;
        }

        /* check URL memory threshold */
        long totalVMMemUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        long urlMemoryLimit = com.ibm.sureview.resource.SVProperties.getUrlMemoryLimit();
        // A limit of 0 turns the check off. Memory is measured in MB, so 300 MB in use against a
        // limit of 256 stops page loads until usage drops.
        if (urlMemoryLimit != 0 && (totalVMMemUsed / (1024 * 1024) >= urlMemoryLimit))
        {
           String customerGuiMsgs = "com.ibm.ace.jacecust.resource.Cust4690ErrorMsgs";
           String thresholdStr = String.valueOf(com.ibm.sureview.resource.SVProperties.getUrlMemoryLimit());
           // No page is loaded while over the limit, so no load error is pending.
           hasError = false;
           // The static flag makes sure the message is traced once each time the threshold is
           // crossed, for all instances.
           if (!urlMemThresholdMsgTraced)
           {
              urlMemThresholdMsgTraced = true;
              
              SureviewUtilities.trace(new StringBuffer().append("URLFileBrowser-CUST0019::updateView:URLMemoryThresholdExceeded: ").append(urlMemoryLimit).append(", ").append(totalVMMemUsed).toString());
           }
        }
        else
        {
           if (urlMemThresholdMsgTraced)
           {
              urlMemThresholdMsgTraced = false;
              String customerGuiMsgs = "com.ibm.ace.jacecust.resource.Cust4690ErrorMsgs";
              String thresholdStr = String.valueOf(com.ibm.sureview.resource.SVProperties.getUrlMemoryLimit());
              SureviewUtilities.trace("URLFileBrowser-CUST0019::urlMemThreshold no longer exceeded.");
           }

           // get the appropriate url from the list and set the page
           currentURLString = (String)(urlList.elementAt(currentURL));

           // The page is only reloaded when the URL changes, so a list holding one URL is not
           // fetched again on every tick.
           if ((previousURLString == null) || (!previousURLString.equals(currentURLString)))
           {
              setURL(currentURLString);
              previousURLString = currentURLString;
           }

           // set down the timer so that it will go off again
           // and update the page
           timer.setInitialDelay(((Integer)timeList.elementAt(currentURL)).intValue());
           timer.restart();

           // increment the currentURL pointer
           currentURL++;
           int nextURL = currentURL;
           if (nextURL >= urlList.size())
           {
              nextURL = 0;
           }
           // what if file is only error files
           while (hasError && (currentURL < urlList.size()))
           {
              numberOfErrorPages ++;
              updateView();
           }
           // When all URLs but one have failed in this pass, the default page is shown for
           // defaultTime ms.
           if (hasError && (numberOfErrorPages == (urlList.size()-1)))
           {
              showDefaultPage();
              timer.setInitialDelay(defaultTime);
              timer.restart();
           }

        }
    }

    private void createDefaultListEntry()
    {
        Vector tstUrlList = new Vector();
        Vector tstTimeList = new Vector();
        // add default string
        tstUrlList.addElement(defaultHtml);
        tstTimeList.addElement(new Integer(URLFileBrowser.defaultTime));

        this.urlListsList.addElement(tstUrlList);
        this.timeListsList.addElement(tstTimeList);
    }

    /**
     * Any exception from the browser is traced and ignored, so the default page failing to load
     * does not stop the rotation.
     */
    public void showDefaultPage()
    {
        try
        {
            this.inputBrowser.setURL(this.defaultHtml);
        }
        catch (Exception fnfe)
        {
            SureviewUtilities.trace(new StringBuffer().append("URLFileBrowser-CUST0018::showDefaultPage:MalformedURLException: ").append(defaultHtml).toString());
        }
    }

    protected void htmlDelay(int delayTime)
    {
        try
        {
            Thread.sleep(delayTime);
        }
        catch(InterruptedException ie)
        {

        }

    }

    /**
     * Called when an event arrives during a timer tick. The timer is stopped first so no tick runs
     * while the list is being switched.
     */
    protected void reSynchronizeView(int eventIndex)
    {

        timer.stop();
        SureviewUtilities.trace("URLFileBrowser-CUST0008::resynchronizeView");

        setList(eventIndex);
        updateView();

        processingTimerEvent = false;
        if(!timer.isRunning())
        {
            timer.start();
        }

    }

    /**
     * hasError is cleared first, so it reflects only this URL and is what updateView uses to skip
     * a failed page.
     */
    protected void setURL(String urlString)
    {


        hasError = false;

        if (!htmlFileExists(urlString))
        {
            hasError = true;
        }
        else
        {
            this.inputBrowser.setURL(urlString);
            if (!this.inputBrowser.URLLoadSucessful())
            {
                hasError = true;
            }
        }
    }

    /**
    * htmlFileExists - verify the existence of the specifed html page
    *
    * @param String urlString
    *
    * @return boolean true : if file does exist
    *                 false: if not
    */
    protected boolean htmlFileExists(String urlString)
    {
        // Only URLs already rewritten by processURLName into the form "FILE:/path" are checked on
        // disk; any other URL is assumed to exist.
        String fileUrl = new String("FILE:/");
        // compare against the upper-cased url
        String newString = new String(urlString).toUpperCase();
        int loc = newString.indexOf(fileUrl);

        // no file: prefix found, so assume that the page exists.
        if (loc == -1)
        {
            return true;
        }

        // The path is taken from the upper-cased copy, so the existence check uses an upper-case
        // file name.
        String fileName = newString.substring(loc+fileUrl.length());

        File htmFileName = new File(fileName);
        if (htmFileName.exists())
        {
            return true;
        }
        SureviewUtilities.trace(new StringBuffer().append("HTML FILE ").append(urlString).append(" DOES NOT EXIST").toString());
        return false;
    }

    /**
    * processURLName - modify the URL name to take out file references
    *
    * @param String urlName
    *
    * @return String the modified URL name
    *
    */
    protected String processURLName(String urlName)
    {
        // Example: "file:c:/a.htm" becomes "FILE:/c:/a.htm"; text before the prefix is dropped.
        String fileUrl = new String("FILE:"); //constant
        String newString = new String(urlName).toUpperCase();
        int loc = newString.indexOf(fileUrl);
        
        if (loc != -1)
        {
            urlName = fileUrl + "/" + urlName.substring(loc+fileUrl.length());
        }
        
        return urlName;

    }

    protected void logException(String message, Exception exception, String inputLine)
    {
        SureviewUtilities.trace(new StringBuffer().append(message).append("-").append(exception).append(": ").append(exception == null ? null : exception.getMessage()).toString());

    }

    // event handling (for events that the SA components are interested in)
    public void transactionStatusEventOccurred(TransactionStatusEvent evt)
    {
        try
        {
            if (evt.getEventType().equals("transactionStart"))
            {
                if (StartTransactionIndex != -1)
                {
                updateStateView(this.StartTransactionIndex);
                }
            }
            else if (evt.getEventType().equals("transactionEnd"))
            {
                if (this.EndTransactionIndex != -1)
                {
                    updateStateView(this.EndTransactionIndex);
                }
            }
        }
        catch (Throwable t)
        {
            SureviewUtilities.caught("SAURLFileBrowser TransactionStatusEvent error:", t);
        }
    }

    public void tenderAccepted(TenderEvent evt)
    {
        try
        {
            if (TenderEntryIndex != -1)
            {
                updateStateView(TenderEntryIndex);
            }
        }
        catch (Throwable t)
        {
            SureviewUtilities.caught("SAURLFileBrowser tenderAccepted error:", t);
        }
    }

    public void operatorEventOccurred(OperatorEvent evt)
    {
        try
        {
            if (evt.getEventType().equals("signOn"))
            {
                if (SignOnIndex != -1)
                {
                    updateStateView(this.SignOnIndex);
                }
            }
            else if (evt.getEventType().equals("signOff"))
            {
                // The file is reloaded before the SignOff index is read, so the index comes from
                // the new contents.
                reProcessFile();

                if (SignOffIndex != -1)
                {
                    updateStateView(this.SignOffIndex);
                }
            }
        }
        catch (Throwable t)
        {
            SureviewUtilities.caught("SAURLFileBrowser operatorEvent error:", t);
        }
    }

    public void customerCardEntered(CustomerEvent evt)
    {
        try
        {
            if (CustomerCardScannedIndex != -1)
            {
                updateStateView(CustomerCardScannedIndex);
            }
        }
        catch (Throwable t)
        {
            SureviewUtilities.caught("SAURLFileBrowser CustomerEvent error:", t);
        }
    }

    /**
     * If a timer tick is running, the switch goes through reSynchronizeView instead; the calling
     * thread then sleeps delayInterval ms (100) in either case.
     */
    private void updateStateView(int index)
    {
        if (!processingTimerEvent)
        {
            processingEvent = true;
            setList(index);
            updateView();
            processingEvent = false;
        }
        else
        {
            reSynchronizeView(index);
        }
        // wait for delayInterval milliseconds
        htmlDelay(this.delayInterval);
    }

}
