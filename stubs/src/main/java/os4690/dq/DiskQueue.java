/*
 * Stand-in for the terminal OS disk queue facility: the DQCREATE tool that makes an EME disk
 * queue and the queue writer POS applications put their messages (TLOG records) with. The queue
 * is a file of fixed-size elements (little-endian C values): element 0 holds the 72-byte control
 * block (segment count @8, message count @12, tail @16, head @20, current max count @24, time of
 * day @42, element size @54, initial size @56, extents @60, extent size @62); a message takes one
 * or more following elements, each with a 16-byte header (payload length @0, segment number @2,
 * total segments @3). Slots run 1..max and wrap; an empty queue has head 0 and tail 1.
 *
 * The file is the OS stand-in's file for the name (os4690.root); since the terminal OS ignores
 * case and the stand-in keeps names in lower case, the name as given is also linked to it in the
 * stand-in's root, where a Java file check for the upper-case name finds it.
 *
 * Usage: DiskQueue create -q NAME -s ELEMENT-SIZE -n ELEMENTS | put NAME FILE (each line one message)
 */
package os4690.dq;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;

import os4690.standin.OS4690;

public class DiskQueue {

    private static final int DQCB_SIZE = 72;
    private static final int DQEH_SIZE = 16;

    private static int getInt(byte[] b, int o) {
        return (b[o] & 0xff) | ((b[o + 1] & 0xff) << 8) | ((b[o + 2] & 0xff) << 16) | ((b[o + 3] & 0xff) << 24);
    }

    private static void putInt(byte[] b, int o, int v) {
        b[o] = (byte) v; b[o + 1] = (byte) (v >> 8); b[o + 2] = (byte) (v >> 16); b[o + 3] = (byte) (v >> 24);
    }

    private static int getShort(byte[] b, int o) {
        return (b[o] & 0xff) | ((b[o + 1] & 0xff) << 8);
    }

    private static void putShort(byte[] b, int o, int v) {
        b[o] = (byte) v; b[o + 1] = (byte) (v >> 8);
    }

    /** Creates an empty queue of count elements of elementSize bytes. */
    public static File create(String name, int elementSize, int count) throws Exception {
        if (elementSize < DQCB_SIZE) {
            throw new IllegalArgumentException("element size must be at least " + DQCB_SIZE);
        }
        File f = OS4690.file(name);
        f.getParentFile().mkdirs();
        byte[] cb = new byte[elementSize];
        putInt(cb, 8, 0);
        putInt(cb, 12, 0);
        putInt(cb, 16, 1);
        putInt(cb, 20, 0);
        putInt(cb, 24, count);
        putShort(cb, 54, elementSize);
        putInt(cb, 56, count);
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        try {
            raf.setLength(0);
            raf.write(cb);
            raf.setLength((long) (count + 1) * elementSize);
        } finally {
            raf.close();
        }
        File asGiven = new File(OS4690.root(), name);
        if (!asGiven.getName().equals(f.getName()) && !asGiven.exists()) {
            Files.createSymbolicLink(asGiven.toPath(), f.toPath().getFileName());
        }
        return f;
    }

    /** Appends a message at the tail of the queue. */
    public static void put(String name, byte[] message) throws Exception {
        if (!OS4690.file(name).exists()) {
            throw new Exception("Disk queue " + name + " does not exist");
        }
        RandomAccessFile raf = new RandomAccessFile(OS4690.file(name), "rw");
        try {
            FileLock lock = raf.getChannel().lock(0, DQCB_SIZE, false);
            try {
                byte[] cb = new byte[DQCB_SIZE];
                raf.seek(0);
                raf.readFully(cb);
                int segCount = getInt(cb, 8), msgCount = getInt(cb, 12), tail = getInt(cb, 16);
                int head = getInt(cb, 20), max = getInt(cb, 24), size = getShort(cb, 54);
                int payload = size - DQEH_SIZE;
                int segs = Math.max(1, (message.length + payload - 1) / payload);
                if (segCount + segs > max) {
                    throw new Exception("Disk queue " + name + " is full");
                }
                for (int i = 0; i < segs; i++) {
                    int len = Math.min(payload, message.length - i * payload);
                    byte[] e = new byte[size];
                    putShort(e, 0, len);
                    e[2] = (byte) (i + 1);
                    e[3] = (byte) segs;
                    System.arraycopy(message, i * payload, e, DQEH_SIZE, len);
                    raf.seek((long) tail * size);
                    raf.write(e);
                    if (head == 0) {
                        head = tail;
                    }
                    tail = (tail >= max) ? 1 : tail + 1;
                }
                putInt(cb, 8, segCount + segs);
                putInt(cb, 12, msgCount + 1);
                putInt(cb, 16, tail);
                putInt(cb, 20, head);
                raf.seek(0);
                raf.write(cb);
            } finally {
                lock.release();
            }
        } finally {
            raf.close();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length >= 1 && args[0].equalsIgnoreCase("create")) {
            String name = null;
            int size = 496, count = 40000;
            for (int i = 1; i + 1 < args.length; i += 2) {
                if (args[i].equalsIgnoreCase("-q")) name = args[i + 1];
                else if (args[i].equalsIgnoreCase("-s")) size = Integer.parseInt(args[i + 1]);
                else if (args[i].equalsIgnoreCase("-n")) count = Integer.parseInt(args[i + 1]);
            }
            if (name == null) {
                System.err.println("usage: DiskQueue create -q NAME -s ELEMENT-SIZE -n ELEMENTS");
                System.exit(1);
            }
            System.out.println("Created disk queue " + create(name, size, count));
        } else if (args.length == 3 && args[0].equalsIgnoreCase("put")) {
            int n = 0;
            for (String line : Files.readAllLines(new File(args[2]).toPath())) {
                put(args[1], line.getBytes());
                n++;
            }
            System.out.println("Put " + n + " messages on " + args[1]);
        } else {
            System.err.println("usage: DiskQueue create -q NAME -s ELEMENT-SIZE -n ELEMENTS | put NAME FILE");
            System.exit(1);
        }
    }
}
