package com.ibm.sureview;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SimulatedController;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assume;

/**
 * The SA operator GUI (java com.ibm.sureview.sa.Main) in its own JVM, as a remote GUI of terminal
 * 101 of the AEF on the terminal simulator (a store controller with the SA plug-in, in another
 * JVM, whose sessions leave the start of the POS application to the GUI); the GUI finds the controller's session server by its discovery beacon. The GUI is started
 * through ScreenProbe, which presses its buttons and reads its screen for a test. Settings are given as -D options.
 */
public class SAGui {

	public final SimulatedController controller = new SimulatedController();
	public ProgramRun gui;
	public File dir;
	/** the controller's session server */
	public SessionServer server;
	/** the RMI port of the GUI's management agent */
	public int agentPort;
	/** files (name, text) written into the GUI's working directory, which is first on its class path */
	public final Map<String, String> files = new LinkedHashMap<String, String>();

	/**
	 * Returns a port that was free when asked. The socket is closed on return, so the GUI can bind
	 * it.
	 */
	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	public ProgramRun start(String... settings) throws Exception {
		// the SA GUI and its screen probe come with 036_sa
		try {
			// Passing false only checks that the class is present, without running its static
			// initialisers.
			Class.forName("com.ibm.sureview.sa.Main", false, getClass().getClassLoader());
			Class.forName("com.ibm.sureview.sa.ScreenProbe", false, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			// A missing GUI makes the test skipped rather than failed.
			Assume.assumeNoException("the SA GUI is not in the build", e);
		}
		controller.files.put("siterminalclasses.properties", "nextFile=saclasses\n");
		controller.files.put("siterminalsequence.properties", "nextFile=sasequence\n");
		// the GUI starts the POS application of its session
		controller.files.put("usersession.properties", "start.pos.sales.application=false\n");
		server = controller.start();
		dir = Files.createTempDirectory("sagui").toFile();
		for (Map.Entry<String, String> f : files.entrySet())
			Files.write(new File(dir, f.getKey()).toPath(), f.getValue().getBytes("UTF-8"));
		// One port serves all three RMI port settings below.
		agentPort = freePort();
		List<String> jvm = new ArrayList<String>(Arrays.asList(
			"-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.Jdk14Logger",
			"-DisRemote=true", "-DRemoteTermNum=101",
			"-Daef.create.server=false", "-Daef.create.rmi.registry=false", "-Daef.create.factory=false",
			"-Daef.multicast.address=239.255.41.7", "-Daef.multicast.port=" + controller.port,
			"-Dcom.ibm.retail.si.rmiPort=" + agentPort, "-Daef.general.rmi.port=" + agentPort,
			"-Daef.rmi.port=" + agentPort));
		jvm.addAll(Arrays.asList(settings));
		// dir is first on the class path, so files written there are found as resources. For
		// example, sasv101.xml is found as "/sasv101.xml". ScreenProbe is the main class and gets
		// the GUI's main class as its argument.
		gui = new ProgramRun(dir, dir.getPath(), jvm, "com.ibm.sureview.sa.ScreenProbe", "com.ibm.sureview.sa.Main");
		return gui;
	}

	/** Waits (2 min at most) until the POS application of terminal 101 is in the state. */
	public void awaitPOSState(String state) throws Exception {
		Object seen = null;
		// 1200 polls of 100 ms give the 2 minutes. String.valueOf turns a missing value into
		// "null", which never equals a state. A match is seen only after one more sleep.
		for (int i = 0; i < 1200 && !state.equals(seen); i++) {
			seen = String.valueOf(server.getSession("101", new SessionParameters()).getPOSDataProvider()
				.getPropertyValue("POS_DEVICE", "POS_STATE"));
			Thread.sleep(100);
		}
		if (!state.equals(seen))
			throw new AssertionError("POS state " + seen + ":\n" + gui.output());
	}

	/**
	 * The GUI is stopped before the controller it is connected to.
	 */
	public void stop() throws Exception {
		if (gui != null)
			gui.stop();
		controller.stop();
	}
}
