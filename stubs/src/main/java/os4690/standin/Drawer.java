package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the cash drawer driver
 * ADXPIDn:. Writing 1 opens the till drawer, 2 the safe drawer; get table 0xFF86 (-122) gives the
 * 8-byte status (return code 0), byte 6 the till drawer and byte 7 the safe drawer (1 open, 0 closed). A drawer
 * stays open.
 */
public class Drawer extends Device {
    private final boolean[] open = new boolean[2];

    static Drawer driver(String name) {
        return (Drawer) driver(name, n -> new Drawer());
    }

    /** Whether the till (0) or safe (1) drawer of the driver, e.g. "ADXPID3:", is open. */
    public static boolean isOpen(String name, int drawer) {
        Drawer d = driver(name);
        synchronized (d) {
            return d.open[drawer];
        }
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        if (size < 1 || (b[0] != 1 && b[0] != 2))
            throw new OSException(OS4690.RC_OPTION_INVALID);
        open[b[0] - 1] = true;
        return size;
    }

    synchronized int get(int option, byte[] b, int len) throws OSException {
        if (option != 0xFF86 || len < 8)
            throw new OSException(OS4690.RC_OPTION_INVALID);
        for (int i = 0; i < 8; i++)
            b[i] = 0;
        b[6] = (byte) (open[0] ? 1 : 0);
        b[7] = (byte) (open[1] ? 1 : 0);
        return 0;
    }
}
