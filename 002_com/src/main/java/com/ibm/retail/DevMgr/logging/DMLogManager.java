/*
 * Creates loggers and holds the one shared logging configuration. The base logger is built at
 * class load with session 0, and getConfig loads the configuration on its first call, reporting
 * problems through that base logger.
 */
package com.ibm.retail.DevMgr.logging;

import java.lang.reflect.Constructor;

public class DMLogManager
 {

    private static DMLogConfig config;
    private static DMLogger baseLogger = createLogger(0);

    public static DMLogger getBaseLogger() {
	return baseLogger;
    }

    /* sessionID zero for the base logger */
    public static DMLogger createLogger(int sessionID) {
	DMLogger dmLogger = null;
		// Only the exact string "1.1.8" selects the plain logger; any other version tries the
		// java.util.logging one by reflection and falls back to the plain logger if that fails.
		if (System.getProperty("java.version").equals("1.1.8")) {
		dmLogger = new DMLoggerJava1(sessionID);
	    } else {
		try {
		    Class cls = Class.forName("com.ibm.retail.DevMgr.logging."+
			"DMLoggerJava2");
		    Constructor ctor = cls.getConstructor(new Class[] {int.class});
		    dmLogger = (DMLogger) ctor.newInstance(new Object[] {new Integer(sessionID)});
		} catch(Exception e) {
		    e.printStackTrace();
		    dmLogger = new DMLoggerJava1(sessionID);
		}
	    }
	return dmLogger;
    }

    public static synchronized DMLogConfig getConfig() {
	if(config == null) {
	    config = new DMLogConfig(baseLogger);
	}
	return config;
    }
}
