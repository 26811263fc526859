package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): carries a 4690 return
 * code from a device back to the native entry point.
 */
class OSException extends Exception {
    final int rc;

    OSException(int rc) {
        super("0x" + Integer.toHexString(rc));
        this.rc = rc;
    }
}
