package os4690.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the magnetic stripe reader
 * driver ADXPIMn:. Set table 0xa5 unlocks it; the asynchronous special 0x3f gives an event that
 * completes when a card has been swiped (swipe()); read() then gives the card in the layout of the
 * reader's track configuration, taken from its driver table entry in os4690.devices (id 7, or 27
 * for a JUCC reader: 2, 8 or 10; byte 4: track count, byte 5: enabled tracks; without one, 3:
 * tracks 1 and 2), as the raw codes of the reader: track 1 characters less 32, tracks 2 and 3 less
 * 48, the JIS-II track as it is.
 */
public class Msr extends Device {
    private final List cards = new ArrayList();
    private final String name;
    private int pendingEvent;

    private Msr(String name) {
        this.name = name;
    }

    static Msr driver(String name) {
        return (Msr) driver(name, Msr::new);
    }

    /** Swipes a card with these tracks (ISO characters; "" for an empty track). */
    public static void swipe(String name, String track1, String track2, String track3) {
        swipe(name, track1, track2, track3, "");
    }

    /** Swipes a card with a JIS-II track too, which a JUCC reader reads. */
    public static void swipe(String name, String track1, String track2, String track3, String jis2) {
        Msr m = driver(name);
        synchronized (m) {
            m.cards.add(new String[] { track1, track2, track3, jis2 });
            if (m.pendingEvent != 0) {
                Events.complete(m.pendingEvent);
                m.pendingEvent = 0;
            }
        }
    }

    /** The track configuration (1-7; JUCC 2, 8, 10) of the services' MSRTrackConfiguration. */
    private int configuration() {
        String unit = name.substring(6, name.length() - 1);
        String devices = System.getProperty("os4690.devices", "");
        String[] entries = devices.split(",");
        for (int i = 0; i < entries.length; i++) {
            String e = entries[i].trim();
            int id = e.length() == 12 ? Integer.parseInt(e.substring(4, 6), 16) : 0;
            if (e.length() == 12 && Integer.parseInt(e.substring(0, 2), 16) == Integer.parseInt(unit)
                && (id == 7 || id == 27)) {
                int count = Integer.parseInt(e.substring(8, 10), 16) & 3;
                int tracks = Integer.parseInt(e.substring(10, 12), 16) & 3;
                int[][] table = id == 7 ? new int[][] { {}, { 0, 1, 2, 4 }, { 0, 3, 6, 5 }, { 0, 0, 0, 7 } }
                    : new int[][] { {}, { 0, 2, 8, 0 }, { 0, 0, 10, 10 }, { 0, 0, 0, 0 } };
                return table[count][tracks];
            }
        }
        return 3;
    }

    synchronized int set(int option, byte[] b, int len) throws OSException {
        if (option != 0xa5)
            throw new OSException(OS4690.RC_OPTION_INVALID);
        return 0;
    }

    synchronized int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                             int extent, boolean async) throws OSException {
        if (option != 0x3f || !async)
            throw new OSException(OS4690.RC_OPTION_INVALID);
        int bit = Events.newEvent();
        if (cards.isEmpty())
            pendingEvent = bit;
        else
            Events.complete(bit);
        return bit;
    }

    synchronized int read(int access, byte[] b, int size, int position, short timeout) throws OSException {
        if (cards.isEmpty())
            throw new OSException(OS4690.RC_EOF);
        String[] card = (String[]) cards.remove(0);
        java.util.Arrays.fill(b, 0, size, (byte) 0);
        // per configuration and track: the index of the length byte (-1: none) and the offset
        int[][][] layout = {
            {},
            { { 0, 1 }, null, null },
            { null, { -1, 0 }, null },
            { { 38, 39 }, { 37, 0 }, null },
            { null, null, { 0, 1 } },
            { { 0, 1 }, null, { 99, 100 } },
            { null, { 37, 0 }, { 38, 39 } },
            { { 0, 1 }, { 99, 100 }, { 146, 147 } },
            { null, null, null, { 0, 1 } },
            {},
            { null, { 37, 0 }, null, { 38, 39 } } };
        int[][] tracks = layout[configuration()];
        int count = 0;
        for (int t = 0; t < tracks.length; t++) {
            if (tracks[t] == null)
                continue;
            byte[] raw = card[t].getBytes();
            for (int i = 0; i < raw.length; i++)
                raw[i] -= t == 0 ? 32 : t == 3 ? 0 : 48;
            System.arraycopy(raw, 0, b, tracks[t][1], raw.length);
            if (tracks[t][0] >= 0)
                b[tracks[t][0]] = (byte) raw.length;
            count = Math.max(count, tracks[t][1] + raw.length);
        }
        return tracks[1] != null && tracks[1][0] < 0 ? card[1].length() : count;
    }
}
