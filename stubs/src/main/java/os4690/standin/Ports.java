package os4690.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the terminal's serial
 * ports ADXPIRn: and printer ports LPTn:. A serial port behaves as if a loopback plug were on it:
 * what is written comes back as received data, RTS is wired to CTS and DTR to DSR and CD. The
 * port table (get/set 0x70) is 0-3 baud, 4 data bits, 5 stop bits, 6 parity, 7 flow control,
 * 8 line bits (DTR 1, RTS 2, CTS 4, DSR 8, RI 16, CD 32, transmitter empty 64), 9 error bits
 * (break 8), 10-11 bytes waiting. Special 0x30 waits for data or a line change, 0x3E cancels the
 * wait, 0x31 sends a break. A printer port takes what is written into root/lptn.prn and reports
 * "selected, paper, no error" in byte 2 of its table (get 0x71).
 */
class Ports {
    private static final Map open = new HashMap();

    static synchronized Device serial(String name) throws OSException {
        if (open.containsKey(name))
            throw new OSException(OS4690.RC_IN_USE);
        Serial s = new Serial(name);
        open.put(name, s);
        return s;
    }

    static synchronized Device printer(String name) throws OSException {
        if (open.containsKey(name))
            throw new OSException(OS4690.RC_IN_USE);
        Printer p = new Printer(name);
        open.put(name, p);
        return p;
    }

    static synchronized void closed(String name) {
        open.remove(name);
    }

    static class Serial extends Device {
        private final String name;
        private final byte[] settings = new byte[8];
        private byte lines = 0x03;
        private byte errors;
        private byte[] received = new byte[0];
        private boolean changed;
        private boolean cancelled;

        Serial(String name) {
            this.name = name;
        }

        private int lineState() {
            int l = lines & 0x03;
            if ((l & 0x02) != 0)
                l |= 0x04; // RTS -> CTS
            if ((l & 0x01) != 0)
                l |= 0x08 | 0x20; // DTR -> DSR, CD
            return l | 0x40;
        }

        synchronized int get(int option, byte[] b, int len) throws OSException {
            if (option != 0x70 || len < 12)
                throw new OSException(OS4690.RC_OPTION_INVALID);
            System.arraycopy(settings, 0, b, 0, 8);
            b[8] = (byte) lineState();
            b[9] = errors;
            putShort(b, 10, received.length);
            errors = 0;
            return 12;
        }

        synchronized int set(int option, byte[] b, int len) throws OSException {
            if (option != 0x70 || len < 9)
                throw new OSException(OS4690.RC_OPTION_INVALID);
            System.arraycopy(b, 0, settings, 0, 8);
            if (lines != b[8]) {
                lines = b[8];
                changed = true;
                notifyAll();
            }
            return len;
        }

        synchronized int read(int access, byte[] b, int size, int position, short timeout) {
            int n = Math.min(size, received.length);
            System.arraycopy(received, 0, b, 0, n);
            byte[] rest = new byte[received.length - n];
            System.arraycopy(received, n, rest, 0, rest.length);
            received = rest;
            return n;
        }

        synchronized int write(int access, byte[] b, int size, int position, short timeout) {
            byte[] all = new byte[received.length + size];
            System.arraycopy(received, 0, all, 0, received.length);
            System.arraycopy(b, 0, all, received.length, size);
            received = all;
            notifyAll();
            return size;
        }

        synchronized int special(int option, byte[] out, int outLength, byte[] in, int inLength,
                                 int modifier, int extent, boolean async) throws OSException {
            switch (option) {
            case 0x30:
                while (received.length == 0 && !changed && !cancelled) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        throw new OSException(OS4690.RC_CANCELLED);
                    }
                }
                if (cancelled) {
                    cancelled = false;
                    throw new OSException(OS4690.RC_CANCELLED);
                }
                changed = false;
                return lineState();
            case 0x3E:
                cancelled = true;
                notifyAll();
                return 0;
            case 0x31:
                errors |= 0x08;
                changed = true;
                notifyAll();
                return 0;
            }
            throw new OSException(OS4690.RC_OPTION_INVALID);
        }

        void close() {
            synchronized (this) {
                cancelled = true;
                notifyAll();
            }
            closed(name);
        }
    }

    static class Printer extends Device {
        private final String name;
        private boolean written;
        private boolean cancelled;

        Printer(String name) {
            this.name = name;
        }

        synchronized int get(int option, byte[] b, int len) throws OSException {
            if (option != 0x71 || len < 3)
                throw new OSException(OS4690.RC_OPTION_INVALID);
            b[2] = 0x18;
            return len;
        }

        synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
            File f = new File(OS4690.root(), name.substring(0, name.length() - 1).toLowerCase() + ".prn");
            try {
                FileOutputStream out = new FileOutputStream(f, true);
                out.write(b, 0, size);
                out.close();
            } catch (IOException e) {
                throw new OSException(OS4690.RC_FAILURE);
            }
            written = true;
            notifyAll();
            return size;
        }

        synchronized int special(int option, byte[] out, int outLength, byte[] in, int inLength,
                                 int modifier, int extent, boolean async) throws OSException {
            if (option == 0x3E) {
                cancelled = true;
                notifyAll();
                return 0;
            }
            // any other special is the status wait: it ends after a write
            while (!written && !cancelled) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new OSException(OS4690.RC_CANCELLED);
                }
            }
            if (cancelled) {
                cancelled = false;
                throw new OSException(OS4690.RC_CANCELLED);
            }
            written = false;
            return 0x18;
        }

        void close() {
            synchronized (this) {
                cancelled = true;
                notifyAll();
            }
            closed(name);
        }
    }
}
