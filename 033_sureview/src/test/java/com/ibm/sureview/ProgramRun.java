package com.ibm.sureview;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A program of the GUI started in its own JVM the way its users start it (java ... MainClass
 * args), with this test's class path. Its output (stdout and stderr) is collected so that a test
 * can wait for a line.
 */
public class ProgramRun {

	private final Process process;
	private final StringBuffer output = new StringBuffer();

	public ProgramRun(File dir, String extraClassPath, List<String> jvmArgs, String mainClass,
			String... args) throws IOException {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-cp");
		String cp = System.getProperty("java.class.path");
		// The extra entries come first, so classes and resources there take precedence over this
		// test's class path.
		cmd.add(extraClassPath == null ? cp : extraClassPath + File.pathSeparator + cp);
		cmd.addAll(jvmArgs);
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		// Merging stderr into stdout lets the one reader thread drain both streams. A program
		// writing to a stderr pipe nobody reads could otherwise block. It also lets waitFor find
		// lines from either stream.
		process = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
					for (String line; (line = in.readLine()) != null;) {
						synchronized (output) {
							output.append(line).append('\n');
							// Wakes any waitFor blocked on the same lock so it can recheck the
							// text at once.
							output.notifyAll();
						}
					}
				} catch (IOException e) {
					// the process ended
				}
			}
		};
		// A daemon reader does not keep the test JVM alive while a started program is still
		// running.
		reader.setDaemon(true);
		reader.start();
	}

	/** Waits until the output holds text; false when the time is up first. */
	public boolean waitFor(String text, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		synchronized (output) {
			while (output.indexOf(text) < 0) {
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					return false;
				// Waking at least every 200 ms rechecks the clock and the text even without a
				// notify. The loop also absorbs spurious wakeups.
				output.wait(Math.min(left, 200));
			}
		}
		return true;
	}

	/** Writes a line to the program's standard input. */
	public void send(String line) throws IOException {
		process.getOutputStream().write((line + "\n").getBytes("UTF-8"));
		process.getOutputStream().flush();
	}

	public int exitCode(long millis) throws InterruptedException {
		// On timeout this fails with everything the program printed so far.
		if (!process.waitFor(millis, java.util.concurrent.TimeUnit.MILLISECONDS))
			throw new AssertionError("program still running:\n" + output());
		return process.exitValue();
	}

	public String output() {
		synchronized (output) {
			return output.toString();
		}
	}

	public void stop() {
		process.destroy();
	}
}
