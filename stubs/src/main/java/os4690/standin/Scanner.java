package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the scanner driver
 * ADXPISn:. Special 0x50 enables and 0x51 disables the scanner; while it is enabled, each scan()
 * goes on its pipe (PipeDriver) as one record: the total length (9 + data), the data length, the
 * status 0x4000 (online), the AIM byte, the primary and secondary label types (as the scanner
 * service maps them: 13 is UPC-A, 10 UPC-E, 12 EAN-8, 22 EAN-13), the label.
 */
public class Scanner extends PipeDriver {
    private boolean enabled;

    static Scanner driver(String name) {
        return (Scanner) driver(name, n -> new Scanner());
    }

    /** Scans a label of the given primary type with the scanner of driver name (e.g. "ADXPIS5:"). */
    public static void scan(String name, int labelType, String label) {
        Scanner s = driver(name);
        synchronized (s) {
            if (!s.enabled)
                return;
            byte[] data = label.getBytes();
            byte[] p = new byte[9 + data.length];
            putShort(p, 0, p.length);
            putShort(p, 2, data.length);
            putShort(p, 4, 0x4000);
            p[6] = ']';
            p[7] = (byte) labelType;
            p[8] = 0;
            System.arraycopy(data, 0, p, 9, data.length);
            s.send(p);
        }
    }

    synchronized int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                             int extent, boolean async) throws OSException {
        if (option == 0x50 || option == 0x51) {
            enabled = option == 0x50;
            return 0;
        }
        return super.special(option, out, outLength, in, inLength, modifier, extent, async);
    }
}
