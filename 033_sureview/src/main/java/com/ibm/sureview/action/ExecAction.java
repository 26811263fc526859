package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Launches an external command and can wait until it finishes.
 */
public class ExecAction extends SureviewAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Construct an ExecAction given a component ID, the executable 
     * statement and the wait flag.
     *
     * @param compID    The componentID.
     * @param exStmt    The expression specifying the execuatable
     * @param wait      A boolean value indicating whether the Client should wait
     *                  for the termination of the process.
     */ 
    public ExecAction(String compID, String exStmt, boolean wait) {
        super(compID);
        execStmt = exStmt;
        waitFor = wait;
    }
    /**
     * Construct an object of this type with action data holding the
     * executeable string and the value for the wait flag. 
     *
     * @param actionData    Action data entity to be associated with this 
     *                      object.
     */
    public ExecAction(SureviewActionData actionData) {
        super(actionData);
        waitFor = false;
        execStmt = actionData.getParam1();
        // Only the exact string "true" turns on waiting here, while the XML path also accepts any
        // letter case.
        if ("true".equals(actionData.getParam2())) { 
          waitFor = true;
        }
    }
    /**
     * Construct an object from a Hashtable of parameter name String, value Object pairs.
     *
     * @param aID        String representing the componentID
     * @param attributes Hashtable with Strings representing parameter name 
     *                   mapped to their values represented by 
     *                   Objects.
     */  
    public ExecAction(String aID, Hashtable attributes) {
        super(aID, attributes);
    }
    /**
     * Request to do action represented by this Object.
     */
    public void actionPerformed( ActionEvent e ) {
        try {
            // The command string is split on whitespace, and no shell is involved.
            Process process = Runtime.getRuntime().exec(execStmt);
            if (waitFor) {
                // Waiting blocks the calling thread, which is usually the GUI event thread, until
                // the process exits.
                drain(process.getInputStream());
                drain(process.getErrorStream());
                process.waitFor();
            }
        } catch (IOException ex){
            // A failure to start the process is traced only; the action just returns.
            SureviewUtilities.trace("Error with citrix...exception = " + ex); 
        } catch (java.lang.InterruptedException ex){
            SureviewUtilities.trace("WindowImpl.citrix interruptedexception " + ex);
        }
    }
    /**
     * Reads and discards a process output stream on a daemon thread.
     */
    private static void drain(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    while (in.read(buf) != -1) {
                    }
                } catch (IOException ignored) {
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }
    /**
     * Callback from SAX parser when a new startElement is encountered.
     * 
     * @param e Event object representing SureviewAction sub-element of
     *             ExecAction element
     */
    public void startElement(ElementEvent e){
        super.startElement(e);
        String nname = e.getElementType();
        String nvalue = e.getElementValue();
        if (nvalue != null) {
            if (nname.equals("command-to-execute")) {
                execStmt = nvalue; 
                
            } else {
             if (nname.equals("wait-for-process-completion")) {
                // Any value other than a form of "true" leaves the earlier setting unchanged, so
                // waiting is never turned off here.
                if (nvalue.toUpperCase().equals("TRUE")) {
                    waitFor = true;
                }
             }
            }  
        } 
    }
    
    // Executable string
    protected String execStmt;
    
    // Boolean to indicate if to wait for process completion.
    protected boolean waitFor;
    
}
