package com.ibm.sureview.ace.application;

import com.ibm.sureview.ace.factory.ACEFactoryTable;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.sa.application.SASureviewApplication;

/**
 * This class is a singleton that represents the main entry point to the Sureview application.
 */
public class ACESureviewApplication extends SASureviewApplication {

	private static final String copyrightNotice = ""
		+ "Licensed Materials - Property of IBM "
		+ "Restricted Materials of IBM "
		+ "5799-RQQ, 5639-N74 "
		+ "(c) Copyright IBM Corp. 1997, 2003 "
		+ " All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates the singleton instance.
	 */
	protected ACESureviewApplication() {
		super();
	}

	/**
	*  Initialize state id values.
	*/
	protected void initStateID() {
		// The order matters here: ACEStateID.init must run after SAStateID.init so that the ACE
		// values overwrite the parent values.
		SAStateID.init();
		ACEStateID.init();
	}

	/**
	 * Initializes the <code>FactoryTable</code> with the proper factory class names.
	 *
	 */
	protected void initFactoryTable() {
		// Initialize the class mappings to the factories
		ACEFactoryTable.init();
	}


	/**
	 * Creates the action resource manager.
	 */
	protected void makeActionResourceManager() {
		// The action resource manager comes from the ACE factory table, so initFactoryTable must
		// have run before this is called.
		ACEFactoryTable.getActionFactory()
			.makeActionResourceManager();
	}


	/**
	 * This method is used to implement the singleton.
	 */
	public static SureviewApplication getInstance() {
		// The null check is unsynchronized, so the instance must be created first from a single
		// thread.
		if (instance == null) {
			instance = new ACESureviewApplication();
			// initialize runs only on the call that creates the instance. Later calls return the
			// existing instance without initializing it again.
			instance.initialize();
		}
		return instance;
	}
}
