package com.ibm.retail.linux.stnj;

import com.ibm.retail.linux.stnj.jpos.LineDisplayManager;
import com.ibm.retail.linux.stnj.jpos.PosKeyboardManager;
import com.ibm.retail.linux.stnj.ui.PosIconBar;
import com.ibm.retail.linux.stnj.ui.SetTerminalNameUI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main StnJ class that build the UI and launch the threads to claim devices.
 */
public class SetTerminalName {

    private static final Log LOG = LogFactory.getLog(SetTerminalName.class);

    /**
     * This is set by the "-f" argument. It controls whether the terminal number list skips the RES
     * lookup.
     */
    private static boolean _FRAME = false;
    public static boolean isFrame(){
        return _FRAME;
    }


    private static Object lock = new Object();
    private static boolean posClaimed;
    private SetTerminalNameUI stnui;

    private ArrayList errors;

    /**
     * Reads the configuration file
     */
    private void readposIBM_configuration(){
        try{

            // Only the side effect of loading matters here. A load failure becomes a UI error
            // instead of aborting startup.
            PosConfigurationManager.getInstance(); 
        }
        catch(InternalError e){
            addError(e.getMessage());
        }
    }

    private static void claimLineDisplays(){
        try{
            LineDisplayManager.getInstance();
        }
        catch(JposException e){
            // ignored, device is currently not available.
        }
    }

    private static void claimPOSKeyboard(){
        try{
            PosKeyboardManager.getInstance().init();
        }
        catch(JposException e){
            // ignored, device is currently not available.
        }
    }

    private void addError(String msg){
        if (errors == null)
            errors = new ArrayList();
        errors.add(msg);
    }
    
    private void readRoles(){
        try {
            RolesReader.getInstance().readRoleFiles();
        }
        catch(IOException e) {
            if ( LOG.isFatalEnabled() ){
                LOG.fatal("Failed to read Roles index file.", e);
            }
            addError(ResourceBundleManager.getMessage("stnj.roles.not.found"));
        }
        
    }
    
    private void createUi() {
        stnui = new SetTerminalNameUI();
        if (hasErrors()) {
            // Errors collected while reading the configuration and the roles are handed to the UI
            // before it is shown.
            stnui.addErrors(errors);
        }
    }
    
    private boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }
    
    /**
     * Checks for device online status and updates the UI icons.
     */
    private void initIconBar(){
        PosIconBar iconBar = stnui.getPosIconBar();
        try {
            LineDisplayManager ldm = LineDisplayManager.getInstance();
            iconBar.setLineDisplayOnline("LineDisplay1",ldm.isAvailable("LineDisplay1"));
            iconBar.setLineDisplayOnline("LineDisplay2",ldm.isAvailable("LineDisplay2"));
            iconBar.setLineDisplayOnline("LineDisplay3",ldm.isAvailable("LineDisplay3"));
        }
        catch(JposException e1){
            iconBar.setLineDisplayOnline("LineDisplay1",false);
            iconBar.setLineDisplayOnline("LineDisplay2",false);
            iconBar.setLineDisplayOnline("LineDisplay3",false);
        }
        // Keyboard availability is queried outside the try block, because only
        // LineDisplayManager.getInstance declares JposException here.
        iconBar.setKeyboardOnline(PosKeyboardManager.getInstance().isAvailable());
    }
    
    /**
     * Should only be called once all devices have been claimed.
     */
    private void showUI(){
        stnui.show();        
    }

    public static void main(String[] args) {      
        try{
            for (int i=0;i<args.length;i++){
                if ("-f".equals(args[i])){
                    _FRAME=true;
                }
            }
            
            String stnjLocale = System.getProperty("stnj.locale");
            if ( stnjLocale != null ) {
            	// Only the language is taken from stnj.locale, for example "fr". This happens
            	// before any bundle is loaded, so messages follow the new locale.
            	Locale.setDefault(new Locale(stnjLocale));
            }
            
            SetTerminalName stn = new SetTerminalName();

            // set to true once all devices have been claimed.
            posClaimed = false;
            // launch a thread to claim devices
            Runnable r = new Runnable(){
                public void run(){
                    claimLineDisplays();
                    claimPOSKeyboard();
                    // The flag is set inside the lock, so a waiter that checks it after waking
                    // sees true.
                    synchronized(lock){
                        lock.notifyAll();
                        posClaimed = true;
                        if ( LOG.isInfoEnabled() ){
                            LOG.info("POS Devices claimed");
                        }
                    }
                }
            };
            Thread t = new Thread(r, "Claim POS Devices");
            t.start();

            // read the configuration file.
            stn.readposIBM_configuration();
            // read the roles.ini file and find the roles files, then load them.
            stn.readRoles();
            // build the UI.
            stn.createUi();
            
            // wait for devices to be claimed
            while ( posClaimed == false ){
                // The timed wait and loop guard against a notify that fires before the main thread
                // starts waiting. In that case the loop exits at the next check after at most 7.5
                // seconds.
                synchronized( lock ){
                    try{ 
                        if (LOG.isInfoEnabled()) {
                            LOG.info("Waiting for POS devices to be claimed...");
                        }
                        // wake up at least every 7.5 seconds to check again
                        lock.wait(7500); 
                    }
                    catch(InterruptedException e){
                        LOG.trace("Wait interrupted!", e);
                    }
                } 
            }
            // init icon bar
            stn.initIconBar();

            // show the UI and wait for user to enter data and press Next
            stn.showUI();

        }
        catch(Throwable t) {
            // Any failure during startup is only logged and main returns normally.
            if(LOG.isErrorEnabled()) {
                LOG.error("Internal Error in STNJ.",t);
            }
        }
    }


}
