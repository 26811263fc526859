/*
 * Keeps each pipe as a Buffer in the shared static map, keyed by key(name), with the map's lock
 * around lookup, creation and deletion and each buffer's own lock around its bytes. Every write
 * appends its bytes and queues its length in sizes, so a read takes at most the head message and,
 * when the caller's array is shorter, puts the rest back at the head of the queue. Writes wake
 * blocked readers and take(), and complete a pending wait-data event. delete() marks the buffer
 * gone, so readers blocked on an empty pipe end with end-of-file.
 */
package os4690.standin;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): a "PI:" pipe, held in
 * memory under its name. Writes append, reads take what is there (waiting while it is empty), up
 * to the end of one write: each write is a message of its own. The pipe goes away when the handle
 * that created it is closed. The OS holds the system log pipes PI:ADXLOGX (logical name ADXLOGX)
 * and the terminal's PI:ADXTSTMP and takes each message written to them, in hex, as a line of
 * root/adxlogx.log.
 */
class Pipe extends Device {
    private static final Map pipes = new HashMap();
    private static final int GET_PIPE_TABLE = 0x10;
    private static final int SPECIAL_AVAILABLE = 0x2b;
    private static final int SPECIAL_WAIT_DATA = 0x3f;

    static class Buffer {
        final String name;
        byte[] data = new byte[256];
        int count;
        final LinkedList sizes = new LinkedList();
        boolean gone, systemLog;
        int dataEvent;

        Buffer(String name) {
            this.name = name;
        }
    }

    private final Buffer buffer;
    private final boolean creator;

    private Pipe(Buffer buffer, boolean creator) {
        this.buffer = buffer;
        this.creator = creator;
    }

    static {
        systemLog("PI:ADXLOGX");
        systemLog("PI:ADXTSTMP");
    }

    private static void systemLog(String name) {
        Buffer b = new Buffer(key(name));
        b.systemLog = true;
        pipes.put(b.name, b);
    }

    /** The OS takes each message written to a system log pipe at once into root/adxlogx.log. */
    private static void log(byte[] message, int size) throws OSException {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < size; i++)
            line.append(Integer.toHexString(0x100 | (message[i] & 0xFF)).substring(1));
        synchronized (pipes) {
            try (FileWriter w = new FileWriter(new File(OS4690.root(), "adxlogx.log"), true)) {
                w.write(line + System.lineSeparator());
            } catch (java.io.IOException e) {
                throw new OSException(OS4690.RC_FAILURE);
            }
        }
    }

    static String key(String name) {
        return OS4690.local(name).substring(3).trim().toUpperCase();
    }

    static Pipe create(String name, int size) throws OSException {
        synchronized (pipes) {
            String k = key(name);
            if (pipes.containsKey(k))
                throw new OSException(OS4690.RC_IN_USE);
            Buffer b = new Buffer(k);
            pipes.put(k, b);
            return new Pipe(b, true);
        }
    }

    static Pipe open(String name) throws OSException {
        synchronized (pipes) {
            Buffer b = (Buffer) pipes.get(key(name));
            if (b == null)
                throw new OSException(OS4690.RC_NOT_FOUND);
            return new Pipe(b, false);
        }
    }

    static boolean delete(String name) {
        synchronized (pipes) {
            Buffer b = (Buffer) pipes.remove(key(name));
            if (b == null)
                return false;
            synchronized (b) {
                b.gone = true;
                b.notifyAll();
            }
            return true;
        }
    }

    /** Puts bytes into the named pipe, as another process writing it would. */
    public static void put(String name, byte[] data) throws OSException {
        Pipe p = open(name);
        p.write(0, data, data.length, 0, (short) 0);
    }

    /** Takes what the named pipe holds (waiting up to timeout ms for something). */
    public static byte[] take(String name, long timeout) throws OSException {
        Buffer b;
        synchronized (pipes) {
            b = (Buffer) pipes.get(key(name));
        }
        if (b == null)
            throw new OSException(OS4690.RC_NOT_FOUND);
        synchronized (b) {
            long end = System.currentTimeMillis() + timeout;
            while (b.count == 0 && System.currentTimeMillis() < end) {
                try {
                    b.wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
            byte[] r = new byte[b.count];
            System.arraycopy(b.data, 0, r, 0, b.count);
            b.count = 0;
            b.sizes.clear();
            return r;
        }
    }

    int read(int access, byte[] target, int size, int position, short timeout) throws OSException {
        synchronized (buffer) {
            while (buffer.count == 0 && !buffer.gone) {
                try {
                    buffer.wait();
                } catch (InterruptedException e) {
                    throw new OSException(OS4690.RC_CANCELLED);
                }
            }
            if (buffer.count == 0)
                throw new OSException(OS4690.RC_EOF);
            int first = ((Integer) buffer.sizes.removeFirst()).intValue();
            int n = Math.min(size, first);
            if (n < first)
                buffer.sizes.addFirst(Integer.valueOf(first - n));
            System.arraycopy(buffer.data, 0, target, 0, n);
            System.arraycopy(buffer.data, n, buffer.data, 0, buffer.count - n);
            buffer.count -= n;
            return n;
        }
    }

    /** Starts a read that completes the returned event (result: the byte count) when data is there. */
    int readAsync(final byte[] target, final int size) {
        final int ev = Events.newEvent();
        Thread t = new Thread("os4690 pipe read " + buffer.name) {
            public void run() {
                try {
                    Events.complete(ev, read(0, target, size, 0, (short) 0));
                } catch (OSException e) {
                    Events.complete(ev, e.rc);
                }
            }
        };
        t.setDaemon(true);
        t.start();
        return ev;
    }

    int write(int access, byte[] source, int size, int position, short timeout) throws OSException {
        if (buffer.systemLog) {
            log(source, size);
            return size;
        }
        synchronized (buffer) {
            if (buffer.gone)
                throw new OSException(OS4690.RC_NOT_FOUND);
            if (buffer.count + size > buffer.data.length) {
                byte[] grown = new byte[Math.max(buffer.data.length * 2, buffer.count + size)];
                System.arraycopy(buffer.data, 0, grown, 0, buffer.count);
                buffer.data = grown;
            }
            System.arraycopy(source, 0, buffer.data, buffer.count, size);
            buffer.count += size;
            if (size > 0)
                buffer.sizes.addLast(Integer.valueOf(size));
            buffer.notifyAll();
            if (buffer.dataEvent != 0) {
                Events.complete(buffer.dataEvent);
                buffer.dataEvent = 0;
            }
            return size;
        }
    }

    int get(int option, byte[] b, int len) throws OSException {
        if (option != GET_PIPE_TABLE || len < 35)
            throw new OSException(OS4690.RC_OPTION_INVALID);
        synchronized (buffer) {
            b[32] = (byte) buffer.count;
            b[33] = (byte) (buffer.count >> 8);
            b[34] = (byte) (buffer.count >> 16);
        }
        return len;
    }

    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) throws OSException {
        synchronized (buffer) {
            if (option == SPECIAL_AVAILABLE)
                return buffer.count;
            if (option == SPECIAL_WAIT_DATA) {
                int ev = Events.newEvent();
                if (buffer.count > 0)
                    Events.complete(ev);
                else
                    buffer.dataEvent = ev;
                return ev;
            }
        }
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    void close() {
        if (creator)
            delete("PI:" + buffer.name);
    }
}
