/*
 * Runs the version-printing mains of IBMDefault and the three Version classes with standard output
 * captured in a buffer, then checks that each expected line appears somewhere in it.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** IBMDefault and the css, DevMgr and jiop Version mains print their version lines. */
public class VersionPrintersTest {

    @Test
    public void versionLines() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush sends each println to the buffer at once; the saved stream is put back in the
        // finally block, so a failing main cannot leave later tests writing into the buffer.
        System.setOut(new PrintStream(buffer, true));
        try {
            IBMDefault.main(new String[0]);
            com.ibm.retail.DevMgr.Version.main(new String[0]);
            com.ibm.retail.css.Version.main(new String[0]);
            com.ibm.retail.jiop.Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = buffer.toString();
        assertTrue(text, text.contains("Java - 4690 OS V3 - java.version(" + System.getProperty("java.version") + ")"));
        // The (?s) flag lets .* cross line breaks, so each pattern finds its line anywhere in the
        // combined output.
        assertTrue(text, text.matches("(?s).*Device Manager \\d+\\.\\d+\\.\\d{8} .*"));
        assertTrue(text, text.matches("(?s).*CSS \\d+\\.\\d+\\.\\d{8} .*"));
        assertTrue(text, text.matches("(?s).*Java I/O Processor \\d+\\.\\d+\\.\\d{8} .*"));
    }
}
