package os4690.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the POS keyboard drivers
 * ADXPIKn: and ADXPPKn: with their keylock and tone. Get table 133 gives the 8-byte keyboard
 * status, the keylock word at bytes 4-5 (0x8000 supervisor, 0x2000 locked, 0 off, else normal),
 * set by setKeylock(); writes are the tone commands ("1000HI ", "0750ON ", "1000OFF"), kept in
 * writes().
 */
public class Keyboard extends Device {
    private static final Map keyboards = new HashMap();
    private final List written = new ArrayList();
    private int keylock = 0x4000;

    static synchronized Keyboard driver(String name) {
        Keyboard k = (Keyboard) keyboards.get(name);
        if (k == null)
            keyboards.put(name, k = new Keyboard());
        return k;
    }

    /** The commands written to the driver (e.g. "ADXPIK2:") so far, oldest first. */
    public static List writes(String name) {
        Keyboard k = driver(name);
        synchronized (k) {
            return new ArrayList(k.written);
        }
    }

    /** Turns the key: the keylock word the driver reports. */
    public static void setKeylock(String name, int status) {
        Keyboard k = driver(name);
        synchronized (k) {
            k.keylock = status;
        }
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        int n = 0;
        while (n < size && b[n] != 0)
            n++;
        written.add(new String(b, 0, n));
        return size;
    }

    synchronized int get(int option, byte[] b, int len) throws OSException {
        if (option != 133 || len < 8)
            throw new OSException(OS4690.RC_OPTION_INVALID);
        for (int i = 0; i < 8; i++)
            b[i] = 0;
        putShort(b, 4, keylock);
        return 0;
    }
}
