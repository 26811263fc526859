package os4690.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the POS printer driver
 * ADXPIPn: of the JavaPOS printer services. What they write (text and the printer's command
 * bytes) is appended to printer-ADXPIPn.prn under the stand-in's root; a read gives the status
 * record (2 bytes of count, 8 status bytes: 0 but for byte 3, 6 while no slip is in: ready, paper
 * in, cover closed); gets, sets and specials are accepted. A check put in the slip station with
 * insertCheck() is read by the next write (the read check command): the status record after it
 * carries 'M' at byte 10, the length of the MICR line at byte 32 and the line from byte 34;
 * removeCheck() takes it out.
 */
public class Printer extends Device {
    private final File file;
    private String check;
    private String micrData;

    private Printer(String name) {
        file = new File(OS4690.root(), "printer-" + name.replace(":", "") + ".prn");
    }

    static Printer driver(String name) {
        return (Printer) driver(name, Printer::new);
    }

    private boolean slipIn;

    /** Puts a check with this MICR line (e.g. "T021000021T 123456789A 0101") in the slip station. */
    public static void insertCheck(String name, String micrLine) {
        Printer p = driver(name);
        synchronized (p) {
            p.check = micrLine;
            p.slipIn = true;
        }
    }

    /** Takes the check (or other slip) out of the slip station. */
    public static void removeCheck(String name) {
        Printer p = driver(name);
        synchronized (p) {
            p.slipIn = false;
        }
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        if (check != null) {
            micrData = check;
            check = null;
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(b, 0, size);
            return size;
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
    }

    synchronized int read(int access, byte[] b, int size, int position, short timeout) throws OSException {
        int n = Math.min(size, 10);
        java.util.Arrays.fill(b, 0, n, (byte) 0);
        if (n > 3 && !slipIn)
            b[3] = 6;
        if (micrData != null && size >= 34 + micrData.length()) {
            java.util.Arrays.fill(b, 0, size, (byte) 0);
            b[3] = (byte) (slipIn ? 0 : 6);
            b[10] = 'M';
            b[32] = (byte) micrData.length();
            System.arraycopy(micrData.getBytes(), 0, b, 34, micrData.length());
            micrData = null;
            return 34 + b[32];
        }
        return n;
    }

    int get(int option, byte[] b, int len) {
        return 0;
    }

    int set(int option, byte[] b, int len) {
        return 0;
    }

    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) {
        return 0;
    }
}
