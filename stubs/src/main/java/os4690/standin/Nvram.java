package os4690.standin;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the non-volatile RAM of
 * the terminal, driver ADXPITn:, kept in the files nvram.dat (user area, address type 0) and
 * nvram-system.dat (system area, type 128) under the stand-in's root. Reads and writes take the
 * address as position and the address type as timeout; unwritten bytes read as 0.
 */
class Nvram extends Device {

    private static File file(short type) throws OSException {
        if (type == 0)
            return new File(OS4690.root(), "nvram.dat");
        if (type == 128)
            return new File(OS4690.root(), "nvram-system.dat");
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    synchronized int read(int access, byte[] b, int size, int position, short timeout) throws OSException {
        File f = file(timeout);
        java.util.Arrays.fill(b, 0, size, (byte) 0);
        if (!f.exists())
            return size;
        try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
            if (position < r.length()) {
                r.seek(position);
                r.read(b, 0, (int) Math.min(size, r.length() - position));
            }
            return size;
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        try (RandomAccessFile r = new RandomAccessFile(file(timeout), "rw")) {
            r.seek(position);
            r.write(b, 0, size);
            return size;
        } catch (IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
    }
}
