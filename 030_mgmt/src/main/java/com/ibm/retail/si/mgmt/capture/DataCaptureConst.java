package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Constants associated with the DataCapture plugin.
 */
public final class DataCaptureConst {
	/** IBM copyright header */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** Default capture timeout, 5 minutes */
	public static final int DEFAULT_CAPTURE_TIMEOUT = 5 * 60 * 1000;

	// Directories.
	/** Relative path to configuration files for capture */
	public static final String REL_CONFIG_DIR = "config/capture/";

	/** Relative path to captured data files */
	public static final String REL_DATA_DIR = "data/capture";

	// Status.
	/** Status not started. */
	public static final String POL_DEV_STATE_NOT_STARTED = "NOTSTARTED";

	/** Status in progress with errors. */
	public static final String POL_DEV_STATE_IN_PROG_ERRS = "INPROGERRS";

	/** Status in progress. */
	public static final String POL_DEV_STATE_IN_PROG_CLEAN = "INPROGCLEAN";

	/** Status completed with errors. */
	public static final String POL_DEV_STATE_COMPLETED_ERRS = "COMPERRS";

	/** Status completed. */
	public static final String POL_DEV_STATE_COMPLETED_CLEAN = "COMPCLEAN";

	/** All Policy Invocation States */
	static final String[] POLICY_STATES = new String[] {
			POL_DEV_STATE_COMPLETED_CLEAN, POL_DEV_STATE_COMPLETED_ERRS,
			POL_DEV_STATE_IN_PROG_CLEAN, POL_DEV_STATE_IN_PROG_ERRS,
			POL_DEV_STATE_NOT_STARTED };

	/** Capture plugin resource bundle */
	final public static String RESOURCE_BUNDLE = "com.ibm.retail.si.mgmt.resources.CaptureResources";

	/** Draft context value */
	public static final String CONTEXT_DRAFT = "DRAFT";

	/** Active context value */
	public static final String CONTEXT_ACTIVE = "ACTIVE";

	/** Complete context value */
	public static final String CONTEXT_COMPLETE = "COMPLETE";

	/** Valid values for capture history context */
	static final String[] CONTEXT_VALS = new String[] { CONTEXT_ACTIVE,
			CONTEXT_COMPLETE, CONTEXT_DRAFT };

	/** default capture policy description */
	public static final String DEFAULT_CAPTURE_POLICY_DESCRIPTION = "RMA Default Policy";
}
