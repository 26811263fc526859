package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the scale driver ADXPIWn:,
 * a metric scale. Writes are 4-byte commands, byte 3 the command: 0x21 makes the next read give
 * the configuration (byte 3: 0x10, metric), 3 zeroes the scale. A read gives the weight on the
 * scale (place()) in grams, 4 bytes low byte first, or the zero-weight return code when the scale
 * is empty.
 */
public class Scale extends Device {
    static final int RC_ZERO_WEIGHT = -2136799900;
    private int weight;
    private boolean reportConfiguration;

    static Scale driver(String name) {
        return (Scale) driver(name, n -> new Scale());
    }

    /** Puts grams on the scale of driver name (e.g. "ADXPIW7:"); 0 empties it. */
    public static void place(String name, int grams) {
        Scale s = driver(name);
        synchronized (s) {
            s.weight = grams;
        }
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        if (size != 4)
            throw new OSException(OS4690.RC_BUFFSIZE_INVALID);
        if (b[3] == 0x21)
            reportConfiguration = true;
        else if (b[3] == 3)
            weight = 0;
        return 4;
    }

    synchronized int read(int access, byte[] b, int size, int position, short timeout) throws OSException {
        if (size < 4)
            throw new OSException(OS4690.RC_BUFFSIZE_INVALID);
        if (reportConfiguration) {
            reportConfiguration = false;
            b[0] = b[1] = b[2] = 0;
            b[3] = 0x10;
            return 4;
        }
        if (weight == 0)
            throw new OSException(RC_ZERO_WEIGHT);
        for (int i = 0; i < 4; i++)
            b[i] = (byte) (weight >> (8 * i));
        return 4;
    }
}
