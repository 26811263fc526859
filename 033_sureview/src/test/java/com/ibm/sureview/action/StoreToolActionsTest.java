package com.ibm.sureview.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.SAGui;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/**
 * A terminal's own layout (configFile.101) takes the store layout and puts three tools on keys of
 * the sales screen: Photo (socket byte stream action: the image adapter reads an image sent by a
 * peer on host:port, keeps it in the user data and answers the peer), Run (exec action: runs a
 * program and waits for it) and Capture (screen capture action: the operator window as a GIF).
 */
public class StoreToolActionsTest {

	private final SAGui sa = new SAGui();

	@After
	public void tearDown() throws Exception {
		sa.stop();
	}

	/**
	 * Only the peer's port and the marker file's path change per run. The Run key's command
	 * creates that file.
	 */
	private static String terminalLayout(int peerPort, File ran) {
		return "<?xml version=\"1.0\"?>\n"
			+ "<jgui>\n"
			+ "  <include file=\"/sasv000.xml\"/>\n"
			+ "  <button id=\"SignOffKey\" rectangle=\"5,29,4,2\">\n"
			+ "    <action id=\"PhotoKey\" class=\"com.ibm.sureview.action.SocketAction\">\n"
			+ "      <text>\n        <value>Photo</value>\n      </text>\n"
			+ "      <host>127.0.0.1</host>\n"
			+ "      <port>" + peerPort + "</port>\n"
			+ "      <adapter>com.ibm.sureview.util.SocketByteStreamImageAdapter</adapter>\n"
			+ "      <property-name>itemPhoto</property-name>\n"
			+ "    </action>\n"
			+ "  </button>\n"
			+ "  <button id=\"ClearKey\" rectangle=\"23,20,8,2\">\n"
			+ "    <action id=\"RunKey\" class=\"com.ibm.sureview.action.ExecAction\">\n"
			+ "      <text>\n        <value>Run</value>\n      </text>\n"
			+ "      <command-to-execute>touch " + ran.getPath() + "</command-to-execute>\n"
			+ "      <wait-for-process-completion>true</wait-for-process-completion>\n"
			+ "    </action>\n"
			+ "  </button>\n"
			+ "  <button id=\"PasswordKey\" rectangle=\"13,24,4,2\">\n"
			+ "    <action id=\"CaptureKey\" class=\"com.ibm.sureview.action.ScreenCaptureAction\">\n"
			+ "      <text>\n        <value>Capture</value>\n      </text>\n"
			+ "    </action>\n"
			+ "  </button>\n"
			+ "</jgui>\n";
	}

	/**
	 * The key's action runs on the GUI's own threads: waits (60 s, or tenths of a second) for the
	 * file to exist with at least minLength bytes and to stop growing.
	 */
	private static boolean appears(File f, long minLength) throws InterruptedException {
		return appears(f, minLength, 600);
	}

	/**
	 * Accepts the file only when two polls 100 ms apart see the same length of at least minLength.
	 * This keeps a file still being written from being read. A missing file counts as length -1,
	 * so minLength 0 still requires it to exist. Example: lengths 0, 812, 812 give true at the
	 * third poll.
	 */
	private static boolean appears(File f, long minLength, int tenths) throws InterruptedException {
		long seen = -1;
		for (int i = 0; i < tenths; i++) {
			long now = f.exists() ? f.length() : -1;
			if (now >= minLength && now == seen)
				return true;
			seen = now;
			Thread.sleep(100);
		}
		return false;
	}

	@Test(timeout = 240000)
	public void photoRunAndCaptureKeys() throws Exception {
		ServerSocket peer = new ServerSocket(0);
		// accept below gives up after 120 s instead of hanging until the test timeout.
		peer.setSoTimeout(120000);
		File ran = File.createTempFile("exec", ".ran");
		// Only the unique path is kept. The file's existence later shows that the Run program ran.
		ran.delete();
		sa.files.put("sasv101.xml", terminalLayout(peer.getLocalPort(), ran));
		ProgramRun gui = sa.start("-DconfigFile.101=/sasv101.xml", "-DGUI.screenCapture=true");

		// keys do nothing until the POS application is up: the operator presses Run again
		for (int i = 0; i < 36 && !ran.exists(); i++) {
			gui.send("press Run");
			appears(ran, 0, 50);
		}
		assertTrue(gui.output(), ran.exists());

		gui.send("press Capture");
		assertTrue(gui.output(), gui.waitFor("pressed Capture", 30000));
		// remote GUIs write the capture into the working directory
		File capture = new File(sa.dir, "C:\\SCRNO0.gif");
		// Requiring a stable, non-empty length keeps ImageIO from reading a half-written GIF.
		assertTrue(gui.output(), appears(capture, 1));
		BufferedImage shot = ImageIO.read(capture);
		assertNotNull(shot);
		assertTrue(shot.getWidth() > 100 && shot.getHeight() > 100);

		gui.send("press Photo");
		Socket s = peer.accept();
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", gif);
		// Header: command and name padded with spaces to 84 characters, then the GIF length
		// right-aligned in 8, making 92 bytes. A 35-byte GIF gives "      35".
		StringBuilder header = new StringBuilder("IMG item1.gif");
		while (header.length() < 84)
			header.append(' ');
		header.append(String.format("%8d", gif.size()));
		OutputStream out = s.getOutputStream();
		out.write(header.toString().getBytes("US-ASCII"));
		out.write(gif.toByteArray());
		out.flush();

		// the answer: command, 4 zero bytes, length (8), "name terminal transaction operator OK "
		s.setSoTimeout(60000);
		DataInputStream in = new DataInputStream(s.getInputStream());
		byte[] head = new byte[16];
		in.readFully(head);
		assertEquals("IMG ", new String(head, 0, 4, "US-ASCII"));
		// trim removes the padding of the 8-character length field before parsing.
		byte[] body = new byte[Integer.parseInt(new String(head, 8, 8, "US-ASCII").trim())];
		in.readFully(body);
		String answer = new String(body, "US-ASCII");
		// 101 is the terminal number the GIF is started with (RemoteTermNum).
		assertTrue(answer, answer.startsWith("item1.gif 101 "));
		assertTrue(answer, answer.endsWith("OK "));
		s.close();
		peer.close();
	}

	@Test(timeout = 240000)
	public void runKeyWaitsForAProgramWithMuchOutput() throws Exception {
		File ran = File.createTempFile("exec", ".ran");
		ran.delete();
		// the program writes more than a pipe holds, then leaves its mark
		sa.files.put("sasv101.xml", "<?xml version=\"1.0\"?>\n<jgui>\n  <include file=\"/sasv000.xml\"/>\n"
			+ "  <button id=\"ClearKey\" rectangle=\"23,20,8,2\">\n"
			+ "    <action id=\"RunKey\" class=\"com.ibm.sureview.action.ExecAction\">\n"
			+ "      <text>\n        <value>Run</value>\n      </text>\n"
			+ "      <command-to-execute>sh -c seq${IFS}100000;touch${IFS}" + ran.getPath() + "</command-to-execute>\n"
			+ "      <wait-for-process-completion>true</wait-for-process-completion>\n"
			+ "    </action>\n  </button>\n</jgui>\n");
		ProgramRun gui = sa.start("-DconfigFile.101=/sasv101.xml");
		for (int i = 0; i < 36 && !ran.exists(); i++) {
			gui.send("press Run");
			appears(ran, 0, 50);
		}
		// The mark is written only after all the output. It appears only if the Run action let the
		// program finish rather than block on a full pipe.
		assertTrue(gui.output(), ran.exists());
	}
}
