package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): an open file, pipe or
 * device behind a file number. Calls a device does not support end in RC_OPTION_INVALID.
 */
abstract class Device {

    /** Reads up to size bytes into b[0..]; position counts from the start when access has neither
     *  0x100 (from the file pointer) nor 0x200 (from the end). */
    int read(int access, byte[] b, int size, int position, short timeout) throws OSException {
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    /** out/outLength: the caller's first buffer; in/inLength: its second one. */
    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) throws OSException {
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    int get(int option, byte[] b, int len) throws OSException {
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    int set(int option, byte[] b, int len) throws OSException {
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    int seek(int origin, int offset) throws OSException {
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }

    void close() {
    }

    private static final java.util.Map drivers = new java.util.HashMap();

    /** The POS device driver of this name (e.g. "ADXPID3:"), made by make when first named. */
    static synchronized Device driver(String name, java.util.function.Function<String, Device> make) {
        Device d = (Device) drivers.get(name);
        if (d == null)
            drivers.put(name, d = make.apply(name));
        return d;
    }

    static void putShort(byte[] b, int pos, int v) {
        b[pos] = (byte) v;
        b[pos + 1] = (byte) (v >> 8);
    }

    static int getShort(byte[] b, int pos) {
        return (b[pos] & 0xFF) | ((b[pos + 1] & 0xFF) << 8);
    }
}
