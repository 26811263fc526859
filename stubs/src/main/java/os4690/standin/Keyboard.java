package os4690.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the POS keyboard drivers
 * ADXPIKn: and ADXPPKn: with their keylock and tone. Get table 133 gives the 8-byte keyboard
 * status, the keylock word at bytes 4-5, set by setKeylock() (0x4000 at start); the keylock
 * service reads it when it opens (0x8000 supervisor, else 0 position 4, else 0x2000 locked, else
 * normal). Writes are the tone commands ("1000HI ", "0750ON ", "1000OFF"), kept in writes() and
 * appended to keyboard-NAME.log under the stand-in's root. Its pipe (PipeDriver) gets one packet
 * per press() or keylock change: a length word (6 + keys), command 1, the keylock word, the key
 * codes; the keyboard monitor reads that word as 0x4000 online (else 0x0C00 offline) and 0x8000
 * supervisor, else 0x80 position 4, else 0x11 (both bits) locked, else 0 normal, else no change.
 * So 0xC000 is supervisor and 0x6011 locked for both readers.
 */
public class Keyboard extends PipeDriver {
    private final List written = new ArrayList();
    private int keylock = 0x4000;
    private final String name;

    private Keyboard(String name) {
        this.name = name;
    }

    static Keyboard driver(String name) {
        return (Keyboard) driver(name, Keyboard::new);
    }

    /** The commands written to the driver (e.g. "ADXPIK2:") so far, oldest first. */
    public static List writes(String name) {
        Keyboard k = driver(name);
        synchronized (k) {
            return new ArrayList(k.written);
        }
    }

    /** Turns the key: the keylock word the driver reports, also sent on its pipe. */
    public static void setKeylock(String name, int status) {
        Keyboard k = driver(name);
        synchronized (k) {
            k.keylock = status;
            k.sendKeys(new byte[0]);
        }
    }

    /** Presses the keys (key codes) on the keyboard of driver name. */
    public static void press(String name, byte[] keys) {
        Keyboard k = driver(name);
        synchronized (k) {
            k.sendKeys(keys);
        }
    }

    private void sendKeys(byte[] keys) {
        byte[] p = new byte[6 + keys.length];
        putShort(p, 0, p.length);
        putShort(p, 2, 1);
        putShort(p, 4, keylock);
        System.arraycopy(keys, 0, p, 6, keys.length);
        send(p);
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        int n = 0;
        while (n < size && b[n] != 0)
            n++;
        written.add(new String(b, 0, n));
        String file = "keyboard-" + name.replace(":", "") + ".log";
        try (java.io.FileWriter w = new java.io.FileWriter(new java.io.File(OS4690.root(), file), true)) {
            w.write(new String(b, 0, n) + "\n");
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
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
