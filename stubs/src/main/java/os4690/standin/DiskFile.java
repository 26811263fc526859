package os4690.standin;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): a direct or keyed file
 * in the stand-in's directory. A keyed file (made by special 119 with the keyed bit) keeps a
 * 512-byte header (record size, key length, "KEYF") followed by slots of one status byte and
 * one record each, searched by key.
 */
class DiskFile extends Device {
    private static final int HEADER = 512;
    private static final byte[] MAGIC = { 'K', 'E', 'Y', 'F' };
    private static final int OPN_WRITE = 0x0004;

    private final RandomAccessFile raf;
    private long pointer;
    private boolean keyed;
    private int recordSize;
    private int keyLength;

    private DiskFile(File f, boolean write) throws OSException {
        try {
            raf = new RandomAccessFile(f, write ? "rw" : "r");
            if (raf.length() >= HEADER) {
                byte[] h = new byte[8];
                raf.seek(0);
                raf.readFully(h);
                if (h[4] == MAGIC[0] && h[5] == MAGIC[1] && h[6] == MAGIC[2] && h[7] == MAGIC[3]) {
                    keyed = true;
                    recordSize = getShort(h, 0);
                    keyLength = getShort(h, 2);
                }
            }
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
    }

    static DiskFile open(File f, int access) throws OSException {
        if (!f.isFile())
            throw new OSException(OS4690.RC_FILE_NOT_FOUND);
        return new DiskFile(f, (access & OPN_WRITE) != 0 && f.canWrite());
    }

    /** Fails when the file exists, unless the create mask has "delete if exists" (0x400). */
    static DiskFile create(File f, int creationMask) throws OSException {
        if (f.exists()) {
            if ((creationMask & 0x400) == 0)
                throw new OSException(OS4690.RC_IN_USE);
            f.delete();
        }
        f.getParentFile().mkdirs();
        return new DiskFile(f, true);
    }

    private long start(int access, int position) throws IOException {
        switch (access & 0x300) {
        case 0x100:
            return pointer;
        case 0x200:
            return raf.length();
        default:
            return position;
        }
    }

    synchronized int read(int access, byte[] b, int size, int position, short timeout) throws OSException {
        try {
            if (keyed)
                return readKeyed(b, size, position);
            long from = start(access, position);
            long len = raf.length();
            if (from >= len)
                throw new OSException(OS4690.RC_EOF);
            int n = (int) Math.min(size, len - from);
            raf.seek(from);
            raf.readFully(b, 0, n);
            pointer = from + n;
            return n;
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        try {
            if (keyed)
                return writeKeyed(b, size);
            long from = start(access, position);
            raf.seek(from);
            raf.write(b, 0, size);
            pointer = from + size;
            return size;
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
    }

    synchronized int seek(int origin, int offset) throws OSException {
        try {
            switch (origin & 0x300) {
            case 0x100:
                pointer += offset;
                break;
            case 0x200:
                pointer = raf.length() + offset;
                break;
            default:
                pointer = offset;
            }
            if (pointer < 0)
                pointer = 0;
            return (int) pointer;
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
    }

    synchronized int special(int option, byte[] out, int outLength, byte[] in, int inLength,
                             int modifier, int extent, boolean async) throws OSException {
        try {
            switch (option) {
            case 119: // file attributes; the keyed bit turns the file into a keyed file
                if ((out[0] & 0x01) != 0) {
                    boolean large = (out[1] & 0x08) != 0;
                    recordSize = getShort(out, large ? 10 : 6);
                    keyLength = getShort(out, large ? 12 : 8);
                    byte[] h = new byte[HEADER];
                    putShort(h, 0, recordSize);
                    putShort(h, 2, keyLength);
                    System.arraycopy(MAGIC, 0, h, 4, 4);
                    raf.setLength(0);
                    raf.seek(0);
                    raf.write(h);
                    keyed = true;
                }
                return 0;
            case 54: // keyed file header: record size, key length
                if (!keyed)
                    throw new OSException(OS4690.RC_OPTION_INVALID);
                byte[] h = new byte[Math.min(inLength, in.length)];
                raf.seek(0);
                raf.readFully(h, 0, Math.min(h.length, 4));
                System.arraycopy(h, 0, in, 0, h.length);
                return 0;
            case 116: // delete the record with this key
                if (!keyed)
                    throw new OSException(OS4690.RC_OPTION_INVALID);
                long slot = find(out);
                if (slot < 0)
                    throw new OSException(OS4690.RC_RECORD_NOT_FOUND);
                raf.seek(slot);
                raf.write(0);
                return 0;
            }
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    /** The slot holding the record whose key starts the buffer, -1 if none. */
    private long find(byte[] key) throws IOException {
        int slotSize = 1 + recordSize;
        byte[] rec = new byte[slotSize];
        for (long pos = HEADER; pos + slotSize <= raf.length(); pos += slotSize) {
            raf.seek(pos);
            raf.readFully(rec);
            if (rec[0] == 0)
                continue;
            boolean same = true;
            for (int i = 0; i < keyLength && same; i++)
                same = rec[1 + i] == key[i];
            if (same)
                return pos;
        }
        return -1;
    }

    private int readKeyed(byte[] b, int size, int keyLen) throws IOException, OSException {
        long slot = find(b);
        if (slot < 0)
            throw new OSException(OS4690.RC_RECORD_NOT_FOUND);
        raf.seek(slot + 1);
        raf.readFully(b, 0, Math.min(size, recordSize));
        return recordSize;
    }

    private int writeKeyed(byte[] b, int size) throws IOException, OSException {
        if (size != recordSize)
            throw new OSException(OS4690.RC_BUFFSIZE_INVALID);
        long slot = find(b);
        if (slot < 0) {
            // first free slot, else a new one at the end
            int slotSize = 1 + recordSize;
            for (long pos = HEADER; pos + slotSize <= raf.length() && slot < 0; pos += slotSize) {
                raf.seek(pos);
                if (raf.read() == 0)
                    slot = pos;
            }
            if (slot < 0)
                slot = Math.max(HEADER, raf.length());
        }
        raf.seek(slot);
        raf.write(1);
        raf.write(b, 0, recordSize);
        return recordSize;
    }

    synchronized void close() {
        try {
            raf.close();
        } catch (IOException e) {
        }
    }
}
