package os4690.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the POS printer driver
 * ADXPIPn: of the JavaPOS printer services. What they write (text and the printer's command
 * bytes) is appended to printer-ADXPIPn.prn under the stand-in's root; a read gives the 10-byte
 * status (2 bytes of count, 8 status bytes, all 0: ready, paper in, cover closed); gets, sets and
 * specials are accepted.
 */
class Printer extends Device {
    private final File file;

    Printer(String name) {
        file = new File(OS4690.root(), "printer-" + name.replace(":", "") + ".prn");
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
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
