import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * java InstalledVersionDetection &lt;pcf&gt; compares the first lines of c:\adx_ipgm\&lt;pcf&gt;
 * and c:\adx_imnt\&lt;pcf&gt; (on Linux: files of those names in the working directory); exit 1
 * means the same version is installed.
 */
public class InstalledVersionDetectionTest {

	/**
	 * Fresh folder for each test; it is also the child process's working directory.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 22-character header, filler to 71, then 30-character blocks (24 compared, 6 skipped). */
	private static String line(int length, char block, String tail) {
		// Example: line(131, 'A', "") is the 22-character header, 49 'x' to reach 71, then 60 'A'.
		StringBuilder sb = new StringBuilder("ADXV1 POS CONTROLLER R");
		while (sb.length() < 71)
			sb.append('x');
		while (sb.length() < length - tail.length())
			sb.append(block);
		return sb.append(tail).toString();
	}

	private int run(String pgm, String mnt) throws Exception {
		if (pgm != null)
			Files.write(new File(tmp.getRoot(), "c:\\adx_ipgm\\ADXPCF.DAT").toPath(), (pgm + "\nnext\n").getBytes());
		if (mnt != null)
			Files.write(new File(tmp.getRoot(), "c:\\adx_imnt\\ADXPCF.DAT").toPath(), (mnt + "\n").getBytes());
		File out = new File(tmp.getRoot(), "out.txt");
		// Runs the program in its own JVM with this test's class path, since it ends by exiting
		// with its result.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "InstalledVersionDetection", "ADXPCF.DAT")
				.directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(out).start();
		// If the child has not ended by then, exitValue throws IllegalThreadStateException.
		p.waitFor(30, TimeUnit.SECONDS);
		// The program must print nothing; errors are merged into the same file.
		assertEquals("", new String(Files.readAllBytes(out.toPath())));
		return p.exitValue();
	}

	@Test(timeout = 60000)
	public void exitsOneWhenTheSameVersionIsInstalled() throws Exception {
		assertEquals(1, run(line(131, 'A', ""), line(131, 'A', "")));
		assertEquals(0, run(line(131, 'A', ""), line(131, 'B', "")));
	}

	@Test(timeout = 60000)
	public void comparesLinesOfAnyLengthAndSkipsMissingOrShortOnes() throws Exception {
		// 120 characters: the last 24-character field is cut short
		assertEquals(1, run(line(120, 'A', ""), line(120, 'A', "")));
		assertEquals(0, run(line(120, 'A', "B"), line(120, 'A', "C")));
		// the 6 characters after each field are not compared
		assertEquals(1, run(line(131, 'A', "B"), line(131, 'A', "C")));
		// lines of 101 characters or less, or of different length, count as not installed
		assertEquals(0, run(line(101, 'A', ""), line(101, 'A', "")));
		assertEquals(0, run(line(131, 'A', ""), line(132, 'A', "")));
		// a short or empty first line, or an empty file, is not the same version either
		assertEquals(0, run("V1 SHORT", "V1 SHORT"));
		assertEquals(0, run("", ""));
		// An empty maintenance file; passing null keeps it, then deleting it leaves the file
		// missing.
		Files.write(new File(tmp.getRoot(), "c:\\adx_imnt\\ADXPCF.DAT").toPath(), new byte[0]);
		assertEquals(0, run(line(131, 'A', ""), null));
		new File(tmp.getRoot(), "c:\\adx_imnt\\ADXPCF.DAT").delete();
		assertEquals(0, run(line(131, 'A', ""), null));
	}
}
