package com.ibm.retail.rpsvc;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs one of the programs in its own JVM (the servers keep static state and
 * files in the working directory) with the test classpath, in a given working directory.
 */
class RpsProcess {

	/** java [jvmArgs] mainClass args, in dir, output to dir/name.log. */
	static Process java(File dir, List<String> jvmArgs, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		// Uses the same Java runtime that runs the tests.
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.addAll(jvmArgs);
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		// The log is named after the simple class name, e.g. RemotePropertiesServer.log.
		String name = mainClass.substring(mainClass.lastIndexOf('.') + 1);
		return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, name + ".log")).start();
	}

	/** Starts a Remote Properties Server in dir and waits until it answers on 46910. */
	static Process server(File dir, List<String> jvmArgs, String mainClass, String... args) throws Exception {
		Process p = java(dir, jvmArgs, mainClass, args);
		// If there is no answer, the process is stopped here, so it does not outlive the failed
		// test.
		if (!new RemotePropertiesClient("localhost").pingServer(8)) {
			stop(p);
			throw new AssertionError(mainClass + " did not start");
		}
		return p;
	}

	static void stop(Process p) throws InterruptedException {
		if (p != null) {
			// p is null when server() threw before it was assigned. The wait is bounded to 10 s.
			p.destroy();
			p.waitFor(10, TimeUnit.SECONDS);
		}
	}
}
