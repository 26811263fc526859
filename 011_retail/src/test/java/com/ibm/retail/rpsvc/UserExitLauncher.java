package com.ibm.retail.rpsvc;

/**
 * Test helper: starts UserExitRemotePropertiesServer with its rule files read from the working
 * directory instead of /var/opt/ibm/retail/iresd.
 */
class UserExitLauncher {
	public static void main(String[] args) {
		// These must be set before main, so the server reads the rule files relative to the
		// working directory.
		UserExitRemotePropertiesServer.SET_EXIT_PROPERTIES = "set.exit.properties";
		UserExitRemotePropertiesServer.DEL_EXIT_PROPERTIES = "del.exit.properties";
		UserExitRemotePropertiesServer.MOD_EXIT_PROPERTIES = "mod.exit.properties";
		UserExitRemotePropertiesServer.main(args);
	}
}
