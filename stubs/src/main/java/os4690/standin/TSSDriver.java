package os4690.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the terminal session
 * server's driver TSS:. Its special calls (a code and a data block) are recorded in log().
 */
public class TSSDriver extends Device {
    private static final List log = new ArrayList();

    /** The calls so far, oldest first: "code: bytes in hex". */
    public static List log() {
        synchronized (log) {
            return new ArrayList(log);
        }
    }

    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) {
        byte[] data = new byte[out == null ? 0 : Math.min(outLength, out.length)];
        if (data.length > 0)
            System.arraycopy(out, 0, data, 0, data.length);
        synchronized (log) {
            log.add(option + ": " + JAttach.hex(data));
        }
        return 0;
    }
}
