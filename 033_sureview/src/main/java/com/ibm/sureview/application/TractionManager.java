package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewParser;
import com.ibm.sureview.resource.SVProperties;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds all traction groups and builds them from the parser's traction data.
 */
public class TractionManager {
    // copyright notice
    private final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The singleton instance of the TractionManager
     */  
    public static TractionManager instance = null;

    /**
     * The collection of traction groups
     */
    protected Hashtable tractionGroups;

    /**
     * The default traction group
     */
    protected TractionGroup defaultGroup;
    
    /** 
	 * Singleton constructor
	 */
	protected TractionManager() {}

	/** 
	 * Gets the singleton instance of the TractionManager (lazy instantiation)
	 * 
	 * @return TractionManager
	 */
	public static TractionManager getInstance() {
        // Lazy creation is not synchronized; two threads calling at once may each make an
        // instance.
        if (instance == null) {
	    	instance=new TractionManager();
		}
		return instance;
	}

     /**
      * Initializes the TractionManager
      * This includes instatiating and/or initializing the
      * TractionGroups
      */
    public void initialize() {
        // add this object to the SureviewApplication
        //
        SureviewApplication.getInstance().setTractionManager(instance);

        // instantiate the traction collection
        //
        tractionGroups = new Hashtable();

        // create the default traction group
        //
        // this follows the following rules
        // 1.  tractions in the "default" group (including no group defined)
        //     can not be enabled/disabled
        // 2.  the default group is enabled from the start.
        //
        defaultGroup = FactoryTable.getApplicationFactory().makeTractionGroup("default-reserved");
        // The default group is enabled at once, so its handlers start listening as soon as they
        // are added.
        defaultGroup.setEnabled(true);

        // initialize the screen managers BEFORE tractions and actions get created
        //
        FactoryTable.getScreenManagerFactory().initializeScreenManagers();

        // get the xml data for the tractions
        //
        SureviewParser parser = FactoryTable.getGUIComponentFactory().getSureviewParser();

        // if we have a parser
        //
        if (parser != null) {

            // get Tractions
            //
            Enumeration tractionSet;
            // Tractions are read only when the parser and its "traction" IDs exist; otherwise no
            // group is filled.
            if ((tractionSet = parser.getComponentIDs("traction")) != null) {

                // for each Traction object, request an instantiation
                while (tractionSet.hasMoreElements()) {
                    String tracID = (String) tractionSet.nextElement();

                    Traction t = FactoryTable.getApplicationFactory().makeConfigurableTraction(tracID);

                    if (t != null) {
                        
                        String groupID = t.getGroupID();

                        if (groupID == null) {
                            defaultGroup.addTraction(t);
                        // add this to the group
                        } else {
                            TractionGroup theGroup = (TractionGroup) tractionGroups.get(groupID);

                            // A named group is created on its first traction and enabled at once.
                            if (theGroup == null) {
                                theGroup = FactoryTable.getApplicationFactory().makeTractionGroup(groupID);
                                theGroup.setEnabled(true);
                                tractionGroups.put(groupID, theGroup);
                            }

                            theGroup.addTraction(t);
                        }                        
                    }
                }
            }
        }

        // Runs even when no tractions were read.
        postTractionManagerInitialization();
	}
    
    /**
     * Performs post processing on the traction manager
     */
    public void postTractionManagerInitialization() {
        // refresh the usePOSData object in the POSData collection
        //
        POSData posData = SureviewApplication.getInstance().getPOSData();
        // The old value is removed before the new one is stored from the current property.
        posData.remove(POSData.USE_POS_DATA);
        posData.put(POSData.USE_POS_DATA, new Boolean(SVProperties.usePOSData()));
    }

    /** 
     * Sets the state of a particular group (enable, disable or toggle)
     *
     * @param groupID String - the group name
     * @param action String - a string of enable, disable or toggle
     */
    public void setTractionGroupEnabled(String groupID, String action) {
        // Only named groups are stored here, so the default group can never be changed by this
        // call; an unknown identifier or action does nothing.
        TractionGroup theGroup = (TractionGroup) tractionGroups.get(groupID);

        if (theGroup != null) {
            if (action.equals("enable")) {
                theGroup.setEnabled(true);
            } else if (action.equals("disable")) {
                theGroup.setEnabled(false);
            } else if (action.equals("toggle")) {
                boolean flag = theGroup.isEnabled();
                theGroup.setEnabled(!flag);
            }
        }
    }
}
