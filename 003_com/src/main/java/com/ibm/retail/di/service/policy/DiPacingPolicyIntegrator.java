/*
 * Loads pacing settings, creates the configured pacing policy class by reflection and hands it up
 * to three hourly interval definitions. The constructor runs setupPacingPolicy, which reads
 * properties from the container's context or, when started through main, from a property file
 * named by the props system property or from built-in defaults. Raw values pass through
 * lookupProperty and then validateHourProperty or validateInt before being packed into defs, so
 * missing or malformed entries fall back to defaults. getInstance keeps one shared instance, while
 * createNewInstance builds an independent one on each call.
 */
package com.ibm.retail.di.service.policy;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.NameNotFoundException;
import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.service.exe.Container;

import java.io.FileOutputStream;
import java.io.PrintStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiPacingPolicyIntegrator 
{
	static Log logger =
	LogFactory.getLog(DiPacingPolicyIntegrator.class);

	protected Class thePacingPolicyClass = null;

	/**
	 * startPacing, stopPacing and testDiPacingPolicy delegate to this; it is assigned only after
	 * the loaded class passes the instanceof check.
	 */
	protected DiPacingPolicyInterface thePacingPolicy = null;

	protected String thePacingPolicyClassNameString = null;

	// set the default pacing policy to be used
	protected String theDefaultPacingPolicyClassNameString =
		"com.ibm.retail.di.service.policy.DiPacingPolicyImpl";

	/**
	 * Fixes the number of intervals: defs has this many slots and loadPropertiesFromContext reads
	 * Interval1 through Interval3.
	 */
	protected static final int maxIntervals = 3;

	/**
	 * Filled by setupLocalContext or loadPropertiesFromContext and passed whole to
	 * configurePacingPolicy; slots stay null if neither fills them.
	 */
	protected DiPacingPolicyDefinitions[] defs =
		new DiPacingPolicyDefinitions[maxIntervals];

	//////////////////////////////////////////////////////////////////////////
	//
	// default values
	// these values are used when no properties are supplied
	//
	//////////////////////////////////////////////////////////////////////////
	private int range1Start = 9;
	private int range1End = 18;
	private int range2Start = 19;
	private int range2End = 23;
	private int range3Start = 0;
	private int range3End = 8;
	/**
	 * The default ranges 9–18, 19–23 and 0–8 cover each hour of the day once, and 7 * 1024 gives a
	 * base rate of 7168 bytes per second.
	 */
	private int theDefaultRate = 7 * 1024; // 7k per second
	private int theDefaultQueueDepth = 10;
	private int theDefaultQueueAdjustment = 10;
	//////////////////////////////////////////////////////////////////////////
	//
	// end default values
	//
	//////////////////////////////////////////////////////////////////////////

	public static final String thePacingPolicyEnabledProperty =
		"PacingPolicy.Enabled";

	protected static final String thePacingPolicyClassNameProperty =
		"PacingPolicy.ClassName";

	protected static final String thePacingPolicyIntervalProperty =
		"PacingPolicy.Interval";

	protected static final String thePacingPolicyStartHourString =
		".StartHour";

	protected static final String thePacingPolicyEndHourString = ".EndHour";

	protected static final String thePacingPolicyRateString =
		".BytesPerSecondRate";

	protected static final String thePacingPolicyQDepthString =
		".QueueDepthThreshold";

	protected static final String thePacingPolicyQAdjustmentString =
		".QueueDepthAdjustment";

	protected static final String thePacingPolicyLogStatistics   =  "PacingPolicy.LogStatistics";

	/**
	 * Static so that main can switch the next construction to the property-file path; otherwise
	 * properties come from the container.
	 */
	private static boolean useLocalContext = false;

	private boolean pacingPolicyEnabled = false;

	private boolean logStatistics = false;

	protected static DiPacingPolicyIntegrator theDiPacingPolicyIntegrator =
		null;

	protected DiPacingPolicyIntegrator() throws RetailException {
		setupPacingPolicy();
	}

	/**
	 * Rereads properties and loads a new policy object on every call, without replacing the shared
	 * instance.
	 */
	public static synchronized DiPacingPolicyIntegrator createNewInstance()
		throws RetailException {
		return new DiPacingPolicyIntegrator();
	}

	/**
	 * Synchronized so that concurrent first calls create one shared instance; later calls return
	 * it even if the configuration has since changed.
	 */
	public static synchronized DiPacingPolicyIntegrator getInstance()
		throws RetailException {
		if (theDiPacingPolicyIntegrator == null) {
			logger.debug("dq-pacing: creating DiPacingPolicyIntegrator");
			theDiPacingPolicyIntegrator = new DiPacingPolicyIntegrator();
		}
		return theDiPacingPolicyIntegrator;
	}

	/**
	 * Standalone entry point: stderr goes to a fixed file, and a failed redirect is only logged;
	 * useLocalContext is set before getInstance because the constructor reads it once.
	 */
	public static void main(String[] args) throws Exception {


		// for debugging redirect stderr   
		try {
			FileOutputStream outFile = new FileOutputStream("c:\\di.out");
			PrintStream prtStr = new PrintStream(outFile, true);
			System.setErr(prtStr); 
		} catch (Exception e) {
			logger.debug("dq-pacing: error: can't redirect stderr to a file" + e);
			e.printStackTrace();
		}

		logger.debug("dq-pacing: started with system property: " + System.getProperty("props"));

		useLocalContext = true;
		getInstance();
	}

	/**
	 * Properties are loaded first because they supply the class name; the class is then loaded,
	 * instantiated and type-checked, and only then given the intervals and the statistics flag.
	 * Each failure is wrapped in a RetailException that names the class.
	 */
	protected void setupPacingPolicy() throws RetailException {

		if(useLocalContext)	{
			setupLocalContext();
			logger.debug("dq-pacing: properties loaded from local context");
		}
		else {
			// get the container's config context
			Context context = Container.getContainer().getContext();
			// get properties from context
			loadPropertiesFromContext(context);
			logger.debug("dq-pacing: properties loaded from container context");
		}

		Object anObject = null;
		try {
			logger.debug("dq-pacing: loading class [" + thePacingPolicyClassNameString + "]");
			thePacingPolicyClass = Class.forName(thePacingPolicyClassNameString);
		} catch (Exception excp) {
			throw new RetailException(
				"Unable to load pacing class ["
					+ thePacingPolicyClassNameString
					+ "]",
				excp);
		}

		try {
			anObject = thePacingPolicyClass.newInstance();
			logger.debug("dq-pacing: instantiated policy [" + anObject + "]");
		} catch (Exception excp) {
			throw new RetailException(
				"Unable to instantiate pacing class ["
					+ thePacingPolicyClassNameString
					+ "]",
				excp);
		}

		// A class that loads and constructs but does not implement DiPacingPolicyInterface is
		// still rejected before any use.
		if (!(anObject instanceof DiPacingPolicyInterface)) {
			throw new RetailException(
				"Invalid PacingPolicy: The policy must be an instance of "
					+ DiPacingPolicyInterface.class.getName());
		}
		thePacingPolicy = (DiPacingPolicyInterface) anObject;
		logger.debug("dq-pacing: using pacing policy: " + thePacingPolicy.getPacingPolicyName());
		thePacingPolicy.configurePacingPolicy(defs);
		thePacingPolicy.setIsLoggingStatistics(logStatistics);
	}

	/**
	 * Without a props system property, defs and the class name come from the built-in defaults.
	 * Otherwise the named file is read through loadPropertiesFromContext, and an exception there
	 * is only printed, so setup continues with whatever was set before the failure.
	 */
	protected void setupLocalContext() {
		logger.debug("Setting up the local context");
		String propertyFileName = System.getProperty("props");
		logger.debug("props = " + propertyFileName);
		if (propertyFileName == null) {
			logger.debug("Could not open Property file (null)");
			if (logger.isInfoEnabled())
				logger.debug("Using default context, No context properties specified on command line.");
			this.thePacingPolicyClassNameString = theDefaultPacingPolicyClassNameString;
			// Later intervals get higher rates and adjustments: rates of 7168, 9668 and 12168
			// bytes per second, and adjustments of 10, 35 and 60, while every queue depth stays
			// 10.
			defs[0] = new DiPacingPolicyDefinitions(range1Start, range1End, theDefaultRate, theDefaultQueueDepth, theDefaultQueueAdjustment);
			defs[1] = new DiPacingPolicyDefinitions(range2Start, range2End, theDefaultRate + 2500, theDefaultQueueDepth, theDefaultQueueAdjustment + 25);
			defs[2] = new DiPacingPolicyDefinitions(range3Start, range3End, theDefaultRate + 5000, theDefaultQueueDepth, theDefaultQueueAdjustment + 50);

			logger.debug("Dumping the Context Values:");
			logger.debug("The Defs: " + defs);

		} else {
			logger.debug("Using the Property file context");
			if (logger.isInfoEnabled())
				logger.debug("Loading context properties from file ["	+ propertyFileName + "]");
			try {
				PropertyFileContext configInfo =
					new PropertyFileContext(propertyFileName);
				logger.debug("The Context is " + configInfo);
				loadPropertiesFromContext(configInfo);
			} catch (Exception e) {
				logger.debug("Exception: Procossing Context");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each key is PacingPolicy.IntervalN plus a suffix such as .StartHour. Any missing key falls
	 * back to its default, so an empty context yields three identical intervals covering hours 0
	 * to 23 at 7168 bytes per second, depth 10 and adjustment 10.
	 */
	protected void loadPropertiesFromContext(Context aContext) {
		// get enabled flag
		String policyEnabledString =
			lookupProperty(thePacingPolicyEnabledProperty, "false", aContext);
		// Only the text true, in any letter case, sets the flag: TRUE enables it, and yes or the
		// default false do not.
		if (policyEnabledString.toLowerCase().equals("true")) {
			pacingPolicyEnabled = true;
		} else {
			pacingPolicyEnabled = false;
		}
		logger.debug("dq-pacing: policyEnabled: " + pacingPolicyEnabled);


		// get logging flag
		String logStatisticsString = lookupProperty(thePacingPolicyLogStatistics, "false", aContext);
		if (logStatisticsString.toLowerCase().equals("true")) {
			logStatistics = true;
		} else {
			logStatistics = false;
		}
		logger.debug("dq-pacing: logStatistics: " + logStatistics);

		// get the className
		thePacingPolicyClassNameString =
			lookupProperty(
				thePacingPolicyClassNameProperty,
				theDefaultPacingPolicyClassNameString,
				aContext);
		logger.debug("dq-pacing: " + thePacingPolicyClassNameProperty + "=" + thePacingPolicyClassNameString);

		// get the Intervals
		for (int i = 0; i < maxIntervals; i++) {
			int intervalNumber = i + 1;
			// intervalNumber is 1-based, so i = 0 gives "PacingPolicy.Interval1".
			String intervalName = thePacingPolicyIntervalProperty + intervalNumber;

			// get hour parms

			/////////////////////
			// start hour
			/////////////////////
			String startHourStr =
				lookupProperty(
					intervalName + thePacingPolicyStartHourString,
					"0",
					aContext);
			// A start hour that is not a number or lies outside 0 to 23 becomes 0; for example, 25
			// gives 0.
			int startHour =
				validateHourProperty(
					startHourStr,
					0,
					intervalName + thePacingPolicyStartHourString);

			/////////////////////
			// end hour
			/////////////////////
			String endHourStr =
				lookupProperty(
					intervalName + thePacingPolicyEndHourString,
					"23",
					aContext);
			// End hours fall back to 23 in the same way, so a bad end value stretches the interval
			// to the end of the day.
			int endHour =
				validateHourProperty(
					endHourStr,
					23,
					intervalName + thePacingPolicyEndHourString);

			/////////////////////
			// rate
			/////////////////////
			String rateStr =
				lookupProperty(
					intervalName + thePacingPolicyRateString,
					String.valueOf(theDefaultRate),
					aContext);
			// Rate, depth and adjustment are checked only for being integers; zero or negative
			// values pass through unchanged.
			int rate =
				validateInt(
					rateStr,
					theDefaultRate,
					intervalName + thePacingPolicyRateString);

			/////////////////////
			// queue depth
			/////////////////////
			String qDepthStr =
				lookupProperty(
					intervalName + thePacingPolicyQDepthString,
					String.valueOf(theDefaultQueueDepth),
					aContext);
			int qDepth =
				validateInt(
					qDepthStr,
					theDefaultQueueDepth,
					intervalName + thePacingPolicyQDepthString);

			/////////////////////
			// queue adjust amount
			/////////////////////
			String qAdjustStr =
				lookupProperty(
					intervalName + thePacingPolicyQAdjustmentString,
					String.valueOf(theDefaultQueueAdjustment),
					aContext);
			int qAdjust =
				validateInt(
					qAdjustStr,
					theDefaultQueueAdjustment,
					intervalName + thePacingPolicyQAdjustmentString);

			defs[i] =
				new DiPacingPolicyDefinitions(
					startHour,
					endHour,
					rate,
					qDepth,
					qAdjust);
		}
	}

	/**
	 * Returns defaultProp when the key is absent, which surfaces as NameNotFoundException, or when
	 * it is bound to null; a found value is cast to String.
	 */
	protected String lookupProperty(
		String aProp,
		String defaultProp,
		Context context) {
		String thePropValue = null;
		try {
			thePropValue =  (String) context.lookupRequired(aProp);
		} catch (NameNotFoundException e) {
			logger.debug("dq-pacing: context lookup failed for: " + aProp);
			thePropValue = defaultProp;
		}
		if (thePropValue == null)
			thePropValue = defaultProp;

		return thePropValue;
	}

	/**
	 * Unparsable text keeps defValue, and any parsed value below 0 or above 23 is replaced by it,
	 * so the result lies in 0 to 23 whenever defValue does.
	 */
	protected int validateHourProperty(
		String hourString,
		int defValue,
		String propName) {
		int hourVal = defValue;
		try {
			hourVal = Integer.parseInt(hourString);
		}  catch (NumberFormatException e) {
			logger.debug("dq-pacing: bad value for hour property: " + propName);
			logger.debug("dq-pacing: hour looked Up: " + hourString);
		}
		if (hourVal < 0 || hourVal > 23) {
			logger.debug("dq-pacing: invalid value for: " + propName);
			hourVal = defValue;
		}
		return hourVal;
	}

	/**
	 * Parses with no range check; only unparsable text, null included, yields defValue.
	 */
	protected int validateInt(String aString, int defValue, String propName) {
		int aVal = defValue;
		try {
			aVal = Integer.parseInt(aString);
		} catch (NumberFormatException e) {
			logger.debug("dq-pacing: bad value for property: " + propName);
		}
		return aVal;
	}

	public void startPacing() {
		thePacingPolicy.enablePacing();
	}

	public void stopPacing() {
		thePacingPolicy.disablePacing();
	}

	public DiPacingPolicyInterface getThePacingPolicyInstance() {
		return thePacingPolicy;
	}

	/**
	 * Manual test loop that never returns. Once a second it evaluates the rules with queue depth
	 * 6. Each accepted size is multiplied by ten, and sizes over 100000 reset to 250, so the sizes
	 * run 500, 5000, 50000, 250, 2500, 25000, 250 and so on. A rejected size is logged and retried
	 * unchanged.
	 */
	public void testDiPacingPolicy() {
		thePacingPolicy.enablePacing();
		int mSize = 500;
		int qDepth = 6;
		boolean result;
		while (true) {
			result = false;
			if (mSize == 0)
				mSize = 250;
			if (mSize < 0)
				mSize = Math.abs(mSize);
			if (mSize > 100000)
				mSize = 250;

			result = thePacingPolicy.evaluateRules(mSize, qDepth);
			if (!result) {
				logger.debug("dq-pacing: policy evaluated: " + result);
				logger.debug("dq-pacing: mSize=" + mSize);
				logger.debug("dq-pacing: qDepth=" + qDepth);
			} else {
				mSize = mSize * 10;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}
		}
	}
}
