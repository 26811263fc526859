package com.ibm.sureview.util;

import static org.junit.Assert.assertTrue;

import com.ibm.sureview.ProgramRun;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The remote console (java com.ibm.sureview.util.RemoteConsole port logfile) numbers the lines a
 * terminal sends to its port and writes them to the console and the log file; it waits for the
 * next terminal when one disconnects.
 */
public class RemoteConsoleTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private ProgramRun console;

	@After
	public void tearDown() {
		if (console != null)
			console.stop();
	}

	private static void send(int port, String lines) throws Exception {
		Socket s = new Socket("127.0.0.1", port);
		OutputStream out = s.getOutputStream();
		out.write(lines.getBytes("US-ASCII"));
		out.flush();
		// Closing the socket is the disconnect that makes the console wait for the next terminal.
		s.close();
	}

	@Test(timeout = 60000)
	public void linesFromTerminalsAreNumberedAndLogged() throws Exception {
		// Port 0 gets a free port, which is closed again so the console can bind it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		File log = new File(dir.getRoot(), "console.log");
		console = new ProgramRun(dir.getRoot(), null, Collections.<String>emptyList(),
			"com.ibm.sureview.util.RemoteConsole", String.valueOf(port), log.getPath());
		// Nothing is sent before the console says it is listening.
		assertTrue(console.output(), console.waitFor("Waiting for client on port " + port, 30000));

		send(port, "terminal 101 started\nSVMain: session ready\n");
		// Lines are numbered with five digits from 1, so the second line of the terminal is 00002.
		assertTrue(console.output(), console.waitFor("[00002]: SVMain: session ready", 30000));
		// the console takes the next terminal after the first one has gone
		send(port, "second terminal\n");
		// The numbering goes on across terminals rather than starting again.
		assertTrue(console.output(), console.waitFor("[00003]: second terminal", 30000));

		// the console prints a line before it writes it to the log file
		String logged = "";
		// Polls the log for up to 100 × 100 ms = 10 seconds.
		for (int i = 0; i < 100 && !logged.contains("[00003]"); i++, Thread.sleep(100))
			logged = new String(Files.readAllBytes(log.toPath()), "US-ASCII");
		assertTrue(logged, logged.contains("[00001]: terminal 101 started"));
		assertTrue(logged, logged.contains("[00003]: second terminal"));
	}
}
